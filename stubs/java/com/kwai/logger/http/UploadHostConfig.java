// Stand-in for the KwaiLog SDK's UploadHostConfig: the log-upload host setting. A custom host
// (e.g. "127.0.0.1:8080" for the local stand-in of the servers) replaces the fixed ones.
package com.kwai.logger.http;

public final class UploadHostConfig {
    private static volatile String sCustomHost;
    private static volatile boolean sTestEnv;

    private UploadHostConfig() {
    }

    public static String getCustomHost() {
        return sCustomHost;
    }

    public static void setCustomHost(String host) {
        sCustomHost = host;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }
}
