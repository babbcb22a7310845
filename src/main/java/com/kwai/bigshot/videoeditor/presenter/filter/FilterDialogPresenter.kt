/*
 * Drives the filter editing panel of the video editor. It binds the panel's views, lists filters
 * in a LookupListFragment, and applies the chosen filter and its strength either to the whole
 * video or to one selected track. onBind creates the disposable set, registers for back presses,
 * builds the views and then loads track data, which also fixes the starting adjust mode; onUnbind
 * disposes pending work and removes the fragment. The fragment calls onLookupSelected and
 * onLookupDeselected, and the seek bar feeds adjustIntensity; both push values to
 * ColorFilterEditor and record them with EditorActivity.applyModel. The current mode, the current
 * track (chunk) and the last applied model are shared state, so switching mode re-applies that
 * model under the new mode.
 */
package com.kwai.bigshot.videoeditor.presenter.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import com.kwai.bigshot.model.LookupConfig
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.getNoneModel
import com.kwai.bigshot.model.isNone
import com.kwai.bigshot.model.getFilterPaths
import com.kwai.bigshot.model.toSdkFilterType
import com.kwai.bigshot.report.VipPageSource
import com.kwai.bigshot.videoeditor.chunk.ChunkSource
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode
import com.kwai.bigshot.videoeditor.filter.LookupEditContract
import com.kwai.bigshot.videoeditor.filter.LookupEditViewModel
import com.kwai.bigshot.videoeditor.filter.LookupEffect
import com.kwai.bigshot.videoeditor.filter.LookupListFragment
import com.kwai.bigshot.videoeditor.filter.ids
import com.kwai.bigshot.videoeditor.filter.names
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.common.android.BitmapUtils
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.StringUtils
import com.kwai.editor_module.colorfilter.ColorFilterEditor
import com.kwai.editor_module.thumbnail.ThumbnailManager
import com.kwai.editor_module.thumbnail.ThumbnailRequest
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.log.LogFacade
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.application.VniApplication
import com.drarotro.guard.ChainCallback
import com.drarotro.guard.InterceptorChain
import com.drarotro.guard.LoginInterceptor
import com.drarotro.guard.VipInterceptor
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.TimelineScale
import com.drarotro.videostudio.ui.editor.util.ThumbnailManager as FramePathUtil
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.util.BitmapSaver
import com.kwai.common.android.DensityUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Acts as the chunk view for LookupEditContract, as the list fragment's callback and as a
 * back-press handler. appCompatActivity is cast to EditorActivity throughout, so this presenter
 * works only inside that activity.
 */
class FilterDialogPresenter : BasePresenter2(), LookupEditContract.ChunkView, LookupListFragment.LookupCallback, BackPressListener {

    /**
     * Must be assigned before onBind, which subscribes to its blendMode stream to follow track
     * selection.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    @BindView(R.id.txt_progress)
    lateinit var mTxtProgress: TextView
    @BindView(R.id.seekbar)
    lateinit var mSeekBar: SeekBar
    @BindView(R.id.adjust_filter_global)
    lateinit var mAdjustFilterGlobal: TextView
    @BindView(R.id.adjust_filter_chunk)
    lateinit var mAdjustFilterChunk: TextView
    @BindView(R.id.global_underline)
    lateinit var mGlobalUnderline: View
    @BindView(R.id.chunk_underline)
    lateinit var mChunkUnderline: View
    @BindView(R.id.btn_contrast)
    lateinit var mBtnContrast: TextView
    @BindView(R.id.img_nav_close)
    lateinit var mNavClose: ImageView
    @BindView(R.id.btn_sure)
    lateinit var mBtnSure: ImageView
    @BindView(R.id.filter_title_layout)
    lateinit var mFilterTitleLayout: RelativeLayout
    @BindView(R.id.layout_seekbar)
    lateinit var mLayoutSeekBar: LinearLayout
    /**
     * Obtained through the activity-scoped ViewModelProvider, so the mode and slider visibility
     * posted here are shared with whatever else uses that ViewModel.
     */
    private lateinit var lookupEditModel: LookupEditViewModel
    /**
     * These lateinit fields are read in onBind, handleBackPressed and exit, so they must be set
     * before binding.
     */
    lateinit var editorDialog: EditorDialog
    lateinit var backPressListeners: ArrayList<BackPressListener>
    /**
     * Stays null until the first switchAdjustMode call, so the same-mode early return there never
     * skips that first call.
     */
    private var adjustMode: FilterAdjustMode? = null
    private var presenter: LookupEditContract.Presenter? = null
    /**
     * Holds the current track for chunk mode. It is set by the track-load callback, showChunk and
     * TrackIndexConsumer, and is null until one of them runs.
     */
    private var chunk: VideoTrackData? = null
    /**
     * Created anew in each onBind and disposed in onUnbind; the track and thumbnail loads are
     * added to it.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var lookupFeature: ColorFilterEditor
    private lateinit var thumbnailManager: ThumbnailManager
    /**
     * Holds the last model passed to onLookupDeselected. switchAdjustMode re-applies it, and
     * adjustIntensity writes the slider value into it.
     */
    private var currentLookup: LookupModel? = null

