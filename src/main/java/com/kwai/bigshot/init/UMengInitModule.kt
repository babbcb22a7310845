/*
 * Sets up the UMeng SDK at startup, with logging switched by isDebug, the channel read by
 * ChannelReader, and the phone device type.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.channel.ChannelReader
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟初始化
 */
class UMengInitModule : InitModule() {
    override fun onCreate() {
        UMConfigure.setLogEnabled(isDebug)
        val channel = ChannelReader.getChannel(application)
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY"
                , channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
