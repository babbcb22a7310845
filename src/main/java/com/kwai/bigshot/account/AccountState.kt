/*
 * Two login states, each pairing an Int code with the Boolean posted to LiveEventBus.
 */
package com.kwai.bigshot.account

// 登录操作
enum class AccountState(val value: Int, val isLogin: Boolean) {
    LOGOUT(0, false),
    LOGIN(1, true)
}
