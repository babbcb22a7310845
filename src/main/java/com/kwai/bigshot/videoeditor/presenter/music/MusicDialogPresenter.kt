/*
 * Runs the editor's music dialog, which holds two pages in a non-scrolling pager: the music list
 * and the sound-effect list. The start page comes from the shared panelIndex, which the panel
 * presenter sets before it opens the dialog. View-model streams store the time range and trigger
 * confirm, dismiss, reset and player or selection changes on the visible page. Confirming takes
 * the visible page's selection and dismissing uses null. Either way both fragment references are
 * dropped and the result goes to applyMusic, which pauses the editor and posts a MusicApplyTask
 * 200 ms later. Both paths read the start time from videoStartTimeRange, so a range must have
 * arrived first.
 */
package com.kwai.bigshot.videoeditor.presenter.music

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import butterknife.BindView
import butterknife.OnClick

import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.VNICore.Time.CMTimeRange
import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.dialog.EditorDialogData
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.view.MusicEffectFragment
import com.drarotro.videostudio.ui.editor.view.MusicFragment
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import com.drarotro.videostudio.view.NoScrollViewPager

import io.reactivex.functions.Consumer

class MusicDialogPresenter : BasePresenter2(), BackPressListener {

    @BindView(R.id.viewpager)
    lateinit var viewPager: NoScrollViewPager

    @BindView(R.id.volume_text)
    lateinit var volumeText: TextView

    /**
     * Page order matters: the adapter serves this list by position, and confirmSelection maps
     * position 0 to type 0 (music) and any other position to type 1.
     */
    private val fragments = ArrayList<Fragment>()
    private var musicFragment: MusicFragment? = null
    private var musicEffectFragment: MusicEffectFragment? = null

    /**
     * Shared across dialog instances: panelIndex is written by MusicPanelPresenter, and
     * videoStartTimeRange by RangeConsumer.
     */
    companion object {
        var panelIndex: Int = 1
        var videoStartTimeRange: CMTimeRange? = null
    }

    /**
     * These are injected and must be set before onBind runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editorActivityViewModel: EditorActivityViewModel
    lateinit var editorDialog: EditorDialog
    lateinit var backPressListeners: ArrayList<BackPressListener>

    override fun onBind() {
        super.onBind()
        backPressListeners.add(this)
        // RangeConsumer stores each emitted range in the companion, so the latest range outlives
        // this presenter.
        addDisposable(editorActivityViewModel.timeRange.subscribe(RangeConsumer))
        addDisposable(editorActivityViewModel.clipSplit.subscribe {
            pauseCurrentFragment()
        })
        addDisposable(editorActivityViewModel.clipCopied.subscribe {
            resumeCurrentFragment()
        })

        addDisposable(editorActivityViewModel.clipPasted.subscribe {
            resetMusicList()
        })

        addDisposable(editorActivityViewModel.trackSelected.subscribe {
            dismissDialog()
        })

        // Deleting a clip confirms the visible page's selection, just as the sure button does.
        addDisposable(editorActivityViewModel.clipDeleted.subscribe {
            confirmSelection()
        })
        initViewPager()
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
        // Emptying the list lets a later bind rebuild exactly two pages instead of appending a
        // second pair.
        fragments.clear()
    }

    private fun initViewPager() {
        musicFragment = MusicFragment()
        musicEffectFragment = MusicEffectFragment()
        fragments.add(musicFragment!!)
        fragments.add(musicEffectFragment!!)
        // getItem hands back the prebuilt instances from the list rather than creating new
        // fragments.
        val adapter = object : FragmentStatePagerAdapter(appCompatActivity.supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

        }
        viewPager.adapter = adapter
        // With position 0 set here, panelIndex 1 makes switchPanel(0) return at once, so the music
        // page's setup is just the two calls below. Any other value, such as 2, runs
        // switchPanel(1), which pauses the music page and activates the effects page.
        viewPager.currentItem = 0
        musicFragment!!.enableAutoPlayOnDownload()
        ReportManager.reportElementShow("PANEL_MUSIC")

        if (panelIndex == 1) {
            switchPanel(0)
            volumeText.text = appCompatActivity.resources.getText(R.string.menus_music)
        } else {
            switchPanel(1)
            volumeText.text = appCompatActivity.resources.getText(R.string.menus_effect)
        }

    }

    @OnClick(R.id.img_nav_close, R.id.btn_sure)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_nav_close,
            R.id.btn_sure -> {
                confirmSelection()
            }
            else -> {

            }
        }
    }

    /**
     * Returns early if the page is already shown. Otherwise it pauses and finishes the page being
     * left, resumes the shown page with auto-play on download, reports it, and switches without
     * animation.
     */
    private fun switchPanel(position: Int) {
        if (viewPager.currentItem == position) {
            return
        }

        if (position == 0) {
            musicEffectFragment?.pausePlayer()
            musicEffectFragment?.finishSelection()

            musicFragment?.resumeIfPaused()
            musicFragment?.enableAutoPlayOnDownload()
            ReportManager.reportElementShow("PANEL_MUSIC")
        } else {
            musicFragment?.pausePlayer()
            musicFragment?.finishSelection()

            musicEffectFragment?.resumeIfPaused()
            musicEffectFragment?.enableAutoPlayOnDownload()
            ReportManager.reportElementShow("PANEL_SOUND_EFFECT")
        }


        viewPager.setCurrentItem(position, false)
    }

