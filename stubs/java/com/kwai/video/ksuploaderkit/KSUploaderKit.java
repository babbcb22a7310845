// A stand-in for the KS uploader kit (the maker's media cloud uploader). There is no media cloud
// here: an upload reads the file through (progress by bytes) and completes with a token made from
// the file's SHA-1; a missing file or a missing signature fails. Callbacks come on the main thread.
package com.kwai.video.ksuploaderkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ks.ksuploader.KSUploaderCloseReason;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KSUploaderKit {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final KSUploaderKitConfig config;
    private volatile KSUploaderKitEventListener listener;
    private volatile boolean cancelled;

    public KSUploaderKit(Context context, KSUploaderKitConfig config) {
        this.config = config;
    }

    public void setEventListener(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        post(l -> l.onStateChanged(KSUploaderKitCommon.Status.Start));
        new Thread(this::upload, "KSUploaderKit").start();
    }

    private void upload() {
        File file = new File(config.filePath);
        if (config.serverSignatures == null || config.serverSignatures.isEmpty() || !file.isFile()) {
            post(l -> l.onComplete(KSUploaderKitCommon.Status.Fail, -1, null));
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            long total = Math.max(file.length(), 1);
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled) {
                    post(l -> l.onStateChanged(KSUploaderKitCommon.Status.Cancel));
                    return;
                }
                digest.update(buffer, 0, n);
                done += n;
                final double progress = (double) done / total;
                post(l -> l.onProgress(progress));
            }
            StringBuilder token = new StringBuilder();
            for (byte b : digest.digest()) token.append(String.format("%02x", b));
            final String uploadToken = token.toString();
            post(l -> l.onUploadFinished(KSUploaderCloseReason.FINISHED, 0, uploadToken, config.sessionId,
                    config.filePath, ""));
            post(l -> l.onComplete(KSUploaderKitCommon.Status.Success, 0, uploadToken));
        } catch (IOException | NoSuchAlgorithmException e) {
            post(l -> l.onComplete(KSUploaderKitCommon.Status.Fail, -2, null));
        }
    }

    private interface Call {
        void on(KSUploaderKitEventListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            KSUploaderKitEventListener l = listener;
            if (l != null) call.on(l);
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public void cancel(String sessionId) {
        if (sessionId != null && sessionId.equals(config.sessionId)) cancelled = true;
    }

    public void release() {
        listener = null;
    }
}
