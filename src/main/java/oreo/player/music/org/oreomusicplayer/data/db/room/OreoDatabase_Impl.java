/*
 * Supplies Room with the SQL and schema checks behind OreoDatabase. Room's initialization calls
 * createOpenHelper and createInvalidationTracker. The open helper's RoomOpenHelper callback runs
 * createAllTables on a new file, runs migrations and then validateMigration on an older version,
 * and runs onOpen on every open. The invalidation tracker watches the same five table names.
 * clearAllTables empties all five tables in one transaction, and the DAO getters build each DAO on
 * its first request under this object's lock.
 */
package oreo.player.music.org.oreomusicplayer.data.db.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import oreo.player.music.org.oreomusicplayer.data.model.dao.ContactRingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.ContactRingtoneDao_Impl;
import oreo.player.music.org.oreomusicplayer.data.model.dao.EqualizerDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.EqualizerDao_Impl;
import oreo.player.music.org.oreomusicplayer.data.model.dao.PlaylistDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.PlaylistDao_Impl;
import oreo.player.music.org.oreomusicplayer.data.model.dao.RingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.RingtoneDao_Impl;
import oreo.player.music.org.oreomusicplayer.data.model.dao.SongDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.SongDao_Impl;

/**
 * Room implementation of OreoDatabase: creates the five tables on first open, checks the stored
 * identity hash on every open, and hands out one instance of each DAO.
 */
@SuppressWarnings("unchecked")
public class OreoDatabase_Impl extends OreoDatabase {
  /**
   * Null until the matching getter first runs; volatile, so the lock-free read in each getter sees
   * a fully built DAO.
   */
  private volatile SongDao _songDao;

  private volatile PlaylistDao _playlistDao;

  private volatile RingtoneDao _ringtoneDao;

  private volatile ContactRingtoneDao _contactRingtoneDao;

