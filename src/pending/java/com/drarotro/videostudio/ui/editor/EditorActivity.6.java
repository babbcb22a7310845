package com.drarotro.videostudio.ui.editor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.report.model.ExportData;
import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.draft.DraftCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.common.collections.CollectionUtils;
import com.kwai.common.io.FileUtils;
import com.kwai.common.json.JsonUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.util.ResUtils;
import com.kwai.editor_module.thumbnail.FrameThumbnail;
import com.kwai.module.component.rx.scheduler.RxSchedulers;
import com.kwai.modules.arch.rx.SimpleObserver;
import com.kwai.modules.toast.ToastHelper;
import com.kwai.report.ReportManager;
import com.kwai.report.model.effect.BaseEffectData;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.Mp4RemuxerException;
import com.drarotro.R;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.callback.ActivityCallback;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.utils.ProgressHelper;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.fragment.TypesetTextFragment;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.ChunkPathUtil;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.util.ToastUtils;
import com.drarotro.videostudio.view.DecorateView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.TypesetTextView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;
import com.drarotro.videostudio.view.dialog.VniEditDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorActivity extends BaseActivity implements EditProjectCallback, DraftCallback
        , ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {
    /**
     * This is static, so it is shared by every EditorActivity instance and outlives any single
     * one.
     */
    public static AVProject currentProject;

    public static String EXTRA_VIDEO_PATH = "videopath";
    public static String EXTRA_FILTER_MODELS = "filtermodel_map";
    public static String EXTRA_TEXT_TYPESET_IDS = "text_typeset_ids";
    public static String EXTRA_VIDEO_TYPESET_IDS = "video_typeset_ids";
    public static String packageObjectKey = "package_object";
    public static String musicPathsKey = "music_paths";
    public static String EXTRA_STICKER_PATHS = "sticker_paths";
    public static int MAX_VIDEO_COUNT = 4;
    public String logTag = getClass().getSimpleName();

    @BindView(R.id.img_publish)
    public TextView imgPublish;
    @BindView(R.id.text_canvas_ratio)
    TextView canvasRatioTv;
    @BindView(R.id.adjust_global_speed_tv)
    TextView adjustGlobalSpeedTv;
    @BindView(R.id.adjust_part_speed_tv)
    TextView adjustPartSpeedTv;
    @BindView(R.id.layout_adjust_canvas_ratio)
    public RelativeLayout adjustCanvasRatioRL;
    @BindView(R.id.img_play)
    LottieAnimationView imgPlay;
    public MyLinearLayoutManager layoutManager;
    public int mode = 0;
    @BindView(R.id.typeset_more_list_parent_ll)
    LinearLayout typesetMoreListParentLl;
    public double currentTime;
    public int screenHalfWidth;

    public EditAdapter typesetManager;

    public int currentClipIndex = 0;
    public int selectedIndex = -1;
    public int lastScrollX = 0;

    private boolean isFirstResume = false;
    private boolean isPaused = false;
    public float pixelsPerSecond;

    public int lastPosition;
    public boolean isFirstLoad = true;

    private VideoEditViewModel viewModel;

    public VideoEngine timeline;
    public PlaybackController player;
    private VideoEditMediator audioManager2;
    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

    public boolean isTracking = false;

    public boolean isPreviewing = false;

    public boolean isEditingText = false;

    public LoadingDialog loadingDialog;
    public ProgressHelper progressHelper;
    public Handler handler;
    private MusicTypeFragment musicFragment;
    private ExportVideoFragment exportFragment;

    public AdjustSpeedListener clipCallback;

    private int margin12dp;
    public PlaybackUtil aeEffectController;

    public ChunkPathUtil previewHelper;

    public List<Music> musicList;
    public Map<String, ToningItemBean> toningItems;
    public Bitmap coverBitmap;
    private String projectId;
    private String draftItemId;

    private Map<String, String> extraParams;

    private From from;
    private CMTimeRange playRange;
    private TypesetAdapter clipAdapter;
    private boolean isForeground;
    public TypesetTextFragment textFragment;
    public VideoDecorationFragment decorationFragment;
    public EditStickerFragment stickerFragment;
    public MenusManager menusManager;

    public enum From {
        PHOTO_PICK(0),
        DRAFT_BOX(1),
        TEMPLATE(2);
        private int value;

        private From(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks up a constant by its numeric value. It returns null for an unknown value. It
         * overloads Enum.valueOf(String) by parameter type only.
         */
        public static From valueOf(int value) {
            for (From m : values()) {
                if (m.getValue() == value) {
                    return m;
                }
            }
            return null;
        }
    }

    private void reportSpeedFinish() {
        String paramValue = gestureHelper.isUniformSpeed() ? ResUtils.getString(R.string.tiaosu_all) : ResUtils.getString(R.string.tiaosu_chunk);
        Map<String, String> params = new HashMap<>();
        params.put("name", paramValue);
        ReportManager.reportEvent("SPEED_FINISH", params);
    }

    private void restartPlayRange() {
        if (timeline == null) return;
        // 录制进行中时不重新播放
        if (mode == 8 && menusManager.btnRecord.getStatus() != 0) {
            return;
        }
        // If pausePlayback() reports true, nothing is restarted.
        if (pausePlayback())
            return;

        // Within 1ms of the play end counts as at the end. Seeking to 0 first keeps the range from
        // replaying from its last frame.
        if (Math.abs(currentTime - timeline.getPlayEndTime()) < 0.001 && player != null) {
            player.seekTo(0.0);
        }
        long delay = 0;
        // After a speed change the project is saved and rebuilt before playing. The 500ms delay
        // gives that rebuild time before playTimeRange runs. Otherwise the play is still posted,
        // with no delay.
        if (clipCallback != null && clipCallback.changed) {
            saveProjectData();
            buildAndPreview();
            delay = 500;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playTimeRange(playRange);
            }
        }, delay);


    }

    public void showScreenMenu() {
        menusManager.switchMenuGroup(menusManager.screenMenuViews, true);
        setEditMode(11);
    }

    public void hideScreenMenu() {
        menusManager.switchMenuGroup(menusManager.screenMenuViews, false);
        setEditMode(0);
    }

    public void hideTypesetMoreList() {
        typesetMoreListParentLl.setVisibility(View.INVISIBLE);
        isTracking = false;
    }

    public void refreshSelectedClip() {
        clipAdapter.refreshSelection();
        // selectedIndex is -1 when nothing is selected. The size check skips stale indices left
        // after clips were removed.
        if (selectedIndex != -1 && selectedIndex < timeline.getClips().size()) {
            ClipModel clip = timeline.getClip(selectedIndex);
            long assetId = clip.getAssetId();
            audioManager2.setVideoEnabled(assetId, clip.getVolume(), true);
        }
    }

    private ArrayList<ScriptJsonBean.ModulesBean> collectTypesetModules() {
        ArrayList<ScriptJsonBean.ModulesBean> modulesBeans = new ArrayList<>();
        // With no typeset beans this returns an empty list, never null.
        if (null != typesetManager.typesetBeans && typesetManager.typesetBeans.size() > 0) {
            for (String s : typesetManager.typesetBeans.keySet()) {
                modulesBeans.add(typesetManager.buildModule(s, typesetManager.typesetBeans.get(s)));
            }
        }
        return modulesBeans;
    }

    public void bindTypesetAudio(String typesetId, TypesetResolveBean bean, boolean isAfterDelete) {
        typesetManager.bindTypeset(typesetId, bean);
        // Audio is rebuilt here only after a delete. A plain bind leaves the audio build to the
        // caller.
        if (isAfterDelete) {
            buildAudioOnly();
        }
    }

    public void applyAudioFile(String path) {
        timeline.setMusicPath(path);
        buildAudioOnly();
    }

    /**
     * MAX_VIDEO_COUNT acts as an orientation code here. 0 shows a 16:9 badge sized 34x20dp, and 4
     * shows a 9:16 badge sized 20x34dp. Any other value leaves the text and size unchanged.
     */
    private void updateCanvasRatio() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) canvasRatioTv.getLayoutParams();
        switch (MAX_VIDEO_COUNT) {
            case 0:
                canvasRatioTv.setText("16:9");
                lp.width = DensityUtils.dp2px(this, 34);
                lp.height = DensityUtils.dp2px(this, 20);
                canvasRatioTv.setLayoutParams(lp);
                break;
            case 4:
                canvasRatioTv.setText("9:16");
                lp.width = DensityUtils.dp2px(this, 20);
                lp.height = DensityUtils.dp2px(this, 34);
                canvasRatioTv.setLayoutParams(lp);
                break;
        }
        // The badge's right edge sits 22dp left of the point screenHalfWidth / 2. That is why
        // lp.width is subtracted.
        ViewUtils.setLeftMargin(adjustCanvasRatioRL, screenHalfWidth / 2 - lp.width - DensityUtils.dp2px(this, 22));
        onPreviewStateChanged(viewModel.getPlayState());
    }

    /**
     * Returns the pixel distance from the strip start to the centre indicator, plus
     * screenHalfWidth / 2. The item at currentClipIndex must be laid out. findViewByPosition
     * returns null otherwise, and getLeft would then throw.
     */
    public int getCenterOffset() {
        View view = layoutManager.findViewByPosition(currentClipIndex);
        //当前item左侧已滑过的距离
        int left = view.getLeft();
        //左侧剪切掉的距离(<=screenHalfWidth / 2)
        int cut = left > screenHalfWidth / 2 ? screenHalfWidth / 2 : left;
        //中心指示线已滑过item的距离(<=view.getWidth())
        int diff = Math.min(screenHalfWidth / 2 - cut, view.getWidth());
        //计算已滑过的总距离
        for (int i = 0; i < currentClipIndex; i++) {
            diff += getChunkWidth(i);
        }
        diff += screenHalfWidth / 2;
        return diff;
    }
    /**
     * lastScrollX selects the speed tab: 0 is global, 1 is per-part. The active tab gets white
     * text and the first dot drawable. The dot is a square of side lastPosition / 5, so
     * lastPosition 50 gives 10px.
     */
    private void updateSpeedTabs() {
        Drawable pointLeft = getResources().getDrawable(
                R.drawable.shape_tiaosu_point);
        pointLeft.setBounds(0, 0, lastPosition / 5,
                lastPosition / 5);
        Drawable pointRight = getResources().getDrawable(
                R.drawable.shape_tiaosu_point2);
        pointRight.setBounds(0, 0, lastPosition / 5, lastPosition / 5);
        int white = ContextCompat.getColor(this, R.color.white);
        int gray = ContextCompat.getColor(this, R.color.c_a2a2a2);
        adjustGlobalSpeedTv.setTextColor(lastScrollX == 0 ? white : gray);
        adjustGlobalSpeedTv.setCompoundDrawables(null, null, null, lastScrollX == 0 ? pointLeft : pointRight);
        adjustPartSpeedTv.setTextColor(lastScrollX == 1 ? white : gray);
        adjustPartSpeedTv.setCompoundDrawables(null, null, null, lastScrollX == 1 ? pointLeft : pointRight);
    }

    /**
     * Maps a time t to a horizontal pixel position on the clip strip. Each chunk's time span from
     * getChunkOffset is scaled to its pixel width from getChunkWidth. For example, with offsets 2
     * and 3 and widths 100 and 150, t=3.5 falls in chunk 1: (3.5-2)/3*150 = 75, plus 100 for chunk
     * 0, giving 175. When speed points exist and isVisual is false, the result comes from
     * gestureHelper.toSourceFrame instead.
     */
    public float computePosition(float t, boolean isVisual) {
        float ret;
        if (gestureHelper.speedPoints.size() == 0 || isVisual) {
            double sum = 0.0;
            int index = 0;
            for (; index < timeline.getClipCount(); index++) {
                sum += getChunkOffset(index);
                if (sum >= t) {
                    break;
                }
            }
            // 超出所有片段时取最后一段
            if (index >= timeline.getClipCount()) {
                index = timeline.getClipCount() - 1;
                t = getTotalOffset();
            }
            for (int j = 0; j < index; j++) {
                t -= getChunkOffset(j);
            }
            ret = t / getChunkOffset(index) * getChunkWidth(index);
            for (int j = 0; j < index; j++) {
                ret += getChunkWidth(j);
            }
        } else {
            ret = gestureHelper.toSourceFrame(t);
        }
        return ret;
    }

    public void applyTypesetRange(double start, double end, boolean needReplace) {
        typesetManager.applyRange(start, end, needReplace);
    }



    public void selectClipPosition(int position) {
        clipAdapter.selectClip(position);
    }


    public void selectTypesetPosition(int position) {
        typesetManager.selectTypeset(position);
    }

    public float convertTimeToPosition(float f) {
        return computePosition(f, false);
    }


    private void refreshClipAdapter() {
        try {
            clipAdapter.refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        setPlaying(false);
    }

    public void setPlaying(boolean play) {
        imgPlay.a();

        // 当前时间贴近两段相接处时，跳到接缝之后
        for (int i = 0; i < timeline.getClipCount() - 1; i++) {
            double time2 = timeline.getClip(i).getEndTime().getSecond();
            if (Math.abs(time2 - timeline.getClip(i + 1).getStartTime().getSecond()) < 0.0001 &&
                    Math.abs(currentTime - time2) < 0.04) {
                currentTime = time2 + 0.05;
                if (currentTime > timeline.getDuration()) {
                    currentTime = 0;
                }
                if (player != null) {
                    player.seekTo(currentTime);
                }
                break;
            }
        }
        // Starting at or past the end would play nothing, so playback restarts from 0.
        if (currentTime >= timeline.getDuration()) {
            currentTime = 0;
            if (player != null) {
                player.seekTo(0.0);
            }
        }
        if (player != null) {
            // The flag only chooses between looping and single-pass playback. Both branches start
            // the player.
            if (play) {
                player.playWithLoop();
            } else {
                player.play();
            }
        }
        // Starting playback always clears tracking, hides the typeset list and restarts the
        // playback timer.
        isEditingText = true;
        setTypesetMoreListVisible(false);
        isTracking = false;
        startPlaybackTimer();
    }

    /**
     * Fades the view to fully opaque or fully transparent over 350ms. The view stays in the layout
     * either way.
     */
    public void animateAlpha(boolean actionUp, View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha",
                actionUp ? 1f : 0f);
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

    /**
     * isTracking always mirrors the list's visibility. INVISIBLE keeps the list's layout space,
     * unlike GONE.
     */
    public void setTypesetMoreListVisible(boolean visible) {
        if (visible) {
            typesetMoreListParentLl.setVisibility(View.VISIBLE);
        } else {
            typesetMoreListParentLl.setVisibility(View.INVISIBLE);
        }
        isTracking = visible;
    }

    private void addTypesetChunks(List<String> videoList, Map<String, String> filterModelMap) {
        addTypesetChunks(videoList, filterModelMap, null);
    }

    private void addTypesetChunks(List<String> videoList, Map<String, String> filterModelMap, ChunkType type) {
        clipAdapter.addClips(videoList, filterModelMap, type);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                final ArrayList<String> paths = data
                        .getStringArrayListExtra(EXTRA_VIDEO_PATH);
                extraParams = (Map<String, String>) data
                        .getSerializableExtra(EXTRA_FILTER_MODELS);
                loadingDialog.showLoading(1);
                previewHelper.loadThumbnails(paths, viewModel.getProjectConfig()).observeOn(RxSchedulers.mainThread()).subscribe(new SimpleObserver<List<FrameThumbnail>>() {
                    @Override
                    public void onNext(List<FrameThumbnail> value) {
                        // The loader is hidden before the clips are added, so it closes even if
                        // addTypesetChunks throws.
                        loadingDialog.hideLoading();
                        imgPublish.setVisibility(View.VISIBLE);
                        addTypesetChunks(paths, extraParams);
                        for (int i = 0; i < timeline.getClips().size(); i++) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.hideLoading();
                        ToastUtils.show(EditorActivity.this, getString(R.string.decode_frames_error));
                        finish();
                    }
                });
            } else if (requestCode == 1004) {
                String textContent = data.getStringExtra("textcontent");
                try {
                    String tag = data.getStringExtra("tag");
                    Log.e("content", textContent);
                    // The tag has the form "section:index". A missing colon or a non-numeric index
                    // throws and is swallowed by the catch below. This happens before the
                    // empty-text check.
                    String[] infos = tag.split(":"); // 0 section 1 index
                    String section = infos[0];
                    int index =  Integer.parseInt(infos[1]);
                    if (TextUtils.isEmpty(textContent) || typesetManager == null) {
                        return;
                    }
                    typesetManager.typesetBeans.get(section).getTexts().get(index).setCurrentText(textContent);
                    TypesetTextView myTextView = (TypesetTextView) typesetManager.typesetViews.get(section).getMyTextViews().get(index);
                    myTextView.setTextContent(textContent);
                    myTextView.setTag(R.id.tag_seven, textContent);
                    StringBuilder stringBuilder = new StringBuilder();
                    DecorateView decorateView = (DecorateView)typesetManager.decorateViews.get(section);
                    for(TypesetResolveBean.TextsBean textsBean : typesetManager.typesetBeans.get(section).getTexts()) {
                        // Texts are joined with each empty entry replaced by its default text, and
                        // every entry is followed by a space. For example, "A" and an empty text
                        // with default "B" give "A B ".
                        stringBuilder.append(TextUtils.isEmpty(textsBean.getCurrentText())?textsBean.getDefaultText():textsBean.getCurrentText());
                        stringBuilder.append(" ");
                    }
                    decorateView.updateTextContent(stringBuilder.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1008) {
                showAudioNameDialog(data.getStringExtra(EXTRA_VIDEO_PATH));
            }
        } else {
            if (null != typesetManager) {
                typesetManager.isTextEditing = false;
                typesetManager.isFilterEditing = false;
            }
        }
    }

    private void showAudioNameDialog(String videoPath) {
        final String audioName = SelectPhotoActivity.createDefaultAudioName() ;
        final VniEditDialog dialog = new VniEditDialog(this);
        dialog.setOnEditListener(new VniEditDialog.OnEditListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String name) {
                // An empty name falls back to the generated default. A name already in use keeps
                // the dialog open with its input reset, and nothing is extracted.
                if (TextUtils.isEmpty(name)) {
                    name = audioName;
                }
                if (SelectPhotoActivity.isAudioNameUsed(name)) {
                    ToastUtils.show(EditorActivity.this, "该名称已存在");
                    dialog.resetInput();
                    return;
                }
                dialog.dismiss();
                extractMusicAudio(videoPath, name);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The keyboard is requested 200ms after the dialog shows, once the edit field is
                // on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtils.showSoftInput(dialog.edit);
                    }
                }, 200);
            }
        });
        dialog.show();
        dialog.setContent("音乐名", "为你的背景音乐起个名字吧", audioName, "保存", "取消");
    }


    private void extractMusicAudio(final String videoPath, String audioName) {
        // One ProgressHelper is created on first use and reused for later extractions.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(this);
        }
        progressHelper.show(false);
        // The output is the sanitized name plus ".mp4" under the local music directory. Two names
        // that sanitize the same target the same file.
        String audioSuffix = FileUtils.toValidFileName(audioName);
        String musicPath = audioSuffix + ".mp4";
        final String audioPath = MaterialHelper.INSTANCE.getLocalMusicDir() + musicPath;
        Mp4RemuxerEventListener listerner = new Mp4RemuxerEventListener() {
            @Override
            public void onProgress(double progress) {
                progressHelper.setProgress((float) progress);
            }

            @Override
            public void onError(Mp4RemuxerException error) {
                progressHelper.dismiss();
                ToastHelper.showToast("提取音乐失败");
            }

            @Override
            public void onFinished() {
                progressHelper.dismiss();
                // The extracted file is registered before the delayed detach of musicFragment,
                // which runs 500ms after finishing.
                SelectPhotoActivity.addExtractedAudio(videoPath, audioPath);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHelper.dismiss();

                        if (musicFragment != null) {
                            musicFragment.detachEditor();
                        }
                    }
                }, 500);
            }

            @Override
            public void onCancelled() {
                progressHelper.dismiss();
            }
        };
        // The extraction runs through audioManager2's remuxer, and cancelExport stops it through
        // cancelRemux.
        audioManager2.remuxVideo(videoPath, audioPath, listerner);
    }


    public void cancelExport() {
        if (audioManager2 != null) {
            audioManager2.cancelRemux();
        }
    }

    private void showExportFragment() {
        Bundle args = new Bundle();
        args.putString("cover_path", "");
        // The same MAX_VIDEO_COUNT code (0 or 4) goes to the export screen as its orientation.
        args.putInt("orientation", MAX_VIDEO_COUNT);
        args.putString("product_id", projectId);
        args.putString("getItemId", draftItemId);
        ArrayList<String> chunksId = collectChunkIds();
        args.putStringArrayList("chunksid", chunksId);
        exportFragment = ExportVideoFragment.Companion.newInstance(args);
        // commitAllowingStateLoss lets the transaction run even after state is saved. If the
        // activity is recreated, the transaction may be lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.export_video_layout, exportFragment, "export")
                .setCustomAnimations(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha)
                .commitAllowingStateLoss();
        //上报埋点
        ReportManager.reportEvent("EXPORT");
    }


    @Override
    public void onDismiss() {
        // This removes the instance stored by showExportFragment, so exportFragment must have been
        // set before the dismissal.
        getSupportFragmentManager().beginTransaction()
                .remove(exportFragment)
                .setCustomAnimations(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha)
                .commitAllowingStateLoss();
    }

    @Override
    public void onJumpToEditor() {
        saveProjectData();
    }


    /**
     * Playback is paused before the export screen is shown. The orientation argument is not used
     * here.
     */
    private void startExport(int orientation) {
        reportExportData();
        pausePlayback();
        showExportFragment();
    }

    private void reportExportData() {
        String source;
        // A null or unmatched "from" is reported as "template".
        if (from == From.DRAFT_BOX) source = "draft";
        else if (from == From.PHOTO_PICK) source = "album";
        else source = "template";
        List<BaseEffectData> effects = new ArrayList<>();
        ExportData exportData = new ExportData(source, effects);
        if (!CollectionUtils.isEmpty(toningItems)) {
            // Clip id "0" is skipped. Every other clip adds six toning entries in a fixed order,
            // so the list holds 6 entries per counted clip.
            for (String clipId : toningItems.keySet()) {
                if (StringUtils.isEqual("0", clipId)) {
                    continue;
                }
                ToningItemBean toningItemBean = toningItems.get(clipId);
                if (toningItemBean == null) {
                    continue;
                }
                effects.add(new BaseEffectData("亮度", toningItemBean.getReportLightValue()));
                effects.add(new BaseEffectData("对比度", toningItemBean.getReportContrastValue()));
                effects.add(new BaseEffectData("饱和度", toningItemBean.getReportSaturationValue()));
                effects.add(new BaseEffectData("阴影", toningItemBean.getReportShadowValue()));
                effects.add(new BaseEffectData("高光", toningItemBean.getReportHighlightValue()));
                effects.add(new BaseEffectData("色温", toningItemBean.getReportColorTemperatureValue()));
            }
        }
        String jsonData = JsonUtils.toJson(exportData);
        // startExport also calls showExportFragment, which reports its own "EXPORT" event without
        // data. Each export therefore sends two events with that name.
        ReportManager.reportEvent("EXPORT", jsonData);
    }


}
