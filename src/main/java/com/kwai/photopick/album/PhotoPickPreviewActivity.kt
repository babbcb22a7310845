/*
 * Shows one photo or video from the picker full screen and returns the user's decision to the
 * activity that launched it. The companion's launch packs the media, pick numbers, modes and clip
 * times into an intent, and initViews reads them back, binds the shared video player to the
 * texture view and picks the controls: a scrollable crop timeline for videos in template mode, a
 * pick badge in modes other than template and NONE, or a validated confirm button in single-select
 * mode. The back button, back press, confirm and a successful pick all end in sendResult, which
 * sets the result and finishes. finish then releases the player and disposes pending resolution
 * checks. A static isLaunching flag blocks a second launch until this preview pauses.
 */
package com.kwai.photopick.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kwai.common.android.StatusBarUtil
import com.kwai.photopick.R
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.TimeRange
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.ui.widget.timeline.SimpleTimeAxisView
import com.kwai.photopick.album.ui.widget.timeline.TimeLineData
import com.kwai.photopick.album.util.DrawableTinter
import com.kwai.photopick.album.util.MediaValidator
import com.kwai.photopick.album.util.TimeFormatter
import com.kwai.photopick.album.util.ToastUtil
import com.kwai.photopick.album.util.ViewUtils
import com.kwai.video.clipkit.ClipPreviewTextureView as PreviewTextureView
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

class PhotoPickPreviewActivity : AppCompatActivity() {
    /**
     * The media being previewed, read from the launching intent and put back under the same key in
     * the result.
     */
    protected var itMedia: Media? = null
        private set
    /**
     * Pick count as given by the caller; togglePick moves it by one either way, and on a pick the
     * new value becomes this item's number.
     */
    private var currentNum: Int = 0
    /**
     * This item's pick number, with 0 meaning not picked; it decides whether the badge is drawn
     * and whether checkResolution skips the check.
     */
    private var currentTag: Int = 0
    /**
     * Set by a pick, an unpick or a template confirm and returned as data_is_change, so a plain
     * back leaves it false.
     */
    private var dataChanged = false
    private var previewView: PreviewTextureView? = null
    private var backButton: Button? = null
    private var cropTimeView: TextView? = null
    private var pickNumView: TextView? = null
    private var playIcon: View? = null
    private var peakAddView: TextView? = null
    private var totalDurationView: TextView? = null
    private var timeAxisView: SimpleTimeAxisView? = null
    private var cursorView: View? = null
    private var sureButton: Button? = null
    private var pickCheckbox: ViewGroup? = null
    /**
     * Clip length in milliseconds; initViews overwrites this start value from the intent or the
     * media.
     */
    private var clipDuration: Double = 2000.0
    private var cropBorderView: View? = null
    /**
     * Clip start in milliseconds; timeline scrolling updates it and the result carries the last
     * value.
     */
    private var clipStartTime: Double = 0.0
    private var pickMode = PickMode.NORMAl
    /**
     * Formatted total length of the video, reused by every progress label update.
     */
    private var durationText: String = "00:00:00"
    private var previewPlayer: PhotoPickConfig.VideoPlayer2? = null
    /**
     * True only after a single-select confirm passes validation; every sendResult call reports it.
     */
    private var singlePick = false
    private var selectMode: SelectMode? = null
    private var source: String? = null
    private val disposables = CompositeDisposable()

    /**
     * Always allows the pick; the single-select confirm asks it only after validation succeeds.
     */
    protected fun itIsPickAllowed(): Boolean {
        return true
    }

