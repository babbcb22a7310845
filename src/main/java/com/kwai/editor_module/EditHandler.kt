/*
 * Runs an editing preview session: init creates a PreviewEditor on the texture view, loads the
 * Project inside an Rx Observable, builds the plugin registry on success and reports the result
 * through InitCallback. init and the lifecycle callbacks share the paused and pluginsInitialized
 * flags. Plugins therefore attach at most once, either when init finishes while resumed or at the
 * next ON_RESUME. Pause, resume and release pass on to both the plugins and the editor.
 */
package com.kwai.editor_module

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.editor_module.config.PluginFactory
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.FeatureManager
import com.kwai.editor_module.proto.Project
import com.kwai.video.clipkit.ClipPreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EditHandler(
    val context: Context,
    val editData: Project,
    private val previewTextureView: ClipPreviewTextureView
) : LifecycleObserver {
    /**
     * Assigned before load, so it stays non-null even when load throws and init reports false.
     */
    var editService: PreviewEditor? = null
        private set
    private var disposable: Disposable? = null
    private var paused = false
    private var pluginsInitialized = false
    private var pluginRegistry: FeatureManager? = null

    fun init(initCallback: InitCallback) {
        // subscribeOn(mainThread) runs the creation and load on the main thread, and observeOn(io)
        // delivers the result. Registry creation and onInit therefore run on an io thread.
        disposable = Observable.create(
            ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
                try {
                    editService = PreviewEditor(context, previewTextureView)
                    editService?.load(editData)
                    emitter.onNext(true)
                    emitter.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            }).observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer { initSuccess: Boolean ->
                if (initSuccess) {
                    // An exception thrown in this consumer goes to ThrowableLogger, and onInit is
                    // then not called.
                    pluginRegistry = PluginFactory.createPluginRegistry(
                        context,
                        editService!!,
                        editData
                    )
                }
                // While paused, attaching waits for the next onResume, which finds
                // pluginsInitialized false.
                if (initSuccess && !paused) {
                    initPlugins()
                    onResume()
                }
                initCallback.onInit(initSuccess)
            }, ThrowableLogger)
    }

    private fun initPlugins() {
        // The flag turns the double call (init, then onResume) into a single attach.
        if (!pluginsInitialized && pluginRegistry != null) {
            pluginRegistry?.attachAll(context)
            pluginsInitialized = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paused = false
        if (!pluginsInitialized) {
            initPlugins()
        }
        pluginRegistry?.startAll()
        editService?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
        pluginRegistry?.stopAll()
        editService?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Disposing first keeps a pending init result from reaching the consumer after teardown.
        disposable?.dispose()
        pluginRegistry?.detachAll(context)
        editService?.release()
        PluginFactory.shutdown()
    }

    fun <T> getPlugin(name: String): T? {
        // Null before a successful init, or when findFeature finds nothing under the name.
        return pluginRegistry?.findFeature(name) as? T
    }

    fun getProject(): EditorSdk2.VideoEditorProject? {
        return editService?.project
    }

    fun stopPlayback() {
        editService?.suspend()
        editService?.applyBlurPadding()
    }

    interface InitCallback {
        fun onInit(success: Boolean)
    }

    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
