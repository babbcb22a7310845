package com.kwai.bigshot.serviceimpl

import com.kwai.account.spi.UmengIdProvider as UmengIdService
import com.kwai.bigshot.identity.UmengIdProvider

/**
 * The UMeng id service that AppServiceRegistrar binds; the id comes from identity.UmengIdProvider.
 */
class UMengServiceImpl : UmengIdService by UmengIdProvider()
