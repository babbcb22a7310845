/*
 * Defines the Room database that holds the Project table and hands out one shared instance per
 * process. getDatabase builds it lazily under a lock, registers DeleteReasonConverter and runs
 * queries on the application's computation executor. A creation callback fires only when the
 * database file is first made. It schedules work on that executor, which fetches the singleton,
 * runs the creation hook and posts true to readyState. Opening an existing file only logs.
 */
package com.kwai.bigshot.videoeditor.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.kwai.bigshot.videoeditor.db.dao.ProjectDao
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.modules.log.LogFacade
import com.drarotro.application.VniApplication

@Database(
    entities = [ProjectRecord::class], version = 1, exportSchema = false
)
@TypeConverters(value = [DeleteReasonConverter::class])
abstract class EditDatabase : RoomDatabase() {

    abstract fun projectDao(): ProjectDao

    /**
     * Set only from the onCreate path, so it becomes true after a fresh file is created and is not
     * posted on later opens.
     */
    private val readyState = MutableLiveData<Boolean>()

    private fun postReady() {
        // Uses postValue rather than setValue because the caller runs on an executor thread, not
        // the main thread.
        readyState.postValue(true)
    }

    companion object {
        @Volatile
        private var instance: EditDatabase? = null

        fun getDatabase(context: Context): EditDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside the lock stops two threads that race on the first call
            // from building two databases.
            return instance ?: synchronized(EditDatabase::class.java) {
                // Using applicationContext keeps the singleton from holding an Activity or other
                // short-lived context.
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): EditDatabase {
            return Room.databaseBuilder(
                context,
                EditDatabase::class.java,
                "edit_project.db"
            )
                .setQueryExecutor(VniApplication.getComponentHolder().getComputationExecutor())
                .addCallback(object : RoomDatabase.Callback() {

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        LogFacade.withTag("EditDatabase").i("onCreate ==>")
                        // create done
                        VniApplication.getComponentHolder().getComputationExecutor().execute {
                            // 数据库完全初始化，创建完毕
                            // 通知完成状态变更
                            val database = getDatabase(context)
                            // This runs on the executor rather than inside onCreate, so the hook
                            // and the readiness signal happen after onCreate has returned.
                            onCreated(context, database)
                            database.postReady()
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        LogFacade.withTag("EditDatabase").i("onOpen ==>")
                        // database is opened.
                    }
                })
                .build()
        }

        /**
         * 数据库文件创建完成，创建方法
         */
        private fun onCreated(context: Context, editDatabase: EditDatabase) {
        }
    }
}
