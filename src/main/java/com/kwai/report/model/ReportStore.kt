/*
 * Keeps the current session's ids, page, camera settings and adjustment parameters in one lazily
 * created shared instance. Material apply data is keyed by Context in a WeakHashMap, so an entry
 * can disappear once its Context is no longer strongly referenced elsewhere.
 */
package com.kwai.report.model

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.kwai.report.model.material.MaterialApplyInfo
import java.util.WeakHashMap

class ReportStore {

    companion object {
        private val instanceLazy = lazy { ReportStore() }

        val instance by instanceLazy
    }

    private var sharedPrefs: SharedPreferences? = null

    // 当前的sessionId
    var sessionId = ""

    // 当前会话素材id
    var materialId = ""

    // 当前会话特效id
    var effectId = ""

    // 当前会话人脸id
    var faceId = ""

    // 当前会话的页面
    var pageId = ""

    // 当前会话的相机设置
    var cameraSetting = CameraSetting()

    // 记录素材应用数据
    var materialApplyInfos = WeakHashMap<Context, MaterialApplyInfo>()

    // 记录调节参数
    var adjustParams = AdjustParams()
    // 记录备用丢失上报的调节参数
    var adjustParamsBackup = AdjustParams()

    // 丢失上报取值的key
    var pendingKeys: List<String> = arrayListOf()

    var version = 1

    /**
     * 上次上报的时间
     */
    var lastReportTime: String = ""

    private fun loadAdjustParams() {
        val json = sharedPrefs?.getString("adjust_params", "")
        // A null preference store or an absent key yields null or empty JSON, which leaves
        // adjustParams unchanged.
        if (!TextUtils.isEmpty(json)) {
            adjustParams = Gson().fromJson(json, AdjustParams::class.java)
        }
    }

    private fun saveAdjustParams(adjustParams: AdjustParams) {
        // Nothing is written when sharedPrefs is null.
        sharedPrefs?.edit()?.putString("adjust_params", Gson().toJson(adjustParams))?.apply()
    }

}
