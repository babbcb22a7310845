/*
 * Invisible activity that runs WeChat SDK login and reports to a WeChatAuthCallback found in
 * CallbackRegistry by the cb extra. onCreate resolves the listener and launches the request, which
 * checks installation, API level and registration, then registers authCallback with
 * BWXEntryActivity under a time-based transaction id and sends it. Responses, a five-second resume
 * timeout and precondition failures all end in a report helper that notifies and finishes.
 */
package com.kwai.component.accounts.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.kwai.common.util.CallbackRegistry
import com.kwai.module.component.social.platform.wechat.BWXEntryActivity
import com.kwai.module.component.social.platform.wechat.WeChatConfig
import com.kwai.module.component.social.platform.wechat.WeChatResponse
import com.kwai.module.component.social.platform.wechat.WeChatResponseListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * WeChat Authed activity. No display.
 */
class WeChatSSOActivity : Activity() {

  private var timeoutTimer: Disposable? = null
  private var transactionId: String? = null
  private var listener: WeChatAuthCallback? = null
  /**
   * Cleared when a response arrives; onResume and onTimeout act only while it is true.
   */
  private var waiting = false

  /**
   * errCode 0 with a SendAuth.Resp is success; denial and user cancel both count as cancel,
   * ERR_COMM becomes the account error, other codes pass through raw.
   */
  private val authCallback = object : WeChatResponseListener {
    override fun onResponse(type: Int, localId: String?, id: String?, result: WeChatResponse) {
      waiting = false
      if (result.resp is SendAuth.Resp) {
        if (result.errCode == 0) {
          reportResp(result.resp as SendAuth.Resp)
        } else {
          Log.e("Login", "WeChat auth error " + result.errCode)
          when (result.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL ->
              reportUserCancel()
            BaseResp.ErrCode.ERR_COMM ->
              reportError(WeChatAuthErrorCode.ERROR_WX_ACCOUNT_ERROR)

            else -> finishWithFailure(result.errCode, result.errStr, null)
          }
        }
      } else {
        reportError(WeChatAuthErrorCode.ERROR_UNKNOWN)
      }
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val cb = intent.getStringExtra("cb")
    if (cb == null) {
      finish()
      return
    }
    listener = CallbackRegistry.getInstance().getCallback(cb) as WeChatAuthCallback?
    launchWeChatAuth()
  }

  override fun onResume() {
    super.onResume()
    // Timeout 5 seconds
    if (waiting) {
      // The subscription is kept so onPause can dispose it, stopping the timeout while the
      // activity is in the background.
      timeoutTimer = Observable.timer(5000, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Long> {
        override fun accept(t: Long?) {
          onTimeout(t)
        }
      })
    }
  }

  /**
   * Cancels the registration for the pending transaction if one was sent, then reports TIME_OUT
   * and finishes.
   */
  private fun onTimeout(t: Long?) {
    if (waiting) {
      val transId = transactionId
      if (transId != null) {
        BWXEntryActivity.cancel(transId)
      }
      reportError(WeChatAuthErrorCode.TIME_OUT)
    }
  }

  override fun onPause() {
    super.onPause()
    if (timeoutTimer != null) {
      if (!timeoutTimer!!.isDisposed) {
        timeoutTimer!!.dispose()
      }
    }
  }

  private fun launchWeChatAuth() {
    runOnUiThread(object : Runnable {
      override fun run() {
        if (isFinishing) {
          return
        }
        val appId = WeChatConfig.getAppId(this@WeChatSSOActivity)
        val wxApi = WXAPIFactory.createWXAPI(applicationContext, appId,
            true)
        if (!wxApi.isWXAppInstalled) {
          reportError(WeChatAuthErrorCode.APP_UNINSTALLED)
          return
        }
        // An installed WeChat whose reported API level is below this threshold is rejected as
        // unsupported.
        if (wxApi.wxAppSupportAPI < 0x22000001) {
          reportError(WeChatAuthErrorCode.NO_SUPPORT_VERSION)
          return
        }
        if (!wxApi.registerApp(appId)) {
          reportError(WeChatAuthErrorCode.CONNECTION_FAILED)
          return
        }
        val r = SendAuth.Req()
        // Current time in milliseconds serves as the transaction id linking the request, the
        // callback registration and the timeout cancel.
        r.transaction = System.currentTimeMillis().toString()
        r.scope = "snsapi_userinfo"
        r.state = "vbb_wx_login"
        BWXEntryActivity.register(r.transaction, 0, "login", null, authCallback)
        wxApi.sendReq(r)
        // Stored only after sending, so a timeout before this point finds no id to cancel.
        setTransactionId(r.transaction)
      }
    })
  }

  private fun setTransactionId(id: String) {
    this.transactionId = id
  }

  /**
   * Each report helper notifies the listener if present, then finishes.
   */
  private fun finishWithFailure(code: Int, message: String?, e: Throwable?) {
    listener?.onError(code, message, e)
    finish()
  }

  private fun reportError(error: WeChatAuthErrorCode) {
    listener?.onError(error.code, error.msg, null)
    finish()
  }

  private fun reportUserCancel() {
    listener?.onCancel()
    finish()
  }

  private fun reportResp(resp: SendAuth.Resp) {
    listener?.onSuccess(resp)
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
    listener = null
  }

  companion object {
    /**
     * The listener stays in CallbackRegistry; the intent carries only the key returned for it.
     */
    fun start(context: Context, listener: WeChatAuthCallback) {
      val cb = CallbackRegistry.getInstance().registerCallback(listener)
      val intent = Intent(context, WeChatSSOActivity::class.java)
      intent.putExtra("cb", cb)
      context.startActivity(intent)
    }
  }
}
