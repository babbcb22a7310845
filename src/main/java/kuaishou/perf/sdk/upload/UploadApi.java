/*
 * Retrofit declaration of a two-step upload. The first call returns a token. That token is then
 * sent with the file in a second, multipart request.
 */
package kuaishou.perf.sdk.upload;

import com.velbeno.retrofit.annotation.ApiPolicy;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {
    /**
     * Sends the business type, file extension, sid and did as form fields and returns the upload
     * token.
     */
    @ApiPolicy
    @FormUrlEncoded
    @POST(value = "/rest/log/sdk/file/token")
    Observable<DebugFileUploadTokenResponse> requestUploadToken(@Field(value = "bizType") int bizType, @Field(value = "fileExtend") String fileExtend, @Field(value = "sid") String sid, @Field(value = "did") String did);

    /**
     * The token from requestUploadToken goes in the "uploadToken" part, and the file goes in the
     * unnamed MultipartBody.Part.
     */
    @ApiPolicy
    @Multipart
    @POST(value = "/rest/log/sdk/file/upload")
    Observable<FileUploadResponse> uploadFile(@Part(value = "uploadToken") String uploadToken, @Part(value = "did") String did, @Part(value = "sid") String sid, @Part(value = "extraInfo") String extraInfo, @Part MultipartBody.Part part);
}
