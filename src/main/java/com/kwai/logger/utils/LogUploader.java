/*
 * Uploads a log file in two requests: a blocking form POST that obtains an upload token, then an
 * asynchronous multipart POST of the file carrying that token, its MD5 and cookies built from
 * UploadInfo. Outcomes reach an UploadListener. Network errors and non-2xx responses go to
 * onHttpFailure, which drives retries, while token, request-building and server-result errors go
 * to onFailure and do not enter the retry path. upload() makes the first attempt and, when retry
 * is set, hands the first HTTP failure to uploadWithRetry, which keeps one RetryCounter across
 * delayed attempts and reports the outcome as an analytics event. The two static OkHttp clients
 * are built lazily and shared by every upload.
 */
package com.kwai.logger.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.http.HttpClientFactory;
import com.kwai.logger.http.UploadHostConfig;
import com.kwai.logger.internal.LogConstants;
import com.kwai.logger.upload.RetryCounter;
import com.kwai.logger.upload.UploadCallback;
import com.kwai.logger.upload.UploadInfo;
import com.kwai.logger.upload.UploadListener;
import com.kwai.logging.KwaiLog;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.HttpRequestUtils;
import com.kwai.middleware.azeroth.threads.WorkerHandlerThread;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {

    /**
     * Built lazily on first upload and then reused. Each upload derives a client from it with a
     * cookie jar that reads that upload's own UploadInfo.
     */
    private static OkHttpClient uploadClient;
    /**
     * Client for token requests, built on first use with 5-second connect and write timeouts.
     */
    private static OkHttpClient tokenClient;

    public static boolean enabled = true;

    /**
     * A non-empty custom host overrides everything; otherwise the environment flag picks the test
     * or production default. Both URLs below and the X-SPECIAL-HOST value use this result.
     */
    private static String getUploadHost() {
        String host = UploadHostConfig.getCustomHost();
        if (TextUtils.isEmpty(host)) {
            host = UploadHostConfig.isTestEnv() ? "sdk-log-test.example" : "sdk-log.example";
        }
        return host;
    }

    private static String getUploadUrl() {
        return "https://" + getUploadHost() + "/rest/log/sdk/file/upload";
    }

    private static String getTokenUrl() {
        return "https://" + getUploadHost() + "/rest/log/sdk/file/token";
    }

    /**
     * 上传日志；retry 为 true 时，失败后按配置的次数重试
     */
    public static void upload(
            final UploadInfo info,
            final String path,
            final String fileExtend,
            final String token,
            final boolean retry,
            final UploadCallback callback) {
        // Passes -1 as the retry count, so this event carries no retryTimes entry.
        reportUploadEvent(LogConstants.LogEventKey.OBIWAN_BEFORE_BEGIN_UPLOAD.getEventKey(), info.taskId,
                info.extraInfo, -1);
        uploadFile(info, path, fileExtend, token, new UploadListener(callback) {
            @Override
            public void onHttpFailure() {
                // Only the first HTTP failure is handled here. After retryDelay seconds (converted
                // to milliseconds, so 3 becomes 3000), a task posted to WorkerHandlerThread starts
                // uploadWithRetry with a fresh RetryCounter of retryCount.
                if (retry) {
                    KwaiLog.logInfo("upload file " + path + " retry start.");
                    WorkerHandlerThread.postDelayed2(
                            () -> retryUpload(info, path, fileExtend, token, callback),
                            TimeUnit.MILLISECONDS.convert(BaseConfigurator.get().retryDelay, TimeUnit.SECONDS));
                } else {
                    // Without retry, an HTTP failure ends the upload with the generic HTTP error
                    // code.
                    KwaiLog.logInfo("upload file " + path + " failed.");
                    if (callback != null) {
                        callback.onFailure(KwaiLogConstant.Error.RESPONSE_HTTP_ERROR.getErrCode(),
                                KwaiLogConstant.Error.RESPONSE_HTTP_ERROR.getErrMsg());
                    }
                }
            }

            private void retryUpload(
                    final UploadInfo info,
                    final String path,
                    final String fileExtend,
                    final String token,
                    final UploadCallback callback) {

                uploadWithRetry(info, path, fileExtend, token,
                        new RetryCounter(BaseConfigurator.get().retryCount), callback);
            }
        });
    }

    /**
     * 按剩余重试次数上传，失败时延迟后再次重试
     */
    private static void uploadWithRetry(final UploadInfo info, final String path, final String fileExtend,
                                        final String token,
                                        final RetryCounter retryPolicy,
                                        final UploadCallback callback) {

        // Each attempt builds a new listener but shares retryPolicy, so the remaining count falls
        // across attempts until countDown() returns a negative value.
        uploadFile(info, path, fileExtend, token, new UploadListener(callback) {
            @Override
            public void onHttpFailure() {
                KwaiLog.logInfo("upload file " + path + " retry count down:" + retryPolicy.getRemaining());
                if (retryPolicy.countDown() >= 0) {
                    WorkerHandlerThread.postDelayed2(
                            () -> retryUploadWithCount(info, path, fileExtend, token, retryPolicy, callback),
                            TimeUnit.MILLISECONDS.convert(BaseConfigurator.get().retryDelay, TimeUnit.SECONDS));
                } else {
                    // Retries are exhausted. The caller gets the HTTP error, and a failure event
                    // records the retries used, computed as max minus remaining.
                    KwaiLog.logInfo("upload file " + path + " failed.");
                    if (callback != null) {
                        callback.onFailure(KwaiLogConstant.Error.RESPONSE_HTTP_ERROR.getErrCode(),
                                KwaiLogConstant.Error.RESPONSE_HTTP_ERROR.getErrMsg());
                    }
                    reportUploadEvent(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(),
                            info.taskId,
                            info.extraInfo,
                            retryPolicy.getMaxRetryCount() - retryPolicy.getRemaining());
                }
            }

            @Override
            public void onSuccess(String token) {
                super.onSuccess(token);
                // Reports retries used as max minus remaining; for example, max 3 with 1 remaining
                // reports 2.
                reportUploadEvent(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_SUCCEED.getEventKey(),
                        info.taskId,
                        info.extraInfo,
                        retryPolicy.getMaxRetryCount() - retryPolicy.getRemaining());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Non-HTTP failures (token, request building, server result, bad JSON) end the
                // retry loop. The failure is recorded as one event and forwarded to the callback.
                super.onFailure(errCode, errMsg);
                reportUploadEvent(LogConstants.LogEventKey.OBIWAN_DID_UPLOAD_FAILED.getEventKey(),
                        info.taskId,
                        info.extraInfo,
                        retryPolicy.getMaxRetryCount() - retryPolicy.getRemaining());
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            private void retryUploadWithCount(final UploadInfo info, final String path, final String fileExtend,
                                              final String token,
                                              final RetryCounter policy,
                                              final UploadCallback callback) {

                uploadWithRetry(info, path, fileExtend, token, policy, callback);
            }
        });
    }

    /**
     * 上传日志
     *
     * @param info       日志上传所用信息
     * @param path       日志文件路径
     * @param fileExtend 日志文件扩展名
     * @param listener   监听器
     */
    private static void uploadFile(final UploadInfo info, final String path, final String fileExtend,
                                   String token, final UploadListener listener) {
        // Everything up to the enqueue runs on the caller's thread, because requestUploadToken
        // blocks on its network call; only the file upload itself is asynchronous.
        File logFile = new File(path);

        // An empty result stands for any token failure, so the upload stops before the file is
        // read.
        String uploadToken = requestUploadToken(info.token, info.did, info.sid, fileExtend);
        if (TextUtils.isEmpty(uploadToken)) {
            if (listener != null) {
                listener.onFailure(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
                        "error when requestUploadToken.");
            }
            return;
        }

        RequestBody bodyRequest = buildRequestBody(info, path, uploadToken, listener);
        if (bodyRequest == null) {
            if (listener != null) {
                listener.onFailure(KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(), "error when build request.");
            }
            return;
        }

        okhttp3.Request request = null;
        try {
            // Content-MD5 is the Base64 of the file's raw 16-byte MD5 digest, so the file is read
            // once here and again while the body is written. file-type prefixes a dot, so "log"
            // becomes ".log".
            request = HttpRequestUtils.withHeader(new okhttp3.Request.Builder()
                    .url(getUploadUrl())
                    .post(bodyRequest)
                    .addHeader("Content-MD5", Base64.encodeToString(Md5Utils.computeMd5(path), Base64.NO_WRAP))
                    .addHeader("file-type", "." + fileExtend)
                    .addHeader("origin-name", logFile.getName())
                    .build(), "X-SPECIAL-HOST", getUploadHost());
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            KwaiLog.logThrowable(noSuchAlgorithmException);
            if (listener != null) {
                listener.onFailure(-1, "error when get file md5");
            }
        } catch (IOException e) {
            KwaiLog.logThrowable(e);
            if (listener != null) {
                listener.onFailure(-2, "error when get file md5");
            }
        }

        // A null request here means the MD5 step threw, so nothing is sent.
        if (request == null) {
            if (listener != null) {
                listener.onFailure(-2, "error request is null");
            }
            return;
        }

        // The base client allows 30 s to connect and 500 s to write the file body.
        if (uploadClient == null) {
            uploadClient = HttpClientFactory.newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(500, TimeUnit.SECONDS)
                    .build();
        }

        // The derived client keeps the base client's connection pool and dispatcher. Its jar
        // ignores cookies from the server, and loadForRequest rebuilds them from info for each
        // request.
        uploadClient.newBuilder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return buildCookies(url.host(), info.sid, info.token, info.userId, info.did);
            }
        }).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KwaiLog.logThrowable(e);
                if (listener != null) {
                    listener.onHttpFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so the debug log shows it for error
                // responses too.
                String responseText = response.body().string();
                KwaiLog.logDebug("file upload response ----->" + responseText);
                if (response.isSuccessful()) {
                    try {
                        JSONObject res = new JSONObject(responseText);
                        if (listener != null) {
                            // optInt gives 0 when "result" is missing, so only values above 1
                            // count as failure. Result 2 with error_msg "busy" reports "2:busy",
                            // while 0 or 1 counts as success and passes the upload token on.
                            int result = res.optInt("result");
                            if (result > 1) {
                                String msg = res.optString("error_msg");
                                listener.onFailure(KwaiLogConstant.Error.RESPONSE_RESULT_ERROR.getErrCode(),
                                        result + ":" + msg);
                            } else {
                                listener.onSuccess(uploadToken);
                            }
                        }
                    } catch (JSONException e) {
                        KwaiLog.logThrowable(e);
                        if (listener != null) {
                            listener.onFailure(KwaiLogConstant.Error.BAD_RESPONSE.getErrCode(),
                                    KwaiLogConstant.Error.BAD_RESPONSE.getErrMsg());
                        }
                    }
                } else {
                    //token 失效
                    if (response.code() == 401) {
                        // Both branches, 401 and any other non-2xx status, go to onHttpFailure,
                        // which is the retryable path.
                        if (listener != null) {
                            listener.onHttpFailure();
                        }
                    } else {
                        if (listener != null) {
                            listener.onHttpFailure();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the server's upload token, or "" on any failure. A login token without a sid is
     * rejected at once, with no request made. The call runs synchronously on tokenClient.
     */
    private static String requestUploadToken(String token, String did, String sid, String fileExtend) {
        if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(sid)) {
            KwaiLog.logWarn("requestUploadToken", "has token but sid empty");
            return "";
        }
        // sid, fileExtend and the fixed bizType are always sent; did and token are added only when
        // non-empty.
        FormBody.Builder bodyBuilder =
                new FormBody.Builder()
                        .add("sid", sid)
                        .add("fileExtend", fileExtend)
                        .add("bizType", String.valueOf(4));
        if (!TextUtils.isEmpty(did)) {
            bodyBuilder.add("did", did);
        }
        if (!TextUtils.isEmpty(token)) {
            bodyBuilder.add("token", token);
        }
        okhttp3.Request request;
        try {
            request = HttpRequestUtils.withHeader(
                    new okhttp3.Request.Builder()
                            .url(getTokenUrl())
                            .post(bodyBuilder.build())
                            .build(),
                    "X-SPECIAL-HOST", getUploadHost());
        } catch (Throwable e) {
            KwaiLog.logThrowable(e);
            return "";
        }
        if (tokenClient == null) {
            tokenClient = HttpClientFactory.newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
        }

        try {
            Response response = tokenClient.newCall(request).execute();
            if (response.isSuccessful()) {
                try {
                    JSONObject res = new JSONObject(response.body().string());
                    // Only result 1 counts as success here, and a missing field defaults to -1.
                    // optString returns "" when uploadToken is absent, which the caller treats as
                    // failure.
                    int result =res.optInt("result",-1);
                    if (result == 1){
                        return res.optString("uploadToken");
                    }
                } catch (JSONException e) {
                    KwaiLog.logThrowable(e);
                }
            } else {
                KwaiLog.logWarn("requestUploadToken", "response: " + response.code() + response.message());
            }
        } catch (IOException e) {
            KwaiLog.logThrowable(e);
        }

        return "";
    }


    //构建文件上传表单
    public static RequestBody buildRequestBody(final UploadInfo info, final String path,
                                               String uploadToken, final UploadListener listener) {
        // Sends identity fields, a constant version number, the task id, the upload token and a
        // file part named after the file. token, did, uid and extraInfo are added only when
        // non-empty. The file part streams through createFileBody, which reports progress to
        // listener.
        File logFile = new File(path);
        MultipartBody.Builder builder =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("sid", info.sid)
                        .addFormDataPart("sys", info.sys)
                        .addFormDataPart("mod", info.mod)
                        .addFormDataPart("appver", info.appVersion)
                        .addFormDataPart("obiwanSdkVer", String.valueOf(20101))
                        .addFormDataPart("taskId", info.taskId)
                        .addFormDataPart("uploadToken", uploadToken)
                        .addFormDataPart("file", logFile.getName(),
                                createFileBody(MediaType.parse("application/octet-stream"), logFile,
                                        listener));

        if (!TextUtils.isEmpty(info.token)) {
            builder.addFormDataPart("token", info.token);
        }
        if (!TextUtils.isEmpty(info.did)) {
            builder.addFormDataPart("did", info.did);
        }
        if (!TextUtils.isEmpty(info.userId)) {
            builder.addFormDataPart("uid", info.userId);
        }
        if (!TextUtils.isEmpty(info.extraInfo)) {
            builder.addFormDataPart("extraInfo", info.extraInfo);
        }

        return builder.build();
    }

    //构建上传文件 Body
    private static RequestBody createFileBody(final MediaType contentType, final File file,
                                              final UploadListener listener) {
        // Content length and the bytes written both come from the file as it is at the moment they
        // are asked for.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long total = contentLength();
                    long uploaded = 0;
                    long read;

                    // Copies in chunks of up to 2048 bytes and reports cumulative progress after
                    // each one: a 5000-byte file read in full chunks reports 2048, 4096 and 5000
                    // against a total of 5000.
                    while ((read = source.read(buffer, 2048)) != -1) {
                        sink.write(buffer, read);
                        uploaded += read;
                        if (listener != null) {
                            listener.onProgress(total, uploaded);
                        }
                    }
                } catch (Exception e) {
                    KwaiLog.logThrowable(e);
                }
            }
        };
    }

    //构建 Cookie
    private static List<Cookie> buildCookies(String host, String sid, String token, String userId, String did) {
        // Every cookie is scoped to the request host. The session cookie is named by sid and
        // carries the token, and userId and did cookies are added only when non-empty, so an info
        // with all three empty yields an empty list.
        List<Cookie> cookies = new ArrayList<>();

        if (!TextUtils.isEmpty(token)) {
            cookies.add(new Cookie.Builder()
                    .domain(host)
                    .name(sid)
                    .value(token).build());
        }
        if (!TextUtils.isEmpty(userId)) {
            cookies.add(new Cookie.Builder()
                    .domain(host)
                    .name("userId")
                    .value(userId).build());
        }
        if (!TextUtils.isEmpty(did)) {
            cookies.add(new Cookie.Builder()
                    .domain(host)
                    .name("did")
                    .value(did).build());
        }
        return cookies;
    }


    /**
     * extraInfo is stored under "serverLinkIp" and the task id under "taskId". retryTimes is
     * included only for values of 0 or above, so the -1 from upload() leaves it out.
     */
    private static void reportUploadEvent(String key, String tag, String value, int retryTimes) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", tag);
        params.put("serverLinkIp", value);
        if (retryTimes >= 0) {
            params.put("retryTimes", String.valueOf(retryTimes));
        }
        Azeroth.get().getLogger().logCustomEvent("obiwan", "", key, params);
    }
}
