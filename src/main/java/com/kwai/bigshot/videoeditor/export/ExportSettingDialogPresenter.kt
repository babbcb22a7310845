/*
 * Drives an export-settings dialog that lets the user pick an output resolution and frame rate,
 * shows an estimated file size, and reports the choice. onBind builds the resolution options from
 * the project's computed export size, then the frame-rate options from the clips' frame rate, and
 * only after both are set computes the first size estimate. Each bar's listener updates the shared
 * exportSize or frameRate fields and re-estimates the size. Confirming pushes both values into
 * ExportVideoFeature, closes the dialog and sends two analytics events.
 */
package com.kwai.bigshot.videoeditor.export

import android.graphics.Point
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.kwai.bigshot.report.model.ExportData
import com.kwai.common.util.CollectionUtils
import com.kwai.common.json.JsonUtils2
import com.kwai.common.android.mime.MimeTypes
import com.kwai.common.lang.StringUtils
import com.kwai.editor_module.export.ExportVideoFeature
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.photopick.album.util.FastClickFilter
import com.kwai.report.ReportManager
import com.kwai.report.model.effect.BaseEffectData
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.config.LocalExportCondition
import com.kwai.video.clipkit.post.LocalExportOption
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.drarotro.R
import com.drarotro.application.VniApplication
import com.drarotro.videostudio.bean.ToningItemBean
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.ExportSettingEntity
import com.drarotro.videostudio.ui.editor.VideoEditMediator
import com.drarotro.videostudio.ui.editor.view.ExportSettingBar
import com.drarotro.videostudio.ui.model.EditorActivityViewModel

import kotlin.math.round

@LayoutId(R.layout.fragment_export_setting)
class ExportSettingDialogPresenter : PresenterV2(), BackPressListener {

    /**
     * Used for string lookups and passed to the ClipKit size estimate.
     */
    private val application = VniApplication.getInstance()

    @BindView(R.id.export_resolution_seekbar)
    lateinit var mResolutionBar: ExportSettingBar

    @BindView(R.id.export_resolution_introduce)
    lateinit var mPercentIntroduce: TextView

    @BindView(R.id.export_frame_rate_introduce)
    lateinit var mRateIntroduce: TextView

    @BindView(R.id.export_frame_rate_seekBar)
    lateinit var mFrameRateBar: ExportSettingBar

    @BindView(R.id.tv_export_size)
    lateinit var mTvFileSize: TextView

    /**
     * These lateinit properties are assigned from outside this class; onBind reads
     * backPressListeners and videoEditor, so an unset one throws when it is first read.
     */
    lateinit var editorDialog: EditorDialog
    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var videoEditor: VideoEditMediator
    lateinit var editorActivityViewModel: EditorActivityViewModel
    lateinit var from: EditorActivity.From

    /**
     * Cached after the first computeExportSize call so the ClipKit default condition is fetched
     * once.
     */
    private var localExportCondition: LocalExportCondition? = null

    /**
     * Keyed entries of toning values; reportExport skips the key "0".
     */
    lateinit var toningItemMap: Map<String, ToningItemBean?>

    /**
     * Stays 0 until setupFrameRateBar copies the source frame rate into it.
     */
    private var frameRate: Int = 0

    // 当前选中的分辨率对应的导出尺寸
    private var exportSize: Point = Point(1080, 1920)

    /**
     * Order matters: updateFileSizeText reads both exportSize and frameRate, which the two setup
     * calls assign first.
     */
    override fun onBind() {
        super.onBind()
        setupResolutionBar()
        setupFrameRateBar()
        updateFileSizeText()
        backPressListeners.add(this)
    }

    /**
     * Returning true consumes the back press after closing the dialog.
     */
    override fun handleBackPressed(): Boolean {
        editorDialog.dismiss()
        return true
    }

    @OnClick(R.id.tv_export_confirm)
    fun export(view: View) {
        // Repeated taps within the filter's window are ignored so export is not triggered twice.
        if (FastClickFilter.isFastClick(view)) {
            return
        }
        // The selected fps and size are stored in ExportVideoFeature before the dialog is
        // dismissed.
        ExportVideoFeature.setExportFps(frameRate)
        ExportVideoFeature.setOutputSize(exportSize)
        editorActivityViewModel.fireUndoRequested()
        editorDialog.dismiss()
        reportExportConfirm()
        reportExport()
    }

