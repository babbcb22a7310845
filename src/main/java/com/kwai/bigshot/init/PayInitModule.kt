/*
 * Builds a PayInitConfig with a debug host, PayRetrofitConfigImpl, AzerothConfig common params and
 * logging turned off, then initializes PayManager with it. Debug mode is then enabled only when
 * the API type is SANDBOX.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.ApiType
import com.kwai.bigshot.init.azeroth.AzerothConfig
import com.kwai.bigshot.net.NetworkConfig
import com.velbeno.gateway.pay.api.PayInitConfig
import com.velbeno.gateway.pay.api.PayManager

class PayInitModule : InitModule() {

    override fun onCreate() {
        val payInitConfig = PayInitConfig.newBuilder()
            .setDebugHostUrl("staging-gateway.example")
            .setRetrofitConfig(PayRetrofitConfigImpl())
            .setCommonParams(AzerothConfig())
            .setEnableLogger(false)
            .build()

        PayManager.getInstance().initPay(payInitConfig)
        val payManager = PayManager.getInstance()
        // The API type is read once here at create, after initPay.
        payManager.setDebug(NetworkConfig.getApiType() == ApiType.SANDBOX)
    }
}
