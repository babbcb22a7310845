/*
 * AlbumConfig bundles the ten collaborators the album uses, such as logging, image loading,
 * schedulers, error handling, video, camera, preferences, preview and an experiment toggle, into
 * one immutable object. It can only be created through its Builder. The builder lets callers set
 * some fields, and build() fills every field still unset with a default implementation before
 * calling the private constructor.
 */
package com.velbeno.gifshow.album

class AlbumConfig private constructor(
    val logger: StatLogger,
    val imageLoader: ImageLoader2,
    val schedulers: ISchedulers,
    val crashHandler: ErrorHandler,
    val extraConfig: GsonProvider,
    val videoPlayer: VideoPlayer2,
    val cameraConfig: ICameraConfig,
    val preference: IPreference,
    val previewItem: IPreviewItem,
    val experimentConfig: Toggleable
) {
    /**
     * Only four fields have fluent setters; the others are public lateinit vars that callers may
     * assign directly or leave for build() to default.
     */
    class Builder {
        lateinit var _logger: StatLogger
        lateinit var _imageLoader: ImageLoader2
        lateinit var _schedulers: ISchedulers
        lateinit var _crashHandler: ErrorHandler
        lateinit var _extraConfig: GsonProvider
        lateinit var _videoPlayer: VideoPlayer2
        lateinit var _cameraConfig: ICameraConfig
        lateinit var _preference: IPreference
        lateinit var _previewItem: IPreviewItem
        lateinit var _experimentConfig: Toggleable

        fun imageLoader(imageLoader: ImageLoader2): Builder {
            this._imageLoader = imageLoader
            return this
        }

        fun crashHandler(crashHandler: ErrorHandler): Builder {
            this._crashHandler = crashHandler
            return this
        }

        fun preference(preference: IPreference): Builder {
            this._preference = preference
            return this
        }

        fun experimentConfig(experimentConfig: Toggleable): Builder {
            this._experimentConfig = experimentConfig
            return this
        }

        /**
         * Each isInitialized check is needed because reading an unset lateinit property throws
         * UninitializedPropertyAccessException. Defaults are stored back into the builder, so
         * calling build() twice returns configs that share the same default instances.
         */
        fun build(): AlbumConfig {
            if (!::_logger.isInitialized) {
                _logger = NoOpAnalyticsLogger()
            }
            if (!::_imageLoader.isInitialized) {
                _imageLoader = NoOpImageLoader()
            }
            if (!::_schedulers.isInitialized) {
                _schedulers = DefaultSchedulerProvider()
            }
            if (!::_crashHandler.isInitialized) {
                _crashHandler = NoOpErrorHandler()
            }
            if (!::_extraConfig.isInitialized) {
                _extraConfig = GsonProvider()
            }
            if (!::_videoPlayer.isInitialized) {
                _videoPlayer = VideoPlayer2()
            }
            if (!::_cameraConfig.isInitialized) {
                _cameraConfig = CameraIntentFactory()
            }
            if (!::_preference.isInitialized) {
                _preference = DefaultPreferencesAccessor()
            }
            if (!::_previewItem.isInitialized) {
                _previewItem = NullPreviewFactory()
            }
            if (!::_experimentConfig.isInitialized) {
                _experimentConfig = DisabledFeatureFlag()
            }
            return AlbumConfig(
                _logger,
                _imageLoader,
                _schedulers,
                _crashHandler,
                _extraConfig,
                _videoPlayer,
                _cameraConfig,
                _preference,
                _previewItem,
                _experimentConfig
            )
        }
    }
}
