/*
 * Groups a titled list of songs with an image and optional colours for display, and can be sent in
 * a Parcel. The Parcel form holds the title, the image and the song list, written and read in that
 * order, with the songs rebuilt through SongEntity.CREATOR.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentEntity implements Parcelable {
    private String title;
    private String image;
    /**
     * Either argument constructor replaces this with the caller's list, which may be null.
     */
    private List<SongEntity> songEntities = new ArrayList<>();
    private List<Integer> listColor;

    public ContentEntity() {
    }

    /**
     * This constructor leaves listColor null.
     */
    public ContentEntity(final String title, final String image, final List<SongEntity> entities) {
        this.title = title;
        this.image = image;
        this.songEntities = entities;
    }

    public ContentEntity(final String title, final String image, final List<SongEntity> entities, final List<Integer> listColor) {
        this.title = title;
        this.image = image;
        this.songEntities = entities;
        this.listColor = listColor;
    }

    public String getTitle() {
        return title;
    }


    public String getImage() {
        return image;
    }

    public List<SongEntity> getSongEntities() {
        return songEntities;
    }

    public List<Integer> getListColor() {
        return listColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        // writeTypedList writes each song through its own writeToParcel. A null list is written as
        // a -1 count, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.songEntities);
    }

    protected ContentEntity(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.songEntities = in.createTypedArrayList(SongEntity.CREATOR);
    }

    public static final Parcelable.Creator<ContentEntity> CREATOR = new Parcelable.Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel source) {
            return new ContentEntity(source);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };

}
