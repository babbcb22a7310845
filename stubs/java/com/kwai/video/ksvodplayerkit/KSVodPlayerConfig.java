/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the kit's global switches. The debug overlay is off unless turned on.
 */
package com.kwai.video.ksvodplayerkit;

public class KSVodPlayerConfig {

    private static final KSVodPlayerConfig INSTANCE = new KSVodPlayerConfig();

    private boolean enableDebugInfo;

    public static KSVodPlayerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnableDebugInfo() {
        return enableDebugInfo;
    }

    public void setEnableDebugInfo(boolean enableDebugInfo) {
        this.enableDebugInfo = enableDebugInfo;
    }
}
