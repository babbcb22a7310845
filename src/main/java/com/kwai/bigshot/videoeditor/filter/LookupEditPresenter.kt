/*
 * Loads first-frame thumbnails for video chunks and forwards chunk display to the view. loadFrame
 * decodes a frame file on the IO scheduler when one exists, and otherwise requests a thumbnail
 * from the view's ThumbnailManager at the chunk's clip start. Either way the bitmap is stored on
 * the chunk and set on the image view. Every load is tracked in one CompositeDisposable that
 * unsubscribe and onDestroy dispose.
 */
package com.kwai.bigshot.videoeditor.filter

import android.widget.ImageView
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.common.android.BitmapUtils
import com.kwai.common.io.FileUtils
import com.kwai.editor_module.thumbnail.ThumbnailRequest
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.report.logging.ReportLogger
import com.drarotro.videostudio.ui.editor.TimelineScale
import com.drarotro.videostudio.ui.editor.util.ThumbnailManager as ThumbnailPathUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class LookupEditPresenter(
  /// view reference
  private val view: LookupEditContract.ChunkView
) : LookupEditContract.Presenter {

  /// task disposables
  private val disposables = CompositeDisposable()


  override fun unsubscribe() {
    // A disposed CompositeDisposable disposes any subscription added to it later, so loads started
    // after this never deliver a bitmap.
    disposables.dispose()
  }

  override fun subscribe() {
  }

  override fun onDestroy() {
    unsubscribe()
  }

  override fun showChunk(chunk: VideoTrackData) {
    view.showChunk(chunk)
  }

  override fun loadFrame(
    imageView: ImageView?,
    chunk: VideoTrackData
  ) {
    val imgPath = ThumbnailPathUtils.getFramePath(chunk.path, 0L)
    if (FileUtils.exists(imgPath)) {
      val disposable = Single.just(imgPath)
          .subscribeOn(RxSchedulers.ioScheduler())
          .map {
            BitmapUtils.decodeBitmapFile(imgPath)
          }
          .observeOn(RxSchedulers.mainScheduler())
          .subscribe({
                chunk.firstFrame = it
                imageView?.setImageBitmap(it)
              }, {
            // On failure firstFrame stays null, so the next bind of the chunk tries loading again.
            ReportLogger.logVerbose("LookupEditPresenter", "loadFrameForChunk fail for chunk:${chunk.path}")
          })
      disposables.add(disposable)
    } else {
      // Without a frame file, the thumbnail is requested at the clip's start time and cropped to
      // the timeline thumbnail size; no schedulers are applied here, so callbacks run wherever
      // loadThumbnail delivers them.
      val disposable = view.getThumbnailProvider()
          .loadThumbnail(
              ThumbnailRequest(
                  chunk.path,
                  chunk.clipTimeRange.start,
                  TimelineScale.thumbnailWidth,
                  TimelineScale.thumbnailHeight,
                  crop = true))
          .subscribe({
            chunk.firstFrame = it.bitmap
            imageView?.setImageBitmap(it.bitmap)
          }, {
            ReportLogger.logVerbose("LookupEditPresenter", "loadThumbnail fail for chunk:${chunk.path}")
          })
      disposables.add(disposable)
    }
  }
}
