/*
 * Two lists drive the screen: durations, the segment lengths in seconds read from the script, and
 * clips, the clip filling each segment, where clip i always goes with segment i. Recording,
 * picking in the album, and the two delete actions each change clips. Each of those paths then
 * resets the adapter and calls updateSegmentMinimum, which keeps the album filter and the length
 * label on the next empty segment. publish turns the pairs into a Project of one ClipInfo per clip
 * and hands it to EditorActivity.
 */
package com.drarotro.videostudio.ui.script;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarotro.R;
import com.drarotro.bean.TopicBean;
import com.drarotro.ui.shoot.ShootActivity;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.bean.ScriptSelectBean;
import com.drarotro.videostudio.bean.VniBeauty;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.preview.PreviewSurfaceView;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.view.CustomPhotoLayout;
import com.drarotro.videostudio.view.MySizeRelativeView;
import com.drarotro.videostudio.view.RoundLayout;
import com.drarotro.videostudio.view.ScriptHScrollView;
import com.drarotro.videostudio.view.ScriptVideoRecoderButton;
import com.drarotro.videostudio.view.ScriptView;
import com.drarotro.videostudio.view.popupwindow.MeiYanPopupWindow;
import com.drarotro.view.PlayerCutCoverParentLayout;
import com.drarotro.view.PlayerCutCoverView;
import com.drarotro.view.vipView.DiamondView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.common.android.DensityUtils;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The template shooting screen ("use" on a template in the script list): the camera preview with the
 * template's segments below it. Each recording on the camera, or each clip picked in the album panel, fills
 * the next segment; publish opens the editor on the clips once every segment is filled.
 */
public class SelectActivity extends BaseActivity {

    /**
     * launch writes the script under this key and onCreate reads it back; the topic travels under
     * ShootActivity's key instead.
     */
    public static final String SCRIPT_KEY = "script";
    public static final String PAGE_SOURCE_KEY = "page_source";

    public PreviewSurfaceView cameraPreview;
    ImageView imgFocus;
    View line;
    ImageView imgInvalid;
    LinearLayout layoutInvalid;
    RelativeLayout layoutFocus;
    ImageView imgClose;
    ImageView imgBeauty;
    RelativeLayout layoutTop;
    RelativeLayout layoutSelect;
    RoundedImageView imgAlbum;
    ImageView imgDel;
    ScriptVideoRecoderButton btnVideoRecoder;
    ImageView imgChangeCamera;
    RelativeLayout layoutRecorder;
    View view01;
    TextView text01;
    LinearLayout layoutNotice;
    CustomPhotoLayout customPhotoLayout;
    ScriptView layoutOk;
    ImageView imgCamera;
    RelativeLayout layoutCamera;
    View viewFocus;
    RecyclerView mScriptsRecyclerview;
    ScriptHScrollView scrollView;
    RecyclerView tailorRecyclerview;
    RoundLayout layoutTailor;
    RelativeLayout layoutChunkPop;
    RelativeLayout playerViewContainer;
    TextView textDel;
    ImageView imgPlay;
    RelativeLayout layoutPlayerview;
    RecyclingImageView imagePreview;
    View viewLine;
    TextView textPublish;
    TextView imgWatermask;
    RelativeLayout layoutWatermask;
    MySizeRelativeView content;
    View viewLineAnimUse;
    TextView textKnowAnimUse;
    TextView textKnowAnimUse02;
    RelativeLayout layoutAnimUse;
    ImageView contentImage;
    ImageView hoverImage;
    LinearLayout layoutOverlay;
    RelativeLayout layoutHover;
    View layoutDrop;
    View viewDrop;
    LinearLayout layoutSurfaceview;
    View viewSurfaceview;
    View viewSurfaceview01;
    PlayerCutCoverView viewPlayerCutCover;
    PlayerCutCoverParentLayout layoutPlayerCover;
    DiamondView vipviewWatermask;

    /** 0 until the preview is tapped to focus; then a drag moves the exposure line (CustomPhotoLayout). */
    public int focusState;
    /** The screen's rotation, 0/90/180/270, which the exposure drag follows. */
    public int rotationDegree;

    private ScriptEntity script;
    private TopicBean topic;
    /**
     * Segment lengths in seconds. It stays empty when the script has no duration list, and then no
     * clip can be added and publish always refuses.
     */
    private final List<Double> durations = new ArrayList<>();
    /** The clips of the segments filled so far, in segment order. */
    private final List<PhotoBean> clips = new ArrayList<>();
    /**
     * The adapter draws clips against durations, so setData is called again after every change to
     * clips.
     */
    private final ScriptItemAdapter clipAdapter = new ScriptItemAdapter();
    /**
     * -1 means no clip chosen. A tap or a long press sets it, and the delete in the pop resets it.
     */
    private int selectedClip = -1;
    /**
     * True from the button's onStart to its onStop; the record button uses it to choose between
     * stopping and starting.
     */
    private boolean recording;
    private SelectView selectView;
    /**
     * One settings object for the screen, handed to every beauty pop, so changes made in one pop
     * carry over to the next.
     */
    private final VniBeauty beauty = new VniBeauty();

