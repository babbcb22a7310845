/*
 * Downloads a bundle file into a given destination and returns it as an RxJava Single. download
 * checks its inputs, then tries the downloader configured in KrnManager's init params. If that
 * Single fails, it tries once more with a new BundleDownloader. Both paths feed DownloadListener
 * callbacks into the Single's emitter. The singleton is built on the first getInstance call, and
 * that call also sets up OkDownload's shared instance.
 */
package com.kuaishou.krn.download;

import android.text.TextUtils;

import com.facebook.common.internal.Preconditions;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.network.NetworkClient;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * 资源下载接口类
 *
 */
public class DownloadManager {

    private DownloadManager() {
        OkHttpClient okHttpClient = NetworkClient.getInstance().getOkHttpClient();
        // OkDownload connections are built from a copy of the shared OkHttpClient's builder, so
        // downloads go through the same startup-parameter and retry interceptors.
        OkDownload.setSingletonInstance(
                new OkDownload.Builder(KrnManager.get().getContext())
                        .connectionFactory(new DownloadOkHttp3Connection.Factory().setBuilder(okHttpClient.newBuilder()))
                        .build());
    }

    private static final class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Single<File> download(BundleMeta meta,
                            File destFile,
                            boolean preload) {
        String downloadUrl = meta.url;
        Preconditions.checkArgument(
                !TextUtils.isEmpty(downloadUrl),
                "download url is empty!");
        Preconditions.checkNotNull(destFile, "destFile is null");
        // Marks the destination for deletion when the virtual machine exits normally; the fallback
        // path calls this again on the same file.
        destFile.deleteOnExit();

        // The fallback Single is assembled here, when download is called, but its download starts
        // only if the first Single signals an error. Results are delivered on the io scheduler,
        // because download callbacks may arrive on downloader threads.
        return Single.create(
                (SingleOnSubscribe<File>) emitter -> enqueueDownload(downloadUrl, destFile, preload, emitter))
                .onErrorResumeNext(downloadFromUrl(downloadUrl, destFile, preload))
                .observeOn(Schedulers.io());
    }

    private void enqueueDownload(String downloadUrl,
                                 File destFile,
                                 boolean preload,
                                 SingleEmitter<File> emitter) throws Exception {
        DownloadParams params = new DownloadParams(
                downloadUrl,
                destFile.getParent(),
                destFile.getName(),
                KrnManager.get().getInitParams().getMaxRetries(),
                preload);

        // Success and failure settle the Single. onFinish, which BundleDownloader calls on cancel,
        // emits nothing, so with that downloader a cancelled download leaves the Single neither
        // succeeded nor failed, and the fallback does not run.
        KrnManager.get().getInitParams().getDownloader().startDownload(params, new DownloadCallbackAdapter() {
            @Override
            public void onSuccess(File bundleFile) {
                emitter.onSuccess(bundleFile);
            }

            @Override
            public void onFailure(Throwable throwable) {
                emitter.onError(throwable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private Single<File> downloadFromUrl(String downloadUrl, File destFile, boolean preload) {
        destFile.deleteOnExit();
        return Single.create(emitter -> {
            runDownload(downloadUrl, destFile, preload, emitter);
        });
    }

    private void runDownload(String downloadUrl, File destFile, boolean preload, SingleEmitter<File> emitter) throws Exception {
        DownloadParams params = new DownloadParams(
                downloadUrl,
                destFile.getParent(),
                destFile.getName(),
                KrnManager.get().getInitParams().getMaxRetries(),
                preload);
        // Each fallback uses a new BundleDownloader, so its task map holds only this one task.
        new BundleDownloader().startDownload(params, new DownloadCallbackAdapter() {
            @Override
            public void onSuccess(File bundleFile) {
                emitter.onSuccess(bundleFile);
            }

            @Override
            public void onFailure(Throwable throwable) {
                emitter.onError(throwable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
