/*
 * Plugs two adapters into the photo-pick album library at onCreate: a preview controller that
 * drives an editor VideoPlayer, and a recommend data provider that hands downloads and path
 * lookups to RecommendDownloader. setSource builds a one-track project from the source path and
 * clip range. Later calls such as setClipRange, play and seekTo act on that player and do nothing
 * when none is held. Progress listeners subscribe to the current player's action stream, and pause
 * clears those subscriptions along with the player.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.model.toRecommendInfo
import com.kwai.bigshot.photopick.recommend.RecommendDownloader
import com.kwai.editor_module.player.VideoPlayer
import com.kwai.photopick.album.PhotoPickConfig
import com.kwai.photopick.album.PhotoPickInitializer
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.TimeRange
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.IPreviewTexture
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PhotoPickInitModule : InitModule() {

    override fun onCreate() {
        val photoPickConfig = PhotoPickConfig.Builder()
                .withVideoPlayer(PreviewPlayerController(this@PhotoPickInitModule))
                .withRecommendData(RecommendDataProvider())
                .build()
        // The controller keeps a reference to this module so it can reach the application when it
        // creates players.
        PhotoPickInitializer.initialize(mApplication, photoPickConfig)
    }

    class PreviewPlayerController(module: PhotoPickInitModule) : PhotoPickConfig.VideoPlayer2() {

        /**
         * Used only to read application in setSource.
         */
        private val module: PhotoPickInitModule = module

        /**
         * Null until setSource runs and null again after pause; every use is a safe call, so calls
         * made in those states are no-ops.
         */
        private var player : VideoPlayer? = null
        /**
         * Holds the subscriptions made in setProgressListener.
         */
        private val disposables : CompositeDisposable = CompositeDisposable()

        override fun setSource(textureView: IPreviewTexture, sourcePath: String, clipRange: TimeRange) {
            super.setSource(textureView, sourcePath, clipRange)
            // Each call releases the held player, then creates a fresh one for the given texture.
            player?.release()
            player = VideoPlayer.create(module.application, textureView)
            // The project comes from the new player; if it is null, every project assignment below
            // is skipped and setProject receives null.
            val project = player?.getProject()
            var track = EditorSdk2.TrackAsset()
            track.assetPath = sourcePath
            track.volume = 1.0
            // Start and duration are copied from the picker's range, e.g. startTime 2.0 with
            // duration 3.0 plays the source from 2.0 to 5.0.
            var trackClip = EditorSdk2.TimeRange()
            trackClip.start = clipRange.startTime
            trackClip.duration = clipRange.getDuration()
            track.clippedRange = trackClip
            val list = ArrayList<EditorSdk2.TrackAsset>()
            list.add(track)
            // The project holds just this one track, which setClipRange later reaches at index 0.
            project?.trackAssets = list.toTypedArray()
            // All four color components are zero.
            project?.marginColor = EditorSdk2Utils.createRGBAColor(0f, 0f, 0f, 0f)
            player?.setProject(project)
        }

        override fun setClipRange(clipRange: TimeRange) {
            super.setClipRange(clipRange)
            val project = player?.getProject()
            val trackClip = EditorSdk2.TimeRange()
            trackClip.start = clipRange.startTime
            trackClip.duration = clipRange.getDuration()
            // Only the first track's clipped range is replaced; the asset path set in setSource
            // stays.
            project?.trackAssets?.get(0)?.clippedRange = trackClip
            player?.setProject(project)
        }

        override fun play() {
            super.play()
            player?.play()
        }

        override fun pause() {
            super.pause()
            // Dropping the reference makes play and seekTo no-ops until setSource runs again, and
            // clearing the disposables ends progress callbacks from the released player.
            player?.release()
            player = null
            disposables.clear()
        }

        override fun seekTo(time: Double) {
            super.seekTo(time)
            player?.seek(time)
        }

        override fun setMuted(muted: Boolean) {
            super.setMuted(muted)
            player?.setLoop(muted)
        }

        override fun stop() {
            super.stop()
            player?.pause()
        }

        override fun setProgressListener(listener: ProgressListener) {
            super.setProgressListener(listener)
            player?.let {
                // A subscription is made only if a player already exists, so this has to follow
                // setSource; each call adds another subscription without removing earlier ones.
                disposables.add(it.playerActionStream.subscribe(PreviewActionConsumer(it, this@PreviewPlayerController, listener)))
            }
        }

        /**
         * Ignores what each action contains and reports the player's currentTime for every emitted
         * action.
         */
        private class PreviewActionConsumer(
                private val player: VideoPlayer,
                private val controller: PreviewPlayerController,
                private val listener: ProgressListener) : Consumer<VideoPlayer.PlayerAction> {

            @Throws(Exception::class)
            override fun accept(playerAction: VideoPlayer.PlayerAction) {
                forwardPlayerValue(playerAction)
            }

            fun forwardPlayerValue(playerValue: VideoPlayer.PlayerAction) {
                listener.onProgress(player.currentTime)
            }
        }
    }

    class RecommendDataProvider : PhotoPickConfig.RecommendData() {

        override fun download(media: Media, downloadListener: DownloadListener) {
            super.download(media, downloadListener)
            // createDownloadTask may return null; then no listener is attached, nothing starts and
            // downloadListener gets no update.
            RecommendDownloader
                .createDownloadTask(media.toRecommendInfo())
                ?.setListener(DownloadStatusListener(downloadListener))
                ?.start()
        }

        override fun resolvePath(media: Media): String {
            // A null path from RecommendDownloader is returned as an empty string.
            return RecommendDownloader.getLocalPath(media.toRecommendInfo()) ?: ""
        }

        override fun shouldDownload(media: Media): Boolean {
            return RecommendDownloader.isDownloaded(media.toRecommendInfo())
        }

        override fun prepare() {
            super.prepare()
            // Each prepare call clears all tasks held by RecommendDownloader.
            RecommendDownloader.clearAllTasks()
        }

        /**
         * Maps FileDownloader callbacks to the picker's status updates; warn, pending and paused
         * send nothing.
         */
        class DownloadStatusListener(private val downloadListener: DownloadListener) : FileDownloadListener() {

            override fun warn(task: BaseDownloadTask?) {
            }

            override fun completed(task: BaseDownloadTask) {
                // Completion reports zero byte counts and carries the task's file path.
                val progress = DownloadProgress(Status.Downloaded, 0, 0, task.path)
                downloadListener.downloadStatusUpdate(progress)
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // Counts are passed total first, then so-far, widened from Int to Long, e.g. 400
                // of 1000 bytes gives DownloadProgress(Downloading, 1000, 400).
                val progress = DownloadProgress(Status.Downloading, totalBytes.toLong(), soFarBytes.toLong())
                downloadListener.downloadStatusUpdate(progress)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable) {
                // The exception is not forwarded, and no path or byte counts are sent.
                val progress = DownloadProgress(Status.Failed)
                downloadListener.downloadStatusUpdate(progress)
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }
        }
    }
}
