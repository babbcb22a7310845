/*
 * Shares web pages, pictures and videos to WeChat friends or moments through one process-wide
 * instance. share and shareToMoments store the caller's listener and toast flag in shared fields,
 * then route by content kind to a builder that fills a WXMediaMessage with a thumbnail and hands
 * it to sendToWeChat. sendToWeChat registers a result callback keyed by a millisecond transaction
 * id with the entry activity before sending. That callback maps the returned error code onto the
 * listener and a toast, then unregisters itself. Videos to friends skip the SDK and go through a
 * system send intent after a media scan, videos to moments just launch the app, and onExit drops
 * the callback of the last request sent.
 */
package com.kwai.bigshot.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.common.android.ApkUtils;
import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.SystemUtils;
import com.kwai.common.android.UriUtils;
import com.kwai.common.android.mime.MediaUtils;
import com.kwai.common.android.mime.MimeTypes;
import com.kwai.common.util.FileUriUtil;
import com.kwai.modules.middleware.utils.lifecycle.AppExitListener;
import com.kwai.modules.toast.Toaster;
import com.kwai.module.component.social.platform.wechat.BWXEntryActivity;
import com.kwai.module.component.social.platform.wechat.WXCallback;
import com.kwai.module.component.social.platform.wechat.WXCallbackResult;
import com.kwai.report.logging.ReportLogger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 微信分享
 */

public class WeChatShareProxy implements AppExitListener {

    /**
     * 是否显示分享结果
     */
    private boolean showResultToast = true;

    /**
     * Application context, kept because the instance is a static singleton that outlives any one
     * screen; kept also when no app key was found.
     */
    private Context context;
    /**
     * Stays null when the meta-data app key is missing; sendToWeChat then refuses every share with
     * a log entry and, if enabled, a toast.
     */
    private IWXAPI wxApi;
    /**
     * Created once in getInstance; later calls ignore their context argument and return this
     * instance, so the first caller's context decides the key and API.
     */
    private static WeChatShareProxy instance;

    /**
     * Replaced on every dispatch and cleared when a null ShareInfo is passed; result callbacks
     * read this field when they run, not the value it had when their request was sent.
     */
    private IShareListener shareListener;

    /**
     * Transaction of the last request handed to wxApi, kept so onExit can unregister its callback;
     * earlier transactions are not kept here.
     */
    private String transactionId;

    private WeChatShareProxy(Context context) {
        this.context = context.getApplicationContext();
        // The key is read through the context passed in, while the API is built on the application
        // context.
        String appKey = readAppKey(context);
        if (!TextUtils.isEmpty(appKey)) {
            // Registration runs once per process, since the constructor only runs when the
            // singleton is first created.
            wxApi = WXAPIFactory.createWXAPI(this.context, appKey, true);
            wxApi.registerApp(appKey);
        } else {
            ReportLogger.logInfo("WXProxy", "WXProxy, appKey is empty");
        }
    }

    /**
     * 读取微信 AppKey
     */
    private String readAppKey(Context context) {
        return SystemUtils.getMetaData(context, "WECHAT_APPKEY");
    }

    public static WeChatShareProxy getInstance(Context context) {

        if (instance == null) {
            synchronized (WeChatShareProxy.class) {
                if (instance == null) {
                    instance = new WeChatShareProxy(context.getApplicationContext());
                }
            }
        }

        return instance;
    }


    /**
     * A null ShareInfo only clears the listener and sends nothing; 2 selects the chat session
     * scene in sendToWeChat and the system-intent path in shareVideo.
     */
    public void share(ShareInfo shareInfo) {

        if (shareInfo == null) {
            shareListener = null;
            return;
        }
        // 2：分享给好友
        dispatchShare(shareInfo, 2);

    }

    /**
     * 3 maps to the timeline scene in sendToWeChat and to the plain app launch in shareVideo, as
     * any value other than 2 would.
     */
    public void shareToMoments(ShareInfo shareInfo) {

        if (shareInfo == null) {
            shareListener = null;
            return;
        }
        // 3：分享到朋友圈
        dispatchShare(shareInfo, 3);

    }