    protected val layoutId: Int
        get() = R.layout.activity_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(this, false)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.album_gb_color))
        window.navigationBarColor =  resources.getColor(R.color.album_gb_color)
        setContentView(layoutId)
        initViews(savedInstanceState)
    }

    /**
     * Setting isLaunching here also covers starts that did not go through launch, since onPause
     * clears it either way.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        isLaunching = true
        backButton = findViewById(R.id.btn_back)
        cropTimeView = findViewById(R.id.crop_time)
        cropTimeView?.let { ViewUtils.setVniTextTypeface(it) }
        pickNumView = findViewById(R.id.pick_num)
        peakAddView = findViewById(R.id.activity_preview_peak_add)
        timeAxisView = findViewById(R.id.album_time_axis)
        previewView = findViewById(R.id.preview)
        cropBorderView = findViewById(R.id.preview_crop_border)
        cursorView = findViewById(R.id.cursor_view)
        sureButton = findViewById(R.id.sure_btn)
        playIcon = findViewById(R.id.play_icon)
        pickCheckbox = findViewById(R.id.pick_checkbox)
        totalDurationView = findViewById(R.id.video_total_duration)
        val intent = getIntent();
        itMedia = intent.getSerializableExtra("data_current_media") as Media?
        currentTag = intent.getIntExtra("data_current_tag", 0)
        currentNum = intent.getIntExtra("data_current_num", 0)
        // Enums arrive as ordinals from buildIntent; a missing extra gives the first constant and
        // an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        selectMode = SelectMode.values()[intent.getIntExtra("video_select_mode", 0)]
        pickMode = PickMode.values()[intent.getIntExtra("pick_mode", 0)]
        // Without a clip_dur extra the clip spans the media's whole duration, or 2000 ms when
        // there is no media.
        clipDuration = intent.getDoubleExtra("clip_dur", itMedia?.duration ?: 2000.0)
        clipStartTime = intent.getDoubleExtra("clip_start_time", 0.toDouble())
        source = intent.getStringExtra("source")
        // A missing media or an empty path closes the preview before any result is set, so the
        // caller gets the default canceled result. Finishing in onCreate skips onPause, so the flag
        // is cleared here.
        if (itMedia == null || itMedia!!.path.isEmpty()) {
            isLaunching = false
            finish()
            return
        }
        updatePickNumView()
        backButton?.setOnClickListener {
            sendResult(singlePick)
        }
        previewPlayer = PhotoPickManager.albumConfig
        previewPlayer?.let {
            // The clip range is converted from milliseconds to seconds, e.g. start 1500 ms with
            // length 2000 ms gives TimeRange(1.5, 3.5).
            it.setSource(previewView!!, itMedia!!.path, TimeRange(clipStartTime / 1000, (clipStartTime + clipDuration) / 1000))
        }
        previewPlayer?.let {
            // The preview is muted when it is set up.
            it.setMuted(true)
        }
        if (!MediaValidator.isImagePath(itMedia!!.path)) {
            totalDurationView?.visibility = View.VISIBLE
            // The preview plays from onResume, so it opens in the playing state.
            playIcon?.visibility = View.VISIBLE
            totalDurationView?.let { ViewUtils.setVniTextTypeface(it) }
            // Milliseconds are divided into seconds before formatting the total length.
            val duration = TimeFormatter.formatHours(itMedia?.duration?.div(1000) ?: 0.0);
            this.durationText = duration
            totalDurationView?.text = "00:00:00"  + " / " + durationText
            // Tapping the preview toggles playback, keeping the play icon visible while playing
            // and hidden while stopped.
            previewView?.setOnClickListener {
                if(this.playIcon?.visibility == View.GONE){
                    this.playIcon?.visibility = View.VISIBLE
                    PhotoPickManager.albumConfig.play()
                }else{
                    this.playIcon?.visibility = View.GONE
                    PhotoPickManager.albumConfig.stop()
                }
            }
            previewPlayer?.let {
                it.setProgressListener(object : PhotoPickConfig.VideoPlayer2.ProgressListener {
                    override fun onProgress(progress: Double) {
                        // The clip start, converted to seconds, is added to the reported progress,
                        // e.g. progress 1.2 with a start of 3000 ms formats 4.2 seconds.
                        val time = TimeFormatter.formatHours(progress + (this@PhotoPickPreviewActivity.clipStartTime/1000))
                        this@PhotoPickPreviewActivity.totalDurationView?.text = time + " / " + this@PhotoPickPreviewActivity.durationText
                    }
                })
            }
        }
        when (pickMode) {
            PickMode.TEMPLATE -> {
                sureButton?.setOnClickListener {
                    // A template confirm always counts as a change and returns the current clip
                    // start and length.
                    dataChanged = true
                    sendResult(singlePick)
                }
                pickCheckbox?.visibility = View.GONE
                if(!MediaValidator.isImagePath(itMedia!!.path)){
                    // Shows the clip length in seconds to one decimal, e.g. 2000 ms becomes 2.0.
                    cropTimeView?.text = resources.getString(R.string.crop_time, "%.1f".format(clipDuration/1000))
                    // Posted to the UI thread, so the widths used for the scale and the paddings
                    // are read after this setup code has finished.
                    timeAxisView?.post(object : Runnable {
                        override fun run() {
                            itMedia?.let {
                                val timeLineData = TimeLineData()
                                // One track covering the whole video from time 0, with its
                                // thumbnail scale taken from computeCropScale.
                                val videoTrack = TimeLineData.VideoTrack(
                                        0,
                                        0.0,
                                        it.duration,
                                        it.path,
                                        this@PhotoPickPreviewActivity.computeCropScale());
                                timeLineData.addVideoTrack(videoTrack);
                                timeLineData.duration = clipStartTime
                                this@PhotoPickPreviewActivity.timeAxisView?.setData(timeLineData)
                                // The clip's start sits at the crop border's left edge, its end at the right one.
                                this@PhotoPickPreviewActivity.timeAxisView?.setContentPaddings(
                                        ((this@PhotoPickPreviewActivity.timeAxisView?.width ?: 0) - (this@PhotoPickPreviewActivity.cropBorderView?.width ?: 0)) / 2)
                            }
                        }
                    });
                    timeAxisView?.setScrollListener(object : SimpleTimeAxisView.TimeAxisScrollListener{
                        override fun onScrollEnd(adjustBorderSmooth: Boolean, time: Double) {
                            // Releasing the scroll stops playback and shows the cursor again, and
                            // the next onScrolling restarts it.
                            PhotoPickManager.albumConfig.stop()
                            this@PhotoPickPreviewActivity.cursorView?.visibility  = View.VISIBLE
                        }

                        // Each scroll step moves the clip window to the new start and seeks there,
                        // e.g. time 4000 ms with a 2000 ms clip gives range 4 to 6 s and a seek to
                        // 4 s; the start is stored so the result returns it.
                        override fun onScrolling(adjustBorderSmooth: Boolean, time: Double) {
                            this@PhotoPickPreviewActivity.cursorView?.visibility  = View.GONE
                            PhotoPickManager.albumConfig.play()
                            clipStartTime = time
                            PhotoPickManager.albumConfig.setClipRange(TimeRange(time/1000,(time + clipDuration)/1000))
                            PhotoPickManager.albumConfig.seekTo(time/1000)
                        }
                    })
                    findViewById<LinearLayout>(R.id.crop_time_line_parent)!!.visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.confirm_button_parent)!!.visibility = View.VISIBLE
                }else{
                    // An image has no clip to crop, so only the confirm button stays.
                    cropTimeView?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.crop_time_line_parent)!!.visibility = View.GONE
                    findViewById<FrameLayout>(R.id.confirm_button_parent)!!.visibility = View.VISIBLE
                }
                if(!MediaValidator.isImagePath(itMedia!!.path)){
                    // Moves the crop border's inner content along with playback progress
                    previewPlayer?.setProgressListener(object : PhotoPickConfig.VideoPlayer2.ProgressListener {
                        override fun onProgress(progress: Double) {
                            // The left padding grows across the border's width as the clip plays,
                            // e.g. width 300 px, clip 2000 ms and progress 0.5 give 300 × 500 /
                            // 2000 = 75 px.
                            val padding = (this@PhotoPickPreviewActivity.cropBorderView?.width ?: 0) * (progress * 1000 / clipDuration)
                            this@PhotoPickPreviewActivity.cropBorderView?.setPadding(padding.toInt(), 0,0, 0)
                        }
                    })
                }
            }
            // Hides the checkbox, the timeline and the confirm button.
            PickMode.NONE -> {
                pickCheckbox?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.crop_time_line_parent)!!.visibility = View.GONE
                findViewById<FrameLayout>(R.id.confirm_button_parent)!!.visibility = View.GONE
            }
            else -> {
                pickCheckbox?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.crop_time_line_parent)!!.visibility = View.GONE
                findViewById<FrameLayout>(R.id.confirm_button_parent)!!.visibility = View.GONE
            }
        }
        // Single select replaces the pick badge with a validated confirm; otherwise the badge and
        // the add view toggle the pick.
        if (selectMode == SelectMode.SINGLE_SELECT) {
            setupSingleSelectMode()
        } else {
            bindCountClicks()
        }
    }

    /**
     * Returns the border's pixels per clip second divided by the thumbnail width, e.g. border 300
     * px, clip 2000 ms and thumbnail 100 px give 0.15 × 10 = 1.5. A border that is not laid out
     * yet has width 0 and gives 0, and a missing border view gives 1.0.
     */
    private fun computeCropScale():Float {
        val borderView = this.cropBorderView
        return if(borderView != null) {
            val scaleRect = 1000/resources.getDimension(R.dimen.thumbnail_width)
            val scale = borderView.width.toFloat() / this.clipDuration.toFloat()
            scale * scaleRect
        }else {
            1.0f
        }
    }

    /**
     * The add view and the badge run the same check, and a layout without either view throws
     * NullPointerException here.
     */
    private fun bindCountClicks() {
        this.peakAddView!!.setOnClickListener {
            checkResolution()
        }
        this.pickNumView!!.setOnClickListener{
            checkResolution()
        }
    }

    /**
     * Unpicking needs no check. Picking first asks ResolutionMapper whether the media is
     * supported, toggles on true and shows a toast on false, while an error is dropped and nothing
     * happens. The subscription is kept in disposables, so finish cancels a check still running.
     */
    private fun checkResolution() {
        if (currentTag != 0) {
            togglePick()
        } else {
            disposables.add(Observable.just<Media>(itMedia)
                    .flatMap(ResolutionMapper.instance)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(result: Boolean) {
                            if (result) {
                                togglePick()
                            } else {
                                ToastUtil.showToastOnActivity(this@PhotoPickPreviewActivity,getString(R.string.not_support_resolution))
                            }
                        }
                    }, ErrorIgnorer.instance))
        }
    }

    /**
     * Leaves only the confirm button, which closes with singlePick true once the media validates;
     * an IOException from validation shows an import-failure toast instead.
     */
    private fun setupSingleSelectMode() {
        pickCheckbox?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.crop_time_line_parent)!!.visibility = View.GONE
        findViewById<FrameLayout>(R.id.confirm_button_parent)!!.visibility = View.VISIBLE
        pickNumView!!.visibility = View.GONE
        cropTimeView?.visibility = View.GONE
        sureButton?.setOnClickListener{
            try {
                if (!MediaValidator.isValidMedia(itMedia!!)) {
                    ToastUtil.showToastOnActivity(this@PhotoPickPreviewActivity,getString(R.string.not_support_resolution))
                    return@setOnClickListener
                }
            } catch (e: IOException) {
                ToastUtil.showToastOnActivity(this@PhotoPickPreviewActivity,getString(R.string.import_fail_please_select_other_asset))
                e.printStackTrace();
                return@setOnClickListener
            }
            if (itIsPickAllowed()) {
                singlePick = true
                sendResult(singlePick)
            }
        }
    }

    /**
     * Draws only the picked state, so for an unpicked item the badge keeps the look from the
     * layout.
     */
    private fun updatePickNumView() {
        val isPicked = currentTag != 0
        pickNumView?.let { ViewUtils.setVniTextTypeface(it) }
        if (isPicked) {
            val drawable = DrawableTinter.getTintedDrawable(
                    this@PhotoPickPreviewActivity,
                    R.drawable.picked_circle_shape_white,
                    R.color.theme_gold
            )
            this@PhotoPickPreviewActivity.pickNumView!!.background = drawable
            this@PhotoPickPreviewActivity.pickNumView!!.text = currentTag.toString()
        }
    }

    /**
     * Unpicking clears the badge, lowers the count and keeps the preview open. Picking raises the
     * count, uses it as this item's number and closes at once, e.g. count 3 gives tag 4 and the
     * badge reads 4.
     */
    private fun togglePick(){
        dataChanged = true
        if (currentTag != 0) {
            this@PhotoPickPreviewActivity.pickNumView!!.setBackgroundResource(R.drawable.album_select_circle)
            this@PhotoPickPreviewActivity.pickNumView!!.text = ""
            currentNum = currentNum - 1
            currentTag = 0
        } else {
            currentNum = currentNum + 1
            currentTag = currentNum
            val drawable = DrawableTinter.getTintedDrawable(
                    this@PhotoPickPreviewActivity,
                    R.drawable.picked_circle_shape_white,
                    R.color.theme_gold
            )
            this@PhotoPickPreviewActivity.pickNumView!!.background = drawable
            this@PhotoPickPreviewActivity.pickNumView!!.text = currentTag.toString()
            sendResult(singlePick)
        }
    }

    /**
     * Always returns RESULT_OK, even on a plain back, with the tag, change flag, single-pick flag,
     * media, and clip start and length in milliseconds, then finishes.
     */
    private fun sendResult(singlePick: Boolean){
        val intent = Intent()
        intent.putExtra("data_current_tag", currentTag)
        intent.putExtra("data_is_change", dataChanged)
        intent.putExtra("data_is_singlepick", singlePick)
        intent.putExtra("data_current_media", itMedia)
        intent.putExtra("data_clip_start_time", clipStartTime)
        intent.putExtra("clip_dur", clipDuration)
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    override fun onBackPressed() {
        sendResult(singlePick)
        super.onBackPressed()
    }

    /**
     * Resumes the player and the texture view; after finish previewPlayer is null, so only the
     * view resumes.
     */
    override fun onResume() {
        super.onResume()
        previewPlayer?.let {
            it.play()
        }
        previewView?.onResume()
    }

    /**
     * Clearing isLaunching here lets the companion start a new preview once this one leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        previewPlayer?.let {
            it.stop()
        }
        previewView?.onPause()
        isLaunching = false
    }

    /**
     * Releases the player once: the view is paused and detached before the player pauses, and
     * nulling previewPlayer makes later finish, onResume and onPause calls skip it. Pending
     * resolution checks are disposed as well.
     */
    override fun finish() {
        super.finish()
        previewPlayer?.let {
            previewView?.onPause()
            previewView?.setPreviewPlayer(null)
            it.pause()
            previewPlayer = null
        }
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher{
        private val TAG = PhotoPickPreviewActivity::class.java
                .getSimpleName()
        // Keeps a second preview from being started while one is already open
        private var isLaunching:Boolean = false;

        /**
         * Starts the preview for a result, and a call made while another launch is pending is
         * ignored; clip values are in milliseconds and are sent only when clipDuration is given.
         */
        fun launch(activity: Activity,
                   requestCode: Int, media: Media?,
                   requestTag: Int, requestNum: Int,
                   selectMode: SelectMode, source: String?,
                   fromFavoriteTab: Boolean = false,
                   pickMode: PickMode = PickMode.NORMAl, clipDuration: Double?=null, clipStartTime:Double?=null) {
            // The flag is set here and again in initViews, and it is cleared in onPause, or in
            // initViews when an empty path closes the preview at once.
            if(!isLaunching){
                isLaunching = true;
                activity.startActivityForResult(buildIntent(
                        activity,
                        media,
                        requestTag,
                        requestNum,
                        selectMode,
                        source,
                        fromFavoriteTab,
                        pickMode,
                        clipDuration,
                        clipStartTime
                ),requestCode)
            }
        }

        /**
         * Enums are stored as ordinals that initViews reads back with values(), and
         * clip_start_time is written only together with clip_dur.
         */
        private fun buildIntent(activity: Activity,
                                media: Media?,
                        requestTag: Int,
                        requestNum: Int,
                        selectMode: SelectMode,
                        source: String?,
                        fromFavoriteTab: Boolean,
                        pickMode: PickMode, clipDuration: Double?, clipStartTime: Double?): Intent {
            val intent = Intent(activity, PhotoPickPreviewActivity::class.java)
            intent.putExtra("data_current_media", media)
            intent.putExtra("data_current_tag", requestTag)
            intent.putExtra("data_current_num", requestNum)
            intent.putExtra("source", source)
            intent.putExtra("video_select_mode", selectMode.ordinal)
            intent.putExtra("from_favorite_tab", fromFavoriteTab)
            intent.putExtra("pick_mode", pickMode.ordinal)
            clipDuration?.let {
                intent.putExtra("clip_dur", clipDuration)
                intent.putExtra("clip_start_time", clipStartTime)
            }
            return intent
        }
    }
}
