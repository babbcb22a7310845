package com.kwai.module.component.social.platform.wechat

/**
 * Waits for WeChat's answer to a request: action is the type it was registered with,
 * originTransaction the registered transaction, currTransaction the one WeChat answered.
 */
interface WXCallback {
    fun onResult(action: Int, originTransaction: String?, currTransaction: String?, result: WXCallbackResult)
}
