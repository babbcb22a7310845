// A stand-in for ClipKit's logger hook: where the app wants ClipKit's log lines to go.
package com.kwai.video.clipkit;

public interface KSClipLogger {
    void i(String tag, String msg);

    void w(String tag, String msg);

    void v(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void d(String tag, String msg);
}
