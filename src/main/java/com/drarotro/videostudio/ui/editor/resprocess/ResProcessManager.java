/*
 * Prepares a batch of media paths for the editor. Files the first MIME check accepts are
 * transcoded to .mp4 through ClipImportHandler; files the second accepts are downscaled when they
 * exceed a box chosen by sizeType; the rest pass through unchanged. process() sizes a
 * CountDownLatch to the batch, shows a progress dialog and starts each item, and each item puts
 * one path under its index in results and counts down once, falling back to its original path when
 * a step fails. A CompletionThread waits on the latch, then on the UI thread hides the dialog and
 * reports the paths in input order.
 */
package com.drarotro.videostudio.ui.editor.resprocess;

import aegon.chrome.base.ContextUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.kwai.bigshot.utils.PathUtil;
import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.Size3;
import com.kwai.common.android.async.ThreadUtils;
import com.kwai.common.android.mime.MimeTypes;
import com.kwai.editor_module.config.EditorConfig;
import com.kwai.video.clipkit.ClipImportException;
import com.kwai.video.clipkit.ClipImportHandler;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.drarotro.utils.FileUtils;
import com.drarotro.videostudio.util.BitmapSaver;
import com.drarotro.videostudio.view.dialog.ScriptLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class ResProcessManager {

    static public boolean ready = true;

    static {
        // The SDK's JNI layer and benchmark config are set up once, when the class loads and
        // before any instance exists; SDK log messages are passed to EditorConfig's loader.
        initSdk(ContextUtils.getApplicationContext());
    }

    private WeakReference<FragmentActivity> activityRef;
    private ScriptLoadingDialog progressDialog;
    private HashMap<Integer, String> results;
    private boolean suppressToast = false;
    private int count;
    private CountDownLatch latch;
    private ResultListener listener;
    private String sessionId;
    private int sizeType;

    private ResProcessManager(FragmentActivity activity) {
        // There is one session id per manager: every import handler in the batch shares it, and
        // onSucceeded passes it on as prjDirName.
        sessionId = ClipKitUtils.createSessionId();
        activityRef = new WeakReference<>(activity);
        progressDialog = new ScriptLoadingDialog((Activity) activityRef.get());
    }

    static private void initSdk(Context context) {
        EditorSdk2Utils.initJni(context, message -> {
            logSdkMessage(message);
        }, null);

        BenchmarkConfigManager.getInstance().init(context);
    }

    private static void logSdkMessage(String message) {
        EditorConfig.INSTANCE.getLoader().load(message);
    }

    public static ResProcessManager create(FragmentActivity activity) {
        return new ResProcessManager(activity);
    }

    public void process(ArrayList<String> paths, int sizeType, ResultListener listener) {
        BenchmarkConfigManager.getInstance().stop();

        this.sizeType = sizeType;
        this.listener = listener;
        count = paths.size();
        // The CompletionThread constructor creates latch, so it has to run before any processItem
        // call counts that latch down; a batch of n paths needs n countdowns to finish.
        new CompletionThread(count).start();
        results = new HashMap<>();
        showProgress();
        for (int i = 0; i < count; ++i) {
            ResItem resItem = new ResItem(i, paths.get(i));
            processItem(resItem);
        }
    }

    private void processItem(ResItem ri) {
        final String path = ri.path;
        // The two MimeTypes checks pick the route, and the first one wins when both accept a path.
        final boolean isVideo = MimeTypes.getInstance().hasSupportedType(path);
        final boolean isImage = MimeTypes.getInstance().hasAlternateType(path);
        if (isVideo) {
            try {
                EditorSdk2.VideoEditorProject importProject = EditorSdk2Utils.createProjectWithFile(path);

                // The output name joins the current time and the item index, so items started in
                // the same millisecond still get different files.
                final String outputPath = PathUtil.INSTANCE.getTranscodeDir() + System.currentTimeMillis() + "_" + ri.index + ".mp4";

                final ClipImportHandler handler = new ClipImportHandler(sessionId, importProject, outputPath);

                handler.enableHighPriority(false);

                ClipImportHandler.ClipImportHandlerListener callback = new ClipImportHandler.ClipImportHandlerListener() {

                    @Override
                    public void onClipImportSuccess(int resultCode, String path) {

                    }

                    @Override
                    public void onClipImportProgress(int resultCode, double cur, double max) {
                    }

                    @Override
                    public void onClipImportError(int resultCode, ClipImportException e) {
                        Log.e("ResProcessManager", "视频转换失败, errorCode = " + resultCode);
                        e.printStackTrace();
                        cancelImport(handler, importProject);
                        results.put(ri.index, ri.path);
                        onItemDone();
                    }

                    @Override
                    public void onClipImportFinish(ClipImportHandler.ClipImportResult cir) {
                        // An import can finish without writing the file; the original path is then
                        // kept, so the item still counts toward success.
                        if (!new File(outputPath).exists()) {
                            results.put(ri.index, ri.path);
                        } else {
                            results.put(ri.index, outputPath);
                        }
                        cancelImport(handler, importProject);
                        Log.d("ResProcessManager", "onClipImportFinish");
                        onItemDone();
                    }

                    // A cancel empties results and drains the latch, so onAllDone sees fewer
                    // results than count and reports failure.
                    @Override
                    public void onClipImportCanceled() {
                        cancelImport(handler, importProject);
                        results.clear();
                        while (latch.getCount() > 0) {
                            latch.countDown();
                        }
                    }
                };

                handler.setImportHandlerListener(callback);
                // A null from run() is treated as a failed start: the item is completed here with
                // its original path.
                if (handler.run(ContextUtils.getApplicationContext()) == null) {
                    Log.d("ResProcessManager", "导入失败");
                    cancelImport(handler, importProject);
                    results.put(ri.index, ri.path);
                    onItemDone();
                }
            } catch (IOException e) {
                // When creating the project throws, the item falls back to its original path and
                // still counts down once.
                e.printStackTrace();
                results.put(ri.index, ri.path);
                onItemDone();
            } catch (EditorSdk2InternalErrorException e) {
                e.printStackTrace();
                results.put(ri.index, ri.path);
                onItemDone();
            }
        } else if (isImage) {
            resizeIfNeeded(sizeType, path, ri);
        } else {
            // Paths that neither check accepts are returned unchanged.
            results.put(ri.index, path);
            onItemDone();
        }
    }

    private void onItemDone() {
        latch.countDown();
    }

    private void showProgress() {
        progressDialog.show(2);
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void cancelImport(ClipImportHandler importHandler, EditorSdk2.VideoEditorProject proj) {
        if (importHandler != null) {
            importHandler.cancel();
        }

        if (proj != null) {
            proj.clear();
        }
    }

    /**
     * Returns the box an image must fit in. sizeType 999 keeps the source aspect ratio with the
     * shorter side at 1440: 3000x2000 gives 2160x1440, 1000x2000 gives 1440x2880, and a square
     * source gives 1440x1440. Among the fixed types, 0 gives 2560x1440, 2 gives 1440x1440, 3 gives
     * 1440x1920, and any unlisted type gives 1440x2560. The int casts truncate.
     */
    private Size3 computeTargetSize(int sizeType, int w, int h) {
        int targetW;
        int targetH;
        switch (sizeType) {
            case 999:
                double aspectRatio = (double) w / h;
                if (aspectRatio > 1) {
                    targetW = (int) (1440 * aspectRatio);
                    targetH = 1440;
                } else {
                    targetW = 1440;
                    targetH = (int) (1440 / aspectRatio);
                }
                break;
            case 0:
                targetW = 2560;
                targetH = 1440;
                break;
            case 1:
                targetW = (int) (1440 * 1.3333333333333333);
                targetH = 1440;
                break;
            case 2:
                targetW = 1440;
                targetH = 1440;
                break;
            case 3:
                targetW = 1440;
                targetH = (int) (1440 / 0.75);
                break;
            case 5:
                targetW = 1440;
                targetH = (int) (1440 / 0.8571428571428571);
                break;
            case 6:
                targetW = 1440;
                targetH = (int) (1440 / 0.8);
                break;
            case 7:
                targetW = (int) (1440 * 2.3333333333333335);
                targetH = 1440;
                break;
            default:
                targetW = 1440;
                targetH = 2560;
        }
        return new Size3(targetW, targetH);
    }

    private void resizeIfNeeded(int sizeType, final String path, final ResItem ri) {
        final Size3 size = BitmapUtils.getImageSize(path);
        final int w = size.getWidth();
        final int h = size.getHeight();
        Size3 targetSize = computeTargetSize(sizeType, w, h);
        final int targetW = targetSize.getWidth();
        final int targetH = targetSize.getHeight();
        scaleAndStore(path, w, h, targetW, targetH, ri);
    }

    private void scaleAndStore(final String path
            , final int w, final int h, final int targetW, final int targetH
            , final ResItem ri) {
        // Scaling happens only when either side exceeds the box: 1000x800 against 1440x1440 is
        // kept, while 3000x1000 against the default 1440x2560 is scaled because its width is over.
        // Decoding and saving run on an io thread and the result is recorded on the main thread.
        // Any error records the original path, so each image still counts down once.
        if (w > targetW || h > targetH) {
            Observable.just(path).flatMap(s -> createScaleObservable(targetW, targetH, s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(s -> storeResult(ri, s), throwable -> {
                        logThrowable(throwable);
                        results.put(ri.index, path);
                        onItemDone();
                    });
        } else {
            results.put(ri.index, path);
            onItemDone();
        }
    }

    private ObservableSource<String> createScaleObservable(final int targetW, final int targetH, final String origPath) throws Exception {
        return Observable.create(e -> scaleImage(origPath, targetW, targetH, e));
    }


    private void scaleImage(final String origPath, final int targetW, final int targetH, final ObservableEmitter<String> emitter) throws Exception {
        // The output keeps the original file name behind a unique prefix, in the image directory.
        final Bitmap bitmap = BitmapUtils.decodeSampledBitmap(origPath, targetW, targetH, true);
        final String originalName = PathUtil.INSTANCE.getFileName(origPath);
        final String outputPath = FileUtils.getImageDir() + UUID.randomUUID().toString() + "_" + originalName;
        Log.d("ResProcessManager", " outputPath:" + outputPath);
        // The bitmap is recycled only after it has been saved; the emitter then delivers a single
        // path and completes.
        BitmapSaver.saveBitmapToPath(activityRef.get(), outputPath, bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        emitter.onNext(outputPath);
        emitter.onComplete();
    }

    /**
     * Runs on the main thread through observeOn and records one result and one countdown for each
     * scaled image.
     */
    private void storeResult(ResItem ri, String outputPath) throws Exception {
        results.put(ri.index, outputPath);
        onItemDone();
    }

    private static void logThrowable(Throwable throwable) throws Exception {
        Log.d("ResProcessManager", " throwable:" + throwable.getMessage());
    }

    /**
     * Pairs a path with its input position, which serves as the key in results and as the slot in
     * the final array.
     */
    static class ResItem {
        int index;
        String path;

        ResItem(int index, String path) {
            this.index = index;
            this.path = path;
        }
    }

    /**
     * Waits on latch off the UI thread and finishes on the UI thread; an interrupt is only logged
     * and finishes early with whatever results exist, after which the activity reference is
     * dropped.
     */
    private class CompletionThread extends Thread {
        CompletionThread(int count) {
            latch = new CountDownLatch(count);
        }

        @Override
        public void run() {
            super.run();
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ThreadUtils.runOnUiThread(() -> onAllDone());
        }

        private void onAllDone() {
            hideProgress();
            // Success needs a result for every input index; paths[i] is results.get(i), so the
            // listener receives the outputs in input order.
            if (count == results.size()) {
                String[] paths = new String[count];
                for (int i = 0; i < count; ++i) {
                    paths[i] = results.get(i);
                }
                listener.onSucceeded(paths, sessionId);
                Log.d("ResProcessManager", "succeed");
            } else {
                // suppressToast hides one failure toast and then resets itself.
                if (!suppressToast) {
                    Toast.makeText(ContextUtils.getApplicationContext(), "转码失败", Toast.LENGTH_SHORT).show();
                } else{
                    suppressToast = false;
                }
                listener.onFailed();
            }

            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }

    public interface ResultListener {
        void onFailed();

        void onSucceeded(String[] resPaths, String prjDirName);
    }
}
