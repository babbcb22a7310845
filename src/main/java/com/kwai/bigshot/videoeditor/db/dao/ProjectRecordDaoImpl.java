/*
 * Converts ProjectRecord objects to and from rows of the Project table. The constructor builds one
 * adapter or shared statement for each kind of write, all tied to the given RoomDatabase. insert
 * and update each wrap their adapter call in a transaction. getProject reads one row straight
 * away. getAllProjects returns an RxJava Single that runs its query only when it is subscribed.
 * One DeleteReasonConverter is shared by all binding and reading code; it turns the delete reason
 * into a nullable integer column and back.
 */
package com.kwai.bigshot.videoeditor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.bigshot.videoeditor.db.DeleteReasonConverter;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the Project table as ProjectRecord declares it: one column per field,
 * keyed by ProjectId.
 */
public final class ProjectRecordDaoImpl implements ProjectDao {
  /**
   * Every adapter, statement and query runs on this database's connection and follows its
   * transaction state.
   */
  private final RoomDatabase database;

  /**
   * Binds a whole ProjectRecord into an INSERT OR REPLACE; used by insert.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Deletes the row with a matching primary key; the record's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites every column of the row whose key matches the record; used by update.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * A single statement that deletes a row by its project id string.
   */
  private final SharedSQLiteStatement deleteByProjectIdStatement;

  /**
   * Sets DeleteFlag to 1 and keeps the row, so getAllProjects stops returning it while getProject
   * still finds it.
   */
  private final SharedSQLiteStatement markDeletedStatement;

  /**
   * Shared by every bind and read below. A null reason becomes a null Integer, which is stored as
   * SQL NULL.
   */
  private final DeleteReasonConverter converter = new DeleteReasonConverter();

