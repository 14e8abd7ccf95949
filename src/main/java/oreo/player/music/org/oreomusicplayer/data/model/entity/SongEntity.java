/*
 * Describes one song as a Room row in song_table keyed by its file path, and lets it travel
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must keep
 * the same field order: seven strings, then the favorite flag as an int. Size, counters, last
 * played time and the playing and available flags are not parcelled. A copy built from a parcel
 * therefore has size, lastPlayed and numberPlayed at 0, isPlaying false and isAvailable true.
 * Equality goes by path, so separately loaded instances of the same file compare equal.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "song_table")
public class SongEntity implements Parcelable {
    private String songName;

    private String duration;
    private String album;
    private String singerName;
    /**
     * The path is the primary key, so saving another entity with the same path targets the same
     * row; it must not be null.
     */
    @PrimaryKey @NonNull private String path;
    private String durationDisplay;
    private String type;
    private long size;
    private long lastPlayed;
    private int numberPlayed;
    /**
     * These initial values apply under every constructor, including the parcel one, before its
     * body runs.
     */
    private boolean isPlaying = false;
    private boolean isAvailable = true;
    private boolean isFavorite = false;

    /**
     * Reads in exactly the order writeToParcel writes; favorite is rebuilt from the int, where
     * only 1 gives true.
     */
    protected SongEntity(Parcel in) {
        songName = in.readString();
        duration = in.readString();
        album = in.readString();
        singerName = in.readString();
        path = in.readString();
        durationDisplay = in.readString();
        type = in.readString();
        isFavorite = in.readInt() == 1;
    }

    public static final Creator<SongEntity> CREATOR = new Creator<SongEntity>() {
        @Override
        public SongEntity createFromParcel(Parcel in) {
            return new SongEntity(in);
        }

        @Override
        public SongEntity[] newArray(int size) {
            return new SongEntity[size];
        }
    };

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }


    public void setType(String type) {
        this.type = type;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public int getNumberPlayed() {
        return numberPlayed;
    }

    public void setNumberPlayed(int numberPlayed) {
        this.numberPlayed = numberPlayed;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SongEntity) {
            SongEntity song = (SongEntity) obj;
            // Matches when the other song has a non-null path equal to this one; otherwise falls
            // back to identity, so two distinct instances with null paths are never equal.
            if (song.getPath() != null && song.getPath().equals(this.getPath())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Marked ignored so Room builds rows through the full constructor below and fills the
     * remaining columns through the setters.
     */
    @Ignore
    public SongEntity(@NonNull String path) {
        this.path = path;
    }

    public SongEntity(String songName, String duration, String album, String singerName, @NonNull String path, String durationDisplay, String type, long size) {
        this.songName = songName;
        this.duration = duration;
        this.album = album;
        this.singerName = singerName;
        this.path = path;
        this.durationDisplay = durationDisplay;
        this.type = type;
        this.size = size;
    }

    public String getSongName() {
        // Returns a placeholder text instead of null so display code can use the name directly;
        // the stored field itself stays null.
        return songName == null ? "Song name null" : songName;

    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDurationDisplay() {
        return durationDisplay;
    }

    public long getSize() {
        return size;
    }

    public void setDurationDisplay(String durationDisplay) {
        this.durationDisplay = durationDisplay;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songName);
        dest.writeString(duration);
        dest.writeString(album);
        dest.writeString(singerName);
        dest.writeString(path);
        dest.writeString(durationDisplay);
        dest.writeString(type);
        // Favorite goes last as 1 or 0, matching the final read in the parcel constructor.
        dest.writeInt(this.isFavorite ? 1 : 0);
    }
}
