package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served by a registry): the
 * one shared player manager. Only the members the app calls; the player behind it decodes nothing
 * (see SystemPlayerManager). The view that plays holds the listener slot; releasing all videos
 * tells it so and drops the player.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private int logLevel;

    private SystemPlayerManager playerManager;

    private GSYMediaPlayerListener listener;

    private String playUrl;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** The player's log level (8: silent). */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /** Makes a new player for url. False when the source cannot be read. */
    public boolean prepare(String url, boolean looping) {
        releaseMediaPlayer();
        playUrl = url;
        playerManager = new SystemPlayerManager(url, looping);
        return playerManager.prepare();
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        playUrl = null;
    }

    /** Stops whatever plays: its view goes back to its first state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            GSYMediaPlayerListener current = manager.listener;
            manager.listener = null;
            current.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    /** Deletes the players' cache folder (<cache>/video-cache). */
    public static void clearAllDefaultCache(Context context) {
        delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(File file) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
