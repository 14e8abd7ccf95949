/*
 * Implements RingtoneDao with Room for the ringtone_table rows that RingtoneDbEntity maps. The
 * constructor builds four reusable statement holders on the same database: an insert adapter, an
 * update adapter and two delete statements. Each write method runs its statement inside a
 * transaction and marks it successful only after the statement returns, so an exception lets
 * endTransaction roll the change back. getAllSongs reads every row through a cursor and maps each
 * column, found by name, into a new entity.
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

import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;

@SuppressWarnings("unchecked")
public class RingtoneDao_Impl implements RingtoneDao {
  /**
   * Every statement below is bound to this database, and every transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRingtoneDbEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRingtoneDbEntity;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so each caller
   * must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public RingtoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRingtoneDbEntity = new EntityInsertionAdapter<RingtoneDbEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row with the same id. nullif(?, 0) turns an id of 0
        // into NULL, so SQLite assigns the next rowid: an entity with id 0 is added as a new row,
        // while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `ringtone_table`(`name`,`duration`,`outPath`,`uriPath`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RingtoneDbEntity value) {
        // Placeholders are 1-based and follow the column order in the query above, and a null
        // string is bound with bindNull instead of bindString.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getDuration());
        if (value.getOutPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutPath());
        }
        if (value.getUriPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUriPath());
        }
        // The id is bound last to match the nullif(?, 0) placeholder.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfRingtoneDbEntity = new EntityDeletionOrUpdateAdapter<RingtoneDbEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict, and the row is found by
        // its current id.
        return "UPDATE OR ABORT `ringtone_table` SET `name` = ?,`duration` = ?,`outPath` = ?,`uriPath` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RingtoneDbEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getDuration());
        if (value.getOutPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutPath());
        }
        if (value.getUriPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUriPath());
        }
        stmt.bindLong(5, value.getId());
        // The id is bound twice, once as the new id value and once in the WHERE clause, so the
        // primary key itself never changes.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ringtone_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ringtone_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RingtoneDbEntity ringtoneDbEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRingtoneDbEntity.insert(ringtoneDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RingtoneDbEntity ringtoneDbEntity) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity. If no row has that id, zero rows change and no
      // error is raised.
      __updateAdapterOfRingtoneDbEntity.handle(ringtoneDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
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
  public void deleteItem(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and because id = NULL is never true in SQL, that call deletes
      // nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public List<RingtoneDbEntity> getAllSongs() {
    final String _sql = "SELECT * from ringtone_table";
    // The second argument is 0 because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop, and getColumnIndexOrThrow fails
      // at once if a column is missing.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOutPath = _cursor.getColumnIndexOrThrow("outPath");
      final int _cursorIndexOfUriPath = _cursor.getColumnIndexOrThrow("uriPath");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<RingtoneDbEntity> _result = new ArrayList<RingtoneDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RingtoneDbEntity _item;
        _item = new RingtoneDbEntity();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOutPath;
        _tmpOutPath = _cursor.getString(_cursorIndexOfOutPath);
        _item.setOutPath(_tmpOutPath);
        final String _tmpUriPath;
        _tmpUriPath = _cursor.getString(_cursorIndexOfUriPath);
        _item.setUriPath(_tmpUriPath);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
