/*
 * Collects clips for a new video and hands them to the editor. A vertical pager that the user
 * cannot swipe holds a camera page and a photo picker page. Every thumbnail added through
 * addHoverImage appends a view to imageLayout and its path to videoPaths. imageLayout then reports
 * delete, play and swap actions as messages to handler, which edits videoPaths by index and drives
 * preview playback in playerView. The OK button checks the list, optionally runs the clips through
 * ResProcessManager, builds a Project and either starts the editor or returns the paths to the
 * caller. onViewCreated must bind the views before initArguments calls setupViews, because
 * setupViews creates the child pages, the handler and the loading dialog that every later method
 * uses.
 */
package com.drarotro.videostudio.ui.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.Size3;
import com.kwai.common.android.mime.MediaUtils;
import com.kwai.common.android.mime.MimeTypes;
import com.kwai.common.util.CollectionUtils;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.TextStyle;
import com.kwai.editor_module.proto.TrackOption;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.bean.TopicBean;
import com.drarotro.ui.shoot.ShootActivity;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.VideoSurfaceRenderer;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.menu.EditSelectPhotoFragment;
import com.drarotro.videostudio.ui.editor.resprocess.ResProcessManager;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.NoScrollVerticalViewPager;
import com.drarotro.videostudio.view.dialog.VniDialog;
import com.drarotro.videostudio.view.dragtosort.DraggableImageLayout;
import com.drarotro.view.dialog.LoadingDialogController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.drarotro.utils.ScreenUtils;

/**
 * Built with arguments, which initArguments reads again each time the view is created.
 */
