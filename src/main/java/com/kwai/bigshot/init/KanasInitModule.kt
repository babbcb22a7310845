/*
 * Configures Kanas reporting at app create. It fills a ReportConfig with the umeng id, an OAID
 * supplier, a hidden page-info view and KanasLoggerImpl, then initializes Kanas and its "vni" log
 * file. Next it logs the Azeroth user id, the account user id and the device id, and registers
 * KanasUserTypeSupplier for common params. Both id lookups swallow exceptions, so a missing id
 * becomes an empty value instead of a failure.
 */
package com.kwai.bigshot.init

import android.app.Application
import android.text.TextUtils

import com.kuaishou.android.security.KSecurity
import com.kwai.bigshot.account.AccountManager
import com.kwai.kanas.interfaces.Supplier
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.log.LogFacade
import com.kwai.report.ReportManager
import com.kwai.report.logging.KanasInitializer
import com.kwai.report.logging.ReportConfig
import com.kwai.report.logging.ReportLogger
import com.umeng.commonsdk.UMConfigure

class KanasInitModule : InitModule() {
    /**
     * Each get calls getOAID again, so the supplier returns a real OAID once KSecurity has been
     * initialized.
     */
    private val mInnerSupplier = object : Supplier<String> {
        override fun get(): String {
            return oaid()
        }

        fun oaid(): String {
            return getOAID()
        }
    }

    override fun onCreate() {
        val config = ReportConfig()
        val umengId = getUMId(application)
        // A null umeng id is stored as an empty string in iuId.
        config.iuId = umengId ?: ""
        config.oaidSupplier = mInnerSupplier
        config.showPageInfoView = false
        config.additionalLogger = KanasLoggerImpl()
        KanasInitializer.initKanas(application, config)
        KanasInitializer.initLogFile(mApplication, "vni")
        val azeroth = Azeroth.get()
        val commonParams = azeroth.commonParams
        LogFacade.w(
            "KanasInitModule Azeroth userId = " + commonParams.userId
        )
        LogFacade.w(
            "KanasInitModule Account userId = " + AccountManager.getDelegate()
                .getUserId()
        )
        LogFacade.w(
            "KanasInitModule did = " + DeviceIDUtil.getDeviceId(
                application
            )
        )
        ReportManager.setParamsProvider(KanasUserTypeSupplier)
    }

    private fun getOAID(): String {
        var id = ""
        try {
            // Returns an empty string when KSecurity is not initialized or when getOAID throws.
            if (KSecurity.isInitialize()) {
                id = KSecurity.getOAID()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReportLogger.logInfo("KanasInitModule", "getOAID err=" + e.message)
        }
        return id
    }

    private fun getUMId(context: Application): String? {
        var umengId: String? = ""
        if (TextUtils.isEmpty(umengId)) {
            try {
                // If this throws, umengId stays an empty string. Only a null returned by
                // getUMIDString leads to a null result.
                umengId = UMConfigure.getUMIDString(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return umengId
    }
}
