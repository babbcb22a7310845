/*
 * Runs the video editor's transition-picker dialog. onBind marks the dialog visible, registers it
 * for back presses and takes the timeline's script effect. It closes the dialog on rotation
 * changes, moves the highlight on transition-mode updates, and starts a query for transition
 * infos. When those infos arrive, bindTransitionInfos loads preview images, builds two parallel
 * eight-entry view arrays, restores the current chunk's highlight and wires each layout to apply a
 * transition and rebuild the editor. Companion fields hold the visibility flag, the current chunk
 * id and the per-chunk transition list, which every instance shares; onUnbind undoes the
 * registration and disposes the query subscription.
 */
package com.kwai.bigshot.videoeditor.presenter.transition

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import com.bumptech.glide.Glide
import com.kwai.bigshot.glide.RoundedCornersTransformation
import com.kwai.bigshot.model.TransitionInfo
import com.kwai.bigshot.videoeditor.transition.TransitionUseCase
import com.kwai.photopick.album.util.FastClickFilter
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.ScriptEffect
import com.drarotro.VNICore.Model.Transition.TransitionStyle
import com.drarotro.VNICore.Time.CMTime
import com.drarotro.videostudio.bean.Transition
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import io.reactivex.disposables.Disposable

/**
 * Acts as a back-press listener while bound: any back press closes the dialog and is reported as
 * handled.
 */
class TransitionDialogPresenter : BasePresenter2(), BackPressListener {

