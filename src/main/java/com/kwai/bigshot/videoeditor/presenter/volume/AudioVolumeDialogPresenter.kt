/*
 * Shows the volume of the audio being edited and applies changes to it, as a value from 0 to 1.5
 * kept by the editor's typeset manager. onBind wires the view model streams, builds the views and
 * loads the starting volume into the seek bar. Each seek bar move then goes through applyVolume,
 * which picks one target in order: an expanded block, the edited chunk (or every chunk after the
 * apply-all tap), or the whole track. The stored volume is a fraction and the seek bar works in
 * percent, so each crossing between them multiplies or divides by 100. dismissDialog closes the
 * dialog and, in chunk mode, undoes the layout that the launcher changed.
 */
package com.kwai.bigshot.videoeditor.presenter.volume

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import butterknife.BindView

import com.kwai.modules.toast.Toaster
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.StringUtil2
import com.drarotro.videostudio.util.ViewUtils

/**
 * Presenter that drives the audio volume adjustment dialog.
 */
class AudioVolumeDialogPresenter : BasePresenter2(), BackPressListener {
    lateinit var editorActivityViewModel: EditorActivityViewModel
    lateinit var backPressListeners: ArrayList<BackPressListener>
    @BindView(R.id.layout_music_volumebar)
    lateinit var volumeBar: SeekBar
    @BindView(R.id.img_ok_music_volume)
    lateinit var volumeConfirm: ImageView
    @BindView(R.id.txt_music_volume)
    lateinit var volumeText: TextView
    @BindView(R.id.apply_all)
    lateinit var applyAll: TextView
    lateinit var editorDialog: EditorDialog
    /**
     * Volume as a fraction, where 1 matches the seek bar at 100. onBind loads it, and each
     * chunkVolume value replaces it.
     */
    private var volume = 0f
    /**
     * One-shot flag set by the apply-all tap. applyVolume uses it on its next chunk-mode call and
     * then clears it, so later seek bar moves reach one chunk again.
     */
    private var applyToAllPending = false

    override fun onBind() {
        super.onBind()
        // Paired with the removal in onUnbind, so the listener list does not keep this presenter
        // after it unbinds.
        backPressListeners.add(this)
        addDisposable(
            // A chunk picked while the panel is open sends its stored volume (ChunkSelectionListener -> setVolume).
            editorActivityViewModel.chunkVolume.subscribe(
                { value: Float ->
                    onVolumeChanged(value)
                    updateVolumeView(value)
                })
        )
        // A rotation preview closes the panel through the same path as the back key, without the
        // playback and rebuild that the confirm button adds.
        addDisposable(editorActivityViewModel.rotationPreview.subscribe { dismissDialog() })
        addDisposable(
            editorActivityViewModel.contrastChanged.subscribe(
                { value: Float -> updateVolumeView(value) }
            )
        )
        // Runs before restoreVolume, so the seek bar already has its max of 150 and its listener.
        // With the default max of 100, a stored 1.2 would be clamped to 100.
        setupViews()
        // The panel opens at the volume of the block or the clip it edits (1 when none was set).
        val activity = appCompatActivity as EditorActivity
        val tag = activity.typesetManager.selectedTag
        // Same order as applyVolume: an expanded block wins over an edited chunk.
        if (activity.typesetManager.viewsByTag[tag]?.isExpanded == true) {
            volume = activity.typesetManager.getVolume(tag)
        } else if (activity.editingChunkIndex != -1) {
            volume = activity.typesetManager.getVolume(activity.mVideoEffect.getChunk(activity.editingChunkIndex).chunkId)
        }
        restoreVolume()
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
    }

    private fun onVolumeChanged(value: Float) {
        volume = value
    }

