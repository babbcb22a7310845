/*
 * Base class for the init modules. It exposes SimpleAppInit's mApplication and mIsDebug as
 * read-only properties.
 */
package com.kwai.bigshot.init

import android.app.Application

import com.sankuai.erp.component.appinit.api.SimpleAppInit

abstract class InitModule : SimpleAppInit() {
    protected val application: Application
        get() = mApplication
    protected val isDebug: Boolean
        get() = mIsDebug
}