    /**
     * These lateinit fields must be assigned before onBind runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var editorDialog: EditorDialog
    lateinit var transitionUseCase: TransitionUseCase
    lateinit var editorActivityViewModel: EditorActivityViewModel

    companion object {
        /**
         * Only this class can change the flag. dismissDialog checks it, so a dismiss request after
         * unbinding does nothing.
         */
        var visible = false
            private set
        /**
         * Shared with the code that opens the dialog; entries in transitions are matched to the
         * chunk being edited by this id.
         */
        var currentChunkId: String = ""
        var transitions = arrayListOf<Transition>()
    }

    /**
     * Returning true consumes the back press after the dialog is closed.
     */
    override fun handleBackPressed(): Boolean {
        dismissDialog()
        return true
    }

    override fun onBind() {
        super.onBind()
        visible = true
        backPressListeners.add(this)
        // The host activity must be an EditorActivity; otherwise the cast throws
        // ClassCastException.
        mVideoEffect = (appCompatActivity as EditorActivity).timeline.getScriptEffect()
        addDisposable(editorActivityViewModel.rotationChanged.subscribe {
            dismissDialog()
        })
        addDisposable(editorActivityViewModel.transitionMode.subscribe {
            highlightTransition(it)
        })
        bindClickListeners()
        // Disposes any earlier query subscription before replacing it, so rebinding leaves only
        // one subscription feeding bindTransitionInfos.
        disposable?.dispose()
        transitionUseCase = TransitionUseCase()
        // The !! throws NullPointerException if the use case returns no transitions stream.
        disposable = transitionUseCase.execute(TransitionUseCase.TransitionQuery("action.transition"))
                .transitions!!.subscribe {
            bindTransitionInfos(it)
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        visible = false
        backPressListeners.remove(this)
        // This subscription is kept outside addDisposable, so it has to be disposed here
        // explicitly.
        disposable?.dispose()
    }

    private fun bindClickListeners() {
        navClose.setOnClickListener {
            dismissDialog()
        }
        btnSure.setOnClickListener {
            // Taps that FastClickFilter reports as too quick are ignored, so a double tap cannot
            // trigger a second dismiss.
            if (FastClickFilter.isFastClick(it)) {
                return@setOnClickListener
            }
            dismissDialog()
        }
    }

    private fun loadImage(view: ImageView, url: String) {
        // Loads the preview as a bitmap with corners rounded by a radius of 4 dp, converted
        // through DensityUtils.dp2px.
        Glide.with(appCompatActivity)
                .asBitmap()
                .load(url)
                .transform(RoundedCornersTransformation(DensityUtils.dp2px(appCompatActivity, 4f)))
                .into(view)
    }

    @BindView(R.id.layout_transition_none)
    lateinit var layoutTransitionNone: RelativeLayout

    @BindView(R.id.layout_transition_gradual)
    lateinit var layoutTransitionGradual: RelativeLayout

    @BindView(R.id.layout_transition_turn_black)
    lateinit var layoutTransitionTurnBlack: RelativeLayout

    @BindView(R.id.layout_transition_turn_white)
    lateinit var layoutTransitionTurnWhite: RelativeLayout

    @BindView(R.id.layout_transition_zoom_out)
    lateinit var layoutTransitionZoomOut: RelativeLayout

    @BindView(R.id.layout_transition_zoom_in)
    lateinit var layoutTransitionZoomIn: RelativeLayout

    @BindView(R.id.layout_transition_turn_left)
    lateinit var layoutTransitionTurnLeft: RelativeLayout

    @BindView(R.id.layout_transition_turn_right)
    lateinit var layoutTransitionTurnRight: RelativeLayout

    @BindView(R.id.img_transition_none_shape)
    lateinit var imgTransitionNone: View

    @BindView(R.id.img_transition_gradual_shape)
    lateinit var imgTransitionGradual: View

    @BindView(R.id.img_transition_turn_black_shape)
    lateinit var imgTransitionTurnBlack: View

    @BindView(R.id.img_transition_turn_white_shape)
    lateinit var imgTransitionTurnWhite: View

    @BindView(R.id.img_transition_zoom_out_shape)
    lateinit var imgTransitionZoomOut: View

    @BindView(R.id.img_transition_zoom_in_shape)
    lateinit var imgTransitionZoomIn: View

    @BindView(R.id.img_transition_turn_left_shape)
    lateinit var imgTransitionTurnLeft: View

    @BindView(R.id.img_transition_turn_right_shape)
    lateinit var imgTransitionTurnRight: View

    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView

    @BindView(R.id.btn_sure)
    lateinit var btnSure: ImageView

    @BindView(R.id.img_transition_gradual)
    lateinit var imgGradual: ImageView

    @BindView(R.id.img_transition_turn_black)
    lateinit var imgBlack: ImageView

    @BindView(R.id.img_transition_turn_white)
    lateinit var imgWhite: ImageView

    @BindView(R.id.img_transition_zoom_out)
    lateinit var imgSmall: ImageView

    @BindView(R.id.img_transition_zoom_in)
    lateinit var imgBig: ImageView

    @BindView(R.id.img_transition_turn_left)
    lateinit var imgLeft: ImageView

    @BindView(R.id.img_transition_turn_right)
    lateinit var imgRight: ImageView

    /**
     * Held separately so onBind can dispose and replace it on each bind.
     */
    private var disposable: Disposable? = null
    /**
     * Both arrays stay null until bindTransitionInfos runs. The same index in each refers to the
     * same transition mode.
     */
    private var transitionLayouts: Array<View>? = null
    private var transitionShapes: Array<View>? = null

    /**
     * Set in onBind. The click handlers dereference it with !!, so they throw if the timeline
     * returned null.
     */
    var mVideoEffect: ScriptEffect? = null
        private set

    /**
     * A null list skips image loading but still builds the arrays and click handlers. Names are
     * compared with localized strings, so an info whose name matches none of them, or whose url is
     * null, loads no image.
     */
    private fun bindTransitionInfos(transitionInfos: List<TransitionInfo>?) {
        transitionInfos?.let {
            for (transitionInfo in it) {
                when (transitionInfo.name) {
                    appCompatActivity.getString(R.string.transition_gradual) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgGradual, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_turn_black) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgBlack, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_turn_white) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgWhite, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_zoom_out) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgSmall, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_zoom_in) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgBig, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_turn_left) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgLeft, it1) }
                    }
                    appCompatActivity.getString(R.string.transition_turn_right) -> {
                        transitionInfo.url?.let { it1 -> loadImage(imgRight, it1) }
                    }
                }
            }
        }

        // The order fixes each layout's mode number: the click handler's positions 0 to 7 depend
        // on it.
        transitionLayouts = arrayOf<View>(
                layoutTransitionNone,
                layoutTransitionGradual,
                layoutTransitionTurnBlack,
                layoutTransitionTurnWhite,
                layoutTransitionZoomOut,
                layoutTransitionZoomIn,
                layoutTransitionTurnLeft,
                layoutTransitionTurnRight)

        // Shapes are listed in the same order as the layouts, so highlightTransition can show the
        // shape that shares the selected layout's index.
        transitionShapes = arrayOf(
                imgTransitionNone,
                imgTransitionGradual,
                imgTransitionTurnBlack,
                imgTransitionTurnWhite,
                imgTransitionZoomOut,
                imgTransitionZoomIn,
                imgTransitionTurnLeft,
                imgTransitionTurnRight
        )

        // Every transition entry with a matching chunk id calls highlightTransition, so if several
        // match, the last one decides the highlight.
        for (transition in transitions) {
            if (transition.chunkId == currentChunkId) {
                highlightTransition(transition.mode)
            }
        }

        val editorController = (appCompatActivity as EditorActivity).getEditMediator()
        // Fades and zoom/rotate styles all use 1.0 second; "none" uses zero time.
        val durationOneSecond = CMTime(1.0)
        val zoomRotateDuration = CMTime(1.0)
        val transitionDuration = CMTime.zeroTime()
        // Each layout's position is the transition mode it applies to the current chunk
        transitionLayouts?.forEachIndexed { position, layout ->
            layout.setOnClickListener {
                // Stores the clicked mode in the first entry for the current chunk only. If no
                // entry matches, nothing is stored, but the effect is still changed below.
                for (transition in TransitionDialogPresenter.transitions) {
                    if (transition.chunkId == TransitionDialogPresenter.currentChunkId) {
                        transition.mode = position
                        break
                    }
                }
                highlightTransition(position)
                // The same index is used for the script effect here and, minus one, for the edit
                // controller below.
                val index = mVideoEffect!!.getTransitionIndex(TransitionDialogPresenter.currentChunkId)
                var style = TransitionStyle.VNITransitionTypeNone
                var duration = 0.0
                // Each position sets its style and duration, for example position 3 sets WhiteFade
                // with durationOneSecond, so duration becomes 1.0.
                when (position) {
                    0 -> {
                        style = TransitionStyle.VNITransitionTypeNone
                        mVideoEffect?.setTransition(index, style, transitionDuration)
                        duration = transitionDuration.second
                    }
                    1 -> {
                        style = TransitionStyle.VNITransitionTypeCrossDissolve
                        mVideoEffect?.setTransition(index, style, durationOneSecond)
                        duration = durationOneSecond.second
                    }
                    2 -> {
                        style = TransitionStyle.VNITransitionTypeBlackFade
                        mVideoEffect?.setTransition(index, style, durationOneSecond)
                        duration = durationOneSecond.second
                    }
                    3 -> {
                        style = TransitionStyle.VNITransitionTypeWhiteFade
                        mVideoEffect?.setTransition(index, style, durationOneSecond)
                        duration = durationOneSecond.second
                    }
                    4 -> {
                        style = TransitionStyle.VNITransitionTypeSmoothZoomOut
                        mVideoEffect?.setTransition(index, style, zoomRotateDuration)
                        duration = zoomRotateDuration.second
                    }
                    5 -> {
                        style = TransitionStyle.VNITransitionTypeSmoothZoomIn
                        mVideoEffect?.setTransition(index, style, zoomRotateDuration)
                        duration = zoomRotateDuration.second
                    }
                    6 -> {
                        style = TransitionStyle.VNITransitionTypeSmoothRotateLeft
                        mVideoEffect?.setTransition(index, style, zoomRotateDuration)
                        duration = zoomRotateDuration.second
                    }
                    7 -> {
                        style = TransitionStyle.VNITransitionTypeSmoothRotateRight
                        mVideoEffect?.setTransition(index, style, zoomRotateDuration)
                        duration = zoomRotateDuration.second
                    }
                }
                // If the effect reports no transition at this index after setting, it is reset to
                // "none" with zero time. Only the timeline is refreshed, and the controller update
                // and rebuilds are skipped.
                if (!mVideoEffect!!.hasTransition(index)) {
                    mVideoEffect!!.setTransition(index, TransitionStyle.VNITransitionTypeNone, transitionDuration)
                    (appCompatActivity as EditorActivity).refreshTimeline()
                    return@setOnClickListener
                }
                // Translates the chosen style into the edit SDK's type. The controller then
                // receives index - 1: for example, effect index 3 becomes controller index 2,
                // together with the duration and the effect's project.
                val value = TransitionStyle.convertTransitionStyleToEditSDKTransitionType(style)
                // Rebuilds the video first, then refreshes the timeline, seeks to the current
                // playback time without its flag set, refreshes typesetting and finally rebuilds
                // the audio.
                editorController.applySpeedChange(
                        index - 1,
                        value,
                        duration,
                        true,
                        mVideoEffect!!.getmProject()
                )
                (appCompatActivity as EditorActivity).buildVideoOnly()
                (appCompatActivity as EditorActivity).refreshTimeline()
                (appCompatActivity as EditorActivity).seekTo((appCompatActivity as EditorActivity).playbackTime, false)
                (appCompatActivity as EditorActivity).typesetManager.refreshTypesetAt("", false, false)
                (appCompatActivity as EditorActivity).buildAudioOnly()
            }
        }
    }

    private fun highlightTransition(selectedIndex: Int) {
        // Does nothing until bindTransitionInfos has run, since both arrays stay null until then. An
        // index outside 0..7, such as -1, deselects every layout and hides every shape.
        transitionLayouts?.forEachIndexed { index, layout ->
            layout.isSelected = index == selectedIndex
            // Both arrays are assigned together in bindTransitionInfos, so whenever the layouts
            // exist the shapes do too.
            if (index == selectedIndex) {
                transitionShapes!![index].visibility = View.VISIBLE
            } else {
                transitionShapes!![index].visibility = View.GONE
            }
        }
    }

    private fun dismissDialog() {
        // Stops a second dismiss, such as a back press racing a close tap, once the flag has been
        // cleared.
        if (!visible) return
        // After closing the dialog, restores the editor's normal state: hides publishing, clears
        // the typeset selection and the selected chunk id, and resets the layout and the
        // transition icons.
        editorDialog.dismiss()
        (appCompatActivity as EditorActivity).updatePublishVisibility(false)
        (appCompatActivity as EditorActivity).typesetManager.clearSelection()
        (appCompatActivity as EditorActivity).selectedChunkId = ""
        (appCompatActivity as EditorActivity).resetLayout()
        (appCompatActivity as EditorActivity).resetTransitionIcons()
    }
}
