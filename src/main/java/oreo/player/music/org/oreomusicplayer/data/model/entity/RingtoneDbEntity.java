package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity(tableName = "ringtone_table")
public class RingtoneDbEntity implements Parcelable {
    @ColumnInfo
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An id of 0 marks an unsaved row, and the DAO's insert turns 0 into NULL so SQLite picks the
     * next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public RingtoneDbEntity() {
    }

    @ColumnInfo
    private int duration;
    @ColumnInfo
    private String outPath;
    @ColumnInfo
    private String uriPath;

    /**
     * Leaves id at 0, so inserting the result adds a new row rather than replacing one.
     */
    public RingtoneDbEntity(final String name, final int duration, final String outPath, final String uriPath) {
        this.name = name;
        this.duration = duration;
        this.outPath = outPath;
        this.uriPath = uriPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below, field for field.
        dest.writeString(this.name);
        dest.writeInt(this.duration);
        dest.writeString(this.outPath);
        dest.writeString(this.uriPath);
    }

    protected RingtoneDbEntity(Parcel in) {
        this.name = in.readString();
        this.duration = in.readInt();
        this.outPath = in.readString();
        this.uriPath = in.readString();
    }

    public static final Parcelable.Creator<RingtoneDbEntity> CREATOR = new Parcelable.Creator<RingtoneDbEntity>() {
        @Override
        public RingtoneDbEntity createFromParcel(Parcel source) {
            return new RingtoneDbEntity(source);
        }

        @Override
        public RingtoneDbEntity[] newArray(int size) {
            return new RingtoneDbEntity[size];
        }
    };
}
