/*
 * Runs the export screen's pipeline from rendering to publishing. start() writes a cover image on
 * an IO thread and then asks the view's layout to export into a fresh temp file, with
 * exportCallback relaying results to the view on the main thread. onSaveSucceeded() copies that
 * temp file to its final path and media-scans it. onShareClicked() fetches an upload signature,
 * uploads the saved file with the cover through uploadCallback, and, when logged in, publishes a
 * feed entry. The nullable path and task-id fields carry state between these stages, so the order
 * is start, then save, then share: no upload begins until a saved path exists.
 */
package com.kwai.bigshot.videoeditor.export

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.model.SignatureData
import com.kwai.bigshot.model.StatusMessageData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.net.parameter.FeedPublishParam
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.common.android.MainThreadPoster
import com.kwai.editor_module.export.ExportCallback
import com.kwai.editor_module.export.ExportPostFeature
import com.kwai.editor_module.export.UploadCallback
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.AppGlobals
import com.kwai.report.logging.ReportLogger
import com.drarotro.utils.FileUtils
import com.drarotro.utils.MediaScannerHelper
import com.drarotro.utils.bugly.CustomException
import com.drarotro.videostudio.util.BitmapSaver
import com.drarotro.videostudio.util.FileNameConstants
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

/**
 * Implementation of ExportContract.Presenter: exports, saves, uploads and publishes the video
 */
