/*
 * Binds the material repository to the global app context and keys its database by the logged-in
 * user id, falling back to "anonymous" when there is none.
 */
package com.kwai.bigshot.materialcenter

import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.material.db.repository.MaterialRepository
import com.kwai.modules.AppGlobals

object MaterialCenterStore : MaterialRepository(AppGlobals.getGlobalContext()) {
    override fun getUserId2(): String {
        return AccountManager.getInstance().getUserId() ?: "anonymous"
    }
}
