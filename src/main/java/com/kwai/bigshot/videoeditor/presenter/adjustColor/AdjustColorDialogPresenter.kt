/*
 * Drives a video editor's color-adjust panel, where a seekbar and a toning list set six adjust
 * types (1 brightness, 2 contrast, 3 saturation, 4 highlight, 5 shadow, 6 color temperature)
 * either for all clips or for the selected chunk. A user drag stores the raw seekbar progress in
 * the activity's per-chunk ToningItemBean map, writes a scaled value to the timeline palette and
 * pushes a preview value to the playback controller. Streams from the view model feed chunk
 * changes, stored values and mode refreshes back into the panel, and every subscription ends when
 * the presenter unbinds. editorActivityViewModel, backPressListeners and editorDialog must be set
 * before onBind, and exitAdjustMode removes the toning fragment and dismisses the dialog.
 */
package com.kwai.bigshot.videoeditor.presenter.adjustColor

import android.graphics.Typeface
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.Model.PaletteType
import com.drarotro.videostudio.bean.ToningItemBean
import com.drarotro.videostudio.fragment.ToningFragment
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.callback.EditorToningListener as ToningCallback
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

import java.util.ArrayList

class AdjustColorDialogPresenter : BasePresenter2(), BackPressListener {

    /**
     * Shared by every instance, so the chunk index and adjust type outlive one opening of the
     * panel. While adjustType is -1 no branch matches: saveAdjustValue writes nothing,
     * applyPaletteValue finds no PaletteType and the seekbar uses the -100..100 range.
     */
    companion object {
        /**
         * Index of the chunk whose id keys the bean in saveAdjustValue; set by trackToggled,
         * maskOpacity and refreshFilterMode.
         */
        var currentIndex = 0
        var adjustType = -1

        // ToningFragment reads the type as AdjustColorDialogPresenter.companion.getSelectedType().
        @JvmField
        val companion = this

        fun getSelectedType() = adjustType
    }

    /**
     * Must be assigned before onBind, because subscribeViewModel reads it at once.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel

    @BindView(R.id.adjust_color_title_layout)
    lateinit var titleLayout: RelativeLayout

    @BindView(R.id.layout_filter_list)
    lateinit var layoutFilterList: FrameLayout

    @BindView(R.id.layout_seekbar)
    lateinit var layoutSeekBar: LinearLayout

    @BindView(R.id.layout_contrast)
    lateinit var layoutContrast: TextView

    @BindView(R.id.txt_filter_all)
    lateinit var txtFilterAll: TextView

    @BindView(R.id.txt_filter_chunk)
    lateinit var txtFilterChunk: TextView

    @BindView(R.id.all_underline)
    lateinit var allUnderline: View

    @BindView(R.id.chunk_underline)
    lateinit var chunkUnderline: View

    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView

    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView

    @BindView(R.id.txt_progress)
    lateinit var txtProgress: TextView

    @BindView(R.id.seekbar)
    lateinit var seekbar: SeekBar

    /**
     * Created in initViews and set to null in exitAdjustMode, so later calls reach it only through
     * safe calls.
     */
    private var toningFragment: ToningFragment? = null
    /**
     * 0 while the "all" tab is active, 1 for the chunk tab; it decides the tab styling and whether
     * exiting removes the min chunk view.
     */
    private var filterType = 0
    private var toningCallback: ToningCallback? = null
    /**
     * true writes every chunk and the whole timeline; false writes only the selected chunk and
     * clip.
     */
    var allMode: Boolean = true
    // EditorToningListener asks isAllMode().
    fun isAllMode() = allMode
    /**
     * Comes from the snapEnabled stream; while the chunk tab is already active, a click on it is
     * ignored unless this is true, and each accepted click clears it.
     */
    private var chunkSelected = false
    /**
     * The presenter adds itself in onBind and removes itself in onUnbind, so back presses reach it
     * only while bound.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var editorDialog: EditorDialog

    /**
     * Always consumes the back press after leaving adjust mode.
     */
    override fun handleBackPressed(): Boolean {
        exitAdjustMode()
        return true
    }

