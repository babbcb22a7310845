/*
 * Runs a dialog panel with seven selectable tabs: a "none" option plus six transition options. The
 * tabs are built only after transition thumbnails arrive from a TransitionUseCase query. Both
 * `selectedIndex` and a tab click go through `selectTab`, which highlights one tab and shows its
 * shape view. A click also writes the tab index as a screen type onto the chunk being edited in
 * the editor timeline. Confirm, close, back press and the view model's `markerAdded` stream all
 * end in `closePanel`, which dismisses the dialog and restores the editor's controls.
 */
package com.kwai.bigshot.videoeditor.presenter.evolved

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import com.bumptech.glide.Glide
import com.kwai.bigshot.model.TransitionInfo
import com.kwai.bigshot.glide.RoundedCornersTransformation
import com.kwai.bigshot.videoeditor.transition.TransitionUseCase
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.Model.ChunkScreenActionType
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import io.reactivex.disposables.Disposable

class EvolvedDialogPresenter : BasePresenter2(), BackPressListener {
    /**
     * Kept apart from `addDisposable` so that `onBind` can drop an earlier transition subscription
     * and `onUnbind` can dispose this one.
     */
    private var transitionDisposable: Disposable? = null
    /**
     * Position in the tab arrays, where 0 is the "none" tab. It is set only from the view model's
     * `zoomLevel` stream, never by a tab click.
     */
    private var selectedIndex = 0
    /**
     * Stays null until `setupTabs` runs, so `selectTab` does nothing before that. Each entry lines
     * up by index with `tabContents`.
     */
    private var tabLayouts: Array<View>? = null
    private var tabContents: Array<View>? = null

    /**
     * This and the next three lateinit fields must be assigned before `onBind`, or the first
     * access throws.
     */
    lateinit var editorDialog: EditorDialog

    lateinit var editorActivityViewModel: EditorActivityViewModel

    lateinit var backPressListeners: ArrayList<BackPressListener>

    lateinit var transitionUseCase: TransitionUseCase

    @BindView(R.id.layout_evolved)
    lateinit var layoutEvolved: RelativeLayout
    @BindView(R.id.layout_evolved_scroll)
    lateinit var layoutEvolvedScroll: HorizontalScrollView
    @BindView(R.id.layout_evolved_none)
    lateinit var layoutEvolvedNone: RelativeLayout
    @BindView(R.id.layout_zoom_in)
    lateinit var layoutEvolvedZoomIn: RelativeLayout
    @BindView(R.id.layout_zoom_out)
    lateinit var layoutEvolvedZoomOut: RelativeLayout
    @BindView(R.id.layout_top_translate)
    lateinit var layoutEvolvedTopTranslate: RelativeLayout
    @BindView(R.id.layout_bottom_translate)
    lateinit var layoutEvolvedBottomTranslate: RelativeLayout
    @BindView(R.id.layout_left_translate)
    lateinit var layoutEvolvedLeftTranslate: RelativeLayout
    @BindView(R.id.layout_right_translate)
    lateinit var layoutEvolvedRightTranslate: RelativeLayout
    @BindView(R.id.img_ok_evolved)
    lateinit var evolvedConfirm: ImageView
    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView
    @BindView(R.id.img_zoom_in)
    lateinit var imgZoomIn: ImageView
    @BindView(R.id.img_zoom_out)
    lateinit var imgZoomOut: ImageView
    @BindView(R.id.img_top_translate)
    lateinit var imgTopTranslate: ImageView
    @BindView(R.id.img_bottom_translate)
    lateinit var imgBottomTranslate: ImageView
    @BindView(R.id.img_left_translate)
    lateinit var imgLeftTranslate: ImageView
    @BindView(R.id.img_right_translate)
    lateinit var imgRightTranslate: ImageView
    @BindView(R.id.img_bottom_translate_shape)
    lateinit var imgEvolvedBottomTranslate: View
    @BindView(R.id.img_left_translate_shape)
    lateinit var imgEvolvedLeftTranslate: View
    @BindView(R.id.img_right_translate_shape)
    lateinit var imgEvolvedRightTranslate: View
    @BindView(R.id.img_top_translate_shape)
    lateinit var imgEvolvedTopTranslate: View
    @BindView(R.id.img_evolved_none_shape)
    lateinit var imgEvolvedNone: View
    @BindView(R.id.img_zoom_in_shape)
    lateinit var imgEvolvedZoomIn: View
    @BindView(R.id.img_zoom_out_shape)
    lateinit var imgEvolvedZoomOut: View

    override fun onBind() {
        super.onBind()
        // Registering here routes the activity's back press to `handleBackPressed`. `onUnbind`
        // removes the registration again.
        backPressListeners.add(this)
        // Stores the index and redraws the tabs for it.
        addDisposable(editorActivityViewModel.zoomLevel.subscribe { index -> setSelectedIndex(index) })
        // Adding a marker closes the panel.
        addDisposable(editorActivityViewModel.markerAdded.subscribe { closePanel() })
        // On the first bind the tab arrays are still null, so only the scroll position takes
        // effect here.
        scrollToSelected()

        // Disposes any subscription still alive from an earlier bind, so that only one stream
        // delivers thumbnails.
        if (transitionDisposable != null) {
            transitionDisposable!!.dispose()
        }
        transitionUseCase = TransitionUseCase()
        // Thumbnails and tab setup wait for this stream to emit. Every emission rebuilds the tab
        // arrays and their click listeners.
        transitionDisposable = transitionUseCase
            .execute(TransitionUseCase.TransitionQuery("action.evolved"))
            .evolvedTransitions!!
            .subscribe { transitions -> loadThumbnails(transitions) }
        evolvedConfirm.setOnClickListener { closePanel() }
        navClose.setOnClickListener { closePanel() }
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
        transitionDisposable?.dispose()
    }

