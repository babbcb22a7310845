/*
 * Supplies the channel for the account service by passing each request to ChannelReader with the
 * given context.
 */
package com.kwai.bigshot.channel

import android.content.Context
import com.kwai.account.spi.ChannelService

class ReleaseChannelProvider : ChannelService {
    override fun getChannel(context: Context): String {
        return ChannelReader.getChannel(context);
    }
}
