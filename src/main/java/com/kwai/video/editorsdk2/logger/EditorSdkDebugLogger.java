package com.kwai.video.editorsdk2.logger;

/** Receives the editor SDK's log lines when installed through EditorSdkLogger.setDebugLogger. */
public interface EditorSdkDebugLogger {
    void v(String tag, String message, Throwable throwable);
    void d(String tag, String message, Throwable throwable);
    void i(String tag, String message, Throwable throwable);
    void w(String tag, String message, Throwable throwable);
    void e(String tag, String message, Throwable throwable);
}
