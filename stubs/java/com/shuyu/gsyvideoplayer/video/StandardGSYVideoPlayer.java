/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer and the view classes under it
 * (com.shuyu.gsyvideoplayer, not served by a registry). A FrameLayout that inflates its layout
 * (getLayoutId), puts the video surface into the layout's surface_container and a cover into its
 * thumb container, and drives the shared GSYVideoManager player: setUp, startPlayLogic, pause,
 * resume, release, looping, the play state, progress ticks while playing, completion and the
 * callbacks. Touch: a tap toggles the UI, a double tap pauses or resumes, a drag sets which
 * gesture (seek, volume, brightness) it would be. Only the members the app's subclasses call.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 300;

    protected int mCurrentState = -1;
    protected boolean mHadPlay;
    protected boolean mLooping;
    protected boolean mCache;
    protected boolean mRotateViewAuto;
    protected int mRotate;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;

    /** What the current drag would change. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    protected Context mContext;
    protected ViewGroup mTextureViewGroup;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected GSYRenderView mTextureView;
    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            IPlayerManager player = getGSYVideoManager().getPlayer();
            if (player == null || mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            int position = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            int progress = duration > 0 ? position * 100 / duration : 0;
            setProgressAndTime(progress, 0, position, duration);
            // In this stub, completion is found by polling the player on each progress tick, so it
            // can be noticed up to 300 ms late. In GSYVideoPlayer, the player's own completion
            // callback reaches onAutoCompletion.
            if (player instanceof SystemPlayerManager && ((SystemPlayerManager) player).isCompleted()) {
                onAutoCompletion();
                return;
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewGroup = findViewById(R.id.surface_container);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    // ---- source and play

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mCurrentState == CURRENT_STATE_PLAYING && url != null && url.equals(mUrl)) {
            return false;
        }
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager manager = getGSYVideoManager();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        boolean readable = manager.prepare(mUrl, mLooping);
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // This stub reports onPrepared or onError on the next main-loop turn, based on what
        // manager.prepare returned. GSYVideoPlayer instead waits for the media player's
        // asynchronous prepared or error callback.
        mHandler.post(() -> {
            if (manager.listener() != this) {
                return;
            }
            if (readable) {
                onPrepared();
            } else {
                onError(-1004, 0);
            }
        });
    }

    protected void addTextureView() {
        if (mTextureViewGroup == null) {
            return;
        }
        if (mTextureView != null && mTextureView.getShowView() != null) {
            mTextureViewGroup.removeView(mTextureView.getShowView());
        }
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewGroup, mRotate);
        changeTextureViewShowType();
    }

    /** Sizes the surface for the scale type in GSYVideoType. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            int params = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
            layoutParams.width = params;
            layoutParams.height = params;
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        IPlayerManager player = getGSYVideoManager().getPlayer();
        if (player != null) {
            player.start();
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        onSurfaceSizeChanged(null, getWidth(), getHeight());
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        mHandler.removeCallbacks(mProgressTask);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /**
     * This is empty in this stub, so buffering info never moves the state to
     * CURRENT_STATE_PLAYING_BUFFERING_START. GSYVideoPlayer handles buffering start and end here.
     */
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        IPlayerManager player = getGSYVideoManager().getPlayer();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        IPlayerManager player = getGSYVideoManager().getPlayer();
        if (player != null && getGSYVideoManager().listener() == this) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Called when the surface is (re)sized; nothing is drawn into it. */
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    public void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // ---- state and UI

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL_MS);
        }
        if (mThumbImageViewLayout != null) {
            boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                    || state == CURRENT_STATE_ERROR;
            mThumbImageViewLayout.setVisibility(showThumb ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Called on each progress tick while playing. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getDuration() {
        IPlayerManager player = getGSYVideoManager().getPlayer();
        return player == null ? 0 : (int) player.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        IPlayerManager player = getGSYVideoManager().getPlayer();
        if (player == null || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
            return 0;
        }
        return (int) player.getCurrentPosition();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        IPlayerManager player = getGSYVideoManager().getPlayer();
        if (player instanceof SystemPlayerManager && getGSYVideoManager().listener() == this) {
            ((SystemPlayerManager) player).setLooping(looping);
        }
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            if (view.getParent() == mThumbImageViewLayout) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view);
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float absDeltaX = Math.abs(event.getX() - mDownX);
                float absDeltaY = Math.abs(event.getY() - mDownY);
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    /** Decides from the first drag which gesture it is: sideways seeks, up/down on the left half
     *  changes brightness, on the right half volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // In this stub, the drag only picks which gesture it is, and nothing is seeked or changed
        // afterwards. GSYVideoPlayer goes on to seek, or to set the volume or brightness, as the
        // finger moves.
        int threshold = 80;
        if (absDeltaX > threshold || absDeltaY > threshold) {
            if (absDeltaX >= threshold) {
                mChangePosition = true;
            } else if (mDownX < getWidth() * 0.5f) {
                mBrightness = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp() {
        if (!mHadPlay) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /** A tap on the video. */
    protected void onClickUiToggle() {
        // In this stub, a tap only reaches the callback. GSYVideoPlayer's standard player also
        // shows or hides its control bars on a tap.
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
        }
    }
}
