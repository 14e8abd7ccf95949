package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "playlist_table")
public class PlaylistEntity {
    @PrimaryKey(autoGenerate = true)
    private int playlistId;
    @ColumnInfo
    private String songInPlaylist;
    /**
     * Defaults to None when a playlist is built without a name.
     */
    @ColumnInfo
    private String pllName = "None";
    @Ignore
    private List<SongEntity> songEntities = new ArrayList<>();

    @Ignore
    private String color;

    public PlaylistEntity() {
    }

    public String getSongInPlaylist() {
        return songInPlaylist;
    }

    public void setSongInPlaylist(String songInPlaylist) {
        this.songInPlaylist = songInPlaylist;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setPllName(String pllName) {
        this.pllName = pllName;
    }

    public void setSongEntities(List<SongEntity> songEntities) {
        this.songEntities = songEntities;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Leaves playlistId at 0 and songInPlaylist null, so only the in-memory fields and the name
     * are set.
     */
    public PlaylistEntity(final String pllName, final List<SongEntity> songEntities, final String color) {
        this.pllName = pllName;
        this.songEntities = songEntities;
        this.color = color;
    }

    public String getPllName() {
        return pllName;
    }

    public List<SongEntity> getSongEntities() {
        return songEntities;
    }

    public String getColor() {
        return color;
    }
}
