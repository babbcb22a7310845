/*
 * Serves as a shared event bus between the video editor screen and its panels: callers invoke the
 * fire, set or on methods, which push a value into either a LiveData or an RxJava PublishSubject,
 * and observers elsewhere react. The five LiveData fields keep their latest value and replay it to
 * each newly active observer, while the PublishSubjects keep nothing and reach only subscribers
 * present at the moment of onNext. No method reads back, filters or combines values; each one
 * forwards its argument unchanged, so any range check belongs to the caller or the subscriber.
 * Because these streams live in a ViewModel, they outlive configuration changes of the owning
 * screen.
 */
package com.drarotro.videostudio.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drarotro.VNICore.Time.CMTimeRange
import com.drarotro.videostudio.bean.EffectSpeedPoint
import com.drarotro.videostudio.ui.dialog.EditorDialogData

import io.reactivex.subjects.PublishSubject

/**
 * Every subject is a public val, so code holding this ViewModel can also call onNext, onError or
 * onComplete on it directly; once a subject has received onError or onComplete, later fire calls
 * on it are dropped.
 */
class EditorActivityViewModel : ViewModel() {

    // ===== LiveData =====
    private val _dialogState = MutableLiveData<EditorDialogData>()
    /**
     * Exposed as read-only LiveData, so only setDialogState can change it; an observer that starts
     * watching late still receives the last dialog data, including null if null was set last.
     */
    val dialogState: LiveData<EditorDialogData> = _dialogState

    private val _toolbarReset = MutableLiveData<Unit>()
    /**
     * A Unit value carries no data, so observers treat each delivery as a signal. Because LiveData
     * keeps the last Unit, an observer that re-attaches, for example after a rotation, is handed
     * it again; the same holds for timelineRefresh, undoRequested and redoRequested.
     */
    val toolbarReset: LiveData<Unit> = _toolbarReset

    private val _timelineRefresh = MutableLiveData<Unit>()
    val timelineRefresh: LiveData<Unit> = _timelineRefresh

    private val _undoRequested = MutableLiveData<Unit>()
    val undoRequested: LiveData<Unit> = _undoRequested

    private val _redoRequested = MutableLiveData<Unit>()
    val redoRequested: LiveData<Unit> = _redoRequested

    // ===== PublishSubject：事件驱动模式（每次调用都触发）=====
    val saveRequested = PublishSubject.create<Unit>()
    /**
     * Positions are emitted exactly as given, with no clamping or de-duplication, so two identical
     * positions in a row reach subscribers twice.
     */
    val positionChanged = PublishSubject.create<Int>()
    val timeRange = PublishSubject.create<CMTimeRange>()
    val trackSelected = PublishSubject.create<Unit>()
    val clipDeleted = PublishSubject.create<Unit>()
    val clipSplit = PublishSubject.create<Unit>()
    val clipCopied = PublishSubject.create<Unit>()
    val clipPasted = PublishSubject.create<Unit>()
    val keyframeAdded = PublishSubject.create<Unit>()
    val keyframeRemoved = PublishSubject.create<Unit>()
    val stickerAdded = PublishSubject.create<Unit>()
    val stickerRemoved = PublishSubject.create<Unit>()
    val textAdded = PublishSubject.create<Unit>()
    val textRemoved = PublishSubject.create<Unit>()
    val audioAdded = PublishSubject.create<Unit>()
    val audioRemoved = PublishSubject.create<Unit>()
    val filterApplied = PublishSubject.create<Unit>()
    val filterRemoved = PublishSubject.create<Unit>()
    val transitionApplied = PublishSubject.create<Unit>()
    val transitionRemoved = PublishSubject.create<Unit>()
    val effectAdded = PublishSubject.create<Unit>()
    val effectRemoved = PublishSubject.create<Unit>()
    val maskApplied = PublishSubject.create<Unit>()
    val maskRemoved = PublishSubject.create<Unit>()
    val overlayAdded = PublishSubject.create<Unit>()
    val overlayRemoved = PublishSubject.create<Unit>()
    val stabilizeToggled = PublishSubject.create<Unit>()
    val reverseToggled = PublishSubject.create<Unit>()
    val speedPoint = PublishSubject.create<EffectSpeedPoint>()
    val speedIndex = PublishSubject.create<Int>()
    val previewEnabled = PublishSubject.create<Boolean>()
    val exportRequested = PublishSubject.create<Unit>()
    val shareRequested = PublishSubject.create<Unit>()
    val previewRequested = PublishSubject.create<Unit>()