    /**
     * The script and topic must be Serializable, since onCreate reads them back with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, ScriptEntity script, TopicBean topic, VipPageSource pageSource) {
        Intent intent = new Intent(activity, SelectActivity.class);
        intent.putExtra(SCRIPT_KEY, script);
        intent.putExtra(ShootActivity.TOPIC_KEY, topic);
        intent.putExtra(PAGE_SOURCE_KEY, pageSource);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_select);
        ButterKnife.bind(this);
        script = (ScriptEntity) getIntent().getSerializableExtra(SCRIPT_KEY);
        topic = (TopicBean) getIntent().getSerializableExtra(ShootActivity.TOPIC_KEY);
        // Each link may be null; any null leaves durations empty rather than failing.
        if (script != null && script.getScriptSupport() != null && script.getScriptSupport().getVideoDurations() != null) {
            durations.addAll(script.getScriptSupport().getVideoDurations());
        }
        // The segment bar gets the lengths and their sum, e.g. 2.5, 3 and 4.5 give a total of
        // 10.0.
        ScriptSelectBean segments = new ScriptSelectBean();
        segments.setSubsectionList(durations);
        double total = 0;
        for (double d : durations) {
            total += d;
        }
        segments.setDuration(total);
        layoutOk.setScriptBean(segments);

        mScriptsRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mScriptsRecyclerview.setAdapter(clipAdapter);
        clipAdapter.setData(this, clips, durations);
        clipAdapter.setItemActionListener(new ScriptItemAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                selectedClip = position;
            }

            @Override
            public void onItemLongClick(int position) {
                // The pop offers to delete the pressed clip (text_del).
                selectedClip = position;
                layoutChunkPop.setVisibility(View.VISIBLE);
            }
        });

        // The album panel slides over the camera; the camera shows when it is pulled down.
        selectView = new SelectView(this, Color.BLACK);
        ((ViewGroup) customPhotoLayout.getChildAt(0)).addView(selectView.getRootView());
        customPhotoLayout.setSelectActivity(this);
        customPhotoLayout.setSelectView(selectView);
        customPhotoLayout.setCallback(new CustomPhotoLayout.PanelCallback() {
            @Override
            public void onPullDown() {
            }

            @Override
            public void onScroll(float distance) {
                cameraPreview.setZoom(distance);
            }

            @Override
            public void onStateChanged(int state) {
                // 2: the panel is down and the camera shows.
                layoutCamera.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
            }
        });
        selectView.setListener(new SelectView.PhotoListener() {
            @Override
            public void onPhotoClicked(PhotoBean photoBean) {
                addClip(photoBean);
            }

            @Override
            public void onFilterChanged(String cover) {
                ImageLoader2.loadFile(imgAlbum, cover);
            }
        });
        updateSegmentMinimum();

        btnVideoRecoder.setListener(new ScriptVideoRecoderButton.RecordListener() {
            @Override
            public void onProgress(long currentTime) {
                // currentTime is in milliseconds; 2350 becomes 2.35 seconds before formatting with
                // one decimal.
                text01.setText(StringUtil2.formatNumber(currentTime / 1000.0, 1) + "S");
            }

            @Override
            public void onStop(long recordTime, boolean needSave) {
                recording = false;
                cameraPreview.stopRecord();
            }

            @Override
            public void onStart() {
                recording = true;
                // Screen rotation 0/90/180/270 is record orientation 0-3.
                cameraPreview.startRecord(rotationDegree / 90);
            }
        });
        // Runs once a recording has been written. A missing file adds nothing.
        cameraPreview.setRecordListener(path -> {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            int index = clips.size();
            // The clip is given the length of the segment it will fill. With two clips taken and
            // lengths 2.5, 3 and 4.5, index 2 gives 4500 ms. Past the last segment it gives 0, and
            // addClip then refuses the clip anyway.
            long duration = index < durations.size() ? (long) (durations.get(index) * 1000) : 0;
            addClip(new PhotoBean(0, file.getName(), null, null, file.getName(), "video/mp4", path,
                    file.length(), duration, file.lastModified(), 0, 0, 0, 0, PhotoBean.TYPE_VIDEO));
        });
        // The watermark choice is kept in preferences and starts as on when never set.
        imgWatermask.setSelected((Boolean) PrefsUtils.getValue(this, "waterMaskOpened", true));
    }

    /** Fills the next segment with the clip; the album then offers clips long enough for the one after. */
    private void addClip(PhotoBean clip) {
        // Every segment already has a clip, so the clip is dropped and the user is told so.
        if (clips.size() >= durations.size()) {
            ToastUtils.showToast(this, getString(R.string.script_select_all_shot));
            return;
        }
        clips.add(clip);
        clipAdapter.setData(this, clips, durations);
        ImageLoader2.loadFile(imgAlbum, clip.getPath());
        updateSegmentMinimum();
    }

