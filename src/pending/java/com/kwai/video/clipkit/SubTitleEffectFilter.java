/*
 * Draws animated subtitle text effects over processed video frames, one native CGESubTitleEffect
 * per title. Callers add, configure, start, stop, transform and remove titles by integer index
 * under mFilterContextLock, which only flips flags and play states. filterProcessedFrame then
 * derives a millisecond time from the request, creates or reconfigures each visible title's effect
 * when needed, advances its play position through a small state machine and renders it. Effects of
 * removed titles are queued and released later, at the end of a frame pass or in releaseFilter.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

import java.util.LinkedList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGESubTitleEffect;

public class SubTitleEffectFilter extends ClipFilterBase {

    /**
     * Times are in milliseconds, since they are compared with the request position multiplied by
     * 1000. A title is shown only inside [startTime, startTime + duration]. In loop mode the loop
     * period is playDuration + fadeInTime + fadeOutTime, so the defaults give 2000 plus
     * playDuration.
     */
    public static class EffectFilterConfig {
        public String text;
        public double duration;
        public double startTime;
        public double fadeInTime = 1000;
        public double fadeOutTime = 1000;
        public double playDuration = 0;
        public boolean isPlayLoop = false;
        public boolean isVisible = true;

        /**
         * These text fields are copied into a CGESubTitleEffect.EffectConfig only when the effect
         * is created or rebuilt.
         */
        public CGESubTitleEffect.EffectType type;
        public String textFont;
        public int textSize;
        public boolean fakeBoldText = false;
        /**
         * Mapped by ordinal onto CGESubTitleEffect.CGETextAlignment, so it must be set before the
         * title is first rendered.
         */
        public TextAlignment textAlignment;
        public String textColor;
        public String textBackgroundColor;

        //asset resource path
        public String resourcePath;
    }

    /**
     * IDEL follows the timeline position; START_PLAY resets the play position on the next rendered
     * frame and becomes PLAYING; PLAYING advances by the frame delta; STOP_PLAY returns to IDEL on
     * the next rendered frame.
     */
    private static final int TITLE_PLAY_STATE_IDEL = 0;
    private static final int TITLE_PLAY_STATE_START_PLAY = 1;
    private static final int TITLE_PLAY_STATE_PLAYING = 2;
    private static final int TITLE_PLAY_STATE_STOP_PLAY = 3;

    /**
     * lastTimeStamp and lastRenderPos hold the previous frame's wall clock and timeline time, used
     * to compute the frame delta. currentPlayPos is the title's own clock in milliseconds.
     */
    private class SubTitleEffectFilterContext {
        int index;
        long lastTimeStamp;
        double lastRenderPos;
        double currentPlayPos;
        EffectFilterConfig config;
        CGESubTitleEffect subTitleEffect;
        int playState = TITLE_PLAY_STATE_IDEL;
        boolean needUpdateConfig;
        boolean needUpdateTransform;
        Transformation transformation;
    }

    /**
     * Invoked from filterProcessedFrame while mFilterContextLock is held, before the title's
     * transform is applied and it is drawn.
     */
    public interface SubTitleListener {
        /* called on gl thread,do not modify opengl status or time consum */
        void willUpdateSubTitle(int index);
    }


    /**
     * Declaration order must match CGETextAlignment, because conversion goes through ordinal().
     */
    public static enum TextAlignment {
        LEFT,
        RIGHT,
        CENTER
    }

    public static class TitleSize {
        public float width;
        public float height;

        public TitleSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * rotate is in degrees and is converted to radians before use; all four values are reapplied
     * on every rendered frame.
     */
    public static class Transformation {
        public float x;
        public float y;
        public float scale;
        public float rotate;
    }

    /**
     * A null context is accepted; the native library then gets no application context from here.
     */
    public SubTitleEffectFilter(Context appContext) {
        if (appContext != null) {
            CGENativeLibrary.setApplicationContext(appContext.getApplicationContext());
        }
    }

    public void setResourceDir(String path) {
        mResourceDir = path;
    }

    /**
     * 1 uses playback pts, 2 the current render position, 4 the render position before reversal
     * with reversed deltas; 3 and any other value use getRenderPos.
     */
    public void setUpdateType(int type) {
        mUpdateType = type;
    }

    /**
     * Indexes come from a counter that only grows, so a removed title's index is not handed out
     * again. The title starts IDEL and follows the timeline time.
     */
    public int addTitle(EffectFilterConfig config) {
        synchronized (mFilterContextLock) {
            SubTitleEffectFilterContext ctx = new SubTitleEffectFilterContext();
            ctx.config = config;
            ctx.needUpdateConfig = false;
            ctx.index = mIndex++;
            mSubTitleEffectContexts.add(ctx);
            return ctx.index;
        }
    }

    /**
     * Same as addTitle, but the first frame inside the title's window resets its play position
     * through resetLastPlayPos.
     */
    public int addTitleAndStartPlay(EffectFilterConfig config) {
        synchronized (mFilterContextLock) {
            SubTitleEffectFilterContext ctx = new SubTitleEffectFilterContext();
            ctx.config = config;
            ctx.needUpdateConfig = false;
            ctx.index = mIndex++;
            ctx.playState = TITLE_PLAY_STATE_START_PLAY;
            mSubTitleEffectContexts.add(ctx);
            return ctx.index;
        }
    }

    /**
     * An unknown index is ignored without any signal.
     */
    public void startPlayTitle(int index) {
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.playState = TITLE_PLAY_STATE_START_PLAY;
                    break;
                }
            }
        }
    }

    public void stopPlayTitle(int index) {
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.playState = TITLE_PLAY_STATE_STOP_PLAY;
                    break;
                }
            }
        }
    }

    /**
     * The config is stored by reference and rebuilt into the native effect on the next frame. A
     * PLAYING title drops back to START_PLAY so its clock restarts. Returns false when no title
     * has this index.
     */
    public boolean updateTitleConfig(EffectFilterConfig config, int index) {
        boolean succ = false;
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.config = config;
                    ctx.needUpdateConfig = true;
                    if (ctx.playState == TITLE_PLAY_STATE_PLAYING) {
                        ctx.playState = TITLE_PLAY_STATE_START_PLAY;
                    }
                    succ = true;
                    break;
                }
            }
        }
        return succ;
    }

    /**
     * Writes into the stored config object, which is the same object the caller passed to addTitle
     * or updateTitleConfig.
     */
    public boolean updateVisibleWithIndex(boolean visible, int index) {
        boolean succ = false;
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.config.isVisible = visible;
                    succ = true;
                    break;
                }
            }
        }
        return succ;
    }


    /**
     * Returns the stored object itself; fields other than isVisible reach the native effect only
     * when it is rebuilt.
     */
    public EffectFilterConfig getConfig(int index) {
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    return ctx.config;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown index and also until the title's effect has been created by its
     * first rendered frame.
     */
    public TitleSize getTitleSize(int index) {
        synchronized (mFilterContextLock) {

            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    if (ctx.subTitleEffect != null) {
                        return new TitleSize(ctx.subTitleEffect.width(), ctx.subTitleEffect.height());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Size recorded at the end of the last frame pass; zero before any pass has run.
     */
    public int canvesWidth() {
        return mCanvasWidth;
    }

    public int canvesHeight() {
        return mCanvasHeight;
    }

    /**
     * The native effect is not released here; it is queued in mNeedReleaseEffects for
     * filterProcessedFrame or releaseFilter to release.
     */
    public boolean removeTitle(int index) {
        boolean succ = false;
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.playState = TITLE_PLAY_STATE_STOP_PLAY;
                    if (ctx.subTitleEffect != null) {
                        mNeedReleaseEffects.add(ctx.subTitleEffect);
                    }
                    mSubTitleEffectContexts.remove(ctx);
                    succ = true;
                    break;
                }
            }
        }
        return succ;
    }

    public void setSubTitleListener(SubTitleListener listener) {
        synchronized (mFilterContextLock) {
            mSubTitleListener = listener;
        }
    }

    /**
     * Stores the transform by reference and, like a config update, sends a PLAYING title back to
     * START_PLAY.
     */
    public boolean updateTitleTransform(Transformation transform, int index) {
        boolean succ = false;
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.index == index) {
                    ctx.transformation = transform;
                    if (ctx.playState == TITLE_PLAY_STATE_PLAYING) {
                        ctx.playState = TITLE_PLAY_STATE_START_PLAY;
                    }
                    ctx.needUpdateTransform = true;
                    succ = true;
                    break;
                }
            }
        }
        return succ;
    }

    @Override
    public boolean isAvailable() {
        return (mSubTitleEffectContexts != null && mSubTitleEffectContexts.size() > 0);
    }

    /**
     * Without an FboManager the canvas size comes from the first frame texture and titles draw
     * into the request's target FBO.
     */
    public boolean filterProcessedFrame(ExternalFilterRequest request) {
        return filterProcessedFrame(request, null);
    }

    @Override
    protected boolean filterProcessedFrame(ExternalFilterRequest request, FboManager fboManager) {
        synchronized (mFilterContextLock) {

            // With no titles, nothing is drawn and the release queue is left for releaseFilter.
            if (mSubTitleEffectContexts.size() <= 0) {
                return false;
            }

            int canvasWidth;
            int canvasHeight;
            if(fboManager == null) {
                canvasWidth = request.getFrameData().get(0).getTextureWidth();
                canvasHeight = request.getFrameData().get(0).getTextureHeight();
            } else {
                canvasWidth = fboManager.getFboWidth();
                canvasHeight = fboManager.getFboHeight();
            }

            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (!mSubTitleEffectContexts.get(i).config.isVisible) {
                    continue;
                }

                double curTimeSec;
                boolean needReversePts = false;
                // Despite its name, curTimeSec holds milliseconds.
                if (mUpdateType == 1) {
                    curTimeSec = request.getCurrentPlaybackPtsSec() * 1000.0;
                } else if (mUpdateType == 2) {
                    curTimeSec = request.getCurrentRenderPosSec() * 1000.0;
                } else if (mUpdateType == 3) {
                    curTimeSec = request.getRenderPos() * 1000.0;
                } else if (mUpdateType == 4) {
                    curTimeSec = request.getRenderPosBefReverse() * 1000.0;
                    needReversePts = true;
                } else {
                    curTimeSec = request.getRenderPos() * 1000.0;
                }

                // Forward example: lastRenderPos 2000 and curTimeSec 2040 give delta 40. If time
                // did not move, or moved against the expected direction, elapsed wall-clock time
                // since the previous frame is used, negated in reverse mode.
                double delta = curTimeSec - ctx.lastRenderPos;
                if (0 == delta || (delta > 0 && needReversePts) || (delta < 0 && !needReversePts)) {
                    delta = (SystemClock.elapsedRealtime() - ctx.lastTimeStamp)
                            * (needReversePts ? -1 : 1);
                }

                // Updated before the window test, so titles outside their window still track
                // frame-to-frame time.
                ctx.lastTimeStamp = SystemClock.elapsedRealtime();
                ctx.lastRenderPos = curTimeSec;

                // Outside its window the title is neither created nor drawn.
                if (ctx.config.startTime > curTimeSec
                        || ctx.config.startTime + ctx.config.duration < curTimeSec) {
                    continue;
                }

                double duration;
                // Example: playDuration 2000 with fades of 1000 each gives a loop period of 4000;
                // without looping the whole window length is used.
                if (ctx.config.isPlayLoop) {
                    duration = ctx.config.playDuration + ctx.config.fadeInTime + ctx.config.fadeOutTime;
                } else {
                    duration = ctx.config.duration;
                }
                // Rebuilt when there is no effect yet, after updateTitleConfig, or when the canvas
                // size differs from the previous frame pass.
                if (ctx.subTitleEffect == null || ctx.needUpdateConfig
                        || mCanvasWidth != canvasWidth || mCanvasHeight != canvasHeight) {
                    CGESubTitleEffect.EffectConfig config = new CGESubTitleEffect.EffectConfig();

                    config.text = ctx.config.text;
                    config.textColor = ctx.config.textColor;
                    config.textFont = ctx.config.textFont;
                    config.textBackgroundColor = ctx.config.textBackgroundColor;
                    config.textSize = ctx.config.textSize;
                    config.fakeBoldText = ctx.config.fakeBoldText;
                    config.type = ctx.config.type;
                    config.textAlignment = CGESubTitleEffect.CGETextAlignment.values()[ctx.config.textAlignment.ordinal()];
                    config.startTime = ctx.config.startTime;
                    config.duration = duration;
                    config.fadeInTime = (float) ctx.config.fadeInTime;
                    config.fadeOutTime = (float) ctx.config.fadeOutTime;
                    config.canvasWidth = canvasWidth;
                    config.canvasHeight = canvasHeight;
                    // A per-title resourcePath overrides the directory given to setResourceDir.
                    if (!TextUtils.isEmpty(ctx.config.resourcePath)) {
                        config.assetDir = ctx.config.resourcePath;
                    } else {
                        config.assetDir = mResourceDir;
                    }

                    if (ctx.subTitleEffect == null) {
                        ctx.subTitleEffect = CGESubTitleEffect.createWithConfig(config);
                    } else {
                        ctx.subTitleEffect.updateConfig(config);
                    }

                    ctx.needUpdateConfig = false;
                }

                if (mSubTitleListener != null) {
                    mSubTitleListener.willUpdateSubTitle(ctx.index);
                }

                if (ctx.transformation != null) {
                    ctx.subTitleEffect.scale(ctx.transformation.scale);
                    ctx.subTitleEffect.move(ctx.transformation.x, ctx.transformation.y);
                    // Degrees to radians: 90 becomes about 1.5708.
                    float rotate = ctx.transformation.rotate / 180 * (float) Math.PI;
                    ctx.subTitleEffect.rotate(rotate);
                }

                if (ctx.playState == TITLE_PLAY_STATE_IDEL) {
                    ctx.currentPlayPos = curTimeSec;
                } else if (ctx.playState == TITLE_PLAY_STATE_START_PLAY) {
                    resetLastPlayPos(curTimeSec, ctx, duration, true, needReversePts);
                    ctx.playState = TITLE_PLAY_STATE_PLAYING;
                } else if (ctx.playState == TITLE_PLAY_STATE_PLAYING) {
                    // If the advanced clock leaves the window, resetLastPlayPos moves it back
                    // inside for loop titles or onto the timeline time otherwise.
                    ctx.currentPlayPos += delta;
                    if (ctx.currentPlayPos > ctx.config.startTime + ctx.config.duration
                            || ctx.currentPlayPos < ctx.config.startTime) {
                        resetLastPlayPos(curTimeSec, ctx, duration, false, needReversePts);
                    }
                } else if (ctx.playState == TITLE_PLAY_STATE_STOP_PLAY) {
                    ctx.playState = TITLE_PLAY_STATE_IDEL;
                    ctx.currentPlayPos = curTimeSec;
                }

                // in loop mode the play position wraps around within one loop period
                double targetTime = ctx.currentPlayPos;
                if ((ctx.config.isPlayLoop && ctx.currentPlayPos > ctx.config.startTime)) {
                    // Example: startTime 1000, period 4000 and currentPlayPos 10500 give (9500 %
                    // 4000) + 1000 = 2500.
                    targetTime = (ctx.currentPlayPos - ctx.config.startTime) % duration
                            + ctx.config.startTime;
                }

                ctx.subTitleEffect.updateTo(targetTime);
                if(fboManager == null) {
                    ctx.subTitleEffect.render(request.getTargetFbo());
                } else {
                    ctx.subTitleEffect.render(fboManager.getInputFbo());
                }
            }

            // Stored after the loop so the next frame pass can detect a canvas size change.
            mCanvasWidth = canvasWidth;
            mCanvasHeight = canvasHeight;

            // Queued effects from removeTitle are released only after this pass's drawing has
            // finished.
            for (CGESubTitleEffect effect : mNeedReleaseEffects) {
                effect.release();
            }
            mNeedReleaseEffects.clear();


            // Returns false whether or not anything was drawn.
            return false;
        }
    }

    /**
     * For a loop title whose timeline time is inside its window, the clock jumps to the window
     * start when going forward or to the window end when reversed. When wrapping (isStart false)
     * and the window is longer than the loop period, it keeps the remainder. Example: startTime 0,
     * duration 10000 and period 4000 give 2000 forward or 8000 reversed. Otherwise the clock takes
     * curTimeSec.
     */
    private void resetLastPlayPos(double curTimeSec, SubTitleEffectFilterContext ctx, double duration, boolean isStart, boolean needReversePts) {
        EffectFilterConfig config = ctx.config;
        if (config.isPlayLoop && curTimeSec >= config.startTime
                && curTimeSec <= config.startTime + config.duration) {
            if (needReversePts) {
                if (ctx.config.duration > duration && !isStart) {
                    ctx.currentPlayPos = config.startTime + ctx.config.duration
                            - ctx.config.duration % duration;
                } else {
                    ctx.currentPlayPos = config.startTime + ctx.config.duration;
                }
            } else {
                if (ctx.config.duration > duration && !isStart) {
                    ctx.currentPlayPos = config.startTime
                            + ctx.config.duration % duration;
                } else {
                    ctx.currentPlayPos = config.startTime;
                }
            }
        } else {
            ctx.currentPlayPos = curTimeSec;
        }
    }

    /**
     * Titles are kept; their effects are set to null so the next frame pass recreates them from
     * their configs.
     */
    @Override
    public void releaseFilter(ExternalFilterReleaseParams params) {
        synchronized (mFilterContextLock) {
            for (int i = 0; i < mSubTitleEffectContexts.size(); i++) {
                SubTitleEffectFilterContext ctx = mSubTitleEffectContexts.get(i);
                if (ctx.subTitleEffect != null) {
                    ctx.subTitleEffect.release();
                    ctx.subTitleEffect = null;
                }
            }

            for (CGESubTitleEffect effect : mNeedReleaseEffects) {
                effect.release();
            }
            mNeedReleaseEffects.clear();
        }
    }

    /**
     * Guards the title list, the release queue, the listener and every title's play state.
     */
    private Object mFilterContextLock = new Object();
    private String mResourceDir;
    private int mCanvasWidth;
    private int mCanvasHeight;
    private int mIndex;
    /**
     * 3 selects getRenderPos as the time source.
     */
    private int mUpdateType = 3;
    private List<SubTitleEffectFilterContext> mSubTitleEffectContexts = new LinkedList<>();
    private List<CGESubTitleEffect> mNeedReleaseEffects = new LinkedList<>();
    private SubTitleListener mSubTitleListener;
}
