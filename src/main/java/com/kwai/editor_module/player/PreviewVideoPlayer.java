/*
 * Wraps a ClipPreviewPlayer for previewing an editor project and turns its callbacks into RxJava
 * subjects. The constructor opens an edit session, builds an empty project, binds the texture and
 * an internal listener, and starts a debounced subscription. Projects sent through
 * requestProjectUpdate are applied on the main thread only once requests have stopped for the
 * delay. The internal listener pushes status, action and face-warning values into the subjects and
 * then forwards each callback to the optional external listener. release tears all of this down
 * once, but the flag guards only release itself, so other methods still reach the released player.
 */
package com.kwai.editor_module.player;

import android.content.Context;
import android.util.Log;

import com.kwai.module.component.log.LogFacade;
import com.kwai.video.clipkit.ClipPreviewPlayer;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.IPreviewTexture;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

public class PreviewVideoPlayer extends VideoPlayer {
    private IPreviewTexture previewTexture;
    private ClipPreviewPlayer player;

    /**
     * This is the debounce window from construction onward: a project request is applied only
     * after 1000 ms pass with no newer request.
     */
    private static final Long DEBOUNCE_DELAY_MS = 1000L;
    /**
     * changeEditorDelay switches to this shorter window, which applies a project 100 ms after the
     * last request.
     */
    private static final Long CHANGE_DELAY_MS = 100L;

    /**
     * Receives the actions emitted by seeks and, during playback, one SEEKTO for each time update;
     * getPlayerActionStream exposes it.
     */
    private Subject<PlayerAction> playerActionSubject = PublishSubject.create();
    private Subject<PlayerEvent> playStatusSubject = PublishSubject.create();
    private Subject<Boolean> noFaceWarningSubject = PublishSubject.create();
    /**
     * Carries requested projects into the debounce pipeline; a PublishSubject keeps nothing, so a
     * request made while no subscription is active is lost.
     */
    private Subject<EditorSdk2.VideoEditorProject> projectSubject = PublishSubject.create();
    private PreviewEventListener eventListener;
    private boolean released = false;
    private Disposable updateDisposable;

    PreviewVideoPlayer(Context ctx, IPreviewTexture previewTexture) {
        this.previewTexture = previewTexture;
        EditorSdk2Utils.newDefaultEditSession();
        this.player = new ClipPreviewPlayer(ctx);
        this.player.mProject = new EditorSdk2.VideoEditorProject();
        if (previewTexture != null) {
            previewTexture.setPreviewPlayer(this.player);
        }
        this.player.setLoop(false);
        this.player.setAVSync(false);
        this.player.mProject.blurPaddingArea = false;
        this.player.mProject.pitchShifts = true;
        this.player.mProject.marginColor = EditorSdk2Utils.createRGBAColor(0.05078125f, 0.05078125f, 0.05078125f, 1f);
        bindPlayerListener();
        scheduleProjectUpdate(DEBOUNCE_DELAY_MS);
    }

    @Override
    public void setLoop(boolean loop) {
        this.player.setLoop(loop);
    }

    @Override
    public void play() {
        // Checking isPlaying first makes a repeated play call a no-op, and pause below works the
        // same way.
        if (!isPlaying())
            this.player.play();
    }

    @Override
    public void pause() {
        if (isPlaying())
            this.player.pause();
    }

    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public void seek(double timePoint) {
        seekWithAction(timePoint, PlayerAction.SEEKTO);
    }

    /**
     * The action is emitted after the seek is issued, so subscribers see it once the new position
     * has already been requested.
     */
    public void seekWithAction(double timePoint, PlayerAction action) {
        this.player.seek(timePoint);
        this.playerActionSubject.onNext(action);
    }

    @Override
    public double getCurrentTime() {
        double pts = this.player.getCurrentTime();
        // For example, -0.005 is returned as 0, while -0.02 fails the range check and throws; the
        // cutoff of -0.01 is itself excluded.
        if (pts < 0) {
            // Tiny negative values are treated as the start of the timeline.
            if (pts > -0.01) {
                pts = 0;
            } else {
                throw new InvalidParameterException("PreviewEventListener onTimeUpdate pts is " + pts);
            }
        }
        return pts;
    }

