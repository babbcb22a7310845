package com.kwai.modules.arch.infrastructure

/**
 * A NoNetworkException is thrown when use no network or timeout
 */
class NoNetworkException(val wifiOnLy: Boolean) : Exception()
