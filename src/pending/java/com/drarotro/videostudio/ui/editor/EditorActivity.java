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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.EditProjectManager;
import com.kwai.bigshot.videoeditor.draft.DraftProjectCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.bigshot.videoeditor.model.EditProject;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.common.android.StatusBarUtils;
import com.kwai.editor_module.model.proto.EditData;
import com.kwai.module.component.rx.scheduler.RxSchedulers;
import com.kwai.modules.arch.rx.SimpleObserver;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.bean.TopicBean;
import com.drarotro.bean.TopicExtra;
import com.drarotro.callback.ActivityCallback;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.ui.shoot.ShootActivity;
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
import com.drarotro.videostudio.ui.editor.callback.EditorListCallback;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.preview.EditPreviewFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AudioRecordHelper;
import com.drarotro.videostudio.ui.editor.util.ChunkPathUtil;
import com.drarotro.videostudio.ui.editor.util.MusicTrackHelper;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.EditResourceManager;
import com.drarotro.videostudio.util.ScreenUtils;
import com.drarotro.videostudio.util.ToastUtils;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Editor screen. It is started through startWithTopic or startWithProject, which pack the project
 * as serialized EditData bytes under "edit_data" and the launch source as a From int under "from".
 */
public class EditorActivity extends BaseActivity implements
        EditProjectCallback,
        DraftProjectCallback,
        ExportVideoFragment.ExportListener,
        LookupEditFragment.LookupEditListener,
        ActivityCallback {
    //region Vars

    public static String EXTRA_VIDEO_PATH = "videopath";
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
     * This is computed once, when the class is initialised, so every editor instance shares the
     * same thumbnail size.
     */
    public static final int thumbnailSize = EditorConfig.Companion.getThumbnailSize();
    /**
     * This is static and parseIntent overwrites it with the project's configured video count. The
     * latest launch therefore sets it for all code that reads it.
     */
    public static int MAX_VIDEO_COUNT = 4;
    public static String videoScriptKey = "video_script";
    public static String leastScriptKey = "least_script";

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
     * The int values travel through the Intent under "from". Changing a value breaks drafts or
     * launches that pass the old number.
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
         * This returns null when no constant matches. parseIntent reads a missing "from" extra as
         * -1, so "from" ends up null and is treated as not DRAFT_BOX.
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
     * startWithProject hands the AVProject over through this static field rather than the Intent.
     * onDestroy clears it.
     */
    public static AVProject currentProject;

    public int mode = 0;
    public int currentClipIndex = 0;  //当前片段索引
    public int selectedIndex = -1;

    public float volume = 0.5f;

    public EditorRootAdapter adapter;
    public float touchDownX;
    public float touchDownY;

    public Handler handler;

    public int lastScrollX = 0;
    public int lastScrollY = 0;

    public boolean hasChanges = false;
    public boolean isTracking = false;
    public boolean pendingPause = false;
    public boolean pendingStart = false;
    public List<Tailor> tailors = new ArrayList<>();
    public double currentTime;
    public double speedFactor;
    int textEditMode = 0;
    boolean startTracking = false;

    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

    public PlaybackController player;
    public PlaybackUtil aeEffectController;

    public VideoEngine videoEngine;
    public int trackStartIndex;
    public int trackEndIndex;
    public float pixelsPerSecond;
    public String chunkId;
    private ProjectInfo projectInfo;
    private Map<String, String> extraParams;

    boolean isEditCover = false;
    public boolean isCoverEdited;
    public String httpFilter;
    private int frameIndex;
    public boolean isFirstLoad = true;

    public boolean autoPlayEnabled = true;

    public TopicBean topic;
    public TopicExtra editState;

    private ValidNextType pendingNextType;

    public List<Double> chunkRatios;
    public int screenHalfWidth;
    public ArrayList<Integer> chunkWidths;
    public ArrayList<Integer> chunkIndexes;
    private int margin12dp;
    private LinearLayoutManager timelineLayoutManager;

    public TypesetTextFragment textFragment;
    private boolean isPreviewShowing;
    public VideoDecorationFragment decorationFragment;
    public Bitmap coverBitmap;
    public MenusManager menusManager;
    public AudioRecordHelper audioManager;
    Timer timer;
    private EditorListCallback actionCallback;
    public AdjustSpeedListener clipCallback;
    public EditStickerFragment stickerFragment;
    private MusicTypeFragment musicFragment;
    private From from;
    private EditProjectManager draftManager;
    private String draftPath;
    private String draftItemId;
    private EditProject editProject;
    private ExportVideoFragment exportFragment;
    private boolean isPreviewReady = false;
    private boolean isFromDraft = false;
    private boolean isExportMode = false;

    boolean canScroll = true;
    public boolean isPlaying = false;
    public boolean isEditingText;

    public List<Transition> transitionList = new ArrayList<>();

    int clipIndex = 0;
    public int chunkIndex;
    public boolean hasTemplate = false;

    private boolean isFirstResume = false;
    private boolean isPublishing = false;
    private boolean isRecording;
    private CMTimeRange selectedTimeRange;

    public boolean isBuilding = false;
    public boolean aeEffectActive = false;

    private VideoEditViewModel viewModel;
    private VideoEditMediator audioManager2;
    private EditData editData;

    public LoadingDialog loadingDialog;
    public MyLinearLayoutManager thumbnailLayoutManager;
    public EditorTypesetListAdapter typesetListAdapter;
    public ItemTouchHelper itemTouchHelper;
    public int dragFromPosition;
    public int dragToPosition;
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
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;
    @BindView(R.id.img_play)
    LottieAnimationView imgPlay;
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
    RelativeLayout layoutTitle;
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
    //endregion bind views
    public ProgressHelper progressHelper;
    public int clipStartIndex;
    public int clipEndIndex;
    private String chunkCachePath;
    private EditAdapter typesetManager;
    public TypesetAdapter clipAdapter;
    public List<Music> musicList;

    public Map<String, Float> floatParams;
    public Map<String, ToningItemBean> toningItems;

    public AdjustColorFragment adjustColorFragment;

    public ChunkPathUtil previewHelper;

    public MusicTrackHelper musicTrackHelper;

    //endregion

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        StatusBarUtils.setLightMode(this, false);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // This must exist before parseIntent. showPreviewFragment, reached from parseIntent,
        // observes getPreviewReady on it.
        viewModel = new ViewModelProvider(this).get(VideoEditViewModel.class);

        // The loading dialog is created before this call because checkEditData shows it. If
        // parsing fails, finish() is requested but onCreate still runs the rest of its setup.
        parseIntent();
        handler = new Handler();
        menusManager = new MenusManager(this);
        // The menu view is inserted below the last four children of root, so those four still draw
        // on top of it. Root must already hold at least four children, or the index is out of
        // range.
        root.addView(menusManager.getView(), root.getChildCount() - 4);
        audioManager = new AudioRecordHelper(this);
        aeEffectController = new PlaybackUtil(this);

        musicTrackHelper = new MusicTrackHelper(this);
        textEditViewRl.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //控制音量
        // This is registered here and unregistered in onDestroy. Both calls must stay paired.
        EventBus.getDefault().register(this);
        screenHalfWidth = ScreenUtils.getScreenHalfWidth(this);
        // These are pixel values converted from dp. At density 3.0, 12dp is 36px, 16dp is 48px and
        // 4dp is 12px.
        margin12dp = DensityUtils.dp2px(this,12f);
        trackStartIndex = DensityUtils.dp2px(this,16.0f);
        trackEndIndex = DensityUtils.dp2px(this,4.0f);
        timelineLayoutManager = new LinearLayoutManager(this);
        timelineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typesetMoreListRlv.setLayoutManager(timelineLayoutManager);

        createAdjustColorFragment();
        initViews();
        copyDefaultScreenVideos();
        initToningItems();

        initData();
        loadProjectAsync();

    }

    @Override
    protected void onRestart(){
        super.onRestart();
        reloadProjectState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPreviewStateChanged ignores its argument, so this runs initPlayer on every resume.
        onPreviewStateChanged(!isVip2());

        if(AccountManager.Companion.getInstance().isLogin()){
            fetchUserProfile();
        }
        layoutTop.setVisibility(View.VISIBLE);

        // Clip source files can be deleted while the editor is in the background, so each clip's
        // asset path is checked on every resume.
        if (videoEngine != null && videoEngine.getClipCount() > 0) {
            List<Integer> videoIndex = new ArrayList<>();
            for (int index = 0; index < videoEngine.getClipCount(); index++) {
                String path = videoEngine.getClip(index).getAsset().getPath();
                if(!new File(path).exists()){
                    videoIndex.add(index);
                }
            }
            // If every clip's file is missing, nothing is left to edit and the screen closes.
            if(videoIndex.size() == videoEngine.getClipCount()){
                ToastUtils.show(this, getString(R.string.error_videopath));
                finish();
                return;
            }else {
                // Only clips whose files are gone are removed, one toast per removed clip. The
                // indexes were collected in ascending order.
                for (int i = 0;i < videoIndex.size();i ++){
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
        pausePlayback();
        audioManager.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        EventBus.getDefault().unregister(this);
        EditResourceManager.getInstance().release();
        // The stored "errorProjectId" is reset to an empty string when the editor is destroyed.
        SpUtils.putString(this, "errorProjectId", "");
        // The static project reference is dropped so it does not outlive this activity.
        if (currentProject != null) {
            currentProject = null;
        }
    }

    @Override
    public void onProjectLoaded(EditProject project) {
        // The track list from the mediator is the source for both the draft's video track and the
        // project's video count. For example, 3 tracks give a video count of 3.
        List<VideoTrackData> videoTracks = audioManager2.getVideoTrackDataList();
        project.setVideoTrack(videoTracks);

        AVProject avProject = videoEngine.getProject();
        avProject.setVideoCount(videoTracks.size());
        ScriptJsonBean json = avProject.convertToScriptJsonBean();
        project.setScriptDraftData(json);
        ArrayList<ScriptJsonBean.ModulesBean> modules = buildModules();
        json.setModules(modules);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Project data is saved every time the system saves instance state.
        saveProjectData();
    }

    //endregion

    public static void startWithTopic(Context context, EditData editData, From from, TopicBean topic, Map<String, String> params) {
        Intent it = new Intent(context, EditorActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The buffer is sized to exactly getSerializedSize(), so a successful writeTo fills it
        // completely with nothing left over.
        byte[] dataBytes = new byte[editData.getSerializedSize()];
        try {
            editData.writeTo(CodedOutputByteBufferNano.newInstance(dataBytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
        it.putExtra("edit_data", dataBytes);
        it.putExtra("from", from.getValue());
        it.putExtra(ShootActivity.EXTRA_TOPIC, topic);
        // The params map is sent as a Serializable extra under EXTRA_FILTER_MODELS.
        it.putExtra(EXTRA_FILTER_MODELS, (Serializable) params);
        context.startActivity(it);
    }

    public static void startWithProject(Context context, EditData editData, From from, AVProject avProject, String id, String projectId) {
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
        // The key names "draftProjectId" and "getItemId" must match the ones parseIntent reads.
        it.putExtra("draftProjectId", id);
        it.putExtra("getItemId", projectId);
        currentProject = avProject;
        context.startActivity(it);
    }

    public VideoEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public VideoEditMediator getTrackController() {
        return audioManager2;
    }

    @Override
    public long getSelectedChunkId() {
        return videoEngine.getClip(currentClipIndex).getId();
    }

    private void parseIntent() {
        Intent in = getIntent();
        // A missing or unknown "from" value yields null here.
        from = From.valueOf(in.getIntExtra("from", -1));
        draftItemId = in.getStringExtra("getItemId");
        // Without an "edit_data" extra, neither checkEditData nor the preview fragment runs.
        if (in.hasExtra("edit_data")) {
            byte[] data = in.getByteArrayExtra("edit_data");
            try {
                editData = EditData.parseFrom(data);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
            // If parsing throws, editData stays null and the activity finishes.
            if (editData == null) {
                finish();
                return;
            }
            // This replaces the static limit with the count from this project's config.
            MAX_VIDEO_COUNT = editData.projectConfig.videoCount;
            // A draft is loaded off the main thread first, and checkEditData runs only after it
            // arrives. Other sources go straight to checkEditData.
            if (from == From.DRAFT_BOX) {
                draftPath = in.getStringExtra("draftProjectId");
                RxSchedulers.subscribe(Observable.create(emitter -> loadDraftProject(emitter)), new SimpleObserver<EditProject>() {
                    @Override
                    public void onNext(EditProject project) {
                        // editProject is assigned before checkEditData so that the later preview
                        // setup sees the loaded draft.
                        editProject = project;
                        checkEditData();
                    }
                });
            } else {
                checkEditData();
            }
        }
    }

    /**
     * The load is skipped if the subscriber has already gone. A draft that cannot be loaded is
     * reported as an error instead of an empty result, so onNext never gets null.
     */
    private void loadDraftProject(ObservableEmitter emitter) throws Exception {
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
        // A project with null or zero track items cannot be edited. The user gets a toast and the
        // screen closes.
        if (editData.trackItems == null || editData.trackItems.length == 0) {
            com.kwai.modules.base.ToastHelper.show(getString(R.string.text_data_error));
            finish();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show(1);
        }
        showPreviewFragment();
    }

    private void showPreviewFragment() {
        EditPreviewFragment fragment = EditPreviewFragment.Companion.newInstance(editData);
        // This can run from the asynchronous draft callback after state has been saved.
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit would throw
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.preview_container, fragment, "preview").commitAllowingStateLoss();
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.getPreviewReady().observe(this, this::onPreviewStateChanged);
    }

    /**
     * The success flag is not used. Every notification, including the one from onResume, calls
     * initPlayer.
     */
    private void onPreviewStateChanged(Boolean success) {
        initPlayer();
    }

}
