/*
 * Prepares a list of media paths for editing and reports, in input order, the path to use for each
 * one. Each path is classed by the type guessed from its file name. Videos go through
 * ClipImportHandler, which may write a cache mp4. Images larger than the bound for the orientation
 * are shrunk to a cache file on an io thread. Anything else is kept as it is. Every item stores
 * its result in pathMap under its index and counts down doneLatch. ImportWaiter waits on that
 * latch, then on the UI thread hides the dialog and calls onSuccess or onFailure. The static
 * initializer sets up the editor SDK when the class loads.
 */
package com.drarotro.videostudio.ui.editor.transcode;

import aegon.chrome.base.ContextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.Size3;
import com.kwai.common.android.async.ThreadUtils;
import com.kwai.video.clipkit.ClipImportException;
import com.kwai.video.clipkit.ClipImportHandler;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.drarotro.utils.FileUtils;
import com.drarotro.videostudio.view.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class VideoImporter {

    private final static String TAG = VideoImporter.class.getSimpleName();

    public static boolean enabled = true;

    private WeakReference<FragmentActivity> activityRef;
    private ImportCallback listener;
    private LoadingDialog progressDialog;
    private int orientation;

    /**
     * Number of input paths; the latch size and the length of the result array are both set from
     * it.
     */
    private int count;
    private String sessionId;
    /**
     * Maps each item index to the path that will be reported for it.
     */
    private HashMap pathMap;
    /**
     * Created by the ImportWaiter constructor, with one count per item.
     */
    private CountDownLatch doneLatch;
    /**
     * Set when any clip import is cancelled; it stops the failure toast and is cleared again once
     * the failure is reported.
     */
    private boolean cancelled = false;

    private VideoImporter(FragmentActivity activity) {
        // One session id is shared by every clip handler and passed back in onSuccess.
        this.sessionId = ClipKitUtils.createSessionId();
        activityRef = new WeakReference<>(activity);
        progressDialog = new LoadingDialog(activityRef.get());
    }

    private static void initEditorSdk(Context context) {
        // Sends SDK log messages to reportLog, which writes them to the debug log.
        EditorSdk2Utils.initJni(context, VideoImporter::reportLog, null);
        BenchmarkConfigManager.getInstance().init(context);
    }

    private static void reportLog(String message) {
        Log.d(TAG, message);
    }

    public static VideoImporter create(FragmentActivity activity){
        return new VideoImporter(activity);
    }
    public void importClips(ArrayList<String> paths, int orientation, ImportCallback callback){
        BenchmarkConfigManager.getInstance().stop();
        this.orientation = orientation;
        listener = callback;
        count = paths.size();
        // Constructing the waiter creates doneLatch, so this must come before the loop whose
        // imports count it down.
        new ImportWaiter(count).start();
        pathMap = new HashMap<>();
        showProgress();
        for (int i = 0; i < count; i++) {
            importClip(new ClipItem(i, paths.get(i)));
        }
    }

    private void importClip(ClipItem item) {
        String path = item.path;
        // The type is guessed from the extension only, for example "a.mp4" gives "video/mp4". A
        // null result falls to the last branch and keeps the path as it is.
        String mimeType = java.net.URLConnection.guessContentTypeFromName(path);
        boolean isVideo = mimeType != null && mimeType.startsWith("video/");
        boolean isImage = mimeType != null && mimeType.startsWith("image/");
        //判断file类型
        if (isVideo) {
            try {
                EditorSdk2.VideoEditorProject project = EditorSdk2Utils.createProjectWithFile(path);
                // The output name comes from the current time in milliseconds.
                String outputPath = FileUtils.getCacheDir() + "/" + System.currentTimeMillis() + ".mp4";
                ClipImportHandler handler = new ClipImportHandler(sessionId, project, outputPath);
                handler.setImportHandlerListener(new ClipImportHandler.ClipImportHandlerListener() {
                    @Override
                    public void onClipImportProgress(int resultCode, double cur, double max) {
                    }

                    @Override
                    public void onClipImportSuccess(int resultCode, String path) {
                    }

                    @Override
                    public void onClipImportFinish(ClipImportHandler.ClipImportResult clipImportResult) {
                        // Reports the transcoded cache file instead of the source.
                        pathMap.put(item.index, outputPath);
                        releaseResources(handler, project);
                        Log.d("jamie", "onClipImportFinish");
                        releaseLatch();
                    }

                    @Override
                    public void onClipImportError(int resultCode, ClipImportException e) {
                        Log.d(TAG, "视频转换失败");
                        releaseResources(handler, project);
                        // put origin path back into the resamp map
                        pathMap.put(item.index, item.path);
                        releaseLatch();
                    }

                    @Override
                    public void onClipImportCanceled() {
                        // Empties pathMap and releases every remaining latch count so the waiter
                        // stops waiting. The cancelled flag keeps the failure toast from showing.
                        cancelled = true;
                        releaseResources(handler, project);
                        pathMap.clear();
                        while (doneLatch.getCount() > 0) {
                            doneLatch.countDown();
                        }
                    }

                });

                Context context = ContextUtils.getApplicationContext();
                ClipImportHandler.ClipImportResult clipImportResult = handler.run(context);
                // A null result is handled like an import error: the original path is kept and the
                // latch is released.
                if (clipImportResult == null) {
                    Log.d(TAG, "导入失败");
                    releaseResources(handler, project);
                    // put origin path back into the resamp map
                    pathMap.put(item.index, item.path);
                    releaseLatch();
                } else {
                    // When no rebuild is needed the source is used and the latch is released here.
                    // Otherwise the latch is released later by the finish, error or cancel
                    // callback.
                    if (!clipImportResult.isRebuild) {
                        Log.d(TAG, "无需转码" + path);
                        pathMap.put(item.index, item.path);
                        releaseResources(handler, project);
                        releaseLatch();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                pathMap.put(item.index, item.path);
                releaseLatch();
            } catch (EditorSdk2InternalErrorException e) {
                e.printStackTrace();
                pathMap.put(item.index, item.path);
                releaseLatch();
            }
        } else if(isImage){
            resizeIfOversized(orientation, path, item);
        } else {
            // Paths that are neither video nor image are passed through unchanged.
            pathMap.put(item.index, item.path);
            releaseLatch();
        }
    }

    private void releaseLatch() {
        doneLatch.countDown();
    }

    private void showProgress(){
        progressDialog.show();
    }

    private void hideProgress(){
        progressDialog.dismiss();
    }

    private void releaseResources(ClipImportHandler handler, EditorSdk2.VideoEditorProject project) {
        if (handler != null) handler.cancel();

        if (project != null) project.clear();
    }

    private void resizeIfOversized(int orientation, String path, ClipItem item){
        Size3 wh = BitmapUtils.getImageSize(path);
        int inWidth = wh.getWidth();
        int inHeight = wh.getHeight();
        Size3 maxSize;
        // Orientation 0 bounds images to 2560x1440; any other value bounds them to 1440x2560.
        if (orientation == 0) {
            maxSize = new Size3(2560, 1440); //横屏
        } else {
            maxSize = new Size3(1440, 2560); //竖屏
        }
        resizeAndRecord(path, inWidth, inHeight, maxSize.getWidth(), maxSize.getHeight(), item);
    }

    private void resizeAndRecord(String inPath, int inWidth, int inHeight, int maxWidth, int maxHeight, ClipItem item){
        // Either side over its bound triggers a resize. In landscape a 3000x2000 image is resized,
        // but a 2000x1400 image is kept.
        if (inWidth > maxWidth || inHeight > maxHeight) {
            // Decoding and saving run on the io scheduler and the result is stored on the main
            // thread. On error the original path is recorded, so the latch is still released.
            Observable.just(inPath)
                    .flatMap(s -> createResizeObservable(maxWidth, maxHeight, s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(s -> recordPath(item, s),
                            throwable -> {
                                logError(throwable);
                                recordPath(item, inPath);
                            });
        } else {
            pathMap.put(item.index, inPath);
            releaseLatch();
        }
    }

    private ObservableSource<String> createResizeObservable(int outWidth, int outHeight, String inPath) throws Exception {
        return Observable.create(emitter -> resizeImage(inPath, outWidth, outHeight, emitter));
    }

    /**
     * The output takes the input's file name, prefixed with a hash of the input path, inside the
     * image cache dir. The bitmap is recycled
     * after saving and before the path is emitted.
     */
    private void resizeImage(String inPath, int outWidth, int outHeight, ObservableEmitter emitter) throws Exception {
        Bitmap outBitmap =  BitmapUtils.decodeSampledBitmap(inPath, outWidth, outHeight,true);
        String nameWithExt = MaterialHelper.INSTANCE.getFileName(inPath);
        String outPath = FileUtils.getCacheDir() + "/" + Integer.toHexString(inPath.hashCode()) + "_" + nameWithExt;
        Log.d(TAG, " outputPath:"+outPath);
        // Saves at quality 100, then recycles the bitmap before emitting the path.
        BitmapUtils.saveBitmap(outBitmap, outPath, 100);
        if (outBitmap != null && !outBitmap.isRecycled()) {
            outBitmap.recycle();
        }
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    /**
     * Shared by the resize success path and its error fallback.
     */
    private void recordPath(ClipItem item, String path) throws Exception {
        pathMap.put(item.index, path);
        releaseLatch();
    }

    private static void logError(Throwable throwable) throws Exception {
        Log.d(TAG, " throwable:"+ throwable.getMessage());
    }

    /**
     * Background thread that blocks until every item has reported, then hands the outcome to the
     * UI thread.
     */
    private class ImportWaiter extends Thread {
        ImportWaiter(int count) {
            doneLatch = new CountDownLatch(count);
        }

        @Override
        public void run() {
            super.run();
            try {
                // If the wait is interrupted, the result is still reported with whatever pathMap
                // holds.
                doneLatch.await();
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
            // The dialog and the Toast must be touched on the UI thread.
            ThreadUtils.runOnUiThread(this::notifyResult);
        }

        private void notifyResult() {
            hideProgress();
            // Success needs one entry per index. Reading by index keeps the input order; three
            // inputs fill slots 0, 1 and 2.
            if (count == pathMap.size()) {
                String[] pathArray = new String[count];
                for (int i = 0; i < count; i++) {
                    pathArray[i] = (String) pathMap.get(i);
                }
                listener.onSuccess(pathArray, sessionId);
                Log.d("jamie", "succeed");
            } else {
                if (!cancelled) {
                    Toast.makeText(ContextUtils.getApplicationContext(), "转码失败", Toast.LENGTH_SHORT).show();
                } else {
                    cancelled = false;
                }

                listener.onFailure();
            }
            // Drops the activity reference once the result has been delivered.
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }

    static class ClipItem{
        int index;
        String path;
        ClipItem(int index, String path){
            this.index = index;
            this.path = path;
        }
    }

    static {
        // Runs once when the class loads, using the application context, so the SDK is ready
        // before any instance exists.
        initEditorSdk(ContextUtils.getApplicationContext());
    }

    public interface ImportCallback {
        void onSuccess(String[] importClips, String sessionId);
        void onFailure();
    }
}
