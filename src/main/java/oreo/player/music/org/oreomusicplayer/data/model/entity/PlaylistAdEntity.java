/*
 * Playlist subclass with no state, starting with the name None and an empty song list.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class PlaylistAdEntity extends PlaylistEntity {
    public PlaylistAdEntity() {
        super();
    }
}
