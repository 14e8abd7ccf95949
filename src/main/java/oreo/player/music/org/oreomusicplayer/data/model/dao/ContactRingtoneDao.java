/*
 * Declares the Room operations on contact_ringtone_table, each running one SQL statement that
 * reads or writes ContactSetRingtoneEntity rows.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;

@Dao
public interface ContactRingtoneDao {

    /**
     * An entity that conflicts with an existing row on a key replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactSetRingtoneEntity contactSetRingtoneEntity);

    @Update
    void update(ContactSetRingtoneEntity contactSetRingtoneEntity);

    @Query("DELETE FROM contact_ringtone_table")
    void deleteAll();

    /**
     * The id is passed as a String, so callers supply the key in text form.
     */
    @Query("DELETE FROM contact_ringtone_table WHERE id = :contactRingtoneId")
    void deleteItem(String contactRingtoneId);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * from contact_ringtone_table WHERE id = :contactRingtoneId")
    ContactSetRingtoneEntity getItem(String contactRingtoneId);

    @Query("SELECT * from contact_ringtone_table")
    List<ContactSetRingtoneEntity> getAllContact();

}
