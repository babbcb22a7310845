/*
 * Exposes login and VIP status to JavaScript under the module name "Account", both as callback
 * queries and as "AccountStatus" events. Both paths read the current AccountManager delegate, and
 * a missing delegate counts as logged out and non-VIP. The login observer is registered in
 * initialize and removed in onCatalystInstanceDestroy, and each step is posted to the main looper
 * so that it runs on the main thread whatever thread the bridge calls from.
 */
package com.kwai.bigshot.krn.module

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.kuaishou.krn.base.KrnBridge
import com.kwai.bigshot.account.AccountDelegate
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState

class AccountModule(reactContext: ReactApplicationContext) :  KrnBridge(reactContext) {

    companion object {
        private const val TAG: String = "AccountModule"
    }

    override fun initialize() {
        super.initialize()
        Handler(Looper.getMainLooper()).post {
            AccountManager.getInstance().observeLoginForever(loginObserver)
        }
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        Handler(Looper.getMainLooper()).post {
            AccountManager.getInstance().removeLoginObserver(loginObserver)
        }
    }

    @ReactMethod
    fun isLoggedIn(callback: Callback) {
        callback.invoke(isLoggedIn())
    }

    @ReactMethod
    fun isVip(callback: Callback) {
        callback.invoke(isVip())
    }

    /**
     * These private overloads share the public method names but take no callback, so the bridge
     * methods and the observer read status the same way.
     */
    private fun isLoggedIn(): Boolean {
        val delegate: AccountDelegate? = AccountManager.getInstance().delegate
        return delegate?.isLogin() ?: false
    }

    private fun isVip(): Boolean {
        val delegate: AccountDelegate? = AccountManager.getInstance().delegate
        return delegate?.isVIP() ?: false
    }

    /**
     * The observer ignores the state it receives and re-reads both flags from the delegate, so
     * every change pushes a full {isLoggedIn, isVip} snapshot.
     */
    private val loginObserver = object : Observer<AccountState> {
        override fun onChanged(state: AccountState?) {
            emitAccountStatus(state)
        }

        private fun emitAccountStatus(state: AccountState?) {
            val emitter = reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            val map = WritableNativeMap()
            map.putBoolean("isLoggedIn", isLoggedIn())
            map.putBoolean("isVip", isVip())
            emitter.emit("AccountStatus", map)
        }
    }

    override fun getName(): String {
        return "Account"
    }
}
