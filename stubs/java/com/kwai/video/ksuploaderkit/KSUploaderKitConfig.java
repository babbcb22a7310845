// A stand-in for the KS uploader kit's job settings.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitConfig {
    public final String serverSignatures;
    public final String filePath;
    public final String sessionId;
    public final KSUploaderKitCommon.MediaType mediaType;
    public final KSUploaderKitCommon.ServiceType serviceType;
    public String coverPath;

    public KSUploaderKitConfig(String serverSignatures, String filePath, String sessionId,
                               KSUploaderKitCommon.MediaType mediaType, KSUploaderKitCommon.ServiceType serviceType) {
        this.serverSignatures = serverSignatures;
        this.filePath = filePath;
        this.sessionId = sessionId;
        this.mediaType = mediaType;
        this.serviceType = serviceType;
    }

    // --- The profile editor's avatar upload (media cloud, no session) and its task id ---
    public String taskID;

    public KSUploaderKitConfig(String serverSignatures, String filePath, KSUploaderKitCommon.MediaType mediaType) {
        this(serverSignatures, filePath, null, mediaType, KSUploaderKitCommon.ServiceType.MediaCloud);
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }
}
