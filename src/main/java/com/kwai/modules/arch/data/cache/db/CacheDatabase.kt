/*
 * Room database holding the single data_cache table of CacheEntity rows, reached through a
 * process-wide singleton. The companion builds that singleton once, from the application context
 * and the first caller's query executor. Every later getDatabase call returns the same instance
 * and ignores the executor it passes.
 */
package com.kwai.modules.arch.data.cache.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.kwai.module.component.log.LogFacade
import com.kwai.modules.arch.data.cache.db.dao.CacheDao
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import java.util.concurrent.Executor

@Database(
    version = 1,
    entities = [CacheEntity::class],
    exportSchema = false
)
abstract class CacheDatabase : RoomDatabase() {

    private val openState = MutableLiveData<Boolean>()

    abstract fun getCacheDao(): CacheDao

    companion object Factory {
        @Volatile
        private var instance: CacheDatabase? = null

        private fun setInstance(cacheDatabase: CacheDatabase?) {
            instance = cacheDatabase
        }

        private fun getInstance(): CacheDatabase? = instance

        fun getDatabase(
            context: Context,
            queryExecutor: Executor
        ): CacheDatabase {
            // Double-checked locking: once the database is built, the volatile read skips the
            // lock. The second read inside the lock stops two threads that both saw null from each
            // building a database.
            return getInstance() ?: synchronized(CacheDatabase::class.java) {
                getInstance() ?: context.applicationContext
                    .buildDatabase(queryExecutor)
                    .apply { setInstance(this) }
            }
        }

        /**
         * Opens the file dataCache.db with DAO queries run on the given executor. onCreate fires
         * only when that file is first made, onOpen on every open, and both are logged at error
         * level.
         */
        private fun Context.buildDatabase(
            queryExecutor: Executor
        ): CacheDatabase = Room.databaseBuilder(
            this,
            CacheDatabase::class.java,
            "dataCache.db"
        ).setQueryExecutor(queryExecutor)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    LogFacade.error("CacheDatabase", "onCreate ==>")
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    LogFacade.error("CacheDatabase", "onOpen ==>")
                }
            })
            .build()
    }
}
