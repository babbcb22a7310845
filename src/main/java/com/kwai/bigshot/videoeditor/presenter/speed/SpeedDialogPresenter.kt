/*
 * Runs a speed-adjustment panel shown in an editor dialog. On bind it registers for back presses,
 * hands its ruler, hint text, button panel and bar to the activity's speed helper, and subscribes
 * to view-model streams. Those streams move the ruler, mark the current line, close the panel on
 * export and pick a tab. Each tab writes 0 or 1 into the activity's lastScrollX, removes or
 * rebuilds markers and restyles the tab text. Closing dismisses the dialog, resets playback and
 * layout, saves the project, then refreshes it 200 ms later.
 */
package com.kwai.bigshot.videoeditor.presenter.speed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.kwai.common.util.ResourceUtils
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.videostudio.bean.EffectSpeedPoint
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.videostudio.view.RulerView

class SpeedDialogPresenter : BasePresenter2(), BackPressListener {


    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView
    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView
    @BindView(R.id.txt_speed_all)
    lateinit var speedAll: TextView
    @BindView(R.id.txt_speed_chunk)
    lateinit var speedChunk: TextView
    @BindView(R.id.speed_title_layout)
    lateinit var titleLayout: RelativeLayout
    @BindView(R.id.add_remove_btn_layout)
    lateinit var speedBtnLayout: LinearLayout
    @BindView(R.id.btn_speed)
    lateinit var btnSpeed: TextView
    @BindView(R.id.view_ruler)
    lateinit var rulerView: RulerView
    @BindView(R.id.speed_layout)
    lateinit var speedLayout: RelativeLayout
    @BindView(R.id.all_underline)
    lateinit var allUnderline: View
    @BindView(R.id.chunk_underline)
    lateinit var chunkUnderline: View

    /**
     * Both must be assigned before onBind or closeDialog runs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editorDialog: EditorDialog
    lateinit var editorActivityViewModel: EditorActivityViewModel

    /**
     * Shared list set from outside; onBind adds this presenter and onUnbind removes it, so the two
     * calls must stay paired.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>

    /**
     * Closes the panel and returns true to report the back press as handled.
     */
    override fun handleBackPressed(): Boolean {
        closeDialog()
        return true
    }

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        (activity as EditorActivity).adjustSpeedModule.setSpeedHint(btnSpeed)
        (activity as EditorActivity).adjustSpeedModule.setRuler(rulerView)
        (activity as EditorActivity).adjustSpeedModule.setSpeedPanel(speedBtnLayout)
        (activity as EditorActivity).adjustSpeedModule.setSpeedBar(speedLayout)

        this.addDisposable(editorActivityViewModel.speedPoint.subscribe {
            moveRulerToPoint(it)
        })
        this.addDisposable(editorActivityViewModel.speedIndex.subscribe {
            setCurrentLine(it)
        })
        this.addDisposable(editorActivityViewModel.exportRequested.subscribe {
            closeDialog()
        })
        // True picks the whole-clip tab and false the chunk tab, through performClick so the same
        // click handlers in bindClickListeners run.
        this.addDisposable(editorActivityViewModel.previewEnabled.subscribe {
            selectTab(it)
        })

