/*
 * Holds the album's process-wide state in one object that init fills. init stores the context, the
 * schedulers, the image loader and the feature switch. Until init runs, isInitialized is false and
 * reading context throws, while schedulers, imageLoader and switchConfig keep their default
 * instances. Logger writes to Logcat under the tag "AlbumComponent".
 */
package com.velbeno.gifshow.album.impl

import android.content.Context
import android.util.Log
import com.kuaishou.client.log.event.packages.proto.message.ClickEvent
import com.velbeno.gifshow.album.DefaultSchedulerProvider
import com.velbeno.gifshow.album.DisabledFeatureFlag
import com.velbeno.gifshow.album.ISchedulers
import com.velbeno.gifshow.album.ImageLoader2
import com.velbeno.gifshow.album.NoOpImageLoader
import com.velbeno.gifshow.album.Toggleable
import io.reactivex.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The album's shared parts, set once by the album's initialisation: the application context,
 * the schedulers its loads run on and the logger it reports to.
 */
object AlbumComponent {
    /**
     * lateinit, so reading it before init throws UninitializedPropertyAccessException. The private
     * setter leaves init as the only writer.
     */
    @JvmStatic
    lateinit var context: Context
        private set

    /**
     * Usable before init, through a DefaultSchedulerProvider.
     */
    @JvmStatic
    var schedulers: Schedulers = Schedulers(DefaultSchedulerProvider())
        private set

    @JvmStatic
    val logger = Logger()

    /**
     * Until init, the NoOpImageLoader instance serves every ImageLoader2.displayImage call.
     */
    @JvmStatic
    var imageLoader: ImageLoader2 = NoOpImageLoader()
        private set

    /** The album's feature switch (FeatureSwitch); off unless the host gives one. */
    @JvmStatic
    var switchConfig: Toggleable = DisabledFeatureFlag()
        private set

    /**
     * Tests the lateinit field directly, so this is safe to call before init.
     */
    @JvmStatic
    val isInitialized: Boolean
        get() = ::context.isInitialized

    /**
     * The same value as context, under a second name, and it throws in the same way before init.
     */
    @JvmStatic
    val appContext: Context
        get() = context

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, schedulers: ISchedulers = DefaultSchedulerProvider(), imageLoader: ImageLoader2 = NoOpImageLoader(),
             switchConfig: Toggleable = DisabledFeatureFlag()) {
        // Keeps the application context when there is one, so an Activity passed in is not held.
        // Otherwise it falls back to the given context.
        this.context = context.applicationContext ?: context
        // Each init builds a new Schedulers, with its own lazily created worker.
        this.schedulers = Schedulers(schedulers)
        this.imageLoader = imageLoader
        this.switchConfig = switchConfig
    }

    class Schedulers(private val provider: ISchedulers) {
        /**
         * Created on first use. Its single thread runs submitted tasks one at a time, in order.
         */
        val worker: Executor by lazy { Executors.newSingleThreadExecutor() }

        fun io(): Scheduler = provider.ioScheduler
        /**
         * main and mainThread return the same provider scheduler.
         */
        fun main(): Scheduler = provider.mainScheduler
        fun mainThread(): Scheduler = provider.mainScheduler
        fun computation(): Scheduler = provider.computationScheduler
    }

    class Logger {
        fun logException(e: Throwable) {
            Log.e("AlbumComponent", "album exception", e)
        }

        fun logCustomEvent(key: String, value: String?) {
            Log.i("AlbumComponent", "$key: $value")
        }

        /** A click of the album's statistics: its element (action, name, params) and page params. */
        fun logClick(event: ClickEvent) {
            val element = event.element
            // A missing element prints "null" for action and name, and missing params print as
            // empty, e.g. "click null null ".
            Log.i("AlbumComponent", "click ${element?.action} ${element?.name} ${element?.params ?: ""} ${event.page?.params ?: ""}")
        }
    }
}
