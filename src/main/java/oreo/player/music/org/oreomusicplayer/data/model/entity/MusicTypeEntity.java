/*
 * Holds a music type's name, songs and colour string for display. The getters replace a null name
 * or colour with a default.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import java.util.List;

public class MusicTypeEntity {
    private String typeName;
    private List<SongEntity> songEntities;
    private String color;

    public MusicTypeEntity() {
    }

    public MusicTypeEntity(final String typeName, final List<SongEntity> songEntities, final String color) {
        this.typeName = typeName;
        this.songEntities = songEntities;
        this.color = color;
    }

    public String getTypeName() {
        if (typeName == null) {
            return "";
        }
        return typeName;
    }

    public List<SongEntity> getSongEntities() {
        return songEntities;
    }

    public String getColor() {
        // A missing colour defaults to white, #ffffff, and a missing name to an empty string, so
        // an instance from the no-argument constructor still displays.
        if (color == null) {
            return "#ffffff";
        }
        return color;
    }
}
