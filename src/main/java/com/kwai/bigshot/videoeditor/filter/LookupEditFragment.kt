/*
 * Edits a lookup (color) filter either for the whole video or for one selected clip, and lets the
 * user tune its intensity with a seek bar. On attach it finds a Host in the activity or the parent
 * fragment. The Host supplies the edit mediator, stores applied models and returns saved effects;
 * the color filter editor and thumbnail manager come in through newInstance. After the view
 * exists, clip thumbnails load off the main thread into a horizontal indicator list. A child list
 * fragment tagged "lookup_list" offers the filters and reports choices through onLookupSelected
 * and onLookupDeselected, which render through the color filter editor and then pass the model to
 * the Host.
 */
package com.kwai.bigshot.videoeditor.filter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.ModelSelectionHelper
import com.kwai.bigshot.model.getFilterPaths
import com.kwai.bigshot.model.getNoneModel
import com.kwai.bigshot.model.toSdkFilterType
import com.kwai.bigshot.model.isNone
import com.kwai.bigshot.report.VipPageSource
import com.kwai.bigshot.videoeditor.EditProjectCallback
import com.kwai.bigshot.videoeditor.base.EditMediatorProvider
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.editor_module.colorfilter.ColorFilterEditor as LookupColorFilterEditor
import com.kwai.editor_module.thumbnail.ThumbnailManager
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.fragment.AsyncLoadFragment
import com.kwai.modules.log.LogFacade
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.model.ModelUtils
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.DisplayUtils
import com.kwai.common.util.RecyclerViewUtils
import com.kwai.common.lang.StringUtils as StringUtil
import com.kwai.report.ReportManager
import com.drarotro.R
import com.drarotro.guard.ChainCallback
import com.drarotro.guard.InterceptorChain
import com.drarotro.guard.LoginInterceptor
import com.drarotro.guard.VipInterceptor
import com.drarotro.videostudio.ui.editor.VideoEditMediator
import com.drarotro.videostudio.ui.editor.util.ThumbnailManager as ChunkPathUtil
import com.drarotro.view.vipView.DiamondView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Implements the presenter-facing chunk view contract and the LookupListFragment callback, so
 * choices made in the child list arrive in this class.
 */
@LayoutId(R.layout.frg_lookup_edit)
class LookupEditFragment : BaseFragment(), LookupEditContract.ChunkView, LookupListFragment.LookupCallback {
    /**
     * Resolved in onAttach; most calls use it through ?. and do nothing without it, while
     * getEditor dereferences it with !!.
     */
    private var host: Host? = null

    /**
     * Last model passed to onLookupDeselected; the seek bar writes its adjustIntensity, and
     * setAdjustMode re-applies it when the mode changes.
     */
    private var currentModel: LookupModel? = null

    /**
     * Null until the first setAdjustMode call; resolveAdjustMode prefers this value, then the
     * Host's, then GLOBAL_ADJUST.
     */
    private var adjustMode: com.kwai.bigshot.videoeditor.filter.FilterAdjustMode? = null
    private var chunkAdapter: FilterChunkIndicatorAdapter? = null
    /**
     * Thumbnail load started in onActivityCreated; it is disposed before each reload and in
     * onDestroyView.
     */
    private var chunkLoadDisposable: Disposable? = null

    /**
     * Clip that per-clip adjustments target; set when thumbnails finish loading and in showChunk.
     */
    private var selectedChunk: VideoTrackData? = null
    private var editorCallback: EditProjectCallback? = null

    private lateinit var viewModel: LookupEditViewModel
    /**
     * Both lateinit fields are assigned only in newInstance; reading them on an instance built any
     * other way throws UninitializedPropertyAccessException.
     */
    private lateinit var lookupFeature: LookupColorFilterEditor
    private lateinit var thumbnailManager: ThumbnailManager

