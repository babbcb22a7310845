/*
 * Gson-mapped reply to a file upload, holding its integer result code.
 */
package kuaishou.perf.sdk.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUploadResponse implements Serializable {
    @SerializedName("result")
    public int mResult;
}
