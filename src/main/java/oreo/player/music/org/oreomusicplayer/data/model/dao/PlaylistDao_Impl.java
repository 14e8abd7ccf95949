/*
 * Implements PlaylistDao for playlist_table, whose rows hold an id, a name and a songInPlaylist
 * string. The constructor builds the insert-or-replace adapter, the update adapter and the shared
 * delete-all statement once. Each write runs one of them inside a transaction on the database
 * handle. The two reads map cursor rows onto PlaylistEntity through its no-argument constructor
 * and setters.
 */
package oreo.player.music.org.oreomusicplayer.data.model.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPlaylistEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlaylistEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // As in the equalizer insert, an id of 0 becomes NULL through nullif, so such an entity is
        // stored without an explicit key. A nonzero id replaces a conflicting row.
        return "INSERT OR REPLACE INTO `playlist_table`(`playlistId`,`pllName`,`songInPlaylist`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
        // Positions match the column order above: id, name, then the songInPlaylist string. Both
        // strings are bound as NULL when absent.
        stmt.bindLong(1, value.getPlaylistId());
        if (value.getPllName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPllName());
        }
        if (value.getSongInPlaylist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongInPlaylist());
        }
      }
    };
    this.__updateAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all three columns on the row whose playlistId matches. An unknown id updates
        // nothing, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `playlist_table` SET `playlistId` = ?,`pllName` = ?,`songInPlaylist` = ? WHERE `playlistId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
        stmt.bindLong(1, value.getPlaylistId());
        if (value.getPllName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPllName());
        }
        if (value.getSongInPlaylist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongInPlaylist());
        }
        // Position 4 is the WHERE key.
        stmt.bindLong(4, value.getPlaylistId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(PlaylistEntity playlistEntity) {
    __db.beginTransaction();
    try {
      // insertAndReturnId hands back the id of the inserted row. Callers can then refer to a
      // playlist saved with id 0.
      long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(playlistEntity);
      __db.setTransactionSuccessful();
      // Returning inside the try still runs the finally, so the transaction is ended after it is
      // marked successful.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(PlaylistEntity... playlistEntities) {
    __db.beginTransaction();
    try {
      // All varargs entities share one transaction, so one failure rolls back the whole batch.
      // Zero arguments simply commit an empty transaction.
      __insertionAdapterOfPlaylistEntity.insert(playlistEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PlaylistEntity playlistEntity) {
    __db.beginTransaction();
    try {
      // Runs the prepared UPDATE for this one entity inside the transaction begun above.
      __updateAdapterOfPlaylistEntity.handle(playlistEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Taken before the transaction and released after endTransaction, so the one prepared DELETE
    // is reused across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PlaylistEntity> getAllPlaylist() {
    // No ORDER BY here, so callers must not rely on the order of the returned playlists.
    final String _sql = "SELECT * from playlist_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      final int _cursorIndexOfPllName = _cursor.getColumnIndexOrThrow("pllName");
      final int _cursorIndexOfSongInPlaylist = _cursor.getColumnIndexOrThrow("songInPlaylist");
      // An empty table returns an empty list, not null.
      final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaylistEntity _item;
        _item = new PlaylistEntity();
        _item.setPlaylistId(_cursor.getInt(_cursorIndexOfPlaylistId));
        _item.setPllName(_cursor.getString(_cursorIndexOfPllName));
        _item.setSongInPlaylist(_cursor.getString(_cursorIndexOfSongInPlaylist));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaylistEntity getPlaylistItem(int playlistId) {
    final String _sql = "SELECT * from playlist_table WHERE playlistId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      final int _cursorIndexOfPllName = _cursor.getColumnIndexOrThrow("pllName");
      final int _cursorIndexOfSongInPlaylist = _cursor.getColumnIndexOrThrow("songInPlaylist");
      final PlaylistEntity _result;
      // The first matching row is mapped. When there is none, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new PlaylistEntity();
        _result.setPlaylistId(_cursor.getInt(_cursorIndexOfPlaylistId));
        _result.setPllName(_cursor.getString(_cursorIndexOfPllName));
        _result.setSongInPlaylist(_cursor.getString(_cursorIndexOfSongInPlaylist));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
