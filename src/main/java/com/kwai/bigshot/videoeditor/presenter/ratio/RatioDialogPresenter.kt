/*
 * Drives the canvas ratio picker inside the editor dialog. Each ratio entry is a bound layout
 * whose tag holds a Boolean selected flag, and a sibling shape view shows its highlight. On bind,
 * every highlight is hidden, the entry matching EditorActivity.canvasRatioType is clicked
 * programmatically so it is highlighted without being applied, and a handler starts cycling the
 * 9:16 icon. A user click highlights one entry and passes its integer ratio code to confirmRatio,
 * which may ask for confirmation before reporting the choice and calling applyOrientation.
 * Closing, confirming or pressing back all dismiss the dialog and reset the activity layout.
 */
package com.kwai.bigshot.videoeditor.presenter.ratio

import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.view.dialog.VniDialog

/**
 * Added to the shared backPressListeners list during bind and removed on unbind, so back presses
 * only reach it while bound.
 */
class RatioDialogPresenter : BasePresenter2(), BackPressListener {
    // Set while restoring the current ratio, so that click is not treated as a user choice
    private var programmaticClick = false
    /**
     * Null until onBind creates it; onUnbind drains its queued messages.
     */
    private var iconHandler: RatioIconHandler? = null

    @BindView(R.id.origin_layout)
    lateinit var originLayout: LinearLayout

    @BindView(R.id.origin_layout_shape)
    lateinit var originShape: View

    @BindView(R.id.layout_9_to_16)
    lateinit var content9To16: LinearLayout

    @BindView(R.id.layout_16_to_9)
    lateinit var content16To9: LinearLayout

    @BindView(R.id.layout_3_to_4)
    lateinit var content3To4: LinearLayout

    @BindView(R.id.layout_4_to_3)
    lateinit var content4To3: LinearLayout

    @BindView(R.id.layout_1_to_1)
    lateinit var content1To1: LinearLayout

    @BindView(R.id.layout_6_to_7)
    lateinit var content6To7: LinearLayout

    @BindView(R.id.layout_4_to_5)
    lateinit var content4To5: LinearLayout
    @BindView(R.id.layout_21_to_9)
    lateinit var content21To9: LinearLayout

    @BindView(R.id.layout_9_to_16_shape)
    lateinit var shape9To16: View

    @BindView(R.id.layout_16_to_9_shape)
    lateinit var shape16To9: View

    @BindView(R.id.layout_3_to_4_shape)
    lateinit var shape3To4: View

    @BindView(R.id.layout_4_to_3_shape)
    lateinit var shape4To3: View

    @BindView(R.id.layout_1_to_1_shape)
    lateinit var shape1To1: View

    @BindView(R.id.layout_6_to_7_shape)
    lateinit var shape6To7: View

    @BindView(R.id.layout_4_to_5_shape)
    lateinit var shape4To5: View
    @BindView(R.id.layout_21_to_9_shape)
    lateinit var shape21To9: View

    @BindView(R.id.text_9_16)
    lateinit var text9x16: TextView

    @BindView(R.id.text_16_9)
    lateinit var text16x9: TextView

    @BindView(R.id.text_6_7)
    lateinit var text6x7: TextView

    @BindView(R.id.text_1_1)
    lateinit var text1x1: TextView

    @BindView(R.id.text_4_5)
    lateinit var text4x5: TextView

    @BindView(R.id.text_3_4)
    lateinit var text3x4: TextView

    @BindView(R.id.text_4_3)
    lateinit var text4x3: TextView
    @BindView(R.id.text_21_9)
    lateinit var text21x9: TextView

    @BindView(R.id.img_9_16)
    lateinit var img9x16: ImageView

    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView

    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView

    lateinit var viewModel: EditorActivityViewModel

    /**
     * Dismissed by dismissEditor, so it must be assigned before any close, confirm or back press.
     */
    lateinit var editorDialog: EditorDialog

