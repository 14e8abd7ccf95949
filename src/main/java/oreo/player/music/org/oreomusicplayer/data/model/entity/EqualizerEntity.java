/*
 * Holds one equalizer preset as a Room row in equalizer_table, and as a Parcelable so a preset can
 * travel in a Parcel between components. writeToParcel and the Parcel constructor must keep one
 * field order, and CREATOR joins them to rebuild the object. The public constructor fills the
 * preset name and the ten levels, and setters fill in the id and song path later.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One equalizer preset: the seven band levels plus virtualizer, bass boost and reverb. An id of 0
 * means the row has not been inserted yet, and Room assigns the id.
 */
@Entity(tableName = "equalizer_table")
public class EqualizerEntity implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    private int equalizerId;
    /**
     * The public constructor does not set songPath, so it stays null until setSongPath; a null
     * passes through the parcel and reads back as null.
     */
    private String songPath;
    private String presetName;
    private int fiftyHertz;
    private int oneThirtyHertz;
    private int threeTwentyHertz;
    private int eightHundredHertz;
    private int twoKilohertz;
    private int fiveKilohertz;
    private int twelvePointFiveKilohertz;
    private short virtualizer;
    private short bassBoost;
    private short reverb;

    /**
     * equalizerId stays 0 here, which marks the row as not yet inserted.
     */
    public EqualizerEntity(String presetName, int fiftyHertz, int oneThirtyHertz, int threeTwentyHertz, int eightHundredHertz, int twoKilohertz, int fiveKilohertz, int twelvePointFiveKilohertz, short virtualizer, short bassBoost, short reverb) {
        this.presetName = presetName;
        this.fiftyHertz = fiftyHertz;
        this.oneThirtyHertz = oneThirtyHertz;
        this.threeTwentyHertz = threeTwentyHertz;
        this.eightHundredHertz = eightHundredHertz;
        this.twoKilohertz = twoKilohertz;
        this.fiveKilohertz = fiveKilohertz;
        this.twelvePointFiveKilohertz = twelvePointFiveKilohertz;
        this.virtualizer = virtualizer;
        this.bassBoost = bassBoost;
        this.reverb = reverb;
    }

    public int getEqualizerId() {
        return equalizerId;
    }

    /**
     * Lets the id that Room assigns be copied back onto an object built by the public constructor.
     */
    public void setEqualizerId(int equalizerId) {
        this.equalizerId = equalizerId;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getFiftyHertz() {
        return fiftyHertz;
    }

    public int getOneThirtyHertz() {
        return oneThirtyHertz;
    }

    public int getThreeTwentyHertz() {
        return threeTwentyHertz;
    }

    public int getEightHundredHertz() {
        return eightHundredHertz;
    }

    public int getTwoKilohertz() {
        return twoKilohertz;
    }

    public int getFiveKilohertz() {
        return fiveKilohertz;
    }

    public int getTwelvePointFiveKilohertz() {
        return twelvePointFiveKilohertz;
    }

    public short getVirtualizer() {
        return virtualizer;
    }

    public short getBassBoost() {
        return bassBoost;
    }

    public short getReverb() {
        return reverb;
    }

    @Override
    public int describeContents() {
        // 0 tells the parcel that the object holds no file descriptors.
        return 0;
    }

    /**
     * The parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.equalizerId);
        dest.writeString(this.songPath);
        dest.writeString(this.presetName);
        dest.writeInt(this.fiftyHertz);
        dest.writeInt(this.oneThirtyHertz);
        dest.writeInt(this.threeTwentyHertz);
        dest.writeInt(this.eightHundredHertz);
        dest.writeInt(this.twoKilohertz);
        dest.writeInt(this.fiveKilohertz);
        dest.writeInt(this.twelvePointFiveKilohertz);
        // The three short fields are widened to int for the parcel and cast back on reading, which
        // gives the exact value because it started as a short: -1500 is written as the int -1500
        // and read back as (short) -1500.
        dest.writeInt(this.virtualizer);
        dest.writeInt(this.bassBoost);
        dest.writeInt(this.reverb);
    }

    /**
     * CREATOR calls this constructor; each read must follow the order of the writes, or every
     * later field gets the wrong value.
     */
    protected EqualizerEntity(Parcel in) {
        this.equalizerId = in.readInt();
        this.songPath = in.readString();
        this.presetName = in.readString();
        this.fiftyHertz = in.readInt();
        this.oneThirtyHertz = in.readInt();
        this.threeTwentyHertz = in.readInt();
        this.eightHundredHertz = in.readInt();
        this.twoKilohertz = in.readInt();
        this.fiveKilohertz = in.readInt();
        this.twelvePointFiveKilohertz = in.readInt();
        // Narrows back the int that writeToParcel widened from this short.
        this.virtualizer = (short) in.readInt();
        this.bassBoost = (short) in.readInt();
        this.reverb = (short) in.readInt();
    }

    /**
     * The Parcelable contract rebuilds objects through this field; changing its name or type
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<EqualizerEntity> CREATOR = new Parcelable.Creator<EqualizerEntity>() {
        @Override
        public EqualizerEntity createFromParcel(Parcel source) {
            return new EqualizerEntity(source);
        }

        @Override
        public EqualizerEntity[] newArray(int size) {
            // The array comes back full of nulls for the parcel machinery to fill.
            return new EqualizerEntity[size];
        }
    };
}