@LayoutId(com.drarotro.R.layout.fragment_exportvideo)
class ExportVideoPresenter(
    val mvpView: ExportContract.View,
    private val publishDesc: String?
) : ExportContract.Presenter {

    /**
     * Temp video path created by start(). It is deleted on cancel, on export error, on close, and
     * after a successful copy to the final path.
     */
    private var tmpExportPath: String? = null
    /**
     * Final copied video path set by onSaveSucceeded(). onShareClicked() only uploads while this
     * is non-null.
     */
    private var exportPath: String? = null
    /**
     * Disposed before each new save, so a repeated save call drops delivery from the earlier copy.
     */
    private var saveDisposable: Disposable? = null
    private var exportTaskId: String? = null
    /**
     * Non-null while an upload is running. Every uploadCallback handler ignores events while it is
     * null, and onShareClicked() returns early while it is set.
     */
    private var uploadTaskId: String? = null
    /**
     * Cover image path. saveCoverAndExport() sets it, setCoverPath() can replace it, and it is
     * passed to the upload as the cover.
     */
    private var uploadFilePath: String? = null

    var tag: String = "ExportVideoPresenter"
        private set
    /**
     * Cached by onShareClicked() and read later by publishVideo(), after the asynchronous upload
     * has finished.
     */
    private var publishTitle = ""

    /**
     * The view is bound to this presenter as soon as the presenter is constructed.
     */
    init {
        mvpView.attach(this)
    }

    /**
     * Builds a cache-dir name from the current millis, "_" and COVER_FILE_SUFFIX, so each call
     * gets a new file. It then saves the bitmap there and returns that path.
     */
    private fun writeCoverFile(bitmap: Bitmap): String {
        val coverPath: String = (FileUtils.getCacheDir()
                + File.separator
                + System.currentTimeMillis()
                + "_"
                + FileNameConstants.COVER_FILE_SUFFIX)
        BitmapSaver.saveBitmapToPath(mvpView.getContext2(), coverPath, bitmap)
        return coverPath
    }

    /**
     * Returns null when the layout call or its thumbnail yields null. The caller then falls back
     * to the cover thumbnail.
     */
    private fun grabFirstFrame(): Bitmap? {
        return mvpView.shouldThrowOnMissingLayout()?.getThumbnail()
    }

    /**
     * Every view update is posted to the main thread, and exportTaskId is cleared after each
     * terminal event (success, cancel or error).
     */
    private val exportCallback: ExportCallback = object : ExportCallback {
        override fun onSuccess(result: Any?) {
            ReportLogger.logInfo(tag, "onExportSuccess")
            MainThreadPoster.post {
                // Success is reported with the cover path from uploadFilePath. If no temp path
                // exists, the callback reports failure code 0 instead.
                if (tmpExportPath != null) {
                    mvpView.onExportSuccess(uploadFilePath)
                } else {
                    mvpView.onExportFailed(0, "app error: tmp export path is empty")
                }
            }
            exportTaskId = null
        }

        override fun onCancel() {
            ReportLogger.logInfo(tag, "onExportCancel")
            // Removes the partial output so a cancelled export leaves no temp file behind.
            FileUtils.deleteFile(File(tmpExportPath))
            MainThreadPoster.post { mvpView.onCancelled() }
            exportTaskId = null
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            ReportLogger.logInfo(tag, "onExportFail errorCode = $errorCode, errorMessage = $errorMessage")
            FileUtils.deleteFile(File(tmpExportPath))
            MainThreadPoster.post { mvpView.onExportFailed(errorCode, errorMessage) }
            exportTaskId = null
        }

        override fun onProgress(progress: Double) {
            MainThreadPoster.post {
                // Converts a 0..1 fraction to a truncated percent: 0.456 becomes 45.
                val curProgress = (progress * 100).toInt()
                ReportLogger.logInfo(tag, "onExportProgress, progress:$curProgress")
                mvpView.setProgress(curProgress)
            }
        }

        override fun onOutputSize(width: Int, height: Int) {
            ReportLogger.logInfo(tag, "onExportBegin")
            MainThreadPoster.post { mvpView.onSizeChanged(width, height) }
        }
    }
    /**
     * Because exportCallback is held strongly as a field, get() returns it for as long as this
     * presenter is alive.
     */
    private val listenerRef = WeakReference<ExportCallback>(exportCallback)

    /**
     * These handlers call the view directly without posting to the main thread. The uploadTaskId
     * checks drop events that arrive after onRetry() or a finished upload has cleared the id.
     */
    private val uploadCallback = object : UploadCallback {
        override fun onStarted() {
            if (uploadTaskId != null) {
                ReportLogger.logInfo(tag, "onUploadBegin")
                mvpView.onStarted()
            }
        }

        override fun onComplete(result: Any) {
            ReportLogger.logInfo(tag, "onUploadSuccess")
            if (uploadTaskId != null) {
                // If logged in, publish the video
                if (AccountManager.getDelegate().isLogin()) {
                    publishVideo(result)
                } else {
                    mvpView.onFinished()
                }
                // Cleared after publishVideo() is dispatched. Publishing continues asynchronously,
                // but a new share is already allowed.
                uploadTaskId = null
            }
        }

        override fun onCancelled() {
            if (uploadTaskId != null) {
                mvpView.onReset()
            }
        }

        override fun onFailed(message: String) {
            ReportLogger.logInfo(tag, "onUploadFail, error:$message")
            if (uploadTaskId != null) {
                mvpView.onNotice(message)
                uploadTaskId = null
            }
        }

        override fun onProgress(progress: Double) {
            if (uploadTaskId != null) {
                // Same truncating scale as export progress: 0.999 becomes 99.
                val curProgress = (progress * 100).toInt()
                ReportLogger.logInfo(tag, "onUploadProgress, progress:$curProgress")
                mvpView.onStageChanged(curProgress)
            }
        }
    }

    /**
     * Start exporting the video
     */
    override fun start() {
        // Each call creates a fresh timestamped name in the cache dir, so a repeated export never
        // reuses an earlier temp file.
        tmpExportPath = FileUtils.getCacheDir() + File.separator + System.currentTimeMillis() + "_" + FileNameConstants.VIDEO_FILE_SUFFIX
        ReportLogger.logInfo(tag, "startExportVideo, tmp export path:$tmpExportPath")

        // tmpExportPath was just assigned, so this block always runs.
        tmpExportPath?.let {
            // Generate the cover first, then start the export
            saveCoverAndExport(
                path = it,
                listener = listenerRef.get()
            )
        }
    }

    /**
     * On the IO scheduler, this grabs a frame and writes it to a cover file. On the main thread,
     * it stores and previews that path, then starts the export with the temp video path and the
     * cover.
     */
    private fun saveCoverAndExport(path: String, listener: ExportCallback?) {
        Observable
            .create(ObservableOnSubscribe<String> { emitter ->
                var bitmap = grabFirstFrame()
                // Falls back to the cover thumbnail when the first-frame thumbnail is unavailable.
                if (bitmap == null) {
                    ReportLogger.logVerbose(tag, "get first frame error")
                    bitmap = mvpView.shouldThrowOnMissingLayout()?.getCoverThumbnail()
                    ReportLogger.logVerbose(tag, "dumpNextFrame $bitmap")
                }
                if (bitmap == null) {
                    // Without a cover the export is never started; the error handler below
                    // reports the failure to the view.
                    emitter.onError(IllegalArgumentException("get first frame filed"))
                    return@ObservableOnSubscribe
                }
                // Bitmap encoding runs on the IO scheduler because of subscribeOn below.
                emitter.onNext(writeCoverFile(bitmap))
                emitter.onComplete()
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ filePath ->
                // 保存原始封面路径用于上传阶段复用
                uploadFilePath = filePath
                // The preview is shown before the export starts, so the cover is visible during
                // rendering.
                mvpView.onFilePreview(filePath ?: "")
                // 使用封面路径调用startExport
                mvpView.shouldThrowOnMissingLayout()?.startExport(path, filePath, listener)
            }, { error ->
                ReportLogger.logInfo(tag, "saveCoverAndExport onError: ${error.message}")
                Log.e(tag, " saveCoverAndExport error:${error.message}")
                // Code 0 marks app-side failures, the same code used when the temp path is
                // missing.
                mvpView.onExportFailed(0, error.message ?: "")
            })
    }

    /**
     * Copy the exported video to its final path and add it to the media library
     */
    override fun onSaveSucceeded() {
        ReportLogger.logInfo(tag, "save video begin")
        // A previous copy still in flight no longer delivers to the view.
        RxSchedulers.disposeQuietly(saveDisposable)
        saveDisposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (TextUtils.isEmpty(tmpExportPath)) {
                emitter.onError(CustomException("src file path for copy is empty"))
                return@ObservableOnSubscribe
            }
            // The temp file is deleted only after a successful copy, so a failed copy leaves the
            // export in place for another save attempt.
            val desPath = FileUtils.createTempFilePath()
            FileUtils.copyFile(tmpExportPath, desPath, object : FileUtils.CopyCallback {
                override fun onSuccess(newPath: String) {
                    FileUtils.deleteFile(File(tmpExportPath))
                    emitter.onNext(newPath)
                    emitter.onComplete()
                }

                override fun onFailure(errorMessage: String?) {
                    emitter.onError(CustomException(errorMessage))
                }
            })
        })
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe(
                { t ->
                    exportPath = t
                    ReportLogger.logInfo(tag, "save success, export path:$exportPath")
                    // Scanning the copied file adds it to the media library, with tag passed as
                    // the scan item's label.
                    MediaScannerHelper.getInstance().scan(AppGlobals.getGlobalContext(), MediaScannerHelper.ScanItem(t, tag))
                    mvpView.onSavedPath(t)
                },
                { e ->
                    ReportLogger.logInfo(tag, "save error ${e.message}")
                    // A failed save is shown as a warning rather than an export failure.
                    mvpView.onWarning(e.message ?: "save error")
                }
            )
    }

    /**
     * Cancel exporting, will also delete exported file
     */
    override fun onCloseClicked() {
        // Cancellation is requested before the temp file is deleted.
        mvpView.shouldThrowOnMissingLayout()?.cancelExport()
        FileUtils.deleteFile(File(tmpExportPath))
    }

    /**
     * Use the given image path as cover
     */
    override fun setCoverPath(path: String?) {
        // Replaces the cover used by a later upload. A null value is passed through to
        // uploadExport as-is.
        uploadFilePath = path
    }

    /**
     * Start the uploading progress
     */
    override fun onShareClicked(publishTitle: String) {
        // While an upload task id exists, repeated share taps are ignored.
        if (uploadTaskId != null) {
            return
        }
        // The view enters its started state before the network request.
        mvpView.onStarted()

        // Cache the publish title
        this.publishTitle = publishTitle

        // Get signature for upload
        val exportSignature = RxSchedulers.subscribeIoObserveMain(
            ApiServiceHolder.get().get(BigshotApi::class.java).getUploadSignature(1)
                .doOnError { throwable ->
                    ReportLogger.logInfo(tag, "getUploadSignature onError: ${throwable?.message}")
                }
                .map { response ->
                    ReportLogger.logInfo(tag, "getUploadSignature response = " + response.data)
                    // This map only logs; it passes the response through unchanged. The filter
                    // then drops responses with null data, and the final map unwraps the rest.
                    response
                }
                .filter { SignatureResultFilter.hasSignatureData(it) }
                .map { SignatureResultMapper.extractSignatureData(it) }
        )

        // A response whose data was null never reaches onNext, so neither a notice nor an upload
        // follows.
        exportSignature.subscribe(object : BaseObserver<SignatureData>() {
            override fun onNext(signatureData: SignatureData) {
                val signatures = signatureData.signatures
                // Both a non-empty signature list and an item id are required before uploading.
                if (signatures.isNullOrEmpty() || TextUtils.isEmpty(signatureData.itemId)) {
                    ReportLogger.logInfo(tag, "getUploadSignature is empty")
                    MainThreadPoster.post { mvpView.onNotice("signature is empty") }
                    return
                }
                // Only the first signature is used.
                val signature = signatures?.get(0)
                val itemId = signatureData.itemId
                // Uploading needs the final path from onSaveSucceeded(). The returned task id arms
                // uploadCallback.
                if (exportPath != null) {
                    uploadTaskId = mvpView.shouldThrowOnMissingLayout()?.uploadExport(
                        itemId!!,
                        exportPath!!,
                        uploadFilePath,
                        signature,
                        uploadCallback
                    )
                }
            }

            override fun onError(e: Throwable) {
                ReportLogger.logInfo(tag, "getUploadSignature onError: ${e.message}")
                // The error is posted to the main thread and shown as a notice.
                MainThreadPoster.post { mvpView.onNotice(e.message ?: "") }
            }
        })
    }

    /**
     * Reset upload progress
     */
    override fun onRetry() {
        // When logged in, hands the current upload task id to setExportPostData and then clears
        // it. This silences callbacks for the old task and allows a new share.
        if (AccountManager.getDelegate().isLogin()) {
            uploadTaskId?.let { id ->
                mvpView.shouldThrowOnMissingLayout()?.setExportPostData(id)
            }
            uploadTaskId = null
        }
    }

    /**
     * Publish video feed to server
     */
    private fun publishVideo(result: Any?) {
        ReportLogger.logInfo(tag, "start publish")
        // Any other result type publishes nothing, and the view is not finished.
        if (result is ExportPostFeature.ExportPostResult) {
            val itemId = result.itemId
            val desc = publishDesc ?: ""
            val tags = ArrayList<String>()
            // The upload token is sent as the only tag.
            tags.add(result.uploadToken)

            // 获取实际的导出尺寸,如果获取失败则使用默认值
            val exportSize = mvpView.shouldThrowOnMissingLayout()?.getExportSize() ?: Pair(720, 1280)
            // The duration is scaled by 1000 and truncated, so 12.3456 becomes 12345. A null
            // duration sends 0.
            val duration  = mvpView.shouldThrowOnMissingLayout()?.getDuration() ?: 0.0

            // Arguments are positional: width and height come from exportSize.first and .second,
            // followed by the scaled duration. The description falls back to an empty string when
            // publishDesc is null.
            val feedParam = FeedPublishParam(
                1,
                itemId,
                publishTitle,
                "",
                tags,
                exportSize.first,
                exportSize.second,
                (duration * 1000).toInt(),
                "",
                desc,
                "",
                "",
                ""
            )

            // As with the signature request, responses with null data are filtered out before
            // being unwrapped.
            val feedPublish = RxSchedulers.subscribeIoObserveMain(
                ApiServiceHolder.get().get(BigshotApi::class.java).publishFeed(feedParam)
                    .filter { PublishResultFilter.hasStatusData(it) }
                    .map { PublishResultMapper.extractStatusMessage(it) }
            )

            feedPublish.subscribe(object : BaseObserver<StatusMessageData>() {
                override fun onNext(data: StatusMessageData) {
                    // Status 0 finishes the flow. Any other status is logged and shown as a notice
                    // with the item id.
                    if (data.status == 0) {
                        ReportLogger.logInfo(tag, "feedPublish: success, itemId = $itemId")
                        mvpView.onFinished()
                    } else {
                        val log = "feedPublish: error, itemId = $itemId status:${data.status}"
                        ReportLogger.logInfo(tag, log)
                        mvpView.onNotice(log)
                    }
                }

                override fun onError(e: Throwable) {
                    ReportLogger.logInfo(tag, "feedPublish: error, itemId = $itemId ${e.message}")
                    mvpView.onNotice(e.message ?: "")
                }
            })
        }
    }

    /**
     * The contract's lifecycle hooks are no-ops in this presenter.
     */
    override fun subscribe() {}
    override fun unsubscribe() {}

}
