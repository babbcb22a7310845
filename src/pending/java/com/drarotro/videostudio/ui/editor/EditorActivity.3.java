package com.drarotro.videostudio.ui.editor;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.model.LookupConfig;
import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.EditProjectManager;
import com.kwai.bigshot.videoeditor.draft.DraftCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.bigshot.videoeditor.model.EditProject;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.common.io.FileUtils;
import com.kwai.common.util.FileCopier;
import com.kwai.editor_module.edit.data.EditData;
import com.kwai.module.component.thread.TaskRunner;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.modules.toast.ToastUtils;
import com.kwai.modules.arch.observer.BaseObserver;
import com.kwai.report.log.ErrorReporter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.playback.PlaybackController;
import com.drarotro.callback.ActivityCallback;
import com.drarotro.bean.TopicBean;
import com.drarotro.ui.shoot.ShootActivity;
import com.drarotro.utils.ViewUtils;
import com.drarotro.videostudio.adapter.EditorTypesetListAdapter;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.Transition;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener;
import com.drarotro.videostudio.ui.editor.callback.EditorListCallback;
import com.drarotro.videostudio.ui.editor.callback.EditorRootListener;
import com.drarotro.videostudio.ui.editor.callback.MyItemTouchHelperCallback;
import com.drarotro.videostudio.ui.editor.callback.TailorMoveListener;
import com.drarotro.videostudio.ui.editor.callback.ZoomGestureCallback;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.ChunkPathUtil;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.MusicManager;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.ZoomView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorActivity extends BaseActivity implements EditProjectCallback, DraftCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {

    /**
     * This is static, so it outlives any one activity. It is read from io threads in
     * prepareTemplateProject and in the createEditor methods.
     */
    public static AVProject currentProject;

    public static String packageObjectKey = "package_object";
    public static String EXTRA_STICKER_PATHS = "sticker_paths";
    public static String EXTRA_RESTORE_JIANJIE = "restore_jianjie";
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    public String logTag = getClass().getSimpleName();

    private int frameIndex;
    public int lastPosition;
    public ArrayList<Integer> chunkWidths;
    public Map<String, Float> floatParams;
    public float speed;
    public List<Double> chunkRatios;

    public MyLinearLayoutManager layoutManager;
    public List<Music> musicList;

    public EditorRootAdapter adapter;
    private EditorListCallback actionCallback;
    public AdjustSpeedListener clipCallback;
    public ItemTouchHelper itemTouchHelper;
    public MenusManager menusManager;
    public PlaybackUtil aeEffectController;
    /**
     * Built during field initialisation, with this passed before onCreate has run.
     */
    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

    public String chunkId;
    public int mode = 0;
    public int currentClipIndex = 0;
    /**
     * -1 means no chunk is selected.
     */
    public int selectedIndex = -1;
    public boolean isModified = false;
    public List<Tailor> tailors = new ArrayList<>();
    public Bitmap coverBitmap;

    public PlaybackController player;
    public VideoEngine timeline;
    public EditAdapter typesetManager;
    public EditorTypesetListAdapter typesetAdapter;
    private TypesetAdapter clipAdapter;
    public AdjustColorFragment adjustColorFragment;
    public Map<String, List<VideoChunkBean>> chunkMap;

    private VideoEditViewModel viewModel;
    public TopicBean topic;
    public ChunkPathUtil previewHelper;
    private VideoEditMediator audioManager2;

    public LoadingDialog loadingDialog;

    public boolean isCoverEdited;
    private From from;
    private EditProject editProject;
    private EditData editData;
    private String projectId;

    private String draftPath;
    private EditProjectManager draftManager;

    @BindView(R.id.layout_adjust_canvas_ratio)
    public RelativeLayout adjustCanvasRatioRL;
    @BindView(R.id.adjust_speed_cover_layout)
    public AdjustSpeedCoverView adjustSpeedCoverLayout;
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;
    @BindView(R.id.btn_right)
    public TailorMoveButton btnRight;
    @BindView(R.id.chuck)
    public ZoomView chuck;
    @BindView(R.id.hover_image)
    public RoundedImageView hoverImage;
    @BindView(R.id.img_play)
    LottieAnimationView imgPlay;
    @BindView(R.id.img_publish)
    public TextView imgPublish;
    @BindView(R.id.layout_hover)
    RelativeLayout layoutHover;
    @BindView(R.id.layout_overlay)
    LinearLayout layoutOverlay;
    @BindView(R.id.layout_typeset_more_type)
    RadioGroup layoutTypesetMoreType;
    @BindView(R.id.preview_cover_view)
    public View previewCoverView;
    @BindView(R.id.view_ruler)
    public RulerView rulerView;
    @BindView(R.id.thumbnail_listview)
    public VniListView thumbnailListview;
    @BindView(R.id.view_line)
    View viewLine;

    public enum From {
        PHOTO_PICK(0),
        DRAFT_BOX(1),
        TEMPLATE(2);

        private int value;

        From(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for an unknown code, unlike Enum.valueOf(String), which throws.
         */
        public static From valueOf(int value) {
            for (From from : values()) {
                if (from.value == value) {
                    return from;
                }
            }
            return null;
        }
    }

    private void initViews() {
        aeEffectController.init();
        layoutTypesetMoreType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts as an empty list, so an unmatched checkedId clears the adapter.
                List<TypesetResolveBean> typesetResolveBean = new ArrayList<>();
                switch (checkedId) {
                    case R.id.txt_typeset_more_type_all:
                        // The manager's own list is passed as is, not a filtered copy.
                        typesetResolveBean = typesetManager.resolveBeans;
                        break;
                    case R.id.txt_typeset_more_type_typeset:
                        for (TypesetResolveBean resolveBean : typesetManager.resolveBeans) {
                            // TextUtils.equals is null-safe, so a bean with a null type never
                            // matches a filter.
                            if (TextUtils.equals("0", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_text:
                        for (TypesetResolveBean resolveBean : typesetManager.resolveBeans) {
                            if (TextUtils.equals("2", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_sticker:
                        for (TypesetResolveBean resolveBean : typesetManager.resolveBeans) {
                            if (TextUtils.equals("6", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_audio:
                        for (TypesetResolveBean resolveBean : typesetManager.resolveBeans) {
                            if (TextUtils.equals("5", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                    case R.id.txt_typeset_more_type_special:
                        for (TypesetResolveBean resolveBean : typesetManager.resolveBeans) {
                            if (TextUtils.equals("7", resolveBean.getType())) {
                                typesetResolveBean.add(resolveBean);
                            }
                        }
                        break;
                }
                typesetAdapter.setData(typesetResolveBean);
                showCover();
            }
        });

        clipCallback = new AdjustSpeedListener(this);
        rulerView.setOnTouchChangedListener(new RulerView.OnTouchChangedListener() {
            @Override
            public void onTouchChanged() {
                // The item-change listener is attached only once the user touches the ruler.
                // Scrolls started from code (see onPointSelected) run with it detached.
                rulerView.setOnItemChangedListener(clipCallback);
            }
        });

        layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailListview.setFocusableInTouchMode(false);
        thumbnailListview.setLayoutManager(layoutManager);
        // A view cache of 0 and a recycled pool of 0 for view type 0 mean thumbnail views of that
        // type are never kept for reuse, so each bind inflates a fresh one.
        thumbnailListview.setItemViewCacheSize(0);
        if (null != thumbnailListview.getRecycledViewPool()) {
            thumbnailListview.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
        thumbnailListview.setHoverViews(layoutHover, hoverImage, layoutOverlay);
        thumbnailListview.setActivity(this);
        adapter = new EditorRootAdapter(thumbnailListview, this);
        thumbnailListview.setAdapter(adapter);
        chuck.setActivity(this);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(this));
        itemTouchHelper.attachToRecyclerView(thumbnailListview);
        // The list starts with scrolling disabled.
        layoutManager.setScrollEnabled(false);
        // 0 and 1 are the direction values also given to the same buttons in initData.
        btnLeft.setCallBack(new TailorMoveListener(this, 0));
        btnRight.setCallBack(new TailorMoveListener(this, 1));
        adapter.setListener(new EditorRootListener(this));

        actionCallback = new EditorListCallback(this);
        actionCallback.setChangeListener(new EditorListCallback.ChangeListener() {
            @Override
            public void onChanged(boolean isRebuildVideo) {
                typesetManager.refresh();
                typesetManager.refreshSelection();
                // in color adjust mode, follow the clip under the playhead while playing
                if (mode == 7 && adjustColorFragment != null && player != null && player.isPlaying()) {
                    // The clip is reselected only when the playhead has moved into a different
                    // clip, so an unchanged clip is not refreshed again.
                    if (adjustColorFragment.currentIndex != currentClipIndex) {
                        adjustColorFragment.selectClip(currentClipIndex, true);
                        adjustColorFragment.refreshAdjust(false, currentClipIndex);
                    }
                }
            }
        });
        thumbnailListview.setCallBack(actionCallback);
        chuck.setCallBack(new ZoomGestureCallback(this));

        adjustSpeedCoverLayout.setCallBack(new AdjustSpeedCoverView.OnSpeedPointListener() {
            @Override
            public void onPointSelected(int scrollOffset, EffectSpeedPoint effectSpeedPoint) {
                // A tap on the point that is already selected does nothing, so the ruler is not
                // scrolled again.
                if (gestureHelper.scrollOffset == scrollOffset) {
                    return;
                }
                gestureHelper.scrollOffset = scrollOffset;
                // The ruler's item listener is detached before this programmatic scroll so that
                // clipCallback does not react to it. It is attached again only when the user next
                // touches the ruler.
                rulerView.setOnItemChangedListener(null);
                rulerView.scrollToIndex(effectSpeedPoint.getIndex(), true);
            }
        });

        // These CMTime objects are created once and shared by every option's click handler.
        CMTime duration = new CMTime(0.8);
        CMTime zoomTime = new CMTime(0.8);
        CMTime zeroTime = CMTime.zeroTime();
        for (int i = 0; i < menusManager.transitionOptionViews.length; i++) {
            // The loop variable is copied into a final local so each anonymous listener captures
            // its own option index.
            final int fI = i;
            menusManager.transitionOptionViews[fI].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first Transition whose chunk id matches is updated. If none
                    // matches, the engine and the audio side still get the new transition.
                    for (Transition transition : transitionList) {
                        if (transition.getChunkId().equals(chunkId)) {
                            transition.setMode(fI);
                            break;
                        }
                    }
                    pendingEditMode = fI;
                    menusManager.selectTransitionOption(fI);
                    TransitionStyle style = TransitionStyle.VNITransitionTypeNone;
                    double s = 0;

                    // Option index 0 clears the transition with zero length. Indexes 1–3 use
                    // duration and 4–7 use zoomTime, both 0.8 s. Any other index leaves style as
                    // None and s as 0 without calling timeline.setTransition.
                    switch (fI) {
                        case 0:
                            style = TransitionStyle.VNITransitionTypeNone;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zeroTime);
                            s = zeroTime.getSecond();
                            break;
                        case 1:
                            style = TransitionStyle.VNITransitionTypeCrossDissolve;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            s = duration.getSecond();
                            break;
                        case 2:
                            style = TransitionStyle.VNITransitionTypeBlackFade;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            s = duration.getSecond();
                            break;
                        case 3:
                            style = TransitionStyle.VNITransitionTypeWhiteFade;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, duration);
                            s = duration.getSecond();
                            break;
                        case 4:
                            style = TransitionStyle.VNITransitionTypeSmoothZoomIn;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            s = zoomTime.getSecond();
                            break;
                        case 5:
                            style = TransitionStyle.VNITransitionTypeSmoothZoomOut;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            s = zoomTime.getSecond();
                            break;
                        case 6:
                            style = TransitionStyle.VNITransitionTypeSmoothRotateLeft;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            s = zoomTime.getSecond();
                            break;
                        case 7:
                            style = TransitionStyle.VNITransitionTypeSmoothRotateRight;
                            timeline.setTransition(timeline.getChunkIndex(chunkId), style, zoomTime);
                            s = zoomTime.getSecond();
                            break;
                    }

                    int trandsitionType = TransitionStyle.convertTransitionStyleToEditSDKTransitionType(style);
                    // the transition belongs to the clip before the selected chunk
                    int clipIndex = timeline.getChunkIndex(chunkId) - 1;
                    audioManager2.setTransition(clipIndex, trandsitionType, s);
                    // The video is rebuilt and the transitions reloaded before the seek, so the
                    // seek to the current time lands on the updated timeline. Audio is rebuilt
                    // last, after the selection is cleared.
                    buildVideoOnly();
                    loadTransitions();
                    seekTo((double) getCurrentTime(), false);
                    typesetManager.selectItem("", false, false);
                    buildAudioOnly();

                }
            });
        }
    }

    boolean canScroll = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag turns false on the first focus gain and is never set back in this class.
        if (canScroll && hasFocus) {
            canScroll = false;
        }
    }

    public List<Transition> transitionList = new ArrayList<>();

    int pendingEditMode = 0;

    public boolean hasTemplate = false;

    /**
     * Requires selectedIndex to point at an existing chunk. Its default of -1 is not valid here.
     */
    public void refreshChunkDuration() {
        double duration = timeline.getChunkDuration(selectedIndex);
        float start = 0;
        float end = 0;
        // Only the first Tailor with the selected chunk's id counts.
        for (Tailor bean : tailors) {
            if (TextUtils.equals(timeline.getChunk(selectedIndex).getChunkId(), bean.getChunkId())) {
                start = bean.getStartTailorDuration();
                end = bean.getEndTailorDuration();
                break;
            }
        }
        // Trimmed length is the clip duration minus both trims. For example, a 10 s clip with 1.5
        // s trimmed at the start and 2 s at the end gives 6.5. With no matching Tailor, the full
        // duration is used.
        float total = (float) (duration - start - end);
        adapter.setVolume(selectedIndex, total);
    }


    private void initData() {
        chunkMap = new HashMap<>();
        chunkWidths = new ArrayList<>();
        floatParams = new HashMap<>();
        chunkRatios = new ArrayList<>();
        previewHelper = ChunkPathUtil.getInstance();
        frameIndex = 0;
        // 10 dp in pixels, for example 30 px at density 3.
        lastPosition = DensityUtils.dp2px(this, 10.0F);
        btnLeft.setDirection(0);
        btnRight.setDirection(1);
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        // Null when the intent has no topic extra.
        topic = (TopicBean) getIntent().getSerializableExtra(ShootActivity.EXTRA_TOPIC);
    }

    private void loadProjectAsync() {
        // musicList is assigned on a TaskRunner thread, so readers on the main thread may see null
        // until it finishes.
        TaskRunner.execute(() -> loadMusicAndMenus());
    }

    private void loadMusicAndMenus() {
        musicList = MusicManager.getInstance().getMusicList();
        initMenus();
    }

    private void onEditorLoaded(VideoEngine timeline) {
        ArrayList<ClipModel> clips = timeline.getChunks();
        // Source paths are collected in clip order to match the chunks handed to loadChunks.
        List codeList = new ArrayList<>();
        for (ClipModel before : clips) {
            codeList.add(before.getSourcePath());
        }
        // zip emits only after both the chunk load and prepareTemplateProject have emitted. A
        // failure in either goes to the error consumer, which dismisses the dialog, reports, and
        // shows a toast.
        Observable.zip(previewHelper.loadChunks(codeList, viewModel.getProjectDir()),
                Observable.fromCallable(() -> prepareTemplateProject()).subscribeOn(RxSchedulers.io()),
                (chunks, ready) -> {
                    // Both results are ignored. The combiner exists only to wait for the two
                    // sources.
                    return acceptReady((List) chunks, (Boolean) ready);
                }).observeOn(RxSchedulers.mainThread())
                .subscribe(result -> onLoadComplete(clips, result), new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        loadingDialog.dismiss();
                        ErrorReporter.log(logTag,
                                ((Throwable) throwable).getMessage());
                        ToastUtils.show(R.string.failed);
                        ((Throwable) throwable).printStackTrace();
                    }
                });


    }

    /**
     * Runs on the io scheduler. It loads currentProject into the mediator only for templates and
     * drafts, and always returns true.
     */
    private Boolean prepareTemplateProject() throws Exception {
        if (from == From.TEMPLATE || from == From.DRAFT_BOX) {
            if (currentProject != null) {
                audioManager2.loadAvProject(currentProject);
            }
        }
        return true;
    }

    /**
     * Always returns true, whatever the inputs.
     */
    private static Boolean acceptReady(List result, Boolean ready) throws Exception {
        return true;
    }

    /**
     * Runs on the main thread after both sources finish. For drafts, loadProject is given true;
     * for templates, false.
     */
    private void onLoadComplete(ArrayList<ClipModel> clips, Object result) throws Exception {
        loadingDialog.dismiss();
        initTimeline(clips);
        if (from == From.TEMPLATE || from == From.DRAFT_BOX) {
            if (currentProject != null) {
                loadProject(currentProject, from == From.DRAFT_BOX);
            }
        }
        ViewUtils.switchVisibility(imgPlay, adjustCanvasRatioRL, viewLine, imgPublish);
        ViewUtils.switchVisibility(previewCoverView);
    }

    /**
     * timeline must be assigned before the adapters are built, because TypesetAdapter is given
     * this.timeline. projectId is replaced with the engine's own id.
     */
    private void onEditorReady(VideoEngine timeline) {
        this.timeline = timeline;
        projectId = timeline.getProjectId();
        addChunks(audioManager2.getClips());
        typesetManager = new EditAdapter(this);
        clipAdapter = new TypesetAdapter(this, this.timeline);
        onEditorLoaded(timeline);
        List<VideoTrackData> videoTrack = audioManager2.getVideoTracks();
        // The EditProject is created once and reused on later loads; only its video track is
        // replaced.
        if (editProject == null) {
            editProject = new EditProject(projectId, videoTrack);
        } else {
            editProject.setVideoTrack(videoTrack);
        }
        draftManager.setProject(editProject);
    }

    /**
     * At most one branch runs, since from holds a single value. If paths are missing or empty, or
     * draftPath is null, no engine is created and onEditorReady never runs.
     */
    private void loadEditorSource() {
        if (from == From.PHOTO_PICK) {
            if (editData.paths != null && editData.paths.length > 0) {
                // A fresh id is generated for every photo-pick or template load.
                projectId = EditProject.Companion.generateId();
                Observable.<VideoEngine>create(emitter -> createEditorFromPath(projectId, emitter)).subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        }

        if (from == From.TEMPLATE) {
            if (editData.paths != null && editData.paths.length > 0) {
                projectId = EditProject.Companion.generateId();
                Observable.<VideoEngine>create(emitter -> createEditorFromTemplate(projectId, emitter)).subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        } else if (from == From.DRAFT_BOX) {
            if (draftPath != null) {
                Observable.<VideoEngine>create(emitter -> createEditorFromDraft(emitter)).subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new BaseObserver<VideoEngine>(this) {
                            @Override
                            public void onNext(VideoEngine timeline) {
                                onEditorReady(timeline);
                            }
                        });
            }
        }
    }

    /**
     * Photo-pick projects skip fillDraftProject, so no lookup configs are resolved here.
     */
    private void createEditorFromPath(String projectId, ObservableEmitter e) throws Exception {
        VideoEngine timeline = new VideoEngine(this);
        timeline.setProject(new AVProject(getApplicationContext(), projectId, false));
        e.onNext(timeline);
        e.onComplete();
    }

    /**
     * Lookup configs on currentProject are resolved before the new empty project is created under
     * the fresh id.
     */
    private void createEditorFromTemplate(String projectId, ObservableEmitter e) throws Exception {
        if (currentProject != null) {
            fillDraftProject(currentProject);
        }
        VideoEngine timeline = new VideoEngine(this);
        timeline.setProject(new AVProject(getApplicationContext(), projectId, false));
        e.onNext(timeline);
        e.onComplete();
    }

    private void createEditorFromDraft(ObservableEmitter e) throws Exception {
        if (currentProject != null) {
            fillDraftProject(currentProject);
        }
        // A draft engine is built from draftPath rather than from a project id.
        e.onNext(new VideoEngine(getApplicationContext(), draftPath));
        e.onComplete();
    }

    // 草稿恢复时需要填充一些内容
    private void fillDraftProject(AVProject avProject) throws IOException {
        // A null project or an empty chunk list is a no-op.
        if (avProject != null && avProject.getChunks() != null && !avProject.getChunks().isEmpty()) {
            for (ClipModel clip : avProject.getChunks()) {
                resolveLookupConfig(clip);
            }
        }
    }

    private void resolveLookupConfig(ClipModel clip) throws IOException {
        // Clips with no lookup id are left unchanged.
        if (clip != null && !TextUtils.isEmpty(clip.getLookupId())) {
            String zipPath = MaterialHelper.INSTANCE.getMaterialPath(clip.getLookupId(), MaterialType.LOOKUP);
            String outDir = MaterialHelper.INSTANCE.getExtractDir(zipPath);
            // The zip is extracted only when the output directory does not exist yet; later loads
            // reuse the existing directory.
            if (!FileUtils.exists(outDir)) {
                FileCopier.copy(zipPath, outDir);
            }
            // Reading config.json can throw IOException. It propagates out of the
            // Observable.create lambda, and RxJava delivers it as onError.
            String json = FileUtils.readText(outDir + File.separator + "config.json");
            LookupConfig lookupConfig = LookupConfig.Companion.fromJson(json);
            // The config is pointed at the extracted directory.
            lookupConfig.setPath(outDir);
            clip.setLookupConfig(lookupConfig);
        }
    }
}