    /**
     * Not bound by ButterKnife; it must be assigned before onBind, which adds this presenter to it
     * straight away.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)

        navClose.setOnClickListener { dismissEditor() }
        btnSure.setOnClickListener { dismissEditor() }

        // Start with no highlight; only the restored entry below gets one.
        shape9To16.visibility = View.GONE
        shape16To9.visibility = View.GONE
        shape1To1.visibility = View.GONE
        shape3To4.visibility = View.GONE
        shape6To7.visibility = View.GONE
        shape21To9.visibility = View.GONE
        shape4To3.visibility = View.GONE
        shape4To5.visibility = View.GONE
        originShape.visibility = View.GONE

        // The tags double as selected flags and must be Boolean, because onViewClicked reads them
        // with as Boolean, which throws on any other type.
        content9To16.tag = false
        content16To9.tag = false
        content1To1.tag = false
        content3To4.tag = false
        content6To7.tag = false
        content4To3.tag = false
        content4To5.tag = false
        content21To9.tag = false

        originLayout.tag = false

        // Codes map to entries the same way as in onViewClicked and restoreSelection, e.g.
        // canvasRatioType 4 selects the 9:16 layout; an unknown code leaves nothing selected.
        val selectedView: View? = when (EditorActivity.canvasRatioType) {
            4 -> content9To16
            0 -> content16To9
            2 -> content1To1
            3 -> content3To4
            5 -> content6To7
            6 -> content4To5
            999 -> originLayout
            7 -> content21To9
            1 -> content4To3
            else -> null
        }
        if (selectedView != null) {
            // performClick runs onViewClicked synchronously, which sees this flag, skips
            // confirmRatio and clears it, so the stored ratio is only redrawn, not reapplied.
            programmaticClick = true
            selectedView.performClick()
        }

        // getContext()!! throws if the presenter has no context here; the font is loaded once and
        // shared by all eight labels.
        val typeface = Typeface.createFromAsset(getContext()!!.assets, "fonts/BebasNeue-Regular.ttf")
        text9x16.typeface = typeface
        text16x9.typeface = typeface
        text6x7.typeface = typeface
        text1x1.typeface = typeface
        text4x5.typeface = typeface
        text3x4.typeface = typeface
        text4x3.typeface = typeface
        text21x9.typeface = typeface

        // createHandler also stores this presenter in the handler's companion, which is where the
        // icon ticks find img9x16; the first tick comes 2000 ms after bind.
        iconHandler = RatioIconHandler.createHandler(this)
        iconHandler?.sendEmptyMessageDelayed(1, 2000)
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)

        // Removing all callbacks and messages stops the self-rescheduling tick loop;
        // clearPresenter then drops the static reference only if it still points at this instance.
        if (null != iconHandler) {
            iconHandler!!.removeCallbacksAndMessages(null)
        }
        RatioIconHandler.clearPresenter(this)
    }

    /**
     * One handler serves all nine entries: it clears every highlight and flag, then marks only the
     * clicked one.
     */
    @OnClick(R.id.layout_9_to_16, R.id.layout_16_to_9, R.id.layout_1_to_1, R.id.layout_3_to_4, R.id.layout_6_to_7, R.id.layout_4_to_5, R.id.origin_layout, R.id.layout_21_to_9, R.id.layout_4_to_3)
    fun onViewClicked(view: View) {
        shape9To16.visibility = View.GONE
        shape16To9.visibility = View.GONE
        shape1To1.visibility = View.GONE
        shape3To4.visibility = View.GONE
        shape6To7.visibility = View.GONE
        shape4To3.visibility = View.GONE
        shape4To5.visibility = View.GONE
        shape21To9.visibility = View.GONE
        originShape.visibility = View.GONE

        content9To16.tag = false
        content16To9.tag = false
        content1To1.tag = false
        content3To4.tag = false
        content6To7.tag = false
        content4To3.tag = false
        content4To5.tag = false
        content21To9.tag = false

        originLayout.tag = false

        // Starts at 999, the code the origin entry uses, so a view id not listed below is handled
        // like origin.
        var orientation = 999
        when (view.id) {
            R.id.origin_layout -> {
                // Every flag was reset just above, so this toggle always yields true and the
                // clicked entry ends up highlighted even if it was already selected.
                originLayout.tag = !(originLayout.tag as Boolean)
                originShape.visibility = if (originLayout.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 999
            }

            // Codes do not follow layout order: 9:16 is 4, 16:9 is 0, 4:3 is 1, and so on as in
            // onBind.
            R.id.layout_9_to_16 -> {
                content9To16.tag = !(content9To16.tag as Boolean)
                shape9To16.visibility = if (content9To16.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 4
            }

            R.id.layout_16_to_9 -> {
                content16To9.tag = !(content16To9.tag as Boolean)
                shape16To9.visibility = if (content16To9.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 0
            }

            R.id.layout_1_to_1 -> {
                content1To1.tag = !(content1To1.tag as Boolean)
                shape1To1.visibility = if (content1To1.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 2
            }

            R.id.layout_3_to_4 -> {
                content3To4.tag = !(content3To4.tag as Boolean)
                shape3To4.visibility = if (content3To4.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 3
            }

            R.id.layout_4_to_3 -> {
                content4To3.tag = !(content4To3.tag as Boolean)
                shape4To3.visibility = if (content4To3.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 1
            }

            R.id.layout_6_to_7 -> {
                content6To7.tag = !(content6To7.tag as Boolean)
                shape6To7.visibility = if (content6To7.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 5
            }

            R.id.layout_4_to_5 -> {
                content4To5.tag = !(content4To5.tag as Boolean)
                shape4To5.visibility = if (content4To5.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 6
            }

            R.id.layout_21_to_9 -> {
                content21To9.tag = !(content21To9.tag as Boolean)
                shape21To9.visibility = if (content21To9.tag as Boolean) View.VISIBLE else View.GONE
                orientation = 7
            }
            else -> {
            }
        }
        // Only user clicks reach confirmRatio; the flag is cleared in every case so the next click
        // counts as the user's.
        if (!programmaticClick) confirmRatio(orientation)
        programmaticClick = false
    }

    /**
     * Shared exit path for close, confirm and back press; the cast requires the host activity to
     * be an EditorActivity.
     */
    private fun dismissEditor() {
        editorDialog.dismiss()
        (getAppCompatActivity() as EditorActivity).resetLayout()
    }

    /**
     * Applies ratioCode. The user is asked to confirm first if any typeset entry has a type
     * other than "5". On cancel, nothing is applied or reported.
     */
    private fun confirmRatio(ratioCode: Int) {
        val activity = (getAppCompatActivity() as EditorActivity)
        val typesetMaps = activity.typesetManager.beansByTag
        // Counts typeset entries whose type is not the string "5"; a null map counts as zero and
        // skips the prompt. E.g. types "5", "3", "5" give typeNum 1 and show the dialog.
        var typeNum = 0
        typesetMaps?.values?.forEach {
            if ("5" != it.type) {
                typeNum++
            }
        }
        if (typeNum > 0) {
            val dialog = VniDialog(activity)
            dialog.setListener(object : VniDialog.VniDialogListener {
                override fun onSure() {
                    reportRatio(ratioCode)
                    activity.applyOrientation(ratioCode)
                }

                // Cancel redraws the highlight for the stored canvasRatioType, undoing the click's
                // highlight without applying or reporting anything.
                override fun onCancel() {
                    restoreSelection()
                }
            })
            dialog.show()
            dialog.updateContent(activity.resources.getString(R.string.text_bili_sure), activity.resources.getString(R.string.text_bili_dtl)
                    , activity.resources.getString(R.string.text_sure), activity.resources.getString(R.string.text_close_btn_cancle))

        } else {
            reportRatio(ratioCode)
            activity.applyOrientation(ratioCode)
        }
    }

    /**
     * Uses the same code-to-entry mapping as onBind; the programmatic click rehighlights the
     * stored entry without calling confirmRatio.
     */
    private fun restoreSelection() {
        val selectedView: View? = when (EditorActivity.canvasRatioType) {
            4 -> content9To16
            0 -> content16To9
            2 -> content1To1
            3 -> content3To4
            5 -> content6To7
            6 -> content4To5
            999 -> originLayout
            7 -> content21To9
            1 -> content4To3
            else -> null
        }
        if (selectedView != null) {
            programmaticClick = true
            selectedView.performClick()
        }
    }

    private fun reportRatio(ratioCode: Int) {
        // Maps a code to the label sent with the SIZE_ICON click event; 999 and any other code not
        // listed fall through to the last label.
        val name = when (ratioCode) {
            4 -> "9:16"
            0 -> "16:9"
            2 -> "1:1"
            3 -> "3:4"
            5 -> "6:7"
            6 -> "4:5"
            7 -> "21:9"
            1 -> "4:3"
            else -> "原画"
        }
        val params = HashMap<String, String>()
        params["name"] = name
        ReportManager.reportClickEvent("SIZE_ICON", params)
    }

    /**
     * Returns true to report the back press as handled after the dialog closes.
     */
    override fun handleBackPressed(): Boolean {
        dismissEditor()
        return true
    }

    // Cycles the preview icon every two seconds
    class RatioIconHandler : Handler() {
        /**
         * Only message 1 is acted on. Each tick shows the next of three icons (index 0, 1, 2, 0,
         * ...) and schedules the next tick 2000 ms later, so the loop runs until onUnbind removes
         * the messages.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (1 == msg.what) {
                val iconRes = sRatioIcons[sTickIndex++ % 3]
                // sPresenter is null after clearPresenter; the tick then changes no icon but still
                // reschedules itself.
                sPresenter?.img9x16?.setImageResource(iconRes)
                this.sendEmptyMessageDelayed(1, 2000)
            }
        }

        companion object {

            private val sRatioIcons = listOf(
                    R.drawable.edit_work_size_9_to_16,
                    R.drawable.edit_work_size_kwai,
                    R.drawable.edit_work_size_wv
                    )
            /**
             * Shared across all handler instances, so a new bind continues the cycle where the
             * last one stopped rather than from the first icon.
             */
            private var sTickIndex = 0
            /**
             * Holds the presenter whose img9x16 the ticks update; set by createHandler.
             */
            private var sPresenter: RatioDialogPresenter? = null

            fun setPresenter(p: RatioDialogPresenter) {
                RatioIconHandler.sPresenter = p
            }

            fun clearPresenter(p: RatioDialogPresenter) {
                // The identity check keeps a newer presenter's registration if an older one
                // unbinds later.
                if (RatioIconHandler.sPresenter === p) RatioIconHandler.sPresenter = null
            }

            /**
             * Handler() with no argument binds to the calling thread's Looper and throws if that
             * thread has none, so this must be called from a thread with a Looper.
             */
            fun createHandler(p: RatioDialogPresenter): RatioIconHandler {
                RatioIconHandler.setPresenter(p)
                return RatioIconHandler()
            }
        }
    }

}
