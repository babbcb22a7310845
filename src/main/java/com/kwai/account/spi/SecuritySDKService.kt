package com.kwai.account.spi

/**
 * The security SDK's service, bound by NetServiceRegistrar; no caller asks it for anything yet.
 */
interface SecuritySDKService
