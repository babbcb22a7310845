/*
 * Gives callers the shared ProjectStore, built on the application-context EditDatabase singleton.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.EditDatabase
import com.drarotro.application.VniApplication

object ProjectStoreProvider {
    fun getStore(): ProjectStore {
        return ProjectStoreImpl.getStore(EditDatabase.getDatabase(VniApplication.getAppContext()))
    }
}
