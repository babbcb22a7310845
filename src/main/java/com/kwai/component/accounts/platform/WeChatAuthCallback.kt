/*
 * Contract that reports a WeChat auth result as success, cancel or error.
 */
package com.kwai.component.accounts.platform

import com.tencent.mm.opensdk.modelmsg.SendAuth

interface WeChatAuthCallback {

    fun onSuccess(resp: SendAuth.Resp)

    fun onCancel()

    fun onError(errCode: Int, errStr: String?, cause: Throwable?)
}
