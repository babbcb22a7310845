/*
 * Uploads a file with two chained network requests built through RetrofitServiceFactory. The first
 * fetches an upload token for a numeric upload type, and the second posts the file as a multipart
 * part named file together with that token. The two public methods differ only in the type code
 * they pass and in the mapper that turns the response into true. The process name and device id
 * come from the static config that DefaultInitilizer stores, so init must have run first.
 */
package kuaishou.perf.sdk;

import android.util.Log;

import com.velbeno.retrofit.RetrofitServiceFactory;
import com.velbeno.retrofit.multipart.MultipartHelper;

import io.reactivex.Observable;

import java.io.File;

import kuaishou.perf.core.LogUploader;
import kuaishou.perf.sdk.logcat.LogcatReader;
import kuaishou.perf.sdk.upload.DebugFileUploadTokenResponse;
import kuaishou.perf.sdk.upload.FileUploadResponse;
import kuaishou.perf.sdk.upload.UploadApi;
import kuaishou.perf.sdk.upload.UploadApiClient;

public class FileUploader implements LogUploader {
    final int kanasUploadType = 5;
    final int loggerUploadType = 7;

    /**
     * The token call is subscribed on the RxJava io scheduler and observed on the Android main
     * thread, so the flatMap step that builds the upload request runs on the main thread. The
     * processName is passed as pagList and the deviceId as pkg to both requests.
     */
    private Observable<FileUploadResponse> buildUploadRequest(
            File file, int uploadType, String checkSum, String extra, String pagList, String pkg) {
        return
                RetrofitServiceFactory.create(
                        new UploadApiClient(com.kwai.async.KwaiSchedulers.NETWORK), UploadApi.class)
                        .requestUploadToken(
                                uploadType,
                                extra,
                                pagList,
                                pkg)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(debugFileUploadTokenResponse ->
                                requestUpload(pkg, pagList, checkSum, file,
                                        debugFileUploadTokenResponse))
                        .map(FileUploader::checkResponse);
    }

    private static Observable<FileUploadResponse> requestUpload(String pkg, String pagList, String checkSum, File file,
                                   DebugFileUploadTokenResponse debugFileUploadTokenResponse) throws Exception {
        return RetrofitServiceFactory.create(
                new UploadApiClient(com.kwai.async.KwaiSchedulers.NETWORK), UploadApi.class)
                .uploadFile(
                        debugFileUploadTokenResponse.mUploadToken,
                        pkg,
                        pagList,
                        checkSum,
                        MultipartHelper.createFilePart("file", file));
    }

    private static FileUploadResponse checkResponse(FileUploadResponse fileUploadResponse)
            throws Exception {
        // For a null response it writes the current logcat output to the log for diagnosis, then
        // returns the response unchanged.
        if (fileUploadResponse == null) {
            Log.d("Sender", "UploadFileError fileUpload failed: " + LogcatReader.readLogcat());
        }
        return fileUploadResponse;
    }

    @Override
    public Observable<Boolean> upload(File file, String checksum, String extra) {
        // Uses upload type 5. Any response that reaches the mapper becomes true, so failures
        // arrive as Observable errors rather than as false.
        return buildUploadRequest(file, kanasUploadType, checksum, extra,
                DefaultInitilizer.config.processName, DefaultInitilizer.config.deviceId)
                .map(FileUploader::kanasSuccess);
    }

    private static Boolean kanasSuccess(FileUploadResponse fileUploadResponse) throws Exception {
        return true;
    }

    @Override
    public Observable<Boolean> uploadWithRetry(File file, String checksum, String extra) {
        // Builds the same chain as upload but with type code 7; the chain adds no retry operator
        // of its own.
        return buildUploadRequest(file, loggerUploadType, checksum, extra,
                DefaultInitilizer.config.processName, DefaultInitilizer.config.deviceId)
                .map(FileUploader::loggerSuccess);
    }

    private static Boolean loggerSuccess(FileUploadResponse fileUploadResponse) throws Exception {
        return true;
    }

    private static class Holder {
        private static final FileUploader instance = new FileUploader();
    }

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        return Holder.instance;
    }

}
