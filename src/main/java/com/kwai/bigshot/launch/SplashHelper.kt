/*
 * Fetches the splash-screen configuration from the network, caches it as JSON in
 * SplashPreferences, and decides whether it may be shown right now. requestSplashData makes the
 * request on the IO scheduler, and SplashResponseMapper stores the payload there. On the main
 * thread, SplashDataConsumer then runs shouldShowSplash, publishes passing data into
 * validSplashData and preloads a cover image. getSplashData returns the in-memory value while it
 * still passes the check, and otherwise falls back to the cached JSON. The check requires a
 * minimum app version, a start/end time window, and enough time since the stored last show time.
 */
package com.kwai.bigshot.launch

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kwai.bigshot.model.SplashData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.common.android.SystemUtils
import com.kwai.common.util.CollectionUtils
import com.kwai.common.json.JsonUtils2
import com.kwai.common.util.VersionComparator
import com.kwai.module.component.thread.TaskRunner
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.AppGlobals
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.imageloader.ImageRequest2
import com.kwai.modules.imageloader.model.Image
import com.kwai.modules.log.LogFacade
import com.kwai.report.logging.ReportLogger
import com.drarotro.application.VniApplication
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

object SplashHelper {
    /**
     * Holds the latest accepted splash data. It is filled by SplashDataConsumer and by the cache
     * fallback in getSplashData, and emptied by clearValidSplashData. postValue delivers on the
     * main thread later, so reading value right after postValue can still give the previous entry.
     */
    private val validSplashData = MutableLiveData<SplashData>()

    @SuppressLint("CheckResult")
    fun requestSplashData() {
        // The returned Disposable is dropped, hence the CheckResult suppression. Because of
        // subscribeOn, the mapper and its preferences write run on the IO thread, while both
        // consumers run on the main thread.
        ApiServiceHolder.get()[BigshotApi::class.java].getSplashScreen(0)
                .subscribeOn(RxSchedulers.ioScheduler())
                .map(SplashResponseMapper)
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe(SplashDataConsumer, SplashErrorConsumer)
    }

    private fun preloadImage(cover: String?) {
        // A null or empty cover skips the preload entirely.
        if (!TextUtils.isEmpty(cover)) {
            // The preload is handed to TaskRunner, so the main-thread consumer does no image work
            // itself.
            TaskRunner.execute(Runnable {
                ImageLoader2.preload(VniApplication.instance,
                        ImageRequest2.builder()
                                .setImage(Image(cover))
                                .build())
            })
        }
    }

