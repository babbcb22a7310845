package com.kuaishou.krn.debug.server

import android.content.Context
import com.facebook.react.c.d

class DebugServerHelper(private val mContext: Context) {

    private val helper = d(mContext)

    // An empty string means the stored server is the default host
    fun getDebugServer(): String {
        return helper.a().let {
            if (it == com.facebook.react.modules.systeminfo.a_2.a(mContext)) "" else it
        }
    }

    /**
     * getDebugServer compares against the default host, so storing that host reads back as empty.
     */
    fun setDebugServer(debugServer: String) {
        helper.a(debugServer)
    }
}
