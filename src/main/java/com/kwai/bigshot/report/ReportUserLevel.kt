/*
 * Classifies the current account for reporting: guest when logged out, otherwise vip or common by
 * the delegate's VIP flag.
 */
package com.kwai.bigshot.report

import com.kwai.bigshot.account.AccountManager

/**
 * 上报用户等级 guest:游客 common:普通登录用户 vip:已购用户
 */
object ReportUserLevel {

    // guest、common、vip
    fun getUserType(): String {
        // 未登录为游客
        if (!AccountManager.getDelegate().isLogin()) {
            return "guest"
        }
        // 登录vip为vip
        // 登录非vip为普通用户
        return if (AccountManager.getDelegate().isVIP()) {
            "vip"
        } else {
            "common"
        }
    }

}
