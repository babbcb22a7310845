/*
 * Supplies the KRN runtime with what the host app provides: app info, a network stack, reporting
 * of exceptions and JS events, logging, asset bundles and native React packages. Requests go
 * through getRetrofit, which uses getOkHttpClient, whose KrnQueryParamInterceptor adds common
 * query parameters to every call. Events from JS are logged with a "[krn-vni]: " tag and then
 * passed to ReportManager or the bridge event logger. The Retrofit and OkHttp instances are
 * created on first use and reused for the life of this object.
 */
package com.kwai.bigshot.krn.bridge

import android.app.Application
import com.RNFetchBlob.RNFetchBlobPackage
import com.brentvatne.react.ReactVideoPackage
import com.cmcewen.blurview.BlurViewPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.facebook.react.ReactPackage
import com.kishanjvaghela.cardview.RNCardViewPackage
import com.kuaishou.krn.bridges.KrnBridgePackages
import com.kuaishou.krn.config.AppInfo
import com.kuaishou.krn.config.KrnHost
import com.kuaishou.krn.gradle.AssetBundleInfo
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kuaishou.krn.logger.KrnLogger
import com.kuaishou.krn.network.interceptor.RetryInterceptor
import com.kwai.bigshot.net.NetworkConfig
import com.kwai.bigshot.krn.module.provider.KrnPackage
import com.kwai.bigshot.krn.module.storage.KrnStoragePackage
import com.kwai.middleware.azeroth.logger.JsBridgeEventLogger
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.reactlibrary.createthumbnail.CreateThumbnailPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.rctaudiotoolkit.AudioPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.viewpager.RNCViewPagerPackage
import com.rnfs.RNFSPackage
import com.rnziparchive.RNZipArchivePackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.tencent.bugly.crashreport.CrashReport
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import io.sentry.RNSentryPackage
import kuaishou.perf.crash.exception.ExceptionReporter
import okhttp3.OkHttpClient
import org.reactnative.maskedview.RNCMaskedViewPackage
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class KrnHostDelegate(private val application: Application) : KrnHost {
    /**
     * Built by the first getOkHttpClient call and reused by every later call.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Built by the first getRetrofit call, so its base URL is fixed then, and later changes to
     * developer settings do not reach it.
     */
    private var retrofit: Retrofit? = null

    /**
     * Receives the non-empty params strings passed on by handleJsInterfaceParams.
     */
    private val logger = JsBridgeEventLogger(true)

    override fun getAppInfo(): AppInfo {
        // Returns a new KrnHostConfig on each call; it holds only the application, and its getters
        // read live values.
        return KrnHostConfig(application)
    }

    override fun getRetrofit(): Retrofit {
        // The first caller fixes the base URL, the client, Gson conversion and RxJava2 call
        // adapters for all later calls.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(BaseUrlProvider.resolveBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit!!
    }

    override fun handleException(throwable: Throwable?) {
        ReportLogger.logInfo(
            "[krn-vni]: ",
            String.format("handleException throwable: %s", throwable?.message ?: "error message is null")
        )
        // A null throwable is only logged, since neither crash reporter has anything to post.
        if (throwable != null) {
            CrashReport.postCatchedException(throwable)
            ExceptionReporter.report(throwable)
        }
    }

    override fun handleJsInterfaceParams(params: String?) {
        ReportLogger.logInfo("[krn-vni]: ", String.format("handleJSInterfaceParams :: params:%s", params))
        // Null or empty params are logged but not passed on.
        if (!params.isNullOrEmpty()) {
            logger.dispatch(params)
        }
    }

    override fun handleLogCustomEvent(key: String?, value: String?) {
        ReportLogger.logInfo("[krn-vni]: ", String.format("handleLogCustomEvent :: key:%s value:%s", key, value))
        // Nothing to report when both key and value are empty
        if (key.isNullOrEmpty() && value.isNullOrEmpty()) return
        // Only the case where both are empty is dropped, so for example key "a" with a null value
        // is still reported.
        ReportManager.reportCustomEvent(key, value)
    }

    override fun handleLogCustomStatEvent(key: String?, value: String?) {
        ReportLogger.logInfo("[krn-vni]: ", String.format("handleLogCustomStatEvent :: key:%s value:%s", key, value))
        if (key.isNullOrEmpty() && value.isNullOrEmpty()) return
        // Goes to the same ReportManager.reportCustomEvent as handleLogCustomEvent, with the same
        // filter for both-empty input.
        ReportManager.reportCustomEvent(key, value)
    }

    override fun reportJsEvent(key: String?, value: String?) {
        ReportLogger.logInfo("[krn-vni]: ", String.format("reportJsEvent :: key:%s value:%s", key, value))
        if (key.isNullOrEmpty() && value.isNullOrEmpty()) return
        // Unlike the two custom-event handlers, this one reports through reportTaskEvent.
        ReportManager.reportTaskEvent(key, value)
    }

    override fun getJsExecutorType(): JsExecutorType {
        return JsExecutorType.HERMES
    }

    /**
     * Each entry pairs a zip file with the bundle id that TemplateLaunchProvider or
     * DiscoveryLaunchProvider launches.
     */
    override fun getAssetBundles(): List<AssetBundleInfo?> {
        return mutableListOf(
            AssetBundleInfo("template.zip", "template", 1),
            AssetBundleInfo("discovery.zip", "discovery", 1)
        )
    }

    override fun getLogger(): KrnLogger {
        // Returns a new KrnLogBridge on each call; it keeps no state, so any instance behaves the
        // same.
        return KrnLogBridge()
    }

    override fun getReactPackages(): List<ReactPackage> {
        val packages = mutableListOf<ReactPackage>(
            KrnPackage(),
            RNCardViewPackage(),
            FastImageViewPackage(),
            com.reactlibrary.ReactLibraryPackage(),
            AsyncStoragePackage(),
            RNCMaskedViewPackage(),
            RNCViewPagerPackage(),
            RNGestureHandlerPackage(),
            ReanimatedPackage(),
            SafeAreaContextPackage(),
            RNScreensPackage(),
            ReactSliderPackage(),
            ReactVideoPackage(),
            NetInfoPackage(),
            CreateThumbnailPackage(),
            RNFSPackage(),
            RNZipArchivePackage(),
            RNFetchBlobPackage(),
            BlurViewPackage(),
            RNSentryPackage(),
            CameraRollPackage(),
            KrnStoragePackage(),
            com.hzl.pulltorefresh.RefreshReactPackage(),
            AudioPackage()
        )
        // The framework's own bridge packages are added after all the packages listed above.
        packages.addAll(KrnBridgePackages.getPackages())
        return packages
    }

    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            // Interceptors run in the order they are added, so the query parameters are already on
            // the URL when RetryInterceptor sees the request.
            okHttpClient = OkHttpClient.Builder()
                .addInterceptor(KrnQueryParamInterceptor())
                .addInterceptor(RetryInterceptor(0))
                .build()
        }
        return okHttpClient!!
    }

    override fun isDebugMode(): Boolean {
        return true
    }

    override fun isHotUpdateEnabled(): Boolean {
        return true
    }

    override fun getHost(): String {
        return NetworkConfig.getKrnHost()
    }

    companion object
}
