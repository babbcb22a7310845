/*
 * Fixed login failure codes, zero for unknown and negatives for specific causes, each with Chinese
 * message text.
 */
package com.kwai.component.accounts.api.model

enum class LoginErrorCode(val code: Int, val msg: String) {
  //未知错误
  UNKNOWN_ERROR(0, "未知错误"),
  //网络错误
  NETWORK_ERROR(-1, "网络错误"),
  //验证码错误
  WRONG_CAPTCHA(-2, "验证码错误"),
  //用户取消登陆
  LOGIN_CANCEL(-3, "用户取消登陆"),
  //平台未安装
  PLATFORM_UNINSTALL(-4, "程序未安装"),
}