    override fun attach(presenter: LookupEditContract.Presenter?) {
        this.presenter = presenter
    }

    override fun isFilterEnabled(): Boolean = true

    /**
     * Closes the panel without going through checkVipThenRun, and removes the chunk strip only in
     * chunk mode. Returning true marks the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        editorDialog.dismiss()
        (appCompatActivity as EditorActivity).run {
            setEditMode(1)
            resetLayout()
            if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                removeMinChunkView()
            }
            setRootAdapterDisplay(false)
            exitChunkEdit()
        }
        return true
    }

    override fun getContext2(): Context? = appCompatActivity

    override fun getDisposables(): CompositeDisposable = compositeDisposable

    override fun getThumbnailProvider(): ThumbnailManager = thumbnailManager

    override fun getTrackData(): VideoTrackData? = chunk

    /**
     * Looks up the effect stored for the activity's currently selected chunk id.
     */
    override fun getLookupEffect(): LookupEffect? {
        return (appCompatActivity as EditorActivity).findEffect((appCompatActivity as EditorActivity).getSelectedChunkId())
    }

    override val lifecycleOwner: LifecycleOwner
        get() = appCompatActivity

    /**
     * Order matters here. compositeDisposable must exist before setupViews and loadTrackData add
     * subscriptions to it, and lookupFeature and thumbnailManager are assigned only inside
     * loadTrackData.
     */
    override fun onBind() {
        super.onBind()
        addDisposable(editorActivityViewModel.blendMode.subscribe(
                TrackIndexConsumer()
        ))
        compositeDisposable = CompositeDisposable()
        backPressListeners.add(this)
        setupViews()
        loadTrackData()
    }

