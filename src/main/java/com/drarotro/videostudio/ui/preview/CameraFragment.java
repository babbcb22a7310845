/*
 * Runs a camera preview screen. It builds a CameraController on the bound preview view, starts and
 * stops the preview with the fragment lifecycle, and turns touch, device orientation and button
 * clicks into focus, exposure, zoom, filter, beauty and recording actions. The parent fragment
 * must be a CameraScriptFragment: many paths call into it to fade bars, rotate its image, show the
 * photo page or take a finished clip. State shared across these paths includes recording,
 * uiRotation, touchMode and filterShowing, plus the beauty settings read from and written back to
 * a preference store. Recording goes from a click, to the record button's listener, to the preview
 * recorder, and then to its completion callback, which hands the file to the parent and the media
 * store.
 */
package com.drarotro.videostudio.ui.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kwai.bigshot.videoeditor.draft.DraftActivity;
import com.kwai.modules.imageloader.ImageLoader2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.AE.GPUImage.Carma.Core.CameraController;
import com.drarotro.AE.GPUImage.Carma.Core.GPUSurfaceCameraView;
import com.drarotro.R;
import com.drarotro.VNICore.Model.FilterCateModel;
import com.drarotro.VNICore.Model.FilterModel;
import com.drarotro.VNICore.utils.FrameDecoder;
import com.drarotro.utils.ResourceUtils;
import com.drarotro.videostudio.bean.VniBeauty;
import com.drarotro.videostudio.fragment.FilterFragment;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.MediaStoreUtils;
import com.drarotro.utils.SerializedPrefs;
import com.kwai.common.android.BitmapUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.util.ShakeDetector;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.VideoRecoderButton;
import com.drarotro.videostudio.view.ZoomTouchListener;
import com.drarotro.videostudio.view.popupwindow.FilterPopupWindow;
import com.drarotro.videostudio.view.popupwindow.MeiYanPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment {
    private static final String TAG = "CameraFragment";
    /**
     * Filled in onCreateView from the frame decoder; passed to the filter fragment and also
     * flattened into filterModels.
     */
    ArrayList<FilterCateModel> filterCategories;
    Unbinder unbinder;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.layout_invalid)
    LinearLayout layoutInvalid;
    @BindView(R.id.btn_video_recoder)
    VideoRecoderButton btnVideoRecoder;
    @BindView(R.id.img_change_camera)
    ImageView imgChangeCamera;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.img_beauty)
    ImageView imgBeauty;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.img_invalid)
    ImageView imgInvalid;
    @BindView(R.id.camera_preview)
    public PreviewSurfaceView cameraPreview;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layout_zoom)
    RelativeLayout layoutZoom;
    @BindView(R.id.txt_meiyan)
    TextView txtMeiyan;
    @BindView(R.id.view_01)
    View view01;
    @BindView(R.id.layout_recorder)
    RelativeLayout layoutRecorder;
    @BindView(R.id.rl_lvjing_view)
    RelativeLayout rlLvjingView;
    @BindView(R.id.rl_lvjing_content)
    RelativeLayout rlLvjingContent;
    @BindView(R.id.btn_lvjing_complete)
    TextView btnLvjingComplete;
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.img_music2)
    TextView imgMusic2;
    @BindView(R.id.img_focus)
    ImageView imgFocus;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_silde)
    RelativeLayout layoutSilde;
    @BindView(R.id.text_01)
    TextView text01;
    @BindView(R.id.img_back_silde)
    ImageView imgBackSilde;
    @BindView(R.id.img_album)
    RoundedImageView imgAlbum;
    @BindView(R.id.back_view)
    ImageView mBackView;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.layout_focus)
    RelativeLayout layoutFocus;
    @BindView(R.id.txt_filter_name)
    TextView txtFilterName;
    private CameraScriptFragment scriptFragment;
    private CameraController cameraController;
    private MeiYanPopupWindow beautyPopup;
    private FilterPopupWindow filterPopup;
    private VniBeauty beauty;
    public boolean recording;
    private SerializedPrefs prefStore;
    /**
     * Upper limit in milliseconds (one hour) passed to the record button when recording starts.
     */
    private long maxRecordDuration = 3600000L;
    /**
     * Set to the length reported when recording stops, passed as the start offset on the next
     * start, then reset to 0; onProgress adds it to the live progress.
     */
    private long recordedDuration = 0L;

    public Handler handler;

    /**
     * 0 means no focus box is active and slides are ignored, 1 is set by a tap focus, and 2 is set
     * by an exposure drag; with 2 the focus box stays visible when its animation ends.
     */
    private int touchMode = 0;

    /**
     * Last angle applied by rotateControls, one of 0, 90, 180 or 270. It picks the drag axis, the
     * record orientation code and the beauty mirror sign.
     */
    private int uiRotation = 0;

    private int unusedIndex = 0;

    private AppCompatActivity activity;

    private FilterFragment filterFragment;

    private boolean filterShowing = false;

    ObjectAnimator recordAlphaAnimator;

    /**
     * The target angle of the last control rotation, handed to the filter list each time the
     * filter panel opens.
     */
    private int filterRotation = 0;

    private ShakeDetector recordStateHelper;

    private List<FilterModel> filterModels;

    public int screenWidth;

    private CountDownTimer filterNameTimer;

    /**
     * Starts true and is cleared by the first startPreview; the show methods only use it to decide
     * whether the view is made visible before or after the preview starts.
     */
    public boolean previewVisible = true;
    /**
     * Despite the name, it is true while the controller preview is running: startPreview sets it
     * and stopPreview clears it, so a second call to either one does nothing.
     */
    boolean previewPaused = false;

    /**
     * When 1, the close button finishes the activity instead of opening the draft screen.
     */
    public int finishOnClose;

    /**
     * Name of the last filter picked in the filter panel; it is sent to the parent with each
     * recorded clip and used to reselect the filter when the panel reopens.
     */
    public String currentFilterName;

    private OrientationEventListener orientationListener;

    /**
     * Latest orientation snapped to a quarter turn, stored even when the controls are not rotated
     * (auto-rotate off, recording, or upside down); the beauty popup is rotated to it when shown.
     */
    private int orientationDegree;
    /**
     * 3dp in pixels, used as the unit of the exposure drag and as the gap at the top of the
     * exposure line.
     */
    private int zoomStepPx;
    /**
     * Resting bottom margin of the recorder layout, chosen from the screen height in initViews.
     */
    private int recorderBottomMargin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (AppCompatActivity) getActivity();
        // The layout comes from getLayoutId, so a subclass can supply a different one.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = butterknife.ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the parent fragment is a CameraScriptFragment,
        // and every later call into scriptFragment depends on it.
        scriptFragment = (CameraScriptFragment) getParentFragment();
        txtRight.setText(ResourceUtils.getString(getActivity(), R.string.text_silde));
        // The slide hint is hidden when this fragment is hosted in Camera2Activity.
        if (activity instanceof Camera2Activity) {
            layoutSilde.setVisibility(View.GONE);
        }
        // All filters from every category are collected into one flat list, keeping the category
        // order.
        filterCategories = FrameDecoder.getInstance(activity).getFilterCategories();
        filterModels = new ArrayList<>();
        for (FilterCateModel filterCategory : filterCategories) {
            filterModels.addAll(filterCategory.getFilters());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding and after onCreateView has set activity and scriptFragment, both of
        // which initViews uses.
        initViews(view);

    }

    /**
     * Showing only acts if the view is not already visible, and hiding only acts if it is visible,
     * so repeated calls do not restart or stop the preview twice. Before the first start
     * (previewVisible still true) the view is made visible first and the preview started after;
     * later starts run the preview first and then show the view.
     */
    public void setPreviewShown(boolean shown) {
        if (cameraPreview != null) {
            if (shown) {
                if (previewVisible) {
                    if (cameraPreview.getVisibility() != View.VISIBLE) {
                        cameraPreview.setVisibility(View.VISIBLE);
                        startPreview();
                    }
                } else {
                    if (cameraPreview.getVisibility() != View.VISIBLE) {
                        startPreview();
                        cameraPreview.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (cameraPreview.getVisibility() == View.VISIBLE) {
                    stopPreview();
                    cameraPreview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same branching as setPreviewShown, with an early return instead of a nested null check.
     */
    public void updatePreviewVisible(boolean show) {
        if (cameraPreview == null) {
            return;
        }
        if (show) {
            if (previewVisible) {
                if (cameraPreview.getVisibility() != View.VISIBLE) {
                    cameraPreview.setVisibility(View.VISIBLE);
                    startPreview();
                }
            } else {
                if (cameraPreview.getVisibility() != View.VISIBLE) {
                    startPreview();
                    cameraPreview.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (cameraPreview.getVisibility() == View.VISIBLE) {
                stopPreview();
                cameraPreview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One CountDownTimer is created lazily and reused. Its interval equals its length (2000 ms),
     * so onTick is effectively not used and onFinish hides the label about 2 seconds after the
     * latest start.
     */
    private void showFilterName(String name) {
        if (filterNameTimer != null) {
            // Calling onFinish directly runs only its hide step; the new name is shown right after
            // and the timer is started again.
            filterNameTimer.onFinish();
        }
        // One specific filter name is shown as a different fixed label.
        if (name.equals("无")) {
            name = "原画面";
        }
        txtFilterName.setText(name);
        txtFilterName.setVisibility(View.VISIBLE);
        if (filterNameTimer == null) {
            filterNameTimer = new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // Guards against touching the view after the host activity is gone, because
                    // the timer can fire late.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    txtFilterName.setVisibility(View.GONE);
                }
            };
        }
        filterNameTimer.start();
    }

    public void initViews(View root) {
        // The controller is sized to the full screen width and height from DensityUtils.
        cameraController = new CameraController.Builder(cameraPreview)
                .setSize(DensityUtils.getScreenSize(activity)[0], DensityUtils.getScreenSize(activity)[1])
                .build();

        zoomStepPx = DensityUtils.dp2px(activity, 3);

        // Beauty settings are saved under the "beauty" key of this store; loadBeautySettings below
        // needs the store to exist first.
        prefStore = new SerializedPrefs(activity, "vni");

        this.handler = new Handler();

        loadBeautySettings();

        initRecordButton();

        // While pinching, the parent view pager's scrolling is turned off and the preview is
        // zoomed by the pinch spacing; on release the control state is refreshed.
        layoutZoom.setOnTouchListener(new ZoomTouchListener(new ZoomTouchListener.Callback() {
            @Override
            public void onZoom(float spacing) {
                scriptFragment.viewpager.setNoScroll(true);
                zoomPreview(spacing);
            }

            @Override
            public void onRelease() {
                refreshControlState();
            }
        }, this));

        // The shake detector is a shared instance. A shake refocuses the preview instead of
        // needing a tap; the listener is cleared in onDestroy.
        recordStateHelper = ShakeDetector.getInstance();
        recordStateHelper.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                //重新聚焦一次，不需要点击屏幕手动聚焦
                FragmentActivity activity = getActivity();
                if(cameraPreview == null || activity == null || activity.isDestroyed()){
                    return;
                }
                cameraPreview.enableAutoFocus();
            }
        });

        screenWidth = ScreenUtils.getScreenWidth(activity);
        // The preview is resized 300 ms later. The runnable checks the activity first because the
        // fragment may have been torn down by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                resizePreview();
            }
        }, 300);

        final int screenHeight = ScreenUtils.getScreenHeight(activity);
        // Examples: a screen height of 1280 px or less keeps 18dp, 1920 px gives 30dp, and 2400 px
        // gives 58dp.
        recorderBottomMargin = DensityUtils.dp2px(activity, 18);

        //屏幕越高，录制按钮下方的间距越大
        if (screenHeight > 1280 && screenHeight <= 2160) {
            recorderBottomMargin = DensityUtils.dp2px(activity, 30);
        } else if (screenHeight > 2160) {
            recorderBottomMargin = DensityUtils.dp2px(activity, 58);
        }
        ViewUtils.setMargins(layoutRecorder, 0, 0, 0, recorderBottomMargin);
    }

    public void setAlbumImage(String imagePath, boolean local) {
        // getContext is needed below, so nothing happens while the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (local) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, ScreenUtils.dp2px(getContext(), 36), ScreenUtils.dp2px(getContext(), 36), false);
            imgAlbum.setImageBitmap(bitmap);
        } else {
            Uri picUrl = Uri.parse("file://" + imagePath);
            ImageLoader2.loadUri(imgAlbum, picUrl);
        }
    }

    private void initRecordButton() {
        if (text01 != null) {
            text01.getPaint().setFakeBoldText(true);
        }
        btnVideoRecoder.setListener(new VideoRecoderButton.RecordListener() {
            @Override
            public void onRecordStart() {
                //界面旋转角度 0/90/180/270 对应录制方向 0-3
                int type = 0;
                try {
                    switch (uiRotation) {
                        case 90:
                            type = 1;
                            break;
                        case 180:
                            type = 2;
                            break;
                        case 270:
                            type = 3;
                            break;
                    }
                    // If startRecord throws, the error is printed and the UI still moves into the
                    // recording state below.
                    cameraPreview.startRecord(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shake refocusing is paused while recording; onRecordComplete starts it again.
                recordStateHelper.stop();
                recording = true;
                // Created once and reused. It pulses view01's alpha between 1 and 0.5 every second
                // without end, until onRecordStop or onDestroy cancels it.
                if (recordAlphaAnimator == null) {
                    recordAlphaAnimator = ObjectAnimator.ofFloat(view01, "alpha", 1.0f, .5f);
                    recordAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    recordAlphaAnimator.setDuration(1000);
                }
                recordAlphaAnimator.start();
                updateRecordingUi();
            }

            @Override
            public void onProgress(long progress) {

                // Example: recordedDuration 0 and progress 3800 ms pass 3.8 to formatNumber with
                // one digit requested, followed by "S".
                long duration = recordedDuration + progress;
                if (text01 != null) {
                    text01.setText(StringUtil2.formatNumber((float) duration / 1000, 1) + "S");
                }
            }

            @Override
            public void onRecordStop(long duration) {
                // Callbacks that arrive while the activity is finishing are dropped, so no
                // recorder or view calls happen then.
                if (activity.isFinishing()) {
                    return;
                }
                // Kept as the offset for the next start; the click handler passes it to the button
                // and then resets it to 0.
                recordedDuration = duration;
                recording = false;
                cameraPreview.stopRecord();
                recordAlphaAnimator.cancel();
                updateRecordingUi();
            }
        });

        orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL){

            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN (-1) comes when the device lies flat, and it is skipped.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // Snaps to the nearest quarter turn. Examples: 320 and 30 give 0, 100 gives 90,
                // 200 gives 180, 250 gives 270.
                if (orientation >= 315 || orientation < 45) {
                    orientation = 0;
                } else if (orientation >= 45 && orientation < 135) {
                    orientation = 90;
                } else if (orientation >= 135 && orientation < 225) {
                    orientation = 180;
                } else if (orientation >= 225 && orientation < 315) {
                    orientation = 270;
                }
                // Stored before the checks below, so the beauty popup still knows the real
                // orientation when the controls stay put.
                orientationDegree = orientation;
                try {
                    // When the system auto-rotate setting is 0 (off), the controls are not
                    // rotated. If the setting is missing, the exception is printed and rotation
                    // goes ahead.
                    int orientationStatus = android.provider.Settings.System.getInt(
                            activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                    if (orientationStatus == 0) {
                        return;
                    }
                } catch (android.provider.Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // The controls do not rotate while recording, nor for an upside-down device.
                if (recording) {
                    return;
                }
                if (orientation == 180) {
                    return;
                }
                rotateControls(orientation);
            }
        };
        // The listener is only enabled when a sensor can report orientation; onDestroy disables
        // it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

        // Fired by the preview when a recording is written. The file is looked up through
        // getOutPutFilePath rather than the callback's path argument.
        cameraPreview.setRecordListener(new GPUSurfaceCameraView.OnRecordListener() {
            @Override
            public void onRecordComplete(String path) {

                recordStateHelper.start();
                final String outputPath = cameraPreview.getOutPutFilePath();
                File file = new File(outputPath);
                // If the output file is missing, a toast is shown and the clip is neither handed
                // on nor added to the media store.
                if (!file.exists()) {
                    ToastUtils.show(activity, "文件不存在");
                    return;
                }

                // After 200 ms the clip goes to the parent with the current filter name, and the
                // recorder layout is raised.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scriptFragment.addHoverImage(outputPath, null, currentFilterName, true);
                        raiseRecorderLayout();
                    }
                }, 200);
                //刷新相册里面的
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MediaStoreUtils.addVideoToMediaStore(activity, outputPath);
                    }
                }, 2000);
            }
        });
    }

    public void enableFinishOnClose() {
        finishOnClose = 1;
    }

    /**
     * Animates the recorder's bottom margin from its current value to 58dp (74 - 16) over 300 ms.
     * If it is already there, nothing is done.
     */
    public void raiseRecorderLayout() {
        if (layoutRecorder == null) {
            return;
        }
        int margin = DensityUtils.dp2px(activity, 74 - 16);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutRecorder.getLayoutParams();
        if (params.bottomMargin != margin) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(params.bottomMargin, (float) margin);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    params.bottomMargin = (int) value;
                    // The view may be unbound while the animation is still running, so the update
                    // is skipped once layoutRecorder is null.
                    if (layoutRecorder != null) {
                        layoutRecorder.setLayoutParams(params);
                    }
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        }
    }

    /**
     * Animates the bottom margin from its current value back to recorderBottomMargin over 300 ms,
     * whenever the current margin is not 0.
     */
    public void lowerRecorderLayout() {
        if (layoutRecorder == null) {
            return;
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutRecorder.getLayoutParams();
        if (params.bottomMargin != 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(params.bottomMargin, (float) recorderBottomMargin);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    params.bottomMargin = (int) value;
                    layoutRecorder.setLayoutParams(params);
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        }
    }

    private void loadBeautySettings() {
        // A stored VniBeauty is used if present; otherwise a new one has all four levels (indices
        // 0 to 3) set to 50.
        beauty = (VniBeauty) prefStore.getObject("beauty");
        if (beauty == null) {
            beauty = new VniBeauty();
            beauty.setBeautyValue(0, 50);
            beauty.setBeautyValue(1, 50);
            beauty.setBeautyValue(2, 50);
            beauty.setBeautyValue(3, 50);
        }
        // When beauty was left on, it is applied to the camera after 500 ms through a Handler on
        // the calling (main) thread.
        if(beauty.isOpen()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyBeautyToCamera();
                }
            },500);
        }
    }

    /**
     * Drives exposure through the drag line's height. The line may grow or shrink only within 0
     * and the focus box height minus the icon height minus one step; moves that would leave that
     * range are dropped.
     */
    private void zoomByDrag(float deltaIncrement) {

        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        if (lineParams.height + deltaIncrement <= layoutFocus.getHeight() - imgInvalid.getHeight() - zoomStepPx
                && lineParams.height + deltaIncrement >= 0) {
            float newHeight = lineParams.height + deltaIncrement;
            lineParams.height = (int) newHeight;
            line.setLayoutParams(lineParams);
            // Example: with zoomStepPx 9 (3dp at density 3), a height of 45 gives 45 / 90 = 0.5 as
            // the exposure value.
            float spacing = newHeight / (zoomStepPx * 10);
            // Mode 2 keeps the focus box on screen when its animation ends.
            touchMode = 2;
            cameraPreview.adjustExposure(spacing);
            refreshControlState();
        }
    }

    public void onSlideMove(final MotionEvent ev, final float lastMoveX, final float lastMoveY) {
        // Slides only adjust exposure after a tap has shown the focus box (touchMode not 0).
        if (touchMode == 0) {
            return;
        }
        float deltaIncrement = 0;
        // In portrait, a slide counts only if its vertical movement is at least twice its
        // horizontal movement. It moves a third as far as the finger, and the sign is flipped at
        // 180 so the on-screen direction still matches.
        if (uiRotation == 0 || uiRotation == 180) {
            if (Math.abs(ev.getY() - lastMoveY) < Math.abs(ev.getX() - lastMoveX) * 2) {
                return;
            }
            if (Math.abs(ev.getY() - lastMoveY) > 0
                    && Math.abs(ev.getY() - lastMoveY) > Math.abs(ev.getX() - lastMoveX)) {
                deltaIncrement = (ev.getY() - lastMoveY) / 3f;
                if (uiRotation == 180) {
                    deltaIncrement = (lastMoveY - ev.getY()) / 3f;
                }
            }
        } else {

            // In landscape the horizontal movement is used instead, flipped at 270.
            if (Math.abs(ev.getX() - lastMoveX) > 0
                    && Math.abs(ev.getX() - lastMoveX) > Math.abs(ev.getY() - lastMoveY)) {
                deltaIncrement = (ev.getX() - lastMoveX) / 3f;
                if (uiRotation == 270) {
                    deltaIncrement = (lastMoveX - ev.getX()) / 3f;
                }
            }
        }

        // Steps under 1dp are ignored. Example at density 3: a 6 px slide gives 2 px, which is
        // below 3 px, so nothing changes.
        if (Math.abs(deltaIncrement) < DensityUtils.dp2px(activity, 1)) {
            return;
        }
        zoomByDrag(deltaIncrement);
    }

    public void onPreviewTap(final MotionEvent ev, final float lastMoveX, final float lastMoveY, final float startX, final float startY) {
        // A touch counts as a tap only if it ended within 3 px of where it started on both axes;
        // longer moves are slides.
        if (!(Math.abs(startY - lastMoveY) < 3 && Math.abs(startX - lastMoveX) < 3)) {
            return;
        }
        if (cameraPreview != null) {
            cameraPreview.focusOnTouch(ev);
            showFocusAt(ev.getX(), ev.getY());
            touchMode = 1;
            refreshControlState();
        }
    }

    /**
     * Chooses absolute start and end angles for the animation from the current uiRotation to the
     * new one. Examples: 0 to 90 animates 0 to -90, 90 to 270 animates -90 to 90, and 270 to 180
     * animates 90 to 180.
     */
    private void rotateControls(int newRotation) {
        if (uiRotation == newRotation) {
            return;
        }
        int fromRotation = 0, toRotation = 0;
        switch (uiRotation) {
            case 0:
                if (newRotation == 90) {
                    toRotation = -90;
                } else if (newRotation == 270) {
                    toRotation = 90;
                }
                fromRotation = 0;
                break;
            case 90:
                if (newRotation == 180) {
                    toRotation = -180;
                } else if (newRotation == 270) {
                    toRotation = 90;
                }
                fromRotation = -90;
                break;
            case 180:
                if (newRotation == 90) {
                    toRotation = 270;
                } else if (newRotation == 270) {
                    toRotation = 90;
                }
                fromRotation = 180;
                break;
            case 270:
                if (newRotation == 180) {
                    toRotation = 180;
                } else if (newRotation == 90) {
                    toRotation = -90;
                }
                fromRotation = 90;
                break;
        }

        ObjectAnimator closeAnim = ObjectAnimator.ofFloat(imgClose, "rotation", fromRotation, toRotation);
        ObjectAnimator switchCameraAnim = ObjectAnimator.ofFloat(imgChangeCamera, "rotation", fromRotation, toRotation);
        ObjectAnimator filterAnim = ObjectAnimator.ofFloat(imgFilter, "rotation", fromRotation, toRotation);
        ObjectAnimator beautyAnim = ObjectAnimator.ofFloat(imgBeauty, "rotation", fromRotation, toRotation);
        ObjectAnimator musicAnim = ObjectAnimator.ofFloat(imgMusic, "rotation", fromRotation, toRotation);
        ObjectAnimator focusAnim = ObjectAnimator.ofFloat(layoutFocus, "rotation", fromRotation, toRotation);
        ObjectAnimator albumAnim = ObjectAnimator.ofFloat(imgAlbum, "rotation", fromRotation, toRotation);
        ObjectAnimator noticeAnim = ObjectAnimator.ofFloat(layoutNotice, "rotation", fromRotation, toRotation);
        ObjectAnimator filterDoneAnim = ObjectAnimator.ofFloat(btnLvjingComplete, "rotation", fromRotation, toRotation);

        int screenWidth = DensityUtils.getScreenSize(activity)[0];
        int screenHeight = DensityUtils.getScreenSize(activity)[1];

        int ox = 0;
        int oy = 0;
        int px = 0;
        int py = 0;
        // ox shifts the notice layout horizontally. Example at 90: it moves left by half the
        // screen width minus half its own width, pinning it to the left edge.
        switch (newRotation) {
            case 90:
                ox = -screenWidth / 2 + layoutNotice.getWidth() / 2;
                oy = -screenHeight / 2 + layoutNotice.getHeight() / 2 + DensityUtils.dp2px(activity, 20);
                px = txtMeiyan.getWidth() / 2;
                py = txtMeiyan.getHeight() / 2 + DensityUtils.dp2px(activity, 55);
                break;
            case 0:
                ox = 0;
                oy = 0;
                px = 0;
                py = 0;
                break;
            case 270:
                ox = screenWidth / 2 - layoutNotice.getWidth() / 2;
                oy = screenHeight / 2 - layoutNotice.getHeight() / 2 + DensityUtils.dp2px(activity, 20);
                px = -txtMeiyan.getWidth() / 2;
                py = -txtMeiyan.getHeight() / 2 + DensityUtils.dp2px(activity, 55);
                break;
            case 180:
                ox = 0;
                oy = layoutNotice.getHeight() - DensityUtils.dp2px(activity, 40);
                px = 0;
                py = txtMeiyan.getHeight() + DensityUtils.dp2px(activity, 118);
                break;
        }
        ObjectAnimator noticeShiftAnim = ObjectAnimator.ofFloat(layoutNotice, "translationX", ox);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(closeAnim, switchCameraAnim, filterAnim, beautyAnim, musicAnim, focusAnim, albumAnim, noticeAnim, filterDoneAnim);
        animatorSet.setDuration(300);
        animatorSet.start();

        AnimatorSet noticeShiftSet = new AnimatorSet();
        noticeShiftSet.playTogether(noticeShiftAnim);
        // A duration of 0 makes the notice shift jump straight to its place, while the icons
        // rotate over 300 ms.
        noticeShiftSet.setDuration(0);
        noticeShiftSet.start();

        // In landscape the notice is centred vertically in its parent; in portrait that rule is
        // removed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutNotice.getLayoutParams();
        if (newRotation == 90 || newRotation == 270)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        else
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        // The parent rotates its confirm image with the same angles so it stays in step with these
        // icons.
        scriptFragment.rotateOkImage(fromRotation, toRotation);
        if (beautyPopup != null
                && beautyPopup.isShowing()) {
            beautyPopup.animateRotation(newRotation);
        }
        // An open filter panel rotates its items to match.
        if (filterShowing) {
            filterFragment.rotateItems(newRotation);
        }
        // Saved last, because the next call reads uiRotation to choose its start angle.
        uiRotation = newRotation;
        filterRotation = toRotation;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts before the view is shown; startPreview ignores the call if the
        // preview is already running.
        startPreview();
        cameraPreview.setVisibility(View.VISIBLE);
    }

    private void resizePreview() {
        int width = ScreenUtils.getScreenWidth(activity);
        RelativeLayout.LayoutParams scaleParams = (RelativeLayout.LayoutParams) cameraPreview.getLayoutParams();
        scaleParams.width = width;
        // Forces a 9:16 portrait frame. Example: a width of 1080 gives a height of 1920, and the
        // zoom layer gets the same size so pinches cover the whole preview.
        scaleParams.height = (int) (width * 16f / 9f);
        RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams) layoutZoom.getLayoutParams();
        zoomParams.width = (int) scaleParams.width;
        zoomParams.height = (int) scaleParams.height;
        cameraPreview.setLayoutParams(scaleParams);
        layoutZoom.setLayoutParams(zoomParams);
    }

    /**
     * Guarded by previewPaused so the controller is started only once between stops. It also hides
     * any focus box and resumes shake refocusing.
     */
    public void startPreview() {
        if (previewPaused) {
            return;
        }
        previewPaused = true;
        cameraController.startPreview();
        layoutFocus.setVisibility(View.GONE);
        recordStateHelper.start();
        previewVisible = false;
    }

    /**
     * An ongoing recording is stopped through the button first, then the controller preview stops
     * and shake refocusing pauses.
     */
    public void stopPreview() {
        if (!previewPaused) {
            return;
        }
        previewPaused = false;
        if (recording) {
            btnVideoRecoder.stopRecording();
        }
        cameraController.stopPreview();
        layoutFocus.setVisibility(View.GONE);
        recordStateHelper.stop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Errors while stopping are printed so that saving the beauty settings below still runs.
        try {
            stopPreview();
            cameraPreview.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Written on every pause; loadBeautySettings reads it back on the next initViews.
        prefStore.putObject("beauty", beauty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The detector is shared, so its listener is cleared here to stop it from calling into
        // this fragment.
        if (recordStateHelper != null) {
            recordStateHelper.setListener(null);
        }
        try {
            // Each release step sits in one try; the first exception is logged as a warning and
            // skips the remaining steps.
            cameraController.release();
            orientationListener.disable();
            if (recordAlphaAnimator != null) {
                recordAlphaAnimator.cancel();
            }
            btnVideoRecoder.stopRecording();
        } catch (Exception e) {
            Log.w(TAG, "onDestroy:" + e.getMessage());
        }
    }

    /**
     * The album and back buttons both open the parent's photo page; the close button finishes the
     * activity or opens the draft screen depending on finishOnClose.
     */
    @OnClick({R.id.img_close, R.id.img_filter, R.id.img_music2, R.id.img_music, R.id.img_beauty,
            R.id.img_change_camera, R.id.btn_lvjing_complete, R.id.btn_video_recoder, R.id.img_album,R.id.back_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
            case R.id.img_album:
                scriptFragment.showPhotoPage();
                break;
            case R.id.img_close:
                if (finishOnClose == 1) {
                    activity.finish();
                } else {
                    startActivity(new Intent(getActivity(), DraftActivity.class));
                }
                break;
            case R.id.img_music:
                startActivity(new Intent(getActivity(), DraftActivity.class));
                break;
            case R.id.img_music2:
                startActivity(new Intent(getActivity(), Camera2Activity.class));
                break;
            case R.id.btn_lvjing_complete:
                closeFilterPanel();
                break;
            case R.id.img_filter:
                openFilterPanel();
                break;
            case R.id.img_beauty:
                // Beauty cannot open while the filter panel is showing.
                if (filterShowing) {
                    return;
                }
                imgFilter.setVisibility(View.INVISIBLE);
                imgBeauty.setVisibility(View.INVISIBLE);
                // The popup and its listener are built once and reused; the listener writes
                // straight into the shared beauty object.
                if (beautyPopup == null) {
                    beautyPopup = new MeiYanPopupWindow(activity, beauty);
                    beautyPopup.setListener(new MeiYanPopupWindow.MeiYanListener() {
                        @Override
                        public void onStrengthChanged(final int type, final int level) {
                            // Moving a level turns beauty on, makes that type current, and stores
                            // and applies the level.
                            beauty.setOpen(true);
                            beauty.setCurrentMeiYanIndex(type);

                            fadeInMeiyanLabel();
                            setBeautyLevel(level);
                        }

                        @Override
                        public void onDismissed() {
                            // On dismiss the recorder layout comes back, the label fades out and
                            // the filter icon is shown again.
                            setRecorderVisible(false);
                            fadeOutMeiyanLabel();
                            refreshControlState();
                            imgFilter.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onMenuClosed() {
                            // Closing the menu turns beauty off and sets the camera beauty level
                            // to 0, but keeps the stored levels.
                            beauty.setOpen(false);
                            fadeOutMeiyanLabel();
                            clearBeautyEffect();
                        }

                        @Override
                        public void onStateChanged(boolean opened, int type, final int level) {
                            if (opened) {
                                setBeautyLevel(level);
                            }
                        }
                    });
                }
                if (!beautyPopup.isShowing()) {
                    // The popup is rotated to the last known orientation. setRecorderVisible(true)
                    // hides the recorder layout while the popup is up.
                    beautyPopup.showAtLocation(imgBeauty, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    beautyPopup.animateRotation(orientationDegree);
                    setRecorderVisible(true);
                    if (beautyPopup.isOpen()) {
                        fadeInMeiyanLabel();
                        applyBeautyToCamera();
                    }
                    layoutFocus.setVisibility(View.GONE);
                    // Tap focus state is cleared so slides no longer adjust exposure under the
                    // popup.
                    touchMode = 0;
                    final int currentMeiYanIndex = beauty.getCurrentMeiYanIndex();
                    beautyPopup.applyOpenState(beauty.getBeautyValue(currentMeiYanIndex), beauty.isOpen());
                }

                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                refreshControlState();
                break;
            case R.id.img_change_camera:
                cameraPreview.switchCamera();
                layoutFocus.setVisibility(View.GONE);
                break;
            case R.id.btn_video_recoder:
                // Starting passes the previous length as an offset and the one-hour limit.
                // Stopping also asks the parent to show its loading dialog until the clip is
                // handed over.
                if (!recording) {
                    btnVideoRecoder.startRecording(recordedDuration, maxRecordDuration);
                    recordedDuration = 0;
                } else {
                    btnVideoRecoder.stopRecording();
                    scriptFragment.loadingDialog.postShow(true);
                }
                break;
        }
    }

    /**
     * Returns true only when the filter panel was open and is now closed; otherwise nothing
     * changes.
     */
    public boolean closeFilterPanel() {
        if (filterShowing) {
            setRecorderVisible(false);
            hideFilterView();
            filterShowing = false;
            refreshControlState();
            imgFilter.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * showFilterView creates filterFragment when needed, so it must run before applyCategories
     * below uses it.
     */
    private void openFilterPanel() {
        if (filterShowing) {
            return;
        }
        imgFilter.setVisibility(View.INVISIBLE);
        imgBeauty.setVisibility(View.INVISIBLE);
        setRecorderVisible(true);
        showFilterView();
        filterShowing = true;
        refreshControlState();
        filterFragment.applyCategories(filterCategories);
        if (filterFragment != null && currentFilterName != null) {
            // When the no-filter entry is current, the selection uses the no-filter name and a
            // separate no-filter type name; otherwise the current name selects both the filter and
            // its type.
            if (currentFilterName.equals(getActivity().getResources().getString(R.string.filter_no))) {
                filterFragment.selectFilterByName(getActivity().getResources().getString(R.string.filter_no));
                filterFragment.selectTypeByName(getActivity().getResources().getString(R.string.filter_no1));
            } else {
                filterFragment.selectFilterByName(currentFilterName);
                filterFragment.selectTypeByName(currentFilterName);
            }
        }
    }

    /**
     * Plays the exit animation and only then removes the filter fragment and drops the reference,
     * so the next open builds a new one.
     */
    private void hideFilterView() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.toning_bottom_exit);
        animation.setDuration(300);
        animation.setFillAfter(true);
        rlLvjingView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (filterFragment != null) {
                    transaction.remove(filterFragment).commitAllowingStateLoss();
                    filterFragment = null;
                }
                rlLvjingView.setVisibility(View.GONE);
                if (filterFragment != null) {
                    filterFragment.setCategories(filterCategories);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the enter animation. The filter fragment is added to the content area only if none
     * exists, and its selection listener and list rotation are set on every open.
     */
    private void showFilterView() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.toning_bottom_enter);
        animation.setDuration(300);
        animation.setFillAfter(true);
        rlLvjingView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlLvjingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
            filterFragment.setCategories(filterCategories);
            filterFragment.setMode(11);
            transaction.add(R.id.rl_lvjing_content, filterFragment).commitAllowingStateLoss();
        }
        filterFragment.setOnFilterSelectedListener(new FilterFragment.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int cidx, FilterModel filterModel) {
                // A pick changes the live filter, records its name for new clips and flashes the
                // name on screen.
                cameraController.setFilter(filterModel.getName());
                currentFilterName = filterModel.getName();
                showFilterName(currentFilterName);
            }
        });
        filterFragment.setListRotation(filterRotation);
    }

    /**
     * The flag is inverted for the recorder: true hides the recorder layout and false shows it,
     * while the same value is passed to the parent's hover bar fade.
     */
    private void setRecorderVisible(boolean visible) {
        scriptFragment.fadeHoverBar(visible);
        if (!visible) {
            layoutRecorder.setVisibility(View.VISIBLE);
        } else {
            layoutRecorder.setVisibility(View.GONE);

        }
    }

    /**
     * The level is stored under the current beauty type before being applied, so onPause persists
     * it.
     */
    public void setBeautyLevel(int level) {
        int type = beauty.getCurrentMeiYanIndex();
        beauty.setBeautyValue(type, level);
        applyBeautyToCamera();
    }

    private void applyBeautyToCamera() {
        // Mirror is 1 at 0 or 180 degrees and -1 at 90 or 270. The level is getLeg scaled from
        // percent, so 50 becomes 0.5.
        float mirror = uiRotation == 0 || uiRotation == 180 ? 1.0F : -1.0F;
        cameraController.setMirror(mirror);
        cameraController.setBeautyLevel((float) beauty.getLeg() * 1.0F / 100);
    }

    private void clearBeautyEffect() {
        cameraController.setBeautyLevel(0);
    }

    private void fadeInMeiyanLabel() {
        // Fades only from exactly 0, so calls made during a running fade do not restart it;
        // fadeOutMeiyanLabel does the same from exactly 1.
        if (txtMeiyan.getAlpha() == 0) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(txtMeiyan, "alpha", 0f, 1f);
            fadeIn.setDuration(300);
            fadeIn.start();
        }
    }

    private void fadeOutMeiyanLabel() {
        if (txtMeiyan.getAlpha() == 1) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(txtMeiyan, "alpha", 1f, 0f);
            fadeOut.setDuration(300);
            fadeOut.start();
        }
    }

    public void refreshControlState() {
        //调用refreshContolState方法时，ScriptFragment还没有初始化，直接return
        if (scriptFragment == null) {
            return;
        }
        if (!recording) {
            if ((layoutFocus != null && layoutFocus.getVisibility() != View.VISIBLE
                    || scriptFragment.pageIndex == 1)
                    && !filterShowing) {
                if (beautyPopup != null) {
                    beautyPopup.isShowing();
                }
            }
        }
    }

    /**
     * Shows the notice and hides the camera-switch and album buttons while recording, and restores
     * them afterwards.
     */
    private void updateRecordingUi() {
        layoutNotice.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
        imgChangeCamera.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        imgAlbum.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        // The top bar's children stop taking clicks while recording, and its alpha fades from 1 to
        // 0 (or 0 to 1 when recording ends) over 300 ms.
        for (int i = 0; i < layoutTop.getChildCount(); i++) {
            layoutTop.getChildAt(i).setClickable(!recording);
        }
        ObjectAnimator fadeDraftBar = ObjectAnimator.ofFloat(layoutTop, "alpha", recording ? 1f : 0f, recording ? 0f : 1f);
        fadeDraftBar.setDuration(300);
        fadeDraftBar.start();
        scriptFragment.toggleHoverBar(recording);
        setBackVisible(!recording);
        refreshControlState();
    }

    public void setBackVisible(boolean visible) {
        mBackView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    AnimatorSet focusAnimatorSet;

    /**
     * A running focus animation is cancelled so a new tap restarts it at the new point.
     */
    private void showFocusAt(float x, float y) {
        if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
            focusAnimatorSet.cancel();
        }
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        float cx = x, cy = y;
        // The centre is clamped so the box stays inside the left, right and top edges, using half
        // the box width. Example: a 200 px box tapped at x = 50 is centred at 100 and placed at x
        // = 0.
        if (x < layoutFocus.getWidth() / 2) {
            cx = layoutFocus.getWidth() / 2;
        }
        if (cx > screenWidth - layoutFocus.getWidth() / 2) {
            cx = screenWidth - layoutFocus.getWidth() / 2;
        }
        if (y < layoutFocus.getWidth() / 2) {
            cy = layoutFocus.getWidth() / 2;
        }
        layoutFocus.setX(cx - layoutFocus.getWidth() / 2);
        layoutFocus.setY(cy - layoutFocus.getHeight() / 2);

        // The exposure line is reset to 30dp and the preview exposure to its default on every new
        // focus.
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineParams.height = DensityUtils.dp2px(activity, 30);
        line.setLayoutParams(lineParams);

        layoutFocus.setVisibility(View.VISIBLE);
        cameraPreview.resetExposure();
        final ObjectAnimator focusInAnimator1 = ObjectAnimator.ofFloat(layoutFocus, "scaleX", 1f, 0.8f);
        focusInAnimator1.setDuration(400);

        final ObjectAnimator focusInAnimator2 = ObjectAnimator.ofFloat(layoutFocus, "scaleY", 1f, 0.8f);
        focusInAnimator2.setDuration(400);

        final ObjectAnimator focusInAnimator3 = ObjectAnimator.ofFloat(layoutFocus, "alpha", .5f, 1f);
        focusInAnimator3.setDuration(400);

        final ObjectAnimator focusInAnimator4 = ObjectAnimator.ofFloat(imgFocus, "alpha", .5f, 1f, .5f, 1f);
        focusInAnimator4.setDuration(1000);

        focusAnimatorSet = new AnimatorSet();
        // Shrink and fade-in run together for 400 ms, then the icon pulses for 1000 ms.
        focusAnimatorSet.play(focusInAnimator1).with(focusInAnimator2).with(focusInAnimator3)
                .before(focusInAnimator4);
        focusAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        focusAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Unless an exposure drag set mode 2, the box is hidden and tap mode cleared when
                // the animation ends.
                if (touchMode != 2) {
                    layoutFocus.setVisibility(View.GONE);
                    touchMode = 0;
                    refreshControlState();
                }
            }
        });
        focusAnimatorSet.start();
    }

    /**
     * Returns true when a popup was dismissed or a recording is in progress.
     */
    public boolean dismissPopups() {
        boolean result = false;
        if (beautyPopup != null
                && beautyPopup.isShowing()) {
            beautyPopup.dismiss();
            result = true;
        }
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            result = true;
        }
        if (recording) {
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by ButterKnife in onCreateView.
        unbinder.unbind();
    }

    public void zoomPreview(float spacing) {
        if (cameraPreview == null) {
            return;
        }
        // Nothing happens while the preview is unbound.
        cameraPreview.setZoom(spacing);
    }
    protected int getLayoutId() {
        return R.layout.item_camera_preview;
    }

    /**
     * The body is empty, so nothing is written into the saved-state bundle here.
     */
    @Override
    public void onSaveInstanceState(Bundle fragmentSaveState) {
    }
}
