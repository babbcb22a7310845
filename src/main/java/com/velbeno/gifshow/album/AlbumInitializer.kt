package com.velbeno.gifshow.album

import android.app.Application
import com.velbeno.gifshow.album.impl.AlbumComponent

/**
 * Sets the album up once per process with the host's dependencies (image loader, schedulers,
 * feature switch) before any album screen opens.
 */
object AlbumInitializer {
    @JvmStatic
    fun initialize(application: Application, config: AlbumConfig) {
        AlbumComponent.init(application, config.schedulers, config.imageLoader, config.experimentConfig)
    }
}
