/*
 * Room data access for the data_cache table. The constructor prepares reusable statements bound to
 * the given database, and each public method runs its SQL against that database. insert writes a
 * CacheEntity through the insertion adapter inside a transaction. deleteByType runs a shared
 * prepared DELETE keyed by type, and queryEntity reads back the first row that matches type and
 * host. Entity fields map to columns by position: cacheType to id, host to dataId, key to data,
 * value to desc, extra to url, timestamp to ctime, expiration to utime, flag to type, lastModified
 * to host, version to appVersion and md5 to other. Reading back uses the same mapping.
 */
package com.kwai.modules.arch.data.cache.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.modules.arch.data.cache.db.entity.CacheEntity;

public final class DataCacheDao implements CacheDao {
    private final RoomDatabase database;
    /**
     * Writes one entity per call with the INSERT OR REPLACE statement from createQuery.
     */
    private final EntityInsertionAdapter<CacheEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntity> updateAdapter;
    /**
     * Compiled once and shared, so each use must pair acquire with release.
     */
    private final SharedSQLiteStatement deleteByTypeStatement;

    public DataCacheDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CacheEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindLong(1, entity.getCacheType());
                if (entity.getHost() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getHost());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getValue());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getExtra());
                }
                statement.bindLong(6, entity.getTimestamp());
                statement.bindLong(7, entity.getExpiration());
                if (entity.getFlag() == null) {
                    statement.bindNull(8);
                } else {
                    // The boxed flag is unboxed and widened to a long; version below is handled
                    // the same way.
                    statement.bindLong(8, entity.getFlag().intValue());
                }
                if (entity.getLastModified() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLastModified());
                }
                if (entity.getVersion() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getVersion().intValue());
                }
                if (entity.getMd5() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMd5());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of
                // failing. nullif(?, 0) sends NULL for id when cacheType is 0: cacheType 0 gives
                // id NULL, and cacheType 5 gives id 5.
                return "INSERT OR REPLACE INTO `data_cache`(`id`,`dataId`,`data`,`desc`,`url`,`ctime`,`utime`,`type`,`host`,`appVersion`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Matches the row whose id equals the entity's cacheType, which is the field insert writes
        // to id.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindLong(1, entity.getCacheType());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `data_cache` WHERE `id` = ?";
            }
        };
        // Rewrites all eleven columns of the row whose id equals cacheType. Parameter 12 binds
        // cacheType again for the WHERE clause, so id is set to the value it already has. UPDATE
        // OR ABORT makes a constraint conflict abort the statement with an error.
        updateAdapter = new EntityDeletionOrUpdateAdapter<CacheEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntity entity) {
                statement.bindLong(1, entity.getCacheType());
                if (entity.getHost() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getHost());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getValue());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getExtra());
                }
                statement.bindLong(6, entity.getTimestamp());
                statement.bindLong(7, entity.getExpiration());
                if (entity.getFlag() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getFlag().intValue());
                }
                if (entity.getLastModified() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLastModified());
                }
                if (entity.getVersion() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getVersion().intValue());
                }
                if (entity.getMd5() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMd5());
                }
                statement.bindLong(12, entity.getCacheType());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `data_cache` SET `id` = ?,`dataId` = ?,`data` = ?,`desc` = ?,`url` = ?,`ctime` = ?,`utime` = ?,`type` = ?,`host` = ?,`appVersion` = ?,`other` = ? WHERE `id` = ?";
            }
        };
        // Filters on the type column, which insert fills from the entity's flag, not from
        // cacheType.
        deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM data_cache WHERE type = ?";
            }
        };
    }

    @Override
    public void insert(CacheEntity entity) {
        database.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful runs. An exception skips that
        // call, so endTransaction rolls the transaction back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByType(int type) {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed here and handed back in the finally block, after the
        // transaction has ended.
        SupportSQLiteStatement statement = deleteByTypeStatement.acquire();
        statement.bindLong(1, type);
        database.beginTransaction();
        try {
            // The count of deleted rows is ignored; a type with no rows simply deletes nothing.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByTypeStatement.release(statement);
        }
    }

    @Override
    public CacheEntity queryEntity(int type, String host) {
        // The query object is taken from Room's pool and returned by release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM data_cache WHERE type = ? and host = ?", 2);
        query.bindLong(1, type);
        // A null host binds SQL NULL. Since host = NULL is never true in SQL, the query then
        // matches no row and the method returns null.
        if (host == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, host);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        CacheEntity entity;
        try {
            // Indexes are looked up by column name, so the reads do not depend on column order in
            // SELECT *. A missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataId");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int ctimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ctime");
            int utimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "utime");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
            int otherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "other");
            entity = null;
            // Only the first matching row is read; with no match, entity stays null.
            if (cursor.moveToFirst()) {
                entity = new CacheEntity();
                // Reads mirror the insert mapping: id goes back into cacheType, dataId into host,
                // and so on.
                entity.setCacheType(cursor.getInt(idIndex));
                entity.setHost(cursor.getString(dataIdIndex));
                entity.setKey(cursor.getString(dataIndex));
                entity.setValue(cursor.getString(descIndex));
                entity.setExtra(cursor.getString(urlIndex));
                entity.setTimestamp(cursor.getLong(ctimeIndex));
                entity.setExpiration(cursor.getLong(utimeIndex));
                // type and appVersion are checked with isNull before boxing so that NULL stays
                // null. The string columns come back as null directly from getString.
                entity.setFlag(cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex)));
                entity.setLastModified(cursor.getString(hostIndex));
                entity.setVersion(cursor.isNull(appVersionIndex) ? null : Integer.valueOf(cursor.getInt(appVersionIndex)));
                entity.setMd5(cursor.getString(otherIndex));
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query
            // returned to the pool.
            cursor.close();
            query.release();
        }
        return entity;
    }
}
