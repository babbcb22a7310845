/*
 * Checks the server for a newer app version, keeps the newest offer as JSON in private preferences
 * and shows a single upgrade dialog at a time. checkUpdate skips the request when the package was
 * installed or updated within the last day. Otherwise the network call runs through
 * RxSchedulers.subscribeIo and its result arrives in a BaseObserver. An offer that allows
 * upgrading is compared with the stored VersionSPModel using compareVersions and saved under one
 * key, and in checkUpdate it is also shown through showUpdateDialog; an offer that does not allow
 * upgrading deletes the stored entry.
 */
package com.kwai.bigshot.update

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.kwai.bigshot.model.CheckUpdateData
import com.kwai.bigshot.model.VersionSPModel
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.net.UpdateConfig
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.utils.AppEnvironment
import com.kwai.common.android.ApkUtils
import com.kwai.common.util.SingletonHolder
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.AppGlobals
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.toast.Toaster
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckUpdateHelper {

    /**
     * Holds the dialog currently on screen; it is set by showUpdateDialog and cleared by its
     * dismiss listener, so a showing value blocks a second dialog.
     */
    private var dialog: VersionUpdateDialog? = null

    /**
     * Bound to the global application context when the helper is built, so stored offers do not
     * depend on the Context a caller passes.
     */
    private val preferences: SharedPreferences =
        AppGlobals.getGlobalContext().getSharedPreferences("version_upgrade", Context.MODE_PRIVATE)

    fun checkUpdate(context: Context) {
        if (isUpdatedRecently()) {
            ReportLogger.logWarn(TAG, "Apk update in one day, not checkUpdate, return")
            return
        }
        // Responses with null data are dropped by the filter, so onNext does not run and the
        // stored data stays unchanged.
        RxSchedulers.subscribeIo(ApiServiceHolder.get().get(BigshotApi::class.java)
            .checkUpdate(UpdateConfig.getCheckUpdateUrl())
            .filter { it.data != null }
            .map { it.data!! }, object : BaseObserver<CheckUpdateData>() {
            override fun onNext(response: CheckUpdateData) {
                if (response.canUpgrade) {
                    val currentDate = getCurrentDate()
                    var model: VersionSPModel? = getSavedModel()
                    // A stored offer with the same or a newer version ends handling here, so the
                    // dialog appears once per new version; for example, stored 2.3.0 against
                    // server 2.3.0 compares to 0 and returns.
                    if (model != null && model.isValid()) {
                        val versionName = response.versionName
                        val versionUpdateData = model.versionUpdateData
                        if (compareVersions(versionName, versionUpdateData?.versionName) <= 0) {
                            return
                        }
                    }
                    if (model == null) {
                        model = VersionSPModel()
                    }
                    model.versionUpdateData = response
                    // Unlike saveUpdateData, this path also stamps the save date in yyyy-MM-dd
                    // form.
                    model.date = currentDate
                    val json = model.toJson()
                    ReportLogger.logWarn(TAG, "model.toJson()=$json")
                    preferences.edit().putString(KEY_VERSION_UPDATE, json).apply()
                    showUpdateDialog(context, response)
                } else {
                    clearUpdateData()
                }
            }

        })
    }

    /**
     * This variant has no one-day gate and no dialog: the listener receives the data first, then
     * saveUpdateData applies the same newer-version rule before storing.
     */
    fun checkUpdateWithCallback(context: Context, listener: OnCheckUpdateListener?) {
        RxSchedulers.subscribeIo(ApiServiceHolder.get().get(BigshotApi::class.java)
            .checkUpdate(UpdateConfig.getCheckUpdateUrl())
            .filter { it.data != null }
            .map { it.data!! }, object : BaseObserver<CheckUpdateData>() {
            override fun onNext(response: CheckUpdateData) {
                if (response.canUpgrade) {
                    listener?.onGetCheckUpdateData(response)
                    saveUpdateData(response)
                } else {
                    clearUpdateData()
                }
            }
        })
    }

    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /**
     * An empty or missing preference yields a fresh VersionSPModel instead of null.
     */
    fun getSavedModel(): VersionSPModel? {
        val json = preferences.getString(KEY_VERSION_UPDATE, "")
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, VersionSPModel::class.java)
        } else {
            VersionSPModel()
        }
    }

    fun saveUpdateData(data: CheckUpdateData?) {
        if (data != null && data.isValid) {
            var model = getSavedModel()
            if (model == null) {
                model = VersionSPModel()
            }
            // Only a valid stored model is compared; an invalid one is simply overwritten with the
            // new data.
            if (model.isValid()) {
                val versionName = data.versionName
                val versionUpdateData = model.versionUpdateData!!
                if (compareVersions(versionName, versionUpdateData.versionName) <= 0) {
                    return
                }
            }
            model.versionUpdateData = data
            preferences.edit().putString(KEY_VERSION_UPDATE, model.toJson()).apply()
        }
    }

    /**
     * Runs whenever the server reports no upgrade, so a later check has no stored version to
     * compare against.
     */
    fun clearUpdateData() {
        preferences.edit().remove(KEY_VERSION_UPDATE).apply()
    }

    fun showUpdateDialog(context: Context, data: CheckUpdateData) {
        val currentDialog = dialog
        // Returns while a dialog is still showing, so repeated checks do not stack dialogs.
        if (currentDialog != null && currentDialog.isShowing) {
            return
        }
        dialog = VersionUpdateDialog(context)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.showUpdate(data, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (data.useMarket) {
                    MarketLauncher.launchAppDetail(context, "com.kwai.hisense")
                } else {
                    val completePath = DownloadNotificationManager.instance.getCompletePath(data.versionName)
                    val file = File(completePath)
                    // A zero-length file counts as not downloaded, so an empty leftover triggers a
                    // fresh download instead of an install.
                    if (file.exists() && file.length() > 0L) {
                        ApkUtils.installApk(AppEnvironment.getContext(), completePath)
                    } else {
                        val downloadPath = DownloadNotificationManager.instance.getDownloadingPath(data.versionName)
                        DownloadNotificationManager.instance.startDownload(data.downloadUrl, downloadPath)
                        Toaster.showShortRes(R.string.downloading_background)
                    }
                }
                // Dismissal runs on every branch and fires the dismiss listener below, which frees
                // the reference.
                dialog?.dismiss()
            }
        })
        dialog?.setOnDismissListener { dialog = null }
    }

    /**
     * 安装少于一天不允许重复检查更新
     */
    private fun isUpdatedRecently(): Boolean {
        try {
            val packageManager = AppEnvironment.getContext().packageManager
            val packageInfo = packageManager.getPackageInfo(
                AppEnvironment.getContext().packageName, 0
            )
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime
            // Time elapsed since the last install or update; only lastUpdateTime decides the
            // result, while firstInstallTime is only logged.
            val deltaInPrivate = System.currentTimeMillis() - lastUpdateTime
            ReportLogger.logWarn(
                TAG, "first install time : " + firstInstallTime
                        + " last update time :" + lastUpdateTime
                        + " delta=" + deltaInPrivate
            )
            // The window runs from 0 to 86,400,000 ms inclusive. A negative delta, as when the
            // clock is behind the update time, returns false, and so does a missing package.
            if (deltaInPrivate >= 0 && deltaInPrivate <= 24 * 60 * 60 * 1000) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    interface OnCheckUpdateListener {
        fun onGetCheckUpdateData(response: CheckUpdateData)
    }

    /**
     * Compares dotted version strings segment by segment, first by segment length and then lexicographically.
     *
     * @return >0 if version1大于version2
     */
    fun compareVersions(version1: String?, version2: String?): Int {
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0
        }
        if (TextUtils.isEmpty(version1)) {
            return -1
        }
        if (TextUtils.isEmpty(version2)) {
            return 1
        }

        // For example, 1.10.0 against 1.9.5 first compares 1 with 1, then 10 (length 2) with 9
        // (length 1) and returns 1, so 1.10 counts as newer even though "10" sorts before "9" as
        // text.
        val parts1 = version1!!.split("\\.".toRegex())
        val parts2 = version2!!.split("\\.".toRegex())

        val n = Math.min(parts1.size, parts2.size)
        var diff = 0
        for (i in 0 until n) {
            diff = parts1[i].length - parts2[i].length
            if (diff != 0) {
                break
            } else {
                diff = parts1[i].compareTo(parts2[i])
                if (diff != 0) {
                    break
                }
            }
        }

        // When all shared segments match, the version with more segments is larger: 1.2 against
        // 1.2.0 returns -1. Equal-length segments compare as text, so "01" against "10" is decided
        // by character order.
        return if (diff == 0) (parts1.size - parts2.size) else diff
    }

    companion object {

        private const val TAG = "CheckUpdateHelper"
        private const val KEY_VERSION_UPDATE = "key_version_upgrade"

        /**
         * Lazily creates the one shared helper through SingletonHolder, which callers reach
         * through instance.
         */
        private val gInstance = object : SingletonHolder<CheckUpdateHelper>() {
            override fun create(): CheckUpdateHelper {
                return CheckUpdateHelper()
            }
        }

        val instance: CheckUpdateHelper
            get() = gInstance.get()
    }

}
