/*
 * Sets the global channel and token to fixed product values on creation, then logs both as read
 * back from AppGlobals.
 */
package com.kwai.bigshot.init

import android.util.Log
import com.kwai.modules.AppGlobals

class ProductConfigInitModule : InitModule() {

    override fun onCreate() {
        //init product info
        AppGlobals.setChannel("vni")
        AppGlobals.setToken("vni")
        Log.w("PRODUCT_CONFIG_INIT", "init onCreate kpn:" + AppGlobals.getChannel() + " productName:" + AppGlobals.getToken())
    }
}
