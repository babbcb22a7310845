/*
 * Runs one export and then an optional upload inside the editor activity. On view creation it
 * reads its arguments, builds a presenter, shows the progress layout and starts the export.
 * Presenter callbacks then update the screen and send report events: setProgress, onExportSuccess,
 * onExportFailed, onCancelled and onSavedPath. onSavedPath switches to the finish panel, where the
 * preview shrinks and the user can play the video, edit the cover and title, and upload. The
 * upload callbacks all go through updateUploadState, which is the only place uploadState is
 * reassigned. Export progress also feeds a five-second debounce, so a stall is reported once with
 * a log upload; that subscription is disposed on success, failure, cancel or destroy.
 */
package com.kwai.bigshot.videoeditor.export

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.Unbinder
import com.google.gson.Gson
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.photopick.cover.ExportCoverPickActivity
import com.kwai.bigshot.videoeditor.chunk.ChunkSource
import com.kwai.bigshot.widget.KwaiProgressBar
import com.kwai.bigshot.widget.LimitEditText
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.module.component.widget.fresco.RecyclingImageView
import com.kwai.photopick.album.PhotoPickPreviewActivity
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.util.ToastUtil
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ViewUtils as PhotoViewUtils
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.bigshot.utils.AnimationHelper
import com.kwai.bigshot.utils.MemoryInfoCollector
import com.kwai.bigshot.account.AccountManager
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.report.logging.ReportLogger
import com.kwai.report.ReportManager
import com.drarotro.R
import com.drarotro.utils.AppPrefs
import com.drarotro.utils.setDebouncedClickListener
import com.drarotro.utils.sys.DateUtil
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.UserCoinManager
import com.kwai.common.android.DensityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Export screen: shows the export progress, then the exported video's preview,
 * cover editing and upload.
 */
@LayoutId(R.layout.fragment_exportvideo2)
class ExportVideoFragment2 : BaseFragment(), ExportContract.View2 {
    /**
     * Upload button states drawn by updateUploadState: NORMAL waits for a tap, PROGRESS shows a
     * percent, SUCCESS leaves for the main screen, and FAILED offers a retry tap.
     */
    enum class UploadState {
        NORMAL,
        PROGRESS,
        SUCCESS,
        FAILED
    }

