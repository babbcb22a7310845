// A stand-in for the KS uploader kit's network settings (server environment, https); the stand-in uploader
// sends nothing, so these are only kept.
package com.kwai.video.ksuploaderkit;

public final class KSUploaderKitNetManager {
    public enum ServerEnvType { RELEASE, STAGING, TEST }

    private static ServerEnvType serverEnvType = ServerEnvType.RELEASE;
    private static boolean useHttps = true;

    private KSUploaderKitNetManager() {
    }

    public static void setServerEnvType(ServerEnvType type) {
        serverEnvType = type;
    }

    public static void setUseHttps(boolean https) {
        useHttps = https;
    }
}
