/*
 * A video player view that shows a cover and thumbnail until playback begins, then sizes its
 * surface and cover from the script orientation and the screen ratio. Playback starts through t()
 * or W(). Both run network checks, which may open a mobile-data dialog in u(), then call
 * playWithVolumeCheck, which may open a night-volume dialog before startPlaybackNow.
 * startPlaybackNow starts a Timer that posts message 1 to progressHandler. Each tick fades out the
 * thumbnail container, moves the time bar, adds to accumulatedPlayTime and reports remaining time
 * to positionListener. Taps go through y(), which posts message 1 (single tap) or 2 (double tap)
 * to tapHandler. Some overridden state hooks call scheduleAutoHide, which posts this Runnable to
 * start the loading animation after 1500 ms; the others cancel it.
 */
package com.drarotro.view.videoplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.model.ScriptOrientation;
import com.kwai.bigshot.model.VideoInfo;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.shuyu.gsyvideoplayer.d.g;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.drarotro.application.VniApplication;
import com.drarotro.bean.VideoBean;
import com.drarotro.model.AliLogDetailBean;
import com.drarotro.utils.CreateEntryReporter;
import com.drarotro.utils.DialogHelper;
import com.drarotro.utils.ViewRotationHelper;
import com.drarotro.utils.sys.NetworkUtil;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.view.VniView;
import com.drarotro.view.dialog.LoadingDialogController;
import com.drarotro.view.immersion_bar.ImmersionBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 这是视频默认启动模式 ，即视频默认加载封面的播放模式
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer implements Runnable {
    /**
     * Bound in a(Context). progressHandler moves it on each tick, the seek listener moves it while
     * dragging, and p() and c() set its duration to 0.
     */
    PlayerTimeBar timeBar;
    //封面图片控件
    protected RecyclingImageView coverImage;
    //封面图片链接
    protected String coverUrl;
    ImageView playIcon;
    ImageView thumbView;
    protected FrameLayout surfaceContainer;
    RelativeLayout contentLayout;
    FrameLayout likeContainer;
    FrameLayout thumbContainer;
    DoubleClickListener doubleClickListener;
    ViewRotationHelper orientationUtils;
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    VniView loadingView;
    /**
     * S() and updateCoverLayout treat VERTICAL_9_X_16 as portrait and every other value as the
     * landscape case; a() also uses it to decide whether rotation is set up.
     */
    protected ScriptOrientation orientation = ScriptOrientation.HORIZONTAL_16_X_9;
    protected VideoInfo videoInfo;//缓存视频实体
    /**
     * 剩余播放时间的回调
     */
    PositionListener positionListener;
    /**
     * Created on the first tick that sees a position above 0 while the thumbnail container is
     * still visible. r() and p() end it, and c() cancels it, before the alpha is forced back to 1.
     */
    ObjectAnimator thumbFadeAnimator;
    /**
     * True while the thumbnail container is opaque. progressHandler clears it when the fade
     * starts, so the fade runs once per playback; startPlaybackNow and r() set it back to true.
     */
    boolean thumbVisible = true;
    /**
     * 定时刷新进度条
     */
    Timer progressTimer;
    /**
     * 定时刷新进度条
     */
    Handler progressHandler;
    /**
     * 定时刷新进度条间隔
     */
    private final int progressIntervalMs = 33;

    /**
     * Holds the bean whose post site setAliLogDetailBean reports.
     */
    AliLogDetailBean aliLogBean;//用于统计

    /**
     * 用户是否正在拖动进度
     */
    private boolean seeking = false;
    private int sampleCount = 0;
    private long lastSampleTime = 0;
    /**
     * 用于累计播放时长
     */
    long accumulatedPlayTime = 0;
    /**
     * 上一次采样时的播放位置
     */
    long lastPosition = 0;
    /**
     * 非wifi网络环境，已经获得弹窗用户允许播放的同意
     */
    private boolean mobileDataAllowed = false;
    /**
     * 是否允许双击点赞
     */
    private boolean doubleTapEnabled = true;
    /**
     * Bound to the main looper and handed to the LoadingDialogController that
     * getDelayLoadingDialogManager creates on first use.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in a(Context) on the constructing thread's looper; scheduleAutoHide and
     * cancelAutoHide post and remove this view's run() through it, so they need a(Context) to have
     * run first.
     */
    private Handler mainHandler;
    /**
     * Reset to 0 and pushed to the time bar each time a(url, cacheWithPlay, title) loads a new
     * URL.
     */
    long seekPosition;

    /**
     * When false, a double tap (tapHandler message 2) returns before the login check and the like
     * animation; single taps are unaffected.
     */
    public void setCanDouble(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    public void setOrientationUtilsVni(ViewRotationHelper orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    public void setDoubleClickVideoListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    /**
     * The listener receives remaining time rather than position: duration + 1000 − position on
     * each progress tick, and duration + 1000 from r().
     */
    public void setCurrentTimeChangeListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Called after the in-view like animation starts, and only when the stored "key_user_header"
     * preference is not empty.
     */
    public interface DoubleClickListener {
        void playLikeAnimation();
    }

    /**
     * Example: duration 60000 and position 15000 give 46000, because the value includes an extra
     * 1000 ms.
     */
    public interface PositionListener {
        //剩余播放时间，毫秒
        void onPositionChanged(long pos);
    }

    /**
     * m() calls it with binderData as owner, binderKey as source and binderView as view.
     */
    public interface ResourceBinder {
        void onResourceBind(Object owner, String source, View view);
    }

    /**
     * Nothing happens in m() while this is null.
     */
    ResourceBinder resourceBinder;
    String binderKey;
    View binderView;
    Object binderData;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs super.a first, then creates mainHandler, hands the two player options to d_2.a(), binds
     * the child views and builds the progress handler. The handler is created without an explicit
     * looper, so it runs on the thread that calls this method.
     */
    @Override
    protected void a(Context context) {
        super.a(context);
        mainHandler = new Handler();
        //设置播放器参数：精确seek、最小缓冲帧数
        com.shuyu.gsyvideoplayer.b.c enableAccurateSeek = new com.shuyu.gsyvideoplayer.b.c(4, "enable-accurate-seek", 1);
        com.shuyu.gsyvideoplayer.b.c minFrames = new com.shuyu.gsyvideoplayer.b.c(4, "min-frames", 2);
        List<com.shuyu.gsyvideoplayer.b.c> optList = new ArrayList<>();
        optList.add(enableAccurateSeek);
        optList.add(minFrames);
        d_2.a().a(optList);
        // applyScale and onStopTracking both do nothing while bf is false; startPlaybackNow is
        // what sets it back to true.
        bf = false;
        //封面父布局
        thumbContainer = (FrameLayout) findViewById(com.drarotro.R.id.thumbImage);
        //视频缩略图
        thumbView = findViewById(com.drarotro.R.id.iv_thumb);
        //视频封面
        coverImage = (RecyclingImageView) findViewById(com.drarotro.R.id.sdv_video_cover);
        //播放进度条
        timeBar = findViewById(com.drarotro.R.id.player_bar);
        //播放按钮
        playIcon = (ImageView) findViewById(com.drarotro.R.id.iv_play);
        //加载动画
        loadingView = (VniView) findViewById(com.drarotro.R.id.loading);
        //双击点赞动画的容器
        likeContainer = (FrameLayout) findViewById(com.drarotro.R.id.fl_double_like);
        //视频父布局
        surfaceContainer = findViewById(com.drarotro.R.id.surface_container);
        //内容布局
        contentLayout = findViewById(com.drarotro.R.id.rl_content);
        //配置播放进度条
        timeBar.setEnabled(true);
        // The listener sets seeking during a drag, so progress ticks stop moving the bar while the
        // user holds it.
        timeBar.setListener(new SeekBarListener());

        //是否可以旋转
        setRotateViewAuto(true);
        // With setFillAfter(true) each animation keeps its end alpha after it finishes: 0 to 1
        // over 500 ms, and 1 to 0 over 1900 ms.
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);
        showAnimation.setDuration(500);
        hideAnimation.setDuration(1900);
        // A cover tap runs the same single/double-tap detection as the player, then clicks the
        // view three parents up. That ancestor must exist and be a View, or the cast fails.
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SampleCoverVideo.this.y();
                //触发外层布局的点击
                ((View) v.getParent().getParent().getParent()).performClick();
            }
        });
        //定时刷新进度条
        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 comes from the Timer every 33 ms. A tick does nothing while the user
                // is dragging or when aS is not 2.
                if (msg.what == 1) {
                    if (!seeking) {
                        if (aS != 2) {
                            return false;
                        }
                        // Fades the thumbnail container to transparent over 200 ms once the player
                        // reports a position above 0; clearing thumbVisible keeps this to once per
                        // playback.
                        if (getCurrentPositionWhenPlaying() > 0 && thumbVisible) {
                            thumbFadeAnimator = ObjectAnimator.ofFloat(thumbContainer, "alpha", 0f);
                            thumbFadeAnimator.setDuration(200);
                            thumbFadeAnimator.start();
                            thumbVisible = false;
                        }
                        //位置跳变超过两个刷新间隔时只记录位置，忽略这次
                        if (Math.abs(getCurrentPositionWhenPlaying() - lastPosition) > (progressIntervalMs * 2)) {
                            // The limit is 66 ms. Example: lastPosition 1000 and a current
                            // position of 1200 differ by 200, so only lastPosition is updated and
                            // the bar is not moved. This also swallows the first tick after a seek
                            // or a start from 0.
                            lastPosition = getCurrentPositionWhenPlaying();
                            return false;
                        }
                        // Reached only when the position moved by 66 ms or less since the last
                        // tick.
                        timeBar.setPosition(getCurrentPositionWhenPlaying());
                        //当前播放位置大于0 并且与上个位置不相等
                        if (getCurrentPositionWhenPlaying() > 0
                                && getCurrentPositionWhenPlaying() != lastPosition) {
                            // Adds the nominal 33 ms per tick, not the measured time. Example: 30
                            // ticks that each see a new position add 990 ms. startPlaybackNow
                            // resets the total to 0.
                            accumulatedPlayTime += progressIntervalMs;
                        }
                        lastPosition = getCurrentPositionWhenPlaying();

                        if (positionListener != null) {
                            try {
                                // Any exception thrown while computing the value or inside the
                                // listener is swallowed, so a faulty listener cannot stop the tick
                                // loop.
                                long remainingTime = getDuration() + 1000 - getCurrentPositionWhenPlaying();
                                positionListener.onPositionChanged(remainingTime);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Returning false lets the Handler's own handleMessage run, which does nothing for
                // a plain Handler.
                return false;
            }
        });
    }

    @Override
    protected void i() {
        super.i();
    }

    @Override
    public int getCurrentPositionWhenPlaying() {
        try {
            return super.getCurrentPositionWhenPlaying();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * 上报视频播放来源
     */
    public void setAliLogDetailBean(AliLogDetailBean aliLogBean) {
        // Reports the event on every call. aliLogBean and its post site must be non-null, because
        // getSourceName calls equals on the site.
        this.aliLogBean = aliLogBean;
        HashMap<String, String> map = new HashMap<>();
        map.put("sourceFrom", aliLogBean.getPost_site());
        map.put("sourceName", getSourceName(aliLogBean.getPost_site()));
        CreateEntryReporter.reportEvent(bq, "video_play_source_from", map);
    }

    /**
     * Maps "0" through "6" to fixed labels and any other string to an empty string; a null source
     * throws.
     */
    private String getSourceName(String source) {
        if (source.equals("0")) {
            return "推荐";
        } else if (source.equals("1")) {
            return "话题";
        } else if (source.equals("2")) {
            return "个人";
        } else if (source.equals("3")) {
            return "搜索";
        } else if (source.equals("4")) {
            return "H5";
        } else if (source.equals("5")) {
            return "关注";
        } else if (source.equals("6")) {
            return "新鲜";
        } else {
            return "";
        }
    }

    @Override
    public boolean a(String url, boolean cacheWithPlay, String title) {
        seekPosition = 0;
        timeBar.setPosition(seekPosition);
        return super.a(url, cacheWithPlay, title);
    }

    @Override
    public void a(int progress) {
        super.a(progress);
    }

    /**
     * Written only by the narrow-screen landscape branch of S(); in other cases they keep their
     * earlier values.
     */
    int videoWidth;
    int videoHeight;

    @Override
    protected void S() {
        if (L == null) return;
        int[] location = new int[2];
        contentLayout.getLocationOnScreen(location);
        ViewGroup.LayoutParams contentParams = L.e();
        RelativeLayout.LayoutParams sturfaceParams = (RelativeLayout.LayoutParams) surfaceContainer.getLayoutParams();

        // Portrait: a ratio above 9/16 goes through d.d.a(4) and super.S(); a ratio exactly equal
        // to 9/16 fills the screen; a smaller ratio sizes a 9:16 box from the available height.
        if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
            sturfaceParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //屏幕比例大于 9:16
            if (ScreenUtils.getScreenRatio(bq) > (1.0f * 9 / 16)) {
                com.shuyu.gsyvideoplayer.d.d.a(4);
                //渲染布局
                super.S();
            } else
                //屏幕比例等于 9:16
                if (ScreenUtils.getScreenRatio(bq) == (9f / 16)) {
                    contentParams.width = ScreenUtils.getScreenWidth(bq);
                    contentParams.height = ScreenUtils.getScreenHeight(bq);
                    L.a(contentParams);
                } else {
                    //屏幕比例小于 9:16
                    //屏幕高度
                    int displayHeight = ScreenUtils.getDisplayHeight(bq);
                    ScreenUtils.getScreenHeight(bq);
                    //状态栏的高度
                    int immersionBarHeight = ImmersionBarUtils.getStatusBarHeight((Activity) bq);
                    //底部预留高度
                    int actionSquareHeight = ScreenUtils.dp2px(bq, 44);

                    //屏幕的总高度减去布局的高度
                    int layoutDifference = displayHeight - contentLayout.getHeight();
                    // Example: display 2340, content 2260, status bar 80; the difference 80 ≥ 80
                    // gives height 2260 and width 1271. With content 2300 the difference is 40, so
                    // height is 2300 minus 44dp (132 px at density 3) = 2168, and width is 1219.
                    if (layoutDifference >= immersionBarHeight && immersionBarHeight != 0) {
                        //布局延伸到状态栏下方时，按屏幕高度减去状态栏高度计算
                        int displayVideoHeight = displayHeight - immersionBarHeight;
                        contentParams.width = (int) (displayVideoHeight * (9f / 16));
                        contentParams.height = displayVideoHeight;

                        L.a(contentParams);
                        surfaceContainer.setLayoutParams(sturfaceParams);
                    } else {
                        //按照显示的高度展示
                        contentParams.width = (int) ((contentLayout.getHeight() - actionSquareHeight) * (9f / 16));
                        contentParams.height = contentLayout.getHeight() - actionSquareHeight;

                        L.a(contentParams);
                        surfaceContainer.setLayoutParams(sturfaceParams);
                    }
                }
        } else {//横屏
            // Landscape: the surface fills its parent unless the ratio is below 9/16, where the
            // same height rules as portrait set videoHeight and videoWidth. Those two values are
            // also handed to orientationUtils when it is set.
            sturfaceParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            //屏幕比例小于 9:16
            if (ScreenUtils.getScreenRatio(bq) < (1.0f * 9 / 16)) {
                //屏幕高度
                int displayHeight = ScreenUtils.getDisplayHeight(bq);
                ScreenUtils.getScreenHeight(bq);
                //状态栏的高度
                int immersionBarHeight = ImmersionBarUtils.getStatusBarHeight((Activity) bq);
                //底部预留高度
                int actionSquareHeight = ScreenUtils.dp2px(bq, 44);

                //屏幕的总高度减去布局的高度
                int layoutDifference = displayHeight - contentLayout.getHeight();
                if (layoutDifference >= immersionBarHeight && immersionBarHeight != 0) {
                    videoWidth = (int) ((displayHeight - immersionBarHeight) * (9f / 16));
                    videoHeight = displayHeight - immersionBarHeight;

                    if (orientationUtils != null) {
                        //保存旋转控制器显示视频的尺寸
                        orientationUtils.setDisplayOrientation(videoHeight);
                        orientationUtils.setRotationDegrees(videoWidth);
                    }
                } else {
                    //按照显示的高度展示
                    videoWidth = (int) ((contentLayout.getHeight() - actionSquareHeight) * (9f / 16));
                    videoHeight = contentLayout.getHeight() - actionSquareHeight;

                    if (orientationUtils != null) {
                        //保存旋转控制器显示视频的尺寸
                        orientationUtils.setDisplayOrientation(videoHeight);
                        orientationUtils.setRotationDegrees(videoWidth);
                    }
                }
                // Only this narrow case gives the surface a fixed height; otherwise it stays
                // MATCH_PARENT.
                sturfaceParams.height = videoHeight;
            }
            //配置视频容器的宽高
            surfaceContainer.setLayoutParams(sturfaceParams);
            // The content always spans the screen width and wraps its height in landscape.
            contentParams.width = ScreenUtils.getScreenWidth(bq);
            contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            L.a(contentParams);
        }
    }


    /**
     * 根据屏幕尺寸更新封面布局
     */
    public void setVideoBean(VideoBean videoBean) {
        // The bean is not read; the call only re-runs the cover layout.
        updateCoverLayout();
    }

    /**
     * Clears the play icon padding, sizes the cover and its container, makes the container opaque
     * again and loads coverUrl into the cover. Narrow screens need bq to be an Activity because of
     * the casts.
     */
    protected void updateCoverLayout() {
        playIcon.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams coverImageLayoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        RelativeLayout.LayoutParams thumbContainerLayoutParams = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
        //视频封面的宽度默认是屏幕的宽
        coverImageLayoutParams.width = ScreenUtils.getScreenWidth(bq);

        // Portrait with a ratio of 9/16 or more shows the cover at full display height inside a
        // parent-filling container.
        if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
            if (ScreenUtils.getScreenRatio(bq) >= (1.0f * 9 / 16)) {
                coverImageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                coverImageLayoutParams.height = ScreenUtils.getDisplayHeight(bq);
                thumbContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                //屏幕的高度
                int h = ScreenUtils.getDisplayHeight(bq);
                //内容区域的高度
                int v = ((Activity) bq).findViewById(android.R.id.content).getHeight();
                //状态栏的高度
                int ii = ImmersionBarUtils.getStatusBarHeight((Activity) bq);
                //底部预留高度
                int q = ScreenUtils.dp2px(bq, 44);
                //屏幕的总高度减去布局的高度
                int heightDifference = h - v;
                // Example: h 2340, v 2260, ii 80; the difference 80 passes, so width is
                // (2340−80)×9/16 = 1271 and both heights are 2260.
                if (heightDifference >= ii && ii != 0) {
                    int posW = (int) ((h - ii) * (9f / 16));
                    coverImageLayoutParams.width = posW;
                    coverImageLayoutParams.height = v;
                    thumbContainerLayoutParams.height = v;
                } else {
                    int posW = (int) ((v - q) * (9f / 16));
                    int posH = v - q;
                    coverImageLayoutParams.width = posW;
                    coverImageLayoutParams.height = posH;
                    thumbContainerLayoutParams.height = posH;
                }
            }
        } else {//横屏
            //视频封面的高度是屏幕宽度*9/16
            coverImageLayoutParams.height = (int) (ScreenUtils.getScreenWidth(bq) * (9f / 16));
            // Landscape cover height is always screen width × 9/16, for example 1080 gives 607;
            // only the container height depends on the ratio.
            if (ScreenUtils.getScreenRatio(bq) >= (1.0f * 9 / 16)) {
                thumbContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                //屏幕的高度
                int h = ScreenUtils.getDisplayHeight(bq);
                //内容区域的高度
                int v = ((Activity) bq).findViewById(android.R.id.content).getHeight();
                //状态栏的高度
                int ii = ImmersionBarUtils.getStatusBarHeight((Activity) bq);
                //底部预留高度
                int q = ScreenUtils.dp2px(bq, 44);

                //屏幕的总高度减去布局的高度
                int heightDifference = h - v;
                // The play icon gets bottom padding equal to the status bar height or to 44dp,
                // matching the height taken off the container.
                if (heightDifference >= ii && ii != 0) {
                    thumbContainerLayoutParams.height = h - ii;
                    playIcon.setPadding(0, 0, 0, ii);
                } else {
                    thumbContainerLayoutParams.height = v - q;
                    playIcon.setPadding(0, 0, 0, q);
                }
            }


        }
        coverImage.setLayoutParams(coverImageLayoutParams);
        thumbContainer.setLayoutParams(thumbContainerLayoutParams);
        // Restores full opacity in case a progress tick faded the container out during an earlier
        // playback.
        thumbContainer.setAlpha(1f);
        ImageLoader2.loadUrl(coverImage, coverUrl);
    }

    /**
     * Returns for a finishing Activity. Otherwise it resets the bar and plays only when g.a and
     * g.b are both true. If g.c is false, it plays only when isTestMode or mobileDataAllowed is
     * set. Otherwise it plays only when NetworkUtil reports Wi-Fi.
     */
    @Override
    public void t() {
        if (bq instanceof Activity && ((Activity) bq).isFinishing()) {
            return;
        }
        //进度条归零
        timeBar.setPosition(0);

        if (g.a(bq) && g.b(bq)) {
            boolean wifi = g.c(bq);
            if (!wifi && (VniApplication.isTestMode || mobileDataAllowed)) {
                playWithVolumeCheck();
            } else {
                if (NetworkUtil.isWifiConnected(bq)) {
                    playWithVolumeCheck();
                }
            }
        }
    }

    /**
     * applyScale does nothing until bf is set, so surfaces that arrive before startPlaybackNow are
     * left as the parent set them.
     */
    @Override
    public void a(Surface surface) {
        super.a(surface);
        applyScale();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void h() {
        super.h();
    }

    /**
     * Returns for a finishing Activity. Otherwise it sets the bar duration after super.a(), and
     * only when orientationUtils is set does it register views for rotation (non-portrait) or
     * reset rotation (portrait).
     */
    @Override
    public void a() {
        if (bq instanceof Activity && ((Activity) bq).isFinishing()) {
            return;
        }
        super.a();
        timeBar.setDuration(getDuration());
        if (orientationUtils == null) return;
        //非竖屏视频开启旋转
        if (orientation != ScriptOrientation.VERTICAL_9_X_16) {
            //开启旋转控制器的旋转监听
            orientationUtils.enableOrientationListener();
            //设置全屏后需要显示的布局
            orientationUtils.setLandscapeView(L.d());
            //全屏后需要跟随旋转的布局
            orientationUtils.addRotatedView(playIcon);
            orientationUtils.addRotatedView(likeContainer);
            //旋转控制器保存竖屏的缩略图
            orientationUtils.setPortraitView(thumbView);
            //设置全屏需要显示的布局
            orientationUtils.setTargetView(findViewById(com.drarotro.R.id.surface_container));
        } else {
            //重置旋转控制器
            orientationUtils.resetRotation();
        }
    }


    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(int percent, int secondProgress) {
        super.a(percent, secondProgress);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    /**
     * Clears al, ak and an after the parent has handled the touch move.
     */
    @Override
    protected void a(float newX, float newY) {
        super.a(newX, newY);
        al = false;
        ak = false;
        an = false;
    }


    /**
     * Counts loops: a play that went above 50 and then shows a progress of 1 to 10 adds one.
     * Example: 55 sets wasAbove50, then 3 makes playCount 1 and clears the flag, so it counts
     * again only after passing 50 once more.
     */
    int playCount;
    boolean wasAbove50;
    boolean startedAtZero;
    boolean resetPending;
    /**
     * Timestamps of the last two taps, used by y() to tell single taps from double taps.
     */
    long previousClickTime = 0;
    long currentClickTime = 0;
    /**
     * Lets the body below run only when the percentage changes, so repeated values set no flags.
     */
    int lastProgress = 0;

    /**
     * setTextAndProgress calls this with the percentage and with the position and duration in
     * currentTable and totalTable. currentTable / 1000 >= 10 therefore holds from a position of
     * 10000 on.
     */
    @Override
    protected void a(int progress, int secProgress, int currentTable, int totalTable) {
        super.a(progress, secProgress, currentTable, totalTable);
        if (progress != lastProgress) {
            if (progress == 0) {
                startedAtZero = true;
                resetPending = true;//设置重置标志
            }
            if (startedAtZero && progress >= 20) {
                startedAtZero = false;
            }
            // 播放进度大于0，小于等于10，并且之前超过过50 情况下累计播放次数
            if (progress > 0 && progress <= 10 && wasAbove50) {
                playCount++;
                wasAbove50 = false;
            }
            //播放进度大于50
            if (progress > 50) {
                wasAbove50 = true;
            }
            //播放进度 大于等于20 或者 当前位置大于等于10秒 时清除重置标志
            if (resetPending && (progress >= 20 || currentTable / 1000 >= 10)) {
                resetPending = false;
            }
        }
        lastProgress = progress;
    }

    /**
     * Incremented by run() only while buffering is set.
     */
    int loadingTicks;

    /**
     * 单击/双击消息处理
     */
    private Handler tapHandler = new Handler() {
        // Created with the no-argument constructor in a field initializer, so it runs on the
        // looper of the thread that builds the view. y() posts message 1 for a single tap and
        // message 2 for a double tap.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (!doubleTapEnabled) return;
                    // An empty stored value sends the user to LoginActivity, and no like animation
                    // plays.
                    if (StringUtils.isEmpty((String) PrefsUtils.getValue(VniApplication.appContext, "key_user_header", ""))) {
                        LoginActivity.launch(getContext());
                        return;
                    }
                    playLikeAnimation();
                    if (doubleClickListener != null)
                        //播放点赞动画
                        doubleClickListener.playLikeAnimation();
                    break;
                //执行点击
                case 1:
                    // W() performs the play/pause action, then the icon follows the new aS: hidden
                    // for 2, shown for 5, left alone otherwise.
                    W();
                    if (aS == 2) {//播放时隐藏播放按钮
                        playIcon.setVisibility(GONE);
                    } else if (aS == 5) {//暂停时显示播放按钮
                        playIcon.setVisibility(VISIBLE);
                    }
                    break;
            }
        }

    };

    /**
     * Example: position 30000 and duration 120000 give 25. A duration of 0 divides by 1 instead.
     * position × 100 is int arithmetic, so it wraps for positions above 21474836.
     */
    @Override
    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        a(progress, secProgress, position, duration);
    }

    /**
     * Does nothing while resourceBinder is null.
     */
    @Override
    protected void m() {
        if (resourceBinder != null) {
            resourceBinder.onResourceBind(binderData, binderKey, binderView);
        }
    }

    /**
     * 区分单击与双击
     */
    @Override
    protected void y() {
        // Example: taps at 1000 and 1200 differ by 200 < 300, so the pending single tap is removed
        // and a double tap is posted. Both times are then zeroed, so a third tap compares against
        // 0 and counts as single. The 310 ms single-tap delay is longer than the 300 ms window, so
        // a second tap can still cancel it.
        previousClickTime = currentClickTime;
        currentClickTime = System.currentTimeMillis();
        long CLICK_HIDE_DISAPPEAR_TIME = 310;
        long DOUBLE = 300;
        if (currentClickTime - previousClickTime < DOUBLE) {
            currentClickTime = 0;
            previousClickTime = 0;
            tapHandler.removeMessages(1);
            //双击
            tapHandler.sendEmptyMessage(2);
        } else {
            //延迟处理单击，等待可能的第二次点击
            tapHandler.sendEmptyMessageDelayed(1, CLICK_HIDE_DISAPPEAR_TIME);
        }
    }

    /**
     * Adds a fresh image to likeContainer on each double tap and scales it to 1.2 over 150 ms. A
     * spring with damping 0.3 and stiffness 500 then returns it to 1.0, and fadeOutView removes it
     * when the X spring ends.
     */
    private void playLikeAnimation() {
        final ImageView addLikeImg = new ImageView(bq);
        addLikeImg.setImageResource(com.drarotro.R.drawable.add_like_big);
        likeContainer.addView(addLikeImg);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(addLikeImg, "scaleX", 1.2F);
        ObjectAnimator thisAlphaY = ObjectAnimator.ofFloat(addLikeImg, "scaleY", 1.2F);
        alphaAnim.setDuration(150);
        thisAlphaY.setDuration(150);
        AnimatorSet likeAnim = new AnimatorSet();
        likeAnim.playTogether(alphaAnim, thisAlphaY);
        likeAnim.start();
        likeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // One SpringForce object drives both axes toward a scale of 1.0.
                SpringForce mSpringForceY = new SpringForce(1.0f);
                mSpringForceY.setDampingRatio(0.3f);//阻尼比
                mSpringForceY.setStiffness(500f);//刚度

                SpringAnimation mSpringAnimationX = new SpringAnimation(addLikeImg, SpringAnimation.SCALE_X).setSpring(mSpringForceY);
                SpringAnimation mSpringAnimationY = new SpringAnimation(addLikeImg, SpringAnimation.SCALE_Y).setSpring(mSpringForceY);
                mSpringAnimationX.start();
                mSpringAnimationY.start();
                // Only the X spring triggers the fade-out, so the image is faded and removed once.
                mSpringAnimationX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                        fadeOutView(addLikeImg);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Skipped until startPlaybackNow sets bf; a(Surface) calls it for each new surface.
     */
    private void applyScale() {
        if (!bf) {
            return;
        }
        // 应用旋转角度
        L.a((float) R);
        L.a();
    }

    @Override
    public void b(int width, int height) {
        super.b(width, height);
    }

    public String getUrl() {
        return br;
    }

    /**
     * After the parent runs, it cancels the loading animation, ends any thumbnail fade and makes
     * the container opaque, shows the play icon, and reports duration + 1000 as the remaining
     * time.
     */
    @Override
    protected void r() {
        super.r();
        cancelAutoHide();
        if (!thumbVisible) {
            if (thumbFadeAnimator != null) {
                thumbFadeAnimator.end();
            }
            thumbContainer.setAlpha(1);
            thumbVisible = true;
        }
        playIcon.setVisibility(View.VISIBLE);
        if (positionListener != null) {
            positionListener.onPositionChanged(getDuration() + 1000);
        }
    }

    /**
     * Starts the 1500 ms loading delay and hides the play icon.
     */
    @Override
    protected void z() {
        super.z();
        scheduleAutoHide();
        playIcon.setVisibility(GONE);
    }

    @Override
    protected void A() {
        super.A();
        cancelAutoHide();
        playIcon.setVisibility(GONE);
    }

    /**
     * Shows the play icon and puts N into thumbView, rounded when isRoundThumb() is true, or hides
     * thumbView when N is null. Exceptions are swallowed, including one from creating a 0-sized
     * bitmap before thumbView is measured.
     */
    @Override
    protected void B() {
        super.B();
        cancelAutoHide();
        playIcon.setVisibility(View.VISIBLE);
        try {
            if (null == N) {
                thumbView.setVisibility(GONE);
            } else {
                //圆角缩略图
                if (isRoundThumb()) {
                    thumbView.setImageBitmap(makeRoundedBitmap(N, thumbView.getWidth(), thumbView.getHeight(), 9));
                } else {
                    thumbView.setImageBitmap(N);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears thumbView only when aS is not 5 and N is present, not recycled, and bj is true;
     * super.V() runs afterwards in every case.
     */
    @Override
    protected void V() {
        try {
            //非暂停状态下清除缩略图
            if (aS != 5) {
                if (null != N && !N.isRecycled() && bj) {
                    thumbView.setImageBitmap(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.V();
    }

    /**
     * 生成圆角图片
     */
    private Bitmap makeRoundedBitmap(Bitmap bitmap, int width, int height, int borderRadius) {
        // Scales the source separately on each axis to exactly width × height, so the aspect ratio
        // is not kept. Example: 1920×1080 into 640×360 gives 0.333 on both axes. The corners are
        // then clipped with borderRadius in pixels.
        if (bitmap == null)
            throw new NullPointerException("Bitmap can't be null");
        float d = width * 1.0f / bitmap.getWidth();   // 横向缩放比例
        float d3 = height * 1.0f / bitmap.getHeight(); // 纵向缩放比例

        Matrix matrix = new Matrix();
        matrix.setScale(d, d3);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);

        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);

        // Drawing the rounded rectangle with the shader paint is what copies the scaled bitmap;
        // the area outside the corners stays transparent.
        RectF rectF = new RectF(0.0f, 0.0f, width, height);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);

        return bitmap2;
    }

    /**
     * buffering is set after super.C() and is not cleared by scheduleAutoHide, so the delayed
     * run() counts a loading tick.
     */
    @Override
    protected void C() {
        super.C();
        buffering = true;
        scheduleAutoHide();
        playIcon.setVisibility(GONE);
    }

    @Override
    protected void D() {
        super.D();
        cancelAutoHide();
    }

    @Override
    protected void E() {
        super.E();
        cancelAutoHide();
    }

    @Override
    protected void F() {
        super.F();
        cancelAutoHide();
    }

    /**
     * I() and C() start the delayed loading animation. D, E, F, J and K cancel it, and so do r(),
     * A() and B().
     */
    @Override
    protected void I() {
        super.I();
        scheduleAutoHide();
    }

    @Override
    protected void J() {
        super.J();
        cancelAutoHide();
    }

    @Override
    protected void K() {
        super.K();
        cancelAutoHide();
    }

    /**
     * A 20 ms animation to alpha 1 runs first; when it ends, a 200 ms fade to 0 starts, and the
     * view is then removed from likeContainer.
     */
    private void fadeOutView(final View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1F);
        alphaAnim.setDuration(20);
        alphaAnim.start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //隐藏
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0F);
                alphaAnim.setDuration(200);
                alphaAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        likeContainer.removeView(view);
                    }
                });
                alphaAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    //释放进度定时器，重置封面和进度条
    @Override
    public void p() {
        // Runs after the parent's work: it cancels and drops the progress Timer so no more ticks
        // are posted, then ends the fade and resets opacity and bar duration. Exceptions in the
        // last step are swallowed.
        super.p();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        try {
            if (thumbFadeAnimator != null) {
                thumbFadeAnimator.end();
            }
            thumbContainer.setAlpha(1);
            timeBar.setDuration(0);
        } catch (Exception e) {
        }

    }

    /**
     * Detaching from the window always runs p(), so the Timer stops when the view leaves the
     * screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        p();
    }


    /**
     * Reads the duration from d_2.a().i() and narrows it to int; any exception, including a
     * missing i(), gives 0.
     */
    @Override
    public int getDuration() {
        try {
            return (int) d_2.a().i().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 非wifi网络时弹出流量提示
     */
    @Override
    protected void u() {
        //判断是否有网络
        if (!(g.a(bq) && g.b(bq)))
            return;
        // isShouldShowMobileDialog() returns false in this class, so showBlack4GDialog is used
        // unless a subclass overrides it. Both branches handle the buttons in the same way.
        if (isShouldShowMobileDialog()) {
            DialogHelper.show4GDialog((Activity) bq, this, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case com.drarotro.R.id.tv_yes:
                            DialogHelper.dismiss4GDialog();
                            // tv_yes sets both the app-wide isTestMode and this view's
                            // mobileDataAllowed before t(). Because t() then sees isTestMode,
                            // playback starts now, and later calls skip this dialog for every
                            // player.
                            VniApplication.isTestMode = true;
                            mobileDataAllowed = true;
                            t();
                            break;
                        // tv_yes2 sets only isTestMode, which is still enough for t() to play.
                        case com.drarotro.R.id.tv_yes2:
                            DialogHelper.dismiss4GDialog();
                            VniApplication.isTestMode = true;
                            t();
                            break;
                        case com.drarotro.R.id.tv_no:
                            DialogHelper.dismiss4GDialog();
                            break;
                    }
                }
            });
        } else {
            DialogHelper.showBlack4GDialog((Activity) bq, this, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case com.drarotro.R.id.tv_yes:
                            DialogHelper.dismiss4GDialog();
                            VniApplication.isTestMode = true;
                            mobileDataAllowed = true;
                            t();
                            break;
                        case com.drarotro.R.id.tv_yes2:
                            DialogHelper.dismiss4GDialog();
                            VniApplication.isTestMode = true;
                            t();
                            break;
                        case com.drarotro.R.id.tv_no:
                            DialogHelper.dismiss4GDialog();
                            break;
                    }
                }
            });
        }
    }


    /**
     * Hook for subclasses; the value here selects the showBlack4GDialog branch in u().
     */
    protected boolean isShouldShowMobileDialog() {
        return false;
    }

    /**
     * Hook for subclasses; when it returns true, B() rounds the thumbnail.
     */
    protected boolean isRoundThumb() {
        return false;
    }

    /**
     * 1500ms后显示加载动画
     */
    public void scheduleAutoHide() {
        // Removing first means repeated calls restart the 1500 ms delay instead of queuing several
        // runs.
        mainHandler.removeCallbacks(this);
        mainHandler.postDelayed(this, 1500);
    }

    /**
     * 取消加载动画
     */
    public void cancelAutoHide() {
        // Clears buffering, drops the pending run() and stops loadingView.
        buffering = false;
        mainHandler.removeCallbacks(this);
        loadingView.stopAnimator();
    }

    /**
     * Posted by scheduleAutoHide. It counts a tick only while buffering and restarts the loading
     * animation in every case.
     */
    @Override
    public void run() {
        if (buffering) {
            loadingTicks++;
        }
        loadingView.restart();
    }

    private LoadingDialogController delayLoadingDialogManager;

    /**
     * Created on first use with the main-looper uiHandler, and then reused.
     */
    public LoadingDialogController getDelayLoadingDialogManager() {
        if (delayLoadingDialogManager == null) {
            delayLoadingDialogManager = new LoadingDialogController(getContext(), uiHandler);
        }
        return delayLoadingDialogManager;
    }


    /**
     * Set by C() and cleared by cancelAutoHide.
     */
    boolean buffering;

    /**
     * Bridges time bar drags to the player and keeps the seeking flag that pauses progress ticks.
     */
    private class SeekBarListener implements VideoSeekBar.SeekBarListener {
        @Override
        public void onStartTracking(VideoSeekBar seekBar, long position) {
            // hasSeeked stays set after the drag ends.
            seeking = true;
            hasSeeked = true;
        }

        @Override
        public void onProgressChanged(VideoSeekBar seekBar, long position) {
            seekBar.setPosition(position);
        }

        /**
         * 进度跳转
         */
        @Override
        public void onStopTracking(VideoSeekBar seekBar, long position, boolean canceled) {
            // With no player from d_2.a().i(), or before startPlaybackNow has set bf, the drop
            // only ends the drag.
            if (d_2.a().i() == null || !bf) {
                seeking = false;
                return;
            }
            int p = (int) position;
            int seekprogress;
            try {
                seekprogress = p / 1000;
                // Drops within 3 s of the end are pulled back to 4 s before it. Example: duration
                // 60000 and drop 58500 give 60 − 58 = 2, so the seek goes to 56000. For a 3000 ms
                // video the value would be −1000, so max gives 0.
                if (getDuration() / 1000 - seekprogress <= 3) {//跳到尾部
                    position = Math.max(0L, (getDuration() / 1000 - 4) * 1000L);
                }
                timeBar.setPosition(position);
                d_2.a().i().seekTo(position);

                // When aS is 5, W() takes its resume branch, so seeking while paused also resumes
                // playback.
                if (aS == 5) {
                    playIcon.setVisibility(VISIBLE);
                    W();
                }

            } catch (Exception e) {
                com.shuyu.gsyvideoplayer.d.b.b(e.toString());
            }

            seeking = false;
        }
    }

    /**
     * Set to true when a drag starts.
     */
    boolean hasSeeked = false;


    /**
     * 播放前检查音量，夜间音量过大时弹窗提示
     */
    public void playWithVolumeCheck() {
        // Uses the music stream volume read from bo.
        int currentVol = bo.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVol = bo.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: a maximum of 15 gives a reduced level of 3.
        int expectedVol = (int) (maxVol * 0.2);
        // 0 checks the clock, 1 plays as is, 2 lowers the volume and then plays; any other value
        // does nothing. The dialog writes 1 or 2, so the choice sticks for later calls.
        switch (VniApplication.versionCode) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int currentTime = hour * 100 + minute;

                // The time is packed as hour × 100 + minute; 23:15 gives 2315 and 07:00 gives 700,
                // both inside, while 22:00 gives 2200, which is outside. Volume 5 of 15 is 0.33 >
                // 0.2, so the dialog opens.
                if (((currentTime > 2200 && currentTime <= 2359) || (currentTime >= 0 && currentTime <= 700))
                        && ((float) currentVol / (float) maxVol) > 0.2f) {
                    // 显示对话框
                    DialogHelper.showNightAudioDialog(((Activity) bq), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int id = v.getId();


                            switch (id) {
                                case com.drarotro.R.id.tv_no:
                                    //保持音量播放
                                    VniApplication.versionCode = 1;
                                    // Removing the dismiss listener before dismiss() stops
                                    // onDismiss from starting playback a second time.
                                    DialogHelper.nightAudioDialog.setOnDismissListener(null);
                                    DialogHelper.nightAudioDialog.dismiss();
                                    startPlaybackNow();
                                    DialogHelper.nightAudioDialog = null;
                                    break;
                                case com.drarotro.R.id.tv_yes:
                                    //切换为降低音量模式
                                    VniApplication.versionCode = 2;
                                    DialogHelper.nightAudioDialog.setOnDismissListener(null);
                                    DialogHelper.nightAudioDialog.dismiss();
                                    // Lowers the music stream to 20% of its maximum before
                                    // playback starts.
                                    bo.setStreamVolume(AudioManager.STREAM_MUSIC, expectedVol, 1 << 2);
                                    startPlaybackNow();
                                    DialogHelper.nightAudioDialog = null;
                                    break;
                            }
                        }
                    }, new DialogInterface.OnDismissListener() {
                        // Any other way of closing the dialog selects mode 1 and plays.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //切换为默认模式
                            VniApplication.versionCode = 1;
                            startPlaybackNow();
                            DialogHelper.nightAudioDialog.setOnDismissListener(null);
                        }
                    });

                } else {
                    startPlaybackNow();
                }
                break;
            case 1:
                //正常播放
                startPlaybackNow();
                break;
            case 2:
                //降低音量后播放
                bo.setStreamVolume(AudioManager.STREAM_MUSIC, expectedVol, 1 << 2);
                startPlaybackNow();
                break;
        }
    }


    /**
     * 直接调用父类的播放，防止循环
     */
    private void startPlaybackNow() {
        // super.t() is called directly, which skips this class's t() and the network and volume
        // checks that led here.
        com.shuyu.gsyvideoplayer.d.d.a();
        com.shuyu.gsyvideoplayer.d.d.b(0);
        super.t();
        thumbContainer.setAlpha(1f);
        thumbView.setVisibility(View.GONE);
        // Re-runs the surface sizing, and bf is set afterwards; the tick loop starts below.
        S();
        thumbVisible = true;
        // From here on, applyScale and onStopTracking take effect.
        bf = true;
        // The first tick comes after 100 ms, then one every 33 ms. A new Timer replaces any earlier
        // one on each call, and p() cancels the one held in progressTimer.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressHandler.sendEmptyMessage(1);
            }
        }, 100, 33);
        // Resetting after scheduling is harmless because the first tick comes 100 ms later, on
        // progressHandler's thread.
        accumulatedPlayTime = 0;
    }

    @Override
    protected void W() {
        // With an empty bs it only logs and returns.
        if (TextUtils.isEmpty(bs)) {
            com.shuyu.gsyvideoplayer.d.b.c("********" + getResources().getString(com.drarotro.R.string.no_url));
            return;
        }
        // aS 0 or 7 starts playback, 2 pauses, 5 resumes and 6 calls af().
        if (aS == 0 || aS == 7) {
            //非本地视频且非wifi时，提示用户流量播放
            if (!bs.startsWith("file") && !com.shuyu.gsyvideoplayer.d.a_2.a(getContext()) && aq) {
                // Checked only when bs does not start with "file", d.a_2.a(getContext()) is false
                // and aq is set. If g.c is false and isTestMode is not set, u() opens the
                // mobile-data dialog instead of playing.
                try {
                    //非wifi网络环境
                    if (!g.c(bq)
                            && !VniApplication.isTestMode) {
                        u();
                        return;
                    }
                } catch (Exception e) {
                    // A failed check logs and returns without playing.
                    Log.e("SampleCoverVideo", e.getMessage());
                    return;
                }
            }
            playWithVolumeCheck();
        } else if (aS == 2) {
            try {
                d_2.a().i().pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets state 5 before notifying bw; the call uses f or e depending on bd.
            setStateAndUi(5);
            if (bw != null && al()) {
                if (bd) {
                    com.shuyu.gsyvideoplayer.d.b.a("onClickStopFullscreen");
                    bw.f(br, bt, this);
                } else {
                    com.shuyu.gsyvideoplayer.d.b.a("onClickStop");
                    bw.e(br, bt, this);
                }
            }

        } else if (aS == 5) {
            // A set isReleaseBuild is consumed once: it is cleared and this tap does not resume,
            // so the next tap does.
            if (VniApplication.isReleaseBuild) {
                VniApplication.isReleaseBuild = false;
                return;
            }
            if (bw != null && al()) {
                if (bd) {
                    com.shuyu.gsyvideoplayer.d.b.a("onClickResumeFullscreen");
                    bw.h(br, bt, this);
                } else {
                    com.shuyu.gsyvideoplayer.d.b.a("onClickResume");
                    bw.g(br, bt, this);
                }
            }
            try {
                d_2.a().i().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(2);
        } else if (aS == 6) {
            // Any other aS value does nothing here.
            af();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-sizes only on real layout changes, through the overridable refreshLayout.
        if (changed) {
            refreshLayout();
        }
    }

    /**
     * Subclasses can replace the resize that onLayout triggers.
     */
    protected void refreshLayout() {
        S();
    }


    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.video_layout_cover;
    }


    /**
     * After the parent runs, it cancels the fade, makes the container opaque and clears the bar
     * duration.
     */
    @Override
    public void c() {
        super.c();
        // 停止动画
        if (thumbFadeAnimator != null) {
            thumbFadeAnimator.cancel();
        }
        // 重置封面透明度
        thumbContainer.setAlpha(1f);
        timeBar.setDuration(0);

        // 300 ms later the container is made opaque again if anything changed its alpha in
        // between; the new Handler runs on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 再次检查状态
                if (thumbContainer.getAlpha() != 1) {
                    thumbContainer.setAlpha(1);
                }
            }
        }, 300);
    }


}
