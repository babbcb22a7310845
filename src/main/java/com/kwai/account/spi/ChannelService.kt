package com.kwai.account.spi

import android.content.Context

/**
 * The release channel the app was shipped through; AppServiceRegistrar binds the app's provider.
 */
interface ChannelService {

    fun getChannel(context: Context): String
}
