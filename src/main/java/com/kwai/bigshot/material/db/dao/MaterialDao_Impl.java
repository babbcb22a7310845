/*
 * Runs the material table's reads and writes through Room on the database it is given. Each
 * insert, update and delete runs one batch inside a transaction, using prepared-statement adapters
 * built once in the constructor. Queries bind their arguments to a pooled RoomSQLiteQuery, map
 * each row to a MaterialEntity in readAll and then hand the statement back to the pool. observeAll
 * instead keeps its statement and re-runs it whenever the invalidation tracker reports a change to
 * `materials`.
 */
package com.kwai.bigshot.material.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.bigshot.material.db.entity.MaterialEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room glue for MaterialDao (written by hand, as Room's processor would).
 */
public final class MaterialDao_Impl implements MaterialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MaterialEntity> __insertionAdapterOfMaterialEntity;

  private final EntityDeletionOrUpdateAdapter<MaterialEntity> __deletionAdapterOfMaterialEntity;

  private final EntityDeletionOrUpdateAdapter<MaterialEntity> __updateAdapterOfMaterialEntity;

  public MaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialEntity = new EntityInsertionAdapter<MaterialEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate (type, id) fail the statement with a constraint error. insert
        // then never marks the transaction successful, so none of the batch is kept.
        return "INSERT OR ABORT INTO `materials` (`type`,`id`,`name`,`coverUrl`,`sortOrder`,`addedTime`,`updatedTime`,`state`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfMaterialEntity = new EntityDeletionOrUpdateAdapter<MaterialEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `materials` WHERE `type` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialEntity value) {
        // Deletion binds only the key, so the other fields of the passed entity do not matter.
        stmt.bindLong(1, value.getType());
        stmt.bindString(2, value.getId());
      }
    };
    this.__updateAdapterOfMaterialEntity = new EntityDeletionOrUpdateAdapter<MaterialEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `materials` SET `type` = ?,`id` = ?,`name` = ?,`coverUrl` = ?,`sortOrder` = ?,`addedTime` = ?,`updatedTime` = ?,`state` = ? WHERE `type` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialEntity value) {
        // Slots 1 to 8 take the new values and slots 9 and 10 take the key of the same entity. A
        // row is therefore found by its current (type, id), and those two columns are set to the
        // values they already hold. An entity with no matching row changes nothing.
        bindEntity(stmt, value);
        stmt.bindLong(9, value.getType());
        stmt.bindString(10, value.getId());
      }
    };
  }

  /**
   * Binds the eight columns in the order that the INSERT and UPDATE column lists name them, so
   * reordering either list needs the same change here.
   */
  private static void bindEntity(SupportSQLiteStatement stmt, MaterialEntity value) {
    stmt.bindLong(1, value.getType());
    stmt.bindString(2, value.getId());
    stmt.bindString(3, value.getName());
    stmt.bindString(4, value.getCoverUrl());
    stmt.bindLong(5, value.getSortOrder());
    stmt.bindLong(6, value.getAddedTime());
    stmt.bindLong(7, value.getUpdatedTime());
    stmt.bindLong(8, value.getState());
  }

  @Override
  public void insert(final MaterialEntity... entities) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only when setTransactionSuccessful was reached,
    // so an exception part way through the batch rolls back every earlier row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaterialEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MaterialEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once for each entity, all inside this one
      // transaction.
      __updateAdapterOfMaterialEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<MaterialEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMaterialEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MaterialEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMaterialEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MaterialEntity findOne(final int type, final String id) {
    // The key together with LIMIT 1 returns at most one row, and an empty result gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM materials WHERE `type` = ? AND `id` = ? LIMIT 1", 2);
    _statement.bindLong(1, type);
    // A null id is bound as NULL, and `id` = NULL is never true in SQL, so this call then returns
    // null.
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    final List<MaterialEntity> _list = query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<MaterialEntity> findByType(final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM materials WHERE `type` = ?", 1);
    _statement.bindLong(1, type);
    return query(_statement);
  }

  @Override
  public List<MaterialEntity> findByTypesAndIds(final List<Integer> types, final List<String> ids) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM materials WHERE `type` in (");
    // One placeholder is written per element. For example, types [1, 2] and ids ["a", "b"] give
    // "type in (?,?) AND id in (?,?)" with four arguments: the types are bound from index 1 and
    // the ids from index 3, in the order the loops below follow.
    StringUtil.appendPlaceholders(_sb, types.size());
    _sb.append(") AND `id` in (");
    StringUtil.appendPlaceholders(_sb, ids.size());
    _sb.append(")");
    // The argument count must equal the placeholders written above, which is types.size() +
    // ids.size().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sb.toString(), types.size() + ids.size());
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public List<Integer> getSortOrders(final int type) {
    // DISTINCT with DESC and LIMIT 1 yields at most one value, the largest sortOrder stored for
    // the type, and an empty list when the type has no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT `sortOrder` FROM `materials` WHERE `type` = ? ORDER BY `sortOrder` DESC LIMIT 1", 1);
    _statement.bindLong(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MaterialEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `materials`", 0);
    // The LiveData re-runs the callable each time materials is invalidated, and false means the
    // callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"materials"}, false, new Callable<List<MaterialEntity>>() {
      @Override
      public List<MaterialEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          // Only the cursor is closed here because every re-run reuses the statement. The
          // statement goes back to the pool in finalize when the callable is collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Shared by the entity queries: it runs the statement, maps the rows and releases the statement
   * back to Room's pool in the finally block, so the statement must not be used afterwards.
   */
  private List<MaterialEntity> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<MaterialEntity> readAll(Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, and a missing column throws instead of
    // reading a wrong slot. This works for SELECT * whatever order the columns come in.
    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _coverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
    final int _sortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _addedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
    final int _updatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
    final int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final MaterialEntity _item = new MaterialEntity();
      _item.setType(_cursor.getInt(_type));
      _item.setId(_cursor.getString(_id));
      _item.setName(_cursor.getString(_name));
      _item.setCoverUrl(_cursor.getString(_coverUrl));
      _item.setSortOrder(_cursor.getInt(_sortOrder));
      _item.setAddedTime(_cursor.getLong(_addedTime));
      _item.setUpdatedTime(_cursor.getLong(_updatedTime));
      _item.setState(_cursor.getInt(_state));
      _result.add(_item);
    }
    return _result;
  }
}
