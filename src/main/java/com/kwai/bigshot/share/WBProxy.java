/*
 * Activity that carries out a Weibo share for a ShareInfo and reports the outcome to an
 * IShareListener. start keeps the listener in a static field and launches the activity. The base
 * onCreate then runs initData, which registers the Weibo API with a key from manifest meta-data,
 * followed by handleShareInfo, which builds a WeiboMultiMessage for web, picture or video content
 * and hands it to sendMessage. The SDK result returns through onActivityResult and doResultIntent
 * into onComplete, onError or onCancel. Each of these may show a toast, then notifies the listener
 * and finishes. A lifecycle callback closes the SDK's ShareTransActivity if it stays in the
 * foreground.
 */
package com.kwai.bigshot.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.SystemUtils;
import com.kwai.common.android.UriUtils;
import com.kwai.common.android.async.ThreadUtils;
import com.kwai.common.android.mime.MediaUtils;
import com.kwai.modules.toast.Toaster;
import com.kwai.report.logging.ReportLogger;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class WBProxy extends ShareBaseActivity implements WbShareCallback {

    /**
     * Stays null when no app key is configured; sendMessage checks for this.
     */
    private IWBAPI wbApi;
    /**
     * Written by the lifecycle callbacks: true while a ShareTransActivity is resumed and false
     * once it pauses. One field is shared by every such activity.
     */
    private boolean transActivityResumed;
    /**
     * Copied from the ShareInfo in handleShareInfo, and decides whether the three result callbacks
     * show a toast.
     */
    private boolean showResultToast;

    /**
     * Static because ShareInfo.mShareListener is transient and does not survive the intent. It is
     * set by start, replaced by each later start and cleared in onDestroy.
     */
    private static IShareListener shareListener;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A failure while registering closes the activity, but the base onCreate still goes on to
        // call handleShareInfo afterwards.
        try {
            initWbApi();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initWbApi() {
        String appKey = readAppKey(this);
        if (!TextUtils.isEmpty(appKey)) {
            // The API is created only when a key was found; otherwise wbApi stays null and every
            // sendMessage ends in onError.
            AuthInfo authInfo = new AuthInfo(this, appKey, "https://api.redirect.example/",
                    "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "follow_app_official_microblog,invitation_write");
            wbApi = WBAPIFactory.createWBAPI(this);
            wbApi.registerApp(this, authInfo);
        } else {
            ReportLogger.logInfo("WBProxy@act", "initWBAPI appKey is empty");
        }
    }

    private String readAppKey(Context context) {
        String weiboKey = SystemUtils.getMetaData(context, "WEIBO_APPKEY");
        // The meta-data value must carry a "wb" prefix, which is stripped, so "wb12345" gives
        // "12345". A missing or unprefixed value gives an empty key.
        if (weiboKey != null && weiboKey.startsWith("wb")) {
            return weiboKey.substring(2);
        }
        return "";
    }

    @Override
    protected void handleLogin() {
    }

    @Override
    protected void handleShareInfo(ShareInfo info) {
        if (info == null) {
            return;
        }
        // Read before dispatch so that even an immediate failure knows whether to show a toast.
        showResultToast = info.isShowResultToast;
        WeiboMultiMessage mMultimediaMessage = new WeiboMultiMessage();
        // At most one branch runs. The object must be a WebInfo for WEB and a MediaInfo for PIC or
        // VIDEO, or the cast inside the share method throws.
        if (info.isWebType()) {
            shareWeb(info, mMultimediaMessage);
        } else if (info.isPicType()) {
            shareImage(info, mMultimediaMessage);
        } else if (info.isVideoType()) {
            shareVideo(info, mMultimediaMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReportLogger.logInfo("WBProxy@act", "onActivityResult->" + data);
        // A result with no extras counts as a user cancel; otherwise the SDK parses the intent and
        // calls back into this WbShareCallback.
        if (data == null || data.getExtras() == null) {
            onCancel();
        } else {
            if (wbApi != null) {
                wbApi.doResultIntent(data, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already dispatched the share by the time the lifecycle callbacks are
        // registered.
        super.onCreate(savedInstanceState);
        Log.d("WBProxy@act", "onCreate");
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("WBProxy@act", "onDestroy");
        // Clearing the static listener here means a later start must supply it again.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        shareListener = null;
    }

    /**
     * Observes every activity in the application but acts only on the SDK's ShareTransActivity.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(final Activity activity) {
            Log.d("WBProxy@act", "onActivityResumed->" + activity.getClass().getSimpleName());
            // The delayed runnable finishes the activity after 1000 ms only if no pause has
            // cleared the flag. For example, a ShareTransActivity paused after 400 ms is left
            // alone.
            if (activity instanceof ShareTransActivity) {
                transActivityResumed = true;
                // 延迟关闭仍停留在前台的 ShareTransActivity
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (transActivityResumed && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }, 1000);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d("WBProxy@act", "onActivityPaused->" + activity.getClass().getSimpleName());
            if (activity instanceof ShareTransActivity) {
                transActivityResumed = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * Chooses the thumbnail source from the form of imageUrl. An http URL is fetched
     * asynchronously, and a numeric string is a drawable resource id. A file URL or any other
     * string is decoded from disk at 100x100. Every branch sends the message except a failed
     * download, which sends nothing.
     */
    private void shareWeb(ShareInfo info, final WeiboMultiMessage message) {
        WebInfo webInfo = (WebInfo) info;
        final WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.title = webInfo.getTitle();
        webpageObject.description = webInfo.getDescription();
        webpageObject.actionUrl = webInfo.getActionUrl();
        String picUrl = webInfo.getImageUrl();
        if (UriUtils.isHttpUrl(picUrl)) {
            ImageFetcher fetcher = new ImageFetcher();
            fetcher.loadImage(picUrl, this, new ImageFetcher.Callback() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // The thumbnail is the download scaled to 100x100, while the full decoded
                    // image goes into imageObject.
                    webpageObject.thumbData = BitmapUtils.scaleByteArrayLegacy(bytes, 100, 100);
                    message.mediaObject = webpageObject;
                    message.imageObject = createImageObject(BitmapUtils.decodeBitmapBytesLegacy(bytes));
                    sendMessage(message);
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (UriUtils.isNumeric(webInfo.getImageUrl())) {
            // Integer.parseInt relies on isNumeric having accepted the string.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), Integer.parseInt(picUrl));
            byte[] bytes = compressThumb(BitmapUtils.scaleBitmapLegacy(bmp, 100, 100));
            if (bytes != null && bytes.length > 0) {
                webpageObject.thumbData = bytes;
            }
            message.mediaObject = webpageObject;
            message.imageObject = createImageObject(bmp);
            bmp.recycle();
            sendMessage(message);
        } else if (UriUtils.isFileUrl(picUrl)) {
            picUrl = picUrl.substring(7);
            Bitmap bmp = BitmapUtils.decodeSampledBitmapLegacy(picUrl, 100, 100);
            byte[] bytes = compressThumb(bmp);
            if (bytes != null && bytes.length > 0) {
                webpageObject.thumbData = bytes;
            }
            message.mediaObject = webpageObject;
            message.imageObject = createImageObject(bmp);
            sendMessage(message);
        } else {
            // Any other string is taken as a local file path.
            Bitmap bmp = BitmapUtils.decodeSampledBitmapLegacy(picUrl, 100, 100);
            byte[] bytes = compressThumb(bmp);
            if (bytes != null && bytes.length > 0) {
                webpageObject.thumbData = bytes;
            }
            message.mediaObject = webpageObject;
            message.imageObject = createImageObject(bmp);
            sendMessage(message);
        }
    }

    /**
     * Encodes as JPEG at quality 85. Returns null for a null bitmap, one with zero width or
     * height, or when compression throws. Callers set thumbData only for a non-empty result.
     */
    private byte[] compressThumb(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bytes;
        }

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Remote images are downloaded and sent as raw bytes, numeric strings are loaded as drawable
     * resources, and anything else is passed by file path. A failed download finishes the activity
     * without calling the listener.
     */
    private void shareImage(ShareInfo info, final WeiboMultiMessage message) {
        MediaInfo mediaInfo = (MediaInfo) info;
        final ImageObject imageObject = new ImageObject();
        String path = mediaInfo.getPath();
        if (UriUtils.isHttpUrl(path)) {
            ImageFetcher fetcher = new ImageFetcher();
            fetcher.loadImage(path, this, new ImageFetcher.Callback() {
                @Override
                public void onSuccess(byte[] bytes) {
                    imageObject.imageData = bytes;
                    message.imageObject = imageObject;
                    sendMessage(message);
                }

                @Override
                public void onFailure() {
                    WBProxy.this.finish();
                }
            });
        } else if (UriUtils.isNumeric(path)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(path));
            imageObject.setImageData(bitmap);
            message.imageObject = imageObject;
            sendMessage(message);
        } else {
            imageObject.imagePath = path;
            message.imageObject = imageObject;
            sendMessage(message);
        }
    }

    private void shareVideo(ShareInfo info, WeiboMultiMessage message) {
        MediaInfo mediaInfo = (MediaInfo) info;

        String path = mediaInfo.getPath();
        // Without an existing file, onError(null) shows the failure toast if enabled, notifies the
        // listener and finishes before any objects are built.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            onError(null);
            ReportLogger.logInfo("WBProxy@act", "video file isn't exist");
            return;
        }

        TextObject textObject = new TextObject();
        textObject.text = "一甜相机—拍出高甜少女感，快来 #一甜相机# 和我一起营业美貌～";
        message.textObject = textObject;

        VideoSourceObject videoObject = new VideoSourceObject();
        // The cover is optional. The video duration is read from the file itself.
        if (!TextUtils.isEmpty(mediaInfo.getCoverPath())) {
            videoObject.coverPath = Uri.fromFile(new File(mediaInfo.getCoverPath()));
        }
        videoObject.videoPath = Uri.fromFile(new File(mediaInfo.getPath()));
        videoObject.during = MediaUtils.getVideoDuration(mediaInfo.getPath());
        message.videoSourceObject = videoObject;
        sendMessage(message);
    }

    /**
     * Single exit to the SDK for all three content types. A null wbApi becomes an onError with
     * code 0 instead of a share.
     */
    private void sendMessage(WeiboMultiMessage message) {
        if (wbApi == null) {
            ReportLogger.logVerbose("WBProxy@act", "toShare error, mWBAPI is null");
            onError(new UiError(0, "WBAPI is null", "WBAPI is null. Please init"));
            return;
        }
        ReportLogger.logInfo("WBProxy@act", "toShare shareMessage");
        wbApi.shareMessage(message, true);
    }

    /**
     * Platform type 1 and the ShareInfo travel in the intent, while the listener, which
     * serialization drops, goes into the static field. A null info clears any earlier listener.
     */
    public static void start(ShareInfo info, Context context) {
        Intent intent = new Intent(context, WBProxy.class);
        intent.putExtra(platformTypeKey, 1);
        intent.putExtra("share_info", info);
        if (info != null) {
            shareListener = info.mShareListener;
        } else {
            shareListener = null;
        }
        context.startActivity(intent);
    }

    @Override
    public void onComplete() {
        if (showResultToast) {
            Toaster.notifyShort("分享成功");
        }

        if (shareListener != null) {
            shareListener.onSuccess();
        }

        ReportLogger.logInfo("WBProxy@act", "onComplete");
        // Finishing ends the proxy, and onDestroy then clears the static listener.
        finish();
    }

    /**
     * Also called from shareVideo with a null error and from sendMessage with code 0, so error may
     * be null.
     */
    @Override
    public void onError(UiError error) {
        if (showResultToast) {
            Toaster.notifyShort("分享失败");
        }

        if (error != null) {
            ReportLogger.logInfo("WBProxy@act", "onError, errorCode:" + error.errorCode
                    + ", errorMessage:" + error.errorMessage);
        } else {
            ReportLogger.logInfo("WBProxy@act", "onError");
        }

        if (shareListener != null) {
            shareListener.onFail();
        }
        finish();
    }

    /**
     * Also called from onActivityResult when the result intent is null or has no extras.
     */
    @Override
    public void onCancel() {
        if (showResultToast) {
            Toaster.notifyShort("取消分享");
        }

        ReportLogger.logInfo("WBProxy@act", "onCancel");

        if (shareListener != null) {
            shareListener.onCancel();
        }
        finish();
    }

}