    // 轨道类型切换
    val trackToggled = PublishSubject.create<Pair<Int, Boolean>>()
    // 音量变化
    val volumeChanged = PublishSubject.create<Int>()
    // 变速开关
    val speedToggled = PublishSubject.create<Pair<Boolean, Int>>()
    // 吸附开关
    val snapEnabled = PublishSubject.create<Boolean>()
    // 裁剪请求
    val cropRequested = PublishSubject.create<Unit>()
    // 旋转请求
    val rotateRequested = PublishSubject.create<Unit>()
    // 翻转请求
    val flipRequested = PublishSubject.create<Unit>()
    // 镜像请求
    val mirrorRequested = PublishSubject.create<Unit>()
    // 时间轴缩放级别
    val zoomLevel = PublishSubject.create<Int>()
    // 标记点添加
    val markerAdded = PublishSubject.create<Unit>()
    // 标记点删除
    val markerRemoved = PublishSubject.create<Unit>()
    // 亮度预览
    val brightnessChanged = PublishSubject.create<Float>()
    // 对比度预览
    val contrastChanged = PublishSubject.create<Float>()
    val rotationPreview = PublishSubject.create<Unit>()
    // 色调重置
    val tintReset = PublishSubject.create<Unit>()
    // 色调级别变化
    val tintLevel = PublishSubject.create<Int>()
    // 重置裁剪
    val cropReset = PublishSubject.create<Unit>()
    // 确认裁剪
    val cropConfirmed = PublishSubject.create<Unit>()
    // 蒙版透明度
    val opacityLevel = PublishSubject.create<Int>()
    // 贴纸旋转预览
    val rotationChanged = PublishSubject.create<Unit>()
    // 贴纸旋转确认
    val rotationConfirmed = PublishSubject.create<Unit>()
    // 混合模式切换
    val blendMode = PublishSubject.create<Int>()
    // 蒙版透明度滑杆
    val maskOpacity = PublishSubject.create<Int>()

    fun setDialogState(data: EditorDialogData?) {
        // Uses setValue, which LiveData requires on the main thread; a null argument is stored and
        // delivered to observers as null, so they must handle it.
        _dialogState.value = data
    }

    fun fireToolbarReset() {
        // Each call reaches active observers even though the value is always Unit, because
        // setValue dispatches on every assignment without comparing it to the old value.
        _toolbarReset.value = Unit
    }

    fun fireTimelineRefresh() {
        _timelineRefresh.value = Unit
    }

    fun fireUndoRequested() {
        _undoRequested.value = Unit
    }

    fun fireRedoRequested() {
        _redoRequested.value = Unit
    }

    fun fireSaveRequested() {
        // onNext runs subscribers synchronously on the calling thread, so a slow subscriber delays
        // the caller. Under the Rx contract, calls on one subject must not overlap from several
        // threads; this holds for every fire method below.
        saveRequested.onNext(Unit)
    }

    fun firePositionChanged(position: Int) {
        positionChanged.onNext(position)
    }

    fun fireTimeRange(data: CMTimeRange) {
        timeRange.onNext(data)
    }

    fun fireTrackSelected() {
        trackSelected.onNext(Unit)
    }

    fun fireClipSplit() {
        clipSplit.onNext(Unit)
    }

    fun fireClipCopied() {
        clipCopied.onNext(Unit)
    }

    fun fireClipPasted() {
        clipPasted.onNext(Unit)
    }

    fun fireKeyframeAdded() {
        keyframeAdded.onNext(Unit)
    }

    fun fireKeyframeRemoved() {
        keyframeRemoved.onNext(Unit)
    }

    fun fireStickerRemoved() {
        stickerRemoved.onNext(Unit)
    }

    fun fireTextAdded() {
        textAdded.onNext(Unit)
    }

    fun fireTextRemoved() {
        textRemoved.onNext(Unit)
    }

    fun fireAudioAdded() {
        audioAdded.onNext(Unit)
    }

    fun fireAudioRemoved() {
        audioRemoved.onNext(Unit)
    }

    fun fireFilterApplied() {
        filterApplied.onNext(Unit)
    }

    fun fireFilterRemoved() {
        filterRemoved.onNext(Unit)
    }

    fun fireTransitionApplied() {
        transitionApplied.onNext(Unit)
    }

    fun fireTransitionRemoved() {
        transitionRemoved.onNext(Unit)
    }

    fun fireEffectAdded() {
        effectAdded.onNext(Unit)
    }

    fun fireEffectRemoved() {
        effectRemoved.onNext(Unit)
    }

    fun fireMaskRemoved() {
        maskRemoved.onNext(Unit)
    }

    fun fireOverlayAdded() {
        overlayAdded.onNext(Unit)
    }

    fun fireOverlayRemoved() {
        overlayRemoved.onNext(Unit)
    }

    fun fireStabilizeToggled() {
        stabilizeToggled.onNext(Unit)
    }

    fun fireReverseToggled() {
        reverseToggled.onNext(Unit)
    }

    fun fireSpeedPoint(point: com.drarotro.videostudio.bean.EffectSpeedPoint) {
        speedPoint.onNext(point)
    }

