package com.kwai.component.accounts.api.login

import com.kwai.component.accounts.api.platform.LoginPlatform

/**
 * 第三方 登录策略
 */
abstract class PlatformLoginStrategy(protected val platform: LoginPlatform,
                                     protected val passportAppId: String,
                                     isGetProfileOnLogin: Boolean): BaseLoginStrategy(isGetProfileOnLogin)
