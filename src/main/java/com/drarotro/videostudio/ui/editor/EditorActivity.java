package com.drarotro.videostudio.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import butterknife.BindView;

import com.smile.gifshow.annotation.provider.v2.AccessorBundle;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.preference.ErrorProjectStore;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.EditProjectManager;
import com.kwai.bigshot.videoeditor.draft.ProjectCallback;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.materialcenter.MaterialCenterStore;
import com.kwai.bigshot.videoeditor.export.ExportPresenterGroup;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.bigshot.videoeditor.model.EditProject;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.editor_module.proto.Project;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.bean.TopicBean;
import com.drarotro.bean.TopicExtra;
import com.drarotro.guard.ChainCallback;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.guard.VipInterceptor;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.utils.ProgressHelper;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.adapter.EditorTypesetListAdapter;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.bean.Transition;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.fragment.TypesetTextFragment;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener;
import com.drarotro.videostudio.ui.editor.callback.EditorDragListener;
import com.drarotro.videostudio.ui.editor.resprocess.ChunkEditor;
import com.drarotro.videostudio.ui.editor.util.AEEffectModule;
import com.drarotro.videostudio.ui.editor.util.AudioRecordManager;
import com.drarotro.videostudio.ui.editor.util.MusicTrackManager;
import com.drarotro.videostudio.ui.editor.util.SpeedEditHelper;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.preview.EditPreviewFragment;
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.ThumbnailManager;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.BitmapCache;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.MySizeRelativeView;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.ZoomView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;
import com.drarotro.view.vipView.DiamondView;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.MaterialTypeUtils;
import com.kwai.common.util.CollectionUtils;
import com.kwai.editor_module.EditHandler;
import com.kwai.editor_module.editor.feature.record.RecordService;
import com.kwai.editor_module.data.model.LayoutRect;
import com.kwai.editor_module.adjustsize.AdjustSizeService;
import com.kwai.editor_module.player_control.PlayerListener;
import com.kwai.modules.log.LogFacade;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.ChunkScreenActionType;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.PaletteType;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.utils.AccountUtils;
import com.drarotro.videostudio.bean.MusicBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.constant.Constants;
import com.kwai.common.json.JsonUtils2;
import com.kwai.bigshot.model.LookupConfig;
import com.kwai.common.io.FileUtils;
import com.kuaishou.krn.utils.ZipUtils;
import com.kwai.module.component.thread.TaskRunner;
import com.kwai.modules.arch.observer.BaseObserver;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.ui.editor.callback.ChunkSelectionListener;
import com.drarotro.videostudio.ui.editor.callback.MyItemTouchHelperCallback;
import com.drarotro.videostudio.ui.editor.callback.EditorTailorCallback;
import com.drarotro.videostudio.ui.editor.callback.EditorZoomListener;
import com.drarotro.videostudio.util.MusicLoader;
import com.kwai.bigshot.utils.TimeFormatUtils;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.dialog.VniDialog;
import com.kwai.bigshot.report.VipPageSource;
import com.drarotro.videostudio.util.ThumbnailInfo;
import com.drarotro.videostudio.paths.FilePaths;
import com.drarotro.videostudio.ui.preview.Camera2Activity;
import com.kwai.bigshot.report.model.ExportData;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.util.ResourceUtils;
import com.kwai.modules.toast.Toaster;
import com.kwai.report.ReportManager;
import com.kwai.report.model.effect.BaseEffectData;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.RemuxTask;
import com.drarotro.videostudio.view.DecorateBlockView;
import com.drarotro.videostudio.view.TypesetTextView;
import com.drarotro.videostudio.view.dialog.VniEditDialog;
import com.drarotro.videostudio.ui.editor.view.SelectBiliDialog;
import com.drarotro.videostudio.view.ViewTransition;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.model.LookupModel;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.TemplateApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode;
import com.kwai.bigshot.videoeditor.filter.LookupEffect;
import com.kwai.module.data.dto.BaseResponse;
import com.drarotro.VNICore.Model.BuildType;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.ui.payment.PayStateEvent;
import com.drarotro.application.VniApplication;
import com.drarotro.videostudio.util.AssetCopier;
import com.kwai.common.android.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.HashMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * The helpers built in onCreate and onEditorReady (MenusManager, SpeedEditHelper, AEEffectModule,
 * TypesetManager, ChunkEditor and others) receive this activity. The interceptor chains below are
 * given it as their callback, and onComplete2 hands control back to continueNextAction.
 */
