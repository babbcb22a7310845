/*
 * Installs a Retrofit init config on the shared RetrofitManager when this init module is created,
 * supplying request params, the application context and a signing strategy. The strategy is chosen
 * anew on every call to createRetrofitConfigSignature, so later calls can move from salt signing
 * to security SDK signing once the InitChecker service reports it has initialized.
 */
package com.kwai.bigshot.network.init

import android.app.Application
import android.content.Context
import com.kwai.account.spi.InitChecker
import com.kwai.bigshot.init.InitModule
import com.kwai.bigshot.network.RetrofitParams
import com.kwai.bigshot.network.signature.SaltSignature
import com.kwai.bigshot.network.signature.SecuritySdkSignature
import com.kwai.component.serviceloader.ServiceLoaderFacade
import com.kwai.module.component.log.LogFacade
import com.kwai.modules.network.RetrofitInitConfig
import com.kwai.modules.network.RetrofitManager
import com.kwai.modules.network.retrofit.RetrofitConfig

class NetworkInit : InitModule() {

    override fun onCreate() {

        RetrofitManager.getInstance().initConfig = object : RetrofitInitConfig {
            override fun createRetrofitConfigParams(): RetrofitConfig.Params {
                // A new RetrofitParams is built on every call rather than cached.
                return RetrofitParams()
            }

            // Uses the security SDK signature once that SDK is ready, otherwise falls back to the salt signature
            override fun createRetrofitConfigSignature(): RetrofitConfig.Signature? {
                // A missing InitChecker service counts the same as one that has not initialized,
                // so either case yields a SaltSignature.
                val securitySdkInit =
                    ServiceLoaderFacade.getService(InitChecker::class.java)?.hasInit() ?: false
                LogFacade.info("RetrofitConfig", "createRetrofitConfigSignature securitySdkInit=$securitySdkInit")
                return if (securitySdkInit) {
                    // Each call returns a new instance, so state set on one signature, such as a
                    // salt, does not carry over to the next request.
                    SecuritySdkSignature()
                } else {
                    SaltSignature()
                }
            }

            override fun getContext(): Context {
                return mApplication
            }

        }
    }

}