public class CameraScriptFragment extends Fragment {
    /**
     * Key of the int argument read in initArguments. A value above 0 opens on the photo page with
     * the close button shown. Without a "flag" argument it also sends back and close through
     * handleClose, and makes launchEditor return a result to the caller instead of starting the
     * editor.
     */
    public static String OPEN_INDEX_KEY = "openindex";
    @BindView(R.id.viewpager)
    public NoScrollVerticalViewPager viewpager;
    /**
     * Counts failed decodes in one addHoverImage retry chain. Failures one to four retry, and the
     * fifth failure (count 4, above 3) resets it to 0, dismisses the loading dialog and shows a
     * toast.
     */
    int retryCount = 0;
    /**
     * Paths added with hover set to true. Entries are never removed, but handleClose only counts
     * the ones still present in videoPaths.
     */
    List<String> addedPaths = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.chuck)
    public RelativeLayout chuck;
    /**
     * Created non-cancelable in setupViews. This class only dismisses it, from the thumbnail
     * decode callbacks.
     */
    public LoadingDialogController loadingDialog;
    @BindView(R.id.playerView)
    GLSurfaceView playerView;
    /**
     * A fresh Timer is made for each playback, because a cancelled java.util.Timer cannot schedule
     * again. onPause, stopPlayback and togglePlay cancel it.
     */
    Timer progressTimer;
    @BindView(R.id.layout_hover)
    RelativeLayout layoutHover;
    @BindView(R.id.hover_image)
    RoundedImageView hoverImage;
    @BindView(R.id.layout_overlay)
    LinearLayout layoutOverlay;
    @BindView(R.id.image_layout)
    DraggableImageLayout imageLayout;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_ok)
    TextView imgOk;
    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;
    /**
     * Created in setupViews on the main thread and handed to imageLayout, which sends it the
     * delete, play and swap messages. stopPlayback also posts to it to get back onto the main
     * thread.
     */
    public Handler handler;
    /**
     * Holds the index of the clip in the player, or -1 when nothing plays. togglePlay compares it
     * together with playingPath to tell a second tap on the same thumbnail from a tap on another.
     */
    int playingIndex;
    String playingPath;
    /**
     * The page currently selected in the pager: 0 is the camera and 1 is the photo picker.
     * onPageSelected sets it, and onBackPressed reads it.
     */
    public int pageIndex;
    private int openIndex;
    /**
     * Read from the "flag" argument and only ever tested for null.
     */
    private String flag;
    /**
     * Ordered clip paths. Each successful addHoverImage appends one thumbnail view and one path
     * together. The indices imageLayout sends in its messages are therefore used directly as
     * indices into this list.
     */
    private ArrayList<String> videoPaths;
    private TopicBean topic;
    private VideoSurfaceRenderer player;
    private EditSelectPhotoFragment photoFragment;
    CameraFragment cameraFragment;
    /**
     * Thumbnail index from the last play message. startProgressTimer shows its cover and play
     * views on the child at this index.
     */
    private int selectedIndex;
    /**
     * Maps a clip path to the filter name it was added with. playVideo reads it for the preview,
     * launchEditor passes it on, and the delete message removes the entry.
     */
    private Map<String, String> filterNames;
    private AppCompatActivity activity;
    private static ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Set by buildProject. Only the editor-start branch of launchEditor reads it.
     */
    private Project project;

    public CameraScriptFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored for every later UI call. The cast throws ClassCastException if the host is not an
        // AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(getLayoutId(),container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initArguments, because setupViews touches viewpager, chuck,
        // imageLayout and scrollView.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        initArguments(view);
    }

    /**
     * An override must point to a layout that still contains every id bound above, or ButterKnife
     * fails to bind the required views.
     */
    protected int getLayoutId() {
        return R.layout.layout_camera;
    }

    /**
     * Wires, in order, the two child pages, the page listener, the open-page state, the picker
     * callback, the message handler and the imageLayout hooks. openPage above 0 starts on the
     * picker with close shown and finish-on-close enabled.
     */
    private void setupViews(int openPage) {
        loadingDialog = new LoadingDialogController(activity);
        loadingDialog.setCancelable(false);
        cameraFragment = new CameraFragment();
        photoFragment = new EditSelectPhotoFragment();
        // getItem hands back the two instances created just above, so the pager shows the same
        // camera and picker objects this class calls directly. FragmentPagerAdapter asks for an
        // item only when it holds no fragment for that position yet.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return cameraFragment;
                    case 1:
                        return photoFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewpager.setAdapter(adapter);
        // Swiping is off, so pages change only through the setCurrentItem calls in this class.
        setPagerScrollable(false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // While the strip is showing, moving to the camera raises the recorder layout, and
                // both directions set the picker's bottom padding. Leaving the picker also clears
                // Fresco's memory caches. The camera controls refresh on every change.
                pageIndex = position;
                if (position == 1) {
                    if (chuck.getVisibility() == View.VISIBLE) {
                        photoFragment.setPagerBottomPadding();
                    }
                } else {
                    if (chuck.getVisibility() == View.VISIBLE) {
                        cameraFragment.raiseRecorderLayout();
                        photoFragment.setPagerBottomPadding();
                    }
                    Fresco.getImagePipeline().clearMemoryCaches();
                }
                cameraFragment.refreshControlState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Switches to the picker before the camera page is told to finish on close and lower its
        // recorder layout.
        if (openPage > 0) {
            viewpager.setCurrentItem(1);
            setCloseVisible(true);
            cameraFragment.enableFinishOnClose();
            cameraFragment.lowerRecorderLayout();
        }
        photoFragment.setSelectListener(new EditSelectPhotoFragment.OnPhotoSelectListener() {
            @Override
            public void onItemSelected(String path, boolean isVideo) {
                // A picked item is only forwarded to the camera page here; it is not added to
                // videoPaths.
                cameraFragment.setAlbumImage(path, isVideo);
            }

            @Override
            public void onCameraClick() {
                viewpager.setCurrentItem(0, true);
                setCloseVisible(false);
            }
        });
        // The no-argument Handler binds to the Looper of the thread that creates it, which is the
        // main thread in this lifecycle callback.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2035:
                        int index = msg.arg1;
                        // Removes the clip at arg1. Its filter entry goes first, while the index
                        // still names it, then playback stops and the path is dropped. When the
                        // list empties, the strip hides and the recorder layout and picker padding
                        // return to their no-strip state.
                        if (filterNames.containsKey(videoPaths.get(index))) {
                            filterNames.remove(videoPaths.get(index));
                        }
                        stopPlayback();
                        videoPaths.remove(index);
                        if (videoPaths.size() == 0) {
                            chuck.setVisibility(View.GONE);
                            cameraFragment.lowerRecorderLayout();
                            photoFragment.resetPagerPadding();
                        }
                        break;
                    case 2099:
                        selectedIndex = msg.arg1;
                        // selectedIndex is already updated when the file turns out to be missing,
                        // and in that case the toast is shown and nothing plays.
                        String vFile = videoPaths.get(selectedIndex);
                        if (!new File(vFile).exists()) {
                            ToastUtils.showToast(activity, getString(R.string.video_del));
                            return;
                        }
                        togglePlay(vFile,msg.arg1);
                        break;
                    case 2020:
                        int position = msg.arg1;
                        int toIndex = msg.arg2;
                        // Swaps the paths at arg1 and arg2 so the list follows a drag-to-sort in
                        // imageLayout.
                        swapItems(videoPaths, position, toIndex);
                        break;
                }
            }
        };
        // Gives the draggable strip the floating drag views, the scroll view to move while
        // dragging, an inflater and the handler for its messages.
        imageLayout.setFloatingViews(layoutHover,hoverImage,layoutOverlay);
        imageLayout.setScrollView(scrollView);
        imageLayout.setLayoutInflater(LayoutInflater.from(activity));
        imageLayout.setHandler(handler);
    }

    public void setCloseVisible(boolean visible) {
        imgClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void swapItems(ArrayList<String> videoPaths, int position, int toIndex) {
        // Indices must be non-negative; the guard only checks the upper bound. Example: [a, b, c]
        // with position 0 and toIndex 2 becomes [c, b, a].
        if (videoPaths != null && videoPaths.size() > position && videoPaths.size() > toIndex) {
            String to = videoPaths.get(toIndex);
            videoPaths.set(toIndex, videoPaths.get(position));
            videoPaths.set(position, to);
        }
    }

    public void showPhotoPage() {
        viewpager.setCurrentItem(1, true);
        setCloseVisible(true);
    }

    public void showCameraPage() {
        viewpager.setCurrentItem(0, true);
        setCloseVisible(false);
    }

    public void addHoverImage(final String path, Bitmap cover) {
        addHoverImage(path, cover, null, false);
    }

    /**
     * With a cover bitmap, the thumbnail is added at once. Without one, the file is decoded off
     * the main thread into a 50 dp square and added on the main thread. That path also sets the
     * camera page's album image as a video and dismisses the loading dialog.
     */
    public void addHoverImage(final String path, Bitmap cover, final String name, boolean hover) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final int size = DensityUtils.dp2px(activity, 50.0F);
        if (cover != null) {
            RelativeLayout childView = (RelativeLayout) inflater.inflate(R.layout.view_hover_image, null);
            RoundedImageView imageView = childView.findViewById(R.id.imageView);
            imageView.setImageBitmap(cover);
            imageLayout.addView(childView);
            videoPaths.add(path);
            chuck.setVisibility(View.VISIBLE);
            if (name != null) {
                filterNames.put(path, name);
            }
            if (hover) {
                addedPaths.add(path);
            }
            // Posting waits for the new child to be laid out, so imageLayout's width includes it
            // and the scroll reaches the end.
            scrollView.post(() -> scrollToEnd());
            return;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Only retries wait 200 ms on the io thread before decoding again.
                if (retryCount > 0) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The decode targets the 50 dp size computed above. If it returns null, RxJava 2's
                // emitter turns that into a NullPointerException error, which takes the retry path
                // in onError.
                emitter.onNext(BitmapUtils.decodeSampledBitmap(path, size, size,
                        false));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        RelativeLayout childView = (RelativeLayout) inflater.inflate(R.layout.view_hover_image, null);
                        RoundedImageView imageView = childView.findViewById(R.id.imageView);
                        imageView.setImageBitmap(bitmap);
                        imageLayout.addView(childView);
                        videoPaths.add(path);
                        chuck.setVisibility(View.VISIBLE);
                        retryCount = 0;
                        if (name != null) {
                            filterNames.put(path, name);
                        }
                        // Album images set from this path are always marked as video.
                        cameraFragment.setAlbumImage(path, true);
                        loadingDialog.dismiss();
                        if (hover) {
                            addedPaths.add(path);
                        }
                        scrollView.post(() -> scrollToLatest());
                    }

                    private void scrollToLatest() {
                        scrollView.smoothScrollTo(imageLayout.getWidth(), 0);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the retry chain once the fragment is detached, because getString
                        // and the toast need an attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        if (retryCount > 3) {
                            retryCount = 0;
                            loadingDialog.dismiss();
                            ToastUtils.showToast(activity, getString(R.string.no_find_videorecord));
                        } else {
                            retryCount++;
                            // Re-enters with the same arguments, so cover is still null and a new
                            // decode Observable is built.
                            addHoverImage(path, cover, name, hover);
                        }
                    }
                });
    }

    private void scrollToEnd() {
        scrollView.smoothScrollTo(imageLayout.getWidth(), 0);
    }

    /**
     * true fades the strip out over 300 ms and hides it at the end. false makes the strip visible
     * only if clips exist, then fades its alpha in.
     */
    public void fadeHoverBar(boolean opening) {
        ObjectAnimator animator = null;
        if (opening) {
            animator = ObjectAnimator.ofFloat(chuck, "alpha", 1.f, 0.f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    chuck.setVisibility(View.GONE);
                }
            });
        } else {
            if (videoPaths.size() > 0) {
                chuck.setVisibility(View.VISIBLE);
            }
            animator = ObjectAnimator.ofFloat(chuck, "alpha", 0.f, 1.f);
        }
        animator.setDuration(300).start();
    }

    /**
     * Does nothing when no clips exist. Unlike fadeHoverBar, the strip is made visible at
     * animation start, and only for a fade-in.
     */
    public void toggleHoverBar(boolean opening) {
        if (videoPaths.size() == 0) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(chuck, "alpha", opening ? 1.f : 0.f,
                opening ? 0.f : 1.f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!opening) {
                    chuck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (opening) {
                    chuck.setVisibility(View.GONE);
                }
            }
        });
        animator.setDuration(300).start();
    }

    /**
     * Animates the OK view's rotation from the given start angle to the given end angle, in
     * degrees, over 300 ms.
     */
    public void rotateOkImage(int from, int to) {
        ObjectAnimator.ofFloat(imgOk, "rotation", from, to).setDuration(300).start();
    }

    public void setPagerScrollable(boolean scrollable) {
        viewpager.setNoScroll(!scrollable);
    }

    /**
     * Creates the list and the map fresh on every view creation, so clips collected before a view
     * rebuild are not kept. getInt gives openIndex the value 0 when the key is absent.
     */
    public void initArguments(View view) {
        videoPaths = new ArrayList<>();
        filterNames = new HashMap<>();
        topic = (TopicBean) getArguments().getSerializable(ShootActivity.TOPIC_KEY);
        if (getArguments() != null) {
            openIndex = getArguments().getInt(OPEN_INDEX_KEY);
            flag = getArguments().getString("flag");
        }
        setupViews(openIndex);
    }

    /**
     * Writes nothing to outState and does not call the superclass, so no fragment state is stored
     * in this bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Returns true only when the host should handle back itself. Each earlier step consumes the
     * press: stopping playback, closing the filter panel or popups, going from picker to camera
     * when opened on the camera, or running handleClose when opened on the picker without a flag.
     */
    public boolean onBackPressed() {
        if (player != null && player.isPlaying()) {
            stopPlayback();
            cameraFragment.updatePreviewVisible(true);
            return false;
        } else if (cameraFragment.closeFilterPanel()) {
            return false;
        } else if (cameraFragment.dismissPopups()) {
            return false;
        }
        if (openIndex == 0 && pageIndex == 1) {
            showCameraPage();
            return false;
        }
        // The close dialog may be shown here, so the press counts as used.
        if (openIndex > 0 && flag == null) {
            handleClose();
            return false;
        }
        return true;
    }

    @OnClick({R.id.img_close, R.id.img_ok, R.id.layout_player})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                handleClose();
                break;
            case R.id.img_ok:
                // Checks run in order: the list is not empty, every file exists, and there are at
                // most 10 clips. Then ResProcessManager.ready chooses between batch processing and
                // building the project from the raw paths with a new session id.
                if (videoPaths.size() == 0) {
                    ToastUtils.showToast(activity, getString(R.string.no_video_list));
                    return;
                }
                for (String file : videoPaths) {
                    if (!new File(file).exists()) {
                        ToastUtils.showToast(activity, getString(R.string.not_all_video_list));
                        return;
                    }
                }
                if (videoPaths.size() > 10) {
                    ToastUtils.showToast(activity, getString(R.string.max_video_list));
                    return;
                }
                if (ResProcessManager.ready) {
                    startBatchProcess();
                } else {
                    String sessionId = ClipKitUtils.createSessionId();
                    // buildProject must run before launchEditor, because the editor branch reads
                    // the project field.
                    buildProject(videoPaths.toArray(new String[videoPaths.size()]), sessionId);
                    launchEditor();
                }
                break;
            case R.id.layout_player:
                stopPlayback();
                break;
        }
    }

    /**
     * Passes the list to ResProcessManager with 0 as its second argument. On success, it builds
     * the project from the returned paths and session id. onFailed does nothing, so a failure
     * leaves the user on this screen.
     */
    private void startBatchProcess() {
        if (!isAdded()) {
            return;
        }
        if (!CollectionUtils.isEmpty(videoPaths)) {
            ResProcessManager.create(getActivity())
                    .process(videoPaths, 0,
                            new ResProcessManager.ResultListener() {
                                @Override
                                public void onSucceeded(final String[] paths, String sessionId) {
                                    // The callback can arrive after the fragment is detached, when
                                    // activity and getActivity no longer belong to it.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    buildProject(paths, sessionId);
                                    launchEditor();
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
        }
    }

    /**
     * When opened with openIndex above 0 and no flag, returns videoPaths, the topic and the filter
     * map to the caller through setResult and finishes. Otherwise it starts EditorActivity with
     * the built project. Both branches finish with the same exit animation.
     */
    private void launchEditor() {
        if (!isAdded()) {
            return;
        }
        if (openIndex > 0 && flag == null) {
            Intent intent = new Intent(activity,EditorActivity.class);
            intent.putExtra(EditorActivity.VIDEO_PATH_EXTRA,videoPaths);
            intent.putExtra(ShootActivity.TOPIC_KEY,topic);
            intent.putExtra(EditorActivity.FILTER_MODEL_MAP_EXTRA, (Serializable) filterNames);
            activity.setResult(AppCompatActivity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(0, R.anim.dialog_exit);
        } else {
            EditorActivity.start(activity, project, EditorActivity.From.PHOTO_PICK, topic,
                    filterNames, 206, "2");
            activity.finish();
            activity.overridePendingTransition(0, R.anim.dialog_exit);
        }
    }

    /**
     * Creates one ClipInfo per path, in order, with a random id in timestamp and the path in
     * label. Paths matching the supported type get blendMode 0. Paths matching only the alternate
     * type get a duration of 2.0 and blendMode 1. Paths matching neither keep the ClipInfo
     * defaults.
     */
    private Project buildProject(String[] paths, String sessionId) {
        project = new Project();
        List<ClipInfo> list = new ArrayList<>();
        for (String path : paths) {
            boolean videoExt = MimeTypes.getInstance().hasSupportedType(path);
            boolean imageExt = MimeTypes.getInstance().hasAlternateType(path);
            ClipInfo clip = new ClipInfo();
            clip.timestamp = EditorSdk2Utils.getRandomID();
            clip.label = path;
            if (videoExt) {
                clip.blendMode = 0;
            } else if (imageExt) {
                clip.duration = 2.0;
                clip.blendMode = 1;
            }
            list.add(clip);
        }
        ClipInfo[] data = new ClipInfo[list.size()];
        list.toArray(data);
        project.tracks = data;
        TrackOption option = new TrackOption();
        option.enabled = true;
        // Only the first clip decides the track kind; see computeOrientation.
        option.kind =  computeOrientation(list);
        project.preferences = option;
        // watermark settings
        boolean waterMaark = (Boolean) PrefsUtils.getValue(getActivity(), "waterMaskOpened", true);
        TextStyle style = new TextStyle();
        style.text = PathUtil.INSTANCE.getWaterMarkIconPath();
        style.enabled = waterMaark;
        // Size and shadow offsets are fractions of 240; for example, 10 / 240 is about 0.0417.
        style.size = 10.f / 240.f;
        style.alignment = 3;
        style.shadowX = 5.f / 240.f;
        style.shadowY = 10.f / 240.f;
        project.config = style;
        project.notes = sessionId;
        return project;
    }

    /**
     * Only the first clip counts. A 1920x1080 first clip is landscape and returns 0, while a
     * 1080x1920 clip returns 4. An empty list, a path matching neither type, or a square clip also
     * returns 0 or 4 in the same way: square gives 4, and the first two give 0.
     */
    private int computeOrientation(List<ClipInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        ClipInfo firstElement = list.get(0);
        boolean image = MimeTypes.getInstance().hasAlternateType(firstElement.label);
        boolean video = MimeTypes.getInstance().hasSupportedType(firstElement.label);
        boolean landscape = false;
        if (image) {
            Size3 size = BitmapUtils.getImageSize(firstElement.label);
            if (size.getWidth() > size.getHeight()) {
                landscape = true;
            }
        } else if (video) {
            int[] reso = MediaUtils.getImageDimensions(firstElement.label);
            if (reso[0] > reso[1]) {
                landscape = true;
            }
        } else {
            return 0;
        }
        return landscape ? 0 : 4;
    }

    /**
     * There are three outcomes. If a hover-added path is still in the list, a confirm dialog with
     * a content line is shown. If the list is otherwise non-empty, the dialog has no content line.
     * An empty list finishes at once. On finish, openIndex above 0 hides the camera preview first,
     * and the exit animation is used only without a flag.
     */
    public void handleClose() {
        boolean isAdded = false;
        // Both loops stop at the first path found in both lists.
        for (String path : videoPaths) {
            for (String addedPath : addedPaths) {
                if (TextUtils.equals(path, addedPath)) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                break;
            }
        }
        if (isAdded) {

            VniDialog dialog = new VniDialog(activity);
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onSure() {
                    if (openIndex > 0) {
                        cameraFragment.setPreviewShown(false);
                    }
                    activity.finish();
                    if (openIndex > 0 && flag == null) {
                        activity.overridePendingTransition(0, R.anim.dialog_exit);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            dialog.updateContent(getString(R.string.text_close_sure2), getString(R.string.text_close_content2),
                    getString(R.string.text_close_btn), getString(R.string.text_close_btn_cancle));
        } else {
            if (videoPaths.size() > 0) {
                VniDialog dialog = new VniDialog(activity);
                dialog.setListener(new VniDialog.VniDialogListener() {
                    @Override
                    public void onSure() {
                        if (openIndex > 0) {
                            cameraFragment.setPreviewShown(false);
                        }
                        activity.finish();
                        if (openIndex > 0 && flag == null) {
                            activity.overridePendingTransition(0, R.anim.dialog_exit);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                dialog.updateContent(getString(R.string.text_close_sure2), "",
                        getString(R.string.text_close_btn), getString(R.string.text_close_btn_cancle));
            } else {
                if (openIndex > 0) {
                    cameraFragment.setPreviewShown(false);
                }
                activity.finish();
                if (openIndex > 0 && flag == null) {
                    activity.overridePendingTransition(0, R.anim.dialog_exit);
                }
            }
        }
    }

    public void onOffsetChanged(float h) {
        if (cameraFragment == null) {

        }
    }

    /**
     * Unbinding clears the bound views. By this point onStop has already stopped any playback and
     * onPause has cancelled the progress timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Must run after player is created. The error listener restores the same idle player UI as
     * stopPlayback, on the main thread, and returns false.
     */
    private void resetPlayerOverlay() {
        player.setErrorListener(new VideoSurfaceRenderer.ErrorListener() {
            @Override
            public boolean onError4() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgOk.setVisibility(View.VISIBLE);
                        for (int i = 0; i < imageLayout.getChildCount(); i++) {
                            View childAt = imageLayout.getChildAt(i);
                            View cover = childAt.findViewById(R.id.view_cover);
                            View play = childAt.findViewById(R.id.view_play);
                            cover.setVisibility(View.GONE);
                            play.setVisibility(View.GONE);

                        }
                        layoutPlayer.setVisibility(View.GONE);
                        playerView.setVisibility(View.GONE);
                        resetPlayerSize();
                        playingPath = null;
                        playingIndex = -1;
                        cameraFragment.updatePreviewVisible(true);
                    }
                });
                return false;
            }
        });
    }

    /**
     * If something is playing, it pauses and, after release, tears down the player UI on the main
     * thread. A tap on the same path and index then leaves playback stopped and brings back the
     * camera preview, while any other tap starts the new clip. If nothing is playing, the clip
     * starts directly.
     */
    private void togglePlay(String vFile, int index) {

        if (player != null && player.isPlaying()) {
            player.pause(new VideoSurfaceRenderer.ReleaseCallback() {
                @Override
                public void onReleased() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            imgOk.setVisibility(View.VISIBLE);
                            for (int i = 0; i < imageLayout.getChildCount(); i++) {
                                View childAt = imageLayout.getChildAt(i);
                                View cover = childAt.findViewById(R.id.view_cover);
                                View play = childAt.findViewById(R.id.view_play);
                                cover.setVisibility(View.GONE);
                                play.setVisibility(View.GONE);
                            }
                            layoutPlayer.setVisibility(View.GONE);
                            playerView.setVisibility(View.GONE);
                            resetPlayerSize();
                            // Both path and index must match, so the same file at another position
                            // counts as a different clip.
                            if (vFile.equals(playingPath) && playingIndex == index) {
                                cameraFragment.updatePreviewVisible(true);
                                playingPath = null;
                                playingIndex = -1;
                                if (progressTimer != null) {
                                    progressTimer.cancel();
                                }
                            } else {
                                playingPath = null;
                                playingIndex = -1;
                                playVideo(vFile, index);
                            }
                        }
                    });
                }
            });
        } else {
            playVideo(vFile, index);
        }
    }

    /**
     * Shows the player views, records the path and index, hides OK and the camera preview, sizes
     * the surface and then loads. The first call creates the renderer and waits for its ready
     * callback before loading; later calls load at once.
     */
    private void playVideo(String path, int index) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Clips added without a name are played with the fixed default filter name string.
        final String filterName = filterNames.containsKey(path) ? filterNames.get(path) : "无滤镜";
        playerView.setVisibility(View.VISIBLE);
        layoutPlayer.setVisibility(View.VISIBLE);
        playingPath = path;
        playingIndex = index;
        imgOk.setVisibility(View.GONE);
        cameraFragment.updatePreviewVisible(false);
        adjustPlayerAspect(path);
        if (player == null) {
            player = new VideoSurfaceRenderer(activity, playerView);
            // resetPlayerOverlay uses the player field, so it must come right after construction.
            resetPlayerOverlay();
            player.setReadyListener(new VideoSurfaceRenderer.ReadyListener() {
                @Override
                public void onReady() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.load(path, filterName, 1f);
                            startProgressTimer();
                        }
                    });
                }
            });
        } else {
            player.load(path, filterName, 1f);
            startProgressTimer();
        }
    }

    /**
     * Only rotations "90" and "270" swap width and height. Landscape video fills the screen width
     * with a 9:16 height, e.g. 1080 wide gives 607 high. Portrait video fills the whole screen. Any
     * parse or metadata exception leaves the layout params unchanged.
     */
    private void adjustPlayerAspect(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            double wd;
            double hd;
            if ("90".equals(rotation) || "270".equals(rotation)) {
                wd = Double.parseDouble(h);
                hd = Double.parseDouble(w);
            } else {
                wd = Double.parseDouble(w);
                hd = Double.parseDouble(h);
            }
            int sw = ScreenUtils.getScreenWidth(activity);
            int sh = ScreenUtils.getScreenHeight(activity);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            if (wd > hd) {
                lp.width = sw;
                lp.height = (int) (sw * 0.5625f);
            } else {
                lp.height = sh;
                lp.width = sw;
            }
            playerView.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release sits in finally so the retriever is freed whether or not parsing failed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always cancels the progress timer. Everything else runs only while playing: pause, then
     * restore the idle UI immediately. The camera preview comes back only in the release callback,
     * which posts through handler to reach the main thread.
     */
    private void stopPlayback() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (player != null && player.isPlaying()) {
            player.pause(new VideoSurfaceRenderer.ReleaseCallback() {
                @Override
                public void onReleased() {
                    handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cameraFragment.updatePreviewVisible(true);
                    }
                }, 0);
                }
            });

            imgOk.setVisibility(View.VISIBLE);
            // Hides the cover and play views on every thumbnail, so it needs no record of which
            // one was shown.
            for (int i = 0; i < imageLayout.getChildCount(); i++) {
                View childAt = imageLayout.getChildAt(i);
                View cover = childAt.findViewById(R.id.view_cover);
                View play = childAt.findViewById(R.id.view_play);
                cover.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
            }
            layoutPlayer.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            resetPlayerSize();
            playingPath = null;
            playingIndex = -1;
        }
    }

    /**
     * Restores full-screen width and height, undoing the 9:16 landscape sizing from
     * adjustPlayerAspect.
     */
    private void resetPlayerSize() {
        int sw = ScreenUtils.getScreenWidth(activity);
        int sh = ScreenUtils.getScreenHeight(activity);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        lp.height = sh;
        lp.width = sw;
        playerView.setLayoutParams(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the progress updates, but the player itself keeps its state until onStop.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback on leaving the screen so the idle UI and camera preview are restored.
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player whether or not it is playing, and logs any exception so destruction
        // continues.
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the cover and play views on the child at selectedIndex, which must exist, as the play
     * message guarantees before playVideo runs. Every 10 ms it then resizes the cover on the main
     * thread to match playback progress.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        View view = imageLayout.getChildAt(selectedIndex);
        View cover = view.findViewById(R.id.view_cover);
        View play = view.findViewById(R.id.view_play);
        cover.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        final int size = DensityUtils.dp2px(activity, 50.0F);
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks after the player stops or the activity ends return without
                        // touching views, and the timer keeps firing until it is cancelled.
                        if (player == null) {
                            return;
                        }

                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (!player.isPlaying()) {
                            return;
                        }
                        // shrink the cover as playback progresses
                        float ratio = player.getCurrentPosition() * 1.f / player.getDuration();
                        // Example: with a 150 px size, a 10000 ms duration and a 2500 ms position,
                        // the ratio is 0.25, so the cover becomes 150 - 37 = 113 px wide.
                        ViewUtils.setCoverWidth(cover, size - (int) (ratio * size));
                    }
                });
            }
        }, 0, 10);
    }

    // --- added for H7: ShootActivity reads the camera page it holds ---
    public CameraFragment getCameraFragment() {
        // Returns the instance created in setupViews, or null before the view has been created.
        return cameraFragment;
    }
}
