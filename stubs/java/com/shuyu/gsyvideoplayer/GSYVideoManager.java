package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served by a registry): the
 * one shared player manager. Only the members the app calls; there is no player engine behind it.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private int logLevel;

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
}