    /**
     * Listener and toast flag are stored before routing because the result callback reads them
     * from fields later; a ShareInfo of none of the three kinds stores them and sends nothing.
     */
    private void dispatchShare(ShareInfo shareInfo, int type) {
        showResultToast = shareInfo.isShowResultToast;
        shareListener = shareInfo.mShareListener;
        if (shareInfo.isWebType()) {
            shareWebpage(shareInfo, type);
        } else if (shareInfo.isPicType()) {
            sharePicture(shareInfo, type);
        } else if (shareInfo.isVideoType()) {
            shareVideo(shareInfo, type);
        }
    }

    /**
     * 分享H5
     */
    private void shareWebpage(ShareInfo shareInfo, int type) {

        // The cast relies on isWebType implying a WebInfo, otherwise it throws ClassCastException.
        WebInfo webInfo = (WebInfo) shareInfo;

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = webInfo.getActionUrl();
        final WXMediaMessage message = new WXMediaMessage(object);
        message.title = webInfo.getTitle();
        message.description = webInfo.getDescription();

        // The thumbnail source picks the branch: an http URL loaded asynchronously, a numeric
        // string used as a drawable resource id, a file URL, or else a plain path; each branch
        // bounds the thumbnail at 100 by 100.
        String imageUrl = webInfo.getImageUrl();
        if (UriUtils.isHttpUrl(imageUrl)) {
            ImageFetcher imageFetcher = new ImageFetcher();
            imageFetcher.loadImage(imageUrl, null, new ImageFetcher.Callback() {
                @Override
                public void onSuccess(byte[] data) {
                    // Sending happens only inside this callback, so with onFailure empty a failed
                    // download means no share and no listener call.
                    message.thumbData =
                            BitmapUtils.scaleByteArrayLegacy(data, 100, 100);
                    sendToWeChat(message, type);
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (UriUtils.isNumeric(imageUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    Integer.parseInt(imageUrl));
            Bitmap dest = BitmapUtils.scaleBitmapLegacy(bitmap,
                    100,
                    100);

            message.thumbData =
                    BitmapUtils.bitmapToJpegBytes(dest, true);
            // Both bitmaps are recycled only after the JPEG bytes are taken; the null checks cover
            // a failed decode or scale.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (dest != null && !dest.isRecycled()) {
                dest.recycle();
            }

            sendToWeChat(message, type);
        } else if (UriUtils.isFileUrl(imageUrl)) {

            Bitmap bitmap = BitmapUtils.decodeSampledBitmapLegacy(imageUrl.substring(7),
                    100,
                    100);
            if (bitmap != null) {
                message.thumbData =
                        BitmapUtils.bitmapToJpegBytes(bitmap, true);
                sendToWeChat(message, type);
            }

        } else {
            // Any other string is handed to the decoder as a local path; a null bitmap means
            // nothing is sent.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapLegacy(imageUrl, 100, 100);
            if (bitmap != null) {
                message.thumbData =
                        BitmapUtils.bitmapToJpegBytes(bitmap, true);
                sendToWeChat(message, type);
            }
        }
    }


    /**
     * 分享图片
     */
    private void sharePicture(ShareInfo shareInfo, int type) {

        MediaInfo mediaInfo = (MediaInfo) shareInfo;
        String localPath = mediaInfo.getPath();

        WXMediaMessage message = new WXMediaMessage();
        WXImageObject object = new WXImageObject();

        // The thumbnail is decoded bounded at 100 by 177 while the full image travels by path; if
        // the file cannot be decoded, nothing is sent and the listener is never called.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapLegacy(localPath,
                                                                   100,
                                                                   177);
        if (bitmap != null) {
            byte[] thumbDate = BitmapUtils.bitmapToJpegBytes(bitmap, true);
            object.setImagePath(localPath);
            message.thumbData = thumbDate;
            message.mediaObject = object;

            sendToWeChat(message, type);
        }
    }

    /**
     * 分享视频：好友通过系统分享发送，其它情况直接打开微信
     */
    private void shareVideo(ShareInfo shareInfo, int type) {

        // Friend shares of video send a system ACTION_SEND intent to a fixed component of the
        // WeChat package instead of using the SDK request.
        if (2 == type) {

            MediaInfo mediaInfo = (MediaInfo) shareInfo;
            String filePath = mediaInfo.getPath();
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                Toaster.notifyShort("分享失败");
                ReportLogger.logInfo("WXProxy", "video file isn't exist");
                return;
            }

            // The limit is 5*60*1000 = 300000; a duration equal to it is already refused.
            if (MediaUtils.getDuration(mediaInfo.getPath()) >= 5 * 60 * 1000) {
                Toaster.notifyShort("视频太长，无法分享");
                ReportLogger.logInfo("WXProxy", "video is too long, skip share");
                return;
            }

            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            final String mimeType = MimeTypes.getInstance().getMimeType(filePath);
            // Scanning first lets the file get a media store uri; the intent is finished and
            // started inside the lambda because the uri is only known once the scan completes.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType},
                    (path, uri) -> {
                        ReportLogger.logInfo("WXProxy", "shareVideo->" + path + ", " + uri + ", " + mimeType);
                            try {
                                if (uri == null) {//扫描没有返回 uri 时使用文件 uri
                                    uri = FileUriUtil.getUriForFile(new File(filePath));
                                }
                                // Grant flags let the receiving app open the uri; any exception
                                // here, such as a missing activity, is only logged, with no toast
                                // or listener call.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setType(mimeType);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                ReportLogger.logVerbose("WXProxy", "share error->" + e);
                            }
                    });
        } else {
            // The moments video path only opens the app with a showToast extra; the listener is
            // not called for it.
            Intent intent = ApkUtils.getLaunchIntent(context, "com.tencent.mm");
            intent.putExtra("showToast", shareInfo.isShowResultToast);
            context.startActivity(intent);
        }
    }

