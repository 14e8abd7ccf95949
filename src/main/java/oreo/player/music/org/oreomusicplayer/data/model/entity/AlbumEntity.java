/*
 * Holds one album for display: its name, artists, cover image, songs and colours. All are set once
 * by the constructor and read through getters.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {
    private String albumName;
    private String albumArtists;
    private String albumCover;
    private List<Integer> listColor;
    /**
     * The constructor replaces this empty list with its argument, which may be null.
     */
    private List<SongEntity> songInAlbum = new ArrayList<>();

    public AlbumEntity(final String albumName, final String albumArtists, final String albumCover, final List<SongEntity> songs, final List<Integer> listColor) {
        this.albumName = albumName;
        this.albumArtists = albumArtists;
        this.albumCover = albumCover;
        // The caller's list is stored as passed, so later changes to it show through
        // getSongInAlbum.
        this.songInAlbum = songs;
        this.listColor = listColor;
    }

    public String getAlbumName() {
        // A null name comes back as an empty string, so callers need no null check.
        if (albumName == null) {
            return "";
        }
        return albumName;
    }

    public String getAlbumArtists() {
        return albumArtists;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public List<SongEntity> getSongInAlbum() {
        return songInAlbum;
    }

    public List<Integer> getListColor() {
        return listColor;
    }
}
