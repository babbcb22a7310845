/*
 * Builds the shared draft repository from the application context's EditDatabase, so callers need
 * not pass a database themselves.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.EditDatabase
import com.drarotro.application.VniApplication

object ProjectRepositoryProvider {
    fun getRepository(): ProjectRepository {
        val context = VniApplication.getAppContext()
        val database = EditDatabase.getInstance(context)
        return ProjectRepositoryImpl.getRepository(database)
    }
}
