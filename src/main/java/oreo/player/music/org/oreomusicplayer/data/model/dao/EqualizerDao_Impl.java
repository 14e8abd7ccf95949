/*
 * Stores and reads equalizer settings rows in equalizer_table through a Room database handle. The
 * constructor builds three statement holders once: an insert-or-replace, an update keyed on
 * equalizerId and a delete-all. Each write method runs one of them inside a transaction on the
 * shared database. The two reads run a select and map each cursor row into an EqualizerEntity: the
 * preset name and the ten numeric settings go to its constructor, and the id and song path are set
 * afterwards. The cursor is closed and the query released in a finally block.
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

import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public class EqualizerDao_Impl implements EqualizerDao {
  // Database that every adapter and query here runs against. All begin, success and end
  // transaction calls in the methods below go through this same handle.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insert and inserts. Its SQL column list and its
  // bind positions must stay in step.
  private final EntityInsertionAdapter __insertionAdapterOfEqualizerEntity;

  // Update adapter used by update. Its WHERE clause matches rows on equalizerId only.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEqualizerEntity;

  // Holds one DELETE statement that deleteAll borrows and hands back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EqualizerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqualizerEntity = new EntityInsertionAdapter<EqualizerEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity still holding id 0 is inserted
        // without an explicit key. Any other id is written as given, and OR REPLACE replaces a
        // conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `equalizer_table`(`equalizerId`,`songPath`,`presetName`,`fiftyHertz`,`oneThirtyHertz`,`threeTwentyHertz`,`eightHundredHertz`,`twoKilohertz`,`fiveKilohertz`,`twelvePointFiveKilohertz`,`virtualizer`,`bassBoost`,`reverb`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqualizerEntity value) {
        // Positions follow the column list above: 1 is the id, 2 and 3 the two strings, 4 to 10
        // the seven band levels, then 11 to 13 virtualizer, bass boost and reverb. Moving a line
        // here without changing the SQL shifts values into the wrong columns.
        stmt.bindLong(1, value.getEqualizerId());
        // Android's bindString rejects null, so a missing song path is bound as SQL NULL instead.
        if (value.getSongPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongPath());
        }
        if (value.getPresetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPresetName());
        }
        stmt.bindLong(4, value.getFiftyHertz());
        stmt.bindLong(5, value.getOneThirtyHertz());
        stmt.bindLong(6, value.getThreeTwentyHertz());
        stmt.bindLong(7, value.getEightHundredHertz());
        stmt.bindLong(8, value.getTwoKilohertz());
        stmt.bindLong(9, value.getFiveKilohertz());
        stmt.bindLong(10, value.getTwelvePointFiveKilohertz());
        stmt.bindLong(11, value.getVirtualizer());
        stmt.bindLong(12, value.getBassBoost());
        stmt.bindLong(13, value.getReverb());
      }
    };
    this.__updateAdapterOfEqualizerEntity = new EntityDeletionOrUpdateAdapter<EqualizerEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, the id included, is rewritten on the row whose equalizerId matches. OR
        // ABORT makes a constraint conflict fail the statement, and an id with no matching row
        // changes nothing.
        return "UPDATE OR ABORT `equalizer_table` SET `equalizerId` = ?,`songPath` = ?,`presetName` = ?,`fiftyHertz` = ?,`oneThirtyHertz` = ?,`threeTwentyHertz` = ?,`eightHundredHertz` = ?,`twoKilohertz` = ?,`fiveKilohertz` = ?,`twelvePointFiveKilohertz` = ?,`virtualizer` = ?,`bassBoost` = ?,`reverb` = ? WHERE `equalizerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqualizerEntity value) {
        stmt.bindLong(1, value.getEqualizerId());
        if (value.getSongPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongPath());
        }
        if (value.getPresetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPresetName());
        }
        stmt.bindLong(4, value.getFiftyHertz());
        stmt.bindLong(5, value.getOneThirtyHertz());
        stmt.bindLong(6, value.getThreeTwentyHertz());
        stmt.bindLong(7, value.getEightHundredHertz());
        stmt.bindLong(8, value.getTwoKilohertz());
        stmt.bindLong(9, value.getFiveKilohertz());
        stmt.bindLong(10, value.getTwelvePointFiveKilohertz());
        stmt.bindLong(11, value.getVirtualizer());
        stmt.bindLong(12, value.getBassBoost());
        stmt.bindLong(13, value.getReverb());
        // Parameter 14 fills the WHERE clause with the same id bound at position 1, so the row
        // keeps its key.
        stmt.bindLong(14, value.getEqualizerId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every equalizer row is removed.
        final String _query = "DELETE FROM equalizer_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(EqualizerEntity equalizerEntity) {
    // setTransactionSuccessful is reached only if the insert returns normally. If it throws,
    // endTransaction in the finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqualizerEntity.insert(equalizerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(ArrayList<EqualizerEntity> equalizerEntity) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back all
      // of them. An empty list commits without writing.
      __insertionAdapterOfEqualizerEntity.insert(equalizerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EqualizerEntity equalizerEntity) {
    __db.beginTransaction();
    try {
      // Runs the prepared UPDATE for this one entity, keyed on its current equalizerId.
      __updateAdapterOfEqualizerEntity.handle(equalizerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and released only after endTransaction.
    // This lets later deleteAll calls reuse it.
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
  public List<EqualizerEntity> getAllEqualizer() {
    // Ascending id order gives callers a stable list, oldest id first when ids are assigned in
    // increasing order.
    final String _sql = "SELECT * from equalizer_table ORDER BY equalizerId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table lacks any of these columns.
      final int _cursorIndexOfEqualizerId = _cursor.getColumnIndexOrThrow("equalizerId");
      final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
      final int _cursorIndexOfPresetName = _cursor.getColumnIndexOrThrow("presetName");
      final int _cursorIndexOfFiftyHertz = _cursor.getColumnIndexOrThrow("fiftyHertz");
      final int _cursorIndexOfOneThirtyHertz = _cursor.getColumnIndexOrThrow("oneThirtyHertz");
      final int _cursorIndexOfThreeTwentyHertz = _cursor.getColumnIndexOrThrow("threeTwentyHertz");
      final int _cursorIndexOfEightHundredHertz = _cursor.getColumnIndexOrThrow("eightHundredHertz");
      final int _cursorIndexOfTwoKilohertz = _cursor.getColumnIndexOrThrow("twoKilohertz");
      final int _cursorIndexOfFiveKilohertz = _cursor.getColumnIndexOrThrow("fiveKilohertz");
      final int _cursorIndexOfTwelvePointFiveKilohertz = _cursor.getColumnIndexOrThrow("twelvePointFiveKilohertz");
      final int _cursorIndexOfVirtualizer = _cursor.getColumnIndexOrThrow("virtualizer");
      final int _cursorIndexOfBassBoost = _cursor.getColumnIndexOrThrow("bassBoost");
      final int _cursorIndexOfReverb = _cursor.getColumnIndexOrThrow("reverb");
      // Capacity is preset to the row count. An empty table yields an empty list, never null.
      final List<EqualizerEntity> _result = new ArrayList<EqualizerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EqualizerEntity _item;
        final String _tmpPresetName;
        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
        final int _tmpFiftyHertz;
        _tmpFiftyHertz = _cursor.getInt(_cursorIndexOfFiftyHertz);
        final int _tmpOneThirtyHertz;
        _tmpOneThirtyHertz = _cursor.getInt(_cursorIndexOfOneThirtyHertz);
        final int _tmpThreeTwentyHertz;
        _tmpThreeTwentyHertz = _cursor.getInt(_cursorIndexOfThreeTwentyHertz);
        final int _tmpEightHundredHertz;
        _tmpEightHundredHertz = _cursor.getInt(_cursorIndexOfEightHundredHertz);
        final int _tmpTwoKilohertz;
        _tmpTwoKilohertz = _cursor.getInt(_cursorIndexOfTwoKilohertz);
        final int _tmpFiveKilohertz;
        _tmpFiveKilohertz = _cursor.getInt(_cursorIndexOfFiveKilohertz);
        final int _tmpTwelvePointFiveKilohertz;
        _tmpTwelvePointFiveKilohertz = _cursor.getInt(_cursorIndexOfTwelvePointFiveKilohertz);
        final short _tmpVirtualizer;
        _tmpVirtualizer = _cursor.getShort(_cursorIndexOfVirtualizer);
        final short _tmpBassBoost;
        _tmpBassBoost = _cursor.getShort(_cursorIndexOfBassBoost);
        final short _tmpReverb;
        _tmpReverb = _cursor.getShort(_cursorIndexOfReverb);
        // The constructor takes neither the id nor the song path, so both are copied in by the
        // setters that follow. Without them the entity would lack its key for a later update.
        _item = new EqualizerEntity(_tmpPresetName,_tmpFiftyHertz,_tmpOneThirtyHertz,_tmpThreeTwentyHertz,_tmpEightHundredHertz,_tmpTwoKilohertz,_tmpFiveKilohertz,_tmpTwelvePointFiveKilohertz,_tmpVirtualizer,_tmpBassBoost,_tmpReverb);
        _item.setEqualizerId(_cursor.getInt(_cursorIndexOfEqualizerId));
        _item.setSongPath(_cursor.getString(_cursorIndexOfSongPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query is returned in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EqualizerEntity getEqualizerItem(int equalizerId) {
    // LIMIT 1 means at most one row is mapped, even if several rows shared the id.
    final String _sql = "SELECT * from equalizer_table WHERE equalizerId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, equalizerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEqualizerId = _cursor.getColumnIndexOrThrow("equalizerId");
      final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
      final int _cursorIndexOfPresetName = _cursor.getColumnIndexOrThrow("presetName");
      final int _cursorIndexOfFiftyHertz = _cursor.getColumnIndexOrThrow("fiftyHertz");
      final int _cursorIndexOfOneThirtyHertz = _cursor.getColumnIndexOrThrow("oneThirtyHertz");
      final int _cursorIndexOfThreeTwentyHertz = _cursor.getColumnIndexOrThrow("threeTwentyHertz");
      final int _cursorIndexOfEightHundredHertz = _cursor.getColumnIndexOrThrow("eightHundredHertz");
      final int _cursorIndexOfTwoKilohertz = _cursor.getColumnIndexOrThrow("twoKilohertz");
      final int _cursorIndexOfFiveKilohertz = _cursor.getColumnIndexOrThrow("fiveKilohertz");
      final int _cursorIndexOfTwelvePointFiveKilohertz = _cursor.getColumnIndexOrThrow("twelvePointFiveKilohertz");
      final int _cursorIndexOfVirtualizer = _cursor.getColumnIndexOrThrow("virtualizer");
      final int _cursorIndexOfBassBoost = _cursor.getColumnIndexOrThrow("bassBoost");
      final int _cursorIndexOfReverb = _cursor.getColumnIndexOrThrow("reverb");
      final EqualizerEntity _result;
      // moveToFirst is false when no row matches, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpPresetName;
        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
        final int _tmpFiftyHertz;
        _tmpFiftyHertz = _cursor.getInt(_cursorIndexOfFiftyHertz);
        final int _tmpOneThirtyHertz;
        _tmpOneThirtyHertz = _cursor.getInt(_cursorIndexOfOneThirtyHertz);
        final int _tmpThreeTwentyHertz;
        _tmpThreeTwentyHertz = _cursor.getInt(_cursorIndexOfThreeTwentyHertz);
        final int _tmpEightHundredHertz;
        _tmpEightHundredHertz = _cursor.getInt(_cursorIndexOfEightHundredHertz);
        final int _tmpTwoKilohertz;
        _tmpTwoKilohertz = _cursor.getInt(_cursorIndexOfTwoKilohertz);
        final int _tmpFiveKilohertz;
        _tmpFiveKilohertz = _cursor.getInt(_cursorIndexOfFiveKilohertz);
        final int _tmpTwelvePointFiveKilohertz;
        _tmpTwelvePointFiveKilohertz = _cursor.getInt(_cursorIndexOfTwelvePointFiveKilohertz);
        final short _tmpVirtualizer;
        _tmpVirtualizer = _cursor.getShort(_cursorIndexOfVirtualizer);
        final short _tmpBassBoost;
        _tmpBassBoost = _cursor.getShort(_cursorIndexOfBassBoost);
        final short _tmpReverb;
        _tmpReverb = _cursor.getShort(_cursorIndexOfReverb);
        _result = new EqualizerEntity(_tmpPresetName,_tmpFiftyHertz,_tmpOneThirtyHertz,_tmpThreeTwentyHertz,_tmpEightHundredHertz,_tmpTwoKilohertz,_tmpFiveKilohertz,_tmpTwelvePointFiveKilohertz,_tmpVirtualizer,_tmpBassBoost,_tmpReverb);
        _result.setEqualizerId(_cursor.getInt(_cursorIndexOfEqualizerId));
        _result.setSongPath(_cursor.getString(_cursorIndexOfSongPath));
      } else {
        // Callers must handle null for an id that has no row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
