/*
 * Sets up the editor's speed-adjust mode each time the view model reports a reverse toggle.
 * showSpeedDialog reshapes the layout and picks a speed index from the gesture helper's speed
 * points and the current play time. It then opens the SPEED dialog, prepares the cover views, may
 * turn off preview, and sends the chosen index to the view model 200 ms later. The view model
 * field must be set before binding, and the host activity must be an EditorActivity.
 */
package com.kwai.bigshot.videoeditor.presenter.speed

import android.view.View
import com.kwai.common.android.ViewUtils as KwaiViewUtils
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogType
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils
import com.smile.gifmaker.mvps.presenter.BasePresenter2

class SpeedPresenter : BasePresenter2() {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    override fun onBind() {
        super.onBind()
        // Every reverseToggled emission runs the whole setup below again, including opening a new
        // dialog.
        addDisposable(editorActivityViewModel.reverseToggled.subscribe {
            refreshSpeedPanel()
        })
    }

    fun refreshSpeedPanel() {
        showSpeedDialog()
    }

    private fun showSpeedDialog() {
        val editor = appCompatActivity as EditorActivity
        editor.hideTypesetMoreList()
        applySpeedLayout(editor)
        editor.setEditMode(4)

        // Fallback index when no speed point covers the current time
        val initIndex = if (editor.gestureHelper.speedPoints.size == 0) {
            12
        } else if (editor.gestureHelper.speedPoints.size == 1) {
            editor.gestureHelper.speedPoints[0].index
        } else {
            // Scans each pair of neighbouring nodes for the segment that holds currentTime. With
            // node times 0, 1000 and 3000 and currentTime 1500, the pair (1000, 3000) matches, so
            // nodes[1].index is used. Both bounds are inclusive, so a time equal to a node picks
            // the earlier segment.
            val nodes = editor.gestureHelper.pointsWithTail
            val currentTime = editor.getCurrentTime(true)
            var result = 12
            // With fewer than two nodes this range is empty and result stays 12.
            for (i in 0..nodes.size - 2) {
                val start = nodes[i]
                val end = nodes[i + 1]
                if (start.time <= currentTime && end.time >= currentTime) {
                    result = start.index
                    break
                }
            }
            result
        }

        EditorDialog.FACTORY.create(
            context!!,
            emptyArgs,
            editorActivityViewModel,
            EditorDialogType.SPEED,
            null
        ).show(appCompatActivity)

        val progress = editor.typesetMoreBtnIv
        if (progress.visibility == View.VISIBLE) {
            editor.isLoadingFlag = true
        }

        // Cover views are built only when there are no speed points, and are cleared again at once
        // if lastScrollX is 0.
        if (editor.gestureHelper.speedPoints.size == 0) {
            editor.gestureHelper.buildCoverViews()
            if (editor.lastScrollX == 0) {
                editor.gestureHelper.clearCoverViews()
            }
        }
        editor.gestureHelper.show(editor.lastScrollX != 0)
        // Compares speedScale of each pair of neighbouring points. Zero or one point leaves isSame
        // true, while scales 1, 1, 2 stop at i = 1 and turn off preview.
        var isSame = true
        for (i in 0..editor.gestureHelper.speedPoints.size - 2) {
            if (editor.gestureHelper.speedPoints[i].speedScale != editor.gestureHelper.speedPoints[i + 1].speedScale) {
                isSame = false
                break
            }
        }
        if (!isSame) {
            editorActivityViewModel.firePreviewEnabled(false)
        }
        // initIndex was worked out before the dialog and layout changes, and it is sent 200 ms
        // later through the editor's handler.
        editor.handler.postDelayed({
            editorActivityViewModel.fireSpeedIndex(initIndex)
        }, 200)
    }

    private fun applySpeedLayout(editor: EditorActivity) {
        ViewUtils.setMargins(editor.layoutListview, 0, 0, 0, 0)
        ViewUtils.setMargins(editor.listviewCover, 0, 0, 0, 0)
        ViewUtils.setMargins(editor.adjustSpeedCoverLayout, 0, DensityUtils.dp2px(editor, 16.0f), 0, 0)
        ViewUtils.setMargins(editor.imgPlay, 0, DensityUtils.dp2px(editor, 18.0f), 0, 0)
        ViewUtils.setHeight(editor.thumbnailListview, DensityUtils.dp2px(editor, 62.0f))
        editor.imgPublish.visibility = View.GONE
        editor.materialManageBtn.visibility = View.GONE
        editor.layoutTitle.visibility = View.GONE
        editor.addChunkLayout.visibility = View.GONE
        editor.setRootAdapterDisplay(false)
    }
}