    fun fireSpeedIndex(index: Int) {
        speedIndex.onNext(index)
    }

    fun firePreviewEnabled(enabled: Boolean) {
        previewEnabled.onNext(enabled)
    }

    fun fireExportRequested() {
        exportRequested.onNext(Unit)
    }

    fun fireShareRequested() {
        shareRequested.onNext(Unit)
    }

    fun firePreviewRequested() {
        previewRequested.onNext(Unit)
    }

    // 轨道类型切换
    fun fireTrackToggled(data: Pair<Int, Boolean>) {
        // The Pair is forwarded as the caller built it; the meaning of its two elements is fixed
        // only by the code that creates and reads it, and the same goes for speedToggled.
        trackToggled.onNext(data)
    }

    // 音量变化
    fun fireVolumeChanged(volume: Int) {
        volumeChanged.onNext(volume)
    }

    // 变速开关
    fun fireSpeedToggled(data: Pair<Boolean, Int>) {
        speedToggled.onNext(data)
    }

    // 吸附开关
    fun fireSnapEnabled(enabled: Boolean) {
        snapEnabled.onNext(enabled)
    }

    // 裁剪请求
    fun fireCropRequested() {
        cropRequested.onNext(Unit)
    }

    // 旋转请求
    fun fireRotateRequested() {
        rotateRequested.onNext(Unit)
    }

    // 翻转请求
    fun fireFlipRequested() {
        flipRequested.onNext(Unit)
    }

    // 镜像请求
    fun fireMirrorRequested() {
        mirrorRequested.onNext(Unit)
    }

    // 时间轴缩放级别
    fun fireZoomLevel(level: Int) {
        zoomLevel.onNext(level)
    }

    // 标记点添加
    fun fireMarkerAdded() {
        markerAdded.onNext(Unit)
    }

    // 标记点删除
    fun fireMarkerRemoved() {
        markerRemoved.onNext(Unit)
    }

    // 亮度预览
    fun fireBrightnessChanged(brightness: Float) {
        brightnessChanged.onNext(brightness)
    }

    // 对比度预览
    fun fireContrastChanged(contrast: Float) {
        contrastChanged.onNext(contrast)
    }

    // 贴纸旋转预览（发送到 rotationChanged）
    fun fireRotationPreview() {
        // This method and fireRotationChanged both emit on rotationChanged, so subscribers there
        // cannot tell a preview from a change.
        rotationChanged.onNext(Unit)
    }

    /**
     * Each one-line method here forwards its argument, or Unit, to the subject with the matching
     * name.
     */
    fun fireTintReset() { tintReset.onNext(Unit) }
    fun fireTintLevel(level: Int) { tintLevel.onNext(level) }
    fun fireCropReset() { cropReset.onNext(Unit) }
    fun fireCropConfirmed() { cropConfirmed.onNext(Unit) }
    /**
     * opacityLevel and maskOpacity are separate subjects, so a subscriber to one never sees values
     * fired through the other.
     */
    fun fireOpacityLevel(level: Int) { opacityLevel.onNext(level) }
    fun fireRotationChanged() { rotationChanged.onNext(Unit) }
    fun fireRotationConfirmed() { rotationConfirmed.onNext(Unit) }
    fun fireBlendMode(mode: Int) { blendMode.onNext(mode) }
    fun fireMaskOpacity(opacity: Int) { maskOpacity.onNext(opacity) }

    // --- added for H1: the editor's callbacks, menus and sticker panels publish these ---
    val stickerDeselected = PublishSubject.create<Unit>()
    val transitionMode = PublishSubject.create<Int>()
    /**
     * chunkVolume carries Float values from setVolume, while volumeChanged carries Int values from
     * fireVolumeChanged; the two streams are independent.
     */
    val chunkVolume = PublishSubject.create<Float>()
    val adjustValue = PublishSubject.create<Int>()

    /**
     * Emits on stickerAdded, the subject declared in the first group, so any existing stickerAdded
     * subscriber receives it.
     */
    fun onStickerApplied() { stickerAdded.onNext(Unit) }
    fun onStickerDeselected() { stickerDeselected.onNext(Unit) }
    /**
     * Despite the set prefix, nothing is stored: the mode goes only to current transitionMode
     * subscribers, and one that subscribes later never sees it. setAdjustValue behaves the same
     * way with adjustValue.
     */
    fun setTransitionMode(mode: Int) { transitionMode.onNext(mode) }
    fun setVolume(volume: Float) { chunkVolume.onNext(volume) }
    fun setAdjustValue(value: Int) { adjustValue.onNext(value) }
    /** SuitDialogLauncherPresenter opens the suit panel on this request (EditorDialog.show then sets the dialog state). */
    fun showSuitPanel() { fireRotateRequested() }
}
