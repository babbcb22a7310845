package com.drarotro.videostudio.ui.editor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.model.LookupModel;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.ApiService;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.utils.TimeUtils;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEffect;
import com.kwai.common.lang.StringUtils;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.Logger;
import com.drarotro.R;
import com.drarotro.VNICore.Model.BuildType;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.common.ActivityCallback;
import com.drarotro.ui.payment.PayResultEvent;
import com.drarotro.utils.SpUtils;
import com.drarotro.utils.UserUtils;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.bean.Transition;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.config.PathConfig;
import com.drarotro.videostudio.fragment.TypesetTextFragment;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AudioRecordHelper;
import com.drarotro.videostudio.ui.editor.util.ChunkPathUtil;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.util.AssetCopier;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;
import com.drarotro.videostudio.view.dialog.VniDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorActivity extends BaseActivity implements EditProjectCallback, com.kwai.bigshot.videoeditor.draft.EditProjectCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {
    public static String packageObjectKey = "package_object";
    public static String musicPathsKey = "music_paths";
    public static String videoScriptKey = "video_script";
    public static String leastScriptKey = "least_script";
    /**
     * Uses the runtime class, so a subclass gets its own tag.
     */
    public String logTag = getClass().getSimpleName();
    private String projectId;
    /**
     * 用来播放编辑好的视频
     */
    public PlaybackController player;
    /**
     * 操作视频片段的对象
     */
    public VideoEngine timeline;
    /**
     * 页面当前所处在的模式
     */
    public int mode = 0;
    public int lastScrollX = 0;
    private boolean isForeground;
    private boolean isFromDraft = false;

    public AudioRecordHelper audioManager;
    public AdjustColorFragment adjustColorFragment;
    public boolean isCoverEdited;
    public EditAdapter typesetManager;
    public TypesetTextFragment textFragment;
    public VideoDecorationFragment decorationFragment;
    public AdjustSpeedListener clipCallback;
    private CMTimeRange playRange;
    private ProjectInfo projectInfo;
    private MusicTypeFragment musicFragment;
    public MenusManager menusManager;
    public List<Music> musicList;
    public LoadingDialog loadingDialog;
    public EditStickerFragment stickerFragment;
    private boolean isPreviewShowing;
    public boolean isZooming;
    public Bitmap coverBitmap;
    public float pixelsPerSecond;
    public boolean isEdited = false;
    boolean isStarted = false;
    boolean isLoaded = false;
    public boolean isInitialized = false;
    public List<Transition> transitionList = new ArrayList<>();
    public boolean isExported = false;
    public boolean isBuilding = false;
    public boolean aeEffectActive = false;
    public double lastSeekTime;
    private ChunkSelector chunkSelector;

    public int pendingAction;
    public double currentTime;

    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);
    /**
     * 用来显示于记录每个片段对应的关键帧图片和调整参数
     */
    public Map<String, List<VideoChunkBean>> chunkMap;

    /**
     * 一个时间轴上可能存在多个片段
     * key为片段名称, value为要对片段参数进行的一些操作
     */
    public Map<String, ToningItemBean> toningItems;
    Timer timer;
    public Handler handler;
    public PlaybackUtil aeEffectController;

    @BindView(R.id.listview_cover)
    public CoverView listviewCover;
    @BindView(R.id.layout_adjust_canvas_ratio)
    public RelativeLayout adjustCanvasRatioRL;
    @BindView(R.id.txt_duration)
    TextView txtDuration;
    private VideoEditViewModel viewModel;

    /**
     * 展示封面页
     */
    public void showCover() {
        listviewCover.setVisibility(View.VISIBLE);
        adjustCanvasRatioRL.setVisibility(View.VISIBLE);
        isForeground = false;
        int delayTime = 0;
        // In mode 20 the typeset is left first, and the cover refresh waits 200 ms. The refresh is
        // skipped if the activity is finishing or typesetManager is null.
        if (mode == 20) {
            delayTime = 200;
            typesetManager.exitTypeset(false);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (typesetManager != null) {
                    typesetManager.refreshCover();
                }
            }
        }, delayTime);
    }

    public void resetCover() {
        listviewCover.setVisibility(View.VISIBLE);
        isForeground = false;
        typesetManager.clearSelection();
        typesetManager.selectTypeset("", false);
    }


    private void createAdjustColorFragment() {
        adjustColorFragment = new AdjustColorFragment();
        adjustColorFragment.setEditorActivity(this);
    }


    /**
     * The map is built only once, while it is null. Key "0" is always present, plus one entry per
     * chunk present at that moment. Chunks added later get no entry here.
     */
    public void initToningItems() {
        if (toningItems == null) {
            toningItems = new HashMap<>();
            toningItems.put("0", new ToningItemBean());
            if (timeline != null) {
                for (int i = 0; i < timeline.getChunkCount(); i++) {
                    toningItems.put(timeline.getChunk(i).getChunkId(), new ToningItemBean());
                }
            }
        }
    }

    /**
     * Each asset is copied only when its target file is missing. An existing file is kept as it
     * is.
     */
    private void copyDefaultScreenVideos() {
        String targetWhiteScrVideoPath = PathConfig.WHITE_SCREEN_PATH;
        String targetBlackScrVideoPath = PathConfig.BLACK_SCREEN_PATH;
        File targetBlackScrVidioFile = new File(targetBlackScrVideoPath);
        File targetWhiteScrVidioFile = new File(targetWhiteScrVideoPath);
        if (!targetWhiteScrVidioFile.exists()) {
            AssetCopier fileUtil = new AssetCopier(this);
            fileUtil.copyAsset("whiteScreen.mp4", targetWhiteScrVideoPath);
        }
        if (!targetBlackScrVidioFile.exists()) {
            AssetCopier fileUtil = new AssetCopier(this);
            fileUtil.copyAsset("blackScreen.mp4", targetBlackScrVideoPath);
        }
    }


    @Override
    public void onBackPressed() {
        if (shouldConfirmExit()) {
            showExitDialog();
        }
    }

    /**
     * 按当前模式处理返回键, 只有不在任何模式时才需要确认退出
     */
    private boolean shouldConfirmExit() {
        // Only mode 0 returns true. Every other listed mode leaves its own sub-state and returns
        // false, so Back reaches the exit dialog only from mode 0. Unlisted modes such as 10 do
        // nothing.
        switch (mode) {
            case 0:
                return true;
            case 1:
                exitChunkEdit();
                break;
            case 2:
                typesetManager.exitTypeset(false);
                break;
            case 3:
                resetLayout();
                break;
            case 4:
                exitTransitionEdit();
                break;
            case 5:
                exitSpeedEdit();
                break;
            case 6: {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("lookup_edit");
                if (fragment instanceof LookupEditFragment) {
                    LookupEditFragment filterFragment = (LookupEditFragment) fragment;
                    filterFragment.confirmExit();
                }
                break;
            }
            case 7:
                resetEditState();
                break;
            case 8:
                if (!aeEffectActive) {
                    hideAeEffectPanel();
                }
                break;
            case 9: {
                boolean isVipFlag = false;
                if (typesetManager.typesetMap != null) {
                    for (Map.Entry<String, TypesetResolveBean> entry : typesetManager.typesetMap.entrySet()) {
                        if (entry.getValue().getTypesetBean() != null &&
                                entry.getValue().getTypesetBean().isVip() == 1) {
                            isVipFlag = true;
                            break;
                        }
                    }
                }
                // ensureLoggedIn returns true when it has just opened the login screen. In that
                // case the cover is not shown. With no VIP typeset (isVip() == 1), or with a
                // logged-in user, the cover is shown.
                if (isVipFlag && ensureLoggedIn()) {
                    break;
                }
                showCover();
                break;
            }
            case 11:
                exitBackgroundEdit();
                break;
            case 12:
                enterTrimMode();
                break;
            case 13:
                textFragment.confirmSelection();
                break;
            case 14:
                decorationFragment.confirmSelection();
                break;
            case 15:
                if (musicFragment != null) {
                    musicFragment.cancelSelection();
                }
                break;
            case 16:
                stickerFragment.commit();
                exitStickerEdit(stickerFragment.selectedIndex);
                break;
            case 17:
                if (!aeEffectActive) {
                    stopRecord();
                }
                break;
            case 18:
            case 19:
                showCover();
                break;
            case 20:
                typesetManager.exitTypeset(false);
                break;
            default:
                break;
        }
        return false;
    }


    private void showExitDialog() {
        final VniDialog vniDialog = new VniDialog(EditorActivity.this);
        vniDialog.setListener(new VniDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Mode 18 waits 200 ms after leaving cover edit before saving; all other modes
                // save at once. The sequence is save, release the player, clear the stored error
                // id, then finish.
                boolean f = false;
                if (mode == 9) {
                    typesetManager.discardChanges();
                } else if (mode == 18) {
                    f = true;
                    typesetManager.exitCoverEdit(false);
                }
                int delayTime = f ? 200 : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveProjectData();
                        if (player != null) {
                            player.release();
                        }
                        // Cleared on a normal exit. saveErrorProjectId stores the id only while
                        // this activity is on top and projectId is set.
                        SpUtils.putString(EditorActivity.this, "errorProjectId", "");
                        EditorActivity.this.finish();
                    }
                }, delayTime);

            }

            @Override
            public void onCancel() {

            }
        });
        vniDialog.show();
        vniDialog.setTexts(getString(R.string.text_close_sure),
                getString(R.string.text_close_content),
                getString(R.string.text_close_btn), getString(R.string.text_close_btn_cancle));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any move with two or more fingers is handled as a timeline pinch. pixelsPerSecond holds
        // the last spacing in pixels, and 0 means none is recorded yet, so the first move only
        // stores it. Changes of 1 px or less are ignored. For example, 300 followed by 300.8 does
        // nothing, while 302 zooms by +2 and stores 302.
        if ((event.getAction() == MotionEvent.ACTION_MOVE) && event.getPointerCount() >= 2) {
            if (pixelsPerSecond == 0) {
                pixelsPerSecond = getPinchSpacing(event);
            } else {
                float newDis = getPinchSpacing(event);
                if (newDis > pixelsPerSecond + 1) {
                    zoomTimeline(newDis - pixelsPerSecond);
                    pixelsPerSecond = newDis;
                }
                if (newDis < pixelsPerSecond - 1) {
                    zoomTimeline(newDis - pixelsPerSecond);
                    pixelsPerSecond = newDis;
                }
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    private float getPinchSpacing(MotionEvent event) {
        // Only the horizontal distance between the first two pointers counts. The caller
        // guarantees that a second pointer exists.
        return Math.abs(event.getX(0) - event.getX(1));
    }

    private void zoomTimeline(float delta) {
        isZooming = true;
        scaleTimeline(delta, false);
    }

    public void buildAudioOnly() {
        buildProject(false, false, false, BuildType.BuildType_AUDIO);
    }

    public void buildVideoOnly() {
        buildProject(true, false, false, BuildType.BuildType_VIDEO);
    }

    public void buildAndPreview() {
        refreshProject(true, false);
    }

    public void refreshProject(boolean shouldPlay, boolean playTypeExcute) {
        buildProject(shouldPlay, playTypeExcute, false, BuildType.BuildType_Default);
    }

    public void buildProjectWithFlag(boolean exeFlag) {
        buildProject(true, false, exeFlag, BuildType.BuildType_Default);
    }

    /**
     * 根据时间轴重新生成工程
     *
     * @param shouldPlay     是否重新定位播放位置
     * @param playTypeExcute 是否应用封面排版
     * @param executeFlag    是否直接开始播放
     */
    public void buildProject(final boolean shouldPlay, final boolean playTypeExcute, final boolean executeFlag, final BuildType buildType) {
        gestureHelper.reset();
        if (clipCallback != null) {
            clipCallback.changed = false;
        }

        // Audio-only builds never set isBuilding. For other builds it is cleared only when a
        // player exists, so with no player it stays true.
        if (buildType != BuildType.BuildType_AUDIO) {
            isBuilding = true;
        }
        // The position is read before the rebuild so the player can be put back at the same time
        // afterwards.
        final double currentDuration = this.currentTime;
        projectInfo = timeline.build(false);
        if (player != null) {
            isBuilding = false;
            this.setPlayTime(currentDuration, true);

            // executeFlag wins over shouldPlay. When both are true, playback only starts after 50
            // ms, and the duration refresh, the nudge and the cover typeset are all skipped.
            // playTypeExcute acts only when shouldPlay is true and executeFlag is false.
            if (executeFlag) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlayback();
                    }
                }, 50);
            } else if (shouldPlay) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDurationText();
                    }
                }, 200);
                // Runs after the 200 ms duration refresh. It moves the time 0.04 s forward, or
                // back once it reaches the end, and seeks only while paused. For example 10.00
                // becomes 10.04, and on a 30 s timeline 30.00 becomes 29.96.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        double newTime = currentTime;
                        if (currentTime < timeline.getDuration()) {
                            newTime += 0.04;
                        } else {
                            newTime -= 0.04;
                        }
                        currentTime = newTime;
                        if (!player.isPlaying()) {
                            player.seekTo(currentTime);
                        }
                    }
                }, 600);

                if (playTypeExcute) {
                    typesetManager.applyCoverTypeset();
                }
            }

        }
    }


    private void updateDurationText() {
        // For adjacent chunks that meet exactly (within 0.0001 s), a time within 0.04 s of the
        // joint moves to 0.05 s past it. For example, with the joint at 5.00, 4.98 becomes 5.05.
        // Only the first such joint is adjusted, and the result is then clamped to the total
        // duration.
        for (int i = 0; i < timeline.getChunkCount() - 1; i++) {
            double up = timeline.getChunk(i).getEndTime().getSecond();
            double down = timeline.getChunk(i + 1).getStartTime().getSecond();
            if (Math.abs(up - down) < 0.0001) {
                double diff1 = Math.abs(currentTime - up);
                if (diff1 < 0.04) {
                    currentTime = up + 0.05;
                    break;
                }
            }
        }

        if (currentTime > timeline.getDuration()) {
            currentTime = timeline.getDuration();
        }
        setPlayTime(currentTime, true);
        double duration = this.timeline.getDuration();
        this.txtDuration.setText(TimeUtils.formatDuration(duration));
        // A total duration of 300 seconds or more is shown in red.
        this.txtDuration.setTextColor(duration >= 300 ? ContextCompat.getColor(this, R.color.system_red) : ContextCompat.getColor(this, R.color.c_a2a2a2));
    }

    @Override
    public void selectChunk(long assetId) {
        chunkSelector.seekToAsset(assetId);
    }

    /**
     * CHUNK_ADJUST with a null asset id changes nothing, and any other mode is ignored.
     */
    @Override
    public void applyModel(LookupModel newModel, FilterAdjustMode adjustMode, Long selectAssetId) {
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            timeline.setLookupModel(newModel);
        } else if (adjustMode == FilterAdjustMode.CHUNK_ADJUST && selectAssetId != null) {
            timeline.setChunkLookupModel(selectAssetId, newModel);
        }
    }

    /**
     * Without a timeline, global adjustment is reported.
     */
    @Override
    public FilterAdjustMode getAdjustMode() {
        VideoEngine tline = timeline;
        if (tline != null) {
            return tline.getAdjustMode();
        }
        return FilterAdjustMode.GLOBAL_ADJUST;
    }

    @Override
    public LookupEffect findEffect(Long selectAssetId) {
        VideoEngine tline = timeline;
        if (tline == null) {
            return null;
        }

        // An effect is returned when either the current or the last lookup path is non-empty.
        // Otherwise, or without a timeline, the result is null.
        if (selectAssetId == null) {
            // 未选择任何 chunk，锁定全局时间轴
            String currentLookupFile = tline.getLookupPath();
            String lastLookupFile = timeline.getLastLookupPath();
            Float alpha = timeline.getLookupAlpha((Long) null);
            if (StringUtils.isNotEmpty(currentLookupFile) || StringUtils.isNotEmpty(lastLookupFile)) {
                return new LookupEffect(currentLookupFile, lastLookupFile, alpha);
            } else {
                return null;
            }
        } else {
            // 以选择 chunk
            String currentLookupFile = tline.getChunkLookupPath(selectAssetId.longValue());
            String lastLookupFile = timeline.getChunkLastLookupPath(selectAssetId.longValue());
            Float alpha = timeline.getLookupAlpha(selectAssetId);
            if (StringUtils.isNotEmpty(currentLookupFile) || StringUtils.isNotEmpty(lastLookupFile)) {
                return new LookupEffect(currentLookupFile, lastLookupFile, alpha);
            } else {
                return null;
            }
        }
    }

    /**
     * Without a timeline an empty list is returned, never null.
     */
    @Override
    public List<LookupEffect> getEffects() {
        VideoEngine timeline = this.timeline;
        if (timeline == null) {
            return new ArrayList<>();
        }
        return timeline.getLookupEffects();
    }

    public void seekToClipFrame(int clipIndex) {
        double duration = timeline.getChunk(clipIndex).getStartTime().getSecond();
        // Lands one twentieth of the way into the clip. For example, start 10 s and end 30 s gives
        // 10 + 20 / 20 = 11 s.
        duration += (timeline.getChunk(clipIndex).getEndTime().getSecond() - duration) / 20.0;
        scrollToTime(duration, true);
        setPlayTime(duration, true);
    }



    private void saveErrorProjectId() {
        if (UserUtils.getTopActivity() instanceof EditorActivity) {
            if (projectId != null) {
                SpUtils.putString(this, "errorProjectId", projectId);
            }
        }
    }

    /**
     * Ticks every 20 ms with no initial delay. Any earlier timer is cancelled first, so only one
     * timer drives the cursor. The tick body runs on the UI thread, because TimerTask runs on the
     * timer's own thread.
     */
    private void startPlaybackTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                double duration;
                                if (player != null) {
                                    duration = player.getCurrentTime();
                                } else {
                                    duration = 0;
                                }
                                if (isForeground) {
                                    if (playRange != null) {
                                        // The range is only enforced while isForeground is true.
                                        // Leaving it, either past the end or before the start,
                                        // stops this timer; the range is replayed 10 ms later.
                                        if (duration >= playRange.getEnd().getSecond() || duration < playRange.getStartTime().getSecond()) {
                                            timer.cancel();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A new CMTimeRange object is passed on purpose, so
                                                    // the reference check in playTimeRange treats it as
                                                    // a new range and seeks back to its start. This
                                                    // makes a foreground range loop.
                                                    playTimeRange(new CMTimeRange(playRange));
                                                }
                                            }, 10);
                                            return;
                                        }
                                    }
                                }
                                setPlayTime(duration, false);
                                // Extra per-tick work happens only in mode 8 while the record
                                // button status is 2, and in mode 17 while aeEffectActive is set.
                                updateCursor(currentTime, 0);
                                if (mode == 8) {
                                    if (menusManager.btnRecord.getStatus() == 2) {
                                        audioManager.updateRecordLength();
                                    }
                                }
                                if (mode == 17) {
                                    if (aeEffectActive) {
                                        aeEffectController.updateProgress();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }, 0, 20);
    }

    public void playTimeRange(CMTimeRange newRange) {
        // Ranges are compared by reference. Passing the object already held in playRange, as
        // "resumeVideo" does, skips the seek and leaves isForeground unchanged, so playback just
        // restarts. A new object re-seeks to its start even if its times are equal. A null range
        // also skips to startPlayback.
        if (newRange != null && newRange != playRange) {
            playRange = newRange;
            if (player != null && newRange != null) {
                double currentTime = newRange.getStartTime().getSecond();
                player.seekTo(currentTime);
            }
            isForeground = true;
        }

        startPlayback();
        if (mode == 15) {
            if (musicFragment != null) {
                musicFragment.pauseCurrent();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // The message format is "playVideo-<start>-<end>" in seconds, for example
        // "playVideo-1.5-4.0". Both numbers are required; with fewer parts the access throws.
        if (message.startsWith("playVideo")) {
            String[] strings = message.split("-");
            float start = Float.parseFloat(strings[1]);
            float end = Float.parseFloat(strings[2]);
            CMTimeRange timeRange = new CMTimeRange(start, end);
            playTimeRange(timeRange);

        } else if (message.startsWith("pauseVideo")) {
            // Whatever pausePlayback does to isForeground is undone, so a range paused here still
            // loops after "resumeVideo".
            boolean isForegroundBackup = isForeground;
            pausePlayback();
            //暂停时还是保持原有状态
            isForeground = isForegroundBackup;
        } else if (message.startsWith("resumeVideo")) {
            playTimeRange(playRange);
        }
    }


    /**
     * Every successful payment sets isPreviewShowing. Only coin deduction marks the project
     * unlocked, refreshes the state and shows the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeViewByPayState(PayResultEvent event) {
        if (event.isSuccess()) {
            isPreviewShowing = true;
            if (event.getPayType() == PayType.PayType_DEDUCTION_COINS) {
                ProjectUnlockHelper.markUnlocked(EditorActivity.this, timeline.getProject(), getCurrentProjectId(), false);
                refreshUnlockState();
                final VniDialog vniDialog = new VniDialog(EditorActivity.this);
                vniDialog.setListener(new VniDialog.DialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                vniDialog.show();
                vniDialog.setTexts("抵扣成功", "已为该项目解锁完整功能。\uD83D\uDE0E", getString(R.string.ok), "");
            }
        }
    }

    /**
     * One path per chunk, in timeline order, taken from the first VideoChunkBean of each chunk.
     * Every chunk id needs a non-empty list in chunkMap. An entry may be null when that video has
     * no frames.
     */
    public List<String> getCoverPaths() {
        List<String> coverPaths = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            String chunkId = timeline.getChunk(i).getChunkId();
            String videoPath = chunkMap.get(chunkId).get(0).getPath();
            coverPaths.add(findNearestThumbnail(videoPath, chunkMap.get(chunkId).get(0).getTimeMs()));
        }
        return coverPaths;
    }

    /**
     * 在帧图片目录中找到与 timeMs 对应的帧图片路径
     */
    private String findNearestThumbnail(String videoPath, long timeMs) {
        String result = null;
        List<String> framePaths = listSortedFiles(ChunkPathUtil.getFrameDir(videoPath));
        if (framePaths != null && framePaths.size() > 0) {
            for (int j = 0; j < (framePaths.size() - 1); j++) {
                String time1 = framePaths.get(j);
                long timeLong1 = Long.parseLong(time1.substring(time1.lastIndexOf("/") + 1).replace(".jpg", ""));
                String time2 = framePaths.get(j + 1);
                long timeLong2 = Long.parseLong(time2.substring(time2.lastIndexOf("/") + 1).replace(".jpg", ""));
                if (timeMs == timeLong1) {
                    String originVal = ChunkPathUtil.getFramePath(videoPath, timeLong1);
                    result = originVal;
                    break;
                } else if (timeMs > timeLong1 && timeMs <= timeLong2) {
                    String originVal = ChunkPathUtil.getFramePath(videoPath, timeLong2);
                    result = originVal;
                    break;
                } else if (j == framePaths.size() - 2 && timeMs > timeLong2) {
                    String originVal = ChunkPathUtil.getFramePath(videoPath, timeLong2);
                    result = originVal;
                    break;
                }
            }
            if (result == null) {
                String path = framePaths.get(0);
                String originVal = ChunkPathUtil.getFramePath(videoPath, Long.parseLong(framePaths.get(0).substring(path.lastIndexOf("/") + 1).replace(".jpg", "")));
                result = originVal;
            }
        }
        return result;
    }

    /**
     * Returns null when the directory is missing or cannot be listed, and an empty list when it is
     * empty. If a name fails to parse, the exception is caught and the list is returned with only
     * the swaps made so far.
     */
    public List<String> listSortedFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            result.add(files[i].getAbsolutePath());
        }
        try {
            sortFilesByNumber(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按文件名中的数字升序排序 (冒泡排序)
     */
    public static void sortFilesByNumber(List<String> filePaths) {
        // Sorts in place and parses both names on every comparison. A name that is not
        // "<digits>.jpg" throws NumberFormatException.
        int n = filePaths.size();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n - i - 1; j++) {
                String path1 = filePaths.get(j);
                String path2 = filePaths.get(j + 1);

                long number1 = Long.parseLong(path1.substring(path1.lastIndexOf("/") + 1).replace(".jpg", ""));
                long number2 = Long.parseLong(path2.substring(path2.lastIndexOf("/") + 1).replace(".jpg", ""));

                if (number1 > number2) {
                    String temp = filePaths.get(j);
                    filePaths.set(j, path2);
                    filePaths.set(j + 1, temp);
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. Every outcome
     * ends in refreshVipState: success, a non-zero status, or an error. Stored user info is
     * updated only for status 0 with a user present.
     */
    private void fetchUserProfile() {
        ApiService service = ApiServiceHolder.Companion.get().get(ApiService.class);
        service.getProfile("0", -1, "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<UserProfileData>>() {
                    @Override
                    public void accept(BaseResponse<UserProfileData> response) throws Exception {
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().getUserInfo() != null) {
                            User user = response.getData().getUserInfo();
                            AccountManager.Companion.get().updateUserInfo(user);
                            refreshVipState();
                        } else {
                            refreshVipState();
                            Logger.d("getProfile->" + response.getStatus() + ", " + response.getMessage());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable);
                        refreshVipState();
                    }
                });
    }

    /**
     * isPreviewShowing follows the account's VIP flag.
     */
    private void refreshVipState() {
        isPreviewShowing = AccountManager.Companion.get().isVIP();
        isFromDraft = true;
    }

    /**
     * Returns true when the user is not logged in and the login screen was launched. It returns
     * false when the user is already logged in.
     */
    public boolean ensureLoggedIn() {
        if (!AccountManager.Companion.get().isLogin()) {
            LoginActivity.start(this);
            return true;
        }
        return false;
    }
}