    /**
     * 调用微信发送接口
     */
    private void sendToWeChat(final WXMediaMessage message, final int type) {

        if (wxApi == null) {
            ReportLogger.logInfo("WXProxy", "toShare failed, wxApi is null");
            if (showResultToast) {
                Toaster.notifyShort("分享被拒绝");
            }
            return;
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // With a null type the id is just the decimal digits of System.currentTimeMillis().
        req.transaction = generateTransactionId(null);
        req.message = message;
        // 2 picks the chat session; every other value, including 3, picks the timeline.
        req.scene = (type == 2) ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Registering before sendReq puts the callback in place before any reply for this
        // transaction can come back; the callback keeps req to remove itself afterwards.
        BWXEntryActivity.Companion.registerCallback(req.transaction, 1, "share", null, new WXCallback() {
            @Override
            public void onResult(int action, String originTransaction, String currTransaction, WXCallbackResult result) {

                // This default text remains for user cancel and for a failed or non-BaseResp
                // result.
                String toastMsg = "分享取消";
                if (result.isSuccess() && result.getData() instanceof BaseResp) {

                    switch (((BaseResp) result.getData()).errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            if (shareListener != null) {
                                shareListener.onSuccess();
                            }
                            toastMsg = "分享成功";
                            break;

                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            if (shareListener != null) {
                                shareListener.onCancel();
                            }
                            break;

                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            if (shareListener != null) {
                                shareListener.onFail();
                            }
                            toastMsg = "分享被拒绝";
                            break;

                        // Any other error code still calls onSuccess and shows 分享返回.
                        default:
                            if (shareListener != null) {
                                shareListener.onSuccess();
                            }
                            toastMsg = "分享返回";
                            break;
                    }

                    if (showResultToast) {
                        Toaster.notifyShort(toastMsg);
                    }

                } else {
                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                    if (showResultToast) {
                        Toaster.notifyShort(toastMsg);
                    }

                }
                // Each callback removes its own registration after handling one result.
                BWXEntryActivity.Companion.removeCallback(req.transaction);
            }


        });

        //保存本次分享的 transaction id
        transactionId = req.transaction;

        // The result arrives later through the registered callback, not from this call.
        wxApi.sendReq(req);
    }


    /**
     * 微信分享时唯一标识生成器
     *
     * @param type 自定义类型
     * @return 返回生成的唯一标识id
     */
    public String generateTransactionId(String type) {
        // With a type the id is the type followed by the millisecond count, e.g. type "img" at
        // 1234 ms gives "img1234".
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }


    @Override
    public void onExit() {
        // Only the latest request's callback is removed; transactionId is still null if nothing
        // was ever sent.
        BWXEntryActivity.Companion.removeCallback(transactionId);
    }


}
