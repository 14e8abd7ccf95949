/*
 * Folder subclass that adds nothing and passes the name and song list straight to FolderEntity.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import java.util.List;

public class FolderAdEntity extends FolderEntity {
    public FolderAdEntity(final String folderName, final List<SongEntity> songEntities) {
        super(folderName, songEntities);
    }
}