    @Override
    public void release() {
        // The order matters: the listener is cleared before player.release so the released player
        // has nothing to call back into, and the pending debounce is disposed so applyProject
        // cannot run against the released player.
        if (!released) {
            this.previewTexture = null;
            this.player.mProject.clear();
            EditorSdk2Utils.releaseCurrentEditSession();
            this.player.setPreviewEventListener(null);
            this.player.release();
            playerActionSubject.onComplete();
            playStatusSubject.onComplete();
            noFaceWarningSubject.onComplete();
            released = true;
            if (updateDisposable != null && !updateDisposable.isDisposed()) {
                updateDisposable.dispose();
            }
        }
    }

    /**
     * Switches to the 100 ms window; a request still waiting in the old window is dropped because
     * its subscription is disposed.
     */
    public void changeEditorDelay() {
        Log.e("VideoPlayerImpl", "changeEditorDelayTime");
        scheduleProjectUpdate(CHANGE_DELAY_MS);
    }

    // Applies only the latest requested project once no newer request arrived within the delay.
    private void scheduleProjectUpdate(long delay) {
        // Disposing first keeps only one subscription alive, so a single request never triggers
        // two applies.
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
        // With a 1000 ms delay, requests at 0, 400 and 800 ms produce one applyProject call, with
        // the 800 ms project, at about 1800 ms.
        updateDisposable = projectSubject.debounce(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyProject);
    }

    /**
     * observeOn puts this on the main thread; the requested project replaces the current one
     * outright.
     */
    private void applyProject(EditorSdk2.VideoEditorProject project) throws Exception {
        Log.e("VideoPlayerImpl", "real update project");
        this.player.mProject = project;
        try {
            // updateProject failures are only logged; the render refresh below still runs with the
            // new project assigned.
            player.updateProject();
        } catch (IOException | EditorSdk2InternalErrorException e) {
            LogFacade.debug("VideoPlayerImpl", "updateProject crash", e);
            e.printStackTrace();
        }
        player.forceRenderUpdateOnce();
    }

    /**
     * Nothing reaches the player here; the project goes through the debounce, so only the last
     * project of a burst is applied.
     */
    public void requestProjectUpdate(EditorSdk2.VideoEditorProject project) {
        Log.e("VideoPlayerImpl", "update project request");
        projectSubject.onNext(project);
    }

    @Override
    public EditorSdk2.VideoEditorProject getProject() {
        // Returns the live project object, so edits made to it change what the player holds.
        return this.player.mProject;
    }

    @Override
    public void setProject(EditorSdk2.VideoEditorProject project) {
        // Unlike requestProjectUpdate, this loads the project at once; a debounced request that is
        // still pending will later replace it.
        this.player.mProject = project;
        // Every project set here has its margin color overwritten with the same value the
        // constructor uses.
        this.player.mProject.marginColor = EditorSdk2Utils.createRGBAColor(0.05078125f, 0.05078125f, 0.05078125f, 1f);
        try {
            // Load failures are printed and swallowed, which leaves the new project assigned even
            // if it did not load.
            this.player.loadProject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
        }
    }

    /**
     * This calls the player directly, skipping the debounce, so the caller must handle the
     * exceptions it throws.
     */
    public void updateProjectAndSeek(Double timePoint) throws IOException, EditorSdk2InternalErrorException {
        this.player.updateProjectAndSeek(timePoint);
    }

    public void setSessionId(String sessionId, ClipEditExtraInfo clipEditExtraInfo) {
        this.player.setSessionId(sessionId, clipEditExtraInfo);
    }

    public void enableUpdateQos(boolean enable){
        this.player.enableUpdateQos(enable);
    }

    /**
     * Every callback reads this field, so the listener can be set or cleared at any time; with
     * null, events reach only the subjects.
     */
    public void setEventListener(PreviewEventListener listener) {
        eventListener = listener;
    }

    public void addErrorFallbackListener(ClipPreviewPlayer.OnErrorFallbackListener listener) {
        this.player.addOnErrorFallbackListener(listener);
    }