public class EditorActivity extends BaseActivity implements
        EditProjectCallback,
        ProjectCallback,
        ExportVideoFragment.Host,
        LookupEditFragment.Host,
        ChainCallback {
    //region Vars

    public static String EXTRA_VIDEO_PATH = "videopath";
    /**
     * Key under which startWithTopic and start put the TopicBean; initData reads it back into
     * topic.
     */
    public static String EXTRA_TOPIC = "topic";
    /**
     * Key of the serializable filter-model map. The start methods put their params map under it,
     * and a camera result (request 1002) is read through it into extraParams before the returned
     * clips are added.
     */
    public static String EXTRA_FILTER_MODELS = "filtermodel_map";
    public static int REQUEST_CODE = 1992;
    public static String EXTRA_TEXT_TYPESET_IDS = "text_typeset_ids";
    public static String EXTRA_VIDEO_TYPESET_IDS = "video_typeset_ids";
    public static String EXTRA_PACKAGE_IDS = "package_ids";
    public static String packageObjectKey = "package_object";
    public static String EXTRA_RECORD_PATHS = "record_paths";
    public static String musicPathsKey = "music_paths";
    public static String musicResourceKey = "music_resource";
    public static String EXTRA_STICKER_PATHS = "sticker_paths";
    public static String EXTRA_ORIENTATION = "orientation";
    public static String EXTRA_VIDEO_NUM = "video_num";
    public static String EXTRA_ORIGIN_VIDEO_PATH = "origin_video_path";
    public static String EXTRA_RESTORE_JIANJIE = "restore_jianjie";
    public static String EXTRA_PRODUCT_ID = "product_id";
    /**
     * Pixel width of one thumbnail cell, read once when the class loads. Every width rule here is
     * in multiples of it: getCellWidth and getChunkWidth floor a cell at one thumbnail, and
     * getThumbnailCount divides a cell width by it.
     */
    public static final int thumbnailSize = TimelineScale.INSTANCE.getThumbnailWidth();
    /**
     * The narrowest a chunk is drawn, one thumbnail. It is also the pixels per second at scale 1,
     * so a chunk widened five times is duration * MIN_CHUNK_WIDTH * 5.
     */
    public static final int MIN_CHUNK_WIDTH = thumbnailSize;
    /**
     * Static, so every editor instance shares it. parseIntent sets it to the track count,
     * initTimeline replaces that with editData.preferences.kind, and applyOrientation replaces it
     * with the canvas mode. updateCanvasRatio shows 16:9 for 0 and 9:16 for 4, and the export
     * fragment receives it as its orientation argument.
     */
    public static int MAX_VIDEO_COUNT = 4;
    public static String videoScriptKey = "video_script";
    public static String leastScriptKey = "least_script";
    /**
     * The keys pickers use for a result sent back to this screen; onActivityResult reads them as
     * EXTRA_VIDEO_PATH and EXTRA_FILTER_MODELS.
     */
    public static final String VIDEO_PATH_EXTRA = EXTRA_VIDEO_PATH;
    public static final String FILTER_MODEL_MAP_EXTRA = EXTRA_FILTER_MODELS;

    /**
     * The step continueNextAction runs once the login and VIP checks have passed, or straight away
     * when no check is needed. TEXT, DECORATE, PUBLISH, RESETDECORATE and STICKER have branches
     * there, and the field goes back to NONE afterwards.
     */
    public enum ValidNextType {
        NONE,
        FILTER,
        TEXT,
        DECORATE,
        RECORD,
        ADJUST_COLOR,
        WATERMASK,
        ADJUST_SPEED,
        PUBLISH,
        RESETDECORATE,
        STICKER
    }

    /**
     * Source of the project, sent through the intent as its int value under "from".
     * loadEditorSource, prepareTemplateProject, onLoadComplete and reportExportData each branch on
     * it.
     */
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
         * Searches the constants in order. An unknown number, such as the -1 that parseIntent uses
         * when the extra is missing, gives null; null matches none of the branches in
         * loadEditorSource, so no engine is created.
         */
        public static From valueOf(int value) {
            for (From from: values()) {
                if (from.getValue() == value) {
                    return from;
                }
            }
            return null;
        }
    }

    public String logTag = getClass().getSimpleName();
    /**
     * Static hand-off of a whole AVProject. startWithProject stores it before starting the
     * activity, and template and draft loading read it in createEditorFromTemplate,
     * createEditorFromDraft, prepareTemplateProject and onLoadComplete. onDestroy clears it so a
     * later editor does not pick it up.
     */
    public static AVProject currentProject;

    /**
     * 页面当前所处在的模式
     */
    public int mode = 0;
    public int currentClipIndex = 0;  //当前片段索引
    /**
     * Index of the clip picked for clip editing, or -1 for none. updateTailorButtons returns at -1
     * and exitChunkEdit resets to it; clickCurrentChunk and openTailorMode copy currentClipIndex
     * into it.
     */
    public int selectedIndex = -1;

    /**
     * Last value given to setVolume, which ignores changes of 0.001 or less. For example, 0.5 to
     * 0.5005 is skipped while 0.5 to 0.51 reaches the timeline.
     */
    public float volume = 0.5f;

    /**
     * Adapter of the clip thumbnail strip, created in initViews and released in onDestroy.
     */
    public EditorRootAdapter rootAdapter;
    /** Speed points and the time mapping between source and speed-changed time. */
    public SpeedEditHelper speedHelper;
    /** The AE effect track and its panel. */
    public AEEffectModule effectHelper;
    /** Voice-over recording blocks. */
    public AudioRecordManager playbackHelper;
    /** Background music blocks. */
    public MusicTrackManager musicTrackManager;
    /** Clip trim, split, copy, delete and reverse on the current project. */
    public ChunkEditor chunkEditor;
    // 剪辑操作
    public float touchDownX;
    public float touchDownY;

    /**
     * Main-thread Handler created in onCreate; the delayed steps in this class (rebuild
     * follow-ups, re-seeks, click re-enabling) are posted through it.
     */
    public Handler handler;

    /**
     * Selected tab of the speed panel: SPEED_GLOBAL_INDEX (0) for one speed over the whole video,
     * SPEED_PART_INDEX (1) for per-part speeds. updateSpeedTabs colours the tabs from it, and
     * enterAdjustSpeedMode and the speed cover read it.
     */
    public int lastScrollX = 0;
    public int lastScrollY = 0;

    public boolean hasChanges = false;
    /**
     * isTracking is true while the typeset "more" list is shown. The more button flips it, and
     * setTypesetMoreListVisible sets it to match the visibility.
     */
    public boolean isTracking = false, isEditLocked = false;
    public boolean pendingPause = false;
    public boolean pendingStart = false;
    /**
     * Trims per chunk, as seconds cut from the start and end, matched by chunk id rather than
     * index. getChunkWidth takes their pixel width off a cell; refreshChunkDuration and the clip
     * progress methods read them. loadProject rebuilds them from a saved project, and
     * saveProjectData stores them as JSON.
     */
    public List<Tailor> tailors = new ArrayList<>();
    /**
     * Playhead time in seconds on the timeline. scrollToTime scrolls by the pixel difference from
     * this value, so it must describe where the strip is before each scroll. The playback timer
     * and the seek methods keep it updated.
     */
    public double currentTime;
    public double speedFactor;
    int textEditMode = 0;
    boolean startTracking = false;

    /**
     * Speed-point state for the speed panel: the points, the panel's scroll offset and the
     * time-to-pixel mapping used when points exist. speedController below is a separate instance,
     * and getElapsedTime and applyChunkSpeed use that one.
     */
    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

    /**
     * 用来播放编辑好的视频
     */
    public PlaybackController player;
    public AEEffectModule aeEffectController;

    /**
     * videoEngine and timeline both point to the engine set in onEditorReady. They stay null until
     * then, so code that can run earlier checks them first.
     */
    public VideoEngine videoEngine;
    /**
     * 16 dp in pixels, set in onCreate and returned by getLeftPadding as the timeline's start
     * padding.
     */
    public int trackStartIndex;
    public int trackEndIndex;
    /**
     * Last horizontal distance between the first two pointers of a pinch, 0 before the first pinch
     * move; onTouchEvent zooms the timeline by its change.
     */
    public float pixelsPerSecond;
    /**
     * Id of the chunk whose transition marker was last pressed, taken from the press event; the
     * transition option clicks in initViews apply to this chunk.
     */
    public String chunkId;
    private ProjectInfo projectInfo;
    private Map<String, String> extraParams;

    boolean isEditCover = false;
    public boolean isCoverEdited;
    public String httpFilter;
    private int frameIndex;
    public boolean isFirstLoad = true;

    /**
     * Watermark switch, stored in preferences under "waterMaskOpened" with true as the default.
     * loadWaterMaskState reads it; toggleWatermark flips and stores it before applyWatermarkState
     * shows or hides the watermark.
     */
    public boolean autoPlayEnabled = true;

    public TopicBean topic;
    /**
     * Extra state that saveProjectData fills with the speed points and chunk params and writes
     * into the timeline's extra JSON; ensureEditState creates it on first use.
     */
    public TopicExtra editState;

    private ValidNextType pendingNextType;

    /**
     * Per chunk, in timeline order, the factor applied to thumbnailSize per second of trim.
     * initTimeline sets every entry to 0.5, matching getCellWidth's half thumbnail per second, so
     * with a 100 px thumbnail a 2 s trim is 100 px.
     */
    public List<Double> chunkRatios;
    /**
     * Half the screen width, from ScreenUtils. The cover and decoration tracks are this much wider
     * than the clips, and getPlayheadX adds it to the cover's scroll. Several position methods use
     * half of it as their reference line.
     */
    public int screenHalfWidth;
    public int screenWidth;
    /**
     * Base cell width in pixels per chunk, in timeline order and before trims. getChunkWidth takes
     * the trimmed pixels off and floors the result at one thumbnail. loadProject and ChunkEditor
     * write entries by index, so the list must keep one entry per chunk.
     */
    public ArrayList<Integer> chunkWidths;
    /** While a clip is dragged (isPlaybackPaused) every clip is drawn this narrow, one thumbnail. */
    public ArrayList<Integer> chunkMinWidths = new ArrayList<>();
    public boolean isPlaybackPaused;
    /** A trim handle is held. */
    public boolean isSelecting;
    public boolean isSeeking;
    public boolean decorateRefreshEnabled = true;
    public int smallGapPx;
    public int addChunkSizePx;
    /** The open editor dialogs that a back press closes first, newest last. */
    public List dialogStack = new ArrayList<>();
    public EditorActivityViewModel editorViewModel;
    /**
     * Rebuilt by resetChunkThumbnails with one thumbnailSize entry per chunk.
     */
    public ArrayList<Integer> chunkIndexes;
    private int margin12dp;
    /**
     * Horizontal layout manager of the typeset "more" list, set up in onCreate.
     */
    private LinearLayoutManager timelineLayoutManager;

    public TypesetTextFragment textFragment;
    private boolean isPreviewShowing;
    public VideoDecorationFragment decorationFragment;
    public Bitmap coverBitmap;
    public MenusManager menusManager;
    public AudioRecordManager audioManager;
    Timer timer;
    private EditorDragListener actionCallback;
    public AdjustSpeedListener clipCallback;
    public EditStickerFragment stickerFragment;
    private MusicTypeFragment musicFragment;
    /**
     * Project source from the intent; null when the extra is missing or holds an unknown number.
     */
    From from;
    private EditProjectManager draftManager;
    /**
     * Draft location from the "draftProjectId" extra; only the DRAFT_BOX path reads it.
     */
    private String draftPath;
    /**
     * Item id from the "getItemId" extra. bindPanelPresenters falls back to projectId when it is
     * missing, and showExportFragment passes it on.
     */
    String draftItemId;
    /**
     * Draft model. For a draft, parseIntent loads it from draftPath; otherwise onEditorReady
     * creates one under projectId. onProjectLoaded fills it, and saveErrorProjectId stores its
     * project id.
     */
    private EditProject editProject;
    private ExportVideoFragment exportFragment;
    private boolean isPreviewReady = false;
    private boolean isFromDraft = false;
    /**
     * Set by applyChunkSpeed and cleared by seekToChunk; while it is set, the end of playback does
     * not rewind the player to 0.
     */
    private boolean isExportMode = false;

    boolean canScroll = true;
    public boolean isPlaying = false;
    /**
     * Set by setPlaying when playback starts. pausePlayback pauses and returns true only while it
     * is set, and then clears it, so its return value tells callers whether playback was running.
     */
    public boolean isEditingText;

    /**
     * One entry per clip, after the first, that has a transition, holding that clip's id and
     * transition option. loadTransitions rebuilds it; the option clicks and selectTransition look
     * entries up by chunk id.
     */
    public List<Transition> transitionList = new ArrayList<>();

    /**
     * endTime of the last press event: 1 marks a press on the canvas ratio badge, and any other
     * value a transition marker.
     */
    int clipIndex = 0;
    /**
     * The mode that was active when the transition menu opened. resetTransitionIcons and
     * restoreChunkEdit switch back to it, and restoreChunkEdit sets it to 0 after restoring clip
     * editing.
     */
    public int chunkIndex;
    public boolean hasTemplate = false;

    private boolean isFirstResume = false;
    private boolean isPublishing = false;
    private boolean isRecording;
    private CMTimeRange selectedTimeRange;

    public boolean isBuilding = false;
    /**
     * Set while an AE effect is being applied in mode 17. The end of playback and pausePlayback
     * act on the effect while it is set; Back and the effect panel's confirm button close the
     * panel only when it is clear.
     */
    public boolean aeEffectActive = false;

    private VideoEditViewModel viewModel;
    /**
     * Mediator over the engine's edit handler, built in initPlayer; editMediator and
     * videoEditMediator name the same object. It is null until the preview's edit handler exists.
     */
    VideoEditMediator audioManager2;
    /**
     * Project decoded from the intent's "edit_data" bytes; the preview fragment and initTimeline
     * read it.
     */
    private Project editData;

    public LoadingDialog loadingDialog;
    /**
     * thumbnailLayoutManager and layoutManager are the same object, the strip's horizontal layout
     * manager.
     */
    public MyLinearLayoutManager thumbnailLayoutManager;
    public EditorTypesetListAdapter typesetListAdapter;
    /**
     * Attaches MyItemTouchHelperCallback to the strip for dragging clips.
     */
    public ItemTouchHelper itemTouchHelper;
    public int dragFromPosition;
    public int dragToPosition;
    /**
     * Thumbnail beans per chunk id. loadChunkThumbnails appends one per thumbnail slot,
     * resetChunkThumbnails reduces each list to one bean at time 0 that keeps the first bitmap,
     * and getCoverPaths reads entry 0 of each. Every chunk therefore needs at least one bean.
     */
    public Map<String, List<VideoChunkBean>> chunkMap;

    //region bind views
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_tab)
    FrameLayout layoutTab;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_overlay)
    LinearLayout layoutOverlay;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_last)
    ImageView imgLast;
    /**
     * Trim handles: btnLeft moves the selected clip's start (direction 0) and btnRight its end
     * (direction 1). updateTailorButtons places them against the clip's cell.
     */
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;
    @BindView(R.id.img_play)
    public LottieAnimationView imgPlay;
    @BindView(R.id.btn_right)
    public TailorMoveButton btnRight;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_edit)
    public LottieAnimationView imgEdit;
    @BindView(R.id.btn_tiaosu)
    public TextView btnTiaosu;
    @BindView(R.id.layout_listview)
    public RelativeLayout layoutListview;
    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.img_del)
    ImageView imgDel;
    /**
     * Cover track whose horizontal scroll stands for the strip's scroll; updateTailorButtons and
     * getPlayheadX read it.
     */
    @BindView(R.id.layout_cover)
    public CoverView layoutCover;
    @BindView(R.id.layout_tiaosu)
    LinearLayout layoutTiaosu;
    @BindView(R.id.preview_cover_view)
    public View previewCoverView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.txt_duration)
    TextView txtDuration;
    @BindView(R.id.txt_times)
    TextView txtTimes;
    @BindView(R.id.layout_hover)
    RelativeLayout layoutHover;
    @BindView(R.id.listview_cover)
    public CoverView listviewCover;
    @BindView(R.id.listview_decorate)
    public CoverView listviewDecorate;

    @BindView(R.id.listview_decorate_bottom)
    public CoverView listviewDecorateBottom;

    @BindView(R.id.text_edit_view_rl)
    public MySizeRelativeView textEditViewRl;
    @BindView(R.id.recycleview_decorate)
    public RecyclerView recycleviewDecorate;

    @BindView(R.id.recycleview_ae_effect)
    public RecyclerView recycleviewAEEffect;
    @BindView(R.id.btn_sure)
    LinearLayout btnSure;

    @BindView(R.id.ae_effec_btn_sure)
    LinearLayout btnSureSpecial;

    @BindView(R.id.img_publish)
    public TextView imgPublish;

    @BindView(R.id.view_ruler)
    public RulerView rulerView;
    @BindView(R.id.thumbnail_listview)
    public VniListView thumbnailListview;
    @BindView(R.id.layout_ae_effect)
    RelativeLayout layoutSpecial;
    @BindView(R.id.chuck)
    public ZoomView chuck;
    @BindView(R.id.layout_transition)
    public RelativeLayout layoutTransition;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.view_vip_special)
    DiamondView viewVipSpecial;
    @BindView(R.id.txt_chunk_duration)
    public TextView txtChunkDuration;
    @BindView(R.id.hover_image)
    public RoundedImageView hoverImage;

    @BindView(R.id.typeset_more_btn_iv)
    public ImageView typesetMoreBtnIv;
    @BindView(R.id.layout_typeset_more_type)
    RadioGroup layoutTypesetMoreType;
    @BindView(R.id.txt_typeset_more_type_all)
    RadioButton txtTypesetMoreTypeAll;
    @BindView(R.id.txt_typeset_more_type_typeset)
    RadioButton txtTypesetMoreTypeTypeset;
    @BindView(R.id.txt_typeset_more_type_text)
    RadioButton txtTypesetMoreTypeText;
    @BindView(R.id.txt_typeset_more_type_sticker)
    RadioButton txtTypesetMoreTypeSticker;
    @BindView(R.id.txt_typeset_more_type_special)
    RadioButton txtTypesetMoreTypeSpecial;
    @BindView(R.id.txt_typeset_more_type_audio)
    RadioButton txtTypesetMoreTypeAudio;
    @BindView(R.id.typeset_more_list_parent_ll)
    LinearLayout typesetMoreListParentLl;
    @BindView(R.id.typeset_more_list_rlv)
    RecyclerView typesetMoreListRlv;
    @BindView(R.id.text_canvas_ratio)
    TextView canvasRatioTv;
    @BindView(R.id.layout_adjust_canvas_ratio)
    public RelativeLayout adjustCanvasRatioRL;
    @BindView(R.id.adjust_global_speed_tv)
    TextView adjustGlobalSpeedTv;
    @BindView(R.id.adjust_part_speed_tv)
    TextView adjustPartSpeedTv;
    @BindView(R.id.adjust_speed_cover_layout)
    public AdjustSpeedCoverView adjustSpeedCoverLayout;
    @BindView(R.id.adjust_speed_title_layout)
    public LinearLayout adjustSpeedTitleLayout;
    @BindView(R.id.layout_audio_record_countdown)
    public RelativeLayout layoutAudioRecordCountdown;
    @BindView(R.id.txt_audio_record_countdown)
    public TextView txtAudioRecordCountdown;
    @BindView(R.id.material_manage_btn)
    public View materialManageBtn;
    @BindView(R.id.btn_left_shape)
    public View btnLeftShape;
    @BindView(R.id.btn_right_shape)
    public View btnRightShape;
    @BindView(R.id.add_chunk_layout)
    public RelativeLayout addChunkLayout;
    @BindView(R.id.img_add_chunk)
    public ImageView imgAddChunk;
    @BindView(R.id.current_suit_layout)
    RelativeLayout mCurrentSuitLayout;
    @BindView(R.id.current_suit_name)
    TextView mCurrentSuitName;
    //endregion bind views
    public ProgressHelper progressHelper;
    public int clipStartIndex;
    public int clipEndIndex;
    private String chunkCachePath;
    /**
     * Holds the project's typesets and audio blocks by tag (beansByTag, viewsByTag, volumes). It
     * is created in onEditorReady, so methods reachable before that check it for null.
     */
    public TypesetManager typesetManager;
    /**
     * Export and panel presenters: created on the content view in onCreate, bound in
     * bindPanelPresenters once the timeline exists, and destroyed in onDestroy.
     */
    private ExportPresenterGroup panelPresenters;
    /**
     * TypesetAdapter over the timeline; getChunkSpeed, playAt, getPositionAt and clip selection
     * delegate to it.
     */
    public TypesetAdapter clipAdapter;
    /**
     * Local music list, loaded on a background thread by loadMusicAndMenus before the menus are
     * rebuilt.
     */
    public List<Music> musicList;

    /**
     * Volume per clip key, written by setTrackVolume.
     */
    public Map<String, Float> floatParams;
    /**
     * 一个时间轴上可能存在多个片段
     * key为片段名称, value为要对片段参数进行的一些操作
     */
    public Map<String, ToningItemBean> toningItems;

    public AdjustColorFragment adjustColorFragment;

    public ThumbnailManager previewHelper;

    public MusicTrackManager musicTrackHelper;

    /**
     * 操作视频片段的对象
     */
    public VideoEngine timeline;
    /**
     * Set while a play range is looping; the playback timer then restarts the range once the
     * player leaves it. playTimeRange sets it, and pausePlayback, showCover and the play button
     * clear it.
     */
    private boolean isForeground;
    /**
     * 10 dp in pixels, set in initData. Half of it is the tap slop for press events and the trim
     * handles' inset, a fifth of it sizes the speed tab dots, and rebuildTransitionViews shifts
     * markers left by it.
     */
    public int lastPosition;
    /**
     * Y of the last press event, compared with the release to tell a tap from a drag.
     */
    public float speed;
    public MyLinearLayoutManager layoutManager;
    public boolean isModified = false;
    public EditorTypesetListAdapter typesetAdapter;
    /**
     * Id of the engine project: a new id for picks and templates, then set from the engine in
     * onEditorReady. It is sent to the VIP check and the export fragment.
     */
    String projectId;
    /**
     * Last transition option clicked.
     */
    int pendingEditMode = 0;
    public AdjustSpeedController speedController = new AdjustSpeedController(this);
    private EditHandler editorManager;
    public boolean isScrolling;
    public int editingChunkIndex;
    private String exportPath;
    private static final int CAMERA_CODE = 1002;
    /**
     * Named values for mode. Other values are set as plain numbers elsewhere, and the Back
     * handling in shouldConfirmExit and the playback callbacks branch on the numbers, so what a
     * value does is set by those branches.
     */
    private static final int MODE_EDIT = 0, MODE_BIANJIAO = 3, MODE_TOPIC = 7, MODE_BIANJIAO3 = 12,
            MODE_VOLUME2 = 13, MODE_VOLUME3 = 14, MODE_TABSELECT = 15;
    private static final int SCROLL_LEFT = 0, SCROLL_RIGHT = 1;
    private static final int SPEED_GLOBAL_INDEX = 0, SPEED_PART_INDEX = 1;
    public MusicTrackManager bgMusicController;
    private boolean isFirstResumeFlag = false;
    private VideoEditMediator editMediator;
    /**
     * Range being looped by playTimeRange. The playback timer replays it when the time leaves it
     * while isForeground is set, and setPlaybackMode(1) drops it.
     */
    private CMTimeRange playRange;
    /**
     * Clip index that setTrackVolume works on.
     */
    public int pendingAction;
    boolean busy = false;
    private boolean isPaused = false;
    public boolean isPreviewing = false;
    public boolean isEdited = false;
    /**
     * Static, 0 or 4 as applyOrientation sets it. The ratio dialog shows it and closes without a
     * change when the pick equals it.
     */
    public static int canvasRatioType = 4; // 画布比例默认 9:16
    public static AVProject avProject;
    public AdjustSpeedListener adjustSpeedListener;
    /**
     * Seconds passed through speedHelper.toEditedTime as the start of a new background song in
     * addBgMusic.
     */
    public double playbackTime;
    boolean isDragging = false;
    public boolean isZooming;
    boolean isStarted = false;
    boolean isLoaded = false;
    public boolean isInitialized = false;
    public boolean isExported = false;
    public double lastSeekTime;
    private VideoEditMediator videoEditMediator;

    //endregion

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        StatusBarUtil.setLightMode(this, false);
        // Views must be bound before anything below touches them; MenusManager, the layout
        // managers and initViews all use bound fields.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // VideoEditViewModel holds the edit handler that initPlayer waits for and the loading
        // state that showPreviewFragment observes. Both view models are scoped to this activity.
        viewModel = new ViewModelProvider(this).get(VideoEditViewModel.class);
        editorViewModel = new ViewModelProvider(this).get(EditorActivityViewModel.class);
        // the export settings panel's export, once past its VIP check, publishes as the publish button does
        editorViewModel.getRedoRequested().observe(this, unit -> { pendingNextType = ValidNextType.PUBLISH; continueNextAction(); });
        // the export's toolbar reset, before it starts: a selected text or sticker leaves its frame for the project
        editorViewModel.getToolbarReset().observe(this, unit -> clearTypesetSelection());

        // Decodes the intent. It may call finish, which does not stop the rest of onCreate from
        // running. For drafts it starts a background load whose result leads to checkEditData and
        // the preview later.
        parseIntent();
        handler = new Handler();
        menusManager = new MenusManager(this);
        // Inserts the menu view four places from the end of root's children, so the last four
        // children stay above it in drawing order.
        root.addView(menusManager.getView(), root.getChildCount() - 4);
        // The helpers that the timeline callbacks and the editor presenters reach through these
        // fields; the recording helper needs menusManager, created above.
        speedHelper = new SpeedEditHelper(this);
        effectHelper = new AEEffectModule(this);
        playbackHelper = new AudioRecordManager(this);
        musicTrackManager = new MusicTrackManager(this);
        audioManager = playbackHelper;
        aeEffectController = effectHelper;
        musicTrackHelper = bgMusicController = musicTrackManager;
        textEditViewRl.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //控制音量
        // Registers the @Subscribe methods (press events from EditorItemLayout, play and pause
        // strings, pay state); onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Screen sizes and dp conversions are taken before initViews and initData use them.
        screenHalfWidth = ScreenUtils.getScreenHalfWidth(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // The add-clip button at the timeline's end and the gaps around it.
        smallGapPx = DensityUtils.dp2px(this, 4f);
        addChunkSizePx = DensityUtils.dp2px(this, 44f);
        margin12dp = DensityUtils.dp2px(this,12f);
        trackStartIndex = DensityUtils.dp2px(this,16.0f);
        trackEndIndex = DensityUtils.dp2px(this,4.0f);
        timelineLayoutManager = new LinearLayoutManager(this);
        timelineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typesetMoreListRlv.setLayoutManager(timelineLayoutManager);

        // The colour panel is created once here and added or removed later;
        // showAdjustColorFragment reuses this instance.
        createAdjustColorFragment();
        initViews();
        // The presenters are created on the content view now but bound only in
        // bindPanelPresenters, after the timeline and typesetManager exist.
        panelPresenters = new ExportPresenterGroup();
        panelPresenters.create(findViewById(android.R.id.content));
        copyDefaultScreenVideos();
        // timeline is still null here, so only the global "0" toning entry is made. Later calls do
        // nothing because the map then exists.
        initToningItems();

        // Creates the width and ratio lists that initTimeline clears and fills, and hides the trim
        // handles until a clip is selected.
        initData();
        // Loads the local music list off the UI thread.
        loadProjectAsync();

    }

    /**
     * The export setting and panel presenters work on this screen's views and reach the editor's
     * fields (view model, timeline, typeset manager, ...) through its accessors.
     */
    private void bindPanelPresenters() {
        // A picked (not yet saved) project is known by its project id until it is saved as a draft.
        if (draftItemId == null) {
            draftItemId = projectId;
        }
        // The provider registered for EditorActivity copies this activity's values into the
        // bundle, and the presenters bind to that bundle.
        AccessorBundle bundle = new AccessorBundle();
        Accessors.getInstance().getProviderOrDefault(EditorActivity.class).populate(bundle, this);
        panelPresenters.bind(bundle);
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        reloadProjectState();
    }

    /** What other screens changed while this one was away (texts, materials) is rebuilt into the preview. */
    private void reloadProjectState() {
        // Before the engine exists there is nothing to rebuild.
        if (timeline != null) {
            refreshProject(false, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPreviewStateChanged ignores its argument; initPlayer builds once per edit handler.
        onPreviewStateChanged(!isVip2());

        // A logged-in user's profile is fetched again; its result updates the account and
        // isPreviewShowing.
        if(AccountManager.Companion.getInstance().isLogin()){
            fetchUserProfile();
        }
        layoutTop.setVisibility(View.VISIBLE);

        // Clips whose source files disappeared while the screen was away are removed. If every
        // clip is missing, the editor closes with a toast.
        if (videoEngine != null && videoEngine.getClipCount() > 0) {
            List<Integer> videoIndex = new ArrayList<>();
            for (int index = 0; index < videoEngine.getClipCount(); index++) {
                String path = videoEngine.getClip(index).getAsset().getPath();
                if(!new File(path).exists()){
                    videoIndex.add(index);
                }
            }
            if(videoIndex.size() == videoEngine.getClipCount()){
                ToastUtils.show(this, getString(R.string.error_videopath));
                finish();
                return;
            }else {
                // Indexes were collected in ascending order, so removing from the last keeps the
                // earlier ones valid. With clips 1 and 3 missing, clip 3 goes first, then clip 1.
                // One toast shows per removed clip.
                for (int i = videoIndex.size() - 1; i >= 0; i--){
                    ToastUtils.show(this, getString(R.string.error_videopath2));
                    removeChunk(videoIndex.get(i));
                }
            }
        }
        if (videoEngine != null) {
            videoEngine.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicFragment != null) {
            musicFragment.onPause();
        }
        // Playback pauses and any voice-over take stops whenever the screen leaves the foreground.
        pausePlayback();
        audioManager.stopRecording();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Timer runs its task on its own thread and posts to the UI every 20 ms, so it is
        // cancelled before the activity goes.
        if (timer != null) {
            timer.cancel();
        }
        if (rootAdapter != null) {
            rootAdapter.release();
        }
        EventBus.getDefault().unregister(this);
        if (panelPresenters != null) {
            panelPresenters.destroy();
        }
        // Clears the shared bitmap cache; the stored error project id and the static project
        // hand-off are cleared below.
        BitmapCache.getInstance().clear();
        // The stored error project id is removed when the editor is destroyed.
        ErrorProjectStore.INSTANCE.saveErrorProject(null);
        if (currentProject != null) {
            currentProject = null;
        }
    }

    @Override
    public void onProjectLoaded(EditProject project) {
        // Fills the given draft with the mediator's current video tracks, a script JSON of the
        // engine project, and the typeset modules.
        List<VideoTrackData> videoTracks = audioManager2.getVideoTrackDataList();
        project.setVideoTrack(videoTracks);

        AVProject avProject = timeline.getProject();
        avProject.setVideoCount(videoTracks.size());
        ScriptJsonBean json = avProject.convertToScriptJsonBean();
        // the draft's orientation is the canvas's shape (an "origin" canvas takes its first clip's)
        com.kwai.video.editorsdk2.model.nano.EditorSdk2.VideoEditorProject canvas = audioManager2.getProject();
        if (canvas != null) {
            // For example, a 1920×1080 output gives 1 and a 1080×1920 output gives 0. With no
            // engine project, the script keeps its own orientation.
            json.setOrientation(canvas.projectOutputWidth > canvas.projectOutputHeight ? 1 : 0);
        }
        project.setScriptDraftData(json);
        // each clip's volume is in the saved edit data, 1 for an untouched clip (its default 0 is silence)
        for (com.kwai.editor_module.proto.ClipInfo track : audioManager2.getEditData().tracks) {
            track.opacity = audioManager2.getVideoVolume(track.timestamp);
        }
        // Every entry of beansByTag, audio blocks included, becomes a module through
        // TypesetManager.toModulesBean; loadProject reads them back by material type.
        ArrayList<ScriptJsonBean.ModulesBean> modules = collectTypesetModules();
        json.setModules(modules);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The draft is saved each time the system saves instance state.
        saveProjectData();
    }

    //endregion

    public static void startWithTopic(Context context, Project editData, From from, TopicBean topic, Map<String, String> params) {
        // Builds the launch intent. A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity; the project goes as nano-protobuf bytes under "edit_data" and the source as
        // its int under "from".
        Intent it = new Intent(context, EditorActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The array is sized exactly to the project's serialized size before the project is
        // written into it.
        byte[] dataBytes = new byte[editData.getSerializedSize()];
        try {
            editData.writeTo(CodedOutputByteBufferNano.newInstance(dataBytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
        it.putExtra("edit_data", dataBytes);
        it.putExtra("from", from.getValue());
        it.putExtra(EXTRA_TOPIC, topic);
        it.putExtra(EXTRA_FILTER_MODELS, (Serializable) params);
        context.startActivity(it);
    }

    /**
     * Opens the editor on picked media, as startWithTopic, and also hands over how the media was
     * picked (pickType, -1 when unknown) and the material the pick started from.
     */
    public static void start(Context context, Project editData, From from, TopicBean topic, Map<String, String> params,
                             int pickType, String materialId) {
        Intent it = new Intent(context, EditorActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        byte[] dataBytes = new byte[editData.getSerializedSize()];
        try {
            editData.writeTo(CodedOutputByteBufferNano.newInstance(dataBytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
        it.putExtra("edit_data", dataBytes);
        it.putExtra("from", from.getValue());
        it.putExtra(EXTRA_TOPIC, topic);
        it.putExtra(EXTRA_FILTER_MODELS, (Serializable) params);
        it.putExtra("pick_type", pickType);
        it.putExtra("material_id", materialId);
        context.startActivity(it);
    }

    /**
     * Used for templates and drafts. The draft location goes under "draftProjectId" and the item
     * id under "getItemId", while the AVProject itself is handed over through the static
     * currentProject rather than the intent.
     */
    public static void startWithProject(Context context, Project editData, From from, AVProject avProject, String id, String projectId) {
        Intent it = new Intent(context, EditorActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        byte[] dataBytes = new byte[editData.getSerializedSize()];
        try {
            editData.writeTo(CodedOutputByteBufferNano.newInstance(dataBytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
        it.putExtra("edit_data", dataBytes);
        it.putExtra("from", from.getValue());
        it.putExtra("draftProjectId", id);
        it.putExtra("getItemId", projectId);
        currentProject = avProject;
        context.startActivity(it);
    }

    /** Trims the selected clip by the dragged distance; direction 0 is its start, 1 its end. */
    public void trimChunk(float distance, int direction) {
        chunkEditor.trimChunk(distance, direction);
    }

    /** The engine handler of the loaded project (its project and its feature plugins, e.g. "lookup"). */
    public EditHandler getEditorController() {
        return viewModel.getEditHandler();
    }

    /** The engine's voice-over recorder (the edit handler's "record" plugin); null before a project is loaded. */
    public RecordService getAudioRecorder() {
        EditHandler handler = viewModel.getEditHandler();
        return handler == null ? null : handler.getPlugin("record");
    }

    public VideoEditViewModel getViewModel() {
        return viewModel;
    }

    /** The editor's event model that the panels and presenters share. */
    public EditorActivityViewModel getEditorViewModel() {
        if (editorViewModel == null) {
            editorViewModel = new ViewModelProvider(this).get(EditorActivityViewModel.class);
        }
        return editorViewModel;
    }

    public VideoEditMediator getTrackController() {
        return audioManager2;
    }

    /**
     * LookupEditFragment and the editor helpers reach the same mediator as getTrackController.
     */
    @Override
    public VideoEditMediator getEditMediator() {
        return audioManager2;
    }

    /**
     * ExportVideoFragment exports through the same mediator.
     */
    @Override
    public VideoEditMediator getChunk() {
        return audioManager2;
    }

    @Override
    public long getSelectedChunkId() {
        // Id of the clip under the playhead (currentClipIndex), not of the clip selected for
        // editing.
        return timeline.getClip(currentClipIndex).getId();
    }

    private void parseIntent() {
        Intent in = getIntent();
        // A missing "from" gives -1, which From.valueOf turns into null.
        from = From.valueOf(in.getIntExtra("from", -1));
        draftItemId = in.getStringExtra("getItemId");
        // Without "edit_data" nothing else happens here and no preview is shown.
        if (in.hasExtra("edit_data")) {
            byte[] data = in.getByteArrayExtra("edit_data");
            try {
                editData = Project.parseFrom(data);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
            // A byte array that does not parse leaves editData null, and the screen closes.
            if (editData == null) {
                finish();
                return;
            }
            // The track count is the first value of this static; initTimeline later replaces it.
            MAX_VIDEO_COUNT = editData.tracks.length;
            // A draft first loads its EditProject on the IO scheduler. The preview is shown only
            // once it arrives, so the draft model is in place before onEditorReady looks at it.
            if (from == From.DRAFT_BOX) {
                draftPath = in.getStringExtra("draftProjectId");
                RxSchedulers.subscribeIo(Observable.create(emitter -> loadDraftProject(emitter)), new SimpleObserver<EditProject>() {
                    @Override
                    public void onNext(EditProject project) {
                        editProject = project;
                        checkEditData();
                    }
                });
            } else {
                checkEditData();
            }
        }
    }

    private void loadDraftProject(ObservableEmitter emitter) throws Exception {
        // Emits the draft stored at draftPath and completes, or fails when the draft manager
        // returns none. A disposed subscription gets nothing.
        if (emitter.isDisposed()) {
            return;
        }
        EditProject project = EditProjectManager.loadProject(draftPath);
        if (project != null) {
            emitter.onNext(project);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("find project from draft fail"));
        }
    }

    private void checkEditData() {
        // A project without tracks closes the editor with a toast. Otherwise the loading dialog
        // stays up until onLoadComplete or the loading error handler dismisses it.
        if (editData.tracks == null || editData.tracks.length == 0) {
            Toaster.showShort(getString(R.string.text_data_error));
            finish();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        showPreviewFragment();
    }

    private void showPreviewFragment() {
        // The preview fragment receives the decoded project.
        EditPreviewFragment fragment = EditPreviewFragment.Factory.newInstance(editData);
        // This may run from the draft load's callback after instance state was saved. commit would
        // throw at that point; commitAllowingStateLoss does not.
        getSupportFragmentManager().beginTransaction().replace(R.id.preview_container, fragment, "preview").commitAllowingStateLoss();
        // Every loading-state value, success or not, leads to initPlayer, which itself waits for
        // an edit handler.
        viewModel.getLoadingState().observe(this, this::onPreviewStateChanged);
    }

    private void onPreviewStateChanged(Boolean success) {
        initPlayer();
    }

  /**
   * Without an edit handler nothing is built and the player stays null; built once per handler (a new project's
   * preview reports ready and the editor resumes: the project, its script's effect and song, loaded twice). The order matters: the
   * mediator must exist before the draft manager and the playback controller wrap it, and loading
   * the source comes last.
   */
  private void initPlayer() {
    EditHandler editHandler = viewModel.getEditHandler();
    // Nothing to do without a handler, or when the mediator already wraps this handler; a
    // different handler gets a new mediator.
    if (editHandler == null || audioManager2 != null && audioManager2.getEditor() == editHandler) {
      return;
    }

    // The old mediator's whole-video speed is read before it is replaced; it is 1 when there was
    // none.
    float wholeSpeed = audioManager2 == null ? 1f : audioManager2.getPlaybackSpeed();
    audioManager2 = new VideoEditMediator(getApplicationContext(), editHandler, new PlayerListener() {
      @Override
      public void onFrameRender() {

      }

      @Override
      public void onError() {

      }

      @Override
      public void onPlay() {
        LogFacade.d("onPlay");
      }

      @Override
      public void onPause() {
        LogFacade.d("onPause");
      }

      @Override
      public void onEnd() {
      }

      @Override
      public void onTimeUpdate(double currentTime, double duration) {
        LogFacade.d("onPlayTimeChange time=" + currentTime + "; totalTime=" + duration);
      }
    });

    // The draft manager, the music and effect helpers and the watermark all go through this one
    // mediator.
    editMediator = videoEditMediator = audioManager2;
    if (wholeSpeed != 1f) {
      // the new mediator keeps the whole video's speed, for the clips there and those added later
      audioManager2.adjustGlobalPlaySpeed(wholeSpeed, false);
    }
    // The draft manager works through the mediator and takes this activity as its handler; the
    // view model then receives the manager.
    draftManager = new EditProjectManager(audioManager2);
    draftManager.addHandler(this);
    viewModel.setVideoEditor(draftManager);

    // The PlaybackController needs the mediator, so it is built after it. The source load comes
    // last because onEditorReady uses both.
    initPlayerListener();
    loadEditorSource();
  }

  /**
   * 按预览区域调整文字编辑层的位置和大小
   */
  private void applyAdjustSize(EditHandler handler) {
    if (handler == null) {
      return;
    }
    // Copies the preview rect reported by the "adjust_size" plugin into the text layer's margins
    // and size, truncated to whole pixels (a left of 12.7 becomes 12). The typesets then get the
    // new size. Without the plugin, nothing changes.
    AdjustSizeService adjustSizeEditor = handler.getPlugin("adjust_size");
    if (adjustSizeEditor != null) {
      LayoutRect previewRect = adjustSizeEditor.getLayoutRect();
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textEditViewRl.getLayoutParams();
      lp.leftMargin = (int) previewRect.left;
      lp.topMargin = (int) previewRect.top;
      lp.width = (int) previewRect.width;
      lp.height = (int) previewRect.height;
      textEditViewRl.setLayoutParams(lp);
      if (typesetManager != null) {
        typesetManager.updatePreviewSize(MAX_VIDEO_COUNT, lp.width, lp.height);
      }
    }
  }

  public VideoEditMediator getPlaybackController() {
    return audioManager2;
  }

  private void addChunks(ArrayList<Chunk> chunks) {
    // A null or empty list changes nothing and triggers no build.
    if (chunks != null && chunks.size() != 0) {
      for (Chunk chunk : chunks) {
        timeline.addChunk(chunk);
      }

      // After adding, every chunk whose path starts with Constants.ZOOM_IN_PREFIX gets the zoom-in
      // screen action, and then the preview is rebuilt once.
      for (int i = 0; i < timeline.getChunkCount(); i++) {
        Chunk clip = timeline.getChunk(i);
        if (clip.getPath().startsWith(Constants.ZOOM_IN_PREFIX)) {
          clip.setScreenActionType(ChunkScreenActionType.ChunkScreenActionType_Zoom_In);
        }
      }
      buildAndPreview();
    }
  }

  /**
   * A clip's cell width: half the thumbnail size per second, and never less than one thumbnail.
   * With size 100, a 6 s chunk is 300 wide and a 1 s chunk is 100 rather than 50.
   */
  public int getCellWidth(double seconds) {
    return Math.max((int) ((float) seconds * thumbnailSize * 0.5), thumbnailSize);
  }

  private void initTimeline(ArrayList<Chunk> chunks) {
    // Chunk durations are read by index, so the timeline must already hold these chunks in the
    // same order. Each load sets one ratio and one width per chunk.
    chunkRatios.clear();
    chunkWidths.clear();
    for (int i = 0; i < chunks.size(); i++) {
      chunkRatios.add(0.5d);
      chunkWidths.add(getCellWidth(timeline.getChunkDuration(i)));
    }

    // One thumbnail set per chunk; the call for the last chunk turns strip scrolling on.
    for (int i = 0; i < chunks.size(); i++) {
      loadChunkThumbnails(true, i);
    }

    // The strip goes back to time 0 before the decoration tracks take the new total width.
    scrollTimelineTo(0d, true);
    updateTimelineWidth();
    // Canvas mode from the project preferences: 0 makes the timeline horizontal and any other
    // value vertical. updateCanvasRatio shows a badge for 0 or 4.
    MAX_VIDEO_COUNT = editData.preferences.kind;
    updateCanvasRatio();
    if (MAX_VIDEO_COUNT == 0) {
      timeline.setOrientation(Orientation.kVideo_Horizontal);
    } else {
      timeline.setOrientation(Orientation.kVideo_Vertical);
    }
    if (player != null) {
      player.seekTo(0.0);
    }
    updateDurationText();
    // isPreviewReady marks the strip as set up; the watermark button then follows the stored
    // switch.
    isPreviewReady = true;
    loadWaterMaskState();
    // The hidden menus and the AE VIP labels are enabled when isVip2 is false, that is, for a user
    // who is not VIP and whose project is not unlocked.
    setEditingEnabled(!isVip2());
  }

  /** The ids of the paid (VIP) typesets the project uses. */
  private List<String> getUsedMaterialIds() {
    List<String> ids = new ArrayList<>();
    if (typesetManager != null && typesetManager.beansByTag != null) {
      for (TypesetResolveBean bean : typesetManager.beansByTag.values()) {
        if (bean.getTypesetBean() != null && bean.getTypesetBean().isVip() != null && bean.getTypesetBean().isVip() == 1) {
          ids.add(String.valueOf(bean.getTypesetBean().getId()));
        }
      }
    }
    return ids;
  }

   public boolean isVip2() {
     AccountManager accountInfo2 = AccountManager.Companion.getInstance();
     boolean isVip = false;
     if(accountInfo2 != null) {
       isVip = accountInfo2.isVIP();
     }
     // A VIP account is enough. Otherwise, once a timeline exists, VipChecker decides from the
     // project id, the default clip ids, the paid typeset ids and the user id whether this project
     // is unlocked. Before a timeline exists, a non-VIP user gets false.
     if (!isVip) {
       if (timeline != null) {
         isVip = VipChecker.isUnlocked(this, getCurrentProjectId(), getDefaultChunkIds(), getUsedMaterialIds(), getLoginUserId());
       }

     }
     return isVip;

  }
  private void addAudioChunks(List<TrackClip> chunks) {
    for (TrackClip chunk : chunks) {
      // Voice-over clips become type "5" beans rebuilt from their ranges and restored with their
      // volume. Every other audio clip is added again as background music at its start time.
      if (chunk.getTrackType() != null && chunk.getTrackType() == TrackType.TrackType_Audio_Recoder) {
        TypesetResolveBean bean = new TypesetResolveBean();
        bean.setAssetId(chunk.getAssetId());
        bean.setPath(chunk.getPath());
        bean.setStartTime((float) chunk.getStartTime().getSecond());
        bean.setAudioDuartion((float) chunk.getSourceRange().getDuration().getSecond());
        float audioDuration = bean.getAudioDuartion();
        bean.setStartTailorDuartion((float) chunk.getClipRange().getStartTime().getSecond());
        // The end trim is the source length less the clip's start and length. For a 10 s recording
        // cut from 2 s for 5 s, the start trim is 2, the end trim 3 and the kept length 5.
        bean.setEndTailorDuartion((float) (audioDuration - (chunk.getClipRange().getStartTime().getSecond() + chunk.getClipRange().getDuration().getSecond())));
        bean.setKeepTime((float) chunk.getClipRange().getDuration().getSecond());
        bean.setType("5");
        bean.setTag(bean.getPath());
        audioManager.restoreRecord(bean, chunk.getVolume());
      } else {
        MusicBean musicBean = new MusicBean();
        musicBean.setId(chunk.getAssetId());
        musicBean.setPath(chunk.getPath());
        musicBean.setTitle(chunk.getTitle());
        if (chunk.getDuration() != null) {
          musicBean.setDuration(String.valueOf(chunk.getDuration().getSecond()));
        }
        musicBean.setResourceUrl(chunk.getPath());
        addBgMusic(musicBean, chunk.getAssetId(), 0, (float) chunk.getStartTime().getSecond());
      }
    }
  }

  /**
   * A draft's voice-over, song or sound effect back from its module (TypesetManager.toModulesBean): its file from its
   * start (timeRange), its start trim to its end (contentTimeRange), at its volume, on its lane and in the engine.
   */
  private void addAudioModule(ScriptJsonBean.ModulesBean module) {
    List<Number> time = module.getTimeRange();
    List<Number> content = module.getContentTimeRange();
    // Each list holds value and timescale pairs: elements 0 and 1 give a start in seconds, and 2
    // and 3 a length. A timeRange of [4000, 1000, 6000, 1000] starts the block at 4 s and keeps 6
    // s; contentTimeRange's second pair is the file's length.
    float start = time.get(0).floatValue() / time.get(1).floatValue();
    float end = content.get(2).floatValue() / content.get(3).floatValue();
    TypesetResolveBean bean = new TypesetResolveBean();
    if (module.getType() == MaterialType.AUDIO_RECORD.getValue()) {
      bean.setType("5");
      bean.setPath(module.getPath());
      bean.setTag(module.getPath());
      bean.setStartTime(speedHelper.toOriginalTime(start)); // the draft's start is as played
      bean.setTypesetDisplayDuartion(bean.getStartTime());
      bean.setKeepTime(time.get(2).floatValue() / time.get(3).floatValue());
      bean.setAudioDuartion(end);
      audioManager.restoreRecord(bean, module.getVolume());
    } else {
      MusicBean music = new MusicBean();
      // A module without an id gets 0.
      music.setId(TextUtils.isEmpty(module.getId()) ? 0 : Long.parseLong(module.getId()));
      music.setTitle(module.getName());
      music.setPath(module.getPath());
      music.setResourceUrl(module.getUrl());
      music.setDuration(String.valueOf(end));
      // Type MUSIC goes in as a song (0), and any other type here as a sound effect (1); addMusic
      // registers a bean under the song's tag.
      bgMusicController.addMusic(music, module.getType() == MaterialType.MUSIC.getValue() ? 0 : 1, start);
      typesetManager.volumes.put(music.getTag(), module.getVolume());
      // That bean is fetched back by the song's tag so the shared steps below work on it. For
      // example, an end trim of 5 s with a start trim of 2 s becomes 3 s below.
      bean = typesetManager.beansByTag.get(music.getTag());
    }
    bean.setStartTailorDuartion(content.get(0).floatValue() / content.get(1).floatValue());
    // addMusic's end trim is what runs past the video from the file's start: less the start trim, which is not played
    bean.setEndTailorDuartion(Math.max(0, bean.getEndTailorDuartion() - bean.getStartTailorDuartion()));
    // The file is registered with the mediator and the block added to the timeline only after the
    // trims are set, because addAudioTrack derives its clip range from them.
    bindAudioAsset(bean.getPath(), bean);
    addAudioTrack((String) bean.getTag(), bean.getAssetId(), bean);
    typesetManager.setVolume((String) bean.getTag(), module.getVolume());
  }

  /**
   * 读取编辑页拥有的模块
   */
  private void loadProject(AVProject bean, boolean isFinished) {
    if (bean == null) {
      return;
    }

    Orientation origentation;
    // An unknown orientation is treated as horizontal.
    if (bean.getOrientation() == Orientation.kVideo_Unknow) {
      origentation = Orientation.kVideo_Horizontal;
    } else {
      origentation = bean.getOrientation();
    }

    // restoring the project's own ratio is no change of it: its watermark stays on (and spans the export)
    boolean waterMark = audioManager2.hasWaterMark();
    if (origentation == Orientation.kVideo_Horizontal) {
      applyOrientation(0);
    } else {
      applyOrientation(4);
    }
    if (waterMark) {
      audioManager2.showWatermark();
    }
    // The saved speed points go in first, so the times mapped through gestureHelper below use
    // them.
    gestureHelper.initPoints(new ArrayList<>(bean.getSpeedPoints()));
    // Each timeline chunk takes the settings of the saved chunk with the same id; reversed chunks
    // are also flagged in the engine by asset id.
    for (Chunk newChunk : timeline.getChunks()) {
      for (Chunk existChunk : bean.getChunks()) {
        if (newChunk.getId() == existChunk.getId()) {
          newChunk.copyFrom(existChunk);
        }
      }
      if (newChunk.isReversed()) {
        audioManager2.setReversed(newChunk.getAssetId(), true);
      }
      if (!isFinished) {
        // a template's slot is all of its clip there is: its handles cut within it, it cannot grow past it
        newChunk.setOrigonTimeRange(newChunk.getTimeRange());
      }
      // The clip's trims are what its source range holds before and after its cut; its cell's
      // base width is then its source's, as before the close, and no less than the shown floor
      // plus its trims (which getChunkWidth takes off), as applyZoom keeps it.
      CMTimeRange source = newChunk.getSourceRange();
      // With a source of 0–10 s cut to 2–7 s, startMs is 2000 and endMs is 3000, so a Tailor of 2
      // s and 3 s is kept for the chunk.
      long startMs = newChunk.getTimeRange().getStartTime().getMs() - source.getStartTime().getMs();
      long endMs = source.getEndTime().getMs() - newChunk.getTimeRange().getEndTime().getMs();
      if (startMs > 0 || endMs > 0) {
        Tailor tailor = new Tailor();
        tailor.setChunkId(newChunk.getChunkId());
        tailor.setStartTailorDuration(startMs / 1000f);
        tailor.setEndTailorDuration(endMs / 1000f);
        tailors.add(tailor);
        int index = timeline.getChunkIndex(newChunk.getChunkId());
        chunkWidths.set(index, Math.max(getCellWidth(source.getDuration().getSecond()), MIN_CHUNK_WIDTH + chunkEditor.getTailorPixels(index)));
      }
    }

    // The project's global filter id, name and strength are copied into the engine's project info.
    timeline.getProjectInfo().globalFilterId = bean.globalFilterId;
    timeline.getProjectInfo().globalFilterName = bean.globalFilterName;
    timeline.getProjectInfo().gloatFilterStrength = bean.gloatFilterStrength;

    for (Chunk newChunk : timeline.getChunks()) {
      applyChunkToning(newChunk);
    }

    rootAdapter.notifyDataSetChanged();

    if (CollectionUtils.isNotEmpty(bean.getAudioChunks())) {
      addAudioChunks((List) bean.getAudioChunks());
    }

    // the draft's speed points first: its texts' and stickers' saved (played) times are read through them
    if (isFinished && editProject != null && editProject.getEditData() != null) {
      restoreDraftEdits(editProject.getEditData());
    }
    // Modules are restored by material type; unknown types are skipped.
    if (bean.getModulesBeans() != null) {
      for (ScriptJsonBean.ModulesBean modulesBean : bean.getModulesBeans()) {
        switch (MaterialTypeUtils.fromValue(modulesBean.getType())) {
          case DECORATE:
            LayoutInfo layoutInfoDec = toLayoutInfo(modulesBean);
            String urlDec = MaterialHelper.INSTANCE.getResourcePath(modulesBean.getUrl(), MaterialType.DECORATE);

            TypesetResolveBean model = typesetManager.addTypeset(urlDec, layoutInfoDec, null, "装饰", true, false, true);
            CMTimeRange timeRange = null;
            // Elements 0–1 build the start CMTime and 2–3 the second one, each a number (Gson reads
            // them as Doubles). Fewer than four elements leave the range null and skip the time
            // update.
            if (modulesBean.getTimeRange() != null && modulesBean.getTimeRange().size() >= 4) {
              timeRange = new CMTimeRange(new CMTime(((Number) modulesBean.getTimeRange().get(0)).longValue(), ((Number) modulesBean.getTimeRange().get(1)).longValue()),
                  new CMTime(((Number) modulesBean.getTimeRange().get(2)).longValue(), ((Number) modulesBean.getTimeRange().get(3)).longValue()));
            }
            if (model != null) {
              model.setAssetId(modulesBean.getAssetId());
              if (timeRange != null) {
                // The saved start is mapped through gestureHelper.toTimelineTime and becomes both
                // the start and the display time; the decoration is then refreshed and selected.
                float start = gestureHelper.toTimelineTime((float) timeRange.getStartTime().getSecond());
                model.setStartTime(start);
                model.setTypesetDisplayDuartion(start);
                typesetManager.updateTypeset((String) model.getTag());
                typesetManager.selectTypeset((String) model.getTag(), true);
              }
            }
            break;
          case TEXT:
            LayoutInfo layoutInfoText = toLayoutInfo(modulesBean);
            String urlText = MaterialHelper.INSTANCE.getResourcePath(modulesBean.getUrl(), MaterialType.TEXT);
            typesetManager.addTypeset(urlText, layoutInfoText, modulesBean, "text_1", false, false, true);
            break;
          case STICKER:
            LayoutInfo layoutInfo = toLayoutInfo(modulesBean);
            // Local stickers load from their own resource URL, downloaded ones from the sticker
            // path for their URL.
            String path = layoutInfo.isLocal() ? layoutInfo.getResourceUrl() : MaterialHelper.INSTANCE.getStickerPath(modulesBean.getUrl(), MaterialType.STICKER);
            typesetManager.addTypeset(path, layoutInfo, modulesBean, "sticker_1", false, true, true);
            break;
          case AE_EFFECT:
            aeEffectController.addEffectFromScript(modulesBean);
            break;
          case AUDIO_RECORD:
          case MUSIC:
          case SOUND_EFFECT:
            addAudioModule(modulesBean);
            break;
          default:
            break;
        }
      }
    }
    if (bean.getMusicModel() != null) {
      // the template's song goes in as a picked one does, over the whole video
      MusicBean music = new MusicBean();
      music.setTitle(bean.getMusicModel().getTitle());
      music.setResourceUrl(bean.getMusicModel().getUrl());
      music.setPath(com.kwai.bigshot.utils.PathUtil.INSTANCE.getMaterialFilePath(music.getResourceUrl(), MaterialType.MUSIC));
      // The song's length is set to the whole video's duration, and the song starts at 0.
      music.setDuration(String.valueOf(getTotalDuration()));
      applyMusic(music, 0, 0f);
    }
    // Leaves every typeset unselected, with the cover shown.
    resetCover();
  }

  /** A draft's clip volumes and speeds, kept in its saved edit data, back in the engine's project and the volume and speed panels'. */
  private void restoreDraftEdits(Project saved) {
    for (com.kwai.editor_module.proto.ClipInfo track : saved.tracks) {
      // Each saved track's volume goes to the engine by its timestamp, which is matched against
      // chunk asset ids.
      audioManager2.setVideoVolume(track.timestamp, (float) track.opacity, true);
      for (Chunk chunk : timeline.getChunks()) {
        if (chunk.getAssetId() == track.timestamp) {
          chunk.setAudioVolumeProportion((float) track.opacity);
          typesetManager.volumes.put(chunk.getChunkId(), (float) track.opacity);
        }
      }
    }
    // uniform stays true only while every part has the first part's speed. Speeds 2, 2, 2 give one
    // global speed of 2, while speeds 1 and 2 are applied part by part. A part of speed 2 puts a
    // point holding 0.5 into the panel.
    boolean uniform = true;
    ArrayList<com.drarotro.VNICore.Model.SpeedModel> points = new ArrayList<>();
    for (com.kwai.editor_module.proto.Vector3 part : saved.effects) {
      uniform &= part.z == saved.effects[0].z;
      // the panel's point at the part's start (x), which holds the reciprocal of its speed (z)
      points.add(new com.drarotro.VNICore.Model.SpeedModel(new CMTime(part.x), (float) (1 / part.z)));
    }
    gestureHelper.initPoints(points);
    if (saved.effects.length > 0 && uniform) {
      audioManager2.adjustGlobalPlaySpeed((float) saved.effects[0].z, true);
    } else if (saved.effects.length > 0) {
      audioManager2.adjustPartPlaySpeed(java.util.Arrays.asList(saved.effects), true);
    }
  }

  private void applyChunkToning(Chunk clip) {
    // Each call resets the global "0" entry, then stores the clip's six palette values, converted
    // by ToningItemBean.covertValue, under the clip's key.
    toningItems.put("0", new ToningItemBean());
    ToningItemBean itemBean = new ToningItemBean();
    itemBean.setLightValue(ToningItemBean.covertValue(PaletteType.PaletteType_Brightness, clip.getBrightness()));
    itemBean.setHighlightValue(ToningItemBean.covertValue(PaletteType.PaletteType_HighLight, clip.getHighlight()));
    itemBean.setShadowValue(ToningItemBean.covertValue(PaletteType.PaletteType_Shadow, clip.getShadow()));
    itemBean.setSaturationValue(ToningItemBean.covertValue(PaletteType.PaletteType_Saturation, clip.getSaturation()));
    itemBean.setContrastValue(ToningItemBean.covertValue(PaletteType.PaletteType_Contrast, clip.getContrast()));
    itemBean.setColorTemperatureValue(ToningItemBean.covertValue(PaletteType.PaletteType_ColorTemperature, clip.getColorTemperature()));
    toningItems.put(clip.getKey(), itemBean);
    clipAdapter.refresh();

    // The clip's filter params go both to typesetManager's chunkParams, which saveProjectData
    // stores, and to the engine.
    typesetManager.chunkParams.put(clip.getKey(), clip.getFilterParams());
    timeline.setChunkParam(clip.getKey(), clip.getFilterParams());
  }

  private LayoutInfo toLayoutInfo(ScriptJsonBean.ModulesBean modulesBean) {
    LayoutInfo layoutInfo = new LayoutInfo();
    // The id is the hash of the module id's text, so equal module ids give equal LayoutInfo ids.
    layoutInfo.setId(AccountUtils.toText(modulesBean.getId()).hashCode());
    layoutInfo.setName(modulesBean.getName());
    layoutInfo.setResourceUrl(modulesBean.getUrl());
    layoutInfo.setCoverUrl(modulesBean.getCover());
    layoutInfo.setLocal(modulesBean.isLocalResource());
    layoutInfo.setType(modulesBean.getType());
    return layoutInfo;
  }

  private void loadWaterMaskState() {
    autoPlayEnabled = (Boolean) SpUtils.get(this, "waterMaskOpened", true);
    menusManager.updateWatermaskButton();
  }

  private void initPlayerListener() {
    // The controller plays through the mediator; its callbacks post view work with runOnUiThread.
    player = new PlaybackController(audioManager2, new PlaybackController.PlaybackListener() {
      @Override
      public void onStart() {

      }

      @Override
      public void onStop() {
        // On stop, the timer that moves the strip is cancelled and the play button returns to its
        // first frame.
        if (timer != null) {
          timer.cancel();
        }
        runOnUiThread(() -> resetPlayProgress());
      }

      private void resetPlayProgress() {
        imgPlay.setProgress(0.0F);
      }

      @Override
      public void onEnd() {
        // mode 8: audio recording, mode 17: AE effect selection
        if (mode == 8) {
          runOnUiThread(() -> stopRecord());
        }

        if (mode == 17 && aeEffectActive) {
          runOnUiThread(() -> resetAeEffect());
        }

        // Recording with the record button not idle, or an AE effect being applied, counts as
        // playback still wanted, and the player is left where it ended.
        boolean playRequested = false;
        if (mode == 8 && menusManager.btnRecord.getStatus() != 0) {
          playRequested = true;
        } else if (mode == 17 && aeEffectActive) {
          playRequested = true;
        }
        if (!playRequested) {
          if (timer != null) {
            timer.cancel();
          }
          // Otherwise, unless in export mode, the player rewinds to 0 after 10 ms and the strip
          // and cover scroll back, provided the player is ready.
          if (!isExportMode) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (player != null && player.isReady()) {
                  player.seekTo(0.0);
                  thumbnailListview.scrollToPosition(0);
                  layoutCover.scrollTo(0, 0);
                  refreshPlayPosition();
                }
              }
            }, 10L);
          }
        }
      }

      private void stopRecord() {
        audioManager.stopRecording();
      }

      private void resetAeEffect() {
        aeEffectController.reset();
      }

      @Override
      public void onProgress(double c, double d) {

      }

      @Override
      public void onPause() {

      }
    });

    // init is called last, once the listener is attached.
    player.init();
  }

  private void saveProjectData() {
    try {
      // Trims, typesets and toning are serialized into the timeline, then the extra state with the
      // speed points and chunk params. The draft manager then stores the project and the error
      // project id is kept. Any exception is printed and the remaining steps are skipped.
      timeline.setTailorJson(JsonUtils2.toJson(tailors));
      timeline.setTypesetJson(JsonUtils2.toJson(typesetManager.beansByTag));
      timeline.setToningJson(JsonUtils2.toJson(toningItems));

      ensureEditState();
      editState.setVersion("153");
      editState.setSpeedPoints(gestureHelper.speedPoints);
      editState.setChunkParams(typesetManager.chunkParams);

      timeline.setExtraJson(JsonUtils2.toJson(editState));
      draftManager.saveProject();
      saveErrorProjectId();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setEditingEnabled(boolean enable) {
    // Shows or hides MenusManager's hidden menu and switches the AE effects' VIP labels;
    // initTimeline and refreshUnlockState pass !isVip2().
    menusManager.setHiddenMenuVisible(enable);
    if (aeEffectController != null) {
      aeEffectController.setVipLabelEnabled(enable);
    }
  }

    private void initViews() {
        aeEffectController.setupRecyclerView(recycleviewAEEffect);
        // Filters the more list by the checked type tab: the typeset tab keeps type "0", text "2",
        // sticker "6", audio "5" and special "7". The "all" tab shows typesetManager's list
        // itself, and filterTypesetList applies the same filter later.
        layoutTypesetMoreType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<TypesetResolveBean> typesetResolveBean = new ArrayList<>();
                switch (checkedId) {
                    case R.id.txt_typeset_more_type_all:
                        typesetResolveBean = typesetManager.beanList;
                        break;
                    case R.id.txt_typeset_more_type_typeset:
                        for (TypesetResolveBean resolveBean : typesetManager.beanList) {
                            if (TextUtils.equals("0", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_text:
                        for (TypesetResolveBean resolveBean : typesetManager.beanList) {
                            if (TextUtils.equals("2", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_sticker:
                        for (TypesetResolveBean resolveBean : typesetManager.beanList) {
                            if (TextUtils.equals("6", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_audio:
                        for (TypesetResolveBean resolveBean : typesetManager.beanList) {
                            if (TextUtils.equals("5", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_special:
                        for (TypesetResolveBean resolveBean : typesetManager.beanList) {
                            if (TextUtils.equals("7", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                }
                typesetAdapter.setItems(typesetResolveBean);
                showCover();
            }
        });

        clipCallback = new AdjustSpeedListener(this);
        // The ruler gets its item listener only after a touch, so scrolls made in code do not
        // count as speed picks; the speed cover removes the listener before calling scrollToIndex.
        rulerView.setOnTouchChangedListener(new RulerView.OnTouchChangedListener() {
            @Override
            public void onTouchChanged() {
                rulerView.setOnItemChangedListener(clipCallback);
            }
        });

        thumbnailLayoutManager = layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailListview.setFocusableInTouchMode(false);
        thumbnailListview.setLayoutManager(layoutManager);
        // Item view caching and the pool for view type 0 are turned off, so cells are bound again
        // rather than reused.
        thumbnailListview.setItemViewCacheSize(0);
        if (null != thumbnailListview.getRecycledViewPool()) {
            thumbnailListview.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
        // The strip draws the dragged clip in the hover views and the overlay.
        thumbnailListview.setDragViews(layoutHover, hoverImage, layoutOverlay);
        thumbnailListview.setActivity(this);
        rootAdapter = new EditorRootAdapter(thumbnailListview, this);
        thumbnailListview.setAdapter(rootAdapter);
        chuck.setActivity(this);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(this));
        itemTouchHelper.attachToRecyclerView(thumbnailListview);
        // Scrolling stays off until loadChunkThumbnails has handled the last chunk.
        layoutManager.setScrollEnabled(false);
        btnLeft.setCallBack(new EditorTailorCallback(this, 0));
        btnRight.setCallBack(new EditorTailorCallback(this, 1));
        rootAdapter.setListener(new ChunkSelectionListener(this));

        actionCallback = new EditorDragListener(this);
        // After a drag changes the selection, the typesets are refreshed and synced.
        actionCallback.setSelectionListener(new EditorDragListener.SelectionChangeListener() {
            @Override
            public void onSelectionChanged(boolean isRebuildVideo) {
                typesetManager.refreshAll();
                typesetManager.syncTypesetView();
                // in color adjust mode, follow the clip under the playhead while playing
                if (mode == 7 && adjustColorFragment != null && player != null && player.isPlaying()) {
                    if (adjustColorFragment.selectedChunk != currentClipIndex) {
                        adjustColorFragment.selectChunk(currentClipIndex, true);
                        adjustColorFragment.updateSeekbarFor(false, currentClipIndex);
                    }
                }
            }
        });
        thumbnailListview.setCallBack(actionCallback);
        chuck.setCallBack(new EditorZoomListener(this));

        adjustSpeedCoverLayout.setCallBack(new AdjustSpeedCoverView.OnSpeedPointSelectedListener() {
            @Override
            public void onSpeedPointSelected(int scrollOffset, EffectSpeedPoint effectSpeedPoint) {
                if (gestureHelper.scrollOffset == scrollOffset) {
                    return;
                }
                gestureHelper.scrollOffset = scrollOffset;
                // The listener is removed before the ruler scrolls to the point's index, and a
                // repeat of the same offset is ignored.
                rulerView.setOnItemChangedListener(null);
                rulerView.scrollToIndex(effectSpeedPoint.getIndex(), true);
            }
        });

        CMTime duration = new CMTime(0.8);
        CMTime zoomTime = new CMTime(0.8);
        CMTime zeroTime = CMTime.zeroTime();
        // One listener per transition option view; the option number is its index.
        for (int i = 0; i < menusManager.transitionOptionViews.length; i++) {
            final int optionIndex = i;
            menusManager.transitionOptionViews[optionIndex].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pressed chunk's transition entry records the option.
                    for (Transition transition : transitionList) {
                        if (transition.getChunkId().equals(chunkId)) {
                            transition.setMode(optionIndex);
                            break;
                        }
                    }
                    pendingEditMode = optionIndex;
                    menusManager.selectTransitionOption(optionIndex);
                    TransitionStyle style = TransitionStyle.VNITransitionTypeNone;
                    double seconds = 0;

                    // Option index 0 clears the transition with zero length. Indexes 1–3 use
                    // duration and 4–7 use zoomTime, both 0.8 s. Any other index leaves style as
                    // None and seconds as 0 without calling timeline.setTransition.
                    switch (optionIndex) {
                        case 0:
                            style = TransitionStyle.VNITransitionTypeNone;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zeroTime);
                            seconds = zeroTime.getSecond();
                            break;
                        case 1:
                            style = TransitionStyle.VNITransitionTypeCrossDissolve;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            seconds = duration.getSecond();
                            break;
                        case 2:
                            style = TransitionStyle.VNITransitionTypeBlackFade;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            seconds = duration.getSecond();
                            break;
                        case 3:
                            style = TransitionStyle.VNITransitionTypeWhiteFade;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            seconds = duration.getSecond();
                            break;
                        case 4:
                            style = TransitionStyle.VNITransitionTypeSmoothZoomIn;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            seconds = zoomTime.getSecond();
                            break;
                        case 5:
                            style = TransitionStyle.VNITransitionTypeSmoothZoomOut;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            seconds = zoomTime.getSecond();
                            break;
                        case 6:
                            style = TransitionStyle.VNITransitionTypeSmoothRotateLeft;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            seconds = zoomTime.getSecond();
                            break;
                        case 7:
                            style = TransitionStyle.VNITransitionTypeSmoothRotateRight;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            seconds = zoomTime.getSecond();
                            break;
                    }

                    int transitionType = TransitionStyle.convertTransitionStyleToEditSDKTransitionType(style);
                    // the transition belongs to the clip before the selected chunk
                    int clipIndex = timeline.getChunkIndex(chunkId) - 1;
                    // The mediator's clip index is one less than the chunk's, so choosing a
                    // transition on the third chunk (index 2) sets it on clip 1. Then video is
                    // rebuilt, markers reloaded, the playhead kept, typesets refreshed and audio
                    // rebuilt, in that order.
                    audioManager2.setTransition(clipIndex, transitionType, seconds);
                    buildVideoOnly();
                    loadTransitions();
                    seekTo((double) getCurrentTime(), false);
                    typesetManager.refreshTypesetAt("", false, false);
                    buildAudioOnly();

                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (canScroll && hasFocus) {
            canScroll = false;
        }
    }

    public void refreshChunkDuration() {
        // Kept length of the selected clip: its duration less its trims, given to the adapter for
        // that position. A 10 s chunk with trims of 1.5 s and 2 s shows 6.5 s.
        double duration = timeline.getChunkDuration(selectedIndex);
        float start = 0;
        float end = 0;
        for (Tailor bean : tailors) {
            if (TextUtils.equals(timeline.getChunk(selectedIndex).getChunkId(), bean.getChunkId())) {
                start = bean.getStartTailorDuration();
                end = bean.getEndTailorDuration();
                break;
            }
        }
        float total = (float) (duration - start - end);
        rootAdapter.setVolume(selectedIndex, total);
    }

    private void initData() {
        // Fresh maps and lists are made each time the screen is created.
        chunkMap = new HashMap<>();
        chunkWidths = new ArrayList<>();
        floatParams = new HashMap<>();
        chunkRatios = new ArrayList<>();
        previewHelper = ThumbnailManager.getInstance();
        frameIndex = 0;
        // lastPosition is 10 dp in pixels.
        lastPosition = DensityUtils.dp2px(this, 10.0F);
        btnLeft.setDirection(0);
        btnRight.setDirection(1);
        // The trim handles stay hidden until a clip is selected.
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        topic = (TopicBean) getIntent().getSerializableExtra(EXTRA_TOPIC);
    }

    private void loadProjectAsync() {
        TaskRunner.execute(() -> loadMusicAndMenus());
    }

    private void loadMusicAndMenus() {
        // Runs on TaskRunner's thread, so the material centre query and the music list stay off
        // the UI thread; initMenus posts the menu rebuild back.
        musicList = MusicLoader.getInstance().queryLocalMusic();
        // the suit menu opens its panel only when the material centre holds a suit
        menusManager.setHasSuitMaterial(!MaterialCenterStore.INSTANCE.findByType(MaterialEntityType.SUIT.getValue()).isEmpty());
        initMenus();
    }

    /** Runs on the loading thread; the menu items are rebuilt on the UI thread once the music list is loaded. */
    private void initMenus() {
        runOnUiThread(() -> menusManager.vniEditorMenu.invalidateData());
    }

    private void onEditorLoaded(VideoEngine timeline) {
        // Decodes thumbnails for every chunk's source path and, in parallel on IO, loads a
        // template's or draft's AVProject into the mediator. When both finish, onLoadComplete runs
        // on the main thread. An error in either dismisses the loading dialog, logs it and shows a
        // toast.
        ArrayList<Chunk> clips = timeline.getChunks();
        List codeList = new ArrayList<>();
        for (Chunk before : clips) {
            codeList.add(before.getSourcePath());
        }
        Observable.zip(previewHelper.loadChunks(codeList),
                Observable.fromCallable(() -> prepareTemplateProject()).subscribeOn(RxSchedulers.ioScheduler()),
                (chunks, ready) -> {
                    return acceptReady((List) chunks, (Boolean) ready);
                }).observeOn(RxSchedulers.mainScheduler())
                .subscribe(result -> onLoadComplete(clips, result), new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        loadingDialog.dismiss();
                        ReportLogger.logWarn(logTag,
                                ((Throwable) throwable).getMessage());
                        ToastUtils.show(R.string.failed);
                        ((Throwable) throwable).printStackTrace();
                    }
                });

    }

    private Boolean prepareTemplateProject() throws Exception {
        // Only templates and drafts with a handed-over AVProject load anything; the result is true
        // in every case.
        if (from == From.TEMPLATE || from == From.DRAFT_BOX) {
            if (currentProject != null) {
                audioManager2.loadAvProject(currentProject);
            }
        }
        return true;
    }

    private static Boolean acceptReady(List result, Boolean ready) throws Exception {
        return true;
    }

    private void onLoadComplete(ArrayList<Chunk> clips, Object result) throws Exception {
        loadingDialog.dismiss();
        // initTimeline comes first because loadProject writes into chunkWidths by index, which
        // needs the entries initTimeline adds.
        initTimeline(clips);
        applyAdjustSize(viewModel.getEditHandler()); // the text layer over the laid-out preview, whatever the source
        // Template and draft content is restored only after the text layer has the preview's size.
        if (from == From.TEMPLATE || from == From.DRAFT_BOX) {
            if (currentProject != null) {
                loadProject(currentProject, from == From.DRAFT_BOX);
            }
        }
        // Shown (the cover hidden) once loaded, however often the project loads.
        for (View view : new View[] {imgPlay, adjustCanvasRatioRL, viewLine, imgPublish}) {
            ViewUtils.show(view);
        }
        ViewUtils.hide(previewCoverView);
    }

    private void onEditorReady(VideoEngine timeline) {
        // The engine and its project id are set before the mediator's clips are added, since
        // addChunks works on timeline.
        this.timeline = videoEngine = timeline;
        projectId = timeline.getProjectId();
        addChunks(audioManager2.getClips());
        // The managers that read the chunks are created after the chunks are added and before
        // onEditorLoaded, whose completion path uses typesetManager and chunkEditor.
        typesetManager = new TypesetManager(this);
        // The "more" list is filtered on every typeset sort, before its panel is first opened.
        typesetAdapter = new EditorTypesetListAdapter(this, typesetManager.beanList);
        typesetMoreListRlv.setAdapter(typesetAdapter);
        chunkEditor = new ChunkEditor(this, timeline.getScriptEffect());
        clipAdapter = new TypesetAdapter(this, this.timeline);
        onEditorLoaded(timeline);
        List<VideoTrackData> videoTrack = audioManager2.getVideoTracks();
        // A draft's loaded model is reused with the current tracks; otherwise a new model is made
        // under projectId.
        if (editProject == null) {
            editProject = new EditProject(projectId, videoTrack);
        } else {
            editProject.setVideoTrack(videoTrack);
        }
        draftManager.initialize(editProject);
        // The presenters are bound last, once the timeline, typesetManager and the draft model
        // exist.
        bindPanelPresenters();
    }

    private void loadEditorSource() {
        // Each source builds its VideoEngine on the IO scheduler and continues on the main thread
        // in onEditorReady. Picks and templates get a fresh project id. A pick or template without
        // tracks, or a draft without a path, loads nothing.
        if (from == From.PHOTO_PICK) {
            if (editData.tracks != null && editData.tracks.length > 0) {
                projectId = EditProject.Companion.createProjectId();
                Observable.<VideoEngine>create(emitter -> createEditorFromPath(projectId, emitter)).subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        }

        if (from == From.TEMPLATE) {
            if (editData.tracks != null && editData.tracks.length > 0) {
                projectId = EditProject.Companion.createProjectId();
                Observable.<VideoEngine>create(emitter -> createEditorFromTemplate(projectId, emitter)).subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        } else if (from == From.DRAFT_BOX) {
            if (draftPath != null) {
                Observable.<VideoEngine>create(emitter -> createEditorFromDraft(emitter)).subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        }
    }

    private void createEditorFromPath(String projectId, ObservableEmitter emitter) throws Exception {
        // A pick starts from an empty AVProject under the new id; the clips come from the mediator
        // in onEditorReady.
        VideoEngine timeline = new VideoEngine(this);
        timeline.setProject(new AVProject(getApplicationContext(), projectId, false));
        emitter.onNext(timeline);
        emitter.onComplete();
    }

    private void createEditorFromTemplate(String projectId, ObservableEmitter emitter) throws Exception {
        // A template's handed-over clips get their lookup configs resolved before the engine is
        // made.
        if (currentProject != null) {
            fillDraftProject(currentProject);
        }
        VideoEngine timeline = new VideoEngine(this);
        timeline.setProject(new AVProject(getApplicationContext(), projectId, false));
        emitter.onNext(timeline);
        emitter.onComplete();
    }

    private void createEditorFromDraft(ObservableEmitter emitter) throws Exception {
        if (currentProject != null) {
            fillDraftProject(currentProject);
        }
        // A draft's engine is opened from draftPath.
        emitter.onNext(new VideoEngine(getApplicationContext(), draftPath));
        emitter.onComplete();
    }

    // 草稿恢复时需要填充一些内容
    private void fillDraftProject(AVProject avProject) throws IOException {
        // Only a project that has chunks is walked.
        if (avProject != null && avProject.getChunks() != null && !avProject.getChunks().isEmpty()) {
            for (Chunk clip : avProject.getChunks()) {
                resolveLookupConfig(clip);
            }
        }
    }

    private void resolveLookupConfig(Chunk clip) throws IOException {
        // For a clip with a lookup id, the material's zip is unpacked once (skipped when the
        // folder exists), and its config.json becomes a LookupConfig pointing at that folder. IO
        // errors go to the caller and fail its emitter.
        if (clip != null && !TextUtils.isEmpty(clip.getLookupId())) {
            String zipPath = MaterialHelper.INSTANCE.getMaterialPath(clip.getLookupId(), MaterialType.LOOKUP);
            String outDir = MaterialHelper.INSTANCE.getExtractDir(zipPath);
            if (!FileUtils.exists(outDir)) {
                ZipUtils.unzip(new File(zipPath), new File(outDir));
            }
            String json = FileUtils.readText(outDir + File.separator + "config.json");
            LookupConfig lookupConfig = LookupConfig.Companion.fromJson(json);
            lookupConfig.setPath(outDir);
            clip.setLookupConfig(lookupConfig);
        }
    }

    /**
     * 更新各覆盖层宽度
     *
     * @return 所有分段的总宽度
     */
    public int updateCoverWidths() {
        // Each cover is screenHalfWidth wider than the clips: with a half width of 540 and 1200 px
        // of clips, the covers are 1740 px.
        int totalWidth = getTotalWidth();
        listviewDecorate.setWidth(screenHalfWidth + totalWidth);
        listviewDecorateBottom.setWidth(screenHalfWidth + totalWidth);
        listviewCover.setWidth(screenHalfWidth + totalWidth);
        adjustSpeedCoverLayout.setWidth(screenHalfWidth + totalWidth);
        layoutCover.setWidth(screenHalfWidth + totalWidth);
        return totalWidth;
    }

    /**
     * 刷新特效轨道宽度
     */
    public void refreshDecorateWidth() {
        // Works only in mode 18; there the decoration list, every lane bar and the active bar's
        // content take the new width.
        if (mode != 18)
            return;
        int totalWidth = getTotalWidth();
        ViewUtils.setWidth(recycleviewDecorate, screenHalfWidth + totalWidth);
        for (Map.Entry<String, BaseBarView> entry : typesetManager.viewsByTag.entrySet()) {
            BaseBarView barView = entry.getValue();
            barView.refreshCover();
        }
        if (typesetManager.activeBar != null) {
            ViewUtils.setWidth(typesetManager.activeBar.getContentView(), totalWidth + screenHalfWidth);
        }
    }

    /** Shows or hides (keeping its space) one of the decoration tracks. */
    public void setViewVisible(boolean visible, CoverView view) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setListVisible(boolean visible, CoverView view) {
        setViewVisible(visible, view);
    }

    /** The playhead's x on the decoration tracks: the track's scroll plus the half screen before its start. */
    public int getPlayheadX() {
        return layoutCover.getScrollX() + screenHalfWidth;
    }

    /**
     * 定位到最后一段并刷新宽度
     */
    public void scrollToLastChunk() {
        // The last cell is looked up now. 200 ms later, if its right edge lies left of
        // screenHalfWidth / 2, the strip scrolls back so the cell ends there; with a half width of
        // 540 and an edge at 100, it scrolls by -170. Either way, the expanded position resets,
        // the duration refreshes and both decoration tracks take the new width.
        View lastView = layoutManager.findViewByPosition(rootAdapter.getItemCount() - 1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastView != null && lastView.getRight() < screenHalfWidth / 2) {
                    thumbnailListview.scrollBy(lastView.getRight() - screenHalfWidth / 2, 0);
                    rootAdapter.setExpandedPosition(-1);
                    refreshChunkDuration();
                    listviewDecorate.setWidth(getTotalWidth() + screenHalfWidth);
                } else {
                    rootAdapter.setExpandedPosition(-1);
                    refreshChunkDuration();
                    listviewDecorate.setWidth(getTotalWidth() + screenHalfWidth);
                }
                listviewDecorateBottom.setWidth(getTotalWidth() + screenHalfWidth);
                Log.e("hahaha", listviewDecorate.getWidth() + "");
            }
        }, 200);
        // Thumbnails are rebuilt 400 ms after the call, after the width update above.
        refreshThumbnailsDelayed(400);
    }

    /**
     * 生成分段缩略图数据
     *
     * @param scrollToLast 是否需要定位到最后一项
     * @param pendingAction 分段索引
     */
    public void loadChunkThumbnails(boolean scrollToLast, int pendingAction) {
        // The number of slots comes from the chunk's base width.
        int durationInt = getThumbnailCount(pendingAction);
        String path = timeline.getChunk(pendingAction).getPath();

        timeline.getChunk(pendingAction).getChunkId();
        CMTimeRange oldRange = timeline.getChunk(pendingAction).getTimeRange();

        float duration = (float) oldRange.getDuration().getSecond();

        double startTime = oldRange.getStartTime().getSecond();

        for (int i = 0; i < durationInt; i++) {
            // Slot times are spread evenly from the chunk's start and rounded to tenths of a
            // second; the value stored is seconds × 1,000,000. For 4 slots over an 8 s chunk
            // starting at 2 s, the times are 2.0, 4.0 and 6.0, and the last slot takes the end,
            // 10.0.
            double tempDuration = i * 1.0f / durationInt * duration + startTime;

            long time = (long) (Math.round(tempDuration * 10) / 10.0 * 1000000.0D);

            // 最后一张取分段结束时间
            if (i != 0 && i == durationInt - 1) {
                time = (long) ((duration + startTime) * 1000000.0D);
            }

            VideoChunkBean videoChunkBean = new VideoChunkBean();
            videoChunkBean.setPath(path);
            videoChunkBean.setTimeMs(time);
            addChunkBean(timeline.getChunk(pendingAction).getChunkId(), videoChunkBean);
        }

        refreshChunkSpeeds();

        // The last chunk's call turns strip scrolling on.
        if (scrollToLast && pendingAction == timeline.getChunkCount() - 1) {
            layoutManager.setScrollEnabled(true);
        }
    }

    private void refreshThumbnailsDelayed(int delayMs) {
        // Posts resetChunkThumbnails to run delayMs later on the main thread.
        handler.postDelayed(this::resetChunkThumbnails, delayMs);
    }

    public void resetChunkThumbnails() {
        // Builds chunkIndexes afresh, with one entry per chunk.
        chunkIndexes = new ArrayList<>();

        for (int i = 0; i < timeline.getChunkCount(); i++) {
            String path = timeline.getChunk(i).getPath();
            String chunkId = timeline.getChunk(i).getChunkId();

            Bitmap bitmap = null;

            if (chunkMap.get(chunkId) != null) {
                if (chunkMap.get(chunkId).size() > 0) {
                    bitmap = chunkMap.get(chunkId).get(0).getBitmap();
                }
            }
            // Each entry is reduced to one bean at time 0 that keeps the first bitmap; a chunk
            // just made by a split or a copy gets its first entry here.
            chunkMap.remove(chunkId);
            VideoChunkBean videoChunkBean = new VideoChunkBean();
            videoChunkBean.setBitmap(bitmap);
            videoChunkBean.setTimeMs(0);
            videoChunkBean.setPath(path);
            addChunkBean(chunkId, videoChunkBean);
            chunkIndexes.add(thumbnailSize);
        }
        // Speeds and volumes reach the adapter in chunk order, one value per chunk.
        List<Float> speeds = new ArrayList<>();
        List<Float> volumes = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            speeds.add(getChunkSpeed(i));
            volumes.add(timeline.getChunk(i).getVolume());
        }
        rootAdapter.setVolumes(volumes);
        rootAdapter.setSpeeds(speeds);
    }

    public synchronized void refreshChunkSpeeds() {
        // The adapter update and the marker rebuild are posted to the UI thread, so this can be
        // called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Float> speeds = new ArrayList<>();
                // The strip has one item per entry in the volume list.
                List<Float> volumes = new ArrayList<>();
                for (int i = 0; i < timeline.getChunkCount(); i++) {
                    speeds.add(getChunkSpeed(i));
                    volumes.add(timeline.getChunk(i).getVolume());
                }
                rootAdapter.setVolumes(volumes);
                rootAdapter.setSpeeds(speeds);
                loadTransitions();
            }
        });
    }

    private synchronized void addChunkBean(String chunkId, VideoChunkBean videoChunkBean) {
        // Appends to the chunk's list, creating the list on first use.
        List<VideoChunkBean> value = null;
        if (chunkMap.containsKey(chunkId)) {
            value = chunkMap.get(chunkId);
        }
        if (value == null) {
            value = new ArrayList<>();
        }
        value.add(videoChunkBean);
        chunkMap.put(chunkId, value);
    }

    /**
     * 更新裁剪按钮
     */
    public void updateTailorButtons(int positionOfList) {
        if (selectedIndex == -1)
            return;

        // Only clip editing (mode 1), mode 2 and mode 12 show the handles; a cell that is not laid
        // out hides them and the duration label.
        if (mode == 1 || mode == 2 || mode == 12) {

            if (layoutManager.findViewByPosition(positionOfList) == null) {
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
                txtChunkDuration.setVisibility(View.GONE);

                return;
            }

            int chunkLeft = 0;
            for (int i = 0; i < positionOfList; i++) {
                chunkLeft += getChunkWidth(i);
            }

            // 根据视图实际位置: the strip starts screenHalfWidth in and has scrolled as far as layoutCover
            int startX = chunkLeft + screenHalfWidth - layoutCover.getScrollX();

            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);

            int leftX, rightX, scrollWidth;
            // Each handle sits half of lastPosition inside its edge. With screenHalfWidth 540, an
            // earlier width of 300 and the cover scrolled 400, the cell starts at x 440. The left
            // handle's margin is 440, less its width, plus 5; the right handle's is 440 plus the
            // cell width, less 5.
            leftX = lastPosition / 2;
            rightX = lastPosition / 2;
            scrollWidth = getChunkWidth(positionOfList);

            ViewUtils.setMarginLeft(btnLeft, startX - btnLeft.getWidth() + leftX);
            ViewUtils.setMarginLeft(btnRight, startX + scrollWidth - rightX);

            showChunkDuration();

            // Mode 12 positions the handles but keeps them hidden.
            if (mode == 12) {
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 根据索引求出实际宽度
     */
    public int getChunkWidth(int currentIndex) {
        // An index past the list gives 0.
        if (currentIndex >= chunkWidths.size())
            return 0;

        int wLeft = 0, wRight = 0;
        for (Tailor tailor : tailors) {
            if (TextUtils.equals(timeline.getChunk(currentIndex).getChunkId(), tailor.getChunkId())) {
                float startTimeOfSelectedTime = tailor.getStartTailorDuration();
                float endTimeOfSelectedTime = tailor.getEndTailorDuration();
                wLeft = getTailorWidth(startTimeOfSelectedTime, currentIndex);

                wRight = getTailorWidth(endTimeOfSelectedTime, currentIndex);
                break;
            }
        }

        // Trims are converted by getTailorWidth and taken off the base width, with a floor of one
        // thumbnail. With a 100 px thumbnail, ratio 0.5 and base 500, trims of 2 s and 1 s take
        // 100 and 50 px, leaving 350.
        return Math.max(chunkWidths.get(currentIndex) - wLeft - wRight, thumbnailSize);
    }

    /**
     * 修改分段速度
     */
    public void applyChunkSpeed(float speed, int pendingAction) {
        // isExportMode, set here, keeps the player at the end of playback until seekToChunk clears
        // it.
        speedController.updatePointSpeed(pendingAction, speed);
        isExportMode = true;
    }

    /**
     * 获取各段时长
     */
    public List<Float> getChunkTimes() {
        List<Float> accu = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            accu.add(getChunkTime(i));
        }
        return accu;
    }

    /**
     * 某段在时间轴上的时长（秒，计入变速）
     */
    public float getChunkTime(int index) {
        return (float) timeline.getChunkDuration(index);
    }

    public float getClipDuration(int index) {
        return getChunkTime(index);
    }

    public float getTotalDuration() {
        return (float) timeline.getDuration();
    }

    /**
     * 根据时间返回绝对宽度: the inverse of getTimeAtWidth. A time past the end gives the total width.
     */
    public float getWidthAtTime(float time) {
        float width = 0;
        float elapsed = 0;
        for (int j = 0; j < timeline.getChunkCount(); j++) {
            float chunkTime = getChunkTime(j);
            int chunkWidth = getChunkWidth(j);
            if (elapsed + chunkTime >= time) {
                // Walks the chunks until the time falls inside one and interpolates there. With
                // chunks of 4 s/400 px and 6 s/300 px, 7 s is 400 + 3/6 × 300 = 550 px. A
                // zero-length chunk at that point gives the width before it.
                return chunkTime <= 0 ? width : width + (time - elapsed) / chunkTime * chunkWidth;
            }
            elapsed += chunkTime;
            width += chunkWidth;
        }
        return width;
    }

    /**
     * The decoration tracks under the thumbnails span the whole timeline plus half a screen.
     */
    private void updateTimelineWidth() {
        listviewDecorate.setWidth(getTotalWidth() + screenHalfWidth);
        listviewDecorateBottom.setWidth(getTotalWidth() + screenHalfWidth);
    }

    /**
     * 实时获取速度（为了显示）
     */
    public float getChunkSpeed(int currentClipIndex) {
        return clipAdapter.getSpeed(currentClipIndex);
    }

    /**
     * 获取总宽度
     */
    /** In drag mode every clip shrinks to one thumbnail so the whole timeline fits. */
    public void refreshChunkWidths() {
        chunkMinWidths = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            chunkMinWidths.add(thumbnailSize);
        }
        rootAdapter.notifyDataSetChanged();
    }

    /** The timeline's start padding. */
    public int getLeftPadding() {
        return trackStartIndex;
    }

    /** The trim buttons follow the selected clip. */
    public void updateChunkPosition(int index) {
        updateTailorButtons(index);
    }

    /** After the clip widths changed back, the thumbnails are laid out again and the playhead returns to time. */
    public void applyChunkRatio(float time, int offset) {
        refreshTimeline();
        updateCursor(time, offset);
    }

    /** Scrolls the thumbnails to offset px from the timeline's start. */
    public void setScrollOffset(float offset, boolean animate) {
        int dx = (int) offset - thumbnailListview.computeHorizontalScrollOffset();
        if (animate) {
            thumbnailListview.smoothScrollBy(dx, 0);
        } else {
            thumbnailListview.scrollBy(dx, 0);
        }
    }

    /** A selected clip shows its trim buttons. */
    public void setPreviewMode(boolean clipSelected) {
        btnLeft.setVisibility(clipSelected ? View.VISIBLE : View.INVISIBLE);
        btnRight.setVisibility(clipSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /** The speed tabs follow the edit mode just set. */
    public void refreshEditState() {
        updateSpeedTabs();
    }

    public int getTotalWidth() {
        // Uses getChunkWidth, so trims and the one-thumbnail floor are included.
        int sum = 0;
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            sum += getChunkWidth(i);
        }
        return sum;
    }

    /**
     * 播放视频
     */
    public synchronized void playAt(float currentTime, boolean isDragging) {
        try {
            // Exceptions from the adapter are printed and playback is left as it was.
            clipAdapter.playAt(currentTime, isDragging);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据时间滚动缩略图列表
     */
    public void scrollToTime(double currentTime, boolean isAnimation) {
        float currentWidth = getWidthAtTime((float) currentTime);
        float widthNow = getWidthAtTime((float) this.currentTime);

        if (isAnimation)
            thumbnailListview.smoothScrollBy((int) (currentWidth - widthNow), 0);
        else
            thumbnailListview.scrollBy((int) (currentWidth - widthNow), 0);

        // 挂载转场
        int totalWidth = updateCoverWidths();
        ViewUtils.setWidth(layoutTransition, totalWidth + screenHalfWidth);
        loadTransitions();
    }

    /**
     * 根据时间获取视频段的位置
     */
    public int getPositionAt(double currentTime, int currentClipIndex) {
        return clipAdapter.getPositionAt(currentTime, currentClipIndex);
    }

    /**
     * 分段宽度所需的缩略图数量
     */
    public int getThumbnailCount(int index) {
        int widthOfList = chunkWidths.get(index);
        int count;
        count = widthOfList / thumbnailSize;

        if (chunkWidths.get(index) % thumbnailSize != 0)
            count += 1;

        return count;
    }

    /**
     * 根据裁剪比例获得实际宽度
     */
    public int getChunkRealWidth(int index) {
        int calculatedWidth = (int) (timeline.getChunkDuration(index) * thumbnailSize * chunkRatios.get(index));
        if (calculatedWidth < thumbnailSize)
            calculatedWidth = thumbnailSize;
        return calculatedWidth;
    }

    /**
     * 裁剪时长对应的宽度
     */
    public int getTailorWidth(float duration, int index) {
        return (int) (duration * thumbnailSize * chunkRatios.get(index));
    }

    public float getTailorStartTime() {
        return getElapsedTime(false);
    }

    /**
     * 根据变速换算得到的真实时长
     */
    public float getElapsedTime(boolean isEndTime) {
        View child = layoutManager.findViewByPosition(currentClipIndex);
        if (child == null)
            return 0;

        int leftCovered = child.getLeft();
        if (leftCovered > screenHalfWidth / 2)
            leftCovered = screenHalfWidth / 2;

        float startTime = Math.min(screenHalfWidth / 2 - leftCovered, child.getWidth());

        int width = 0;
        for (int j = 0; j < currentClipIndex; j++) { // 求选中片段前方的所有宽度
            width += getChunkWidth(j);
        }

        int absoluteWidth = width + (int) startTime;

        float originalTime;

        if (speedController.speedPoints.size() <= 0 || isEndTime) {
            originalTime = startTime * 1.0f / child.getWidth() * getChunkTime(currentClipIndex);
            float previousTime = 0;
            for (int j = 0; j < currentClipIndex; j++) {
                previousTime += getChunkTime(j);
            }

            originalTime += previousTime;
        } else {
            originalTime = speedController.getElapsedAt(absoluteWidth);
        }

        originalTime = Math.min(originalTime, getTotalDuration());
        return originalTime;
    }

    /**
     * 根据绝对宽度返回时间
     */
    public float getTimeAtWidth(float width) {
        int chunkIndex = 0;
        double timeRatio = 0;
        int count = 0;
        for (int j = 0; j < timeline.getChunkCount(); j++) { // 找到该宽度所在的片段
            int chunkWidth = getChunkWidth(j);
            count += chunkWidth;

            float candidateWidth = count;
            if (candidateWidth >= width) {
                float chunkWidthF = chunkWidth;
                timeRatio = (chunkWidthF - (candidateWidth - width)) * 1.0f / chunkWidthF;
                chunkIndex = j;
                break;
            }
        }
        float previousTime = 0;
        for (int j = 0; j < chunkIndex; j++) { // 求该片段前方的所有时长
            previousTime += getChunkTime(j);
        }

        return (float) (previousTime + getChunkTime(chunkIndex) * timeRatio);
    }

    public float getSelectedTime() {
        View child = layoutManager.findViewByPosition(currentClipIndex);
        int leftCovered = child.getLeft();
        if (leftCovered > screenHalfWidth / 2)
            leftCovered = screenHalfWidth / 2;

        float time = Math.min(screenHalfWidth / 2 - leftCovered, child.getWidth());
        float timeInClip = time * 1.0f / child.getWidth() * getChunkTime(currentClipIndex);
        float precedingTime = 0;
        for (int j = 0; j < currentClipIndex; j++) {
            precedingTime += getChunkTime(j);
        }

        return precedingTime + timeInClip;
    }

    public void updateCurrentTime(double currentTime, boolean isTrue) {
        this.currentTime = currentTime;

        double totalDuration = player.getDuration();

        double roundedCurTime = Math.ceil(currentTime * 10) / 10.0;
        double roundedDuration = Math.ceil(totalDuration * 10) / 10.0;

        String times = TimeFormatUtils.formatTime(roundedCurTime) + " / " + TimeFormatUtils.formatTime(roundedDuration);
        txtTimes.setText(times);

        if (player != null && !player.isPlaying() && isTrue) {
            player.seekTo(currentTime);
        }
    }

    public void updateTimeFromSpeedCover(boolean isTrue) {
        int[] location = new int[2];
        adjustSpeedCoverLayout.getLocationOnScreen(location);
        // A cover scrolled n px to the left reports a screen x of -n. Negating it gives the
        // scrolled distance that the speed panel's points map to a time.
        int x = -location[0];
        float curTime = gestureHelper.getElapsedAt(x);
        double totalDuration = player.getDuration();
        currentTime = curTime;
        double roundedCurTime = Math.ceil(currentTime * 10) / 10.0;
        double roundedDuration = Math.ceil(totalDuration * 10) / 10.0;

        String times = TimeFormatUtils.formatTime(roundedCurTime) + " / " + TimeFormatUtils.formatTime(roundedDuration);
        txtTimes.setText(times);

        if (player != null && !player.isPlaying() && isTrue) {
            player.seekTo(currentTime);
        }
    }

    /**
     * 设置当前段音量
     */
    public void refreshChunkVolume() {
        String chunkId = timeline.getChunk(editingChunkIndex).getChunkId();
        float volume;
        if (typesetManager.volumes.containsKey(chunkId)) {
            volume = typesetManager.volumes.get(chunkId);
        } else {
            volume = 1.0f;
        }
        menusManager.setMusicVolume(volume);
    }

    /**
     * 发布
     */
    public void publish() {
        stopRecord();

        if (!TextUtils.isEmpty(typesetManager.publishPath)) {
            showCover();
        }

        if (mode == 8) {
            pausePlayback();
        }

        checkDurationAndPublish();
    }

    private void checkDurationAndPublish() {
        // 普通分段的数量
        int cnt = 0;
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            ChunkType chunkType = timeline.getChunk(i).getChunkType();
            if (chunkType == null || chunkType == ChunkType.ChunkType_Default) {
                cnt++;
            }
        }

        if (cnt == 0) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSure() {
                }
            });
            dialog.show();
            dialog.updateContent(getString(R.string.text_pubilsh_title3), getString(R.string.text_publish_content3), getString(R.string.ok), "");
            return;
        }

        // 短于5s
        if (timeline.getDuration() < 5.0f) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSure() {

                }
            });
            dialog.show();
            dialog.updateContent("", getString(R.string.text_publish_content2)
                    , getString(R.string.text_publish_btn_cancle), "");
            return;
        }

        if (timeline.getDuration() > 300f) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            final int finalCnt = cnt;
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSure() {
                    startExport(finalCnt);
                }
            });
            dialog.show();
            dialog.updateContent(getString(R.string.text_pubilsh_title), getString(R.string.text_publish_content), getString(R.string.text_publish_btn)
                    , getString(R.string.text_publish_btn_cancle));
        } else {
            startExport(cnt);
        }
    }

    public void hideEditLayout(boolean isShow) {
        layoutEdit.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void showLookupEdit() {
        editorManager = viewModel.getEditHandler();
        if (editorManager == null) {
            return;
        }

        LookupEditFragment fragment = LookupEditFragment.FACTORY.newInstance(editorManager.getPlugin("lookup"), viewModel.getMThumbnailManager());
        getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, fragment, "lookup_edit").commitAllowingStateLoss();
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
        imgPublish.setVisibility(View.GONE);
        if (player != null) {
            player.pause();
        }
        setEditMode(6);
    }

    @Override
    public void onExit() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("lookup_edit");
        if (fragment == null) {
            return;
        }

        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        animateTab(false);
    }

    /** The colour panel reads the clips and their toning from this screen. */
    private void initTrackData() {
        if (adjustColorFragment != null) {
            adjustColorFragment.setEditorActivity(this);
        }
    }

    public void showAdjustColor() {
        initTrackData();
        setEditMode(7);
        showAdjustColorFragment();

        initToningItems();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustColorFragment.refreshGlobalMode();
            }
        }, 200);

    }

    // 显示/隐藏底部面板的动画
    private void animateTab(final boolean showHide) {
        if (typesetManager == null) {
            return;
        }

        int start = showHide ? DensityUtils.dp2px(this, 320.0f) : 0;
        int end = showHide ? 0 : DensityUtils.dp2px(this, 320.0f);

        imgPublish.setVisibility(showHide ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(typesetManager.publishPath)) {
            imgPublish.setVisibility(View.GONE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                layoutTab.setTranslationY(curValue);
            }
        });

        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!showHide)
                    layoutTab.setVisibility(View.GONE);
            }
        });

        animator.start();
    }

    private void showAdjustColorFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (adjustColorFragment.isAdded() || getSupportFragmentManager().findFragmentByTag("Tiaose") != null) {
            ft.remove(adjustColorFragment);
        }
        ft.add(R.id.layout_tab, adjustColorFragment, "Tiaose").commitAllowingStateLoss();
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }

    private void hideAdjustColorFragment() {
        getSupportFragmentManager().beginTransaction().remove(adjustColorFragment).commitAllowingStateLoss();
        animateTab(false);
    }

    // region 字幕模块

    public void showTextFragment(long typesetCount_) {
        if (textFragment == null) {
            textFragment = new TypesetTextFragment();
            textFragment.setEditorActivity(this);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, textFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(textFragment).commitAllowingStateLoss();

        }
        if (!dialogStack.contains(textFragment)) dialogStack.add(textFragment); // Back goes to the open panel
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }

    public void hideTextFragment() {
        getSupportFragmentManager().beginTransaction().hide(textFragment).commitAllowingStateLoss();
        dialogStack.remove(textFragment);
        animateTab(false); // 显示标题栏
        typesetManager.typesetShown = false;
    }

    // endregion

    // region 装饰模块

    public void showDecorationFragment(long chunkDuration_) {
        if (decorationFragment == null) {
            decorationFragment = new VideoDecorationFragment();
            decorationFragment.setEditorActivity(this);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, decorationFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(decorationFragment).commitAllowingStateLoss();
        }
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }

    public void hideDecorationPanel() {
        getSupportFragmentManager().beginTransaction().hide(decorationFragment).commitAllowingStateLoss();
        setPanelVisible(false);
        typesetManager.typesetEnabled = false;
    }

    public void hideTabPanel() {
        layoutTab.setVisibility(View.GONE);
        setPanelVisible(false);
        setEditMode(MODE_EDIT);
    }

    public void showTabPanel() {
        layoutTab.setVisibility(View.VISIBLE);
        setPanelVisible(true);
        setEditMode(MODE_TABSELECT);
    }

    /** The tab panel slides in over the timeline, or out again. */
    private void setPanelVisible(boolean visible) {
        animateTab(visible);
    }

    private void hideTextPanel() {
        hideTextFragment();
    }

    private void setStickerPanelVisible(boolean visible) {
        if (visible) {
            showStickerPanel();
        } else if (stickerFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(stickerFragment).commitAllowingStateLoss();
            dialogStack.remove(stickerFragment);
            setPanelVisible(false);
        }
    }

    private void setDecorateListExpanded(boolean expanded) {
        setTypesetMoreListVisible(expanded);
    }

    public void removeMusicFragment() {
        getSupportFragmentManager().beginTransaction().remove(musicFragment).commitAllowingStateLoss();
        setPanelVisible(false);
        setEditMode(MODE_EDIT);
        musicFragment = null;
    }

    public void showStickerPanel() {
        if (stickerFragment == null) {
            stickerFragment = new EditStickerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, stickerFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(stickerFragment).commitAllowingStateLoss();
        }
        if (!dialogStack.contains(stickerFragment)) dialogStack.add(stickerFragment); // Back goes to the open panel
        layoutTab.setVisibility(View.VISIBLE);
        setPanelVisible(true);
        setEditMode(16);
    }

	public String getLoginUserId() {
		return AccountManager.Companion.getInstance().getUserId();
	}

    public void checkStickerPermission(boolean isVip) {
        pendingNextType = ValidNextType.STICKER;
        if (isVip) {
			InterceptorChain.getInstance()
					.setCallback(this)
					.addInterceptor(new LoginInterceptor(this))
					.addInterceptor(new VipInterceptor(this, VipPageSource.USE_STICKER))
					.proceed();
        } else {
            continueNextAction();
        }
    }

    public void resetDecoration() {
        removeExportFragment();
        setEditMode(MODE_EDIT);
        saveProjectData();
    }

	public void showAeEffectPanel() {
        layoutSpecial.setVisibility(View.VISIBLE);
        aeEffectController.enterEffectMode();
	}

	public void hideAeEffectPanel() {
        aeEffectActive = false;
        layoutSpecial.setVisibility(View.GONE);
        clearTypesetSelection();
        aeEffectController.exitEffectMode();
	}

    public void addMusic() {
        EditHandler editHandler = viewModel.getEditHandler();
        if (editHandler == null) return;
        double segLen = timeline.getDuration();
        double leftTime = segLen - currentTime;
        if (leftTime < 0.6) {
            ToastUtils.show(this, "片尾无法添加音乐");
        } else {
            pauseTimeline();
            pausePlayback();
            setTrackLocked(false);
            ensureMusicFragment();

            musicFragment.setTimeRange(new CMTimeRange(new CMTime(currentTime), new CMTime(segLen - currentTime)));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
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
                    handler.postDelayed(() -> applyMusic(music, prevTag, volume), 200L);
                }
            });
        }
    }

    public void applyMusic(MusicBean music, int prevTag, float volume) {
        if (music != null && music.getPath() != null) {
            long aid = editMediator.generateRandomId();
            editMediator.addAudioTrack(aid, music.getPath(), volume, Double.parseDouble(music.getDuration()));
            addBgMusic(music, aid, prevTag, volume);
            typesetManager.showMenuForType(true, 0);
        }
    }

    private void addBgMusic(final MusicBean music, long aid, int prevTag, float volume) {
        if(music ==null){
            return;
        }
        if(TextUtils.isEmpty(music.getPath())){
            music.setPath(MaterialHelper.INSTANCE.getMaterialPath(music.getResourceUrl(), MaterialType.MUSIC));
        }
        if(TextUtils.isEmpty(music.getPath())){
            ReportLogger.logWarn(logTag, "addBgMusic failed, path is empty");
            return;
        }
        music.setType(prevTag == 0 ? 0 : 1);
        ensureEditState();
        bgMusicController.addMusic(music, music.getType(), speedHelper.toEditedTime((float) playbackTime));
        TypesetResolveBean asset = typesetManager.beansByTag.get(music.getTag());
        if (asset != null) {
            asset.setAssetId(aid);
            addAudioTrack(music.getTag(), aid, asset);
        }
    }

    public void addAudioTrack(String path, long aid, TypesetResolveBean asset) {
        double startTime = gestureHelper.toSourceTime(asset.getStartTime());
        CMTime clipStart = new CMTime(startTime);
        CMTime stimudu =
                new CMTime(asset.getStartTailorDuartion(), 1000l);

        CMTime duration = new CMTime(
                asset.getAudioDuartion() - asset.getStartTailorDuartion() - asset.getEndTailorDuartion(), 1000l);
        CMTimeRange clipTimeRange = new CMTimeRange(stimudu, duration);

        TrackType type = TrackType.TrackType_Audio_BackGround;
        if (asset.getType().equals("5")) {
            type = TrackType.TrackType_Audio_Recoder;
        }
        timeline.addAudioAsset(asset.getPath(), path, aid, clipStart, clipTimeRange, type);
        buildAudioOnly();
    }

    public void bindAudioAsset(String path, TypesetResolveBean asset) {
        long aid = editMediator.generateRandomId();
        asset.setAssetId(aid);
        double startTime = gestureHelper.toSourceTime(asset.getStartTime());
        editMediator.addAudioTrack(aid, path, startTime, asset.getAudioDuartion());
    }

    public void setVolume(float volume) {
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
        audioManager.stopAndRestore();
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

    /** The menu's current-clip action: the clip under the playhead becomes the selected one. */
    public void clickCurrentChunk() {
        selectedIndex = currentClipIndex;
        selectClipAt(selectedIndex);
        showChunkDuration();
    }

    public void clearTypesetSelection() {
        if (typesetManager != null) {
            typesetManager.clearSelection();
        }
    }

    /**
     * The menu asks to go back a level: the open sub-menu closes and a typeset's menu lets the typeset go, its
     * reorder list (mode 18) closed first with the lane's bar, layout and manage button back.
     */
    public void handleMenuRequest() {
        if (mode == 18) {
            typesetManager.getSelectionOrFirst(false);
            showDefaultLayout();
            materialManageBtn.setVisibility(View.VISIBLE);
        }
        clearTypesetSelection();
        exitMenuEdit();
    }

    public void showFilterMenu() {
        menusManager.switchMenuGroup(menusManager.editMenuViews, true);
        setEditMode(MODE_BIANJIAO);
    }

    public void openTailorMode() {
        menusManager.switchMenuGroup(menusManager.bianjiaoMenuViews, true);
        setEditMode(MODE_BIANJIAO3);
        selectedIndex = currentClipIndex;
        selectClipAt(selectedIndex);
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        ChunkScreenActionType type = timeline.getClip(selectedIndex).getScreenActionType();
        menusManager.selectBianjiaoAndScroll(type.value);
        rootAdapter.notifyDataSetChanged();
    }

    /** The speed effect's frames are indexed by the speed offset, from 0. */
    private int toFrameIndex(int speedOffset) {
        return Math.max(0, speedOffset);
    }

    /** Both speed modes start from a clean gesture state. */
    private void resetSpeedMode() {
        gestureHelper.clearCache();
    }

    private void setSpeedEnabled(boolean enabled) {
        updateTimeFromSpeedCover(enabled);
    }

    public void setClipSpeed(int speedOffset) {
        timeline.setChunkSpeed(selectedIndex, speedOffset);
        projectInfo = timeline.getProjectInfo(false);
        Chunk clip = timeline.getClip(selectedIndex);
        if (clip != null) {
            editMediator.setAeEffectEnabled(clip.getId(), toFrameIndex(speedOffset), true);
        }
    }

    public void openTransition() {
        setEditMode(MODE_TOPIC);
        initToningItems();
    }

    public void deleteClip() {
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteClipAt(selectedIndex);
            }
        }, playing ? 200L : 0L);
    }

    public void copyClip() {
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditorActivity.this.performCopy();
            }
        }, playing ? 200L : 0L);
    }

    public void deleteClipAt(int index) {
        chunkEditor.deleteChunk(index);
    }

    private void removeChunk(int index) {
        chunkEditor.deleteChunk(index);
    }

    private void performCopy() {
        try {
            chunkEditor.duplicateChunk();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addSolidChunk(List<String> paths, Map<String, String> filterModels, ChunkType type) {
        chunkEditor.insertChunks(paths, filterModels, type);
    }


    public void cutClip() {
        chunkEditor.divideChunk();
        clipAdapter.notifyDataChanged();
    }

    public void seekAfterDelay() {
        pauseTimeline();
        scheduleSeek(200L);
    }

    public void resetTypesetTracks() {
        pauseTimeline();
        typesetManager.clearAll();
    }

    public void refreshTypesets() {
        typesetManager.refreshAll();
    }

    public void toggleRecord() {
        int delay = 0;
        if (mode != 8) {
            showCover();
            audioManager.finishRecording();
            delay = 1;
        }

        if (menusManager.btnRecord.getStatus() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    seekToTime(currentTime, true);
                    audioManager.startRecording();
                }
            }, delay != 0 ? 300L : 0L);
        } else if (menusManager.btnRecord.getStatus() == 1) {
            audioManager.cancelRecording();
        } else {
            audioManager.stopRecording();
        }
    }

    public void stopRecord() {
        aeEffectActive = false;
        audioManager.stopRecording();
        showCover();
    }

    public void addBlackScreen() {
        pausePlayback();
        final String path = FilePaths.blackScreenVideo;
        if (!new File(path).exists()) {
            new AssetCopier(this).copyAsset("blackScreen.mp4", path);
        }
        loadingDialog.show();

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        previewHelper.loadChunks(pathList)
                .observeOn(RxSchedulers.mainScheduler()).subscribe(new SimpleObserver<List<String>>() {
            @Override
            public void onNext(List<String> frameDirs) {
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
        final String path = FilePaths.whiteScreenVideo;
        if (!new File(path).exists()) {
            new AssetCopier(this).copyAsset("whiteScreen.mp4", path);
        }
        loadingDialog.show();

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        previewHelper.loadChunks(pathList)
                .observeOn(RxSchedulers.mainScheduler()).subscribe(new SimpleObserver<List<String>>() {
            @Override
            public void onNext(List<String> frameDirs) {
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

    public void openCamera() {
        Intent intent = new Intent(EditorActivity.this, Camera2Activity.class);
        startActivityForResult(intent, CAMERA_CODE);
        this.overridePendingTransition(R.anim.dialog_enter, 0);
    }

    public void setTrackVolume(float volume) {
        floatParams.put(timeline.getClip(pendingAction).getKey(), volume);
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
            R.id.img_edit, R.id.btn_tiaosu, R.id.btn_sure, R.id.ae_effec_btn_sure, R.id.img_play, R.id.preview_container,
            R.id.img_add_chunk})
    public void onViewClicked(final View view) {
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

                if (typesetManager.beansByTag != null) {
                    Iterator iter = typesetManager.beansByTag.entrySet().iterator();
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
                pendingNextType = ValidNextType.PUBLISH;

                if (isVip) {
					InterceptorChain.getInstance()
                            .setCallback(this)
                            .addInterceptor(new LoginInterceptor(this))
                            .addInterceptor(new VipInterceptor(this, VipPageSource.PUBLISH))
                            .proceed();
                } else {
                    continueNextAction();
                }
                break;
            case R.id.img_last: {
                scrollThumbnailToEdge(SCROLL_LEFT);
                ReportManager.reportClickEventDefault("BACK");
            }
            break;
            case R.id.img_next: {
                scrollThumbnailToEdge(SCROLL_RIGHT);
                ReportManager.reportClickEventDefault("FORWARD");
            }
            break;
            case R.id.img_play:
                isForeground = false;
                togglePlayback();
                break;
            case R.id.img_add_chunk:
                openCamera();
                break;
            case R.id.adjust_global_speed_tv: {
                // 全局变速
                if (lastScrollX == SPEED_GLOBAL_INDEX) {
                    return;
                }
                lastScrollX = SPEED_GLOBAL_INDEX;
                updateSpeedTabs();
                resetSpeedMode();
                gestureHelper.clearCoverViews();
                gestureHelper.updateButtonState();
                adjustSpeedCoverLayout.setData(this, gestureHelper.speedPoints, lastScrollX);
            }
            break;
            case R.id.adjust_part_speed_tv: {
                // 曲线变速
                if (lastScrollX == SPEED_PART_INDEX) {
                    return;
                }
                lastScrollX = SPEED_PART_INDEX;
                updateSpeedTabs();
                resetSpeedMode();
                gestureHelper.redrawPoints();
                gestureHelper.updateButtonState();
                adjustSpeedCoverLayout.setData(this, gestureHelper.speedPoints, lastScrollX);
            }
            break;
            case R.id.typeset_more_btn_iv: {
                pausePlayback();
                if (isTracking) {
                    typesetMoreListParentLl.setVisibility(View.INVISIBLE);
                } else {
                    typesetMoreListParentLl.setVisibility(View.VISIBLE);
                    typesetManager.beanList.clear();
                    Iterator iter = typesetManager.beansByTag.keySet().iterator();
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        TypesetResolveBean val = typesetManager.beansByTag.get(key);
                        typesetManager.beanList.add(val);
                    }
                    Collections.sort(typesetManager.beanList);
                    refreshTimeline();

                    if (typesetAdapter == null) {
                        typesetAdapter = new EditorTypesetListAdapter(this, typesetManager.beanList);
                        typesetMoreListRlv.setAdapter(typesetAdapter);
                    } else {
                        typesetAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(typesetManager.selectedTag)) {
                        typesetAdapter.setSelectedTag(typesetManager.selectedTag);
                    }

                    typesetAdapter.setListener(new EditorTypesetListAdapter.TypesetClickListener() {
                        @Override
                        public void onTypesetClick(String key, String type) {
                            Log.e(logTag, key);
                            typesetAdapter.setSelectedTag(key);
                            typesetManager.selectTypeset(key, true);
                            if (TextUtils.equals("0", type)) {
                                typesetManager.showBottomMenu(true, false, false);
                            } else if (TextUtils.equals("2", type)) {
                                typesetManager.showBottomMenu(true, true, false);
                            } else if (TextUtils.equals("5", type)) {
                                menusManager.switchMenuGroup(menusManager.audioRecordMenuViews, true);
                            } else if (TextUtils.equals("6", type)) {
                                typesetManager.showBottomMenu(true, true, false);
                            } else if (TextUtils.equals("7", type)) {
                                typesetManager.showBottomMenu(true, true, true);
                            }
                            typesetAdapter.notifyDataSetChanged();
                        }
                    });
                }
                isTracking = !isTracking;

            }
            break;
            case R.id.txt_duration:
                if (timeline.getDuration() > 300) {
                    ToastUtils.show(EditorActivity.this, getString(R.string.text_notice_01));
                }
                break;
            case R.id.material_manage_btn:
                startActivity(new Intent(this, com.drarotro.videostudio.ui.editor.materialManage.MaterialTypeActivity.class));
                break;
            case R.id.img_del:
                deleteClip();
                ReportManager.reportClickEventDefault("DELETE");
                break;
            case R.id.img_copy:
                copyClip();
                ReportManager.reportClickEventDefault("COPY");
                break;
            case R.id.img_edit:
                cutClip();
                ReportManager.reportClickEventDefault("CUT");
                break;
            case R.id.btn_tiaosu:
                if (btnTiaosu.getText().equals("删除变速")) {
                    // 删除点
                    gestureHelper.deleteSelectedPoint();
                } else {
                    gestureHelper.addPointAtCursor();
                    // The cursor point is added first; the time under the playhead is read again and
                    // the preview rebuilt 100 ms later.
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

    private void reportSpeedFinish() {
        String paramValue = gestureHelper.isUniformSpeed() ? ResourceUtils.getString(R.string.tiaosu_all) : ResourceUtils.getString(R.string.tiaosu_chunk);
        Map<String, String> params = new HashMap<>();
        params.put("name", paramValue);
        ReportManager.reportClickEvent("SPEED_FINISH", params);
    }

    private void restartPlayRange() {
        if (timeline == null) return;
        // 录制进行中时不重新播放
        if (mode == 8 && menusManager.btnRecord.getStatus() != 0) {
            return;
        }
        if (pausePlayback())
            return;

        if (Math.abs(currentTime - timeline.getPlayEndTime()) < 0.001 && player != null) {
            player.seekTo(0.0);
        }
        long delay = 0;
        if (clipCallback != null && clipCallback.handled) {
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

    public void refreshSelectedClip() {
        clipAdapter.refreshSelection();
        if (selectedIndex != -1 && selectedIndex < timeline.getClips().size()) {
            Chunk clip = timeline.getClip(selectedIndex);
            long assetId = clip.getAssetId();
            audioManager2.setVideoEnabled(assetId, clip.getVolume(), true);
        }
    }

    private ArrayList<ScriptJsonBean.ModulesBean> collectTypesetModules() {
        ArrayList<ScriptJsonBean.ModulesBean> modulesBeans = new ArrayList<>();
        if (null != typesetManager.beansByTag && typesetManager.beansByTag.size() > 0) {
            for (String s : typesetManager.beansByTag.keySet()) {
                modulesBeans.add(typesetManager.toModulesBean(s, typesetManager.beansByTag.get(s)));
            }
        }
        return modulesBeans;
    }

    public void bindTypesetAudio(String typesetId, TypesetResolveBean bean, boolean isAfterDelete) {
        typesetManager.updateAudioRange(typesetId, bean);
        if (isAfterDelete) {
            buildAudioOnly();
        }
    }

    public void applyAudioFile(String path) {
        timeline.setMusicPath(path);
        buildAudioOnly();
    }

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
        ViewUtils.setLeftMargin(adjustCanvasRatioRL, screenHalfWidth / 2 - lp.width - DensityUtils.dp2px(this, 22));
        updatePlayButton(!isPlaying);
    }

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
        typesetManager.removeInRange(start, end, needReplace);
    }

    public void selectClipPosition(int position) {
        clipAdapter.selectClip(position);
    }

    public void selectTypesetPosition(int position) {
        typesetManager.selectTypeset((String) typesetManager.beanList.get(position).getTag(), true);
    }

    public float convertTimeToPosition(float time) {
        return computePosition(time, false);
    }

    private void refreshClipAdapter() {
        try {
            clipAdapter.refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        pausePlayback();
        pauseTimeline();
    }

    public void startPlayback() {
        setPlaying(false);
    }

    public void togglePlayback() {
        if (player != null && player.isPlaying()) {
            pausePlayback();
            // the paused player's time no longer moves the strip under a following tap
            pauseTimeline();
        } else {
            startPlayback();
        }
    }

    /**
     * Stops the timer that moves the timeline with playback; the player itself is paused by
     * pausePlayback.
     */
    public void pauseTimeline() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Seconds from the player when fromPlayer is set and there is one, else the timeline's own
     * current time.
     */
    public double getCurrentTime(boolean fromPlayer) {
        if (fromPlayer && player != null) {
            return player.getCurrentTime();
        }
        return currentTime;
    }

    public float getCurrentTime() {
        return (float) getCurrentTime(false);
    }

    /**
     * Moves the timeline to time (seconds), scrolling smoothly when animate is set, and the
     * paused player with it.
     */
    public void seekTo(double time, boolean animate) {
        scrollToTime(time, animate);
        updateCurrentTime(time, true);
    }

    public void seekToTime(double time, boolean animate) {
        seekTo(time, animate);
    }

    private void scheduleSeek(long delayMs) {
        handler.postDelayed(() -> seekTo(currentTime, false), delayMs);
    }

    private void scrollTimelineTo(double time, boolean animate) {
        scrollToTime(time, animate);
        currentTime = time;
    }

    private void setPlayTime(double time, boolean seek) {
        updateCurrentTime(time, seek);
    }

    private void refreshPlayPosition() {
        setPlayTime(player != null ? player.getCurrentTime() : 0, false);
    }

    /** Keeps the thumbnails under the playhead, offset px past it. */
    public void updateCursor(double time, int offset) {
        chunkEditor.scrollToTime(time, offset);
    }

    public void scaleTimeline(float delta, boolean force) {
        chunkEditor.applyZoom(delta, force);
    }

    public void setPlaying(boolean play) {
        imgPlay.playAnimation();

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
        if (currentTime >= timeline.getDuration()) {
            currentTime = 0;
            if (player != null) {
                player.seekTo(0.0);
            }
        }
        if (player != null) {
            if (play) {
                player.playWithLoop();
            } else {
                player.play();
            }
        }
        isEditingText = true;
        setTypesetMoreListVisible(false);
        isTracking = false;
        startPlaybackTimer();
    }

    public void animateAlpha(boolean actionUp, View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha",
                actionUp ? 1f : 0f);
        objectAnimator.setDuration(350);
        objectAnimator.start();
    }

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
                loadingDialog.show();
                previewHelper.loadChunks(paths).observeOn(RxSchedulers.mainScheduler()).subscribe(new SimpleObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> frameDirs) {
                        loadingDialog.dismiss();
                        imgPublish.setVisibility(View.VISIBLE);
                        addTypesetChunks(paths, extraParams);
                        for (int i = 0; i < timeline.getClips().size(); i++) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        ToastUtils.show(EditorActivity.this, getString(R.string.decode_frames_error));
                        finish();
                    }
                });
            } else if (requestCode == 1004) {
                String textContent = data.getStringExtra("textcontent");
                try {
                    String tag = data.getStringExtra("tag");
                    Log.e("content", textContent);
                    String[] infos = tag.split(":"); // 0 section 1 index
                    String section = infos[0];
                    int index =  Integer.parseInt(infos[1]);
                    if (TextUtils.isEmpty(textContent) || typesetManager == null) {
                        return;
                    }
                    typesetManager.beansByTag.get(section).getTexts().get(index).setCurrentText(textContent);
                    TypesetTextView myTextView = (TypesetTextView) typesetManager.viewBeans.get(section).getMyTextViews().get(index);
                    myTextView.setTextContent(textContent);
                    myTextView.setTag(R.id.tag_seven, textContent);
                    StringBuilder stringBuilder = new StringBuilder();
                    DecorateBlockView decorateView = (DecorateBlockView) typesetManager.viewsByTag.get(section);
                    for(TypesetResolveBean.TextsBean textsBean : typesetManager.beansByTag.get(section).getTexts()) {
                        stringBuilder.append(TextUtils.isEmpty(textsBean.getCurrentText())?textsBean.getDefaultText():textsBean.getCurrentText());
                        stringBuilder.append(" ");
                    }
                    decorateView.setLabelText(stringBuilder.toString());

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
        final String audioName = SelectPhotoActivity.nextAudioName() ;
        final VniEditDialog dialog = new VniEditDialog(this);
        dialog.setListener(new VniEditDialog.VniEditDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure(String name) {
                if (TextUtils.isEmpty(name)) {
                    name = audioName;
                }
                if (SelectPhotoActivity.hasAudioName(name)) {
                    ToastUtils.show(EditorActivity.this, "该名称已存在");
                    dialog.clearInput();
                    return;
                }
                dialog.dismiss();
                extractMusicAudio(videoPath, name);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtils.showSoftInput(dialog.edit);
                    }
                }, 200);
            }
        });
        dialog.show();
        dialog.updateContent("音乐名", "为你的背景音乐起个名字吧", audioName, "保存", "取消");
    }

    private void extractMusicAudio(final String videoPath, String audioName) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(this);
        }
        progressHelper.show(false);
        String audioSuffix = FileUtils.toValidFileName(audioName);
        String musicPath = audioSuffix + ".mp4";
        final String audioPath = MaterialHelper.INSTANCE.getLocalMusicDir() + musicPath;
        Mp4RemuxerEventListener listerner = new Mp4RemuxerEventListener() {
            @Override
            public void onProgress(RemuxTask task, double progress) {
                progressHelper.setProgress((float) progress);
            }

            @Override
            public void onError(RemuxTask task, int errorCode, String message) {
                progressHelper.dismiss();
                Toaster.showShort("提取音乐失败");
            }

            @Override
            public void onFinished(RemuxTask task) {
                progressHelper.dismiss();
                SelectPhotoActivity.saveAudioEntry(videoPath, audioPath);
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
            public void onCancelled(RemuxTask task) {
                progressHelper.dismiss();
            }
        };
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
        args.putInt("orientation", MAX_VIDEO_COUNT);
        args.putString("product_id", projectId);
        args.putString("getItemId", draftItemId);
        ArrayList<String> chunksId = getDefaultChunkIds();
        args.putStringArrayList("chunksid", chunksId);
        exportFragment = ExportVideoFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.export_video_layout, exportFragment, "export")
                .setCustomAnimations(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha)
                .commitAllowingStateLoss();
        //上报埋点
        ReportManager.reportClickEventDefault("EXPORT");
    }

    public void onDismiss() {
        getSupportFragmentManager().beginTransaction()
                .remove(exportFragment)
                .setCustomAnimations(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha)
                .commitAllowingStateLoss();
    }

    public void onJumpToEditor() {
        saveProjectData();
    }

    private void removeExportFragment() {
        if (exportFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(exportFragment).commitAllowingStateLoss();
            exportFragment = null;
        }
    }

    private void startExport(int orientation) {
        reportExportData();
        pausePlayback();
        showExportFragment();
    }

    private void reportExportData() {
        String source;
        if (from == From.DRAFT_BOX) source = "draft";
        else if (from == From.PHOTO_PICK) source = "album";
        else source = "template";
        List<BaseEffectData> effects = new ArrayList<>();
        ExportData exportData = new ExportData(source, effects);
        if (!CollectionUtils.isEmpty(toningItems)) {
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
        String jsonData = JsonUtils2.toJson(exportData);
        ReportManager.reportCustomEvent("EXPORT", jsonData);
    }

    public void setEditMode(int mode) {
        this.mode = mode;
        setNavButtonsVisible(true);  // 设置前进后退按钮，处于显示状态
        boolean visibleTransitionLayout = false;
        switch (mode) {
            case 0:
                getString(R.string.studio);
                break;
            case 1:  // 片段编辑
                getString(R.string.chunk_edit);
                break;
            case 2:  // 配乐编辑
                getString(R.string.audio_edit);
                break;
            case 3:  // 编辑
                getString(R.string.menus_edit);
                break;
            case 4:  // 调速
                getString(R.string.tiaosu_edit);
                break;
            case 5:  // 转场
                getString(R.string.transition);
                break;
            case 6:  // 滤镜
                getString(R.string.menus_filter);
                break;
            case 7:  // 调色
                getString(R.string.menus_tiaose);
                break;
            case 8:  // 录音
                getString(R.string.audiorecord);
                break;
            case 9:   // 调整字幕
                getString(R.string.tiaozheng_typeset);
                break;
            case 10:
                getString(R.string.toning_strength);
                break;
            case 11:
                getString(R.string.menus_add2);
                break;
            case 12:
                getString(R.string.menus_bianjiao);
                break;
            default:
                break;
        }
        txtTitle.setVisibility(View.GONE);
        if (mode != 1 && mode != 2 && mode != 12) {
            visibleTransitionLayout = true;
        }
        layoutTransition.setVisibility(visibleTransitionLayout ? View.VISIBLE : View.INVISIBLE);

        if (mode == 1) {
            imgPublish.setVisibility(View.GONE);
        } else if (mode == 0) {
            imgPublish.setVisibility(View.VISIBLE);
        }
    }

    public void lockEditing() {
        setNavButtonsVisible(false);
        imgClose.setEnabled(false);
        imgPublish.setVisibility(View.GONE);
        typesetMoreBtnIv.setEnabled(false);
        imgClose.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        typesetMoreBtnIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    public void unlockEditing() {
        setNavButtonsVisible(true);
        imgClose.setEnabled(true);
        imgPublish.setVisibility(View.VISIBLE);
        typesetMoreBtnIv.setEnabled(true);
        imgClose.setColorFilter(null);
        typesetMoreBtnIv.setColorFilter(null);
    }

    private void setNavButtonsVisible(boolean visible) {
        imgLast.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgNext.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean pausePlayback() {
        if (player != null && isEditingText) {
            player.pause();
            isEditingText = false;
            imgPlay.setProgress(0);
            gestureHelper.clearCache();
            isForeground = false;
            if (mode == 17 && aeEffectActive) {
                aeEffectController.confirmEffect();
            }
            if (mode == 15) {
                musicFragment.pauseCurrent();
            }
            return true;
        }
        return false;
    }

    public boolean pauseForEdit() {
        boolean result = pausePlayback();
        isForeground = true;
        return result;
    }

    /**
     * 将缩略图轨道滚动到当前片段的开头或结尾
     *
     * @param edge 0:左，其它:右
     */
    private void scrollThumbnailToEdge(final int edge) {
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View targetView = layoutManager.findViewByPosition(currentClipIndex);
                if (targetView == null) {
                    return;
                }
                int distance;
                if (edge == 0) {
                    if (currentClipIndex == 0) {
                        // 位于第一个片段
                        distance = -(screenHalfWidth / 2 - targetView.getLeft());
                    } else {
                        int left = getChunkWidth(currentClipIndex - 1);
                        if (isCenterOnSelected()) {
                            distance = targetView.getLeft() - screenHalfWidth / 2;
                        } else {
                            distance = targetView.getLeft() - screenHalfWidth / 2 - left;
                        }
                    }
                } else {
                    distance = targetView.getRight() - screenHalfWidth / 2;
                }
                thumbnailListview.touching = false;
                thumbnailListview.smoothScrollBy(distance, 0);
            }
        }, playing ? 200 : 0);
    }

    private boolean isCenterOnSelected() {
        View targetView = layoutManager.findViewByPosition(currentClipIndex);
        if (targetView == null) {
            return false;
        }
        int left = targetView.getLeft();
        int right = targetView.getRight();
        return left < (screenHalfWidth >> 1) && right >= (screenHalfWidth >> 1);
    }

    public float getChunkOffset(int pos) {
        float offset = 0;
        try {
            offset = (float) timeline.getClipDuration(pos);
            offset -= (timeline.getClip(pos).getTransitionDuration().getSecond() / 2.0d);
            if (pos < timeline.getClipCount() - 1) {
                offset -= (timeline.getClip(pos + 1).getTransitionDuration().getSecond() / 2.0d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    public float getTotalOffset() {
        float offset = 0;
        for (int i = 0; i < timeline.getClipCount(); i ++) {
            offset += getChunkOffset(i);
        }
        return offset;
    }

    public void showChunkDuration() {
        txtChunkDuration.setVisibility(View.VISIBLE);
        double duration;
        if (gestureHelper.speedPoints.size() == 0) {
            duration = timeline.getClipDuration(selectedIndex);
        } else {
            duration = gestureHelper.getScaledDuration(selectedIndex);
        }
        txtChunkDuration.setText(TimeFormatUtils.formatDuration(duration));
        updateChunkDurationPosition();
    }

    /**
     * Puts the duration label (under the strip) at the selected clip's left edge, shifted right by
     * however much of the clip is off the left of the screen, but never past the clip's right edge.
     * For example, at x = -40 on a 300 px clip with an 80 px label the label is at the screen's left
     * edge, and at x = -250 it is 220 px right of the clip's left edge. If the label is wider than
     * the clip it starts left of the clip.
     */
    public void updateChunkDurationPosition() {
        if (txtChunkDuration.getVisibility() != View.VISIBLE) {
            return;
        }
        View currentView = layoutManager.findViewByPosition(selectedIndex);
        if (currentView == null) {
            return;
        }
        int[] location = new int[2];
        currentView.getLocationOnScreen(location);

        // location[0]小于0表示片段左侧有一部分在屏幕外, 取反得到屏幕外的宽度
        int gravity = 0;
        if (location[0] < 0) {
            gravity = -location[0];
        }

        // 不超出片段右边界
        int maxGravity = currentView.getWidth() - txtChunkDuration.getWidth();
        if (gravity > maxGravity) {
            gravity = maxGravity;
        }
        // The label lies in the editor's layout, not in the clip's cell: the cell's left there is added.
        int[] parent = new int[2];
        ((View) txtChunkDuration.getParent()).getLocationOnScreen(parent);
        ViewUtils.setMarginLeft(txtChunkDuration, location[0] - parent[0] + gravity);
    }

    public void exitChunkEdit() {
        selectedIndex = -1;
        setEditMode(0);
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        txtChunkDuration.setVisibility(View.INVISIBLE);
        rootAdapter.clearSelection();
        menusManager.switchMenuGroup(menusManager.chunkMenuViews, selectedIndex != -1);
        layoutEdit.setVisibility(View.VISIBLE);
    }

    public void restoreChunkEdit() {
        setEditMode(chunkIndex);
        menusManager.switchMenuGroup(menusManager.musicVolumeMenuViews,false);
        rootAdapter.clearHighlight();
        if (chunkIndex == 1) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            showChunkDuration();
            rootAdapter.setSelectedPosition(selectedIndex);
            chunkIndex = 0;
        }
    }

    public void exitMenuEdit() {
        menusManager.switchMenuGroup(menusManager.editMenuViews,false);
        // a clip's menu (mode 1) leaves the clip as system Back does: its highlight and trim handles go; the root
        // menu's clip stays the one under the playhead
        if (mode == 1) {
            int underPlayhead = selectedIndex;
            exitChunkEdit();
            selectedIndex = underPlayhead;
        } else {
            setEditMode(0);
        }
    }

    private void hideMenus() {
        exitMenuEdit();
    }

    private void finishEditing() {
        exitChunkEdit();
    }

    private void exitTransitionEdit() {
        resetTransitionIcons();
    }

    private void exitSpeedEdit() {
        resetLayout();
    }

    /** Leaves colour adjustment (mode 7) for plain editing. */
    public void resetEditState() {
        hideAdjustColorFragment();
        setEditMode(MODE_EDIT);
    }

    private void exitBackgroundEdit() {
        hideScreenMenu();
    }

    private void setTrackLocked(boolean locked) {
        if (locked) {
            lockEditing();
        } else {
            unlockEditing();
        }
    }

    private void selectClipAt(int index) {
        selectClipPosition(index);
    }

    public void resetLayout() {
        pausePlayback();
        if (mode == 18) { // a panel from a reorder list's menu (a song's Volume): the list closes, its bars back in their lane
            typesetManager.getSelectionOrFirst(false);
            showDefaultLayout();
        }
        ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 50), 0, 0);
        ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 115), 0, 0);
        ViewUtils.setMargins(adjustSpeedCoverLayout, 0, 0, 0, 0);
        layoutCover.setTranslationZ(0);
        ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 115), -1, -1);
        ViewUtils.setMargins(layoutTransition, -1, 0, -1, -1);
        ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 115), 0, 0);
        // Play and Add back where activity_editor.xml has them (the volume panel moved them over the play time).
        ViewUtils.setMargins(imgPlay, DensityUtils.dp2px(this, 120), DensityUtils.dp2px(this, 120), 0, 0);
        ViewUtils.setMargins(imgAddChunk, DensityUtils.dp2px(this, 176), DensityUtils.dp2px(this, 156), 0, 0);
        // The panels' strip height and padding, hidden controls and hidden lane blocks, back as before.
        ViewUtils.setHeight(thumbnailListview, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        thumbnailListview.setPadding(thumbnailListview.getPaddingLeft(), 0, thumbnailListview.getPaddingRight(), thumbnailListview.getPaddingBottom());
        for (int i = 0; i < listviewDecorate.getChildCount(); i++) {
            listviewDecorate.getChildAt(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < listviewDecorateBottom.getChildCount(); i++) {
            listviewDecorateBottom.getChildAt(i).setVisibility(View.VISIBLE);
        }
        materialManageBtn.setVisibility(View.VISIBLE);
        addChunkLayout.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.VISIBLE);
        adjustSpeedTitleLayout.setVisibility(View.GONE);
        layoutTiaosu.setVisibility(View.GONE);
        imgPublish.setVisibility(View.VISIBLE);
        if (busy) {
            busy = false;
        }
        setEditMode(0);
        gestureHelper.hide();
        saveProjectData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshProject(true, false);
                if (typesetManager != null) {
                    typesetManager.selectTypeset("", false);
                    typesetManager.clearSelection();
                    typesetManager.isTextEditing = false;
                }
            }
        }, 200);
    }

    public void resetTransitionIcons() {
        setEditMode(chunkIndex);
        menusManager.switchMenuGroup(menusManager.transitionMenuViews,false);
        for (int i = 0; i < layoutTransition.getChildCount(); i++) {
            View child = layoutTransition.getChildAt(i);
            ImageView viewImg = child.findViewById(R.id.img);
            viewImg.setImageResource(R.drawable.ic_transfer_normal);
            int padding = DensityUtils.dp2px(this, 3);
            viewImg.setPadding(padding, padding, padding, padding);
        }
    }

    public void enterTrimMode() {
        setEditMode(1);
        menusManager.switchMenuGroup(menusManager.bianjiaoMenuViews,false);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void exitTypesetEdit() {
        menusManager.switchMenuGroup(menusManager.audioRecordMenuViews,false);
        setEditMode(0);
        if (!TextUtils.isEmpty(typesetManager.selectedTag) && typesetManager.beansByTag.size() > 0) {
            typesetManager.viewsByTag.get(typesetManager.selectedTag).refreshCover();
        }
    }

    private void selectTransition(String chunkId) {
        menusManager.viewTransitionCover.setVisibility(View.GONE);
        final int padding = DensityUtils.dp2px(this, 3);
        for (Transition data : transitionList) {
            if (data.getChunkId().equals(chunkId)) {
                int mode = data.getMode();
                menusManager.selectTransitionOption(mode);
            }
            View viewTransition = layoutTransition.findViewWithTag(data.getChunkId());
            if (viewTransition == null) {
                continue;
            }
            // 转场图标显示
            ImageView viewImg = viewTransition.findViewById(R.id.img);
            viewImg.setImageResource(data.getChunkId().equals(chunkId) ? R.drawable.ic_transfer : R.drawable.ic_transfer_normal);
            // 未选中时加个padding
            viewImg.setPadding(data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding);
        }
        if (mode != 5) {
            menusManager.switchMenuGroup(menusManager.transitionMenuViews,true);
            chunkIndex = mode;
            setEditMode(5);
        }
    }

    public void seekToChunk(int index) {
        isExportMode = false;
        Chunk clip = timeline.getClip(index);
        if (clip == null) {
            return;
        }
        CMTimeRange range = clip.getTimeRange();
        audioManager2.trimTrackAsset(index, range.getStartTime().getSecond(), range.getDuration().getSecond());
    }

    public void loadTransitions() {
        transitionList.clear();
        // 正序遍历
        for (int i = 0; i < timeline.getClipCount() - 1; i ++) {
            Chunk clip = timeline.getClip(i + 1);
            if (clip.hasTransition()) {
                Transition data = new Transition();
                data.setChunkId(clip.getChunkId());
                data.setMode(clip.getTransitionType().value);
                transitionList.add(data);
            }
        }
        rebuildTransitionViews();
    }

    public void refreshTimeline() {
        setTypesetEnabled(false);
        buildAudioOnly();
    }

    public void setTypesetEnabled(boolean enabled) {
        typesetManager.setEnabled(enabled);
    }

    /**
     * Places one marker per transition centred on the edge in front of its owning clip, where the
     * strip has it unscrolled (layoutTransition, as wide as the screen, scrolls with the strip; a
     * margin would squeeze a marker past the screen's edge). For example, with screenHalfWidth
     * 540, widths 200 and 300, owner index 2 and lastPosition 20, the marker is moved
     * 540 + 200 + 300 - 20 = 1020 across.
     */
    private void rebuildTransitionViews() {
        layoutTransition.removeAllViews();
        for (int index = 0;index < this.transitionList.size(); index++){
            Transition data = transitionList.get(index);
            // 视图创建
            ViewTransition viewTransition = (ViewTransition) LayoutInflater.from(this).inflate(R.layout.view_transition, null);
            viewTransition.setTag(data.getChunkId());
            layoutTransition.addView(viewTransition);

            int count = timeline.getClipIndex(data.getChunkId());
            int totalTime = screenHalfWidth;
            for (int i = 0; i < count; i ++) {
                totalTime += getChunkWidth(i);
            }
            int start = totalTime;
            viewTransition.setTranslationX(start - lastPosition);
        }
    }

    /**
     * startTime 0 (a press) records the touch-down point and target, and startTime 1 handles the release. event.positionY
     * is kept in speed, and event.endTime (1 from the ratio view) is kept in clipIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditorItemLayout event) {
        if (event.startTime == 0) {
            touchDownX = event.positionX;
            speed = event.positionY;
            this.chunkId = event.label;
            clipIndex = event.endTime;
        } else if (event.startTime == 1) {
            // 如果是临近点击区域
            if (Math.abs(event.positionX - touchDownX) < lastPosition / 2 && Math.abs(event.positionY - speed) < lastPosition / 2) {
                if (clipIndex == 1) {
                    pausePlayback();
                    if (!TextUtils.isEmpty(typesetManager.selectedTag)) {
                        showCover();
                        return;
                    }
                    SelectBiliDialog biliDialog = new SelectBiliDialog(this);
                    biliDialog.setListener(new SelectBiliDialog.RatioSelectListener() {

                        @Override
                        public void onRatioSelected(int position) {
                            // 选择后逻辑回调
                            int mode = 0;
                            if (position == 0) {
                                mode = 4;
                            }
                            if (canvasRatioType == mode) {
                                biliDialog.dismiss();
                                return;
                            }

                            int count = 0;
                            if (typesetManager.beansByTag != null) {
                                // 计算类型不为"5"的字幕总数
                                for (TypesetResolveBean typesetResolveBean : typesetManager.beansByTag.values()) {
                                    if (!"5".equals(typesetResolveBean.getType())) {
                                        count++;
                                    }
                                }
                            }

                            // 提示用户
                            if (count > 0) {
                                final VniDialog vniDialog = new VniDialog(EditorActivity.this);
                                final int pendingRatio = mode;
                                vniDialog.setListener(new VniDialog.VniDialogListener() {
                                    @Override
                                    public void onSure() {
                                        // 点击确定按钮
                                        reportAspectRatio(pendingRatio);
                                        applyOrientation(pendingRatio);
                                        // 关闭弹窗
                                        biliDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                vniDialog.show();
                                String strTitle = getResources().getString(R.string.text_bili_sure);
                                String strContent = getResources().getString(R.string.text_bili_dtl);
                                String strCertain = getResources().getString(R.string.text_sure);
                                String strCancel = getResources().getString(R.string.text_close_btn_cancle);
                                vniDialog.updateContent(strTitle, strContent, strCertain, strCancel);
                            } else {
                                reportAspectRatio(mode);
                                applyOrientation(mode);
                                biliDialog.dismiss();
                            }
                        }
                    });

                    EditorActivity activity = this;
                    // 弹窗获取步骤：1.获取视频画面 2.显示画面
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            // 1.获取视频画面
                            Bitmap bitmap = audioManager2.getCoverThumbnail();
                            if (bitmap != null) {
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new IllegalArgumentException("get first frame error"));
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> showProjectPreview(biliDialog, bitmap), throwable -> activity.logFrameError(throwable));
                } else {
                    //转场弹出菜单
                    String chunkId = this.chunkId;
                    if (chunkId == null) {
                        touchDownX = 0;
                        speed = 0;
                        return;
                    }
                    hasTemplate = true;
                    int count = timeline.getClipIndex(chunkId);
                    double offset = 0;
                    for (int i = 0; i < count; i++) {
                        offset += gestureHelper.getScaledDuration(i);
                    }
                    if (!TextUtils.isEmpty(typesetManager.selectedTag)) {
                        showCover();
                        return;
                    }

                    seekTo(offset, true);
                    scrollToTime(offset, true);
                    selectTransition(this.chunkId);
                }
            }
            touchDownX = 0;
            speed = 0;
        }
    }

    private static void showProjectPreview(SelectBiliDialog biliDialog, Bitmap bitmap) throws Exception {
        // 2.显示画面
        biliDialog.show();
        biliDialog.updateContent(bitmap, canvasRatioType);
    }

    private void logFrameError(Throwable throwable) throws Exception {
        // 错误处理
        Log.e(logTag, " getProjectFirstFrame error:" + throwable.getMessage());
    }

    private void reportAspectRatio(int pendingRatio) {
        // 数据上报
        String name = pendingRatio == 4 ? "9:16" : "16:9";
        Map<String, String> eventDate = new HashMap<>();
        eventDate.put("name", name);
        // 点击事件打点上报
        ReportManager.reportClickEvent("SIZE_ICON", eventDate);
    }

    private void ensureEditState() {
        if (editState == null) {
            editState = new TopicExtra();
        }
    }

    /** The ratio badge and the text layer follow the canvas after its ratio changed. */
    private void refreshCanvas() {
        updateCanvasRatio();
        applyAdjustSize(viewModel.getEditHandler());
    }

    public void applyOrientation(int mode) {
        // 切换画布比例
        canvasRatioType = mode;
        MAX_VIDEO_COUNT = mode;
        Orientation orientation = mode == 0 ? Orientation.kVideo_Horizontal : Orientation.kVideo_Vertical;
        timeline.setOrientation(orientation);
        audioManager2.adjustSize(mode);
        if (audioManager2.hasWaterMark()) {
            audioManager2.removeWaterMark();
        }
        refreshCanvas();
        refreshTypeset();
    }

    private void refreshTypeset() {
        // 字幕调整
        typesetManager.refreshDisplay();
    }

    public void resetTypeset() {
        // 字幕重置
        typesetManager.clearSelection();
    }

    public double getTimeAt(float position) {
        int index = -1;
        int offset = 0;

        // 定位到具体哪个组件上面
        for (int i = 0; i < timeline.getClipCount(); i++) {
            offset += getChunkWidth(i);
            if (offset >= position) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            index = timeline.getClipCount() - 1;
            // 即移动到总长度末位置
            position = getTotalWidth();
        }

        // 计算出相对于本组件开始位置的偏移量
        for (int i = 0; i < index; i++) {
            position -= getChunkWidth(i);
        }

        double onTime = position / getChunkWidth(index) * getChunkOffset(index);
        for (int i = 0; i < index; i++) {
            onTime += getChunkOffset(i);
        }
        return onTime;
    }

    /**
     * 展示封面页
     */
    public void showCover() {
        listviewCover.setVisibility(View.VISIBLE);
        adjustCanvasRatioRL.setVisibility(View.VISIBLE);
        isForeground = false;
        int delayTime = 0;
        if (mode == 20) {
            delayTime = 200;
            typesetManager.refreshPlayback(false);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (typesetManager != null) {
                    typesetManager.refreshDisplay();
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

    private void copyDefaultScreenVideos() {
        String targetWhiteScrVideoPath = FilePaths.whiteScreenVideo;
        String targetBlackScrVideoPath = FilePaths.blackScreenVideo;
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
        // An open panel takes Back first, the last added first, and closes itself.
        for (int i = dialogStack.size() - 1; i >= 0; i--) {
            if (((com.drarotro.videostudio.ui.BackPressListener) dialogStack.get(i)).handleBackPressed()) {
                return;
            }
        }
        // On the export screen Back closes it, as its Back button does.
        if (exportFragment != null && exportFragment.isAdded()) {
            onDismiss();
        } else if (shouldConfirmExit()) {
            showExitDialog();
        }
    }

    /**
     * 按当前模式处理返回键, 只有不在任何模式时才需要确认退出
     */
    private boolean shouldConfirmExit() {
        switch (mode) {
            case 0:
                return true;
            case 1:
                exitChunkEdit();
                // the clip's menu goes with the clip: the root menu shows, as after the menu's back arrow
                menusManager.resetMenu();
                break;
            case 2:
                typesetManager.refreshPlayback(false);
                break;
            case 3:
                resetLayout();
                break;
            case 4:
                exitSpeedEdit();
                break;
            case 5:
                exitTransitionEdit();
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
                if (typesetManager.beansByTag != null) {
                    for (Map.Entry<String, TypesetResolveBean> entry : typesetManager.beansByTag.entrySet()) {
                        if (entry.getValue().getTypesetBean() != null &&
                                entry.getValue().getTypesetBean().isVip() == 1) {
                            isVipFlag = true;
                            break;
                        }
                    }
                }
                // ensureLoggedIn returns true when it has just opened the login screen. In that
                // case the cover is not shown. With no VIP typeset (isVip() == 1), or with a
                // logged-in user, the selected piece is let go (its menu closes) and the cover is shown.
                if (isVipFlag && ensureLoggedIn()) {
                    break;
                }
                clearTypesetSelection();
                setEditMode(0);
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
                stickerFragment.onPanelHidden();
                setStickerPanelVisible(false);
                break;
            case 17:
                if (!aeEffectActive) {
                    stopRecord();
                    hideAeEffectPanel();
                }
                break;
            case 18:
            case 19:
                showCover();
                break;
            case 20:
                typesetManager.refreshPlayback(false);
                break;
            default:
                break;
        }
        return false;
    }

    private void showExitDialog() {
        final VniDialog vniDialog = new VniDialog(EditorActivity.this);
        vniDialog.setListener(new VniDialog.VniDialogListener() {
            @Override
            public void onSure() {
                boolean delaySave = false;
                if (mode == 9) {
                    typesetManager.clearSelection();
                } else if (mode == 18) {
                    delaySave = true;
                    typesetManager.getSelectionOrFirst(false);
                }
                int delayTime = delaySave ? 200 : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveProjectData();
                        if (player != null) {
                            player.release();
                        }
                        ErrorProjectStore.INSTANCE.saveErrorProject(null);
                        EditorActivity.this.finish();
                    }
                }, delayTime);

            }

            @Override
            public void onCancel() {

            }
        });
        vniDialog.show();
        vniDialog.updateContent(getString(R.string.text_close_sure),
                getString(R.string.text_close_content),
                getString(R.string.text_close_btn), getString(R.string.text_close_btn_cancle));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
        gestureHelper.clearCache();
        if (clipCallback != null) {
            clipCallback.handled = false;
        }

        if (buildType != BuildType.BuildType_AUDIO) {
            isBuilding = true;
        }
        final double currentDuration = this.currentTime;
        projectInfo = timeline.build(false);
        if (player != null) {
            isBuilding = false;
            this.setPlayTime(currentDuration, true);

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
                // back once it reaches the end, and seeks only while paused, moving the strip with
                // it. For example 10.00 becomes 10.04, and on a 30 s timeline 30.00 becomes 29.96.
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
                        if (!player.isPlaying()) {
                            thumbnailListview.scrollBy(Math.round(getWidthAtTime((float) newTime)) - Math.round(getWidthAtTime((float) currentTime)), 0);
                            player.seekTo(newTime);
                        }
                        currentTime = newTime;
                    }
                }, 600);

                if (playTypeExcute) {
                    typesetManager.commitAssets();
                }
            }

        }
    }

    private void updateDurationText() {
        // For adjacent chunks that meet exactly (within 0.0001 s), a time within 0.04 s of the
        // joint moves to 0.05 s past it, and the strip with it. For example, with the joint at
        // 5.00, 4.98 becomes 5.05. Only the first such joint is adjusted, and the result is then
        // clamped to the total duration.
        for (int i = 0; i < timeline.getChunkCount() - 1; i++) {
            double up = timeline.getChunk(i).getEndTime().getSecond();
            double down = timeline.getChunk(i + 1).getStartTime().getSecond();
            if (Math.abs(up - down) < 0.0001) {
                double diff1 = Math.abs(currentTime - up);
                if (diff1 < 0.04) {
                    thumbnailListview.scrollBy(Math.round(getWidthAtTime((float) (up + 0.05))) - Math.round(getWidthAtTime((float) currentTime)), 0);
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
        this.txtDuration.setText(TimeFormatUtils.formatDuration(duration));
        this.txtDuration.setTextColor(duration >= 300 ? ContextCompat.getColor(this, R.color.system_red) : ContextCompat.getColor(this, R.color.c_a2a2a2));
    }

    @Override
    public void selectChunk(long assetId) {
        seekToAsset(assetId);
    }

    /** Moves the playhead to the start of the clip with this asset id; -1 or an unknown id does nothing. */
    public void seekToAsset(long assetId) {
        for (int i = 0; i < timeline.getClipCount(); i++) {
            if (timeline.getClip(i).getAssetId() == assetId) {
                seekTo(timeline.getClip(i).getTimelineStart().getSecond(), true);
                return;
            }
        }
    }

    /** In the volume modes no clip is highlighted until one is picked (-1); an id seeks to its clip. */
    private void selectAudioAsset(long assetId) {
        if (assetId < 0) {
            rootAdapter.clearHighlight();
        } else {
            seekToAsset(assetId);
        }
    }

    @Override
    public void applyModel(LookupModel newModel, FilterAdjustMode adjustMode, Long selectAssetId) {
        if (adjustMode == FilterAdjustMode.GLOBAL_ADJUST) {
            timeline.setLookupModel(newModel);
        } else if (adjustMode == FilterAdjustMode.CHUNK_ADJUST && selectAssetId != null) {
            timeline.setChunkLookupModel(selectAssetId, newModel);
        }
    }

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
        duration += (timeline.getChunk(clipIndex).getEndTime().getSecond() - duration) / 20.0;
        scrollToTime(duration, true);
        setPlayTime(duration, true);
    }

    private void saveErrorProjectId() {
        if (VniApplication.getInstance().getTopActivity() instanceof EditorActivity) {
            if (projectId != null) {
                // the id the draft is saved under (the first engine's; a rebuilt engine has its own)
                ErrorProjectStore.INSTANCE.saveErrorProject(editProject.getProjectId());
            }
        }
    }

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
                                        if (duration >= playRange.getEndTime().getSecond() || duration < playRange.getStartTime().getSecond()) {
                                            timer.cancel();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    playTimeRange(new CMTimeRange(playRange.getStartTime(), playRange.getDuration()));
                                                }
                                            }, 10);
                                            return;
                                        }
                                    }
                                }
                                setPlayTime(duration, false);
                                // Extra per-tick work happens only in mode 8 while a take
                                // records, and in mode 17 while aeEffectActive is set.
                                updateCursor(currentTime, 0);
                                if (mode == 8) {
                                    if (isPlayingCover) {
                                        audioManager.updateCurrentDuration();
                                    }
                                }
                                if (mode == 17) {
                                    if (aeEffectActive) {
                                        aeEffectController.updateEffectDuration();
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
                musicFragment.resumeCurrent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.startsWith("playVideo")) {
            String[] strings = message.split("-");
            float start = Float.parseFloat(strings[1]);
            float end = Float.parseFloat(strings[2]);
            CMTimeRange timeRange = new CMTimeRange(new CMTime(start), new CMTime(end - start));
            playTimeRange(timeRange);

        } else if (message.startsWith("pauseVideo")) {
            boolean isForegroundBackup = isForeground;
            pausePlayback();
            //暂停时还是保持原有状态
            isForeground = isForegroundBackup;
        } else if (message.startsWith("resumeVideo")) {
            playTimeRange(playRange);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeViewByPayState(PayStateEvent event) {
        if (event.isVip()) {
            isPreviewShowing = true;
            if (event.getPayType() == PayType.PayType_DEDUCTION_COINS) {
                ProjectUnlockHelper.markUnlocked(EditorActivity.this, timeline.getProject(), getCurrentProjectId(), false);
                refreshUnlockState();
                final VniDialog vniDialog = new VniDialog(EditorActivity.this);
                vniDialog.setListener(new VniDialog.VniDialogListener() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                vniDialog.show();
                vniDialog.updateContent("抵扣成功", "已为该项目解锁完整功能。\uD83D\uDE0E", getString(R.string.ok), "");
            }
        }
    }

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
        List<String> framePaths = listSortedFiles(ThumbnailManager.getFrameDir(videoPath));
        if (framePaths != null && framePaths.size() > 0) {
            for (int j = 0; j < (framePaths.size() - 1); j++) {
                String framePath = framePaths.get(j);
                long frameMs = Long.parseLong(framePath.substring(framePath.lastIndexOf("/") + 1).replace(".jpg", ""));
                String nextFramePath = framePaths.get(j + 1);
                long nextFrameMs = Long.parseLong(nextFramePath.substring(nextFramePath.lastIndexOf("/") + 1).replace(".jpg", ""));
                if (timeMs == frameMs) {
                    result = ThumbnailManager.getFramePath(videoPath, frameMs);
                    break;
                } else if (timeMs > frameMs && timeMs <= nextFrameMs) {
                    result = ThumbnailManager.getFramePath(videoPath, nextFrameMs);
                    break;
                } else if (j == framePaths.size() - 2 && timeMs > nextFrameMs) {
                    result = ThumbnailManager.getFramePath(videoPath, nextFrameMs);
                    break;
                }
            }
            if (result == null) {
                String path = framePaths.get(0);
                String originVal = ThumbnailManager.getFramePath(videoPath, Long.parseLong(framePaths.get(0).substring(path.lastIndexOf("/") + 1).replace(".jpg", "")));
                result = originVal;
            }
        }
        return result;
    }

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

    private void fetchUserProfile() {
        TemplateApi service = ApiServiceHolder.Companion.get().get(TemplateApi.class);
        service.getUserProfileTabs("0", -1, "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse<UserProfileData>>() {
                    @Override
                    public void accept(BaseResponse<UserProfileData> response) throws Exception {
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().getUserInfo() != null) {
                            User user = response.getData().getUserInfo();
                            AccountManager.Companion.getInstance().updateUserInfo(user);
                            refreshVipState();
                        } else {
                            refreshVipState();
                            LogFacade.d("getProfile->" + response.getStatus() + ", " + response.getMessage());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogFacade.d(throwable);
                        refreshVipState();
                    }
                });
    }

    private String getCurrentProjectId() {
        return projectId;
    }

    /** After an unlock the editing gates are worked out again, as when the timeline was set up. */
    private void refreshUnlockState() {
        setEditingEnabled(!isVip2());
    }

    private void refreshVipState() {
        isPreviewShowing = AccountManager.Companion.getInstance().isVIP();
        isFromDraft = true;
    }

    public boolean ensureLoggedIn() {
        if (!AccountManager.Companion.getInstance().isLogin()) {
            LoginActivity.launch(this);
            return true;
        }
        return false;
    }

  public void toggleWatermark() {
    autoPlayEnabled = !autoPlayEnabled;
    SpUtils.put(this, "waterMaskOpened", autoPlayEnabled);
    applyWatermarkState();
  }

  private void applyWatermarkState() {
    if (autoPlayEnabled) {
      videoEditMediator.showWatermark();
    } else {
      videoEditMediator.hideWatermark();
    }
  }

  public void updateTypesetMoreTypes() {
    if (typesetManager.beanList.size() > 1) {
      layoutTypesetMoreType.setVisibility(View.VISIBLE);
      boolean hasText = false;
      boolean hasTypeset = false;
      boolean hasAudio = false;
      boolean hasMaterial = false;
      boolean hasSpecial = false;
      for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
        if (TextUtils.equals("2", typesetResolveBean.getType())) {
          hasText = true;
        } else if (TextUtils.equals("0", typesetResolveBean.getType())) {
          hasTypeset = true;
        } else if (TextUtils.equals("5", typesetResolveBean.getType())) {
          hasAudio = true;
        } else if (TextUtils.equals("6", typesetResolveBean.getType())) {
          hasMaterial = true;
        } else if (TextUtils.equals("7", typesetResolveBean.getType())) {
          hasSpecial = true;
        }
      }
      txtTypesetMoreTypeText.setVisibility(hasText ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeTypeset.setVisibility(hasTypeset ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeAudio.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeSticker.setVisibility(hasMaterial ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeSpecial.setVisibility(hasSpecial ? View.VISIBLE : View.GONE);
    } else {
      layoutTypesetMoreType.setVisibility(View.GONE);
    }
  }

  public void hideTypesetMoreList() {
    if (isTracking) {
      typesetMoreListParentLl.setVisibility(View.INVISIBLE);
      isTracking = false;
    }
  }

  public void filterTypesetList() {
    List<TypesetResolveBean> temp = new ArrayList<>();
    switch (layoutTypesetMoreType.getCheckedRadioButtonId()) {
      case R.id.txt_typeset_more_type_all:
        temp = typesetManager.beanList;
        break;
      case R.id.txt_typeset_more_type_audio:
        for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
          if (TextUtils.equals("5", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_special:
        for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
          if (TextUtils.equals("7", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_sticker:
        for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
          if (TextUtils.equals("6", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_text:
        for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
          if (TextUtils.equals("2", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_typeset:
        for (TypesetResolveBean typesetResolveBean : typesetManager.beanList) {
          if (TextUtils.equals("0", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
    }
    typesetAdapter.setItems(temp);
  }

  public void refreshMenuState() {
    menusManager.refreshWatermarkState();
  }

  public void checkVipAndContinue(ValidNextType nextType, boolean fromSwitchTab) {
    this.pendingNextType = nextType;
    if (fromSwitchTab) {
      InterceptorChain.getInstance().setCallback(this)
              .addInterceptor(new LoginInterceptor(this))
              .addInterceptor(new VipInterceptor(this, nextType == ValidNextType.TEXT ? VipPageSource.USE_TEXT : VipPageSource.USE_DECORATION))
              .proceed();
    } else {
      continueNextAction();
    }
  }

  public void resetDecorations() {
    boolean isVipTypeset = false;
    int type = -1;
    if (typesetManager.beansByTag != null) {
      for (Map.Entry<String, TypesetResolveBean> entry : typesetManager.beansByTag.entrySet()) {
        if (entry.getValue().getTypesetBean() != null &&
                entry.getValue().getTypesetBean().isVip() == 1) {
          isVipTypeset = true;
          type = entry.getValue().getTypesetBean().getType();
          break;
        }
      }
    }
    pendingNextType = ValidNextType.RESETDECORATE;
    if (isVipTypeset) {
      InterceptorChain.getInstance().setCallback(this)
              .addInterceptor(new LoginInterceptor(this))
              .addInterceptor(new VipInterceptor(this, type == 2 ? VipPageSource.USE_TEXT : VipPageSource.USE_DECORATION))
              .proceed();
    } else {
      continueNextAction();
    }
  }

  public void enterAdjustSpeedMode(long time) {
    ViewUtils.setMargins(layoutListview, 0, 0, 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 35.0F), 0, 0);
    // the speed parts lie over the timeline's clips
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, chuck.getTop(), 0, 0);
    layoutCover.setTranslationZ(1);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 65.0F), -1, -1);
    ViewUtils.setMargins(layoutTransition, -1, DensityUtils.dp2px(this, 30.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 65.0F), 0, 0);
    setEditMode(4);
    // ruler index of the speed segment under the playhead, 12 when none matches
    int adjust = 12;
    if (gestureHelper.speedPoints.size() != 0) {
      if (gestureHelper.speedPoints.size() == 1) {
        adjust = gestureHelper.speedPoints.get(0).getIndex();
      } else {
        List<EffectSpeedPoint> points = gestureHelper.getPointsWithTail();
        double currentTime = getCurrentTime(true);
        for (int i = 0; i < points.size() - 1; ++i) {
          if (points.get(i).getTime() <= currentTime && points.get(i + 1).getTime() >= currentTime) {
            adjust = points.get(i).getIndex();
            break;
          }
        }
      }
    }
    imgPublish.setVisibility(View.GONE);
    adjustSpeedTitleLayout.setVisibility(View.VISIBLE);
    layoutTiaosu.setVisibility(View.VISIBLE);
    if(typesetMoreBtnIv.getVisibility() == View.VISIBLE)busy = true;
    if (gestureHelper.speedPoints.size() == 0) {
      gestureHelper.buildCoverViews();
      if (lastScrollX == 0) {
        gestureHelper.clearCoverViews();
      }
    }
    gestureHelper.show(lastScrollX != 0);

    for(int i = 0;i<gestureHelper.speedPoints.size()-1;i++){
      if(gestureHelper.speedPoints.get(i).getSpeedScale() != gestureHelper.speedPoints.get(i+1).getSpeedScale()){
        handler.post(new Runnable() {
          @Override
          public void run() {
            adjustPartSpeedTv.performClick();
          }
        });
        break;
      }
    }
    final int lineIndex = adjust;
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        rulerView.setStartDraw(true);
        rulerView.setCurrentLineIndex(lineIndex);
      }
    }, time);
  }

  @Override
  public void onComplete2() {
    continueNextAction();
  }

  public void continueNextAction() {
    switch (pendingNextType) {
      case TEXT: {
        textFragment.resetPendingRefresh();
        hideTextPanel();
        break;
      }
      case DECORATE: {
        decorationFragment.resetFirstShown();
        hideDecorationPanel();
        break;
      }
      case PUBLISH:
        shouldConfirmExit();
        publish();
        break;
      case RESETDECORATE:
        typesetManager.clearAll();
        typesetManager.sortTypesets();
        typesetManager.clearSelection();
        if (mode != 8) setEditMode(0);
        break;
      case STICKER:
        getSupportFragmentManager().beginTransaction().hide(stickerFragment).commitAllowingStateLoss();
        setStickerPanelVisible(false);
        setEditMode(0);
        typesetManager.isStickerEditing = false;
        break;
    }

    pendingNextType = ValidNextType.NONE;
  }

  public ArrayList<String> getDefaultChunkIds() {
    ArrayList<String> clipIds = new ArrayList<>();
    for (Chunk clipData : timeline.getClips()) {
      if (clipData.getChunkType() == ChunkType.ChunkType_Default) {
        clipIds.add(clipData.getChunkId());
      }
    }
    return clipIds;
  }

  public void showDecorateTopLayout() {
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 120.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 185.0F), 0, 0);
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, DensityUtils.dp2px(this, 40.0F), 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 155.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 185.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorate, 0, DensityUtils.dp2px(this, 70.0F), 0, 0);
    imgPlay.setTranslationY(DensityUtils.dp2px(this, 70.0F));
    listviewDecorateBottom.setVisibility(View.INVISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 176.0F));
  }

  public void showDefaultLayout() {
    layoutTitle.setVisibility(View.VISIBLE);
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 50.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 115.0F), 0, 0);
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, 0, 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 115.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 115.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorate, 0, 0, 0, 0);
    ViewUtils.setMargins(listviewDecorateBottom, 0, DensityUtils.dp2px(this, 176.0F), 0, 0);
    listviewDecorate.setVisibility(View.VISIBLE);
    listviewDecorateBottom.setVisibility(View.VISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 106.0F));
    ViewUtils.setMargins(recycleviewDecorate, 0, DensityUtils.dp2px(this, 5.0F), 0, 0);
    typesetManager.layoutManager.setStackFromEnd(false);
    imgPlay.setTranslationY(0);
    setDecorateListExpanded(false);
  }

  public void showDecorateBottomLayout() {
    layoutTitle.setVisibility(View.GONE);
    imgPlay.setTranslationY(-DensityUtils.dp2px(this, 105.0F));
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, -55.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 10.0F), 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 10.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 10.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorateBottom, 0, DensityUtils.dp2px(this, 70.0F), 0, 0);
    listviewDecorate.setVisibility(View.INVISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 176.0F));
    ViewUtils.setMargins(recycleviewDecorate, 0, DensityUtils.dp2px(this, 75.0F), 0, 0);
  }

  public float getClipProgress(float currentTime, int currentIndex, double duration) {
    if (currentTime == -1) {
      currentTime = (float) getCurrentTime(true);
    }
    if (currentIndex == -1) {
      currentIndex = this.currentClipIndex;
    }
    Chunk clip = timeline.getClipAt(currentIndex);
    float beginTime = (float) clip.getStartTime().getSecond();
    float tailorTime = 0;
    for (Tailor tailor : tailors) {
      if (tailor.getChunkId().equals(clip.getChunkId())) {
        tailorTime = tailor.getStartTailorDuration();
        break;
      }
    }
    if (duration == -1) {
      duration = clip.getTimeRange().getDuration().getSecond();
    }
    return duration == 0 ? 0 : (float) ((currentTime - beginTime + tailorTime) / duration);
  }

  public float getTimelineTime(String clipID, float pareDuration, double duration) {
    Chunk clip = timeline.getClipById(clipID);
    if (clip == null) return 0;
    float beginTime = getClipStartTime(clipID);
    float tailorTime = 0;
    for (Tailor tailor : tailors) {
      if (tailor.getChunkId().equals(clip.getChunkId())) {
        tailorTime = tailor.getStartTailorDuration();
        break;
      }
    }
    return (float) (beginTime + pareDuration * duration - tailorTime);
  }

  public float getClipStartTime(String clipID) {
    float totalOtherClipLength = 0;
    for (int i = 0; i < timeline.getClips().size(); i++) {
      final Chunk other = timeline.getClipAt(i);
      if (other.getChunkId().equals(clipID)) {
        break;
      }
      float cilpoutTime = getClipDuration(i);
      totalOtherClipLength += cilpoutTime;
    }
    return totalOtherClipLength;
  }

  /**
   * 获取clipID clip的尾时间
   */
  public float getClipEndTime(String clipID) {
    float totalOtherClipLength = 0;
    for (int i = 0; i < timeline.getClips().size(); i++) {
      float cilpoutTime = getClipDuration(i);
      totalOtherClipLength += cilpoutTime;
      final Chunk other = timeline.getClipAt(i);
      if (other.getChunkId().equals(clipID)) {
        break;
      }
    }
    return totalOtherClipLength;
  }

  public void setClipVolume(float pos) {
    EditorRootAdapter.RootHolder holder = (EditorRootAdapter.RootHolder) thumbnailListview.findViewHolderForAdapterPosition(selectedIndex);
    if (holder != null) {
      rootAdapter.setHolderVolume(holder, pos);
    }

    if (selectedIndex != -1) {
      Chunk clipModel = timeline.getClipAt(selectedIndex);
      if (null != clipModel) {
        videoEditMediator.setVideoVolume(clipModel.getVideoAsset(), pos, true);
      }
    }
  }

  private void clearOldDownloadData() {
    int sdk = SystemUtils.getSdkInt();
    boolean hasClean = (Boolean) SpUtils.get(this, "has_clear_old_download_data", false);
    if (!hasClean && sdk == 23) {// 清理旧的下载数据 记录 并且版本为 6.0 的才做数据清理
      SpUtils.put(this, "has_clear_old_download_data", true);
      SpUtils.put(this, "localStickers", "");
      SpUtils.put(this, "download_text", "");
      SpUtils.put(this, "download_typeset", "");
      SpUtils.put(this, "download_music", "");
      SpUtils.put(this, "download_music_effect", "");
    }
  }

  public void onEditorPrepared() {

  }

  public void onEditorReleased() {
  }

  @Override
  public String getPageName() {
    return "PHOTO_EDIT";
  }

  private int getTabIndex(int v) {
    switch (v) {
      case 1:
        return 0;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 5;
      case 7:
      default:
        return 6;
    }
  }

    // --- added for H3: members the editor panel presenters (videoeditor.presenter.*) call ---
    /** Saves the project data as resetLayout does (the colour panel saves on exit). */
    public void saveProject() {
        saveProjectData();
    }

    /** With a panel open the strip is in the adapter's panel display, as the effect panel sets it; closing the panel restores it. */
    public void setRootAdapterDisplay(boolean display) {
        rootAdapter.setDisplay(!display);
    }

    /** Mode 1 plays the whole project again: the play range a panel set is dropped. */
    public void setPlaybackMode(int playbackMode) {
        if (playbackMode == 1) {
            playRange = null;
        }
    }

    /** busy as the speed panel reads and sets it (set while it opens over a shown typeset list, as enterAdjustSpeedMode does). */
    public boolean isLoadingFlag() {
        return busy;
    }

    public void setLoadingFlag(boolean loading) {
        busy = loading;
    }

    /** Per-clip panels edit the clip selected on the clip strip: the current clip is selected for them. */
    public void addEditorMinChunkView(String type) {
        selectedIndex = currentClipIndex;
        rootAdapter.setSelectedPosition(selectedIndex);
    }

    public void removeMinChunkView() {
        rootAdapter.clearSelection();
    }

    // --- added for H8: the editor panels (presenters) hide publish while open, close the typeset panel first, and share the cover/transition state ---
    /** Set while a panel plays the cover; the effect panel then keeps its dialog on close. */
    public boolean isPlayingCover;
    /** The chunk whose transition the transition panel edits; "" for none. */
    public String selectedChunkId = "";

    /** true while a panel is open: publish hides; false when it closes: publish shows again. */
    public void updatePublishVisibility(boolean panelOpen) {
        imgPublish.setVisibility(panelOpen ? View.GONE : View.VISIBLE);
    }

    /** Closes the typeset (text) panel, if it is open, before another panel opens. */
    public void hideTypesetPanel() {
        if (textFragment != null && textFragment.isVisible()) {
            hideTextFragment();
        }
    }

    // --- added for H3: the panel presenters move and hide the play button and title bar ---
    /** The play button and the title bar, which the panel presenters (another package) move and hide. */
    public LottieAnimationView getImgPlay() {
        return imgPlay;
    }

    public RelativeLayout getLayoutTitle() {
        return layoutTitle;
    }

    /** The speed panel's apply step: the time under the playhead read again from the changed points, before the preview is rebuilt at it. */
    public void updateSpeedPreview(boolean enabled) {
        setSpeedEnabled(enabled);
    }

    // --- added for H4: ExportVideoFragment.Host (the coin records the export marks used, its home button) ---
    /** The export marks the project's coin records used, kept under VipChecker.MATERIAL_TYPE as ProjectUnlockHelper keeps them. */
    @Override
    public String getChunkId() {
        return VipChecker.MATERIAL_TYPE;
    }

    /** With auto-save on, leaving the export screen for home keeps the project as a draft and closes the editor. */
    @Override
    public void onGoHome() {
        saveProjectData();
        finish();
    }

    // --- added for H2: the timeline sizes the studio managers read, and their speed cache switch ---
    /** The decorate blocks' edge padding (DecorateBlockView pads each side by 16 dp). */
    public int marginPx = (int) (16 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    /** Half a speed bar's width: a bar's centre is 10 dp right of its left margin. */
    public int barOffset = (int) (10 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    /** The speed helpers reuse their cached points and scaled durations while this is on. */
    public boolean speedCacheEnabled = true;

    // --- added for ED2: what TypesetManager reads and sets on the editor ---
    /** Set while a typeset's bottom menu state is pushed (showBottomMenu pops it once). */
    public boolean hasPendingSave;
    /** Set while an audio or record edit state is pushed (showMenuForType pops it once). */
    public boolean hasUnsavedChange;
    /** The last capture of the typeset layouts (TypesetManager.showSelected). */
    public Bitmap snapshotBitmap;

    /** One Back step in the current mode, without the exit dialog of mode 0. */
    public void onBackPressedState() {
        shouldConfirmExit();
    }

    /** The volume of the chunk with the id: its list item and its video asset (setClipVolume does the selected one). */
    public void setChunkVolume(String chunkId, float volume) {
        for (int i = 0; i < timeline.getClips().size(); i++) {
            Chunk chunk = timeline.getClipAt(i);
            if (chunk.getChunkId().equals(chunkId)) {
                rootAdapter.setVolume(i, volume);
                videoEditMediator.setVideoVolume(chunk.getVideoAsset(), volume, true);
            }
        }
    }

    // --- added for ED1: what ChunkEditor asks of the activity after it changes the chunks ---
    /** Whether the trim handles show; ChunkEditor clears it when it hides them. */
    public boolean tailorButtonsVisible;
    /** The timeline scale before the last zoom (ChunkEditor.applyZoom keeps it). */
    public double lastScale;

    /** After delayMs the playhead goes back to the current time, so the thumbnails scroll to it under the new widths. */
    public void scrollDelayed(int delayMs) {
        scheduleSeek(delayMs);
    }

    /** The duration text and the playhead follow the changed chunks. */
    public void refreshProgress() {
        updateDurationText();
        refreshPlayPosition();
    }

    /** The clip strip shows the chunks' filters again. */
    public void refreshFilters() {
        refreshClipAdapter();
    }

    /** The trim handles follow the selected chunk. */
    public void updateTailorViews() {
        updateChunkPosition(selectedIndex);
    }

    /** The decoration tracks under the thumbnails take the new timeline width. */
    public void updateTimeRuler() {
        updateTimelineWidth();
    }

    /** The play button shows paused (first frame) or playing. */
    public void updatePlayButton(boolean paused) {
        if (paused) {
            imgPlay.setProgress(0f);
        } else {
            imgPlay.playAnimation();
        }
    }
}