    /**
     * Returning true consumes the back press, so nothing behind this panel also handles it.
     */
    override fun handleBackPressed(): Boolean {
        closePanel()
        return true
    }

    /**
     * Matches each transition against the localized menu names and loads its image into the
     * matching slot. Unmatched names and null URLs are skipped. A null list still sets up the
     * tabs, leaving the thumbnails empty.
     */
    private fun loadThumbnails(transitions: List<TransitionInfo>?) {
        if (transitions != null) {
            for (info in transitions) {
                val transitionName = info.name
                if (transitionName == appCompatActivity.getString(R.string.menus_zoom_in)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgZoomIn, url)
                    }
                } else if (transitionName == appCompatActivity.getString(R.string.menus_zoom_out)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgZoomOut, url)
                    }
                } else if (transitionName == appCompatActivity.getString(R.string.menus_top_translate)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgTopTranslate, url)
                    }
                } else if (transitionName == appCompatActivity.getString(R.string.menus_bottom_translate)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgBottomTranslate, url)
                    }
                } else if (transitionName == appCompatActivity.getString(R.string.menus_left_translate)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgLeftTranslate, url)
                    }
                } else if (transitionName == appCompatActivity.getString(R.string.menus_right_translate)) {
                    val url = info.url
                    if (url != null) {
                        loadImage(imgRightTranslate, url)
                    }
                }
            }
        }
        setupTabs()
    }

    /**
     * Rounds the bitmap corners by 4 dp, converted to pixels for the current screen.
     */
    private fun loadImage(view: ImageView, url: String) {
        Glide.with(appCompatActivity)
            .asBitmap()
            .load(url)
            .transform(RoundedCornersTransformation(DensityUtils.dpToPx(appCompatActivity, 4f)))
            .into(view)
    }

    private fun setupTabs() {
        // This order fixes the tab indices: 0 none, 1 zoom in, 2 zoom out, 3 top, 4 bottom, 5
        // left, 6 right. The same index is passed to `ChunkScreenActionType.getScreenType`, so
        // reordering here changes the screen type that is saved.
        tabLayouts = arrayOf(
            layoutEvolvedNone,
            layoutEvolvedZoomIn,
            layoutEvolvedZoomOut,
            layoutEvolvedTopTranslate,
            layoutEvolvedBottomTranslate,
            layoutEvolvedLeftTranslate,
            layoutEvolvedRightTranslate
        )
        // Must keep the same length and order as `tabLayouts`, because `selectTab` reads both
        // arrays with one index.
        tabContents = arrayOf(imgEvolvedNone, imgEvolvedZoomIn, imgEvolvedZoomOut, imgEvolvedTopTranslate, imgEvolvedBottomTranslate, imgEvolvedLeftTranslate, imgEvolvedRightTranslate)

        // Each listener captures its own index at creation.
        tabLayouts?.forEachIndexed { i, tab ->
            tab.setOnClickListener(EvolvedTabClickListener(i, this))
        }
        scrollToSelected()
    }

    private fun scrollToSelected() {
        selectTab(selectedIndex)
        // From the fifth item on, scroll the strip to its far end
        if (selectedIndex >= 4) {
            // Uses the full content width as the target offset. `HorizontalScrollView` caps the
            // scroll at its maximum, so index 5, for example, ends at the right edge, while index
            // 3 goes back to 0.
            layoutEvolvedScroll.smoothScrollTo(layoutEvolved.width, 0)
        } else {
            layoutEvolvedScroll.smoothScrollTo(0, 0)
        }
    }

    /**
     * Holds a reference to the presenter in order to reach `selectTab` and the activity.
     */
    private class EvolvedTabClickListener(private val index: Int, private val presenter: EvolvedDialogPresenter) : View.OnClickListener {
        override fun onClick(v: View) {
            // Highlights the tab at once but leaves `selectedIndex` unchanged. A later
            // `scrollToSelected` call, such as a new thumbnail emission, returns the highlight to
            // the stored index unless `zoomLevel` has emitted in the meantime.
            presenter.selectTab(index)
            // the tab index is the screen action code EvolvedPresenter reads from the edited clip
            val activity = presenter.appCompatActivity as EditorActivity
            // Requires the host activity to be an `EditorActivity`, otherwise the cast throws.
            // Only the chunk at `editingChunkIndex` is changed.
            activity.timeline.getChunk(activity.editingChunkIndex).setScreenType(ChunkScreenActionType.getScreenType(index))
        }
    }

    private fun selectTab(index: Int) {
        // For an index from 0 to 6, exactly one tab ends up selected with its shape visible. An
        // index outside that range deselects every tab and hides every shape.
        tabLayouts?.forEachIndexed { i, view ->
            view.isSelected = i == index
            tabContents?.get(i)?.visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    /**
     * The only writer of `selectedIndex`. It re-applies the highlight and the scroll position
     * straight away.
     */
    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        scrollToSelected()
    }

    /**
     * Dismisses the dialog first, then resumes playback, hides the publish control, shows the four
     * navigation views again and resets the editor layout.
     */
    private fun closePanel() {
        val activity = appCompatActivity as EditorActivity
        editorDialog.dismiss()
        activity.startPlayback()
        activity.updatePublishVisibility(false)
        activity.btnLeft.visibility = View.VISIBLE
        activity.btnRight.visibility = View.VISIBLE
        activity.btnLeftShape.visibility = View.VISIBLE
        activity.btnRightShape.visibility = View.VISIBLE
        activity.resetLayout()
    }
}
