/*
 * Account startup hook: onCreate builds the AccountManager singleton, which loads the saved
 * record, and because needAsyncInit returns true, asyncOnCreate then starts LoginManager with the
 * application.
 */
package com.kwai.bigshot.account

import android.util.Log
import com.kwai.bigshot.init.InitModule

class AccountInitModule : InitModule() {
    override fun onCreate() {
        Log.w("AccountInitModule", "onCreate")
        AccountManager.getInstance()
    }

    override fun asyncOnCreate() {
        Log.w("AccountInitModule", "asyncOnCreate")
        LoginManager.getInstance().startWithConfig(mApplication)
    }

    override fun needAsyncInit(): Boolean {
        return true
    }
}
