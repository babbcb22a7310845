/*
 * Room database of MaterialEntity rows exposing a MaterialDao, with one instance per account id
 * held in a static concurrent map. getDatabase uses double-checked locking, so concurrent callers
 * for the same id share the single instance stored under that id.
 */
package com.kwai.bigshot.material.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.kwai.bigshot.material.db.dao.MaterialDao
import com.kwai.bigshot.material.db.entity.MaterialEntity
import java.util.concurrent.ConcurrentHashMap

@Database(entities = [MaterialEntity::class], version = 1, exportSchema = false)
abstract class MaterialDatabase : RoomDatabase()
{
    companion object Factory
    {
        // one database per account id, built once and cached
        private val databases = ConcurrentHashMap<String, MaterialDatabase>()
        fun getDatabase(
            accountId: String,
            context: Context
        ): MaterialDatabase
        {
            var shotDatabase = databases[accountId]
            if (null == shotDatabase)
            {
                // The lock is the companion object, and the map is read again inside it because
                // another thread may have built the database between the first read and the lock.
                synchronized(this)
                {
                    shotDatabase = databases[accountId]
                    if (null == shotDatabase)
                    {
                        shotDatabase = buildDatabase(accountId, context);
                        databases[accountId] = shotDatabase!!;
                    }
                }
            }
            return shotDatabase!!;
        }

        private fun buildDatabase(
            name: String,
            context: Context
        ): MaterialDatabase
        {
            // The application context is passed to Room, so a cached instance does not keep the
            // caller's context alive. Each file is named "<accountId>.db", so id "42" opens
            // "42.db".
            return Room
                .databaseBuilder(
                    context.applicationContext,
                    MaterialDatabase::class.java,
                    "$name.db"
                )
                .build()
        }
    }

    abstract fun materialDao(): MaterialDao
}
