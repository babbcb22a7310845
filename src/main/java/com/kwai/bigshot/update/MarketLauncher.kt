/*
 * Opens an app's detail page in an app market, optionally a specific one. When that launch throws,
 * it falls back to the main screen of any app in the market category. Failures are logged at
 * verbose level rather than thrown.
 */
package com.kwai.bigshot.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kwai.common.android.utility.TextUtils
import com.kwai.report.logging.ReportLogger

object MarketLauncher {

    private var logTag = "MarketUtils"

    private val marketPackages = listOf(
            "com.tencent.android.qqdownloader",
            "com.baidu.appsearch",
            "com.xiaomi.market",
            "com.wandoujia.phoenix2",
            "com.huawei.appmarket",
            "com.taobao.appcenter",
            "com.hiapk.marketpho",
            "com.qihoo.appstore",
            "cn.goapk.market",
            "com.android.vending Google Play"
    )

    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return

            val uri = Uri.parse("market://details?id=" + appPkg)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.`package` = marketPkg
            }
            // Needed because the given context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached on any exception from the first launch, such as no app handling the market
            // URI.
            try { //没有market应用
                val it = Intent(Intent.ACTION_MAIN)
                it.addCategory(Intent.CATEGORY_APP_MARKET)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            } catch (e1: Exception) {
                ReportLogger.logVerbose(logTag, "launchAppDetail catch failed=" + e1.message
                        + " appPkg=" + appPkg
                        + " marketPkg=" + marketPkg)
            }

            // The first failure is logged even when the fallback launch succeeds.
            ReportLogger.logVerbose(logTag, "launchAppDetail catch failed=" + e.message
                    + " appPkg=" + appPkg
                    + " marketPkg=" + marketPkg)
        }

    }

    fun launchAppDetail(context: Context, appPkg: String) {
        // Delegates with an empty market package, leaving the market choice to the isEmpty check
        // in the three-argument version.
        launchAppDetail(context, appPkg, "")
    }
}