    /**
     * With one of three segments filled, the album minimum and the label both take
     * durations.get(1). Once all are filled, the minimum is 0 and the label is cleared.
     */
    private void updateSegmentMinimum() {
        boolean left = clips.size() < durations.size();
        selectView.setMinDuration(left ? durations.get(clips.size()) : 0);
        text01.setText(left ? StringUtil2.formatNumber(durations.get(clips.size()), 1) + "S" : "");
    }

    /**
     * Dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_beauty:
                new MeiYanPopupWindow(this, beauty).showAtLocation(imgBeauty, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_album:
                customPhotoLayout.moveToTop();
                break;
            case R.id.layout_camera:
                customPhotoLayout.moveToBottom();
                break;
            case R.id.img_del:
                // Takes back the last filled segment.
                if (!clips.isEmpty()) {
                    // Only the last segment is freed, so the next recording or pick fills that
                    // same segment again.
                    clips.remove(clips.size() - 1);
                    clipAdapter.setData(this, clips, durations);
                    updateSegmentMinimum();
                }
                break;
            case R.id.btn_video_recoder:
                if (recording) {
                    // A recording stopped by hand ends the same way as one that reaches the
                    // segment's length: onStop, then the record listener adds the clip.
                    btnVideoRecoder.stopRecording(true);
                } else if (clips.size() < durations.size()) {
                    // The recording stops by itself at the segment's length.
                    btnVideoRecoder.startRecording(0, (long) (durations.get(clips.size()) * 1000));
                } else {
                    ToastUtils.showToast(this, getString(R.string.script_select_all_shot));
                }
                break;
            case R.id.img_change_camera:
                cameraPreview.switchCamera();
                // The focus box belongs to the previous camera's preview, so it is hidden on a
                // switch.
                layoutFocus.setVisibility(View.GONE);
                break;
            case R.id.layout_chunk_pop:
                layoutChunkPop.setVisibility(View.GONE);
                break;
            case R.id.text_del:
                // The index is checked against the current list, which may have shrunk since the
                // long press. Removing a middle clip moves every later clip forward one segment,
                // so each is then paired with the previous segment's length.
                if (selectedClip >= 0 && selectedClip < clips.size()) {
                    clips.remove(selectedClip);
                    clipAdapter.setData(this, clips, durations);
                    updateSegmentMinimum();
                }
                selectedClip = -1;
                layoutChunkPop.setVisibility(View.GONE);
                break;
            case R.id.layout_playerview:
                layoutPlayerview.setVisibility(View.GONE);
                break;
            case R.id.text_publish:
                publish();
                break;
            case R.id.layout_watermask: {
                // Flips the stored flag and shows the new state on the watermark button.
                boolean opened = !(Boolean) PrefsUtils.getValue(this, "waterMaskOpened", true);
                PrefsUtils.putValue(this, "waterMaskOpened", opened);
                imgWatermask.setSelected(opened);
                break;
            }
            default:
                break;
        }
    }

    /** Opens the editor on the clips, one per segment, once every segment is filled. */
    private void publish() {
        // The isEmpty check also stops publishing when the script had no segments. This also means
        // script is not null further down: a null script leaves durations and clips empty, so the
        // method returns here.
        if (clips.isEmpty() || clips.size() < durations.size()) {
            ToastUtils.showToast(this, getString(R.string.script_select_not_all_shot));
            return;
        }
        Project project = new Project();
        // Each track takes the clip's path, a random id and the segment's length rather than the
        // clip's own length. blendMode is 0 for videos and 1 for other clips.
        ClipInfo[] tracks = new ClipInfo[clips.size()];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = new ClipInfo();
            tracks[i].timestamp = EditorSdk2Utils.getRandomID();
            tracks[i].label = clips.get(i).getPath();
            tracks[i].duration = durations.get(i);
            tracks[i].blendMode = clips.get(i).isVideo() ? 0 : 1;
        }
        project.tracks = tracks;
        project.notes = ClipKitUtils.createSessionId();
        EditorActivity.start(this, project, EditorActivity.From.TEMPLATE, topic, null, -1, script.getItemId());
        // The editor now holds the project, so this screen closes.
        finish();
    }

    /** Places the focus box at the tapped point and starts the exposure line over. */
    public void showFocusAt(float x, float y) {
        // Subtracting half the box's size centres it on the tapped point.
        layoutFocus.setX(x - layoutFocus.getWidth() / 2f);
        layoutFocus.setY(y - layoutFocus.getHeight() / 2f);
        // A zero offset is the middle of the range, which gives exposure 1 in moveRecordLine.
        line.setTranslationY(0);
        layoutFocus.setVisibility(View.VISIBLE);
        cameraPreview.resetExposure();
    }

    /** Moves the exposure line by the drag; its offset (in 30 dp steps around 1) is the exposure value. */
    public void moveRecordLine(float distance) {
        int range = DensityUtils.dp2px(this, 30);
        float offset = Math.max(-range, Math.min(range, line.getTranslationY() + distance));
        line.setTranslationY(offset);
        cameraPreview.adjustExposure(1f + offset / range);
    }
}
