/*
 * Decides whether the server-configured dialog should appear, and shows it. needPopObservable
 * fetches the config with a 5 second timeout and caches valid data in commonDialogData. needPop
 * then applies first-launch, splash, time-window, id, count and interval rules against a JSON
 * record kept in preferences. showDialog displays the dialog and updates that record, which holds
 * the shown id, the last show time and the show count. The record is cleared when the server id
 * changes or when the server returns no data.
 */
package com.kwai.bigshot.home.mainDialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.kwai.bigshot.holder.ValueHolder
import com.kwai.bigshot.init.InstallVCModule
import com.kwai.bigshot.launch.SplashAdFragment
import com.kwai.bigshot.model.CommonDialogData
import com.kwai.bigshot.model.CurrentDialogData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.prefs.AppPreferences as SharedPreferencesDataRepos
import com.kwai.report.logging.ReportLogger
import com.drarotro.videostudio.view.dialog.VniDialog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MainDialogPresenter(private val fragment: Fragment) : DialogTask {

    companion object {
        const val TAG = "CommonDialog"
    }

    /**
     * Set only by the async check; it stays null until a valid response arrives, and while null,
     * needPop returns false.
     */
    private var commonDialogData: CommonDialogData? = null

    private val gson = Gson()

    override fun needPopObservable(): Observable<Boolean> {
        val api = ApiServiceHolder.get().get(BigshotApi::class.java)
        // A non-zero status gives false. Missing data clears the local record and gives false.
        // Otherwise the data is cached and true is emitted. A timeout or any other error becomes
        // false through PopErrorHandler.
        return api.getPopupTransport()
                .timeout(5, TimeUnit.SECONDS)
                .map { it ->
                    (if (it.status != 0) {
                        ReportLogger.logInfo(TAG, "invalid MainDialogConfig status")
                        false
                    } else if (it.data == null) {
                        ReportLogger.logInfo(TAG, "invalid MainDialogConfig data, need clear local data")
                        // readCurrentDialogData treats an empty string as no record, so counting
                        // starts afresh when data comes back.
                        SharedPreferencesDataRepos.getInstance().setCurrentMainDialog("")
                        false
                    } else {
                        ReportLogger.logInfo(TAG, "valid MainDialogConfig data and status, onNext data = ${ValueHolder(it.data).value}")
                        commonDialogData = it.data
                        (it.data != null)
                    })
                }
                .onErrorReturn(PopErrorHandler)
    }

    /**
     * 判断是否需要弹对话框
     *
     *  - 1.当dialog data对象不为空时
     *      - 1.1 如果当前版本为安装后首次启动，不响应需要显示的状态
     *      - 1.2 如果闪屏广告正在显示且dialog为独占（exclusive），则不展示
     *      - 1.3 当前时间如果未在接口返回的 开始时间与结束时间 内（闭区间）则不展示
     *      - 1.4 对比本地存储的dialog ID和接口返回的dialog ID，如果不一样
     *          - 1.4.1 清空本地数据，后续更新本地数据
     *          - 1.4.2 ID不一样，可以直接不读取本地弹框次数相关数据，直接展示
     *      - 1.5 上述对比是否继续判断 弹窗次数 和 弹窗间隔时间
     *          - 1.5.1 对比 可弹窗次数，接口返回值与本地存储值
     *          - 1.5.2 对比 弹窗间隔时间 与接口和本地存储对比映入
     *
     *  @return true-弹出对话框，false-不弹框
     */
    override fun needPop(): Boolean {
        ReportLogger.logInfo(TAG, "needPopSync start")
        val tmpCommonDialogData = commonDialogData ?: return false

        if (InstallVCModule.getInstallVersion() == 0 && tmpCommonDialogData.firstStart == true) {
            ReportLogger.logInfo(TAG, "is first start, tmpCommonDialogData.firstStart == true")
            return false
        }

        if (SplashAdFragment.isSplashShown() && tmpCommonDialogData.exclusive == true) {
            ReportLogger.logInfo(TAG, "splashAdShow, tmpCommonDialogData.exclusive == true")
            return false
        }

        // Both bounds are inclusive. A missing startTime counts as 0, which is always already
        // started, and a missing endTime also counts as 0, which puts any current time past the
        // end.
        if (tmpCommonDialogData.startTime ?: 0L > System.currentTimeMillis()
                || tmpCommonDialogData.endTime ?: 0L < System.currentTimeMillis()) {
            ReportLogger.logInfo(TAG, "current time is not in start and end time")
            return false
        }

        val currentDialogData = readCurrentDialogData()
        // With no stored record, this id has not been shown yet, so control falls through to true.
        if (null != currentDialogData) {
            // id发生变化，重置数据
            return if (tmpCommonDialogData.id ?: 0 != currentDialogData.currentPopId) {
                saveCurrentDialogData(null)
                ReportLogger.logInfo(TAG, "net id != local id, clear local data, and show new dialog")
                true
            } else {
                // id正常，检查弹窗数量和间隔时间
                var result = false
                // Example: limitTimes 3, popupTimes 2, interval 3600000 and a last show two hours
                // ago gives 3 > 2 and 7200000 > 3600000, so the result is true. popupTimes 3, or a
                // last show 30 minutes ago, gives false. abs also counts a stored time later than
                // now by its distance.
                if (tmpCommonDialogData.id ?: 0 == currentDialogData.currentPopId) {
                    // 弹框次数未达上限
                    if (tmpCommonDialogData.limitTimes ?: 0 > currentDialogData.popupTimes) {
                        // 超过间隔时间
                        if (Math.abs(System.currentTimeMillis() - currentDialogData.lastPopupTime) > tmpCommonDialogData.interval ?: 0L) {
                            result = true
                        }
                    }
                    ReportLogger.logInfo(TAG, "limitTime and interval time, is need pop = $result")
                }
                result
            }
        }

        return true
    }

    override fun showDialog() {
        ReportLogger.logInfo(TAG, "showDialog")
        // Without an attached context nothing is shown and the record is left unchanged.
        val context = fragment.context ?: return
        val vniDialog = VniDialog(context)
        vniDialog.setListener(object : VniDialog.VniDialogListener {
            override fun onSure() {
                // Opens the scheme with ACTION_VIEW; if no app can handle it, the failure is only
                // logged.
                if (commonDialogData?.confirmSuite?.scheme != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(commonDialogData?.confirmSuite?.scheme)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ReportLogger.logInfo(TAG, "no activity to handle confirm scheme")
                    }
                }
                // Acts on the record saved below when the dialog was shown. Long.MAX_VALUE makes
                // limitTimes > popupTimes false for this id until the id changes.
                if (commonDialogData?.confirmSuite?.willNotPopupAgain == true) {
                    val currentData = readCurrentDialogData()
                    currentData?.popupTimes = Long.MAX_VALUE // 设为最大值，不再弹出
                    saveCurrentDialogData(currentData)
                }
            }

            override fun onCancel() {
            }
        })
        vniDialog.show()

        vniDialog.updateContent(
                commonDialogData?.title,
                commonDialogData?.content,
                commonDialogData?.confirmSuite?.title,
                commonDialogData?.cancelTitle
        )

        // Runs right after show and before any button tap, so onSure sees this record. A new
        // record starts at count 1; an existing one gets its count raised by 1 and its time set to
        // now.
        val data = readCurrentDialogData()
        if (null == data) {
            saveCurrentDialogData(CurrentDialogData(commonDialogData?.id ?: 0, System.currentTimeMillis(), 1L))
        } else {
            data.lastPopupTime = System.currentTimeMillis()
            data.popupTimes += 1L
            saveCurrentDialogData(data)
        }
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onDestroy() {
        // do nothing
    }

    override fun onPause() {
        // do nothing
    }

    /**
     * Returns null for a missing or empty stored string, which needPop reads as never shown.
     */
    private fun readCurrentDialogData(): CurrentDialogData? {
        val currentMainDialog = SharedPreferencesDataRepos.getInstance().getCurrentMainDialog()
        if (currentMainDialog.isNullOrEmpty()) {
            return null
        }
        return gson.fromJson(currentMainDialog, CurrentDialogData::class.java)
    }

    private fun saveCurrentDialogData(data: CurrentDialogData?) {
        val value = if (null == data) "" else gson.toJson(data)
        SharedPreferencesDataRepos.getInstance().setCurrentMainDialog(value)
    }
}
