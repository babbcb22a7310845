package com.kwai.module.component.social.platform.wechat

import com.tencent.mm.opensdk.modelbase.BaseResp

/** WeChat's answer to one request, as BWXEntryActivity hands it to a WeChatResponseListener. */
class WeChatResponse(val resp: BaseResp) {
    val errCode: Int
        get() = resp.errCode
    val errStr: String?
        get() = resp.errStr
}