    companion object {
        private const val TAG = "ExportVideoFragment"

        /**
         * Copies the caller's entries into a fresh Bundle, so the fragment holds its own arguments
         * object rather than the one passed in.
         */
        fun create(arguments: Bundle?): ExportVideoFragment2 {
            val fragment = ExportVideoFragment2()
            val bundle = Bundle()
            bundle.putAll(arguments)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed to UserCoinManager together with chunkIds when an upload finishes.
     */
    private var productId: String? = null
    private var itemId: String? = null
    private var chunkIds: List<String>? = null
    /**
     * Set just after the export starts; endTime is set when it succeeds, fails or is cancelled.
     * Both feed the export_duration report value.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    /**
     * Path of the exported file, set by onSavedPath; the play and cover-edit buttons use it.
     */
    private var mediaPath: String? = null
    private var debounceDisposable: Disposable? = null
    /**
     * Receives every export progress value; startExport debounces it to detect stalls.
     */
    private val progressSubject: Subject<Int> = PublishSubject.create<Int>()
    private val gson: Gson = Gson()
    /**
     * Aspect code read from the arguments: 0 to 7 select fixed ratios in adjustPreviewSize, and
     * 999 keeps the source ratio.
     */
    private var orientation: Int = 0

    @BindView(R.id.layout_save)
    lateinit var layoutSave: RelativeLayout

    private var listener: ExportListener? = null
    private var presenter: ExportContract.Presenter? = null
    private var coverPath: String? = null
    private var unbinder: Unbinder? = null

    /**
     * The host activity is checked first, then the parent fragment. require throws
     * IllegalArgumentException when neither implements ExportListener, so the fragment cannot be
     * attached anywhere else.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ExportListener) {
            listener = context as ExportListener?
        }
        if (listener == null && parentFragment is ExportListener) {
            listener = parentFragment as ExportListener
        }
        require(listener != null)
    }

    /**
     * The cast throws ClassCastException outside EditorActivity. The divider hidden here is shown
     * again in onDestroy. startTime is taken after startExport returns, so presenter setup is not
     * counted in the duration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as EditorActivity
        activity.viewLine.visibility = View.INVISIBLE
        readArguments()
        startExport()
        startTime = System.currentTimeMillis()
        ReportManager.reportClickEventDefault("video_export_fragment_create")
    }

    /**
     * Returns whatever the listener's chunk source is, or null when no listener is set.
     */
    override fun shouldThrowOnMissingLayout() = listener?.getChunkSource()


    /**
     * The presenter field is only assigned through setPresenter, so presenter?.start() does
     * nothing unless that call has already happened. initViews runs first so the views are set up
     * before any progress callback arrives.
     */
    private fun startExport() {
        ExportVideoPresenter(this, itemId).attachView()
        initViews()
        backPressEnabled = true
        presenter?.start()
        // debounce emits a value only after 5000 ms with no newer one. For example, progress stops
        // at 42 for five seconds, so reportExportStuck(42) runs once. Steady updates every second
        // never emit.
        debounceDisposable = progressSubject.debounce(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reportExportStuck(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Without arguments every field stays null and orientation falls back to 0; getInt also yields
     * 0 for a missing key.
     */
    private fun readArguments() {
        with(arguments) {
            coverPath = this?.getString("cover_path")
            orientation = this?.getInt("orientation") ?: 0
            productId = this?.getString("product_id")
            chunkIds = this?.getStringArrayList("chunksid")
            itemId = this?.getString("getItemId")
        }
    }

    /**
     * Fits export_preview_layout inside its parent. When the parent is wider than the target
     * ratio, the preview width is derived from its height; otherwise the height is derived from
     * its width. The layout params are changed in place.
     */
    private fun adjustPreviewSize() {
        // Step 1: size and aspect ratio of the preview container
        val layout = view?.findViewById<RelativeLayout>(R.id.export_preview_parent_layout) ?: return
        val parentLeft = layout.width
        val parentTop = layout.height
        // Width over height despite the variable names. A zero height gives an infinite ratio,
        // which takes the width branches; zero by zero gives NaN, which fails every comparison and
        // takes the height branches.
        val ratio = parentLeft.toFloat() / parentTop.toFloat()
        // Step 2: fit the preview area to the chosen aspect ratio inside the container
        val param = view?.findViewById<RelativeLayout>(R.id.export_preview_layout)?.layoutParams as RelativeLayout.LayoutParams
        // Codes map to ratios: 0 is 16:9, 1 is 4:3, 2 is 1:1, 3 is 3:4, 4 is 9:16, 5 is 6:7, 6 is
        // 4:5 and 7 is 21:9. Any other code except 999 leaves the params unchanged.
        val dimen = orientation
        // 999 keeps the aspect ratio of the source video
        if (dimen != 999) {
            val layout2 = requireView().findViewById<RelativeLayout>(R.id.export_preview_layout)
            when (dimen) {
                // Example: a 1080×600 parent gives a ratio of 1.8, which is above 1.777. With a
                // preview height of 600, the width becomes 600 / 9 × 16 = 1066.
                0 -> if (ratio > (16.0f / 9.0f)) {
                    param.width = (layout2.height.toFloat() / 9.0f * 16.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 16.0f * 9.0f).toInt()
                }
                1 -> if (ratio > (4.0f / 3.0f)) {
                    param.width = (layout2.height.toFloat() / 3.0f * 4.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 4.0f * 3.0f).toInt()
                }
                2 -> if (ratio > 1.0f) {
                    param.width = layout2.height
                } else {
                    param.height = layout2.width
                }
                3 -> if (ratio > (3.0f / 4.0f)) {
                    param.width = (layout2.height.toFloat() / 4.0f * 3.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 3.0f * 4.0f).toInt()
                }
                4 -> if (ratio > (9.0f / 16.0f)) {
                    param.width = (layout2.height.toFloat() / 16.0f * 9.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 9.0f * 16.0f).toInt()
                }
                5 -> if (ratio > (6.0f / 7.0f)) {
                    param.width = (layout2.height.toFloat() / 7.0f * 6.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 6.0f * 7.0f).toInt()
                }
                6 -> if (ratio > (4.0f / 5.0f)) {
                    param.width = (layout2.height.toFloat() / 5.0f * 4.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 4.0f * 5.0f).toInt()
                }
                7 -> if (ratio > (21.0f / 9.0f)) {
                    param.width = (layout2.height.toFloat() / 9.0f * 21.0f).toInt()
                } else {
                    param.height = (layout2.width.toFloat() / 21.0f * 9.0f).toInt()
                }
            }
        } else {
            val activity = activity as EditorActivity
            // Width over height of the first track asset. For example, 1920 / 1080f is about 1.78,
            // and that value is then used like the fixed ratios above.
            val srcRatio: Float = EditorSdk2Utils.getTrackAssetWidth(activity.editorController.project?.trackAssets?.get(0)) / EditorSdk2Utils.getTrackAssetHeight(activity.editorController.project?.trackAssets?.get(0)).toFloat()
            val layout3 = requireView().findViewById<RelativeLayout>(R.id.export_preview_layout)
            if (ratio > srcRatio) {
                param.width = (layout3.height.toFloat() * srcRatio).toInt()
            } else {
                param.height = (layout3.width.toFloat() / srcRatio).toInt()
            }
        }

        // The params were changed in place, so a layout pass is needed for them to take effect.
        requireView().findViewById<RelativeLayout>(R.id.export_preview_parent_layout)?.requestLayout()
    }

    /**
     * Picks a label prefix by pixel count. For example, 1280×720 is exactly 921,600, which is not
     * below the first bound, so it gets the 720p label. 1920×1080 likewise lands in the 1080p
     * bucket, and anything below 921,600 shows the bare size.
     */
    private fun resolutionText(w: Int, h: Int): String {
        val size: Int = w * h
        return when {
            size < 1280 * 720 -> "${w}*${h}"
            size < 1920 * 1080 -> resources.getString(R.string.resolution_720p) + "${w}*${h}"
            size < 3840 * 2304 -> resources.getString(R.string.resolution_1080p) + "${w}*${h}"
            else -> resources.getString(R.string.resolution_4k) + "${w}*${h}"
        }
    }

    override fun onSizeChanged(w: Int, h: Int) {
        requireView().findViewById<TextView>(R.id.export_video_resolution).text = resolutionText(w, h)
    }

    /**
     * Sets up both the exporting state and the finish panel in one pass, then arms the upload
     * button through updateUploadState(NORMAL).
     */
    private fun initViews() {
        requireView().findViewById<View>(R.id.exportingLayout)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.exportProgressTv)?.let { PhotoViewUtils.setVniTextTypeface(it, TypefaceStyle.BOLD) }
        // Posted so it runs after layout, when the widths and heights it reads are real.
        requireView().findViewById<RelativeLayout>(R.id.export_preview_layout)?.post { adjustPreviewSize() }
        // Returning true consumes every touch on the root, so touches never reach the views
        // beneath the fragment.
        requireView().findViewById<LinearLayout>(R.id.rootContainer)
            ?.setOnTouchListener { _, _ -> true }
        requireView().findViewById<TextView>(R.id.word_count_tv)?.let { PhotoViewUtils.setVniTextTypeface(it) }
        requireView().findViewById<LimitEditText>(R.id.introduce_et)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against the 20-character display limit, for example
                // "7/20"; the LimitEditText itself enforces the cap and fires the max-length
                // callback below.
                requireView().findViewById<TextView>(R.id.word_count_tv).text = "${s?.toString()?.length}/20"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<LimitEditText>(R.id.introduce_et)?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ReportManager.reportClickEventDefault("TITLE_INPUT")
            } else {
                hideKeyboard()
            }
        }

        requireView().findViewById<LimitEditText>(R.id.introduce_et)?.setMaxLengthCallback {
            ToastUtil.showResToast(R.string.text_num_toast)
        }
        requireView().findViewById<TextView>(R.id.finish_tv).setDebouncedClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.play_iv).setDebouncedClickListener {
            if (!mediaPath.isNullOrEmpty()) {
                // The track duration is multiplied by 1000 before it is passed as the Media
                // duration.
                val durationMs = EditorSdk2Utils.getVideoTrackDuration(mediaPath) * 1000
                val media = Media(
                    "0", mediaPath, durationMs.toLong(), 0, 1
                )
                val intent = Intent(activity, PhotoPickPreviewActivity::class.java)
                intent.putExtra("pick_mode", PickMode.NONE.ordinal)
                intent.putExtra("video_select_mode", SelectMode.SINGLE_SELECT.ordinal)
                intent.putExtra("data_current_media", media)
                startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.coverEditTv).setDebouncedClickListener {
            val intent = Intent(activity, ExportCoverPickActivity::class.java)
            intent.putExtra("media_path", mediaPath)
            ReportManager.reportClickEventDefault("EDIT_COVER")
            // Started from the activity with request code 1009, so Android delivers the result to
            // the activity's onActivityResult, not to this fragment's.
            activity?.startActivityForResult(intent, 1009)
        }

        requireView().findViewById<ImageView>(R.id.closeIv).setDebouncedClickListener {
            presenter?.onCloseClicked()
        }
        // Calls onRetry on the presenter before asking the listener to close.
        requireView().findViewById<ImageView>(R.id.backIv).setDebouncedClickListener {
            presenter?.onRetry()
            listener?.onClose()
        }
        requireView().findViewById<RelativeLayout>(R.id.upload_panel)?.setOnClickListener {
            hideKeyboard()
        }

        updateUploadState(UploadState.NORMAL)
    }



    /**
     * Each call also pushes the value into progressSubject, which restarts the five-second stall
     * timer.
     */
    override fun setProgress(progress: Int) {
        view?.findViewById<TextView>(R.id.exportProgressTv)?.text = "$progress%"
        view?.findViewById<KwaiProgressBar>(R.id.kProgressBar)?.progress = progress
        progressSubject.onNext(progress)
    }

    /**
     * The screen switch happens later in onSavedPath. Disposing the debounce here keeps a late
     * stall report from firing after completion.
     */
    override fun onExportSuccess(path: String?) {
        presenter?.onSaveSucceeded()
        endTime = System.currentTimeMillis()
        reportExportResult(true, null)
        ReportLogger.logInfo(TAG, "onExportSuccess")
        if (debounceDisposable != null && !debounceDisposable!!.isDisposed) {
            debounceDisposable!!.dispose()
        }
    }

    /**
     * Shows the retry label in place of the reminder text. Each failure replaces the retry click
     * listener, and a tap restarts the presenter and swaps the two labels back.
     */
    override fun onExportFailed(errorCode: Int, errorMessage: String) {
        view?.findViewById<TextView>(R.id.failRetryTv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.remindInfoTv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.failRetryTv)?.setOnClickListener {
            presenter?.start()
            requireView().findViewById<TextView>(R.id.failRetryTv)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.remindInfoTv)?.visibility = View.VISIBLE
        }
        endTime = System.currentTimeMillis()
        reportExportResult(false, errorMessage)
        ReportLogger.logInfo(TAG, "onExportFailed: errorCode = $errorCode, errorMessage = $errorMessage")
        reportExportError(errorCode, errorMessage)
        if (debounceDisposable != null && !debounceDisposable!!.isDisposed) {
            debounceDisposable!!.dispose()
        }
    }

    /**
     * Reports how far the export got, then closes through the listener.
     */
    override fun onCancelled() {
        endTime = System.currentTimeMillis()
        reportTerminateExport()
        listener?.onClose()
        if (debounceDisposable != null && !debounceDisposable!!.isDisposed) {
            debounceDisposable!!.dispose()
        }
    }

    /**
     * Stores the path for the play and cover buttons and reveals the finish panel. The
     * auto-save-draft preference then picks onPublish when set and onSaveDraft otherwise.
     */
    override fun onSavedPath(path: String) {
        this.mediaPath = path
        showExportFinishLayout()
        if (AppPrefs.isAutoSaveDraft(context2)) {
            listener?.onPublish()
        } else {
            listener?.onSaveDraft()
        }
    }

    // Shrinks the preview to the top and expands the finish panel below it
    private fun showExportFinishLayout() {
        activity?.window?.navigationBarColor = Color.parseColor("#121212")
        view?.findViewById<FrameLayout>(R.id.toolbar)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exportFinishLayout)?.visibility = View.VISIBLE
        view?.findViewById<FrameLayout>(R.id.export_finish_widget)?.visibility = View.VISIBLE
        // Both animations run for 500 ms. The top shrinks from the full content height to
        // miniHeight, while the bottom grows to the remaining space. For example, content 1600
        // with mini 400 leaves the bottom at 1200.
        val miniHeight = resources.getDimension(R.dimen.export_preview_mini_height).toInt()
        AnimationHelper.animateHeight(
            requireView().findViewById<FrameLayout>(R.id.upload_top_layout),
            requireView().findViewById<FrameLayout>(R.id.export_content_layout).height,
            miniHeight,
            500L
        )
        AnimationHelper.animateHeight(
            requireView().findViewById<FrameLayout>(R.id.exporting_bottom_layout),
            requireView().findViewById<FrameLayout>(R.id.exporting_bottom_layout).height,
            requireView().findViewById<FrameLayout>(R.id.export_content_layout).height - miniHeight,
            500L
        ).addUpdateListener { adjustPreviewSize() }
        // Hiding this layout also changes onBackPressed: it no longer cancels the export.
        view?.findViewById<FrameLayout>(R.id.export_progressLayout)?.visibility = View.GONE
    }