    /**
     * Only the visible page's selection is applied; the other page's choice is discarded.
     */
    private fun confirmSelection() {
        editorDialog.dismiss()
        val currentPosition = viewPager.currentItem
        var musicBean: MusicBean?
        if (currentPosition == 0) {
            musicBean = musicFragment?.finishSelection()
        } else {
            musicBean = musicEffectFragment?.finishSelection()
        }

        musicFragment = null
        musicEffectFragment = null

        val musicType = if (currentPosition == 0) 0 else 1
        // Start time is the stored range's start in seconds, so a time range must have been
        // emitted before this runs.
        applyMusic(musicBean, musicType, videoStartTimeRange!!.startTime.second.toFloat())
    }

    /**
     * The task is posted 200 ms later on the activity handler, after the publish button is hidden,
     * edit mode is set to 1 and playback is paused.
     */
    private fun applyMusic(musicBean: MusicBean?, type: Int, startTime: Float) {
        val activity: EditorActivity = getAppCompatActivity() as EditorActivity
        activity.updatePublishVisibility(false)
        activity.setEditMode(1)
        activity.pausePlayback()
        activity.handler.postDelayed(MusicApplyTask(activity, musicBean, type, startTime), 200)
    }

    /**
     * Every emission is cast to CMTimeRange; any other type throws ClassCastException.
     */
    private object RangeConsumer : Consumer<Any> {
        override fun accept(t: Any) {
            val timeRange: CMTimeRange = t as CMTimeRange
            applyRange(timeRange)
        }

        fun applyRange(range: CMTimeRange) {
            videoStartTimeRange = range
        }
    }

    /**
     * Clears the activity's cached music list before the fragment reloads its content; requires
     * musicFragment to still be set.
     */
    fun resetMusicList() {
        val activity = appCompatActivity as EditorActivity
        activity.musicList = null
        musicFragment!!.initContent()
    }

    private fun dismissDialog() {
        musicFragment?.finishSelection()
        musicFragment = null
        musicEffectFragment?.finishSelection()
        musicEffectFragment = null

        // Music is applied only while the dialog state reports it shown, so a repeat call after
        // hiding closes nothing and applies nothing.
        val editorDialogData: EditorDialogData? = editorActivityViewModel.dialogState.value
        if (editorDialogData != null && editorDialogData.isShow) {
            editorDialog.dismiss()
            applyMusic(null, 0, videoStartTimeRange!!.startTime.second.toFloat())
        }
    }

    override fun handleBackPressed(): Boolean {
        // 返回键意味着不应用这次选择的音乐
        dismissDialog()
        // Returning true marks the back press as handled.
        return true
    }

    /**
     * Acts only on the page the pager currently shows.
     */
    private fun pauseCurrentFragment() {
        if (viewPager.currentItem == 0) {
            musicFragment?.resumePlayer()
            musicFragment?.selectAll()
        } else {
            musicEffectFragment?.resumePlayer()
            musicEffectFragment?.selectAll()
        }
    }

    private fun resumeCurrentFragment() {
        if (viewPager.currentItem == 0) {
            musicFragment?.pausePlayer()
            musicFragment?.deselectAll()
        } else {
            musicEffectFragment?.pausePlayer()
            musicEffectFragment?.deselectAll()
        }
    }
}
