/*
 * Treats initialization as done once the app name from AppGlobals is non-empty. getGlobalId
 * returns that same name.
 */
package com.kwai.bigshot.identity

import com.kwai.account.spi.InitChecker
import com.kwai.common.lang.StringUtils
import com.kwai.modules.AppGlobals

class GlobalIdProvider : InitChecker {
    override fun hasInit(): Boolean {
        return StringUtils.isNotEmpty(getGlobalId())
    }

    fun getGlobalId(): String? {
        return AppGlobals.getAppName()
    }
}