  public ProjectRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ProjectRecord>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row holding the same ProjectId.
        return "INSERT OR REPLACE INTO `Project`(`Status`,`ProjectId`,`ProjectName`,`CreateTime`,`UpdateTime`,`OpenTime`,`CoverPath`,`DeleteFlag`,`DeleteReason`,`Version`,`DataPath`,`Duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectRecord value) {
        // Indexes 1 to 12 must follow the column list in createQuery exactly. For example, index 9
        // is DeleteReason and index 12 is Duration.
        stmt.bindLong(1, value.getStatus());
        // A null id binds NULL, which the NOT NULL key column rejects, so the insert fails instead
        // of storing a row without a key.
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }

        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }

        stmt.bindLong(4, value.getCreateTime());

        stmt.bindLong(5, value.getUpdateTime());

        stmt.bindLong(6, value.getOpenTime());

        if (value.getCoverPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverPath());
        }

        stmt.bindLong(8, value.getDeleteFlag());

        final Integer _tmp;
        // The enum-like reason is turned into a nullable Integer. A null result leaves
        // DeleteReason as NULL rather than 0.
        _tmp = converter.fromDeleteReason(value.getDeleteReason());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }

        stmt.bindLong(10, value.getVersion());
        if (value.getDataPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataPath());
        }
        stmt.bindLong(12, value.getDuration());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ProjectRecord>(database) {
      @Override
      public String createQuery() {
        // Only one placeholder, the key, so only ProjectId is bound.
        return "DELETE FROM `Project` WHERE `ProjectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectRecord value) {
        // Only the key is bound; the row is matched by its ProjectId alone.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProjectRecord>(database) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve for SET plus the WHERE key, so getProjectId is bound twice.
        return "UPDATE OR ABORT `Project` SET `Status` = ?,`ProjectId` = ?,`ProjectName` = ?,`CreateTime` = ?,`UpdateTime` = ?,`OpenTime` = ?,`CoverPath` = ?,`DeleteFlag` = ?,`DeleteReason` = ?,`Version` = ?,`DataPath` = ?,`Duration` = ? WHERE `ProjectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectRecord value) {
        // Indexes 1 to 12 follow the SET list in order; index 13 is the WHERE key below.
        stmt.bindLong(1, value.getStatus());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getUpdateTime());
        stmt.bindLong(6, value.getOpenTime());
        if (value.getCoverPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverPath());
        }
        stmt.bindLong(8, value.getDeleteFlag());
        final Integer _tmp;
        // The same conversion as in insert, so a reason is stored identically whichever path
        // writes it.
        _tmp = converter.fromDeleteReason(value.getDeleteReason());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.getVersion());
        if (value.getDataPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataPath());
        }
        stmt.bindLong(12, value.getDuration());
        // If no row has that ProjectId, nothing changes and no error is raised.
        if (value.getProjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProjectId());
        }
      }
    };
    this.deleteByProjectIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // One placeholder for the project id. Because ProjectId is the key, this removes at most
        // one row.
        final String _query = "DELETE FROM Project WHERE ProjectId = ?";
        return _query;
      }
    };
    this.markDeletedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A soft delete: the row stays, and its flag hides it from the filtered list query.
        final String _query = "UPDATE Project SET DeleteFlag = 1 WHERE ProjectId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProjectRecord record) {
    // Blocks this call if it is made inside a suspending transaction. The transaction commits only
    // when setTransactionSuccessful is reached, so an exception from the adapter makes
    // endTransaction roll back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(ProjectRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of changed rows returned by handle is discarded. An ABORT conflict throws and
      // skips setTransactionSuccessful, which rolls back the transaction.
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ProjectRecord getProject(String projectId) {
    final String _sql = "SELECT * FROM Project WHERE ProjectId = ?";
    // The statement comes from Room's shared pool, sized for one argument. The finally block
    // returns it, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. ProjectId = NULL is never true in SQL, so that call returns null.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up once, before any row is read. getColumnIndexOrThrow fails
      // loudly if SELECT * is missing a column instead of reading the wrong one.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OpenTime");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CoverPath");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteFlag");
      final int _cursorIndexOfDeleteReason = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteReason");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "DataPath");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Duration");
      final ProjectRecord _result;
      // ProjectId is the primary key, so at most one row matches; with none the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ProjectRecord();
        final int _tmpStatus;
        // Status is read with getInt, as setStatus takes an int.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _result.setProjectName(_tmpProjectName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpOpenTime;
        _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
        _result.setOpenTime(_tmpOpenTime);
        final String _tmpCoverPath;
        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _result.setCoverPath(_tmpCoverPath);
        final int _tmpDeleteFlag;
        _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.setDeleteFlag(_tmpDeleteFlag);
        final Integer _tmp;
        // The NULL test comes first because getInt alone cannot tell a NULL from a stored 0. For
        // example, NULL becomes null, then toDeleteReason(null).
        if (_cursor.isNull(_cursorIndexOfDeleteReason)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleteReason);
        }
        _result.setDeleteReason(converter.toDeleteReason(_tmp));
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        // DataPath and Duration are read inline; DataPath may be NULL in the table.
        _result.setDataPath(_cursor.getString(_cursorIndexOfDataPath));
        _result.setDuration(_cursor.getLong(_cursorIndexOfDuration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<ProjectRecord>> getAllProjects() {
    // Rows with DeleteFlag other than 0 are skipped; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM Project WHERE DeleteFlag = 0";
    // The statement is taken from the pool when getAllProjects is called, but the query runs only
    // when the Single is subscribed, on whatever scheduler the subscriber uses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ProjectRecord>>() {
      @Override
      public List<ProjectRecord> call() throws Exception {
        // Each subscription runs a fresh query with the same statement, so subscribing twice reads
        // the table twice.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTime");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "OpenTime");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CoverPath");
          final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteFlag");
          final int _cursorIndexOfDeleteReason = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteReason");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "DataPath");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Duration");
          // The list is sized to the row count. moveToNext starts before the first row, visits
          // each row once, and gives an empty list when no rows match.
          final List<ProjectRecord> _result = new ArrayList<ProjectRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectRecord _item;
            _item = new ProjectRecord();
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _item.setOpenTime(_tmpOpenTime);
            final String _tmpCoverPath;
            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            _item.setCoverPath(_tmpCoverPath);
            final int _tmpDeleteFlag;
            _tmpDeleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
            _item.setDeleteFlag(_tmpDeleteFlag);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleteReason)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleteReason);
            }
            // The same NULL-aware conversion as in getProject, so both reads produce the same
            // reason for the same row.
            _item.setDeleteReason(converter.toDeleteReason(_tmp));
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            _item.setDataPath(_cursor.getString(_cursorIndexOfDataPath));
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            // Rows are added in cursor order; the SQL has no ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this Callable is finalized, not
        // after each query.
        _statement.release();
      }
    });
  }
}
