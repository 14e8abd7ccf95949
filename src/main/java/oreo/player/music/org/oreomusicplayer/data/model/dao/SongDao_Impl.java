/*
 * Maps SongEntity objects to and from rows of song_table through Room's statement helpers. Inserts
 * and updates go through two adapters whose bind methods both call __bindSong, so their SQL texts
 * must list the 13 columns in one order. Every read builds a RoomSQLiteQuery, binds its one
 * argument if it has one, and hands it to __querySongs, which turns the rows into SongEntity
 * objects. getSong keeps only the first row of that list.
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

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

/**
 * Room implementation of SongDao over song_table, keyed by path. Every write runs in its own
 * transaction; every read closes its cursor and releases its query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class SongDao_Impl implements SongDao {
  // Every adapter, shared statement and query below runs against this database, and the
  // transactions are begun and ended on it.
  private final RoomDatabase __db;

  // Built once per DAO and reused by insert and inserts; its statement text is INSERT OR REPLACE.
  private final EntityInsertionAdapter __insertionAdapterOfSongEntity;

  // Used by update, where handle(entity) runs the UPDATE with the entity's path as the WHERE key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSongEntity;

  // Handed out by acquire and given back by release; deleteAll pairs the two calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongEntity = new EntityInsertionAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is the path string, so there is no nullif: a row with the same path is replaced.
        return "INSERT OR REPLACE INTO `song_table`(`songName`,`duration`,`album`,`singerName`,`path`,`durationDisplay`,`type`,`size`,`lastPlayed`,`numberPlayed`,`isPlaying`,`isAvailable`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        __bindSong(stmt, value);
      }
    };
    // The SET list also writes path, with that same path bound as the key, so an update never
    // moves a row to a new key.
    this.__updateAdapterOfSongEntity = new EntityDeletionOrUpdateAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // A path that matches no row changes nothing and raises no error; a failed constraint
        // aborts the statement, and the exception leaves update before setTransactionSuccessful,
        // so its transaction rolls back.
        return "UPDATE OR ABORT `song_table` SET `songName` = ?,`duration` = ?,`album` = ?,`singerName` = ?,`path` = ?,`durationDisplay` = ?,`type` = ?,`size` = ?,`lastPlayed` = ?,`numberPlayed` = ?,`isPlaying` = ?,`isAvailable` = ?,`isFavorite` = ? WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        // Fills positions 1 to 13, so the SET list must keep the column order of the INSERT text.
        __bindSong(stmt, value);
        // Position 14 is the WHERE key.
        if (value.getPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPath());
        }
      }
    };
    // The DELETE has no WHERE clause, so every row is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM song_table";
        return _query;
      }
    };
  }

  /**
   * Binds the 13 columns in the order of the INSERT and UPDATE texts. getSongName never gives
   * null, so a song without a name is stored with its placeholder text.
   */
  private static void __bindSong(SupportSQLiteStatement stmt, SongEntity value) {
    // Object fields bind NULL when they are null; from position 8 on, values are bound without a
    // null check.
    if (value.getSongName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSongName());
    }
    if (value.getDuration() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDuration());
    }
    if (value.getAlbum() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAlbum());
    }
    if (value.getSingerName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSingerName());
    }
    if (value.getPath() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPath());
    }
    if (value.getDurationDisplay() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDurationDisplay());
    }
    if (value.getType() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getType());
    }
    stmt.bindLong(8, value.getSize());
    stmt.bindLong(9, value.getLastPlayed());
    stmt.bindLong(10, value.getNumberPlayed());
    // Booleans are stored as 1 or 0, which the isFavorite = 1 filter in getAllSongFavorite depends
    // on.
    final int _tmp = value.isPlaying() ? 1 : 0;
    stmt.bindLong(11, _tmp);
    final int _tmp_1 = value.isAvailable() ? 1 : 0;
    stmt.bindLong(12, _tmp_1);
    final int _tmp_2 = value.isFavorite() ? 1 : 0;
    stmt.bindLong(13, _tmp_2);
  }

  @Override
  public void inserts(SongEntity... entities) {
    // All the entities share one transaction: if one insert throws, endTransaction runs without
    // the success mark and none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(SongEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SongEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSongEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it goes back to the pool even when the delete throws.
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
  public List<SongEntity> getAllSongs() {
    final String _sql = "SELECT * from song_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySongs(_statement);
  }

  @Override
  public List<SongEntity> getAllSongFavorite() {
    // Matches the 1 that __bindSong writes for a true isFavorite.
    final String _sql = "SELECT * from song_table WHERE isFavorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySongs(_statement);
  }

  @Override
  public List<SongEntity> getAllSongMostPlayed() {
    // Rows with equal numberPlayed have no second sort key, so their order among themselves is not
    // fixed.
    final String _sql = "SELECT * from song_table ORDER BY numberPlayed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySongs(_statement);
  }

  @Override
  public List<SongEntity> getAllSongRecentlyPlayed() {
    // The highest lastPlayed value comes first.
    final String _sql = "SELECT * from song_table ORDER BY lastPlayed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySongs(_statement);
  }

  @Override
  public List<SongEntity> getAllSongs(String name) {
    // No wildcards are added around name, so the caller must supply any % it needs: "love" only
    // matches a songName equal to "love", ignoring ASCII case. A null name binds NULL, which LIKE
    // never matches, so the list is empty.
    final String _sql = "SELECT * from song_table WHERE songName LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __querySongs(_statement);
  }

  @Override
  public SongEntity getSong(String songPath) {
    // path is the key, so at most one row can match and LIMIT 1 only ends the scan early.
    final String _sql = "SELECT * FROM song_table WHERE path = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (songPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, songPath);
    }
    final List<SongEntity> _list = __querySongs(_statement);
    final SongEntity _result;
    // No match gives an empty list, and the method then returns null rather than throwing.
    if (_list.size() > 0) {
      _result = _list.get(0);
    } else {
      _result = null;
    }
    return _result;
  }

  /**
   * Runs the query and reads every row; an empty result gives an empty list, not null.
   */
  private List<SongEntity> __querySongs(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop, so the column order of SELECT * does
      // not matter; a missing column throws here.
      final int _cursorIndexOfSongName = _cursor.getColumnIndexOrThrow("songName");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfSingerName = _cursor.getColumnIndexOrThrow("singerName");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfDurationDisplay = _cursor.getColumnIndexOrThrow("durationDisplay");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfLastPlayed = _cursor.getColumnIndexOrThrow("lastPlayed");
      final int _cursorIndexOfNumberPlayed = _cursor.getColumnIndexOrThrow("numberPlayed");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final String _tmpSongName;
        _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final String _tmpSingerName;
        _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpDurationDisplay;
        _tmpDurationDisplay = _cursor.getString(_cursorIndexOfDurationDisplay);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        // The 8-argument constructor takes the text columns and size; the counters and flags are
        // set afterwards through setters.
        _item = new SongEntity(_tmpSongName,_tmpDuration,_tmpAlbum,_tmpSingerName,_tmpPath,_tmpDurationDisplay,_tmpType,_tmpSize);
        _item.setLastPlayed(_cursor.getLong(_cursorIndexOfLastPlayed));
        _item.setNumberPlayed(_cursor.getInt(_cursorIndexOfNumberPlayed));
        // Any nonzero value reads back as true.
        _item.setPlaying(_cursor.getInt(_cursorIndexOfIsPlaying) != 0);
        _item.setAvailable(_cursor.getInt(_cursorIndexOfIsAvailable) != 0);
        _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps sit in finally, so a throw in the loop still frees the cursor; release returns
      // the query to Room's pool, so the statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
