/*
 * Declares the ringtone_table operations as Room annotations. These cover a replacing insert, a
 * full read, an update, a delete of every row and a delete of one row by id.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface RingtoneDao {
  @Insert(onConflict = REPLACE)
  public void insert(RingtoneDbEntity ringtoneDbEntity);

  @Query("SELECT * from ringtone_table")
  public List<RingtoneDbEntity> getAllSongs();

  @Query("DELETE FROM ringtone_table")
  public void deleteAll();

  @Update
  public void update(RingtoneDbEntity ringtoneDbEntity);

  /**
   * The string argument is bound to the id column, so only rows whose id equals it are removed.
   */
  @Query("DELETE FROM ringtone_table WHERE id = :ringtoneId")
  public void deleteItem(String ringtoneId);
}
