package oreo.player.music.org.oreomusicplayer.data.model.entity;

/**
 * A tab of the main screen: its id (one of Constants.MENU_NAME_ID) and its title.
 */
public class SlideMenuEntity {
    private String id;
    private String name;

    /**
     * Both values are stored as given, and neither is checked against the menu ids.
     */
    public SlideMenuEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
