/*
 * Stand-in for GSYVideoPlayer's player core (com.shuyu.gsyvideoplayer, not served by a registry).
 * It decodes nothing: prepare reads the duration of a local file where the platform can, and the
 * position runs with the clock while playing, up to the duration, where it completes (or loops).
 */
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;

public class SystemPlayerManager implements IPlayerManager {

    private final String url;
    private boolean looping;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long startedAt;

    public SystemPlayerManager(String url, boolean looping) {
        this.url = url;
        this.looping = looping;
    }

    /** False when the url names a local file that is not there. */
    public boolean prepare() {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path = url.startsWith("/") ? url
                : ("file".equals(Uri.parse(url).getScheme()) ? Uri.parse(url).getPath() : null);
        if (path == null) {
            return true;
        }
        if (!new File(path).isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = value == null ? 0 : Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    @Override
    public void start() {
        if (playing) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        positionMs = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        positionMs = 0;
    }

    @Override
    public void seekTo(long time) {
        positionMs = Math.max(0, durationMs > 0 ? Math.min(time, durationMs) : time);
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        if (durationMs > 0 && position >= durationMs) {
            if (looping) {
                return position % durationMs;
            }
            return durationMs;
        }
        return position;
    }

    /** True once a non-looping play has run to the end. */
    public boolean isCompleted() {
        return !looping && durationMs > 0 && getCurrentPosition() >= durationMs;
    }

    @Override
    public void release() {
        playing = false;
    }
}