        setupRuler()
        bindClickListeners()

    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
    }

    private fun selectTab(enabled: Boolean) {
        val view = if (enabled) speedAll else speedChunk
        view.performClick()
    }

    private fun bindClickListeners() {
        // Whole-clip tab: lastScrollX becomes 0 and markers are removed, while the chunk tab sets
        // 1 and rebuilds them. The flag then goes into setData.
        this.speedAll.setOnClickListener {
            (activity as EditorActivity).apply {
                lastScrollX = 0
                this.adjustSpeedModule.removeMarkers()
                this.adjustSpeedModule.updateButtons()
                // Runs after the markers and buttons are updated, so the cover layout gets the
                // speed points in their new state.
                adjustSpeedCoverLayout.setData(this, this.adjustSpeedModule.speedPoints, lastScrollX)
                allUnderline.visibility = View.VISIBLE
                chunkUnderline.visibility = View.INVISIBLE
                setTabSelected(true)
            }
        }

        this.speedChunk.setOnClickListener {
            (activity as EditorActivity).apply {
                lastScrollX = 1
                this.adjustSpeedModule.rebuildMarkers()
                this.adjustSpeedModule.updateButtons()
                adjustSpeedCoverLayout.setData(this, this.adjustSpeedModule.speedPoints, lastScrollX)
                allUnderline.visibility = View.INVISIBLE
                chunkUnderline.visibility = View.VISIBLE
                setTabSelected(false)
            }
        }

        this.btnSure.setOnClickListener {
            closeDialog()
            reportSpeedFinish()
        }

        this.navClose.setOnClickListener {
            closeDialog()
            reportSpeedFinish()
        }
    }

    /**
     * The when has one branch, so clicks from any other id do nothing.
     */
    @OnClick(R.id.add_remove_btn_layout)
    fun onButtonClick(view: View) {
        (activity as EditorActivity).apply {
            when (view.id) {
                R.id.add_remove_btn_layout -> {
                    // The button toggles between removing the selected point and applying the current speed
                    if (btnSpeed.text == activity.getString(R.string.remove_speed)) {
                        this.adjustSpeedModule.deleteSelectedPoint()
                    } else {
                        this.adjustSpeedModule.applyCurrentSpeed()
                        // The 100 ms delay lets applyCurrentSpeed run before ApplySpeedTask
                        // rebuilds the preview on the activity's handler.
                        handler.postDelayed(ApplySpeedTask(this), 100)
                    }
                }
            }
        }
    }

    fun setupRuler() {
        // The item-change listener is attached only when the user touches the ruler, and
        // moveRulerToPoint detaches it. Scrolls driven by the view model therefore never reach
        // AdjustSpeedListener.
        this.rulerView.setOnTouchChangedListener {
            this.rulerView.setOnItemChangedListener(AdjustSpeedListener(activity as EditorActivity))
        }

        // Posted so both tabs are measured first. For example, tabs of 120 px and 100 px at
        // density 2 give 120 + 100 + 68 = 288 px.
        this.titleLayout.post {
            val width = this.speedAll.width + this.speedChunk.width + DensityUtils.dpToPx(activity, 34f)
            ViewUtils.setWidth(this.titleLayout, width)
        }
    }

    private fun moveRulerToPoint(point: EffectSpeedPoint) {
        // Clears the listener before scrolling, so this scroll to point.index is not handled as a
        // user change.
        rulerView.setOnItemChangedListener(null)
        rulerView.scrollToIndex(point.index, true)
    }

    private fun setCurrentLine(index: Int) {
        // Drawing is switched on the first time an index arrives and left on after that.
        if (!rulerView.isStartDraw()) {
            rulerView.setStartDraw(true)
        }
        rulerView.setCurrentLineIndex(index)
    }

    fun closeDialog() {
        editorDialog.dismiss()

        (activity as EditorActivity).apply {
            pausePlayback()
            resetLayout()
            setRootAdapterDisplay(true)
            if (isLoadingFlag) {
                isLoadingFlag = false
            }
            // Playback mode 0 is restored when the panel closes.
            setPlaybackMode(0)
            adjustSpeedModule.hide()
            saveProject()
            // The refresh runs 200 ms after saveProject. The typeset selection and editing text
            // are cleared only when typesetManager is non-null.
            handler.postDelayed({
                refreshProject(true, false)
                if (this.typesetManager != null) {
                    this.typesetManager.selectTypeset("", false)
                    this.typesetManager.clearSelection()
                    this.typesetManager.setEditingText("")
                }
            }, 200)

        }
    }

    private fun reportSpeedFinish() {
        val activity = activity as EditorActivity
        // The report label depends on isUniformSpeed, choosing the whole-clip string or the chunk
        // string.
        val tag = ResourceUtils.getString(if (activity.adjustSpeedModule.isUniformSpeed) R.string.tiaosu_all else R.string.tiaosu_chunk)
        val keyValueMap = HashMap<String, String>()
        keyValueMap["name"] = tag
        ReportManager.reportClickEvent("SPEED_FINISH", keyValueMap)
    }

    /**
     * Holds the activity directly. run turns the speed preview off, then rebuilds and previews.
     */
    private class ApplySpeedTask(private val activity: EditorActivity) : Runnable {
        override fun run() {
            activity.updateSpeedPreview(false)
            activity.buildAndPreview()
        }
    }

    /**
     * The chosen tab gets white text and fake bold. The other tab gets white_a and loses bold.
     */
    private fun setTabSelected(selectedAll: Boolean) {
        val selectedColor = ContextCompat.getColor(activity, R.color.white)
        val normalColor = ContextCompat.getColor(activity, R.color.white_a)
        speedAll.setTextColor(if (selectedAll) selectedColor else normalColor)
        speedChunk.setTextColor(if (selectedAll) normalColor else selectedColor)

        if (selectedAll) {
            speedAll.paint.isFakeBoldText = true
            speedChunk.paint.isFakeBoldText = false
        }else{
            speedAll.paint.isFakeBoldText = false
            speedChunk.paint.isFakeBoldText = true
        }
    }
}

// The editor version this panel was written for called the speed points' helper adjustSpeedModule.
private val EditorActivity.adjustSpeedModule get() = speedHelper
