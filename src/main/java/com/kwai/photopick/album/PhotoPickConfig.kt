/*
 * Bundles a video player and a recommend-data provider into a config whose two properties are
 * read-only, built only through the nested Builder. The base player's methods and RecommendData's
 * download and prepare hooks have empty bodies, so callers subclass them to supply behavior. The
 * builder's setters and chainable with-methods store into lateinit fields. build() fills any unset
 * field with a no-op default before the private constructor reads both fields back through the
 * getters.
 */
package com.kwai.photopick.album

import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.RecommendMediaCategory
import com.kwai.photopick.album.entity.TimeRange
import com.kwai.video.editorsdk2.IPreviewTexture
import io.reactivex.Observable

class PhotoPickConfig private constructor(builder: Builder) {

  open class VideoPlayer2 {
    interface ProgressListener {
      fun onProgress(value: Double)
    }

    open fun setSource(
      textureView: IPreviewTexture,
      sourcePath: String,
      clipRange: TimeRange
    ) {

    }

    open fun setClipRange(clipRange: TimeRange) {

    }

    open fun setProgressListener(listener: ProgressListener) {

    }

    open fun play() {

    }

    open fun pause() {

    }

    open fun stop() {

    }

    open fun seekTo(value: Double) {

    }

    open fun setMuted(muted: Boolean) {

    }
  }

  abstract class RecommendData {
    abstract fun shouldDownload(media: Media): Boolean
    abstract fun resolvePath(media: Media): String

    enum class Status {
      Downloading,
      Downloaded,
      Failed
    }

    /**
     * Sizes default to zero and resultPath to null, so an update can be created with only a
     * status.
     */
    class DownloadProgress(val status: Status, val totalSize: Long = 0, val downloadedSize: Long = 0, val resultPath: String? = null)
    interface DownloadListener {
      fun downloadStatusUpdate(progress: DownloadProgress)
    }

    open fun download(media: Media, downloadListener: DownloadListener) {

    }

    open fun prepare() {

    }
  }

  /**
   * Read during construction; a lateinit field left unset would throw here, which build() prevents
   * by filling defaults first.
   */
  val videoPlayer: VideoPlayer2 = builder.getVideoPlayer()
  val recommendData: RecommendData = builder.getRecommendData()

  class Builder {
    private lateinit var _videoPlayer: VideoPlayer2
    private lateinit var _recommendData: RecommendData

    class EmptyRecommendData : RecommendData() {
      override fun shouldDownload(media: Media): Boolean  = false
      override fun resolvePath(media: Media): String = ""
    }

    // Throws UninitializedPropertyAccessException if no player was set and build() has not yet
    // run.
    fun getVideoPlayer(): VideoPlayer2 {
      return _videoPlayer
    }

    fun getRecommendData(): RecommendData {
      return _recommendData
    }

    fun setVideoPlayer(videoPlayer: VideoPlayer2) {
      _videoPlayer = videoPlayer
    }

    fun setRecommendData(recommendData: RecommendData) {
      _recommendData = recommendData
    }

    // Chainable form of setVideoPlayer; a later call overwrites the earlier value.
    fun withVideoPlayer(player: VideoPlayer2): Builder {
      _videoPlayer = player
      return this
    }

    fun withRecommendData(recommendData: RecommendData): Builder {
      _recommendData = recommendData
      return this
    }

    fun build(): PhotoPickConfig {
      // Anything not set falls back to a no-op default.
      if (!(this::_videoPlayer.isInitialized)) {
        _videoPlayer = VideoPlayer2()
      }

      if (!(this::_recommendData.isInitialized)) {
        _recommendData = EmptyRecommendData()
      }

      // Passes the builder itself, so the constructor reads whatever the fields hold at this
      // moment.
      return PhotoPickConfig(this)
    }
  }

  interface CategoryLoader {
    fun loadCategories(type: Int): Observable<List<RecommendMediaCategory>>
  }
}
