/*
 * Declares the Room operations on song_table for SongEntity rows: inserts that replace existing
 * rows, an update keyed by primary key, filtered and ordered listings, a lookup by path and a full
 * delete.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

@Dao
public interface SongDao {

    /**
     * With REPLACE, an entity whose primary key already exists overwrites the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserts(SongEntity... entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SongEntity entity);

    @Update
    void update(SongEntity entity);

    @Query("SELECT * from song_table")
    List<SongEntity> getAllSongs();

    /**
     * Favourites are the rows whose isFavorite column holds 1.
     */
    @Query("SELECT * from song_table WHERE isFavorite = 1")
    List<SongEntity> getAllSongFavorite();

    /**
     * DESC puts the most-played songs first.
     */
    @Query("SELECT * from song_table ORDER BY numberPlayed DESC")
    List<SongEntity> getAllSongMostPlayed();

    /**
     * DESC puts the latest lastPlayed values first.
     */
    @Query("SELECT * from song_table ORDER BY lastPlayed DESC")
    List<SongEntity> getAllSongRecentlyPlayed();

    /**
     * The name is used as a LIKE pattern exactly as given, so callers must add any % wildcards.
     * Without them, only a whole-name match is found, ignoring ASCII case.
     */
    @Query("SELECT * from song_table WHERE songName LIKE :name ")
    List<SongEntity> getAllSongs(String name);

    /**
     * LIMIT 1 returns at most one row, and when no row has that path the result is null.
     */
    @Query("SELECT * FROM song_table WHERE path = :songPath LIMIT 1")
    SongEntity getSong(String songPath);

    @Query("DELETE FROM song_table")
    void deleteAll();
}
