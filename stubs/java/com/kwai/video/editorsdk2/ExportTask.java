// A stand-in for the EditorSdk2 engine's export task (native encoding). Exports in this app go
// through ClipPostManager; this task only holds its listeners and its cancelled state.
package com.kwai.video.editorsdk2;

public class ExportTask {
    private Object exportEventListener;
    private Object externalFilterRequestListener;
    private boolean cancelled;

    public void setExportEventListener(Object listener) {
        exportEventListener = listener;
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

    public void release() {
        exportEventListener = null;
        externalFilterRequestListener = null;
    }
}
