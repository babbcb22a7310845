package com.kwai.module.component.social.platform.wechat

/**
 * Waits for WeChat's answer to the request registered under id (its transaction); type and localId
 * are what the request was registered with.
 */
interface WeChatResponseListener {
    fun onResponse(type: Int, localId: String?, id: String?, result: WeChatResponse)
}
