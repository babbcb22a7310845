/*
 * Connects the album library to this module at startup. initialize builds an AlbumConfig from the
 * shared ImageLoader2, AlbumPreferences, a toggle that always reports disabled and ErrorHandler,
 * then passes it to AlbumInitializer. It next stores the caller's config in PhotoPickManager and
 * finally sets up injection. PhotoPickManager's getters read lateinit fields, so they throw until
 * initialize has run.
 */
package com.kwai.photopick.album

import android.app.Application
import com.kwai.photopick.album.loader.AlbumPreferences
import com.kwai.photopick.album.loader.ErrorHandler
import com.kwai.photopick.album.loader.ImageLoader2
import com.kwai.photopick.album.util.AccessorInjector
import com.smile.gifshow.annotation.inject.Injections
import com.smile.gifshow.annotation.inject.Injectors
import com.smile.gifshow.annotation.provider.v2.Accessors
import com.velbeno.gifshow.album.AlbumConfig
import com.velbeno.gifshow.album.AlbumInitializer
import com.velbeno.gifshow.album.Toggleable

object PhotoPickInitializer {

    /**
     * There is one loader for the process, so its load counter keeps counting across repeated
     * initialize calls.
     */
    private val imageLoader: ImageLoader2 = ImageLoader2()

    fun initialize(application: Application, config: PhotoPickConfig) {

        val albumConfig = AlbumConfig.Builder()
            .imageLoader(imageLoader)
            .preference(AlbumPreferences())
            .experimentConfig(DisabledCallback())
            .crashHandler(ErrorHandler())
            .build()
        AlbumInitializer.initialize(application, albumConfig)
        PhotoPickManager.setUp(application, config)
        initializeAuto()
    }

    /**
     * Gets the injector and accessor singletons first, then installs AccessorInjector as the
     * resolver for Injections.
     */
    private fun initializeAuto() {
        Injectors.getInstance()
        Accessors.getInstance()
        Injections.setResolver(AccessorInjector())
    }

    /**
     * This is passed as the experiment config, and isEnabled returns false in every case.
     */
    class DisabledCallback : Toggleable {
        override fun isEnabled(): Boolean {
            return false
        }
    }
}