    private fun reportExportConfirm() {
        val source: String = when (from) {
            EditorActivity.From.DRAFT_BOX -> "draft"
            EditorActivity.From.PHOTO_PICK -> "album"
            else -> "template"
        }
        val map = HashMap<String, String>()
        map["source"] = source
        map["resolution_ratio"] = selectedResolution
        // 判断是否是默认分辨率（当前选中的 exportSize 是否与默认的 exportSize 一致）
        val originExportSizePair = computeExportSize()
        val isDefaultResolution = exportSize.x == originExportSizePair.x && exportSize.y == originExportSizePair.y
                || exportSize.x == originExportSizePair.y && exportSize.y == originExportSizePair.x
        map["default_resolution_ratio"] = if (isDefaultResolution) "1" else "0"
        // 帧率
        map["frame_rate"] = frameRate.toString()
        // 判断是否是默认帧率
        val isDefaultFrameRate = frameRate == getSourceFrameRate()
        map["default_frame_rate"] = if (isDefaultFrameRate) "1" else "0"
        // 预估视频大小，上报之前就是ClipKit SDK 计算好的值
        val fileSize = estimateFileSizeMb()
        // The estimate is in whole megabytes, so 0 is sent when there is no project.
        map["file_size"] = fileSize.toString() + "M"
        ReportManager.reportClickEvent("EXPORT_CONFIRM", map)
    }

    private fun reportExport() {
        val source: String = when (from) {
            EditorActivity.From.DRAFT_BOX -> "draft"
            EditorActivity.From.PHOTO_PICK -> "album"
            else -> "template"
        }
        // effectList is filled after being handed to ExportData, so the serialized JSON includes
        // the added entries.
        val effectList = arrayListOf<BaseEffectData>()
        val exportData = ExportData(source, effectList)
        if (!CollectionUtils.isEmpty(toningItemMap)) {
            for (key in toningItemMap.keys) {
                if (StringUtils.equals("0", key)) {
                    continue
                }
                // Each non-null bean adds six entries (brightness, contrast, saturation, shadow,
                // highlight, colour temperature); null values add none.
                toningItemMap[key]?.let {
                    effectList.add(BaseEffectData("亮度", it.reportLightValue))
                    effectList.add(BaseEffectData("对比度", it.reportContrastValue))
                    effectList.add(BaseEffectData("饱和度", it.reportSaturationValue))
                    effectList.add(BaseEffectData("阴影", it.reportShadowValue))
                    effectList.add(BaseEffectData("高光", it.reportHighlightValue))
                    effectList.add(BaseEffectData("色温", it.reportColorTemperatureValue))
                }
            }
        }
        val json = JsonUtils2.toJson(exportData)
        ReportManager.reportCustomEvent("EXPORT", json)
    }

    @OnClick(R.id.img_close)
    fun close() {
        editorDialog.dismiss()
    }

    override fun onUnbind() {
        super.onUnbind()
        // Undoes the registration made in onBind.
        backPressListeners.remove(this)
    }

