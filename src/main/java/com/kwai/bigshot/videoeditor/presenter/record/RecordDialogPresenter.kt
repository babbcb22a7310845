/*
 * Drives the audio recording panel inside the editor dialog. It binds the panel's views, requests
 * the microphone permission, and turns long presses and releases on the record button into start,
 * stop and cancel calls on the activity's playbackHelper. The companion's mode, written only by
 * setMode, decides which of those calls is made. Confirm, close, back press, cropReset and a
 * refused permission all end in onStopEvent, which finishes the recording, dismisses the dialog
 * and restores the editor layout.
 */
package com.kwai.bigshot.videoeditor.presenter.record

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.utils.DialogHelper
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.view.popmenu.DropPopMenu
import com.drarotro.videostudio.view.popmenu.MenuItem2

class RecordDialogPresenter : BasePresenter2(), BackPressListener {

    lateinit var editorActivityViewModel: EditorActivityViewModel

    /**
     * Shared list of back handlers. This presenter adds itself on bind and removes itself on
     * unbind, so the list does not keep calling it after unbind.
     */
    lateinit var backPressListeners: ArrayList<BackPressListener>

    lateinit var editorDialog: EditorDialog

    @BindView(R.id.audio_record_img)
    lateinit var recordImg: ImageView

    @BindView(R.id.volume_text)
    lateinit var volumeText: TextView

    @BindView(R.id.audio_record_btn)
    lateinit var recordBtn: View

    @BindView(R.id.audio_record_confirm)
    lateinit var confirmTv: ImageView

    @BindView(R.id.audio_record_bg)
    lateinit var recordInside: View

    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView

    private var popMenu: DropPopMenu? = null

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        bindListeners()
        addDisposable(editorActivityViewModel.cropReset.subscribe { onStopEvent() })
        addDisposable(editorActivityViewModel.tintLevel.subscribe { setMode(it) })
        // Asked once at bind time; the long-press handler asks again if the permission is still
        // not granted.
        requestRecordPermission()
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
    }

    private fun requestRecordPermission() {
        RxPermissions(appCompatActivity)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe { granted ->
                val permissionMsg: MutableList<String> = ArrayList()
                permissionMsg.add("录音权限")
                if (!granted) {
                    DialogHelper.showPermissionDialog(
                        appCompatActivity, permissionMsg
                    ) { v ->
                        if (v.id == R.id.tv_yes) {
                            // Opens the system details screen for this app, found through a
                            // package: URI built from its package name, so the permission can be
                            // granted there.
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data =
                                Uri.fromParts("package", appCompatActivity.packageName, null)
                            appCompatActivity.startActivity(intent)
                            DialogHelper.confirmDialog.dismiss()
                        } else if (v.id == R.id.tv_no) {
                            DialogHelper.confirmDialog.dismiss()
                            // Declining also closes the recording panel, through the same path as
                            // the close button.
                            onStopEvent()
                        }
                    }
                }
            }
    }

    private fun showPopMenu(anchor: View) {
        if (popMenu != null) {
            if (popMenu!!.isShowing) {
                popMenu?.getHttpClient()
            }
        }
        popMenu = DropPopMenu(appCompatActivity)
        popMenu?.setIndicatorColor(-0x1)
        popMenu?.showToastRes(R.drawable.bg_drop_pop_menu_white_shap)
        popMenu?.setTextColor(Color.parseColor("#726252"))
        val items: MutableList<MenuItem2> = ArrayList()
        // The menu holds a single text hint that recording is added by a long press; a plain tap
        // shows only this hint.
        items.add(MenuItem2(0, "长按添加录音"))
        popMenu?.setItems(items)
        popMenu?.showWithDirection(anchor, true)
    }

    private fun bindListeners() {
        // Puts the panel in mode 0, with its idle texts and backgrounds, before any events arrive.
        // Because mode lives in the companion, this also clears a value left by an earlier
        // instance.
        setMode(0)
        recordBtn.setOnClickListener { view ->
            showPopMenu(
                view
            )
        }
        recordBtn.setOnLongClickListener {
            // Permission is checked again on each long press, since it may still be refused after
            // the bind-time request.
            val hasPermission = RxPermissions(appCompatActivity).isGranted(Manifest.permission.RECORD_AUDIO)
            if (hasPermission)
                onRecordStateChange()
            else
                requestRecordPermission()
            false
        }
        recordBtn.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP ||
                motionEvent.action == MotionEvent.ACTION_CANCEL) {
                // On release while the cover is playing, the recording is stopped and kept, on
                // cancel it is thrown away; either way the event is consumed. Otherwise false lets
                // click and long-click handling run.
                val isPlayCover = (appCompatActivity as EditorActivity).isPlayingCover
                if (isPlayCover)    {
                    val playbackHelper = (appCompatActivity as EditorActivity).playbackHelper
                    if (playbackHelper != null) {
                        if (motionEvent.action == MotionEvent.ACTION_UP) playbackHelper.stopRecording()
                        else playbackHelper.cancelRecording()
                        true
                    } else false
                } else false
            } else false
        }
        confirmTv.setOnClickListener { onStopEvent() }
        navClose.setOnClickListener { onStopEvent() }
    }

    /**
     * 按当前模式切换录音状态
     */
    private fun onRecordStateChange() {
        (appCompatActivity as EditorActivity).playbackHelper?.apply {
            // Example: mode 0 hides the confirm button and starts recording, mode 1 shows it and
            // stops, and any other value, such as 2, shows it and cancels. Nothing happens if the
            // activity has no playbackHelper.
            when (RecordDialogPresenter.mode) {
                0 -> {
                    confirmTv.visibility = View.GONE
                    startRecording()
                }
                1 -> {
                    confirmTv.visibility = View.VISIBLE
                    stopRecording()
                }
                else -> {
                    confirmTv.visibility = View.VISIBLE
                    cancelRecording()
                }
            }
        }
    }

    override fun handleBackPressed(): Boolean {
        onStopEvent()
        // Always consumes the back press, so it closes the panel instead of reaching the activity.
        return true
    }

    /**
     * 当点击确认或者关闭时处理
     */
    private fun onStopEvent() {
        // A pending recording is finished first: mode 1 keeps it with stopRecording, mode 2 drops
        // it with cancelRecording, and mode 0 or any other value calls neither.
        when (mode) {
            1 -> (appCompatActivity as EditorActivity).playbackHelper.stopRecording()
            2 -> (appCompatActivity as EditorActivity).playbackHelper.cancelRecording()
        }
        editorDialog.dismiss()
        val activity = appCompatActivity as EditorActivity
        // Reverses what RecordPresenter did on opening: publish visibility, set to true there,
        // goes back to false, and the root adapter display hidden there is shown again at the end.
        activity.updatePublishVisibility(false)
        activity.isPlayingCover = false
        activity.playbackHelper.stopAndRestore()
        activity.setTypesetMoreListVisible(true)
        activity.resetLayout()
        activity.setRootAdapterDisplay(true)
    }

    /**
     * 设置当前模式
     */
    private fun setMode(mode: Int) {
        // Stored before the views change, so onRecordStateChange and onStopEvent read the value
        // set by this call.
        Companion.mode = mode
        when (mode) {
            0 -> {
                confirmTv.visibility = View.VISIBLE
                volumeText.text = appCompatActivity.getString(R.string.click_record)
                recordInside.background = appCompatActivity.getDrawable(R.drawable.shape_record_inside)
                recordBtn.background = appCompatActivity.getDrawable(R.drawable.shape_record_outside)
            }
            else -> {
                volumeText.text = appCompatActivity.getString(R.string.recording)
                recordInside.background = null
                recordBtn.background = appCompatActivity.getDrawable(R.drawable.shape_recording_bg)
            }
        }
    }

    companion object {
        /**
         * Static and shared by all instances, so its value outlives a single bound panel; the
         * private setter lets only this class change it.
         */
        var mode = 0
            private set
    }
}
