/*
 * Lets the user scrub through a local video and saves the frame at the chosen point as a cover
 * image, then returns its path to the calling activity. onStart reads the video path from the host
 * activity's intent and measures its duration. It then wires the confirm button, the preview
 * player and the time axis; the preview and the axis read videoPath and duration, so those must be
 * set first. Scrolling the axis seeks the preview and records currentPosition in milliseconds.
 * Confirming grabs the frame at that position on an IO thread, writes it to a file and finishes
 * the activity with the result.
 */
package com.kwai.bigshot.photopick.cover

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.photopick.album.PhotoPickConfig
import com.kwai.photopick.album.PhotoPickManager
import com.kwai.photopick.album.entity.TimeRange
import com.kwai.photopick.album.ui.widget.timeline.SimpleTimeAxisView
import com.kwai.photopick.album.ui.widget.timeline.TimeLineData
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.clipkit.ClipPreviewTextureView as PreviewTextureView
import com.drarotro.R
import com.drarotro.utils.FileUtils
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.util.BitmapSaver
import com.drarotro.videostudio.util.FileNameConstants
import com.drarotro.view.dialog.LoadingDialog
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_vodeo_select_cover.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * @Description 本地视频选封面
 */

class VideoSelectCoverFragment : Fragment() {

    private var previewView: PreviewTextureView? = null
    private var pickConfig: PhotoPickConfig.VideoPlayer2? = null
    /**
     * Milliseconds along the time axis, updated on every scroll and read by the confirm handler to
     * pick the frame; it starts at 0, so confirming without scrolling takes the first frame.
     */
    private var currentPosition = 0.0
    /**
     * Set in onStart from the editor SDK; passed unchanged to the preview TimeRange and multiplied
     * by 1000 for the time-axis track.
     */
    private var duration = 0.0
    /**
     * Collects the frame-extraction jobs so releaseResources can dispose of any still running.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var videoPath:String = ""

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vodeo_select_cover, container, false)
        previewView = view.findViewById(R.id.preview)
        return view
    }

    /**
     * Runs on each start, so the button, preview and axis are set up again every time the fragment
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        //TODO 测试视频路径
        videoPath = activity?.intent?.getStringExtra("media_path") ?: "/storage/emulated/0/1/test_video.mp4"
        duration = EditorSdk2Utils.getVideoTrackDuration(videoPath)
        bindSureButton()
        setupPreview()
        setupTimeAxis()
    }

    /**
     * Before onStart, videoPath is still empty, so only the scroll listener gets installed here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setupTimeAxis()
        }
    }



    private fun bindSureButton() {
        // throttleFirst ignores taps within 500 ms of the last accepted one, so a double tap
        // starts only one extraction.
        sure_btn.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
            .subscribe {
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.show()
                disposables.add(
                    Observable.fromCallable {
                        val mmr = MediaMetadataRetriever()
                        val bitmap = try {
                        mmr.setDataSource(videoPath)
                        // getFrameAtTime takes microseconds, hence the ×1000 on the millisecond
                        // position, e.g. 2500.7 ms becomes 2500 and then 2,500,000 µs;
                        // OPTION_CLOSEST_SYNC picks the nearest sync frame, which can differ from
                        // the exact scrubbed frame.
                        mmr.getFrameAtTime(
                            currentPosition.toLong() * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        )
                        } finally {
                            // In finally so the retriever is released even when setDataSource or
                            // decoding throws.
                            mmr.release()
                        }
                        val path =
                            FileUtils.getSaveDir() + File.separator + System.currentTimeMillis() + "_" + FileNameConstants.IMAGE_SUFFIX
                        BitmapSaver.saveBitmapToPath(activity, path, bitmap)
                        // Recycled only after saving, because the saver still reads its pixels.
                        bitmap?.recycle()
                        path
                    }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe({
                            // Dismissed in both branches so a failure does not leave the dialog
                            // showing.
                            loadingDialog.dismiss()
                            finishWithCover(it)
                        }, {
                            loadingDialog.dismiss()
                            Log.e("VideoSelectCover", it.message + "")
                        })
                )

            }
    }

    /**
     * Returns the path as the activity result under "cover_path", which the caller receives in
     * onActivityResult.
     */
    private fun finishWithCover(path: String) {
        val intent = Intent(activity, EditorActivity::class.java)
        intent.putExtra("cover_path", path)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun setupTimeAxis() {
        // Posted so the work runs after time_axis has been laid out and its width is known for the
        // content padding.
        time_axis?.post {
            if (!videoPath.isBlank() && File(videoPath).exists()) {
                //默认生成的数据只有视频轨道
                val data = TimeLineData().apply {
                    addVideoTrack(TimeLineData.VideoTrack(
                        0L,
                        0.0,
                        this@VideoSelectCoverFragment.duration * 1000,
                        videoPath,
                        1F
                    ))
                    this.duration = currentPosition
                }

                time_axis?.post {
                    time_axis.setData(data)
                    time_axis
                        .setContentPaddings(time_axis.width / 2)
                }
            }
            // Installed even when the file is missing, so scrolling still updates currentPosition.
            time_axis
                ?.setScrollListener(object : SimpleTimeAxisView.TimeAxisScrollListener {
                    override fun onScrolling(flag: Boolean, position: Double) {
                        // The preview is sought with the axis position divided by 1000, e.g. 2500
                        // gives 2.5, while currentPosition keeps the raw 2500.
                        pickConfig?.seekTo((position / 1000))
                        currentPosition = position//这个单位就是毫秒
                    }

                    override fun onScrollEnd(flag: Boolean, position: Double) {

                    }
                })
        }
    }

    private fun setupPreview() {
        // Uses the shared album config to drive previewView.
        pickConfig = PhotoPickManager.albumConfig
        pickConfig?.setSource(
            previewView!!,
            videoPath,
            TimeRange(0.0, duration)
        )
        previewView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        previewView?.onPause()
    }

    /**
     * Pauses the view and detaches its player before dropping the references; clear() disposes
     * pending frame jobs so their callbacks no longer run.
     */
    fun releaseResources() {
        previewView?.onPause()
        previewView?.setPreviewPlayer(null)
        previewView = null
        pickConfig?.pause()
        pickConfig = null
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
