/*
 * Declares the playlist_table operations as Room annotations. Room supplies the SQL and conflict
 * handling for inserts, a single-row lookup, an update, a full read and a delete-all.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PlaylistDao {

    @Insert(onConflict = REPLACE)
    void inserts(PlaylistEntity... playlistEntities);

    /**
     * With REPLACE, an insert clashing with an existing row overwrites it. The returned long is
     * the new row's id.
     */
    @Insert(onConflict = REPLACE)
    long insert(PlaylistEntity playlistEntity);

    @Query("DELETE FROM playlist_table")
    void deleteAll();

    @Query("SELECT * from playlist_table WHERE playlistId = :playlistId LIMIT 1")
    PlaylistEntity getPlaylistItem(int playlistId);

    @Update
    public void update(PlaylistEntity playlistEntity);

    @Query("SELECT * from playlist_table")
    List<PlaylistEntity> getAllPlaylist();
}
