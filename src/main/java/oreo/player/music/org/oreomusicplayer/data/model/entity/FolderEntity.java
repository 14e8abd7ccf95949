/*
 * Pairs a folder name with its songs, both set only by the constructor. The list is stored as the
 * caller passed it, so later changes to it show through getSongEntities.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import java.util.List;

public class FolderEntity {
    private String folderName;
    private List<SongEntity> songEntities;

    public FolderEntity(final String folderName, final List<SongEntity> songEntities) {
        this.folderName = folderName;
        this.songEntities = songEntities;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<SongEntity> getSongEntities() {
        return songEntities;
    }
}
