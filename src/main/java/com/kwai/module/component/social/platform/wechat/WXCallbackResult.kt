package com.kwai.module.component.social.platform.wechat

/** What a WXCallback gets: whether WeChat answered, and its response (a BaseResp) as data. */
class WXCallbackResult(val isSuccess: Boolean, val data: Any?)
