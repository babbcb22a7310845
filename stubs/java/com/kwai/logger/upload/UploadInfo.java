// Stand-in for the KwaiLog SDK's UploadInfo: who and what an upload is for (form fields and
// cookies of the request; none may be null but token, did, userId and extraInfo).
package com.kwai.logger.upload;

public class UploadInfo {
    public String taskId = "";
    public String extraInfo;
    public String token;
    public String did;
    public String sid = "";
    public String userId;
    public String sys = "";
    public String mod = "";
    public String appVersion = "";
}
