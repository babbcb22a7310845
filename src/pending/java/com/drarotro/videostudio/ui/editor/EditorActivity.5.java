package com.drarotro.videostudio.ui.editor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.kwai.bigshot.account.AccountInfo;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.EditProjectManager;
import com.kwai.bigshot.videoeditor.draft.DraftCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.editor_module.EditHandler;
import com.kwai.editor_module.thumbnail.ThumbnailInfo;
import com.kwai.module.component.rx.scheduler.RxSchedulers;
import com.kwai.modules.arch.observer.ResultObserver;
import com.kwai.report.EventReporter;
import com.kwai.report.log.ErrorReporter;
import com.drarotro.R;
import com.drarotro.VNICore.Model.ChunkScreenActionType;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.playback.PlaybackController;
import com.drarotro.vip.ActivityCallback;
import com.drarotro.vip.VipCallback;
import com.drarotro.vip.VipOpenBuilder;
import com.drarotro.vip.VipPageRequest;
import com.drarotro.bean.TopicBean;
import com.drarotro.bean.TopicExtra;
import com.drarotro.videostudio.adapter.EditorTypesetListAdapter;
import com.drarotro.videostudio.constant.ScreenPaths;
import com.drarotro.videostudio.bean.MusicBean;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetManager;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AudioRecordHelper;
import com.drarotro.videostudio.ui.editor.util.ChunkPathUtil;
import com.drarotro.videostudio.ui.editor.util.MusicTrackHelper;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.ui.preview.Camera2Activity;
import com.drarotro.videostudio.util.ResourceCopier;
import com.drarotro.videostudio.util.ToastUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class EditorActivity extends BaseActivity implements EditProjectCallback,
        DraftCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {

    /**
     * Request code for the Camera2Activity result.
     */
    private static final int CAMERA_CODE = 1002;

    /**
     * Modes 8 and 16 are also used as bare literals in this class.
     */
    private static final int MODE_EDIT = 0, MODE_BIANJIAO = 3, MODE_TOPIC = 7, MODE_BIANJIAO3 = 12,
            MODE_VOLUME2 = 13, MODE_VOLUME3 = 14, MODE_TABSELECT = 15;

    private static final int SCROLL_LEFT = 0, SCROLL_RIGHT = 1;

    private static final int SPEED_GLOBAL_INDEX = 0, SPEED_PART_INDEX = 1;

    public static String packageObjectKey = "package_object";
    public static String musicPathsKey = "music_paths";
    public static String musicResourceKey = "music_resource";
    public static int MAX_VIDEO_COUNT = 4;
    public static String leastScriptKey = "least_script";

    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_tab)
    FrameLayout layoutTab;
    @BindView(R.id.layout_ae_effect)
    RelativeLayout layoutSpecial;
    @BindView(R.id.adjust_speed_cover_layout)
    public AdjustSpeedCoverView adjustSpeedCoverLayout;
    @BindView(R.id.img_publish)
    public TextView imgPublish;
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;
    @BindView(R.id.btn_right)
    public TailorMoveButton btnRight;
    @BindView(R.id.thumbnail_listview)
    public VniListView thumbnailListview;
    @BindView(R.id.btn_tiaosu)
    public TextView btnTiaosu;
    @BindView(R.id.typeset_more_list_parent_ll)
    LinearLayout typesetMoreListParentLl;
    @BindView(R.id.typeset_more_list_rlv)
    RecyclerView typesetMoreListRlv;

    public EditorTypesetListAdapter typesetAdapter;
    public ItemTouchHelper itemTouchHelper;

    public AudioRecordHelper audioManager;

    public List<Music> musicList;
    public MusicTrackHelper bgMusicController;

    public PlaybackUtil aeEffectController;
    private boolean isFirstResumeFlag = false;
    public PlaybackController player;
    public VideoEngine timeline;
    public ArrayList<Integer> chunkWidths;

    public double currentTime;
    public float pixelsPerSecond;
    public int lastScrollX = 0;
    public int lastScrollY;
    public int lastPosition = 0;

    private VideoEditViewModel viewModel;
    public AdjustColorFragment adjustColorFragment;

    public boolean isTracking = false, isEditLocked = false;
    public Handler handler;
    Timer timer;

    private ProjectInfo projectInfo;

    private TypesetAdapter clipAdapter;

    private VideoEditMediator editMediator;
    public LoadingDialog loadingDialog;
    private boolean isForeground;

    private CMTimeRange playRange;
    private String projectId;

    public TopicBean topic;
    public TopicExtra editState;
    private ExportVideoFragment exportFragment;
    private EditProjectManager draftManager;

    public VideoDecorationFragment decorationFragment;
    public EditStickerFragment stickerFragment;
    public MenusManager menusManager;
    public EditorRootAdapter adapter;
    public boolean isFirstResume = false;

    public int clipStartIndex, clipEndIndex, trackStartIndex, trackEndIndex;

    public TypesetManager typesetManager;
    public int mode = 0;

    public Bitmap coverBitmap;

    public int currentClipIndex = 0;

    public int selectedIndex = -1;

    public int pendingAction;

    /**
     * The action to resume once the VIP check passes or is skipped.
     */
    private ValidNextType pendingNextType;

    public float volume = 0.5F;

    public Map<String, Float> floatParams;

    public ChunkPathUtil previewHelper;

    private MusicTypeFragment musicFragment;

    public List<Tailor> tailors = new ArrayList<>();

    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);
    boolean busy = false;

    public boolean hasChanges = false;
    public boolean hasTemplate = false;

    public boolean aeEffectActive = false;
    public String logTag = getClass().getSimpleName();

    public MyLinearLayoutManager layoutManager;
    public enum ValidNextType {
        NONE,  // 0
        FILTER, // 1
        TEXT,   //2
        DECORATE,  //3
        RECORD, //4
        ADJUST_COLOR, //5
        WATERMASK,//6
        ADJUST_SPEED, //7
        PUBLISH, //8
        RESETDECORATE,//9
        STICKER //10
    }

    public void hideDecorationPanel() {
        // The fragment is hidden, not removed, so it keeps its state for the next opening.
        // commitAllowingStateLoss lets this run even after state has been saved.
        getSupportFragmentManager().beginTransaction().hide(decorationFragment).commitAllowingStateLoss();
        setPanelVisible(false);
        typesetManager.typesetEnabled = false;
    }

    public void showTabPanel() {
        layoutTab.setVisibility(View.VISIBLE);
        setPanelVisible(true);
        setEditMode(MODE_TABSELECT);
    }

    public void removeMusicFragment() {
        // Nulling the field makes ensureMusicFragment create a new instance and listener on the
        // next addMusic.
        getSupportFragmentManager().beginTransaction().remove(musicFragment).commitAllowingStateLoss();
        setPanelVisible(false);
        setEditMode(MODE_EDIT);
        musicFragment = null;
    }

    public void showStickerPanel() {
        // The sticker fragment is added once and only shown on later calls. Mode 16 has no named
        // constant.
        if (stickerFragment == null) {
            stickerFragment = new EditStickerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, stickerFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(stickerFragment).commitAllowingStateLoss();
        }
        layoutTab.setVisibility(View.VISIBLE);
        setPanelVisible(true);
        setEditMode(16);
    }

    @Override
	public String getUserId() {
		// Returns null when no account is signed in.
		AccountInfo accountInfo = AccountManager.Companion.getInstance().getAccountInfo();
		if (accountInfo != null) {
			return accountInfo.getUserId();
		} else {
			return null;
		}
	}

    public void checkStickerPermission(boolean isVip) {
        // Records the sticker action before the VIP page opens, so the callback can resume it.
        pendingNextType = ValidNextType.STICKER;
        if (isVip) {
			VipOpenBuilder.getInstance()
					.setActivity(this)
					.setCallback(new VipCallback(this))
					.setRequest(new VipPageRequest(this, VipPageSource.USE_STICKER))
					.open();
        } else {
            continueEditing();
        }
    }

    public void resetDecoration() {
        removeExportFragment();
        setEditMode(MODE_EDIT);
        saveProjectData();
    }

	public void showAeEffectPanel() {
        layoutSpecial.setVisibility(View.VISIBLE);
        aeEffectController.start();
	}

	public void hideAeEffectPanel() {
        aeEffectActive = false;
        layoutSpecial.setVisibility(View.GONE);
        aeEffectController.stop();
	}

    public void addMusic() {
        EditHandler editHandler = viewModel.getEditHandler();
        // Without an edit handler, adding music is silently skipped.
        if (editHandler == null) return;
        double segLen = editHandler.getEditData().privateData.computedDuration;
        double leftTime = segLen - currentTime;
        // Music needs at least 0.6 of time left after the playhead. For example, duration 10.0
        // with currentTime 9.5 leaves 0.5 and is refused.
        if (leftTime < 0.6) {
            ToastUtils.show(this, "片尾无法添加音乐");
        } else {
            pauseTimeline();
            pausePlayback();
            setTrackLocked(false);
            ensureMusicFragment();

            // The music range runs from the playhead to the end. With duration 10 and currentTime
            // 4, it starts at 4 with length 6.
            musicFragment.setTimeRange(new CMTimeRange(currentTime, segLen - currentTime));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Any earlier instance is removed before adding, so the same fragment is never added
            // twice under the "music" tag.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("music");
            if (musicFragment.isAdded() || prev != null) {
                ft.remove(musicFragment);
            }
            ft.add(R.id.layout_tab, musicFragment, "music").commitAllowingStateLoss();
            showTabPanel();
        }
    }

    private void ensureMusicFragment() {
        if (musicFragment == null) {
            musicFragment = new MusicTypeFragment();
            musicFragment.setListener(new MusicTypeFragment.MusicSelectListener() {
                @Override
                public void onMusicSelected(MusicBean music, int prevTag, float volume) {
                    removeMusicFragment();
                    pausePlayback();
                    // The music is applied 200 ms after the panel removal and pause have been
                    // issued, not in the same pass.
                    handler.postDelayed(() -> applyMusic(music, prevTag, volume), 200L);
                }
            });
        }
    }

    private void applyMusic(MusicBean music, int prevTag, float volume) {
        if (music != null && music.getPath() != null) {
            long aid = editMediator.generateRandomId();
            // The duration string is parsed here; a null or non-numeric duration throws
            // NumberFormatException.
            editMediator.addAudioTrack(aid, music.getPath(), volume, Double.parseDouble(music.getDuration()));
            addBgMusic(music, aid, prevTag, volume);
            typesetManager.updateTypesets(true, 0);
        }
    }

    private void addBgMusic(final MusicBean music, long aid, int prevTag, float volume) {
        if(music ==null){
            return;
        }
        // An empty but non-null path falls back to the locally stored material for the resource
        // URL. If that is empty too, the music is dropped and an error is logged.
        if(TextUtils.isEmpty(music.getPath())){
            music.setPath(MaterialHelper.INSTANCE.getMaterialPath(music.getResourceUrl(), MaterialType.MUSIC));
        }
        if(TextUtils.isEmpty(music.getPath())){
            ErrorReporter.logError(logTag, "addBgMusic failed, path is empty");
            return;
        }
        // Type 0 only when prevTag is 0; any other tag gives type 1.
        music.setType(prevTag == 0 ? 0 : 1);
        ensureEditState();
        bgMusicController.addMusicTrack(music, prevTag, volume);
        // The asset is looked up by the music's tag. Without a match, only bgMusicController
        // records the track and no asset id is bound.
        TypesetResolveBean asset = typesetManager.typesetMap.get(music.getTag());
        if (asset != null) {
            asset.setAssetId(aid);
            addAudioTrack(music.getTag(), aid, asset);
        }
    }

    public void addAudioTrack(String path, long aid, TypesetResolveBean asset) {
        double startTime = gestureHelper.toSourceTime(asset.getStartTime());
        CMTime clipStart = new CMTime(startTime);
        // The tailor offsets and durations are passed with a scale of 1000.
        CMTime stimudu =
                new CMTime(asset.getStartTailorDuartion(), 1000l);

        // The usable length is the full audio minus both tailored ends. For example, 10000 − 1000
        // − 2000 = 7000.
        CMTime duration = new CMTime(
                asset.getAudioDuartion() - asset.getStartTailorDuartion() - asset.getEndTailorDuartion(), 1000l);
        CMTimeRange clipTimeRange = new CMTimeRange(stimudu, duration);

        TrackType type = TrackType.TrackType_Audio_BackGround;
        // Asset type "5" goes on the recorder track; every other type goes on the background
        // track.
        if (asset.getType().equals("5")) {
            type = TrackType.TrackType_Audio_Recoder;
        }
        timeline.addAudioAsset(asset.getPath(), path, aid, clipStart, clipTimeRange, type);
        buildAudioOnly();
    }

    public void bindAudioAsset(String path, TypesetResolveBean asset) {
        // A fresh random id is bound to the asset before the track is registered, so both use the
        // same id.
        long aid = editMediator.generateRandomId();
        asset.setAssetId(aid);
        double startTime = gestureHelper.toSourceTime(asset.getStartTime());
        editMediator.addAudioTrack(aid, path, startTime, asset.getAudioDuartion());
    }

    public void setVolume(float volume) {
        // Changes of 0.001 or less are ignored, which avoids repeated engine calls. Engine
        // failures are printed and otherwise swallowed.
        if (Math.abs(this.volume - volume) > 0.001) {
            this.volume = volume;
            try {
                timeline.setVolume(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideEditLayout() {
        pauseTimeline();
        layoutEdit.setVisibility(View.GONE);
        audioManager.finishRecord();
    }

    public void openAdjustVolume() {
        pauseTimeline();
        pausePlayback();
        setEditMode(MODE_VOLUME2);
        selectAudioAsset(-1l);
    }

    public void openAdjustPosition() {
        pauseTimeline();
        pausePlayback();
        setEditMode(MODE_VOLUME3);
        seekToAsset(-1l);
    }

    public void resetPanels() {
        pauseTimeline();
        hideMenus();
    }

    public void showFilterMenu() {
        menusManager.switchMenuGroup(menusManager.editMenuViews, true);
        setEditMode(MODE_BIANJIAO);
    }

    public void openTailorMode() {
        menusManager.switchMenuGroup(menusManager.bianjiaoMenuViews, true);
        setEditMode(MODE_BIANJIAO3);
        // Tailor mode always starts on the clip under the playhead.
        selectedIndex = currentClipIndex;
        selectClipAt(selectedIndex);
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        ChunkScreenActionType type = timeline.getClip(selectedIndex).getScreenActionType();
        menusManager.selectBianjiaoAndScroll(type.getValue());
        adapter.notifyDataSetChanged();
    }

    public void setClipSpeed(int speedOffset) {
        timeline.setChunkSpeed(selectedIndex, speedOffset);
        // The cached project info is re-read after the speed change so it reflects the new speed.
        projectInfo = timeline.getProjectInfo(false);
        ClipModel clip = timeline.getClip(selectedIndex);
        if (clip != null) {
            editMediator.setAeEffectEnabled(clip.getId(), toFrameIndex(speedOffset), true);
        }
    }

    public void openTransition() {
        setEditMode(MODE_TOPIC);
        initToningItems();
    }

    public void deleteClip() {
        // Playback is paused first. If it was playing, the delete waits 200 ms; otherwise it is
        // still posted, with a delay of 0.
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteClipAt(currentClipIndex);
            }
        }, playing ? 200L : 0L);
    }

    public void copyClip() {
        // Same pause-then-delay rule as deleteClip: 200 ms if playback was running, else 0.
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditorActivity.this.performCopy();
            }
        }, playing ? 200L : 0L);
    }

    public void cutClip() {
        clipAdapter.notifyDataChanged();
    }

    public void seekAfterDelay() {
        pauseTimeline();
        scheduleSeek(200L);
    }

    public void resetTypesetTracks() {
        pauseTimeline();
        typesetManager.clearTypesets();
    }

    public void refreshTypesets() {
        typesetManager.reloadTypesets();
    }

    public void toggleRecord() {
        int delay = 0;
        // Outside mode 8, the cover is shown, the record UI is reset, and a recording start is
        // delayed by 300 ms.
        if (mode != 8) {
            showCover();
            audioManager.setRecordUi(false);
            delay = 1;
        }

        // Button status 0 starts recording, 1 cancels it, and any other value stops it.
        if (menusManager.btnRecord.getStatus() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The engine seeks to the playhead before recording starts, so the take begins
                    // at currentTime.
                    seekToTime(currentTime, true);
                    audioManager.startRecord();
                }
            }, delay != 0 ? 300L : 0L);
        } else if (menusManager.btnRecord.getStatus() == 1) {
            audioManager.cancelRecord();
        } else {
            audioManager.stopRecord();
        }
    }

    public void stopRecord() {
        aeEffectActive = false;
        audioManager.completeRecord();
        showCover();
    }

    public void addBlackScreen() {
        pausePlayback();
        final String path = ScreenPaths.BLACK_SCREEN;
        // The bundled clip is copied to the fixed path only when it is missing; later calls reuse
        // the file.
        if (!new File(path).exists()) {
            new ResourceCopier(this).copyAsset("blackScreen.mp4", path);
        }
        loadingDialog.show(1);

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        // Thumbnails are built before the chunk is added. On error no chunk is added, and the
        // dialog is dismissed on both paths.
        previewHelper.buildThumbnails(pathList, viewModel.getRenderConfig())
                .observeOn(RxSchedulers.mainThread()).subscribe(new ResultObserver<List<ThumbnailInfo>>() {
            @Override
            public void onNext(List<ThumbnailInfo> thumbnailInfos) {
                loadingDialog.dismiss();
                imgPublish.setVisibility(View.VISIBLE);
                List<String> pathList = new ArrayList<>();
                pathList.add(path);
                addSolidChunk(pathList, null, ChunkType.ChunkType_Black);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.show(EditorActivity.this, getString(R.string.error_getframe));
            }
        });
    }

    public void addWhiteScreen() {
        pausePlayback();
        final String path = ScreenPaths.WHITE_SCREEN;
        // Same copy-once and thumbnails-first flow as addBlackScreen, with the white clip.
        if (!new File(path).exists()) {
            new ResourceCopier(this).copyAsset("whiteScreen.mp4", path);
        }
        loadingDialog.show(1);

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        previewHelper.buildThumbnails(pathList, viewModel.getRenderConfig())
                .observeOn(RxSchedulers.mainThread()).subscribe(new ResultObserver<List<ThumbnailInfo>>() {
            @Override
            public void onNext(List<ThumbnailInfo> thumbnailInfos) {
                loadingDialog.dismiss();
                imgPublish.setVisibility(View.VISIBLE);
                List<String> pathList = new ArrayList<>();
                pathList.add(path);
                addSolidChunk(pathList, null, ChunkType.ChunkType_White);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.show(EditorActivity.this, getString(R.string.error_getframe));
            }
        });
    }

    public void showAdjustColor() {
        adjustColorFragment.setPendingChunk(true);
        gestureHelper.commitSpeedPoints();
    }

    public void openCamera() {
        Intent intent = new Intent(EditorActivity.this, Camera2Activity.class);
        startActivityForResult(intent, CAMERA_CODE);
        this.overridePendingTransition(R.anim.dialog_enter, 0);
    }

    public void setTrackVolume(float volume) {
        // pendingAction is used as the clip index here. The volume is stored under that clip's
        // asset key.
        floatParams.put(timeline.getClip(pendingAction).getAssetKey(), volume);
        // The holder is null when the row isn't laid out; then only the mute icon update is
        // skipped. A volume of 0 or below shows the mute icon.
        RecyclerView.ViewHolder holder = thumbnailListview.findViewHolderForAdapterPosition(pendingAction);
        if (holder != null && holder instanceof EditorRootAdapter.RootHolder) {
            ((EditorRootAdapter.RootHolder) holder).img_music_close.setVisibility(volume <= 0 ? View.VISIBLE : View.GONE);
        }
        pausePlayback();

        try {
            timeline.setClipVolume(pendingAction, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_close, R.id.img_publish, R.id.img_last, R.id.img_next, R.id.adjust_global_speed_tv,
            R.id.adjust_part_speed_tv, R.id.typeset_more_btn_iv, R.id.txt_duration, R.id.img_del, R.id.img_copy,
            R.id.img_edit, R.id.btn_tiaosu, R.id.btn_sure, R.id.ae_effec_btn_sure, R.id.img_play, R.id.preview_container})
    public void onViewClicked(final View view) {
        // Each bound view is made unclickable for 500 ms so a double tap can't run its action
        // twice. The re-enable is posted before the switch, so the early returns in the speed
        // cases still restore clickability.
        view.setClickable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 500L);
        switch (view.getId()) {
            case R.id.img_close:
                showExitDialog();
                break;
            case R.id.img_publish:
                pausePlayback();
                boolean isVip = false;

                // Publishing goes through the VIP page if any typeset's bean reports isVip() == 1.
                // Entries with no bean count as free.
                if (typesetManager.typesetMap != null) {
                    Iterator iter = typesetManager.typesetMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        TypesetResolveBean val = (TypesetResolveBean) entry.getValue();
                        if (val.getTypesetBean() != null) {
                            if (val.getTypesetBean().isVip() == 1) {
                                isVip = true;
                                break;
                            }
                        }
                    }
                }
                // Set before either branch so that continueEditing, or the VIP callback, knows the
                // action to resume is publishing.
                pendingNextType = ValidNextType.PUBLISH;

                if (isVip) {
					VipOpenBuilder.getInstance()
                            .setActivity(this)
                            .setCallback(new VipCallback(this))
                            .setRequest(new VipPageRequest(this, VipPageSource.PUBLISH))
                            .open();
                } else {
                    continueEditing();
                }
                break;
            case R.id.img_last: {
                scrollThumbnailToEdge(SCROLL_LEFT);
                EventReporter.reportEvent("BACK");
            }
            break;
            case R.id.img_next: {
                scrollThumbnailToEdge(SCROLL_RIGHT);
                EventReporter.reportEvent("FORWARD");
            }
            break;
            case R.id.img_play:
                isForeground = false;
                togglePlayback();
                break;
            case R.id.adjust_global_speed_tv: {
                // 全局变速
                if (lastScrollX == SPEED_GLOBAL_INDEX) {
                    return;
                }
                lastScrollX = SPEED_GLOBAL_INDEX;
                resetSpeedMode();
                gestureHelper.clearCoverViews();
                gestureHelper.updateButtonState();
                adjustSpeedCoverLayout.setup(this, gestureHelper.speedPoints, lastScrollX);
            }
            break;
            case R.id.adjust_part_speed_tv: {
                // 曲线变速
                if (lastScrollX == SPEED_PART_INDEX) {
                    return;
                }
                lastScrollX = SPEED_PART_INDEX;
                resetSpeedMode();
                gestureHelper.redrawPoints();
                gestureHelper.updateButtonState();
                adjustSpeedCoverLayout.setup(this, gestureHelper.speedPoints, lastScrollX);
            }
            break;
            case R.id.typeset_more_btn_iv: {
                pausePlayback();
                // isTracking toggles the typeset list panel. Each opening rebuilds the list from
                // typesetMap and sorts it, so TypesetResolveBean must be Comparable.
                if (isTracking) {
                    typesetMoreListParentLl.setVisibility(View.INVISIBLE);
                } else {
                    typesetMoreListParentLl.setVisibility(View.VISIBLE);
                    typesetManager.typesetList.clear();
                    Iterator iter = typesetManager.typesetMap.keySet().iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        TypesetResolveBean val = typesetManager.typesetMap.get(key);
                        typesetManager.typesetList.add(val);
                    }
                    Collections.sort(typesetManager.typesetList);
                    refreshTimeline();

                    if (typesetAdapter == null) {
                        typesetAdapter = new EditorTypesetListAdapter(this, typesetManager.typesetList);
                        typesetMoreListRlv.setAdapter(typesetAdapter);
                    } else {
                        typesetAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(typesetManager.selectedTypesetId)) {
                        typesetAdapter.setSelectedKey(typesetManager.selectedTypesetId);
                    }

                    // The listener is set again on every opening, replacing the previous one.
                    typesetAdapter.setItemSelectListener(new EditorTypesetListAdapter.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(String key, String type) {
                            Log.e(logTag, key);
                            typesetAdapter.setSelectedKey(key);
                            typesetManager.selectTypeset(key);
                            // The type code picks the updateTypesets flags. Type "5" only switches
                            // to the audio record menu, and unknown types only change the
                            // selection.
                            if (TextUtils.equals("0", type)) {
                                typesetManager.updateTypesets(true, false, false);
                            } else if (TextUtils.equals("2", type)) {
                                typesetManager.updateTypesets(true, true, false);
                            } else if (TextUtils.equals("5", type)) {
                                menusManager.switchMenuGroup(menusManager.audioRecordMenuViews, true);
                            } else if (TextUtils.equals("6", type)) {
                                typesetManager.updateTypesets(true, true, false);
                            } else if (TextUtils.equals("7", type)) {
                                typesetManager.updateTypesets(true, true, true);
                            }
                            typesetAdapter.notifyDataSetChanged();
                        }
                    });
                }
                isTracking = !isTracking;

            }
            break;
            case R.id.txt_duration:
                // Over 300, only a notice is shown; nothing is blocked.
                if (timeline.getDuration() > 300) {
                    ToastUtils.show(EditorActivity.this, getString(R.string.text_notice_01));
                }
                break;
            case R.id.img_del:
                deleteClip();
                EventReporter.reportEvent("DELETE");
                break;
            case R.id.img_copy:
                copyClip();
                EventReporter.reportEvent("COPY");
                break;
            case R.id.img_edit:
                cutClip();
                EventReporter.reportEvent("CUT");
                break;
            case R.id.btn_tiaosu:
                // The branch is chosen by comparing the button's visible label to a literal
                // string. Changing that label text elsewhere sends every tap to the add-point
                // branch.
                if (btnTiaosu.getText().equals("删除变速")) {
                    // 删除点
                    gestureHelper.deleteSelectedPoint();
                } else {
                    gestureHelper.addPointAtCursor();
                    // The cursor point is added first; speed controls are disabled and the preview
                    // rebuilt 100 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSpeedEnabled(false);
                            buildAndPreview();
                        }
                    }, 100L);
                }
                break;
            case R.id.btn_sure:
                resetLayout();
                finishEditing();
                break;
            case R.id.ae_effec_btn_sure:
                // The confirm button hides the effect panel only when no effect is active.
                if (!aeEffectActive) {
                    hideAeEffectPanel();
                }
                break;
            case R.id.preview_container:
                // keep the foreground flag across the toggle
                boolean playing = isForeground;
                togglePlayback();
                isForeground = playing;
                break;
        }
    }

}
