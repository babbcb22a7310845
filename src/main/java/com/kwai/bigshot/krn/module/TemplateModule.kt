/*
 * Connects the template screen to React Native JS: it forwards home sub-tab changes to JS, runs
 * template downloads requested by JS, and records that the template detail page was shown.
 * initialize() creates the CompositeDisposable that the sub-tab subscription and every download
 * are added to, so it must run before startDownload. onCatalystInstanceDestroy clears that
 * container. Each download is also keyed by templateId in downloadDisposables so that
 * cancelDownload can dispose that one stream alone.
 */
package com.kwai.bigshot.krn.module

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.kuaishou.krn.base.KrnBridge
import com.kwai.bigshot.home.fragment.HomeFragment
import com.kwai.module.component.thread.rx.RxSchedulers
import com.drarotro.utils.TemplateResDownloadUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class TemplateModule(private val reactContext: ReactApplicationContext) : KrnBridge(reactContext) {
    companion object {
        /**
         * Shared by all instances through the companion object; being private, only this class can
         * write it, and its one write sets it to true.
         */
        private var templateDetailShow: Boolean = false

        fun isTemplateDetailShow(): Boolean {
            return templateDetailShow
        }
    }

    private lateinit var compositeDisposable: CompositeDisposable

    private val downloadDisposables = HashMap<String, Disposable>()

    override fun initialize() {
        super.initialize()

        compositeDisposable = CompositeDisposable()
        // add(...) keeps the subscription so it can be disposed later
        compositeDisposable.add(
                HomeFragment.getSubTabSubject()
                        .subscribe({
                            // Only events whose first value is "template" reach JS; for example
                            // ("template", "hot") emits onSubTabChanged with subTabId "hot".
                            if (it.first == "template") {
                                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                        .emit("onSubTabChanged", WritableNativeMap().apply {
                                            putString("subTabId", it.second)
                                        })
                            }
                        }, { it.printStackTrace() }))
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()

        // disposes every subscription held by this module
        compositeDisposable.clear()
    }

    override fun getName(): String {
        return "Template"
    }

    @ReactMethod
    fun startDownload(templateId: String, templateJsonUrl: String, scriptSupportJson: String, successCallback: Callback, errorCallback: Callback) {
        // Work runs on the IO scheduler and the callbacks run on the main scheduler; success
        // passes both values of the pair to JS, and failure passes only the message. Calling again
        // with the same templateId replaces the map entry, so cancelDownload reaches only the
        // newest stream.
        compositeDisposable.add(
                TemplateResDownloadUtils.downloadTemplate(reactContext, templateId, templateJsonUrl, scriptSupportJson)
                        .subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe({ successCallback.invoke(it.first, it.second) }, { errorCallback.invoke(it.message) })
                        .also { downloadDisposables[templateId] = it }
        )
    }

    @ReactMethod
    fun cancelDownload(templateId: String) {
        // disposes the download started for this template
        downloadDisposables.remove(templateId)?.let { compositeDisposable.remove(it) }
    }

    @ReactMethod
    fun templateDetailShow() {
        templateDetailShow = true
    }
}
