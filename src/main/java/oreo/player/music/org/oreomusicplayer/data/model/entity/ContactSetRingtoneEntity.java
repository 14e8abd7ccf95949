package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity(tableName = "contact_ringtone_table")
public class ContactSetRingtoneEntity implements Parcelable {
    /**
     * With autoGenerate, SQLite assigns the id when a row is inserted with id 0, so every new
     * instance has id 0 until it is saved and read back.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo
    private String contactId;
    @ColumnInfo
    private String contactName;
    @ColumnInfo
    private int contactColor;
    @ColumnInfo
    private String ringtoneName;
    @ColumnInfo
    private String ringtoneId;
    @ColumnInfo
    private String ringtoneUri;
    @ColumnInfo
    private String ringtonePath;

    @Override
    public boolean equals(final Object obj) {
        // Only the ids are compared, so two unsaved instances, both with id 0, are equal even when
        // their contacts differ.
        if (obj instanceof ContactSetRingtoneEntity) {
            return this.getId() == ((ContactSetRingtoneEntity) obj).getId();
        }
        // An object of any other type falls back to reference equality, which cannot match this
        // instance.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equal entities share their id, so they hash alike.
        return id;
    }

    public ContactSetRingtoneEntity() {
    }

    public ContactSetRingtoneEntity(final String contactId, final String contactName, final String ringtoneName, final String ringtoneId, final String ringtoneUri, final String ringtonePath, final int contactColor) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.ringtoneName = ringtoneName;
        this.ringtoneId = ringtoneId;
        this.ringtoneUri = ringtoneUri;
        this.ringtonePath = ringtonePath;
        this.contactColor = contactColor;
    }

    public int getContactColor() {
        return contactColor;
    }

    public void setContactColor(int contactColor) {
        this.contactColor = contactColor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRingtonePath() {
        return ringtonePath;
    }

    public void setRingtonePath(String ringtonePath) {
        this.ringtonePath = ringtonePath;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        // A null name is returned as an empty string for display, while the field itself keeps
        // null.
        if (contactName == null) {
            return "";
        }
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getRingtoneName() {
        // Like the contact name, a null ringtone name reads as an empty string.
        if (ringtoneName == null) {
            return "";
        }
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public String getRingtoneId() {
        return ringtoneId;
    }

    public void setRingtoneId(String ringtoneId) {
        this.ringtoneId = ringtoneId;
    }

    public String getRingtoneUri() {
        return ringtoneUri;
    }

    public void setRingtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. A new field
        // has to be added at the same position in both, or every later field is read into the
        // wrong slot.
        dest.writeInt(this.id);
        dest.writeString(this.contactId);
        dest.writeString(this.contactName);
        dest.writeString(this.ringtoneName);
        dest.writeString(this.ringtoneId);
        dest.writeString(this.ringtoneUri);
        dest.writeString(this.ringtonePath);
        dest.writeInt(this.contactColor);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, from id first to contactColor last.
     */
    protected ContactSetRingtoneEntity(Parcel in) {
        this.id = in.readInt();
        this.contactId = in.readString();
        this.contactName = in.readString();
        this.ringtoneName = in.readString();
        this.ringtoneId = in.readString();
        this.ringtoneUri = in.readString();
        this.ringtonePath = in.readString();
        this.contactColor = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a parcel. newArray only
     * allocates, so each slot starts null.
     */
    public static final Parcelable.Creator<ContactSetRingtoneEntity> CREATOR = new Parcelable.Creator<ContactSetRingtoneEntity>() {
        @Override
        public ContactSetRingtoneEntity createFromParcel(Parcel source) {
            return new ContactSetRingtoneEntity(source);
        }

        @Override
        public ContactSetRingtoneEntity[] newArray(int size) {
            return new ContactSetRingtoneEntity[size];
        }
    };
}