    override fun getValue2(): String {
        return "EXPORT"
    }


    override fun setPresenter(presenter: ExportContract.Presenter?) {
        this.presenter = presenter
    }

    /**
     * NORMAL and FAILED install tap handlers that start an upload through presenter.setCoverPath
     * with the title text. A logged-out user is sent to login instead, and the state stays as it
     * is.
     */
    private fun updateUploadState(state: UploadState, percent: Int = 0) {
        uploadState = state
        when (state) {
            UploadState.NORMAL -> {
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.setOnClickListener {
                    if (AccountManager.getInstance().isLogin()) {
                        // Locks finishing, title editing, cover editing and playback while the
                        // upload runs; FAILED unlocks them again.
                        requireView().findViewById<TextView>(R.id.finish_tv)?.isClickable = false
                        requireView().findViewById<LimitEditText>(R.id.introduce_et)?.isEnabled = false
                        requireView().findViewById<TextView>(R.id.coverEditTv)?.isClickable = false
                        requireView().findViewById<ImageView>(R.id.play_iv)?.isClickable = false
                        requireView().findViewById<RelativeLayout>(R.id.upload_progress_layout)?.background = null
                        requireView().findViewById<TextView>(R.id.upload_progress_tv)?.let {
                            it.text = String.format(resources.getText(R.string.upload_progress_text).toString(), "0%")
                        }
                        requireView().findViewById<ProgressBar>(R.id.upload_progress_bar)?.visibility = View.VISIBLE
                        presenter?.setCoverPath(requireView().findViewById<LimitEditText>(R.id.introduce_et).text.toString())
                        ReportManager.reportClickEventDefault("UPLOAD")
                    } else {
                        LoginActivity.launch(context2)
                    }
                }
                view?.findViewById<ProgressBar>(R.id.upload_progress_bar)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.upload_failed_icon)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.visibility = View.VISIBLE
            }
            UploadState.PROGRESS -> {
                view?.findViewById<ImageView>(R.id.upload_failed_icon)?.visibility = View.GONE
                // An empty listener replaces the upload handler, so repeated taps during an upload
                // do nothing.
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.setOnClickListener { }
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.background = null
                view?.findViewById<TextView>(R.id.upload_progress_tv)?.let {
                    it.text = String.format(resources.getText(R.string.upload_progress_text).toString(), "$percent%")
                }
                view?.findViewById<ProgressBar>(R.id.upload_progress_bar)?.visibility = View.VISIBLE
                view?.findViewById<ProgressBar>(R.id.upload_progress_bar)?.progress = percent
            }
            UploadState.SUCCESS -> {
                // The toast goes through showToastOnAnyThread, after which the main screen opens
                // on its profile tab with the upload dialog flag set.
                ToastUtil.showToastOnAnyThread(context2, context2.getString(R.string.upload_success_toast_text))
                activity?.let {
                    MainActivity.startMain(it, "profile", showUploadDialog = true)
                }
            }
            UploadState.FAILED -> {
                view?.findViewById<TextView>(R.id.finish_tv)?.isClickable = true
                view?.findViewById<LimitEditText>(R.id.introduce_et)?.isEnabled = true
                view?.findViewById<TextView>(R.id.coverEditTv)?.isClickable = true
                view?.findViewById<ImageView>(R.id.play_iv)?.isClickable = true

                view?.findViewById<TextView>(R.id.upload_progress_tv)?.setText(R.string.upload_fail_text)
                // The retry tap skips the locking and 0% setup done in NORMAL; the UI changes once
                // the presenter reports onStarted.
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.setOnClickListener {
                    if (AccountManager.getInstance().isLogin()) {
                        presenter?.setCoverPath(requireView().findViewById<LimitEditText>(R.id.introduce_et).text.toString())
                    } else {
                        LoginActivity.launch(context2)
                    }
                }
                view?.findViewById<RelativeLayout>(R.id.upload_progress_layout)?.setBackgroundResource(R.drawable.bg_export_video_upload_fail_btn)
                view?.findViewById<ProgressBar>(R.id.upload_progress_bar)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.upload_failed_icon)?.visibility = View.VISIBLE

            }
        }
    }


    /**
     * A new upload starts at 0%. Later stage changes reuse PROGRESS with the reported percent.
     */
    override fun onStarted() {
        updateUploadState(UploadState.PROGRESS, 0)
    }

    override fun onStageChanged(progress: Int) {
        updateUploadState(UploadState.PROGRESS, progress)
    }

    /**
     * Marks the coin record as used with the product, the chunk list and the listener's current
     * chunk id, then reports success.
     */
    override fun onFinished() {
        uploaded = true
        updateUploadState(UploadState.SUCCESS)
        UserCoinManager.markCoinRecordUsed(context2, productId, chunkIds, listener?.getChunkId())
        reportUploadFinish(true, null)
    }

    override fun onUploadCancelled() {
        ReportLogger.logVerbose(TAG, "onUploadCancel")
    }

    override fun onWarningMessage(message: String) {
    }

    /**
     * Any notice message is treated as an upload failure and is reported as its error text.
     */
    override fun onNotice(message: String) {
        updateUploadState(UploadState.FAILED)
        reportUploadFinish(false, message)
    }

    override fun onFilePreview(path: String) {
        ImageLoader2.loadFile(requireView().findViewById<RecyclingImageView>(R.id.thumbIv), path)
    }

    /**
     * Throws NullPointerException when the fragment is not attached to a context.
     */
    override fun getContext2(): Context {
        return context ?: throw NullPointerException()
    }

    /**
     * Shows the editor divider again and completes the subject. Disposing the debounce stops a
     * pending stall report from touching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        val activity = activity as EditorActivity
        activity.viewLine.visibility = View.VISIBLE
        presenter?.onDestroyed()
        unbinder?.unbind()
        progressSubject.onComplete()
        if (debounceDisposable != null && !debounceDisposable!!.isDisposed) {
            debounceDisposable!!.dispose()
        }
    }

    /**
     * While the export progress layout is visible, back cancels the export. After the finish panel
     * appears, back only cancels an upload in PROGRESS. In every case the listener closes, and
     * true marks the key as handled.
     */
    override fun onBackPressed(fromBackKey: Boolean): Boolean {
        val progressLayout = requireView().findViewById<FrameLayout>(R.id.export_progressLayout)
        if (progressLayout.visibility == View.VISIBLE) {
            presenter?.onCloseClicked()
            ReportLogger.logVerbose(TAG, "back press cancel export")
        } else if (uploadState == UploadState.PROGRESS) {
            ReportLogger.logVerbose(TAG, "back press cancel upload")
            presenter?.onRetry()
        }
        listener?.onClose()
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }


    /**
     * A missing or empty cover path is ignored. Otherwise the thumbnail is replaced and the path
     * is handed to presenter.onShareClicked.
     */
    fun onCoverResult(data: Intent) {
        val coverPath = data.getStringExtra("cover_path")
        if (!coverPath.isNullOrEmpty()) {

            ImageLoader2.loadFile(requireView().findViewById<RecyclingImageView>(R.id.thumbIv), coverPath)

            presenter?.onShareClicked(coverPath)
        }
    }

    /**
     * Records the last progress bar value. export_duration is the text "null" when either time is
     * missing. video_duration is the chunk-source duration times 1000 as a Double; for example,
     * 12.5 becomes "12500.0", and a missing source becomes "0.0".
     */
    private fun reportTerminateExport() {
        val data = LinkedHashMap<String, String>()

        val progress = view?.findViewById<KwaiProgressBar>(R.id.kProgressBar)
        data.put("export_progress", "${progress?.progress}%")

        data.put("export_duration", "${if (startTime != null && endTime != null) endTime!! - startTime!! else null}")

        val durationMs = (listener?.getChunkSource()?.duration ?: 0.0) * 1000

        data.put("video_duration", "$durationMs")

        ReportManager.reportClickEvent("TERMINATE_EXPORT", data)
    }


    /**
     * Always sends the three media fields as empty strings. An error entry is added only for a
     * failure that has a message.
     */
    private fun reportExportResult(success: Boolean, errorMessage: String?) {
        val data = LinkedHashMap<String, String>()

        data.put("export_duration", "${if (startTime != null && endTime != null) endTime!! - startTime!! else null}")

        val durationMs = (listener?.getChunkSource()?.duration ?: 0.0) * 1000

        data.put("video_duration", "$durationMs")

        data.put("code_rate", "")
        data.put("resolution_ratio", "")
        data.put("frame_rate", "")
        data.put("status", if (success) "success" else "fail")
        if (!success && errorMessage != null) {
            data.put("error", errorMessage)
        }

        ReportManager.reportClickEvent("EXPORT_FINISH", data)
    }

    /**
     * Reassigned only by updateUploadState; onBackPressed reads it to decide whether to cancel an
     * upload.
     */
    private var uploadState: UploadState = UploadState.NORMAL
    private var uploaded: Boolean = false

    // Reported when the export progress has not changed for 5 seconds
    private fun reportExportStuck(progress: Int) {
        // Log gathering and upload run on an io thread; the event itself is reported on the main
        // thread. The subscription is added to compositeDisposable.
        compositeDisposable.add(createLogObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val data = LinkedHashMap<String, String>()
                data["progress"] = progress.toString()
                val date = DateUtil.getNowDatetime()
                data.put("date", date)
                ReportLogger.logVerbose(TAG, "reportExportWarnStuck: progress = $progress")
                ReportManager.reportClickEvent("EXPORT_WARN_STUCK", data)
            })
    }

    private fun reportExportError(errorCode: Int, error: String) {
        // Uses the same log-then-report chain as the stall report, adding the error code and
        // message to the event.
        compositeDisposable.add(createLogObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val data = LinkedHashMap<String, String>()
                data["errorCode"] = errorCode.toString()
                data["error"] = error
                val date = DateUtil.getNowDatetime()
                data.put("date", date)
                ReportLogger.logVerbose(TAG, "reportExportErrorDetailInfo: errorCode = $errorCode, errorMessage = $error")
                ReportManager.reportClickEvent("EXPORT_WARN_ERROR", data)
            })
    }

    /**
     * Writes the draft, the progress text, phone info and memory info as JSON in one verbose log
     * line, then the map step calls ReportLogger.uploadLog. Subscribing runs both steps, and
     * subscribers ignore the emitted value.
     */
    private fun createLogObservable() = Observable.fromCallable {
        val activity = activity as EditorActivity
        val draft = activity.draftManager.draft
        val progress = view?.findViewById<TextView>(R.id.exportProgressTv)
        val exportProgress = progress?.text ?: "0"
        val phoneInfo = DensityUtils.getPhoneInfo(context, "")
        val memoryInfo = MemoryInfoCollector.buildMemoryReport(gson)
        ReportLogger.logVerbose(
            TAG, "draft = ${gson.toJson(draft)}; \n " + "phoneInfo = ${gson.toJson(phoneInfo)}; \n " +
            "exportProgress = $exportProgress; \n " + "memoryInfo = ${gson.toJson(memoryInfo)}"
        )
    }.map {
        ReportLogger.uploadLog()
    }

    /**
     * An error entry is added only when the upload failed and a message exists.
     */
    private fun reportUploadFinish(state: Boolean, errorMessage: String?) {
        val data = LinkedHashMap<String, String>()
        data.put("status", if (state) "success" else "fail")
        if (!state && errorMessage != null) {
            data.put("error", errorMessage)
        }

        ReportManager.reportClickEvent("UPLOAD_FINISH", data)
    }

    /**
     * The export crash flag is true only between this fragment's onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        AppPrefs.setExportCrashFlag(context, true)
        ReportLogger.logDebug(TAG, "export onStart set export crash flag = true")
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
        AppPrefs.setExportCrashFlag(context, false)
        ReportLogger.logDebug(TAG, "export onStop set export crash flag = false")
    }

    /**
     * Hides the soft keyboard using the fragment view's window token, then asks upload_panel for
     * focus so the title field gives it up.
     */
    private fun hideKeyboard() {
        val managar = context2?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        managar?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        view?.findViewById<RelativeLayout>(R.id.upload_panel)?.requestFocus()
    }

    /**
     * Contract the host must implement, checked in onAttach. Being a ChunkSource supplies
     * getChunkSource and getChunkId for the reports and coin marking. onClose runs on cancel and
     * back; onPublish or onSaveDraft runs after the export path is saved.
     */
    interface ExportListener : ChunkSource {
        fun onClose()
        fun onPublish()
        fun onSaveDraft()
    }
}