    private fun setupResolutionBar() {
        val data = arrayListOf<ExportSettingEntity>()
        // Sizes are compared by short and long side so one check covers both orientations; e.g.
        // 1080x1920 gives minSide 1080 and maxSide 1920.
        val exportSizePair = computeExportSize()
        val exportSizePx = exportSizePair
        this.exportSize = exportSizePx
        val minSide = minOf(exportSizePx.x, exportSizePx.y)
        val maxSide = maxOf(exportSizePx.x, exportSizePx.y)
        // 判断是否是横屏模式，1.横屏的宽大于高。2.竖屏的高大于宽。
        val canvasOrientation = videoEditor.editData.preferences.kind
        // The host activity must be an EditorActivity, or this cast throws.
        val isLandscape = isLandscape(canvasOrientation, activity as EditorActivity)

        // 只有分辨率 >= 540P 才进行显示 540P 选项，为 540P 构建分辨率 Size 信息
        if (minSide > 540 || is540p(minSide, maxSide)) {
            data.add(
                ExportSettingEntity(
                    "540p",
                    application?.getString(R.string.resolution_540p_tips) ?: ""
                )
            )
            if (isLandscape) {
                // 横屏模式下 540P 对应的导出尺寸
                resolutionSizeMap["540p"] = Point(960, 540)
            } else {
                // 竖屏模式下 540P 对应的导出尺寸
                resolutionSizeMap["540p"] = Point(540, 960)
            }
        }

        // 只有分辨率 >= 720P 才进行显示 720P 选项
        if (minSide > 720 || is720p(minSide, maxSide)) {
            data.add(
                ExportSettingEntity(
                    "720p",
                    application?.getString(R.string.resolution_720p_tips) ?: ""
                )
            )
            if (isLandscape) {
                // 横屏模式下 720P 对应的导出尺寸
                resolutionSizeMap["720p"] = Point(1280, 720)
            } else {
                // 竖屏模式下 720P 对应的导出尺寸
                resolutionSizeMap["720p"] = Point(720, 1280)
            }
        }

        // 只有分辨率 >= 1080P 才进行显示 1080P 选项
        if (minSide > 1080 || is1080p(minSide, maxSide)) {
            data.add(
                ExportSettingEntity(
                    "1080p",
                    application?.getString(R.string.resolution_1080p_tips) ?: ""
                )
            )
            if (isLandscape) {
                // 横屏模式下 1080P 对应的导出尺寸
                resolutionSizeMap["1080p"] = Point(1920, 1080)
            } else {
                // 竖屏模式下 1080P 对应的导出尺寸
                resolutionSizeMap["1080p"] = Point(1080, 1920)
            }
        }

        // 分辨率恰好为 4K 时才显示 4K 选项
        if (is4k(minSide, maxSide)) {
            data.add(
                ExportSettingEntity(
                    "4k",
                    application?.getString(R.string.resolution_4k_tips) ?: ""
                )
            )
            if (isLandscape) {
                // 横屏模式下 4K 对应的导出尺寸
                resolutionSizeMap["4k"] = Point(3840, 2160)
            } else {
                // 竖屏模式下 4K 对应的导出尺寸
                resolutionSizeMap["4k"] = Point(2160, 3840)
            }
        }

        // 不是上面四种标准分辨率时，给用户生成一个默认的分辨率选项，导出尺寸就按 ClipKitUtils.getExportSize 计算的
        if (!is540p(minSide, maxSide) && !is720p(minSide, maxSide) && !is1080p(minSide, maxSide) && !is4k(minSide, maxSide)) {
            data.add(
                ExportSettingEntity(
                    application?.getString(R.string.text_default) ?: "",
                    exportSizePx.x.toString() + "x" + exportSizePx.y.toString()
                )
            )
            // The key is the localized default text, the same string the listener compares the
            // label with.
            resolutionSizeMap[application?.getString(R.string.text_default) ?: ""] = Point(exportSizePx.x,  exportSizePx.y)
        }

        // 只有一个分辨率选项时，额外传入一个 720P 选项
        var extraItem: ExportSettingEntity? = null
        // Applies when the list has one option, e.g. a 500x900 source that only gets the default
        // item.
        if (data.size <= 1) {
            extraItem = ExportSettingEntity(
                "720p",
                application?.getString(R.string.resolution_720p_tips) ?: ""
            )
        }
        // Options are added smallest first, so index data.size - 1 starts the bar on the largest
        // one.
        mResolutionBar.setData(
            data,
            data.size - 1,
            object : ExportSettingBar.ProgressListener {
                override fun onProgressChanged2(position: Int, fromUser: Boolean) {
                    val selectEntity = data.getOrNull(position)
                    selectEntity?.apply {
                        // 根据选中的分辨率更新大小
                        val exportSizePx22 = resolutionSizeMap[label] ?: Point(720, 1280)
                        exportSize = exportSizePx22
                        mPercentIntroduce.text = tips
                        updateFileSizeText()
                        selectedResolution = label
                        // For the default option the reported resolution is its tips text (the
                        // "WxH" string) and not the localized word.
                        if(selectedResolution == application?.getString(R.string.text_default)) {
                            selectedResolution = tips
                        }
                    }
                }
            },
            extraItem
        )
    }

    // 分辨率选中的 label
    private var selectedResolution: String = ""
    // 分辨率选中的 label --> 对应导出尺寸
    private val resolutionSizeMap = HashMap<String, Point>()

    // 帧率选中的 label --> 对应的帧率
    private val fpsMap = HashMap<String, Int>()

    private fun setupFrameRateBar() {
        val sourceFps = getSourceFrameRate()
        frameRate = sourceFps
        // The set removes a duplicate when the source rate is already standard; e.g. source 30
        // gives [24, 25, 30, 50, 60], and source 48 gives [24, 25, 30, 48, 50, 60] with 48 shown
        // under the default label.
        val original = listOf(24, 25, 30, 50, 60, sourceFps).toMutableSet()
        val orderedFps = original.sorted()
        val list = ArrayList<ExportSettingEntity>()
        for (fps in orderedFps) {
            list.add(ExportSettingEntity(fps.toString(), getFpsLabel(fps)))
            fpsMap[fps.toString()] = fps
        }
        // getSourceFrameRate clamps to 24..60 and that value is always in the list, so the index
        // is never -1.
        val index = orderedFps.indexOf(sourceFps)
        mFrameRateBar.setData(list, index, object : ExportSettingBar.ProgressListener {
            override fun onProgressChanged2(position: Int, fromUser: Boolean) {
                val selectEntity = list.getOrNull(position)
                selectEntity?.apply {
                    // Falls back to 30 if the label has no fpsMap entry.
                    frameRate = fpsMap[label] ?: 30
                    mRateIntroduce.text = tips
                    updateFileSizeText()
                }
            }
        }, null)
    }

