/*
 * Gson-mapped reply carrying the token needed for a later file upload.
 */
package kuaishou.perf.sdk.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DebugFileUploadTokenResponse implements Serializable {
    @SerializedName("uploadToken")
    public String mUploadToken;
}