    /**
     * The activity wins over the parent fragment when both implement Host, while editorCallback is
     * taken only from the activity. require throws IllegalArgumentException when neither provides
     * a Host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Host) {
            host = context
        }
        if (host == null) {
            if (parentFragment is Host) {
                host = parentFragment as Host
            }
        }
        if (context is EditProjectCallback) {
            editorCallback = context
        }
        require(host != null)
    }

    /**
     * A null chunk id passed to applyModel or findEffect stands for the whole-video filter, as
     * applyIntensity and applyDefaultIntensity use it.
     */
    interface Host : EditMediatorProvider {
        fun selectChunk(chunkId: Long)
        fun applyModel(model: LookupModel, adjustMode: FilterAdjustMode, chunkId: Long?)
        fun onExit()
        fun getSelectedChunkId(): Long
        fun getAdjustMode(): FilterAdjustMode?
        fun getEffects(): List<LookupEffect>?
        fun findEffect(chunkId: Long?): LookupEffect?
    }

    private var presenter: LookupEditContract.Presenter? = null

    companion object FACTORY {
        /**
         * Builds the fragment and injects the two collaborators that have no default value.
         */
        fun newInstance(lookupFeature: LookupColorFilterEditor, thumbnailManager: ThumbnailManager): LookupEditFragment {
            return LookupEditFragment().apply {
                this.lookupFeature = lookupFeature
                this.thumbnailManager = thumbnailManager
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Half the screen width of padding on each side lets the first and last indicators scroll
        // to the center; on a 1080 px wide screen each side gets 540 px.
        val padding = DisplayUtils.getScreenWidth() / 2
        requireView().findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)!!.setPadding(padding, 0, padding, 0)
        requireView().findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)!!.layoutManager =
            LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        presenter = LookupEditPresenter(this)
        // An adapter that already exists is reused when the view is recreated.
        if (chunkAdapter == null) {
            chunkAdapter = FilterChunkIndicatorAdapter(presenter!!)
        }
        requireView().findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)!!.adapter = chunkAdapter

