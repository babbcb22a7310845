/*
 * Opens the edit database and manages its one table, Project. createOpenHelper gives the SQLite
 * helper factory a callback that can create, drop and check that table, and that also stores a
 * schema identity hash in room_master_table. createInvalidationTracker watches Project so that
 * observers hear of changes to it. clearAllTables deletes every row and then shrinks the file.
 * projectDao builds a single shared DAO on first use. When the database opens, the callback
 * records the connection and starts the invalidation tracker before any user callbacks run.
 */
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EditDatabase_Impl extends EditDatabase {
  /**
   * volatile means a DAO built by one thread inside the lock is seen fully built by other threads
   * that read this field without the lock.
   */
  private volatile ProjectDao projectRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hash strings are the identity and legacy hashes that
    // RoomOpenHelper compares with the hash stored in the file when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column's type, NOT NULL flag and key here must match the expected TableInfo in
        // validateMigration, or the check after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`Status` INTEGER NOT NULL, `ProjectId` TEXT NOT NULL, `ProjectName` TEXT, `CreateTime` INTEGER NOT NULL, `UpdateTime` INTEGER NOT NULL, `OpenTime` INTEGER NOT NULL, `CoverPath` TEXT, `DeleteFlag` INTEGER NOT NULL, `DeleteReason` INTEGER, `Version` INTEGER NOT NULL, `DataPath` TEXT, `Duration` INTEGER NOT NULL, PRIMARY KEY(`ProjectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so recreating the tables overwrites the
        // stored hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a39068ba89c9f8f80bf749f7eed19a9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only Project is dropped. createAllTables later replaces the room_master_table row rather
        // than duplicating it.
        _db.execSQL("DROP TABLE IF EXISTS `Project`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the tracker is initialised on this connection, so that
        // the tracker and every onOpen callback see an open database.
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
        // Drops any FTS sync triggers before migration steps change the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the Project schema the code expects. The last Column argument is the position
        // in the primary key: 1 for ProjectId only, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsProjectRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsProjectRecord.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        _columnsProjectRecord.put("ProjectId", new TableInfo.Column("ProjectId", "TEXT", true, 1));
        _columnsProjectRecord.put("ProjectName", new TableInfo.Column("ProjectName", "TEXT", false, 0));
        _columnsProjectRecord.put("CreateTime", new TableInfo.Column("CreateTime", "INTEGER", true, 0));
        _columnsProjectRecord.put("UpdateTime", new TableInfo.Column("UpdateTime", "INTEGER", true, 0));
        _columnsProjectRecord.put("OpenTime", new TableInfo.Column("OpenTime", "INTEGER", true, 0));
        _columnsProjectRecord.put("CoverPath", new TableInfo.Column("CoverPath", "TEXT", false, 0));
        _columnsProjectRecord.put("DeleteFlag", new TableInfo.Column("DeleteFlag", "INTEGER", true, 0));
        _columnsProjectRecord.put("DeleteReason", new TableInfo.Column("DeleteReason", "INTEGER", false, 0));
        _columnsProjectRecord.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0));
        _columnsProjectRecord.put("DataPath", new TableInfo.Column("DataPath", "TEXT", false, 0));
        _columnsProjectRecord.put("Duration", new TableInfo.Column("Duration", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectRecord = new TableInfo("Project", _columnsProjectRecord, _foreignKeysProjectRecord, _indicesProjectRecord);
        // Reads the schema actually in the file after migration, so it can be compared with the
        // expected one.
        final TableInfo _existingProjectRecord = TableInfo.read(_db, "Project");
        // A missing or extra column, or a change in type, nullability or key position, fails the
        // open with both schemas in the message.
        if (! _infoProjectRecord.equals(_existingProjectRecord)) {
          throw new IllegalStateException("Migration didn't properly handle Project(com.kwai.bigshot.videoeditor.db.entity.ProjectRecord).\n"
                  + " Expected:\n" + _infoProjectRecord + "\n"
                  + " Found:\n" + _existingProjectRecord);
        }
      }
    }, "9a39068ba89c9f8f80bf749f7eed19a9", "2dfe2f7632f535faa5ebdca2b1ea3dd4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite implementation that wraps the
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Project is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Project");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread. The delete happens inside a transaction, so it commits
    // completely or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Project`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    // Returns without locking once the DAO exists. The second null check inside the lock stops two
    // threads that both saw null from building two DAOs.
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
