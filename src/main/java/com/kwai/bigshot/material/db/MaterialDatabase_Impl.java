/*
 * Builds the SQLite open helper for the material database and connects Room's schema creation,
 * migration check and change tracking to the single `materials` table. createOpenHelper gives Room
 * a delegate that creates, drops, validates and opens the schema at version 1. The invalidation
 * tracker watches the same table, so observers such as the DAO's LiveData refresh after writes.
 * The DAO is created lazily, once per database instance, and clearAllTables empties the table and
 * compacts the file.
 */
package com.kwai.bigshot.material.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kwai.bigshot.material.db.dao.MaterialDao;
import com.kwai.bigshot.material.db.dao.MaterialDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room glue for MaterialDatabase (written by hand, as Room's processor would): one table
 * `materials` keyed by (type, id), as MaterialEntity declares.
 */
public final class MaterialDatabase_Impl extends MaterialDatabase {
  private volatile MaterialDao materialDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The two hashes after the delegate are the identity hash and
    // the legacy hash, which RoomOpenHelper compares with the row stored in room_master_table when
    // the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one row per (type, id) pair, so the same id may appear
        // under different types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `materials` (`type` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c5cb2d4e5845fd87cc063c2d058a143')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it recreates the database instead of migrating it, and it removes
        // only the materials table.
        _db.execSQL("DROP TABLE IF EXISTS `materials`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the tracker are set before the registered callbacks run, so a
        // callback's onOpen can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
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
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        // The last argument is the column's position in the primary key: type is 1 and id is 2,
        // matching PRIMARY KEY(type, id), and 0 marks a column outside the key.
        _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 1));
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 2));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0));
        _columns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0));
        _columns.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0));
        _columns.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0));
        _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        final TableInfo _info = new TableInfo("materials", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "materials");
        // Any difference from the file's actual table in columns, types, nullability or key order
        // stops the open, and the message shows both layouts.
        if (!_info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle materials(com.kwai.bigshot.material.db.entity.MaterialEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "7c5cb2d4e5845fd87cc063c2d058a143", "7c5cb2d4e5845fd87cc063c2d058a143");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, and "materials" is the only table name that observers
    // can register for.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "materials");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `materials`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged pages into the main
      // file. VACUUM then runs only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MaterialDao materialDao() {
    if (materialDao != null) {
      return materialDao;
    }
    // Checked again under the lock so that concurrent first callers share one MaterialDao_Impl.
    synchronized (this) {
      if (materialDao == null) {
        materialDao = new MaterialDao_Impl(this);
      }
      return materialDao;
    }
  }
}
