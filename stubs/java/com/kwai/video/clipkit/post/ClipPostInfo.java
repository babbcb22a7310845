// A stand-in for ClipKit's post job: what to export (the project), where to, and the upload part
// (not used here).
package com.kwai.video.clipkit.post;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipPostInfo {
    public final String id;
    public final String sessionId;
    public final String exportPath;
    public final String coverPath;
    public final EditorSdk2.VideoEditorProject project;
    public final int postType;
    public final int flags;
    public final EncodeInfo encodeInfo = new EncodeInfo();

    public ClipPostInfo(String sessionId, String exportPath, String coverPath, EditorSdk2.VideoEditorProject project,
                        Object uploadInfo, int postType, Object extra, int flags) {
        this.id = sessionId + "_" + System.nanoTime();
        this.sessionId = sessionId;
        this.exportPath = exportPath;
        this.coverPath = coverPath;
        this.project = project;
        this.postType = postType;
        this.flags = flags;
    }

    public static class EncodeInfo {
        public LocalExportOption localExportOption;
    }
}
