/*
 * Implements the cache database with one data_cache table. createOpenHelper wires a RoomOpenHelper
 * callback that creates, drops and validates that table into the helper from the configured
 * factory; onOpen keeps the database and starts change tracking over data_cache. clearAllTables
 * empties the table in a transaction, and getCacheDao lazily builds one shared DataCacheDao.
 */
package com.kwai.modules.arch.data.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kwai.modules.arch.data.cache.db.dao.CacheDao;
import com.kwai.modules.arch.data.cache.db.dao.DataCacheDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Volatile so the unlocked first check in getCacheDao sees a DAO fully built by another thread.
   */
  private volatile CacheDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; when an existing file opens, the hash strings are checked against the one
    // stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataId` TEXT, `data` TEXT, `desc` TEXT, `url` TEXT, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `type` INTEGER, `host` TEXT, `appVersion` INTEGER, `other` TEXT)");
        // A second row with the same (type, host) pair is rejected unless the insert names a
        // conflict rule; since both columns are nullable and SQLite treats NULLs as distinct, rows
        // with a null type or host never clash.
        _db.execSQL("CREATE UNIQUE INDEX `index_data_cache_type_host` ON `data_cache` (`type`, `host`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28269e4e9e75dc4c4ca24ab54bfc2287')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `data_cache`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle on this object, then starts change tracking, before any
        // registered callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each column is given as name, SQL type, not-null flag and primary key position, 1 for id
        // and 0 for the rest, matching the CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsDataCache = new HashMap<String, TableInfo.Column>(11);
        _columnsDataCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDataCache.put("dataId", new TableInfo.Column("dataId", "TEXT", false, 0));
        _columnsDataCache.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsDataCache.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsDataCache.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsDataCache.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0));
        _columnsDataCache.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0));
        _columnsDataCache.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsDataCache.put("host", new TableInfo.Column("host", "TEXT", false, 0));
        _columnsDataCache.put("appVersion", new TableInfo.Column("appVersion", "INTEGER", false, 0));
        _columnsDataCache.put("other", new TableInfo.Column("other", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataCache = new HashSet<TableInfo.Index>(1);
        _indicesDataCache.add(new TableInfo.Index("index_data_cache_type_host", true, Arrays.asList("type", "host")));
        final TableInfo _infoDataCache = new TableInfo("data_cache", _columnsDataCache, _foreignKeysDataCache, _indicesDataCache);
        final TableInfo _existingDataCache = TableInfo.read(_db, "data_cache");
        // Any difference in columns, nullability, keys or the index after a migration throws
        // instead of letting the app run on a mismatched table.
        if (! _infoDataCache.equals(_existingDataCache)) {
          throw new IllegalStateException("Migration didn't properly handle data_cache(com.kwai.modules.arch.data.cache.db.entity.DataCacheRecord).\n"
                  + " Expected:\n" + _infoDataCache + "\n"
                  + " Found:\n" + _existingDataCache);
        }
      }
    }, "28269e4e9e75dc4c4ca24ab54bfc2287", "59b3a4402e9b1631279872a75714f98a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration supplies the SQLite implementation; this callback drives
    // create, migrate and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only data_cache is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_cache");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since the delete and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `data_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run even if the delete throws; VACUUM is skipped while
      // an outer transaction is open because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CacheDao getCacheDao() {
    // Double-checked locking: the lock is taken only while dao is null, and the second check stops
    // two threads from each building a DAO.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new DataCacheDao(this);
        }
        return dao;
      }
    }
  }
}
