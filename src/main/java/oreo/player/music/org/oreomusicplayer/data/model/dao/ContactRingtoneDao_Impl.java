/*
 * Implements ContactRingtoneDao against contact_ringtone_table through the RoomDatabase passed to
 * the constructor. The constructor builds one insert adapter, one update adapter and two reusable
 * delete statements, and every later call shares them. Each write runs inside a
 * begin/setTransactionSuccessful/endTransaction bracket, so an exception ends the transaction
 * without marking it successful and the change is rolled back. Each read binds its arguments into
 * a pooled query and copies every cursor row, column by column, into a new entity. It then closes
 * the cursor and releases the query in finally.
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

import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;

public class ContactRingtoneDao_Impl implements ContactRingtoneDao {
  /**
   * Database that every statement, query and transaction below runs on, held for the object's
   * lifetime.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContactSetRingtoneEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactSetRingtoneEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public ContactRingtoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactSetRingtoneEntity = new EntityInsertionAdapter<ContactSetRingtoneEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 stores NULL in the id
        // column while id 5 stores 5. OR REPLACE deletes a row that conflicts on a unique or key
        // column and writes the new one in its place.
        return "INSERT OR REPLACE INTO `contact_ringtone_table`(`id`,`contactId`,`contactName`,`ringtoneName`,`ringtoneId`,`ringtoneUri`,`ringtonePath`,`contactColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSetRingtoneEntity value) {
        // Placeholder indexes 1 to 8 follow the column list in createQuery; reordering one side
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each string field is bound with bindNull when it is null, so a missing value is stored
        // as SQL NULL and never handed to bindString.
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getRingtoneName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRingtoneName());
        }
        if (value.getRingtoneId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRingtoneId());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRingtoneUri());
        }
        if (value.getRingtonePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRingtonePath());
        }
        stmt.bindLong(8, value.getContactColor());
      }
    };
    this.__updateAdapterOfContactSetRingtoneEntity = new EntityDeletionOrUpdateAdapter<ContactSetRingtoneEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `contact_ringtone_table` SET `id` = ?,`contactId` = ?,`contactName` = ?,`ringtoneName` = ?,`ringtoneId` = ?,`ringtoneUri` = ?,`ringtonePath` = ?,`contactColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactSetRingtoneEntity value) {
        // The id is bound twice, at 1 for the SET list and at 9 for the WHERE clause, so the row
        // is located by the entity's own id and keeps it. An id with no matching row updates
        // nothing.
        stmt.bindLong(1, value.getId());
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getRingtoneName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRingtoneName());
        }
        if (value.getRingtoneId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRingtoneId());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRingtoneUri());
        }
        if (value.getRingtonePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRingtonePath());
        }
        stmt.bindLong(8, value.getContactColor());
        stmt.bindLong(9, value.getId());
      }
    };
    // Reusable delete statements: acquire() hands out a compiled statement and release() returns
    // it, so each delete method releases in finally and the next call can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_ringtone_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_ringtone_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContactSetRingtoneEntity contactSetRingtoneEntity) {
    // If bind or insert throws, setTransactionSuccessful is never reached and endTransaction in
    // finally rolls the insert back, leaving the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactSetRingtoneEntity.insert(contactSetRingtoneEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactSetRingtoneEntity contactSetRingtoneEntity) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity, but its affected-row count is discarded, so
      // callers cannot tell whether any row matched.
      __updateAdapterOfContactSetRingtoneEntity.handle(contactSetRingtoneEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays checked out for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteItem(final String contactRingtoneId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and id = NULL is never true in SQL, so no row is deleted.
      if (contactRingtoneId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, contactRingtoneId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public ContactSetRingtoneEntity getItem(final String contactRingtoneId) {
    final String _sql = "SELECT * from contact_ringtone_table WHERE id = ?";
    // Pooled query sized for exactly one bind argument; it goes back to the pool in finally, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactRingtoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactRingtoneId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
      final int _cursorIndexOfRingtoneName = _cursor.getColumnIndexOrThrow("ringtoneName");
      final int _cursorIndexOfRingtoneId = _cursor.getColumnIndexOrThrow("ringtoneId");
      final int _cursorIndexOfRingtoneUri = _cursor.getColumnIndexOrThrow("ringtoneUri");
      final int _cursorIndexOfRingtonePath = _cursor.getColumnIndexOrThrow("ringtonePath");
      final int _cursorIndexOfContactColor = _cursor.getColumnIndexOrThrow("contactColor");
      final ContactSetRingtoneEntity _result;
      // Only the first row is read; if the query matches none, the method returns null, so callers
      // must check before using the result.
      if(_cursor.moveToFirst()) {
        _result = new ContactSetRingtoneEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContactId;
        // getString yields null for a NULL column, so nullable fields come back as null.
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _result.setContactName(_tmpContactName);
        final String _tmpRingtoneName;
        _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
        _result.setRingtoneName(_tmpRingtoneName);
        final String _tmpRingtoneId;
        _tmpRingtoneId = _cursor.getString(_cursorIndexOfRingtoneId);
        _result.setRingtoneId(_tmpRingtoneId);
        final String _tmpRingtoneUri;
        _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
        _result.setRingtoneUri(_tmpRingtoneUri);
        final String _tmpRingtonePath;
        _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
        _result.setRingtonePath(_tmpRingtonePath);
        final int _tmpContactColor;
        _tmpContactColor = _cursor.getInt(_cursorIndexOfContactColor);
        _result.setContactColor(_tmpContactColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactSetRingtoneEntity> getAllContact() {
    final String _sql = "SELECT * from contact_ringtone_table";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
      final int _cursorIndexOfRingtoneName = _cursor.getColumnIndexOrThrow("ringtoneName");
      final int _cursorIndexOfRingtoneId = _cursor.getColumnIndexOrThrow("ringtoneId");
      final int _cursorIndexOfRingtoneUri = _cursor.getColumnIndexOrThrow("ringtoneUri");
      final int _cursorIndexOfRingtonePath = _cursor.getColumnIndexOrThrow("ringtonePath");
      final int _cursorIndexOfContactColor = _cursor.getColumnIndexOrThrow("contactColor");
      // Capacity is preset to the row count. An empty table yields an empty list, never null, and
      // with no ORDER BY the rows arrive in whatever order SQLite returns them.
      final List<ContactSetRingtoneEntity> _result = new ArrayList<ContactSetRingtoneEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final ContactSetRingtoneEntity _item;
        _item = new ContactSetRingtoneEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        final String _tmpRingtoneName;
        _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
        _item.setRingtoneName(_tmpRingtoneName);
        final String _tmpRingtoneId;
        _tmpRingtoneId = _cursor.getString(_cursorIndexOfRingtoneId);
        _item.setRingtoneId(_tmpRingtoneId);
        final String _tmpRingtoneUri;
        _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
        _item.setRingtoneUri(_tmpRingtoneUri);
        final String _tmpRingtonePath;
        _tmpRingtonePath = _cursor.getString(_cursorIndexOfRingtonePath);
        _item.setRingtonePath(_tmpRingtonePath);
        final int _tmpContactColor;
        _tmpContactColor = _cursor.getInt(_cursorIndexOfContactColor);
        _item.setContactColor(_tmpContactColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
