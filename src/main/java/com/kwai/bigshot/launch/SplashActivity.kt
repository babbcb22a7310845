/*
 * Launch screen that routes through PermissionFragment while the privacy agreement or the
 * phone-state request is still pending, and otherwise goes straight to startSplash. A non-root
 * instance finishes at once, so a relaunch does not stack a second splash. startSplash seeds
 * stored splash data from a bundled asset when the app version changes, then shows the saved
 * splash in SplashAdFragment or opens MainActivity and finishes.
 */
package com.kwai.bigshot.launch

import android.Manifest
import android.os.Bundle
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.coldstart.ColdStartReportHelper
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.model.SplashData
import com.kwai.bigshot.model.SplashImageInfo
import com.kwai.bigshot.prefs.AppPreferences as SharedPreferencesDataRepos
import com.kwai.common.android.SystemUtils
import com.kwai.common.json.JsonUtils2 as JsonUtils
import com.drarotro.R
import com.drarotro.utils.NetworkUtils as NetworkUtil
import java.text.SimpleDateFormat

class SplashActivity : BaseActivity(), PermissionFragment.Callback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        if (SplashPreferences.getInstance().hasRequestedPhoneState() && SharedPreferencesDataRepos.getInstance().isPrivacyAgreed) {
            startSplash()
            ColdStartReportHelper.recordLaunchPageBeginTime()
            ColdStartReportHelper.reportColdLaunch()
        } else {
            val permissions = ArrayList<String>()
            // When phone state was requested before but privacy was not agreed, the list is empty,
            // so the fragment only shows the privacy dialog and then reports granted.
            if (!SplashPreferences.getInstance().hasRequestedPhoneState()) permissions.add(Manifest.permission.READ_PHONE_STATE)
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, PermissionFragment.newInstance(permissions), "permission")
                .commitAllowingStateLoss()
            ColdStartReportHelper.recordLaunchPageBeginTime()
            ColdStartReportHelper.reportColdLaunch()
        }
    }

    override fun onBackPressed() {

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_alpha_invoke, 0)
    }

    override fun isNotchEnabled(): Boolean {
        return true
    }

    /**
     * Marks the request as done even if phone state itself was refused, so the next launch with
     * privacy agreed skips the fragment.
     */
    override fun onPermissionsGranted() {
        SplashPreferences.getInstance().setPhoneStateRequested(true)
        startSplash()
    }

    override fun onPermissionsDenied() {
    }

    private fun startSplash() {
        if (hasSplashAsset()) {
            // Seeding runs once per app version because the stored version name is updated below;
            // lastShowTime is reset to 0 along with it.
            if (SystemUtils.getVersionName(this) != SplashPreferences.getInstance().internalVersionName) {
                val splashImageInfo = SplashImageInfo()
                splashImageInfo.url = "file:///android_asset/splash/splash.webp"
                val splashInfoList = mutableListOf<SplashImageInfo>()
                splashInfoList.add(splashImageInfo)
                @Suppress("DEPRECATION") val splashData =
                    SplashData(1,
                        0,
                        splashInfoList,
                        null,
                        43200000,
                        5000,
                        "",
                        SystemUtils.getVersionName(this),
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2021-01-15 00:00:00")
                            .time,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2021-10-30 00:00:00")
                            .time)
                val data = JsonUtils.toJson(splashData)
                SplashPreferences.getInstance().setSplashData(data)
                SplashPreferences.getInstance().internalVersionName = SystemUtils.getVersionName(this)
                SplashPreferences.getInstance().lastShowTime = 0
            }
        }

        if (NetworkUtil.isNetworkAvailable(this)) {
            SplashHelper.requestSplashData()
        }
        // 使用之前保存的闪屏数据
        val data = SplashHelper.getSplashData()
        // Showing the splash records the show time and reports its fsId; without usable media the
        // user goes straight to MainActivity.
        if (data != null && SplashHelper.hasSplashMedia(data)) {
            showAdFragment(data = data)
            SplashPreferences.getInstance().lastShowTime = System.currentTimeMillis()
            SplashHelper.requestSplashReport(data.fsId)
        } else {
            MainActivity.launch(this@SplashActivity)
            finish()
        }
    }

    private fun hasSplashAsset(): Boolean {
        // A missing asset folder yields false, so no seeding happens.
        val list: Array<String> = assets.list("splash") ?: return false
        return list.contains("splash.webp")
    }

    private fun showAdFragment(data: SplashData) {
        supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, SplashAdFragment.createFragment(data), "ad")
            .commitAllowingStateLoss()
    }
}
