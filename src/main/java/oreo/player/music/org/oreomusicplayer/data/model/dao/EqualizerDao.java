/*
 * Declares the Room operations on equalizer_table for EqualizerEntity rows: single and batch
 * inserts, update, clearing the table, and lookups by equalizerId.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;

@Dao
public interface EqualizerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (EqualizerEntity equalizerEntity);

    /**
     * The whole list goes through one REPLACE insert call, so an entry whose key matches an
     * existing row overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts (ArrayList<EqualizerEntity> equalizerEntities);

    @Update
    void update (EqualizerEntity equalizerEntity);

    @Query("DELETE FROM equalizer_table")
    void deleteAll();

    /**
     * LIMIT 1 keeps at most one row; when nothing matches, the method returns null.
     */
    @Query("SELECT * from equalizer_table WHERE equalizerId = :equalizerId LIMIT 1")
    EqualizerEntity getEqualizerItem(int equalizerId);

    /**
     * Rows come back sorted by equalizerId, lowest first.
     */
    @Query("SELECT * from equalizer_table ORDER BY equalizerId ASC")
    List<EqualizerEntity> getAllEqualizer();
}