    private fun updateFileSizeText() {
        val size = estimateFileSizeMb()
        mTvFileSize.text = application.getString(R.string.export_size, size)
    }

    /**
     * Asks ClipKit to estimate the output for the current fps and size, then converts bytes to
     * megabytes and truncates, e.g. 15,728,639 bytes gives 14; returns 0 when there is no project.
     */
    private fun estimateFileSizeMb(): Int {
        val project = videoEditor.getProject()
        if (project != null) {
            val option = LocalExportOption()
            option.fps = frameRate
            option.width = exportSize.x
            option.height = exportSize.y
            val estimatedSize = ClipKitUtils.estimatedFileSize(
                application,
                project,
                option,
                1
            )
            return (estimatedSize / 1024f / 1024f).toInt()
        }
        return 0
    }

    private fun getFpsLabel(fps: Int): String {
        val resId = when (fps) {
            24 -> R.string.fps_24
            25 -> R.string.fps_25
            30 -> R.string.fps_30
            50 -> R.string.fps_50
            60 -> R.string.fps_60
            else -> R.string.text_default
        }
        return application?.getString(resId) ?: ""
    }

    /**
     * Uses the highest rate among all track assets, rounded and clamped, e.g. clips at 23.976 and
     * 29.97 give 30; no project or no assets gives 0, which clamps to 24.
     */
    private fun getSourceFrameRate(): Int {
        val project = videoEditor.getProject()
        var sourceRate = 0f
        if (project != null) {
            for (item in project.trackAssets) {
                sourceRate = maxOf(sourceRate, getTrackAssetFrameRate(item))
            }
        }
        return round(sourceRate).toInt().coerceIn(24, 60)
    }

    private fun getTrackAssetFrameRate(asset: EditorSdk2.TrackAsset): Float {
        // Assets whose path has an alternate MIME type get a fixed 30 instead of a value read from
        // the SDK.
        return if (MimeTypes.getInstance().hasAlternateType(asset.assetPath)) {
            30f
        } else {
            EditorSdk2Utils.getTrackAssetFps(asset).toFloat()
        }
    }

    /**
     * Asks ClipKit for the project's export size within the condition's maximum width and height,
     * using 1080x1920 limits when ClipKit supplies no default condition.
     */
    private fun computeExportSize(): Point {
        if (localExportCondition == null) {
            localExportCondition = ClipKitUtils.getLocalExportConditionDefault()
        }
        if (localExportCondition == null) {
            localExportCondition = LocalExportCondition().apply {
                maxWidth = 1080
                maxHeight = 1920
            }
        }
        val project = videoEditor.getProject()
        val pair = ClipKitUtils.getExportSize(
            project,
            localExportCondition!!.maxWidth,
            localExportCondition!!.maxHeight
        )
        return Point(pair.first, pair.second)
    }

    /**
     * These checks expect the short side then the long side, so they match either orientation.
     */
    private fun is540p(width: Int, height: Int): Boolean {
        return width == 540 && height == 960
    }

    private fun is720p(width: Int, height: Int): Boolean {
        return width == 720 && height == 1280
    }

    private fun is1080p(width: Int, height: Int): Boolean {
        return width == 1080 && height == 1920
    }

    private fun is4k(width: Int, height: Int): Boolean {
        return width == 2160 && height == 3840
    }

    companion object {

        /**
         * Canvas kinds 0, 1 and 7 count as landscape and 2 to 6 as portrait; any other kind
         * compares the first track asset's width with its height, so it needs at least one asset.
         */
        fun isLandscape(canvasOrientation: Int, activity: EditorActivity): Boolean {
            return when (canvasOrientation) {
                0, 1, 7 -> true
                2, 3, 4, 5, 6 -> false
                // 其它画布方向按第一个素材的宽高判断
                else -> EditorSdk2Utils.getTrackAssetWidth(activity.getEditMediator().project?.trackAssets?.get(0)) >
                        EditorSdk2Utils.getTrackAssetHeight(activity.getEditMediator().project?.trackAssets?.get(0))
            }
        }
    }
}
