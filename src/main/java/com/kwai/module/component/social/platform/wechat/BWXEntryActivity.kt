package com.kwai.module.component.social.platform.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat returns to (the manifest names it as the app's wxapi.WXEntryActivity). It
 * hands WeChat's response to whoever registered the request's transaction, then closes. Requests
 * register before they are sent: login through register (WeChatResponseListener), sharing through
 * registerCallback (WXCallback).
 */
open class BWXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        val api = WXAPIFactory.createWXAPI(this, WeChatConfig.getAppId(this), true)
        try {
            if (!api.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            Log.e(TAG, "handleIntent failed", e)
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null) {
            dispatch(resp)
        }
        finish()
    }

    private class Pending(
        val type: Int,
        val action: String?,
        val localId: String?,
        val listener: WeChatResponseListener?,
        val callback: WXCallback?
    )

    companion object {
        private const val TAG = "BWXEntryActivity"
        private val pending = HashMap<String, Pending>()

        /** Waits for the answer to transaction; the listener is dropped once it is called. */
        @JvmStatic
        fun register(transaction: String, type: Int, action: String?, localId: String?, listener: WeChatResponseListener) {
            synchronized(pending) {
                pending[transaction] = Pending(type, action, localId, listener, null)
            }
        }

        /** Waits for the answer to transaction; the callback stays until removeCallback. */
        @JvmStatic
        fun registerCallback(transaction: String, type: Int, action: String?, localId: String?, callback: WXCallback) {
            synchronized(pending) {
                pending[transaction] = Pending(type, action, localId, null, callback)
            }
        }

        /** The request was given up (e.g. timed out): a late answer finds no one. */
        @JvmStatic
        fun cancel(transaction: String?) {
            removeCallback(transaction)
        }

        @JvmStatic
        fun removeCallback(transaction: String?) {
            if (transaction == null) {
                return
            }
            synchronized(pending) {
                pending.remove(transaction)
            }
        }

        /** Hands resp to whoever waits for its transaction; answers no one waits for are dropped. */
        @JvmStatic
        fun dispatch(resp: BaseResp) {
            val transaction = resp.transaction ?: return
            val entry = synchronized(pending) {
                val found = pending[transaction]
                if (found?.listener != null) {
                    pending.remove(transaction)
                }
                found
            }
            if (entry == null) {
                Log.w(TAG, "no one waits for WeChat transaction $transaction")
                return
            }
            entry.listener?.onResponse(entry.type, entry.localId, transaction, WeChatResponse(resp))
            // WeChat answered: the result carries its response, whose errCode tells what came of it.
            entry.callback?.onResult(entry.type, transaction, resp.transaction, WXCallbackResult(true, resp))
        }
    }
}
