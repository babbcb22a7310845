/*
 * WeChat authorization failure codes with Chinese messages, raised by the local checks, timeout
 * and SDK error mapping in WeChatSSOActivity.
 */
package com.kwai.component.accounts.platform

enum class WeChatAuthErrorCode(val code: Int, val msg: String) {

  TIME_OUT(-100, "微信授权超时，请打开微信后重试"),

  APP_UNINSTALLED(-102, "未安装微信"),

  NO_SUPPORT_VERSION(-103, "不支持此微信版本"),

  CONNECTION_FAILED(-104, "连接微信失败"),

  ERROR_AUTH_DENIED(-4, "用户拒绝授权"),

  ERROR_USER_CANCEL(-2, "用户取消"),

  ERROR_WX_ACCOUNT_ERROR(-1, "帐号或密码错误，请重新登录微信"),

  ERROR_UNKNOWN(-999, "未知原因"),
}