    public void removeErrorFallbackListener(ClipPreviewPlayer.OnErrorFallbackListener listener) {
        this.player.removeOnErrorFallbackListener(listener);
    }

    @Override
    public Flowable<PlayerAction> getPlayerActionStream() {
        // LATEST keeps only the newest action for a slow subscriber, which may therefore skip
        // earlier actions.
        return playerActionSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    private void bindPlayerListener() {
        // Where a callback pushes a value to a subject, it does so before forwarding, so stream
        // subscribers see the event before the external listener does.
        this.player.setPreviewEventListener(new PreviewEventListener() {
            @Override
            public void onFrameRender(PreviewPlayer previewPlayer, double v, long[] longs) {
                if (eventListener != null)
                    eventListener.onFrameRender(previewPlayer, v, longs);
            }

            @Override
            public void onLoadedData(PreviewPlayer previewPlayer) {
                playStatusSubject.onNext(new PlayerEvent(PlayStatus.LOADED, previewPlayer));
                if (eventListener != null)
                    eventListener.onLoadedData(previewPlayer);
            }

            @Override
            public void onPlay(PreviewPlayer previewPlayer) {
                playStatusSubject.onNext(new PlayerEvent(PlayStatus.PLAY, previewPlayer));
                if (eventListener != null)
                    eventListener.onPlay(previewPlayer);
            }

            @Override
            public void onPause(PreviewPlayer previewPlayer) {
                playStatusSubject.onNext(new PlayerEvent(PlayStatus.PAUSE, previewPlayer));
                if (eventListener != null)
                    eventListener.onPause(previewPlayer);
            }

            @Override
            public void onWaiting(PreviewPlayer previewPlayer) {
                if (eventListener != null)
                    eventListener.onWaiting(previewPlayer);
            }

            @Override
            public void onPlaying(PreviewPlayer previewPlayer) {
                if (eventListener != null)
                    eventListener.onPlaying(previewPlayer);
            }

            @Override
            public void onSeeking(PreviewPlayer previewPlayer) {
                if (eventListener != null)
                    eventListener.onSeeking(previewPlayer);
            }

            @Override
            public void onSeeked(PreviewPlayer previewPlayer) {
                if (eventListener != null)
                    eventListener.onSeeked(previewPlayer);
            }

            @Override
            public void onError(PreviewPlayer previewPlayer) {
                playStatusSubject.onNext(new PlayerEvent(PlayStatus.ERROR, previewPlayer));
                if (eventListener != null)
                    eventListener.onError(previewPlayer);
            }

            @Override
            public void onTimeUpdate(PreviewPlayer previewPlayer, double v) {
                // During playback every time update is reported as a SEEKTO action, so subscribers
                // track position through the same stream as explicit seeks.
                if (isPlaying())
                    playerActionSubject.onNext(PlayerAction.SEEKTO);
                if (eventListener != null)
                    eventListener.onTimeUpdate(previewPlayer, v);
            }

            @Override
            public void onEnd(PreviewPlayer previewPlayer) {
                playStatusSubject.onNext(new PlayerEvent(PlayStatus.END, previewPlayer));
                if (eventListener != null)
                    eventListener.onEnd(previewPlayer);
            }

            @Override
            public void onSlideShowReady(PreviewPlayer previewPlayer) {
                if (eventListener != null)
                    eventListener.onSlideShowReady(previewPlayer);
            }

            @Override
            public void onHasNoFaceWarning(PreviewPlayer previewPlayer) {
                // true marks the start of a no-face warning, and false, in the callback below,
                // marks its end.
                noFaceWarningSubject.onNext(true);
                if (eventListener != null)
                    eventListener.onHasNoFaceWarning(previewPlayer);
            }

            @Override
            public void onEndNoFaceWarning(PreviewPlayer previewPlayer) {
                noFaceWarningSubject.onNext(false);
                if (eventListener != null)
                    eventListener.onEndNoFaceWarning(previewPlayer);
            }
        });
    }

    /**
     * Returns the wrapped player itself, so calls made on it bypass this class's isPlaying guards
     * and debounce.
     */
    public PreviewPlayer getPreviewPlayer() {
        return this.player;
    }
}
