/*
 * Invisible activity that runs a Weibo SDK authorization and relays the outcome to a listener
 * passed through CallbackRegistry. start registers the listener, puts its key, the app key,
 * redirect URL and scope in the intent, and launches the activity. onCreate rebuilds the SDK
 * client from those extras, looks up the listener and calls authorize. onActivityResult feeds
 * results back to the SDK, and every outcome notifies the listener and finishes.
 */
package com.kwai.component.accounts.platform

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.kwai.common.util.CallbackRegistry
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

/**
 * Sina WB auth activity. No display.
 */
class SinaWBAuthActivity : AppCompatActivity() {

  private var wbApi: IWBAPI? = null

  private var listener: WbAuthListener? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing extras leave wbApi unset, so the activity closes here before the non-null assertion
    // below.
    if (!registerFromIntent()) {
      finish()
      return
    }
    val cb = intent.getStringExtra("cb")
    if (cb == null) {
      finish()
      return
    }
    // A missing registry entry gives a null listener; each outcome still finishes the activity but
    // reaches nobody.
    listener = CallbackRegistry.getInstance().getCallback(cb) as WbAuthListener?
    wbApi!!.authorize(object : WbAuthListener {
      override fun onComplete(token: Oauth2AccessToken) {
        listener?.onComplete(token)
        finish()
      }

      override fun onError(error: UiError) {
        listener?.onError(error)
        finish()
      }

      override fun onCancel() {
        listener?.onCancel()
        finish()
      }
    })
  }


  private fun registerFromIntent(): Boolean {
    val appKey = intent.getStringExtra("api_key")
    if (appKey == null) {
      return false
    }
    val redirectUrl = intent.getStringExtra("redirect_url")
    if (redirectUrl == null) {
      return false
    }
    val scope = intent.getStringExtra("scope")
    if (scope == null) {
      return false
    }
    val authInfo = AuthInfo(this, appKey, redirectUrl, scope)
    wbApi = WBAPIFactory.createWBAPI(this)
    wbApi!!.registerApp(this, authInfo)
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The SDK needs the result of the screen it launched in order to complete authorize.
    wbApi?.authorizeCallback(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    super.onDestroy()
    listener = null
  }

  companion object {
    fun start(context: Activity, apiKey: String, redirectUrl: String, scope: String,
              listener: WbAuthListener) {
      val cb = CallbackRegistry.getInstance().registerCallback(listener)
      val intent = Intent(context, SinaWBAuthActivity::class.java)
      intent.putExtra("api_key", apiKey)
      intent.putExtra("redirect_url", redirectUrl)
      intent.putExtra("scope", scope)
      intent.putExtra("cb", cb)
      context.startActivity(intent)
    }
  }
}
