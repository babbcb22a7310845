/*
 * Shows the export progress screen and turns the export presenter's callbacks into view changes
 * and report events. When attached, it finds a Host in its activity or parent fragment. Once its
 * view exists, it binds views, reads the arguments, creates the presenter (which hands itself back
 * through attach), sizes the layout and calls start. Progress fills a bar whose max is 100.
 * Success swaps the progress layout for the saved layout, while failure, cancellation and the
 * close button dismiss through the Host. The presenter is unsubscribed in onDestroy.
 */
package com.kwai.bigshot.videoeditor.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.videoeditor.chunk.ChunkSource
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import com.drarotro.utils.AppPrefs
import com.drarotro.videostudio.ui.editor.UserCoinManager
import com.drarotro.videostudio.ui.editor.VideoEditMediator
import com.kwai.common.android.DensityUtils
import com.drarotro.utils.ScreenUtils
import com.drarotro.utils.ToastUtils
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.view.RoundProgressBar

@LayoutId(R.layout.fragment_exportvideo)
class ExportVideoFragment : BaseFragment(), ExportContract.View {

    private var unbinder: Unbinder? = null
    private var coverPath: String? = null
    private var orientation: Int = 0
    private var productId: String? = null
    private var chunkIds: List<String>? = null

    @BindView(R.id.img_thumb)
    @Suppress("PropertyName")
    internal lateinit var imgThumb: ImageView

    /**
     * Null until the presenter calls attach, so every use goes through a safe call.
     */
    private var presenter: ExportContract.Presenter? = null
    private var host: Host? = null

    @BindView(R.id.layout_export)
    @Suppress("PropertyName")
    internal lateinit var layoutExport: RelativeLayout
    @BindView(R.id.layout_save)
    @Suppress("PropertyName")
    internal lateinit var layoutSave: RelativeLayout

    private var itemId: String? = null

    /**
     * Both are set with System.currentTimeMillis(). The reports subtract them to give the export
     * duration, or the text "null" if either is still unset.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null


    @BindView(R.id.progressbar)
    @Suppress("PropertyName")
    internal lateinit var progressbar: RoundProgressBar

    @BindView(R.id.save_album_toast_text_view)
    @Suppress("PropertyName")
    internal lateinit var saveAlbumToastTextView: TextView

    private val logTag = "ExportVideoFragment"


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first. A parent fragment is used only when the activity is not a
        // Host.
        if (context is ExportVideoFragment.Host) {
            host = context
        }

        if (host == null) {
            val parent = parentFragment
            if (parent is Host) {
                host = parent
            }
        }

        if (host == null) {
            // Without a Host there is no way to dismiss the screen or read the chunk, so attaching
            // anywhere else fails at once.
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    override fun shouldThrowOnMissingLayout(): VideoEditMediator? {
        return host?.chunk
    }

    override fun setProgress(progress: Int) {
        progressbar.progress = progress
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        // The arguments must be read before setupExport, because the presenter is built with
        // itemId and the layout depends on orientation.
        readArguments()
        setupExport()
        // The timer starts after start() has been called, so export_duration covers the export
        // itself.
        startTime = System.currentTimeMillis()

    }


    private fun readArguments() {
        coverPath = arguments?.getString(EXTRA_COVER_PATH)
        // A missing key gives getInt's default of 0, and missing arguments give 0 through the
        // elvis.
        orientation = arguments?.getInt(EXTRA_ORITENTATION) ?: 0
        productId = arguments?.getString(EXTRA_PRODUCT_ID)
        chunkIds = arguments?.getStringArrayList(EXTRA_CHUNK_IDS)
        itemId = arguments?.getString(EXTRA_BUN_ID)
    }

    private fun setupExport() {
        // the presenter attaches itself to this view
        ExportVideoPresenter(this, itemId).subscribe()
        setupLayout()
        // presenter is set by attach during subscribe above. If it were still null, the safe call
        // would skip start and no export would begin.
        presenter?.start()
    }

    private fun setupLayout() {
        // Orientation 4 gets a fixed 388dp height with a 9:16 width. If dp2px returns 1164, the
        // width is 1164 / 16 × 9 = 654.75, truncated to 654.
        if (orientation == 4) {
            val relativeLayout = imgThumb.layoutParams as RelativeLayout.LayoutParams
            relativeLayout.height = DensityUtils.dp2px(getContext2(), 388f)
            relativeLayout.width = (relativeLayout.height / 16f * 9).toInt()
            imgThumb.layoutParams = relativeLayout
        } else {
            // Other orientations span the screen less 8dp on each side, at 16:9. A 1080px screen
            // with 24px margins gives a width of 1032 and a height of 580.5, truncated to 580.
            val width = ScreenUtils.getScreenWidth(getContext2()) - DensityUtils.dp2px(getContext2(), 8f) * 2

            ViewUtils.setHeight(imgThumb, (width / 16f * 9).toInt())
        }

        progressbar.max = 100

        // The progress layout is shown first. onExportSuccess later swaps it for the save layout.
        layoutExport.visibility = View.VISIBLE
        layoutSave.visibility = View.GONE

        val root = view!!.findViewById<RelativeLayout>(R.id.root_container)
        // The listener consumes every touch on the root, so touches do not pass to views beneath
        // this screen while it is shown.
        root!!.setOnTouchListener(ConsumeTouchListener)
    }

    @OnClick(R.id.img_save_back, R.id.img_save_close, R.id.img_save_close2)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_save_back -> {
                host?.onDismiss()
            }
            R.id.img_save_close -> {
                //保存取消
                presenter?.onCloseClicked()
                host?.onDismiss()
                endTime = System.currentTimeMillis()
                reportTerminateExport()
            }
            R.id.img_save_close2 -> {
                // The Host is notified only when auto-save of drafts is on, but the main activity
                // is started in either case.
                if (AppPrefs.isAutoSaveDraft(getContext2())) {
                    host?.onGoHome()
                }
                startActivity(Intent(activity, MainActivity::class.java))
            }
            else -> {
            }
        }
    }


    override fun onStarted() {

    }

    override fun onStageChanged(stage: Int) {

    }

    override fun onSizeChanged(width: Int, height: Int) {

    }

    override fun onFilePreview(path: String) {

    }

    override fun onExportSuccess(path: String?) {
        // Callbacks can arrive after the fragment has been removed, when the bound views must not
        // be touched.
        if (!isAdded) {
            return
        }

        layoutExport.visibility = View.GONE
        layoutSave.visibility = View.VISIBLE
        // The label depends on login state: signed-in users are told the video also went to their
        // account.
        if (AccountManager.getDelegate().isLogin()) {
            saveAlbumToastTextView.text = ResourceUtils.getString(R.string.already_save_to_album_and_user_account)
        } else {
            saveAlbumToastTextView.text = ResourceUtils.getString(R.string.already_save_to_album)
        }

        if (path != null) {
            ImageLoader2.loadFile(imgThumb, path)
        }

        // The presenter is notified before the coin record is marked and the success report is
        // sent.
        presenter?.onSaveSucceeded()

        // Coin records are marked used only here, after a successful export, with the product, the
        // chunk ids from the arguments and the Host's chunkId.
        UserCoinManager.markCoinRecordUsed(getContext2(), productId, chunkIds, host?.chunkId)
        endTime = System.currentTimeMillis()
        reportExportFinish(true, null)

    }

    override fun onExportFailed(code: Int, msg: String) {

        // A failure shows one generic message. The code is not used, and msg appears only in the
        // report and the log.
        context?.let { ToastUtils.showToast(it, ResourceUtils.getString(R.string.export_error_tip)) }
        host?.onDismiss()
        endTime = System.currentTimeMillis()
        reportExportFinish(false, msg)
        ReportLogger.logInfo(logTag, "onExportFailed: $msg")

    }

    override fun onFinished() {

    }

    override fun onWarning(error: String) {

    }

    override fun onSavedPath(path: String) {
        // The saved video goes to the signed-in user's works: uploaded, then published.
        if (AccountManager.getDelegate().isLogin()) {
            presenter?.onShareClicked("")
        }
    }

    override fun onCancelled() {
        host?.onDismiss()
    }

    override fun onReset() {

    }

    override fun onNotice(msg: String) {

    }

    override fun attach(presenter: ExportContract.Presenter) {
        // Called by the presenter when it subscribes. This is the only place presenter is set.
        this.presenter = presenter
    }

    override fun getContext2(): Context {
        // Valid only while the fragment is attached; otherwise the !! throws.
        return context!!
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is released in onDestroy and the ButterKnife bindings after it, so views
        // stay bound until the fragment itself goes.
        presenter?.unsubscribe()
        if (unbinder != null) {
            unbinder!!.unbind()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }


    /**
     * Implemented by the activity or the parent fragment. Its ChunkSource side supplies chunk and
     * chunkId for the reports and the coin records.
     */
    interface Host : ChunkSource {
        /** Closes the export screen, back to the editor. */
        fun onDismiss()

