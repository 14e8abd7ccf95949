package oreo.player.music.org.oreomusicplayer.data.model.entity;

/**
 * A row of the side menu: the name of its icon drawable, its title, an optional description and
 * the id published when it is tapped.
 */
public class MenuEntity {
    private String resName;
    private String menuName;
    private String menuDes;
    private String menuId;

    /**
     * menuDes is not taken here. It stays null until setMenuDes, so a row without a description
     * returns null.
     */
    public MenuEntity(String resName, String menuName, String menuId) {
        this.resName = resName;
        this.menuName = menuName;
        this.menuId = menuId;
    }

    public String getResName() {
        return resName;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuDes() {
        return menuDes;
    }

    public void setMenuDes(String menuDes) {
        this.menuDes = menuDes;
    }

    public String getMenuId() {
        return menuId;
    }
}
