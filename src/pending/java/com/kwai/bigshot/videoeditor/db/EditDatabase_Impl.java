package com.kwai.bigshot.videoeditor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kwai.bigshot.videoeditor.db.dao.ProjectDao;
import com.kwai.bigshot.videoeditor.db.dao.ProjectRecordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EditDatabase_Impl extends EditDatabase {
  private volatile ProjectDao projectRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed below must equal the one written into
    // room_master_table in createAllTables; a schema change must update both and validateMigration
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT, `cover` TEXT, `duration` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `path` TEXT, `deleted` INTEGER NOT NULL, `deleteReason` INTEGER, `version` INTEGER NOT NULL)");
        // projectId is nullable and unique: SQLite treats NULLs as distinct, so many rows may lack
        // a projectId but no two may share one.
        _db.execSQL("CREATE UNIQUE INDEX `index_project_record_projectId` ON `project_record` (`projectId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e6a4a130255c7cd26036bf770ab1311')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `project_record`");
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
        // mDatabase is set before the invalidation tracker and the callbacks run, so both see the
        // open database.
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
        // Must describe exactly what createAllTables builds; any column, type, nullability or
        // index difference fails the equals check below and opening throws.
        final HashMap<String, TableInfo.Column> _columnsProjectRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsProjectRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProjectRecord.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0));
        _columnsProjectRecord.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsProjectRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsProjectRecord.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0));
        _columnsProjectRecord.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0));
        _columnsProjectRecord.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsProjectRecord.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsProjectRecord.put("deleteReason", new TableInfo.Column("deleteReason", "INTEGER", false, 0));
        _columnsProjectRecord.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectRecord = new HashSet<TableInfo.Index>(1);
        _indicesProjectRecord.add(new TableInfo.Index("index_project_record_projectId", true, Arrays.asList("projectId")));
        final TableInfo _infoProjectRecord = new TableInfo("project_record", _columnsProjectRecord, _foreignKeysProjectRecord, _indicesProjectRecord);
        final TableInfo _existingProjectRecord = TableInfo.read(_db, "project_record");
        if (! _infoProjectRecord.equals(_existingProjectRecord)) {
          throw new IllegalStateException("Migration didn't properly handle project_record(com.kwai.bigshot.videoeditor.db.entity.ProjectRecord).\n"
                  + " Expected:\n" + _infoProjectRecord + "\n"
                  + " Found:\n" + _existingProjectRecord);
        }
      }
    }, "1e6a4a130255c7cd26036bf770ab1311", "2dfe2f7632f535faa5ebdca2b1ea3dd4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only project_record is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "project_record");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `project_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even if the DELETE failed; the checkpoint folds the write-ahead
      // log back before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    // Double-checked lazy init: the field is volatile so a thread on the fast path sees a fully
    // built DAO; one instance per database.
    if (projectRecordDao != null) {
      return projectRecordDao;
    } else {
      synchronized(this) {
        if(projectRecordDao == null) {
          projectRecordDao = new ProjectRecordDaoImpl(this);
        }
        return projectRecordDao;
      }
    }
  }
}
