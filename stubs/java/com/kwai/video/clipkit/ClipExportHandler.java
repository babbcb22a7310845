// A stand-in for ClipKit's export handler (over the native export task); exports in this app go
// through ClipPostManager, so this only holds its listeners and cancelled state.
package com.kwai.video.clipkit;

public class ClipExportHandler {
    private Object clipExportListener;
    private Object externalFilterRequestListener;
    private boolean cancelled;

    public void setClipExportListener(Object listener) {
        clipExportListener = listener;
    }

    public void setExternalFilterRequestListenerV2(Object listener) {
        externalFilterRequestListener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