        /**
         * Called only from the second close button, and only when auto-save of drafts is on.
         */
        fun onGoHome()
    }

    private fun reportTerminateExport() {
        val map = LinkedHashMap<String, String>()
        // Progress is reported as a percentage of the bar's max of 100, for example "42%".
        map["export_progress"] = progressbar.progress.toString() + "%"
        map["export_duration"] = startTime?.let { start -> endTime?.let { it - start } }.toString()
        // A missing chunk counts as 0. A playPosition of 12.5 is reported as "12500.0".
        map["video_duration"] = ((host?.chunk?.playPosition ?: 0.0) * 1000).toString()
        ReportManager.reportClickEvent("TERMINATE_EXPORT", map)
    }

    private fun reportExportFinish(status: Boolean, msg: String?) {
        val map = LinkedHashMap<String, String>()
        map["export_duration"] = startTime?.let { start -> endTime?.let { it - start } }.toString()
        map["video_duration"] = ((host?.chunk?.playPosition ?: 0.0) * 1000).toString()
        // These three fields are always sent as empty strings.
        map["code_rate"] = ""
        map["resolution_ratio"] = ""
        map["frame_rate"] = ""
        map["status"] = if (status) "success" else "fail"
        // The error field is added only on failure.
        if (!status && msg != null) {
            map["error"] = msg
        }
        ReportManager.reportClickEvent("EXPORT_FINISH", map)
    }


    /**
     * Argument keys read by readArguments. The chunk ids key must hold a string ArrayList.
     */
    companion object {


        @JvmField
        val EXTRA_COVER_PATH = "cover_path"

        @JvmField
        val EXTRA_ORITENTATION = "orientation"

        @JvmField
        val EXTRA_PRODUCT_ID = "product_id"

        @JvmField
        val EXTRA_CHUNK_IDS = "chunksid"

        @JvmField
        val EXTRA_BUN_ID = "getItemId"

        /** The editor opens the export screen with the cover, orientation, product, chunk and item keys above. */
        fun newInstance(args: Bundle): ExportVideoFragment {
            val fragment = ExportVideoFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
