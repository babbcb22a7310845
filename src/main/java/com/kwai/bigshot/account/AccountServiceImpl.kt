package com.kwai.bigshot.account

import com.kwai.account.spi.UserTokenProvider

/**
 * The token provider that AccountServiceRegistrar binds; values come from AccountProvider.
 */
class AccountServiceImpl : UserTokenProvider by AccountProvider()