    /**
     * Undoes onBind: it cancels pending loads, stops receiving back presses and removes the list
     * fragment by its "filter_list" tag. commitAllowingStateLoss avoids an exception if the
     * activity has already saved its state.
     */
    override fun onUnbind() {
        super.onUnbind()
        compositeDisposable.dispose()
        backPressListeners.remove(this)
        (appCompatActivity.supportFragmentManager.findFragmentByTag("filter_list") as? LookupListFragment)?.let {
            appCompatActivity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * Reads the track list on the io scheduler and attaches a first-frame bitmap to each track
     * from a cached frame file. Then, on the main thread, it picks the track whose id matches the
     * chunk id captured when this method was called.
     */
    private fun loadTrackData() {
        lookupFeature = (appCompatActivity as EditorActivity).getEditMediator().lookupFilterEditor
        thumbnailManager = (appCompatActivity as EditorActivity).viewModel.mThumbnailManager

        val chunkId = (appCompatActivity as EditorActivity).getSelectedChunkId()
        compositeDisposable.add(Observable.fromCallable { (appCompatActivity as EditorActivity).getEditMediator().videoTrackDataList }
                .subscribeOn(RxSchedulers.ioScheduler())
                .flatMap { Observable.fromIterable(it) }
                .map { track ->
                    val framePath: String = FramePathUtil.getFramePath(track.path, 0)
                    // When no cached frame exists, a thumbnail of the clip start is requested. Its
                    // callback sets the bitmap on the track (and on chunk if the ids match),
                    // redraws the track in chunk mode, refreshes the list and saves the bitmap to
                    // framePath so later loads find the file.
                    if (!FileUtils.exists(framePath)) {
                        compositeDisposable.add(thumbnailManager.loadThumbnail(ThumbnailRequest(track.path, track.clipTimeRange.start, TimelineScale.thumbnailWidth, TimelineScale.thumbnailHeight, true)).subscribe { response ->
                            track.firstFrame = response.bitmap
                            if (track.id == chunk?.id) chunk?.firstFrame = response.bitmap
                            if (adjustMode == FilterAdjustMode.CHUNK_ADJUST && track.id == chunk?.id) {
                                showChunk(track)
                            }
                            refreshFragment()
                            BitmapSaver.saveBitmapToPath(VniApplication.getInstance(), framePath, response.bitmap)
                        })
                    }
                    // Runs on the io thread for every track, whether or not the request above was
                    // started.
                    track.firstFrame = BitmapUtils.decodeBitmapFile(framePath)
                    track
                }
                .toList()
                .toObservable()
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe { trackList ->
                    trackList.firstOrNull { it.id == chunkId }?.let { current ->
                        chunk = current
                        // Only chunk mode shows the track right away; in global mode chunk is
                        // stored but not shown.
                        if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                            showChunk(current)
                        }
                    }
                    refreshFragment()
                })
        // Runs synchronously, before the track list arrives, so in chunk mode chunk may still be
        // null here. In that case the track is shown later from the callback above.
        switchAdjustMode(resolveAdjustMode())
    }

    private fun setupViews() {
        lookupEditModel = ViewModelProvider(appCompatActivity).get(LookupEditViewModel::class.java)
        bindListeners()
        addLookupFragment()
        val typeface: Typeface = Typeface.createFromAsset(appCompatActivity.assets, "fonts/BebasNeue-Regular.ttf")
        mTxtProgress.setTypeface(typeface)

        mBtnSure.setOnClickListener { exit() }
        mNavClose.setOnClickListener { exit() }
        // Holding the button shows the video without filters for comparison
        mBtnContrast.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showOriginalLook()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restoreLook()
            }
            // Returning true consumes the gesture, so the up or cancel event also reaches this
            // listener. Handling CANCEL brings the filters back if the gesture is interrupted.
            true
        }
        // Posted so it runs after layout, when both tab widths are measured. For example, tabs of
        // 60px and 80px plus 34dp at 3x density (102px) give a 242px title row.
        mFilterTitleLayout.post {
            val params = mFilterTitleLayout.layoutParams
            params.width = mAdjustFilterGlobal.width +
                    mAdjustFilterChunk.width +
                    DensityUtils.dpToPx(appCompatActivity, 34F)
            mFilterTitleLayout.layoutParams = params
        }
    }

    /**
     * Keeps the mode already chosen; otherwise it takes the activity's mode, and the !! throws if
     * that is null too.
     */
    private fun resolveAdjustMode(): FilterAdjustMode {
        return adjustMode ?: (appCompatActivity as EditorActivity).getAdjustMode()!!
    }

    /**
     * Does nothing if the fragment is not attached. It is called after a track or its first frame
     * changes.
     */
    private fun refreshFragment() {
        (appCompatActivity.supportFragmentManager.findFragmentByTag("filter_list") as? LookupListFragment)?.refreshFirstItem()
    }

    /**
     * Adding the fragment with replace under the "filter_list" tag is what lets the other methods
     * find it again with findFragmentByTag.
     */
    private fun addLookupFragment() {
        val lookupListFragment: LookupListFragment = LookupListFragment.newInstance()
        lookupListFragment.setCallback(this)
        appCompatActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.filter_list_container, lookupListFragment, "filter_list")
                .commitAllowingStateLoss()
    }

    private fun bindListeners() {
        mAdjustFilterGlobal.setOnClickListener { switchAdjustMode(FilterAdjustMode.GLOBAL_ADJUST) }
        mAdjustFilterChunk.setOnClickListener { switchAdjustMode(FilterAdjustMode.CHUNK_ADJUST) }
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mTxtProgress.text = progress.toString()
                // The text follows every change, including progress set from code. Only user drags
                // re-apply the filter, so setting progress in onLookupSelected or
                // restoreAppliedFilter does not feed back into adjustIntensity.
                if (!fromUser) return
                adjustIntensity(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Paired with restoreLook through the contrast button's down and up or cancel events.
     */
    private fun showOriginalLook() {
        lookupFeature.stashColorFilters(null)
    }

    private fun restoreLook() {
        lookupFeature.restoreColorFilters(null)
    }

    /**
     * Both the confirm and close buttons end here, and the teardown runs only once checkVipThenRun
     * lets it. Unlike handleBackPressed, this path sets the root adapter display to false and then
     * true around resetLayout.
     */
    fun exit() {
        checkVipThenRun {
            editorDialog.dismiss()
            (appCompatActivity as EditorActivity).run {
                setEditMode(1)
                if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                    removeMinChunkView()
                }
                setRootAdapterDisplay(false)
                resetLayout()
                setRootAdapterDisplay(true)
                exitChunkEdit()
            }
        }
    }

    /**
     * Runs function at once unless a charged list model matches an applied effect; in that case it
     * runs only when the login and VIP interceptors complete the chain. Without the fragment,
     * function runs with no check.
     */
    private fun checkVipThenRun(function: () -> Unit) {
        val activity: EditorActivity = appCompatActivity as EditorActivity
        // getEffects() must be non-null here, or the !! throws.
        val lookupEffectList: List<LookupEffect> = activity.getEffects()!!
        val fragment = appCompatActivity.supportFragmentManager.findFragmentByTag("filter_list") as? LookupListFragment
        if (fragment == null) {
            function()
            return
        }
        val lookupModelList = fragment.getLookupModels()
        // A model counts when its id or name appears among the applied effects; only those models
        // are then checked for isCharge.
        val chargedLookupList: List<LookupModel> = lookupModelList.filter {
            lookupEffectList.ids.contains(it.id) || lookupEffectList.names.contains(it.name)
        }
        val hasChargedLookup: Boolean = chargedLookupList.any { it.isCharge }
        if (hasChargedLookup) {
            InterceptorChain.getInstance().setCallback(object : ChainCallback {
                override fun onComplete2() {
                    function()
                }
            }).addInterceptor(LoginInterceptor(appCompatActivity))
                    .addInterceptor(VipInterceptor(appCompatActivity, VipPageSource.USE_FILTER))
                    .proceed()
        } else {
            function()
        }
    }

    /**
     * Restyles the two tabs, shows or removes the chunk strip, posts the mode to the shared
     * ViewModel and re-applies currentLookup under the new mode. Passing the current mode returns
     * early.
     */
    private fun switchAdjustMode(adjustMode: FilterAdjustMode) {
        if (adjustMode == this.adjustMode) return
        val primaryColor: Int = ContextCompat.getColor(appCompatActivity, R.color.white)
        val lightColor: Int = ContextCompat.getColor(appCompatActivity, R.color.white_a)
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            mAdjustFilterGlobal.setTextColor(primaryColor)
            mAdjustFilterGlobal.paint.setFakeBoldText(true)
            mGlobalUnderline.visibility = View.VISIBLE

            mAdjustFilterChunk.setTextColor(lightColor)
            mAdjustFilterChunk.paint.setFakeBoldText(false)
            mChunkUnderline.visibility = View.INVISIBLE

            // The chunk view is removed only when leaving chunk mode, not on the first call, where
            // the previous mode is null.
            if (this.adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                (appCompatActivity as EditorActivity).run {
                    removeMinChunkView()
                    addChunkLayout.visibility = View.GONE
                }
            }
            (appCompatActivity as EditorActivity).setRootAdapterDisplay(true)
        } else {
            mAdjustFilterGlobal.setTextColor(lightColor)
            mAdjustFilterGlobal.paint.setFakeBoldText(false)
            mGlobalUnderline.visibility = View.INVISIBLE

            mAdjustFilterChunk.setTextColor(primaryColor)
            mAdjustFilterChunk.paint.setFakeBoldText(true)
            mChunkUnderline.visibility = View.VISIBLE

            (appCompatActivity as EditorActivity).addEditorMinChunkView("filter_chunk_type")
        }
        // Assigned before the re-apply below, because onLookupDeselected branches on this field.
        this.adjustMode = adjustMode
        lookupEditModel.adjustModeLiveData.postValue(adjustMode)
        currentLookup?.let { onLookupDeselected(it) }
    }

    /**
     * Maps the slider range 0..100 to 0..1, so progress 40 gives 0.4f. It stores the value on
     * currentLookup, sends it to the editor for the whole video or for chunk's track, then records
     * the model with applyModel.
     */
    private fun adjustIntensity(progress: Int) {
        LogFacade.d("adjustIntensity mAdjustMode=$adjustMode intensity=$progress")
        val intensity: Float = progress / 100.0f
        currentLookup?.adjustIntensity = intensity
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            // The track id is left at its default so the global filter is adjusted
            lookupFeature.setIntensity(intensity = intensity)
            currentLookup?.let { lookupModel ->
                (appCompatActivity as EditorActivity).applyModel(lookupModel, FilterAdjustMode.GLOBAL_ADJUST, null)
            }
        } else {
            // Without a chunk the editor is not changed, but applyModel below still runs with a
            // null track id.
            chunk?.let { track ->
                lookupFeature.setIntensity(track.id, intensity)
            }
            currentLookup?.let { lookupModel ->
                (appCompatActivity as EditorActivity).applyModel(lookupModel, FilterAdjustMode.CHUNK_ADJUST, chunk?.id)
            }
        }
    }

    /**
     * Syncs the list and slider to the effect already on the current track. With no effect, it
     * selects the empty id and shows the None model, which hides the slider.
     */
    private fun restoreAppliedFilter() {
        val track = chunk ?: return
        val trackId = track.id
        val existingEffect = (appCompatActivity as EditorActivity).findEffect(trackId)
        val fragment = appCompatActivity.supportFragmentManager.findFragmentByTag("filter_list") as? LookupListFragment
        if (existingEffect == null) {
            fragment?.selectLookupById("")
            onLookupSelected(getNoneModel())
            return
        }
        // Effects with no stored filter id are matched to a list model by name. If neither gives
        // an id, nothing is selected and the slider is left as it is.
        var lookupId: String? = existingEffect.filterId
        if (StringUtils.isEmpty(lookupId) && fragment != null) {
            val lookupModelList = fragment.getLookupModels()
            lookupId = lookupModelList?.firstOrNull { it.name == existingEffect.filterName }?.id
        }
        if (StringUtils.isEmpty(lookupId)) return
        fragment?.selectLookupById(lookupId!!)
        existingEffect.intensity?.let { intensity ->
            mSeekBar.progress = Math.min((intensity * 100).toInt(), 100)
            mTxtProgress.text = mSeekBar.progress.toString()
        }
    }

    /**
     * Fills adjustIntensity only when it is missing. Global mode uses the global effect
     * (findEffect(null)) and chunk mode uses the effect of chunk's track, each falling back to the
     * model's own intensity. In chunk mode with no chunk, it returns and leaves the field null.
     */
    private fun fillDefaultIntensity(lookupModel: LookupModel) {
        if (lookupModel.adjustIntensity != null) return
        val intensity: Float? = if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            (appCompatActivity as EditorActivity).findEffect(null)?.intensity ?: lookupModel.intensity
        } else {
            val trackId = chunk?.id ?: return
            (appCompatActivity as EditorActivity).findEffect(trackId)?.intensity ?: lookupModel.intensity
        }
        lookupModel.adjustIntensity = intensity
    }

    /**
     * Posts to the shared ViewModel whether the slider row is visible, so observers of
     * enabledLiveData know if intensity can be adjusted.
     */
    private fun syncSeekBarVisibility() {
        lookupEditModel.enabledLiveData.postValue(mLayoutSeekBar.visibility == View.VISIBLE)
    }

    /**
     * Only non-null fields are sent, and the LinkedHashMap keeps them in id, name, type order.
     */
    private fun reportFilterIcon(lookupModel: LookupModel) {
        val properties: MutableMap<String, String> = LinkedHashMap()
        lookupModel.id?.let { properties["id"] = it }
        lookupModel.name?.let { properties["name"] = it }
        lookupModel.categoryName?.let { properties["type"] = it }
        ReportManager.reportClickEvent("FILTER_ICON", properties)
    }

    /**
     * chunk is set before restoreAppliedFilter, which reads it, and selectChunk tells the activity
     * which track is active.
     */
    override fun showChunk(chunk: VideoTrackData) {
        this.chunk = chunk
        refreshFragment()
        (appCompatActivity as EditorActivity).selectChunk(chunk.id)
        restoreAppliedFilter()
    }

    /**
     * None hides the slider with INVISIBLE, so the row keeps its space. Other models show the
     * slider with progress from model.intensity: 0.75 gives 75, and 1.2 is capped at 100.
     */
    override fun onLookupSelected(model: LookupModel) {
        if (model.isNone()) {
            mLayoutSeekBar.visibility = View.INVISIBLE
            syncSeekBarVisibility()
        } else {
            mLayoutSeekBar.visibility = View.VISIBLE
            fillDefaultIntensity(model)
            mSeekBar.progress = Math.min((model.intensity * 100).toInt(), 100)
            mTxtProgress.text = Math.min((model.intensity * 100).toInt(), 100).toString()
            syncSeekBarVisibility()
        }
    }

    /**
     * Makes the model currentLookup, then pushes its config to the editor, either globally or for
     * chunk's track, and records it with applyModel. None first hides the slider. A model without
     * a config, or chunk mode with no chunk, stops before the slider update, the report and the
     * adapter refresh.
     */
    override fun onLookupDeselected(model: LookupModel) {
        if (model.isNone()) {
            onLookupSelected(model)
        }
        currentLookup = model
        val filterConfig: LookupConfig = model.config ?: return
        LogFacade.d("onApplyFilter name=${model.name} mAdjustMode=$adjustMode type= ${filterConfig.toSdkFilterType()} intensity=${filterConfig.intensity}")
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            // A stored effect intensity is used only when adjustIntensity is null; otherwise, or
            // if no effect exists, model.intensity is used. For example, a null adjustIntensity
            // with a global effect at 0.5 applies 0.5.
            val intensity: Float = (if (model.adjustIntensity == null)
                (appCompatActivity as EditorActivity).findEffect(null)?.intensity else null)
                    ?: model.intensity
            model.adjustIntensity = intensity
            lookupFeature.applyLookupFilter(
                    filterConfig.toSdkFilterType(),
                    intensity,
                    filterConfig.dimension,
                    filterConfig.lookupType,
                    filterConfig.getFilterPaths())
            (appCompatActivity as EditorActivity).applyModel(model, adjustMode!!, null)
        } else if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
            // Chunk mode needs a loaded track; without one the method returns here.
            val trackId = chunk?.id ?: return
            val intensity: Float = (if (model.adjustIntensity == null)
                (appCompatActivity as EditorActivity).findEffect(trackId)?.intensity else null)
                    ?: model.intensity
            model.adjustIntensity = intensity
            lookupFeature.applyLookupFilterToTrack(
                    trackId,
                    filterConfig.toSdkFilterType(),
                    intensity,
                    filterConfig.dimension,
                    filterConfig.lookupType,
                    filterConfig.getFilterPaths())
            (appCompatActivity as EditorActivity).applyModel(model, adjustMode!!, trackId)
        }
        mSeekBar.progress = Math.min((model.intensity * 100).toInt(), 100)
        mTxtProgress.text = mSeekBar.progress.toString()
        reportFilterIcon(model)
        (appCompatActivity as EditorActivity).rootAdapter.notifyDataSetChanged()
    }


    /**
     * Receives track indexes from blendMode, subscribed in onBind, and makes the track at that
     * index the current chunk.
     */
    private inner class TrackIndexConsumer : Consumer<Int> {
        override fun accept(trackIndex: Int) {
            onTrackIndexSelected(trackIndex)
        }

        fun onTrackIndexSelected(trackIndex: Int) {
            // The index is used directly on the track list, so it must fall within that list.
            chunk = (appCompatActivity as EditorActivity).getEditMediator().videoTrackDataList[trackIndex]
            val current: VideoTrackData? = chunk
            if (current != null) {
                showChunk(current)
                // Tracks without a first frame get one on the io scheduler by decoding the cached
                // frame file. When that file is missing, a thumbnail of the clip start is also
                // requested, and whichever assignment runs last leaves its bitmap.
                if (current.firstFrame == null) {
                    Observable.fromCallable { current }
                            .subscribeOn(RxSchedulers.ioScheduler())
                            .subscribe { track: VideoTrackData? ->
                                val framePath: String = FramePathUtil.getFramePath(track?.path, 0)
                                if (!FileUtils.exists(framePath)) {
                                    thumbnailManager.loadThumbnail(ThumbnailRequest(current.path, current.clipTimeRange.start, TimelineScale.thumbnailWidth, TimelineScale.thumbnailHeight, true)).subscribe { response ->
                                        current.firstFrame = response.bitmap
                                    }
                                }
                                val bitmap: Bitmap? = BitmapUtils.decodeBitmapFile(framePath)
                                current.firstFrame = bitmap
                            }
                }
            }
        }
    }

    /**
     * Adds no members beyond those of ChunkSource.
     */
    interface FilterEditorHost : ChunkSource

    companion object
}