        // Scoped to this fragment; it publishes the adjust mode and the seek-bar visibility to
        // observers.
        viewModel = ViewModelProvider(this).get(LookupEditViewModel::class.java)
        setupClickListeners()
        setupChunkList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before loading so the matching clip can be highlighted once data arrives; 0 is used
        // without a Host.
        val initialChunkId = host?.getSelectedChunkId() ?: 0L
        chunkLoadDisposable?.dispose()
        // Track data is read on the IO scheduler, each clip's first frame is decoded from frame
        // index 0 of its path, and the list is collected before switching to the main thread, so
        // the adapter receives every clip at once.
        chunkLoadDisposable = Observable.fromCallable {
            getEditor().videoTrackDataList
        }
            .subscribeOn(RxSchedulers.ioScheduler())
            .flatMap {
                Observable.fromIterable(it)
            }
            .map {
                // Mutates the track object in place rather than building a new one.
                it.firstFrame = BitmapUtils.decodeBitmapFile(ChunkPathUtil.getFramePath(it.path, 0))
                it
            }
            .toList()
            .toObservable()
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe {
                chunkAdapter!!.setData(ModelUtils.toModelList(it))
                selectChunkById(initialChunkId)
                val selected = it.find { chunk -> chunk.id == initialChunkId }
                selected?.let {
                    selectedChunk = selected
                    // Only per-clip mode shows the clip and applies its effect; global mode just
                    // remembers the selection.
                    if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                        showChunk(selected)
                    }
                }
                refreshChunkList()
            }
        // Runs right away, before the load finishes, so the subscriber's check above already sees
        // the resolved mode; in per-clip mode the clip is shown by the subscriber once it is
        // known.
        setAdjustMode(resolveAdjustMode())
    }

    /**
     * Matches adapter items by track id; when no item has that id, for example the fallback 0,
     * nothing is selected.
     */
    private fun selectChunkById(chunkId: Long) {
        val target = chunkAdapter!!.dataList.firstOrNull { it is VideoTrackData && it.id == chunkId } as? VideoTrackData
        if (target != null) {
            ModelSelectionHelper.selectModel(target, true, chunkAdapter!!)
        }
    }

    /**
     * The "lookup_list" tag is how the rest of the class finds this child. commitAllowingStateLoss
     * does not throw when state is already saved, but the transaction can then be lost.
     */
    private fun setupChunkList() {
        val listFragment = LookupListFragment.FACTORY.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.filter_list_container, listFragment, "lookup_list")
            .commitAllowingStateLoss()
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.adjust_filter_global)!!.setOnClickListener {
            setAdjustMode(FilterAdjustMode.GLOBAL_ADJUST)
        }

        requireView().findViewById<TextView>(R.id.adjust_filter_chunk)!!.setOnClickListener {
            setAdjustMode(FilterAdjustMode.CHUNK_ADJUST)
        }

        requireView().findViewById<SeekBar>(R.id.seekbar)!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The label follows every change, including progress set from code in
            // applyChunkEffect, onLookupSelected and onLookupDeselected, but only user drags push
            // the intensity to the editor, so those updates from code do not re-apply the filter.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.txt_progress)!!.text = "$progress"
                if (!fromUser) {
                    return
                }
                applyIntensity(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // A press while the seek bar is showing only hides it; a press with it hidden exits
        // through confirmExit.
        requireView().findViewById<View>(R.id.btn_sure)!!.setOnClickListener {
            val seekVisible = requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility == View.VISIBLE
            if (seekVisible) {
                hideSeekBar()
            } else {
                confirmExit()
            }
        }

        // Hold to compare: pressing stashes the current color filters and releasing or cancelling
        // restores them; returning true consumes every event.
        requireView().findViewById<TextView>(R.id.btn_contrast)!!.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    resetGlobalLookup()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    resetChunkLookup()
                }
            }
            true
        }
    }

    /**
     * Maps progress 0..100 to 0..1, so 75 becomes 0.75. Global mode sets the whole-video
     * intensity; otherwise only the selected clip's, and the editor call is skipped without a
     * selected clip. Either way the current model, now carrying adjustIntensity, goes to the Host.
     */
    private fun applyIntensity(progress: Int) {
        LogFacade.d("adjustIntensity mAdjustMode=$adjustMode intensity=$progress")
        val intensity = progress / 100f
        currentModel?.adjustIntensity = intensity
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            getEditor().lookupFilterEditor.setIntensity(intensity = intensity)
            currentModel?.let {
                host?.applyModel(it, FilterAdjustMode.GLOBAL_ADJUST, null)
            }
        } else {
            selectedChunk?.let {
                getEditor().lookupFilterEditor.setIntensity(it.id, intensity)
            }
            currentModel?.let {
                host?.applyModel(it, FilterAdjustMode.CHUNK_ADJUST, selectedChunk?.id)
            }
        }
    }

    /**
     * Exit path shared with the confirm button; the Host's onExit runs directly or after the
     * interceptor chain passes.
     */
    fun confirmExit() {
        runWithVipCheck {
            host?.onExit()
        }
    }

    /**
     * Runs action at once when the Host has no effects or the list fragment is absent. Otherwise
     * it keeps the list models whose id or name is among those derived from the effects. Only when
     * one of them is charged is action run from the chain callback, behind a login interceptor and
     * then a VIP interceptor. A matching free model runs it at once.
     */
    private fun runWithVipCheck(action: () -> Unit) {
        val effects = host?.getEffects()
        if (effects == null) {
            action()
            return
        }
        val listFragment = childFragmentManager.findFragmentByTag("lookup_list") as? LookupListFragment
        if (listFragment == null) {
            action()
            return
        }
        val chargedIds = effects.ids
        val chargedNames = effects.names
        val models = listFragment.getLookupModels()
        var hasVip = false
        val vipModel = models
            .filter { model ->
                val usedId = model.id in chargedIds
                val usedName = model.name in chargedNames
                (usedId || usedName)
            }
            .firstOrNull { it.isCharge }
        if (vipModel != null) {
            hasVip = true
        }
        if (hasVip) {
            InterceptorChain.getInstance()
                .setCallback(ChainCallback { action() })
                .addInterceptor(LoginInterceptor(activity))
                .addInterceptor(VipInterceptor(activity, VipPageSource.USE_FILTER))
                .proceed()
        } else {
            action()
        }
    }

    private fun resetGlobalLookup() {
        // Called on touch down to stash the color filters applied so far.
        lookupFeature.stashColorFilters(null)
    }

    private fun resetChunkLookup() {
        // Called on touch release or cancel to restore the stashed filters.
        lookupFeature.restoreColorFilters(null)
    }

    private fun hideSeekBar() {
        // Collapses the intensity panel and sets the confirm label back to the complete text.
        requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_sure)!!.setText(R.string.complete)
        refreshAdjustState()
    }

    private fun refreshAdjustState() {
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
        }
    }

    private fun resolveAdjustMode(): FilterAdjustMode {
        // A fresh fragment whose Host returns null from getAdjustMode starts in GLOBAL_ADJUST.
        return adjustMode ?: host?.getAdjustMode() ?: FilterAdjustMode.GLOBAL_ADJUST
    }

    private fun setAdjustMode(mode: FilterAdjustMode) {
        // Early return on an unchanged mode means the re-apply below runs only on a real switch.
        if (mode == adjustMode) {
            return
        }
        adjustMode = mode
        // The active tab turns white and the other grey. activity!! throws if the fragment is
        // detached.
        val selectColor = ContextCompat.getColor(activity!!, R.color.white)
        val unselectColor = ContextCompat.getColor(activity!!, R.color.c_a2a2a2)
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            requireView().findViewById<TextView>(R.id.adjust_filter_global)!!.setTextColor(selectColor)
            requireView().findViewById<TextView>(R.id.adjust_filter_chunk)!!.setTextColor(unselectColor)
            hideChunkIndicator()
        } else {
            requireView().findViewById<TextView>(R.id.adjust_filter_global)!!.setTextColor(unselectColor)
            requireView().findViewById<TextView>(R.id.adjust_filter_chunk)!!.setTextColor(selectColor)
            showChunkIndicator()
            selectedChunk?.let {
                showChunk(it)
            }
        }
        // postValue delivers on the main thread later, so observers see the mode after this call
        // returns.
        viewModel.adjustModeLiveData.postValue(mode)
        val model = currentModel
        if (model != null) {
            // Re-applies the current model so the filter moves to the new target, whole video or
            // selected clip.
            onLookupDeselected(model)
        }
    }

    private fun showChunkIndicator() {
        requireView().findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)!!.visibility = View.VISIBLE
    }

    private fun hideChunkIndicator() {
        requireView().findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)!!.visibility = View.GONE
    }

    private fun getEditor(): VideoEditMediator {
        // Throws NullPointerException without a Host; the thumbnail load calls it on the IO
        // thread.
        return host!!.getEditMediator()
    }

    /**
     * selectedChunk and the adapter selection are set first, because the posted scroll and
     * applyChunkEffect both read selectedChunk.
     */
    override fun showChunk(chunk: VideoTrackData) {
        selectedChunk = chunk
        ModelSelectionHelper.selectModel(chunk, true, chunkAdapter!!)
        postSafely(scrollRunnable)
        refreshChunkList()
        host?.selectChunk(chunk.id)
        applyChunkEffect()
    }

    /**
     * Syncs the list and seek bar with the effect saved for the selected clip. Without a saved
     * effect the list selects the empty id and the none model is shown. When neither the effect
     * nor a name match gives an id, the selection is left as it was. A stored intensity becomes
     * progress capped at 100: 0.6 gives 60, 1.2 gives 100.
     */
    private fun applyChunkEffect() {
        val chunk = selectedChunk ?: return
        val chunkId = chunk.id
        val effect = host?.findEffect(chunkId)
        val listFragment = childFragmentManager.findFragmentByTag("lookup_list") as? LookupListFragment
        if (effect == null) {
            listFragment?.selectLookupById("")
            onLookupSelected(getNoneModel())
            return
        }
        // Older effects may only carry the filter name, so fall back to a lookup by name
        val resolvedFilterId = when {
            !StringUtil.isEmpty(effect.filterId) -> effect.filterId
            else -> {
                listFragment?.getLookupModels()
                    ?.firstOrNull { TextUtils.equals(it.name, effect.filterName) }
                    ?.id
            }
        }
        if (StringUtil.isEmpty(resolvedFilterId)) {
            return
        }
        listFragment?.selectLookupById(resolvedFilterId!!)
        effect.intensity?.let { intensityValue ->
            requireView().findViewById<SeekBar>(R.id.seekbar)!!.progress = Math.min((intensityValue * 100).toInt(), 100)
            requireView().findViewById<TextView>(R.id.txt_progress)!!.text =
                requireView().findViewById<SeekBar>(R.id.seekbar)!!.progress.toString()
        }
    }

    private fun refreshChunkList() {
        // Refreshes the child list's first item; does nothing before the list is attached.
        val listFragment = childFragmentManager.findFragmentByTag("lookup_list") as? LookupListFragment
        listFragment?.refreshFirstItem()
    }

    override fun getThumbnailProvider(): ThumbnailManager {
        return thumbnailManager
    }

    override fun getContext2(): Context? = context

    override fun getLookupEffect(): LookupEffect? {
        // Effect saved for the Host's selected chunk, or null without a Host.
        val host = this.host ?: return null
        return host.findEffect(host.getSelectedChunkId())
    }

    override fun isFilterEnabled(): Boolean {
        // Enabled means the intensity panel is showing.
        return requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility == View.VISIBLE
    }

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun attach(presenter: LookupEditContract.Presenter) {
        this.presenter = presenter
    }

    override fun getTrackData(): VideoTrackData? {
        // Taken from the adapter's selection flag, not from selectedChunk; null before thumbnails
        // load or when nothing is selected.
        return chunkAdapter?.dataList?.firstOrNull { it is VideoTrackData && it.selected } as? VideoTrackData
    }

    override fun onLookupSelected(model: LookupModel) {
        // The none model only hides the panel. Any other model toggles it: a hidden panel shows
        // with the sure label, a shown one hides with the complete label.
        if (model.isNone()) {
            requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility = View.GONE
            requireView()
                .findViewById<TextView>(R.id.txt_sure)!!
                .text = resources.getString(R.string.complete)
            updateSeekBarVisibility()
            return
        }

        val showSeek = when (requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility) {
            View.VISIBLE -> true
            else -> false
        }

        requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility =
            if (!showSeek) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.txt_sure)!!.text = resources.getString(
            if (!showSeek) {
                R.string.sure
            } else {
                R.string.complete
            }
        )

        applyDefaultIntensity(model)

        // Shows intensity times 100 capped at 100, e.g. 0.85 gives 85.
        requireView().findViewById<SeekBar>(R.id.seekbar)!!.progress = Math.min((model.intensity * 100).toInt(), 100)
        requireView().findViewById<TextView>(R.id.txt_progress)!!.text =
            Math.min((model.intensity * 100).toInt(), 100).toString()
        updateSeekBarVisibility()
    }

    /**
     * Fills adjustIntensity only while it is null: from the whole-video effect in global mode,
     * from the selected clip's effect otherwise, else the model's own intensity. In per-clip mode
     * without a selected clip it stays null.
     */
    private fun applyDefaultIntensity(model: LookupModel) {
        if (model.adjustIntensity == null) {
            val adjustedIntensity = if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
                host?.findEffect(null)?.intensity
            } else {
                val chunk = getTrackData() ?: return
                host?.findEffect(chunk.id)?.intensity
            }
            model.adjustIntensity = adjustedIntensity ?: model.intensity
        }
    }

    private fun updateSeekBarVisibility() {
        // Publishes true only while the panel is visible.
        viewModel.enabledLiveData.postValue(
            when (requireView().findViewById<LinearLayout>(R.id.layout_seekbar)!!.visibility) {
                View.VISIBLE -> true
                else -> false
            }
        )
    }

    /**
     * Applies model as the current filter. A none model first resets the panel through
     * onLookupSelected; a model without config only becomes currentModel.
     */
    override fun onLookupDeselected(model: LookupModel) {
        if (model.isNone()) {
            onLookupSelected(model)
        }
        currentModel = model
        model.config?.let { config ->
            LogFacade.d("onApplyFilter name=${model.name} mAdjustMode=$adjustMode type= ${config.toSdkFilterType()} intensity=${config.intensity}")
            if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
                // An unset adjustIntensity takes the saved whole-video intensity, e.g. 0.4;
                // otherwise the model's own intensity is used. The value is stored back, so later
                // calls take the second branch.
                val intensity = if (model.adjustIntensity == null) {
                    host?.findEffect(null)?.intensity ?: model.intensity
                } else {
                    model.intensity
                }
                model.adjustIntensity = intensity
                lookupFeature.applyLookupFilter(
                    config.toSdkFilterType(),
                    intensity,
                    config.dimension,
                    config.lookupType,
                    config.getFilterPaths()
                )
                host?.applyModel(model, adjustMode!!, null)
            } else if (adjustMode == FilterAdjustMode.CHUNK_ADJUST) {
                // Per-clip mode needs a clip selected in the adapter; without one nothing is
                // applied, shown or reported.
                val chunk = getTrackData() ?: return@let
                val intensity = if (model.adjustIntensity == null) {
                    host?.findEffect(chunk.id)?.intensity ?: model.intensity
                } else {
                    model.intensity
                }
                model.adjustIntensity = intensity
                lookupFeature.applyLookupFilterToTrack(
                    chunk.id,
                    config.toSdkFilterType(),
                    intensity,
                    config.dimension,
                    config.lookupType,
                    config.getFilterPaths()
                )
                host?.applyModel(model, adjustMode!!, chunk.id)
            }
            // The seek bar shows model.intensity, not the value just applied, and the diamond
            // badge shows only for charged models.
            val intensity = model.intensity
            requireView().findViewById<SeekBar>(R.id.seekbar)!!.progress = Math.min((intensity * 100).toInt(), 100)
            requireView().findViewById<DiamondView>(R.id.view_vip)!!.visibility =
                if (!model.isCharge) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_progress)!!.text =
                requireView().findViewById<SeekBar>(R.id.seekbar)!!.progress.toString()
            reportFilterIcon(model)
        }
    }

    private fun reportFilterIcon(model: LookupModel) {
        // Only non-null fields are added, so the parameter map may be empty.
        val params = mutableMapOf<String, String>().apply {
            model.id?.let { put("id", it) }
            model.name?.let { put("name", it) }
            model.categoryName?.let { put("type", it) }
        }
        ReportManager.reportClickEvent("FILTER_ICON", params)
    }

    override fun onDestroyView() {
        // Disposed before super so the main-thread subscriber no longer runs against a destroyed
        // view.
        chunkLoadDisposable?.dispose()
        chunkLoadDisposable = null
        super.onDestroyView()
    }

    // Scrolls the chunk indicator so that the selected chunk sits in the middle of the screen
    private val scrollRunnable = object : AddedOnlyTask() {
        // Skips when the fragment is detached, nothing is selected, the adapter is missing or the
        // chunk is not in it (-1).
        override fun doRun() {
            if (!isAdded) {
                return
            }
            val currentChunk = selectedChunk ?: return
            val adapter = chunkAdapter ?: return
            val position = adapter.indexOfItem(currentChunk)
            if (position == -1) {
                return
            }
            view?.findViewById<RecyclerView>(R.id.chunk_indicator_recycle_view)?.let { listView ->
                val itemWidth = DensityUtils.dp2px(40f)
                // Centers a 40 dp item: at density 3 it is 120 px, so on a 1080 px screen the
                // offset is 540 − 60 = 480.
                val offset = DisplayUtils.getScreenWidth() / 2 - itemWidth / 2
                RecyclerViewUtils.scrollToPositionWithOffset(listView, position, offset)
            }
        }
    }
}
