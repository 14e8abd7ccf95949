/*
 * Holds an artist's name, album count, colour and songs. They are set by the four-argument
 * constructor and read through getters.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.Ignore;

import java.util.ArrayList;
import java.util.List;

public class ArtistEntity {
    private String ArtistName;
    private int numberAlbum;
    private String color;

    public String getColor() {
        return color;
    }

    /**
     * The main constructor replaces this list with its argument, so the empty list remains only
     * after the no-argument constructor.
     */
    private List<SongEntity> songEntities = new ArrayList<>();
    public ArtistEntity(final String artistName, final int numberAlbum, final List<SongEntity> songEntities, String color) {
        this.ArtistName = artistName;
        this.numberAlbum = numberAlbum;
        this.songEntities = songEntities;
        this.color = color;
    }

    /**
     * Leaves name and colour null, numberAlbum at 0 and the song list empty.
     */
    @Ignore
    public ArtistEntity() {
    }

    public String getArtistName() {
        return this.ArtistName;
    }

    public int getNumberAlbum() {
        return this.numberAlbum;
    }

    public List<SongEntity> getSongEntities() {
        return songEntities;
    }
}
