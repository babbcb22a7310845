package com.kwai.bigshot.serviceimpl

import com.kwai.account.spi.SecuritySDKService

/**
 * The security SDK service that NetServiceRegistrar binds; the SDK itself is started by SecurityInitModule.
 */
class SecuritySDKServiceImpl : SecuritySDKService
