/*
 * Plays a video through MediaPlayer into OpenGL and draws it with GPUImage filters. MediaPlayer
 * decodes into a Surface backed by a SurfaceTexture on an external texture, and each new frame
 * calls requestRender. onDrawFrame then takes the frame, fits it into the view, renders it through
 * TextureFilter and passes the result to EffectRenderer, which holds PreviewFilter. Playback waits
 * for the GL surface: load configures the player, but start does nothing until onSurfaceCreated
 * has set prepared and told ReadyListener. pause and stop free GL resources on the GL thread.
 */
package com.drarotro.utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.View;

import com.drarotro.AE.GPUImage.Carma.Core.TextureUtils;
import com.drarotro.AE.GPUImage.Core.FrameSize;
import com.drarotro.AE.GPUImage.Core.GPUImageContext;
import com.drarotro.AE.GPUImage.Core.Rect2;
import com.drarotro.AE.GPUImage.Core.EffectRenderer;
import com.drarotro.AE.GPUImage.filters.PreviewFilter;
import com.drarotro.AE.GPUImage.filters.TextureFilter;
import com.drarotro.VNICore.utils.FitUtils;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoSurfaceRenderer implements MediaPlayer.OnVideoSizeChangedListener, GLSurfaceView.Renderer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private GLSurfaceView glView;
    private ErrorListener errorListener;
    private ReadyListener readyListener;
    private int viewWidth;
    private int viewHeight;
    // -1 until the external texture has been created
    protected int textureId = -1;
    private EffectRenderer renderPipeline;
    private TextureFilter sourceFilter;
    private PreviewFilter previewFilter;
    private String dataSourcePath;
    private String audioPath;
    private FrameSize videoSize;
    private float speed;
    private boolean prepared = false;
    private boolean paused = false;
    // true once the player is prepared for the current data source
    private boolean sourcePrepared = false;

    /**
     * Frames may arrive on any thread. requestRender may be called from any thread and, in
     * when-dirty mode, schedules one onDrawFrame.
     */
    private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            glView.requestRender();
        }
    };

    public VideoSurfaceRenderer(Context context, GLSurfaceView glSurfaceView) {
        this.context = context;
        this.glView = glSurfaceView;
        glSurfaceView.setVisibility(View.VISIBLE);
        //指定版本
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        //GLSurfaceView事件驱动模式，只有在Surface创建和调用requestRender方法的时候绘制
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mediaPlayer = new MediaPlayer();
        initFilters();
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setReadyListener(ReadyListener listener) {
        this.readyListener = listener;
    }

    private void initFilters() {
        sourceFilter = new TextureFilter();
        renderPipeline = new EffectRenderer();
        previewFilter = new PreviewFilter();
    }

    /**
     * reset returns the player to its idle state, so a new data source can be set on every load;
     * clearing sourcePrepared makes prepare run again for that source.
     */
    private void configurePlayer() {
        mediaPlayer.reset();
        sourcePrepared = false;
        try {
            mediaPlayer.setDataSource(dataSourcePath);
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the path makes prepareAndStart skip this source.
            dataSourcePath = null;
            if (errorListener != null) {
                errorListener.onError4();
            }
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError4();
                }
                // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
                // completion listener, and none is set here.
                return false;
            }
        });
    }

    /**
     * Stores the paths and the third argument as given, then tries to start. Before the GL surface
     * exists, start returns early and playback begins only at a later start call.
     */
    public void load(String videoPath, String audioPath, float volume) {
        this.dataSourcePath = videoPath;
        this.audioPath = audioPath;
        this.speed = volume;
        configurePlayer();
        start();
        paused = false;
    }

    /**
     * The player pauses at once, while the filter and context cleanup runs later on the GL thread,
     * which also invokes the callback afterwards.
     */
    public void pause(final ReleaseCallback callback) {
        mediaPlayer.pause();
        paused = true;
        releaseOnGlThread(callback);
    }

    public void stop() {
        mediaPlayer.stop();
        // The MediaPlayer is released and never recreated, so this instance cannot play again
        // afterwards.
        mediaPlayer.release();
        paused = true;
        releaseOnGlThread(null);
    }

    /**
     * Queued onto the GL thread because the GL objects can only be freed while its context is
     * current; with no view, nothing is released.
     */
    public void releaseOnGlThread(final ReleaseCallback callback) {
        if (glView == null) {
            return;
        }
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                GPUImageContext.getInstance().clear();
                sourceFilter.release();

                if (callback != null) {
                    callback.onReleased();
                }
            }
        });

    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void start() {
        // onSurfaceCreated sets prepared, so it marks a ready GL surface, not a prepared player.
        if (!prepared) {
            return;
        }
        prepareAndStart();
    }

    private void prepareAndStart() {
        if (mediaPlayer != null && dataSourcePath != null) {
            try {
                // prepare is synchronous and blocks the caller. sourcePrepared limits it to one
                // call per data source, so a start after a pause resumes directly.
                if (!sourcePrepared) {
                    mediaPlayer.prepare();
                    sourcePrepared = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onError4();
                }
                return;
            }
            mediaPlayer.start();
            paused = false;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        sourceFilter.init();
        renderPipeline.init();
        renderPipeline.addFilter(previewFilter);
        // The texture, SurfaceTexture and Surface are created only on the first call, while
        // textureId is -1; later calls reuse them and only reinitialise the filters.
        if (textureId == -1) {
            textureId = TextureUtils.createTexture();
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(frameListener);
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
        }

        this.prepared = true;
        if (readyListener != null) {
            readyListener.onReady();
        }
    }


    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        sourceFilter.setSize(viewWidth, viewHeight);
        FrameSize frameSize = new FrameSize(viewWidth, viewHeight);
        renderPipeline.setFrameSize(frameSize, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Runs before the paused check, so the newest frame is still consumed while paused even
        // though nothing is drawn.
        surfaceTexture.updateTexImage();
        if (paused) {
            return;
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        final float[] textureMatrix = new float[16];

        surfaceTexture.getTransformMatrix(textureMatrix);
        sourceFilter.setTransformMatrix(textureMatrix);
        FrameSize sourceSize = this.videoSize;
        // Until onVideoSizeChanged reports a size, the view size is used as the source size; a
        // 1080x1920 view is then fitted into itself.
        if (sourceSize == null) {
            sourceSize = new FrameSize(viewWidth, viewHeight);
        }
        Rect2 dstRect = new Rect2(0, 0, viewWidth, viewHeight);
        Rect2 srcRect = null;
        // FitUtils.fit places the source size within the full view rectangle, and the rect it
        // returns becomes the drawing viewport.
        Rect2 rect = FitUtils.fit(sourceSize, dstRect, srcRect);
        sourceFilter.setViewport(rect);
        // The pipeline renders the id returned by the source filter, not the external texture.
        int preId = sourceFilter.renderTexture(textureId);

        renderPipeline.render(0L, 0, preId);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Replaces the size that onDrawFrame reads for fitting.
        this.videoSize = new FrameSize(width, height);
    }

    /**
     * 播放资源释放回调
     */
    public interface ReleaseCallback {
        void onReleased();
    }

    public interface ReadyListener {
        public void onReady();
    }

    @FunctionalInterface
    public interface ErrorListener {
        /**
         * The callers here do not read its boolean result.
         */
        boolean onError4();
    }
}