  private volatile EqualizerDao _equalizerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the @Database version; RoomOpenHelper
    // compares it with the file's version to choose the create path or the migrate path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the table. path is the primary
        // key, so two rows with the same path cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_table` (`songName` TEXT, `duration` TEXT, `album` TEXT, `singerName` TEXT, `path` TEXT NOT NULL, `durationDisplay` TEXT, `type` TEXT, `size` INTEGER NOT NULL, `lastPlayed` INTEGER NOT NULL, `numberPlayed` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted playlist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_table` (`playlistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pllName` TEXT, `songInPlaylist` TEXT)");
        // Here id is the AUTOINCREMENT key although it is declared last; validateMigration
        // compares columns by name, so their order in the table does not affect the check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ringtone_table` (`name` TEXT, `duration` INTEGER NOT NULL, `outPath` TEXT, `uriPath` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_ringtone_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `contactName` TEXT, `ringtoneName` TEXT, `ringtoneId` TEXT, `ringtoneUri` TEXT, `ringtonePath` TEXT, `contactColor` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `equalizer_table` (`equalizerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songPath` TEXT, `presetName` TEXT, `fiftyHertz` INTEGER NOT NULL, `oneThirtyHertz` INTEGER NOT NULL, `threeTwentyHertz` INTEGER NOT NULL, `eightHundredHertz` INTEGER NOT NULL, `twoKilohertz` INTEGER NOT NULL, `fiveKilohertz` INTEGER NOT NULL, `twelvePointFiveKilohertz` INTEGER NOT NULL, `virtualizer` INTEGER NOT NULL, `bassBoost` INTEGER NOT NULL, `reverb` INTEGER NOT NULL)");
        // The master table holds one row under a fixed id, so INSERT OR REPLACE overwrites it. The
        // hash written must equal the first hash passed to RoomOpenHelper, or the next open fails
        // its identity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a1ef7502189fa6378696b8c8b4e6fcab\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row when the tables are made again.
        _db.execSQL("DROP TABLE IF EXISTS `song_table`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist_table`");
        _db.execSQL("DROP TABLE IF EXISTS `ringtone_table`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_ringtone_table`");
        _db.execSQL("DROP TABLE IF EXISTS `equalizer_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both act on this opened
        // database; the tracker is prepared to watch the five tables on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, a not-null flag and the column's position in the
        // primary key, with 0 meaning it is not part of the key. path reads TEXT, true, 1,
        // matching PRIMARY KEY(`path`). The map is sized to the column count, 13 here.
        final HashMap<String, TableInfo.Column> _columnsSongTable = new HashMap<String, TableInfo.Column>(13);
        _columnsSongTable.put("songName", new TableInfo.Column("songName", "TEXT", false, 0));
        _columnsSongTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsSongTable.put("album", new TableInfo.Column("album", "TEXT", false, 0));
        _columnsSongTable.put("singerName", new TableInfo.Column("singerName", "TEXT", false, 0));
        _columnsSongTable.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        _columnsSongTable.put("durationDisplay", new TableInfo.Column("durationDisplay", "TEXT", false, 0));
        _columnsSongTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSongTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsSongTable.put("lastPlayed", new TableInfo.Column("lastPlayed", "INTEGER", true, 0));
        _columnsSongTable.put("numberPlayed", new TableInfo.Column("numberPlayed", "INTEGER", true, 0));
        _columnsSongTable.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0));
        _columnsSongTable.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0));
        _columnsSongTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        // The expected table has no foreign keys and no indices.
        checkTable(_db, new TableInfo("song_table", _columnsSongTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsPlaylistTable = new HashMap<String, TableInfo.Column>(3);
        // An AUTOINCREMENT key column reads as not null, at key position 1.
        _columnsPlaylistTable.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1));
        _columnsPlaylistTable.put("pllName", new TableInfo.Column("pllName", "TEXT", false, 0));
        _columnsPlaylistTable.put("songInPlaylist", new TableInfo.Column("songInPlaylist", "TEXT", false, 0));
        checkTable(_db, new TableInfo("playlist_table", _columnsPlaylistTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsRingtoneTable = new HashMap<String, TableInfo.Column>(5);
        _columnsRingtoneTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRingtoneTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsRingtoneTable.put("outPath", new TableInfo.Column("outPath", "TEXT", false, 0));
        _columnsRingtoneTable.put("uriPath", new TableInfo.Column("uriPath", "TEXT", false, 0));
        _columnsRingtoneTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        checkTable(_db, new TableInfo("ringtone_table", _columnsRingtoneTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsContactRingtoneTable = new HashMap<String, TableInfo.Column>(8);
        _columnsContactRingtoneTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContactRingtoneTable.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("ringtoneName", new TableInfo.Column("ringtoneName", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("ringtoneId", new TableInfo.Column("ringtoneId", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("ringtonePath", new TableInfo.Column("ringtonePath", "TEXT", false, 0));
        _columnsContactRingtoneTable.put("contactColor", new TableInfo.Column("contactColor", "INTEGER", true, 0));
        checkTable(_db, new TableInfo("contact_ringtone_table", _columnsContactRingtoneTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsEqualizerTable = new HashMap<String, TableInfo.Column>(13);
        _columnsEqualizerTable.put("equalizerId", new TableInfo.Column("equalizerId", "INTEGER", true, 1));
        _columnsEqualizerTable.put("songPath", new TableInfo.Column("songPath", "TEXT", false, 0));
        _columnsEqualizerTable.put("presetName", new TableInfo.Column("presetName", "TEXT", false, 0));
        _columnsEqualizerTable.put("fiftyHertz", new TableInfo.Column("fiftyHertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("oneThirtyHertz", new TableInfo.Column("oneThirtyHertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("threeTwentyHertz", new TableInfo.Column("threeTwentyHertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("eightHundredHertz", new TableInfo.Column("eightHundredHertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("twoKilohertz", new TableInfo.Column("twoKilohertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("fiveKilohertz", new TableInfo.Column("fiveKilohertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("twelvePointFiveKilohertz", new TableInfo.Column("twelvePointFiveKilohertz", "INTEGER", true, 0));
        _columnsEqualizerTable.put("virtualizer", new TableInfo.Column("virtualizer", "INTEGER", true, 0));
        _columnsEqualizerTable.put("bassBoost", new TableInfo.Column("bassBoost", "INTEGER", true, 0));
        _columnsEqualizerTable.put("reverb", new TableInfo.Column("reverb", "INTEGER", true, 0));
        checkTable(_db, new TableInfo("equalizer_table", _columnsEqualizerTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
      }

      // A table left by a migration must read back exactly as expected, else the open fails.
      private void checkTable(SupportSQLiteDatabase _db, TableInfo _info) {
        // TableInfo.read takes the table's description from the open database, so a column that a
        // migration renamed, retyped or left nullable shows up here.
        final TableInfo _existing = TableInfo.read(_db, _info.name);
        if (! _info.equals(_existing)) {
          // The message prints both descriptions, so the differing column can be read from the
          // crash log.
          throw new IllegalStateException("Migration didn't properly handle " + _info.name + ".\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "a1ef7502189fa6378696b8c8b4e6fcab", "3acb1d1827f09ca44c673343a7f03303");
    // The file name is the one OreoDatabase passed to Room's builder. The callback is attached so
    // that RoomOpenHelper sees every create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite helper used is chosen
    // there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; observers of any of them are told when writes
    // change it.
    return new InvalidationTracker(this, "song_table","playlist_table","ringtone_table","contact_ringtone_table","equalizer_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five DELETEs share one transaction, so a failure part way through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_table`");
      _db.execSQL("DELETE FROM `playlist_table`");
      _db.execSQL("DELETE FROM `ringtone_table`");
      _db.execSQL("DELETE FROM `contact_ringtone_table`");
      _db.execSQL("DELETE FROM `equalizer_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failed DELETE rolls back rather than leaving the
      // transaction open. The checkpoint and VACUUM below run whether or not the DELETEs
      // succeeded.
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file; the cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; it shrinks the file to fit the emptied tables.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read returns an existing DAO. The second check, under
   * the lock that all five getters share, stops two threads that both saw null from each making a
   * DAO.
   */
  @Override
  public SongDao songDao() {
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  @Override
  public PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public RingtoneDao ringtoneDao() {
    if (_ringtoneDao != null) {
      return _ringtoneDao;
    } else {
      synchronized(this) {
        if(_ringtoneDao == null) {
          _ringtoneDao = new RingtoneDao_Impl(this);
        }
        return _ringtoneDao;
      }
    }
  }

  @Override
  public ContactRingtoneDao contactRingtoneDao() {
    if (_contactRingtoneDao != null) {
      return _contactRingtoneDao;
    } else {
      synchronized(this) {
        if(_contactRingtoneDao == null) {
          _contactRingtoneDao = new ContactRingtoneDao_Impl(this);
        }
        return _contactRingtoneDao;
      }
    }
  }

  @Override
  public EqualizerDao equalizerDao() {
    if (_equalizerDao != null) {
      return _equalizerDao;
    } else {
      synchronized(this) {
        // As in songDao, this is checked again under the lock, so only one EqualizerDao_Impl is
        // ever made.
        if(_equalizerDao == null) {
          _equalizerDao = new EqualizerDao_Impl(this);
        }
        return _equalizerDao;
      }
    }
  }
}
