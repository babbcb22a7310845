/*
 * Base for stats reports that Gson serializes under the names given in SerializedName. Two
 * constructors fill the same fields: one takes a KrnBundleInfo that may be null and falls back to
 * defaults, and the other takes a BundleMeta for a bundle that is still downloading. The result
 * flag starts from whether an error was given, and setResult can change it before toJson.
 */
package com.kuaishou.krn.stats

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.context.KrnBundleInfo
import com.kuaishou.krn.load.JsRuntimeState
import com.kuaishou.krn.model.BundleMeta
import com.kuaishou.krn.model.BundleType
import com.kuaishou.krn.utils.VersionUtils

open class BaseReport {

    @SerializedName("SDKVersion")
    private val sdkVersion: Int

    @SerializedName("RNVersion")
    private val rnVersion: String

    @SerializedName("JsExecutor")
    private val jsExecutor: String

    @SerializedName("BundleId")
    private val bundleId: String?

    @SerializedName("ComponentName")
    private val componentName: String?

    @SerializedName("BundleVersion")
    private val bundleVersion: String?

    @SerializedName("BundleVersionCode")
    private val bundleVersionCode: Int

    @SerializedName("TaskId")
    private val taskId: Long

    @SerializedName("JsRuntimeStarted")
    private val jsRuntimeStarted: Int

    @SerializedName("BundleType")
    private val bundleType: Int

    @SerializedName("BundlePreloaded")
    private val bundlePreloaded: Int

    // 1 when no error was given, 0 otherwise
    @SerializedName("result")
    private var result: Int

    @SerializedName("error")
    private val error: String?

    constructor(info: KrnBundleInfo?, error: String? = null) {
        // The SDK version, the RN version and the executor type are read when the report is built,
        // not when it is serialized.
        sdkVersion = VersionUtils.getSdkVersion()
        rnVersion = VersionUtils.getRnVersion()
        jsExecutor = KrnManager.get().getJsExecutorType().name
        bundleId = info?.bundleId
        componentName = info?.componentName
        bundleVersion = info?.bundleVersion
        // With null info the report carries versionCode 0, taskId -1, the NOT_START ordinal, the
        // INTERNAL ordinal and 0 for preloaded.
        bundleVersionCode = info?.bundleVersionCode ?: 0
        taskId = info?.taskId ?: -1
        // Enums are stored as ordinals, so reordering JsRuntimeState or BundleType changes the
        // numbers that get reported.
        jsRuntimeStarted = info?.jsRuntimeStarted ?: JsRuntimeState.NOT_START.ordinal
        bundleType = info?.bundleType ?: BundleType.INTERNAL.ordinal
        bundlePreloaded = info?.bundlePreloaded ?: 0
        result = if (error == null) 1 else 0
        this.error = error
    }

    constructor(bundleMeta: BundleMeta, error: String? = null) {
        sdkVersion = VersionUtils.getSdkVersion()
        rnVersion = VersionUtils.getRnVersion()
        jsExecutor = KrnManager.get().getJsExecutorType().name
        bundleId = bundleMeta.bundleId
        // A downloading bundle has no component yet, so this stays null, and a default Gson leaves
        // it out of the JSON.
        componentName = null
        bundleVersion = bundleMeta.version
        bundleVersionCode = bundleMeta.versionCode
        taskId = bundleMeta.taskId
        jsRuntimeStarted = JsRuntimeState.NOT_START.ordinal
        bundleType = BundleType.DOWNLOADING.ordinal
        bundlePreloaded = 0
        result = if (error == null) 1 else 0
        this.error = error
    }

    /**
     * Overrides the flag derived from error, for example to mark a report as failed without giving
     * an error string.
     */
    fun setResult(result: Int) {
        this.result = result
    }

    fun toJson(): String {
        // Gson serializes the object's runtime class, so subclass fields such as t1 or interface
        // appear next to these base fields.
        return KrnManager.get().getGson().toJson(this)
    }

}
