package oreo.player.music.org.oreomusicplayer.data.model.entity;

/**
 * A phone contact: its name, number, id in the contacts provider, badge colour, photo uri and
 * custom ringtone.
 */
public class ContractEntity {
    private String name;
    private String phoneNumber;
    private String id;
    private int color;
    private String photoUri;
    private String ringtone;

    /**
     * The arguments are stored as given with no checks. A null name or id is returned as null by
     * its getter.
     */
    public ContractEntity(String name, String phoneNumber, String id, int color, String photoUri, String ringtone) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.id = id;
        this.color = color;
        this.photoUri = photoUri;
        this.ringtone = ringtone;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }
}