    private object SplashErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Failures, including the mapper's IllegalStateException for a response without data,
            // are only logged. Nothing is posted, and the cache keeps its earlier content.
            LogFacade.withTag("SplashHelper").e("reuestSplashData  error : $throwable")
        }
    }

    private object SplashResponseMapper : Function<BaseResponse<SplashData>, SplashData> {
        override fun apply(response: BaseResponse<SplashData>): SplashData {
            val splashData = response.data ?: throw IllegalStateException("empty splash result")
            val json = JsonUtils2.toJson(splashData)
            // The payload is cached before any show check, so data that is outside its window now
            // can still be served later from the cache by getSplashData.
            SplashPreferences.getInstance().setSplashData(json)
            return splashData
        }
    }

    private object SplashDataConsumer : Consumer<SplashData> {
        override fun accept(it: SplashData) {
            LogFacade.withTag("SplashHelper").d("reuestSplashData -> response: " + it)
            // Data failing the check is neither published nor preloaded, although the mapper has
            // already cached it.
            if (shouldShowSplash(it)) {
                validSplashData.postValue(it)
                var coverUrl: String? = null
                val videoInfo = it.videoInfo
                val imgInfos = it.imgInfos
                // A video with a non-empty URL wins, and its coverUrl is used; if that cover is
                // null, nothing is preloaded. Otherwise the first image's url is used. Example: an
                // empty videoUrl and two images gives imgInfos[0].url.
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl)) {
                    coverUrl = videoInfo.coverUrl
                } else if (imgInfos?.isNotEmpty() == true) {
                    coverUrl = imgInfos[0].url
                }
                if (coverUrl != null) {
                    preloadImage(coverUrl)
                }
            }
        }
    }

    private fun shouldShowSplash(data: SplashData): Boolean {
        LogFacade.withTag("SplashHelper").d("splashData=$data")
        val versionName = SystemUtils.getVersionName(AppGlobals.getGlobalContext())
        //比较当前版本号和返回体的版本号，如果当前版本号小于最小版本号则不展示
        val compareResult = VersionComparator.compare(versionName, data.androidVeMin)
        LogFacade.withTag("SplashHelper").d("versionName=$versionName  splashMin = ${data.androidVeMin} compareresult =$compareResult")
        if (compareResult < 0){
            return false
        }
        LogFacade.withTag("SplashHelper")
                .d("startTime=${data.startTm},endTime=${data.endTm}; " + "currentTime=${System.currentTimeMillis()}")
        // The window is half-open: it is open at startTm itself and closed from endTm on, both
        // compared in milliseconds against currentTimeMillis.
        if (data.startTm <= System.currentTimeMillis() &&
            data.endTm > System.currentTimeMillis()) {
            LogFacade.withTag("SplashHelper").d("interval : ${data.interval}  last time  ${SplashPreferences
                    .getInstance()
                    .lastShowTime} current: ${System.currentTimeMillis()}")
            // The elapsed time must be strictly greater than interval. Example: last show at
            // 1,000,000, interval 60,000 and now 1,050,000 give an elapsed 50,000, so the result
            // is false. With lastShowTime at its default 0, the elapsed time is the whole current
            // time.
            return System.currentTimeMillis() - SplashPreferences
                    .getInstance()
                    .lastShowTime > data.interval
        }
        return false
    }

    fun getSplashData(): SplashData? {
        // The in-memory value is rechecked on every call, because the window or the interval may
        // have changed since it was posted.
        validSplashData.value?.takeIf {
            shouldShowSplash(it )
        }?.also {
            return@getSplashData validSplashData.value
        }
        // Any exception while reading or parsing the cache is swallowed, and the method then
        // returns null.
        try {
            val cacheData = SplashPreferences.getInstance().getSplashData()
            if (cacheData != null) {
                val splashData = JsonUtils2.fromJson<SplashData>(cacheData, SplashData::class.java)
                if (splashData != null) {
                    if (!shouldShowSplash(splashData)) {
                        return null
                    }
                    // Republishing lets later calls skip parsing once the post has been delivered.
                    validSplashData.postValue(splashData)
                    return splashData
                }
            }
        } catch (ignore: Exception) {
        }

        return null
    }

    fun hasSplashMedia(data: SplashData?): Boolean {
        // True when there is at least one image, or a video with a non-empty URL. Null data gives
        // false.
        val hasMedia = data?.run {
            !CollectionUtils.isEmpty(imgInfos) ||
                    (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl))
        } ?: false
        ReportLogger.logInfo("SplashHelper", "  isNeed   $hasMedia")
        return hasMedia
    }

    @SuppressLint("CheckResult")
    fun requestSplashReport(id: Int) {
        // No schedulers are set, so the call runs on the API observable's own threads. The
        // response is only logged, and errors go to IgnoreErrorConsumer.
        ApiServiceHolder.get()[BigshotApi::class.java].reportSplashScreen(id)
                .subscribe(ReportResponseConsumer, IgnoreErrorConsumer)
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //不需要处理错误
        }
    }

    private object ReportResponseConsumer : Consumer<BaseResponse<Void>> {
        override fun accept(t: BaseResponse<Void>?) {
            LogFacade.withTag("SplashHelper")
                    .d("reportSplash response:" + t?.status + " - " + t?.message)
        }
    }

    fun clearValidSplashData() {
        // Uses the value setter rather than postValue, so this has to be called on the main
        // thread.
        validSplashData.value = null
    }
}