    private fun setupViews() {
        val musicSymbolTypeface = Typeface.createFromAsset(
            appCompatActivity.assets,
            "fonts/BebasNeue-Regular.ttf"
        )
        volumeText.typeface = musicSymbolTypeface
        if ((appCompatActivity as EditorActivity).editingChunkIndex != -1) {
            applyAll.visibility = View.VISIBLE
            ViewUtils.setMargins(
                (appCompatActivity as EditorActivity).listviewDecorateBottom,
                0,
                DensityUtils.dpToPx(appCompatActivity, 81f),
                0,
                0
            )
        } else {
            applyAll.visibility = View.GONE
        }
        applyAll.setOnClickListener {
            applyToAllPending = true
            // Passes the bar's percent directly. With 3 chunks and the bar at 60, applyVolume sets
            // 0.6 on each of them.
            applyVolume(volumeBar.progress.toFloat())
            Toaster.showShortRes(R.string.volume_apply_all)
        }
        // A max of 150 lets the volume go up to 1.5, half again above a level of 1.
        volumeBar.max = 150
        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // fromUser is not checked, so a progress set from code in updateVolumeView also
                // lands here and writes the value back to the current target.
                applyVolume(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        volumeConfirm.setOnClickListener {
            (appCompatActivity as EditorActivity).startPlayback()
            (appCompatActivity as EditorActivity).buildAudioOnly()
            // Playback and the audio rebuild run before dismissDialog, which may leave chunk edit
            // mode.
            dismissDialog()
        }
    }

    private fun restoreVolume() {
        updateVolumeView(volume)
    }

    /**
     * The parameter is in percent, as on the seek bar, and shadows the fraction field, which this
     * method leaves unchanged. Progress 80 shows "80%" and stores 0.8.
     */
    private fun applyVolume(volume: Float) {
        val activity = appCompatActivity as EditorActivity
        volumeText.text = StringUtil2.formatNumber(volume.toDouble(), 0) + "%"
        // A block's menu (a song's, its block expanded) sets that block and its engine asset. A
        // tailorModeIndex of -1 means no chunk is selected, so the volume goes to the whole track.
        if (activity.typesetManager.viewsByTag[activity.typesetManager.selectedTag]?.isExpanded == true) {
            activity.typesetManager.setVolume(volume / 100)
        } else if (activity.editingChunkIndex != -1) {
            // The apply-all branch needs the button to be visible, and setupViews shows it only in
            // chunk mode.
            if (applyAll.visibility == View.VISIBLE && applyToAllPending) {
                // The chunk count is read again on every pass
                var i = 0
                while (i < activity.mVideoEffect.getChunks().size) {
                    val chunk = activity.mVideoEffect.getChunk(i)
                    val chunkId = chunk.chunkId
                    activity.typesetManager.setVolume(chunkId, volume / 100)
                    i++
                }
                applyToAllPending = false
            } else {
                val chunk = activity.mVideoEffect.getChunk(activity.editingChunkIndex)
                val chunkId = chunk.chunkId
                activity.typesetManager.setVolume(chunkId, volume / 100)
            }
        } else {
            activity.typesetManager.setVolumeAll(volume / 100)
        }
    }

    private fun updateVolumeView(volume: Float) {
        // Takes a fraction: 0.75 shows "75%" and sets progress 75, which also runs applyVolume(75)
        // through the listener when the progress changes.
        volumeText.text = StringUtil2.formatNumber(volume.toDouble() * 100, 0) + "%"
        volumeBar.progress = (volume * 100).toInt()
    }

    private fun dismissDialog() {
        val editorDialogData = editorActivityViewModel.dialogState.value
        // Nothing happens while the dialog state is missing or hidden, so a call after dismissal
        // does not reset the layout a second time.
        if (editorDialogData != null && editorDialogData.isShow) {
            editorDialog.dismiss()
            (appCompatActivity as EditorActivity).updatePublishVisibility(false)
            // With no edited chunk and the apply-all button hidden, the launcher changed no
            // layout, so there is nothing to undo.
            if ((appCompatActivity as EditorActivity).editingChunkIndex == -1 &&
                applyAll.visibility != View.VISIBLE
            ) {
                return
            }
            (appCompatActivity as EditorActivity).resetLayout()
            (appCompatActivity as EditorActivity).exitChunkEdit()
            (appCompatActivity as EditorActivity).menusManager.resetMenu()
        }
    }

    /**
     * Always consumes the back press, whether or not the dialog was showing.
     */
    override fun handleBackPressed(): Boolean {
        dismissDialog()
        return true
    }

    companion object
}

// The editor version this panel was written for called the timeline mVideoEffect.
private val EditorActivity.mVideoEffect get() = timeline
