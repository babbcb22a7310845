/*
 * Hands Azeroth its init config. Common parameters come from a fresh AzerothConfig, and the
 * network config wraps an ApiParams that carries two URL parameter providers, one adding the SoC
 * name and one adding hardware fields. Both getCommonParams and getNetworkConfig build new objects
 * on each call, so nothing is shared between calls.
 */
package com.kwai.bigshot.init.azeroth

import com.kwai.middleware.azeroth.configs.CommonParams
import com.kwai.middleware.azeroth.configs.InitConfig
import com.kwai.middleware.azeroth.network.NetworkConfig
import com.kwai.middleware.azeroth.network.UrlParamsProvider
import com.kwai.middleware.azeroth.network.ApiParams
import com.kwai.modules.log.LogFacade
import com.kwai.video.clipkit.hardware.HardwareUtils
import com.kwai.video.ksvodplayerkit.Utils.VodPlayerUtils
import aegon.chrome.base.ContextUtils

class AzerothConfigProvider : InitConfig {
    override fun getCommonParams(): CommonParams {
        return AzerothConfig()
    }

    override fun getNetworkConfig(): NetworkConfig {
        val apiParams = ApiParams()
        // Providers are added in this order: socName first, then the hardware map.
        apiParams.addApiParams(SocNameUrlParams())
        apiParams.addApiParams(HardwareUrlParams())
        return ApiParamsHolder(apiParams)
    }

    override fun getTimeout(): Long {
        return super.getTimeout()
    }

    class ApiParamsHolder(private val apiParams: ApiParams) : NetworkConfig {
        override fun getApiParams(): ApiParams {
            return apiParams
        }
    }

    class SocNameUrlParams : UrlParamsProvider {
        override fun getUrlParams(): Map<String, String> {
            val map = super.getUrlParams()
            // Stays empty if the lookup throws, so the socName key is still put into the returned
            // map.
            var socName = ""
            try {
                socName = VodPlayerUtils.getSocName(ContextUtils.getApplicationContext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogFacade.d("AzerothInitParams socName:$socName")
            map["socName"] = socName
            return map
        }
    }

    class HardwareUrlParams : UrlParamsProvider {
        override fun getUrlParams(): Map<String, String> {
            return HardwareUtils.getAzerothRequestParam()
        }
    }
}