    /**
     * initViews runs before subscribeViewModel so a value emitted as soon as a stream is
     * subscribed already finds the toning fragment and the seekbar listener in place.
     */
    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        initViews()
        subscribeViewModel()
        bindClickListeners()
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
    }

    // Subscriptions end with the presenter (BasePresenter2 disposes what addDisposable holds on unbind).
    private fun io.reactivex.disposables.Disposable.scheduleDispose() = addDisposable(this)

    private fun subscribeViewModel() {
        editorActivityViewModel.previewRequested.subscribe {
            refreshFilterMode()
        }.scheduleDispose()
        editorActivityViewModel.trackToggled.subscribe {
            // The pair is (index, fromChunkClick).
            updateCurrentIndex(it.first, it.second)
        }.scheduleDispose()
        // The toning list's pick (EditorToningListener -> setAdjustValue) arrives here.
        editorActivityViewModel.adjustValue.subscribe {
            updateProgress(it)
        }.scheduleDispose()
        editorActivityViewModel.speedToggled.subscribe {
            // The pair is (visible, chunk index).
            updateSeekBar(it.first, it.second)
        }.scheduleDispose()
        editorActivityViewModel.snapEnabled.subscribe {
            chunkSelected = it
        }.scheduleDispose()
        editorActivityViewModel.cropRequested.subscribe {
            exitAdjustMode()
        }.scheduleDispose()
        // currentIndex is set before updateCurrentIndex, so that call sees an unchanged index and
        // returns without seeking; the seekbar then shows this chunk's stored value and playback
        // pauses.
        editorActivityViewModel.maskOpacity.subscribe {
            currentIndex = it
            updateCurrentIndex(it, false)
            updateSeekBar(true, it)
            refreshEditor()
        }.scheduleDispose()
    }

    private fun initViews() {
        txtProgress.typeface = Typeface.createFromAsset(appCompatActivity.assets, "fonts/BebasNeue-Regular.ttf")
        txtProgress.text = "0"
        // 200 covers the -100..100 types; the listener and updateProgress reset the max for each
        // type.
        seekbar.max = 200
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.e("dev", "onProgressChanged: " + progress)
                // highlight and shadow range over 0..100, the other types over -100..100
                val max = if (adjustType == 5 || adjustType == 4) {
                    100
                } else {
                    200
                }
                seekbar.max = max
                // Brightness at progress 130 shows 30; shadow at progress 40 shows 40.
                val shownValue = if (adjustType == 5 || adjustType == 4) {
                    progress
                } else {
                    progress - 100
                }
                txtProgress.text = "" + shownValue.toString()
                // Programmatic changes from updateProgress or updateSeekBar only refresh the
                // label, and only a user drag stores and applies the value.
                if (!fromUser) return
                // The raw progress is stored first, then the preview gets progressToValue's
                // result: brightness at 150 writes (150-100)/100 = 0.5 to the timeline and sends
                // 50.0 to the playback controller.
                saveAdjustValue(progress)
                applyPaletteValue(adjustType, progressToValue(adjustType, progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.e("dev", "onStartTrackingTouch: 开始拖动")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.e("dev", "onStartTrackingTouch: 结束拖动")
            }

        })
        // The fragment is added into layout_filter_list, and its picks go through a ToningCallback
        // built from the activity and this presenter.
        toningFragment = ToningFragment()
        toningCallback = ToningCallback(appCompatActivity as EditorActivity, this)
        toningFragment!!.setChangeListener(toningCallback)
        val transaction = appCompatActivity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.layout_filter_list, toningFragment!!).commit()

        // holding the contrast button shows the clip without adjustments
        layoutContrast.setOnTouchListener { _, event ->
            when (event.action) {
                // On press, the playback controller's six values go to 0, then the selected clip's
                // timeline palette does too.
                MotionEvent.ACTION_DOWN -> {
                    resetAdjustments()
                    clearPaletteValues()
                }
                // On release or cancel, the stored bean values are sent to the playback controller
                // and the timeline palette again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    applyBeanValues()
                    restorePaletteValues()
                }
            }
            // Returning true consumes the whole gesture, so the later UP or CANCEL reaches this
            // listener.
            true
        }

        // Posted so both tab labels are measured first; the width is the two label widths plus 34
        // dp in pixels, e.g. 80 + 100 + 102 = 282 px if 34 dp converts to 102 px.
        titleLayout.post {
            val width = txtFilterAll.width + txtFilterChunk.width + DensityUtils.dp2px(appCompatActivity, 34F)
            ViewUtils.setViewWidth(titleLayout, width)
        }
    }

    /**
     * The bean comes from the chunk at currentIndex, but the chunk-mode palette write goes to
     * selectedItemPostion, so both should name the same chunk. In all mode the progress goes into
     * every bean already in the map and onto the whole timeline.
     */
    private fun saveAdjustValue(progress: Int) {
        val activity = appCompatActivity as EditorActivity
        val id = activity.mVideoEffect.getChunk(currentIndex).chunkId
        val toningItemBeans = activity.allLvjingToningMap
        // A missing bean is created and put into the map before the all-mode loop, so that loop
        // also covers this chunk.
        val toningItemBean = toningItemBeans.get(id) ?: ToningItemBean().apply {
            activity.allLvjingToningMap[id] = this
        }
        // Types 1, 2, 3 and 6 turn 0..200 into -1..1 via (p-100)/100, e.g. 50 gives -0.5; types 4
        // and 5 turn 0..100 into 0..1, e.g. 40 gives 0.4.
        when (adjustType) {
            1 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.lightValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_Brightness, (progress - 100) / 100.0F)
                } else {
                    toningItemBean.apply { lightValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Brightness, (progress - 100) / 100.0F)
                }
            }
            2 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.contrastValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_Contrast, (progress - 100) / 100.0F)
                } else {
                    toningItemBean.apply { contrastValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Contrast, (progress - 100) / 100.0F)
                }
            }
            3 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.saturationValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_Saturation, (progress - 100) / 100.0F)
                } else {
                    toningItemBean.apply { saturationValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Saturation, (progress - 100) / 100.0F)
                }
            }
            4 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.highlightValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_HighLight, (progress) / 100.0F)
                } else {
                    toningItemBean.apply { highlightValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_HighLight, progress / 100.0F)
                }
            }
            5 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.shadowValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_Shadow, progress / 100.0F)
                } else {
                    toningItemBean.apply { shadowValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Shadow, progress / 100.0F)
                }
            }
            6 -> {
                if (allMode) {
                    activity.allLvjingToningMap.keys.forEach {
                        activity.allLvjingToningMap[it]?.colorTemperatureValue = progress
                    }
                    activity.mVideoEffect.setPaletteValueForAll(PaletteType.PaletteType_ColorTemperature, (progress - 100) / 100.0F)
                } else {
                    toningItemBean.apply { colorTemperatureValue = progress }
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_ColorTemperature, (progress - 100) / 100.0F)
                }
            }
        }
    }

    /**
     * Sets all six timeline palette values of the selected clip to 0, in type order 1 to 6; only
     * that clip changes, even in all mode.
     */
    private fun clearPaletteValues() {
        val activity = appCompatActivity as EditorActivity
        for (i in 1..6) {
            when (i) {
                1 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Brightness, 0F)
                }
                2 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Contrast, 0F)
                }
                3 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Saturation, 0F)
                }
                4 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_HighLight, 0F)
                }
                5 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Shadow, 0F)
                }
                6 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_ColorTemperature, 0F)
                }
            }
        }
    }

    /**
     * Reads the bean under "0" in all mode or the selected chunk's bean otherwise, and !! throws
     * NullPointerException when it is missing. It writes with the same scaling as saveAdjustValue,
     * to the selected clip only.
     */
    private fun restorePaletteValues() {
        val activity = appCompatActivity as EditorActivity
        for (i in 1..6) {
            val bean: ToningItemBean = if (allMode) {
                activity.allLvjingToningMap["0"]!!
            } else {
                activity.allLvjingToningMap[activity.mVideoEffect.getChunk(activity.selectedItemPostion).chunkId]!!
            }
            when (i) {
                1 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Brightness, (bean.lightValue - 100) / 100.0F)
                }
                2 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Contrast, (bean.contrastValue - 100) / 100.0F)
                }
                3 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Saturation, (bean.saturationValue - 100) / 100.0F)
                }
                4 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_HighLight, bean.highlightValue / 100.0F)
                }
                5 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_Shadow, bean.shadowValue / 100.0F)
                }
                6 -> {
                    activity.mVideoEffect.setPaletteValue(activity.selectedItemPostion, PaletteType.PaletteType_ColorTemperature, (bean.colorTemperatureValue - 100) / 100.0F)
                }
            }
        }
    }

    /**
     * Only indices 1..6 map to a PaletteType, and any other index does nothing. All mode updates
     * the whole preview palette; chunk mode updates only the clip at currentClipIndex, looked up
     * by its id.
     */
    private fun applyPaletteValue(index: Int, value: Float) {
        val activity = appCompatActivity as EditorActivity
        var paletteType: PaletteType?
        when (index) {
            1 -> paletteType = PaletteType.PaletteType_Brightness
            2 -> paletteType = PaletteType.PaletteType_Contrast
            3 -> paletteType = PaletteType.PaletteType_Saturation
            4 -> paletteType = PaletteType.PaletteType_HighLight
            5 -> paletteType = PaletteType.PaletteType_Shadow
            6 -> paletteType = PaletteType.PaletteType_ColorTemperature
            else -> paletteType = null
        }
        paletteType?.let {
            if (allMode) {
                activity.playbackController.updatePalette(it, value, true)
            } else {
                val chunk = activity.mVideoEffect.getChunk(activity.selectedItemPostion)
                activity.playbackController.updateClipPalette(it, activity.timeline.getClip(activity.currentClipIndex).id, value)
            }
        }
    }

    /**
     * Zeroes all six types in the playback controller, in the same order applyBeanValues uses to
     * restore them.
     */
    private fun resetAdjustments() {
        applyPaletteValue(1, 0F)
        applyPaletteValue(2, 0F)
        applyPaletteValue(3, 0F)
        applyPaletteValue(6, 0F)
        applyPaletteValue(5, 0F)
        applyPaletteValue(4, 0F)
    }

    /**
     * In chunk mode it returns quietly when getChunk gives null, and !! throws when the map has no
     * bean for the chunk. For example, a stored brightness of 130 is sent as 30.0 and a highlight
     * of 40 as 40.0.
     */
    private fun applyBeanValues() {
        val activity = appCompatActivity as EditorActivity
        val bean = if (allMode) {
            activity.allLvjingToningMap["0"]!!
        } else {
            val chunk = activity.mVideoEffect.getChunk(activity.selectedItemPostion) ?: return
            activity.allLvjingToningMap[chunk.chunkId]!!
        }
        applyPaletteValue(1, progressToValue(1, bean.lightValue))
        applyPaletteValue(2, progressToValue(2, bean.contrastValue))
        applyPaletteValue(3, progressToValue(3, bean.saturationValue))
        applyPaletteValue(6, progressToValue(6, bean.colorTemperatureValue))
        applyPaletteValue(5, progressToValue(5, bean.shadowValue))
        applyPaletteValue(4, progressToValue(4, bean.highlightValue))
    }

    /**
     * Setting the same index again does nothing; for a new index it seeks the player to that
     * chunk, except when the change came from a chunk click.
     */
    private fun updateCurrentIndex(index: Int, fromChunkClick: Boolean) {
        if (index == currentIndex) {
            return
        }
        currentIndex = index
        if (!fromChunkClick) {
            val activity = appCompatActivity as EditorActivity
            activity.seekToChunk(currentIndex)
        }
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to max: with max 100, a
     * progress of 150 would become 100. The programmatic set reaches the listener with fromUser
     * false, so nothing is stored.
     */
    fun updateProgress(progress: Int) {
        layoutSeekBar.visibility = View.VISIBLE
        seekbar.max = if ((adjustType == 5) || (adjustType == 4)) 100 else 200
        seekbar.progress = progress
        val shownValue = if ((adjustType == 5) || (adjustType == 4)) {
            progress
        } else {
            progress - 100
        }
        txtProgress.text = "" + shownValue.toString()
    }

    /**
     * Works only if asked to show the seekbar or if it is already visible; a newly shown bar fades
     * in from alpha 0. The progress becomes the chunk's stored value for adjustType, stays
     * unchanged when the chunk has no bean, and becomes 0 for a type outside 1..6.
     */
    private fun updateSeekBar(visible: Boolean, index: Int) {
        val activity = appCompatActivity as EditorActivity
        if (visible || layoutSeekBar.visibility == View.VISIBLE) {
            if (layoutSeekBar.visibility != View.VISIBLE) {
                layoutSeekBar.visibility = View.VISIBLE
                layoutSeekBar.alpha = 0F
                layoutSeekBar.animate().alpha(1F).start()
            }
            val toningItemBeans = activity.allLvjingToningMap
            val chunkId = activity.mVideoEffect.getChunk(index).chunkId
            val toningItemBean = toningItemBeans.get(chunkId)
            if (toningItemBean != null) {
                var value = 0
                when (adjustType) {
                    1 -> value = toningItemBean.lightValue
                    2 -> value = toningItemBean.contrastValue
                    3 -> value = toningItemBean.saturationValue
                    4 -> value = toningItemBean.highlightValue
                    5 -> value = toningItemBean.shadowValue
                    6 -> value = toningItemBean.colorTemperatureValue
                }
                seekbar.progress = value
            }
        }
    }

    /**
     * Only pauses playback.
     */
    fun refreshEditor() {
        val activity = appCompatActivity as EditorActivity
        activity.pausePlayback()
    }

    /**
     * The active tab is white and fake-bold and the other is white_a; a filterType other than 0 or
     * 1 leaves both white_a and their bold flags unchanged.
     */
    private fun updateFilterTextStyle() {
        val colorWhite = ContextCompat.getColor(appCompatActivity, R.color.white)
        val colorWhiteA = ContextCompat.getColor(appCompatActivity, R.color.white_a)

        txtFilterAll.setTextColor(if (filterType == 0) colorWhite else colorWhiteA)
        txtFilterChunk.setTextColor(if (filterType == 1) colorWhite else colorWhiteA)

        when (filterType) {
            0 -> {
                txtFilterAll.paint.isFakeBoldText = true
                txtFilterChunk.paint.isFakeBoldText = false
            }
            1 -> {
                txtFilterAll.paint.isFakeBoldText = false
                txtFilterChunk.paint.isFakeBoldText = true
            }
        }
    }


    // switches to chunk mode when any chunk's values differ from the entry under key "0"
    fun refreshFilterMode() {
        // allMode is only ever set to false here, never back to true, so a panel already in chunk
        // mode stays there. Because of the safe calls, a missing "0" entry counts as different
        // from a chunk's value. For example, "0" with lightValue 100 and a chunk with 130 switches
        // to chunk mode.
        val activity = appCompatActivity as EditorActivity
        for (key in activity.allLvjingToningMap.keys) {
            if (key == "0") continue
            if (activity.allLvjingToningMap["0"]?.colorTemperatureValue != activity.allLvjingToningMap[key]?.colorTemperatureValue) {
                allMode = false
                break
            }
            if (activity.allLvjingToningMap["0"]?.lightValue != activity.allLvjingToningMap[key]?.lightValue) {
                allMode = false
                break
            }
            if (activity.allLvjingToningMap["0"]?.contrastValue != activity.allLvjingToningMap[key]?.contrastValue) {
                allMode = false
                break
            }
            if (activity.allLvjingToningMap["0"]?.saturationValue != activity.allLvjingToningMap[key]?.saturationValue) {
                allMode = false
                break
            }
            if (activity.allLvjingToningMap["0"]?.highlightValue != activity.allLvjingToningMap[key]?.highlightValue) {
                allMode = false
                break
            }
            if (activity.allLvjingToningMap["0"]?.shadowValue != activity.allLvjingToningMap[key]?.shadowValue) {
                allMode = false
                break
            }
        }

        // performClick runs the matching tab's click listener, so the chunk view and underline
        // follow the chosen mode before the fragment re-runs its current item.
        currentIndex = activity.selectedItemPostion
        if (!allMode) {
            txtFilterChunk.performClick()
        } else {
            txtFilterAll.performClick()
        }
        toningFragment?.performCurrentClick()
    }

    /**
     * The "all" tab removes the min chunk view, hides the add-chunk layout and enables the
     * thumbnail list.
     */
    private fun bindClickListeners() {
        txtFilterAll.setOnClickListener {
            val activity = appCompatActivity as EditorActivity
            activity.removeMinChunkView()
            val addChunkLayout = activity.addChunkLayout
            addChunkLayout.visibility = View.GONE

            filterType = 0
            updateFilterTextStyle()

            allMode = true
            allUnderline.visibility = View.VISIBLE
            chunkUnderline.visibility = View.INVISIBLE
            activity.thumbnailListview.isEnabled = true
        }

        // The chunk tab shows the min chunk view under the "adjust_color_chunk_type" tag and turns
        // off all mode.
        txtFilterChunk.setOnClickListener {
            if (filterType == 1 && !chunkSelected) {
                return@setOnClickListener
            }
            val activity = appCompatActivity as EditorActivity
            activity.addEditorMinChunkView("adjust_color_chunk_type")

            filterType = 1
            updateFilterTextStyle()

            allMode = false
            chunkSelected = false
            allUnderline.visibility = View.INVISIBLE
            chunkUnderline.visibility = View.VISIBLE
        }

        btnSure.setOnClickListener {
            exitAdjustMode()
        }
        navClose.setOnClickListener {
            exitAdjustMode()
        }
    }

    /**
     * Reached from the back press, both buttons and cropRequested. commitAllowingStateLoss lets
     * the removal go through even after the activity saved its state, and clearing the field makes
     * a repeat call skip it. The project is then saved and the activity layout restored; the min
     * chunk view is removed only if the chunk tab was active.
     */
    private fun exitAdjustMode() {
        val activity = appCompatActivity as EditorActivity
        toningFragment?.run {
            appCompatActivity.supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        toningFragment = null

        editorDialog.dismiss()
        activity.updatePublishVisibility(false)
        activity.setPlaybackMode(1)
        activity.saveProject()
        activity.resetLayout()
        activity.thumbnailListview.isEnabled = false
        activity.setRootAdapterDisplay(true)
        activity.exitChunkEdit()
        if (filterType == 1) {
            activity.removeMinChunkView()
        }
    }

    // converts a seekbar progress into the palette value for the given adjust type
    private fun progressToValue(type: Int, progress: Int): Float {
        // Types 1, 2, 3 and 6 give progress minus 100, e.g. 130 becomes 30.0; types 4 and 5 pass
        // progress through, e.g. 60 becomes 60.0; any other type gives 0.
        return when (type) {
            1, 2, 3, 6 -> {
                progress - 100F
            }
            4, 5 -> {
                progress.toFloat()
            }
            else -> 0F
        }
    }
}

// Names of the editor version this panel was written for, pointed at what EditorActivity holds.
private val EditorActivity.mVideoEffect get() = timeline
/**
 * Keyed by each chunk's chunkId; the entry under "0" is the one that all-mode restores and
 * refreshFilterMode compare against.
 */
private val EditorActivity.allLvjingToningMap get() = toningItems
private val EditorActivity.selectedItemPostion get() = currentClipIndex
