/*
 * Downloads a template's script and the resources it lists, and tracks the outcome per template
 * id. downloadTemplate builds one Rx chain: the script file is downloaded and its local path
 * emitted, the script is parsed together with a support JSON into a list of resource items, then
 * the placeholder videos are copied and those items are downloaded. A 15-second timeout or a false
 * result becomes an error, and any error marks the template failed. On success the template is
 * marked finished and the id is emitted paired with its script.json path. The nested classes are
 * the stages of that chain, and all of them share the object's status map.
 */
package com.drarotro.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.bigshot.model.ScriptResourceItem
import com.kwai.bigshot.model.ScriptSupport
import com.kwai.bigshot.model.getScriptResourceItemList
import com.kwai.bigshot.utils.PathUtil
import com.drarotro.model.DataDownloadCallback
import com.drarotro.model.ScriptJsonBean
import com.drarotro.utils.bugly.CustomException
import com.drarotro.videostudio.paths.FilePaths
import com.drarotro.videostudio.util.AssetCopier
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.util.concurrent.TimeUnit

object TemplateResDownloadUtils {
    /**
     * Holds the latest status per template id; each call to downloadTemplate overwrites it with
     * DOWNLOADING, and the chain later sets FINISH or FAIL.
     */
    private val downloadStatusMap = HashMap<String, ResDownloadStatus>()

    enum class ResDownloadStatus {
        STATUS_DOWNLOADING, STATUS_DOWNLOAD_FINISH, STATUS_DOWNLOAD_FAIL
    }

    fun downloadTemplate(context: Context, templateId: String, templateJsonUrl: String, scriptSupportJson: String):
        Observable<Pair<String, String>> {
        downloadStatusMap[templateId] = ResDownloadStatus.STATUS_DOWNLOADING
        // If the resource stage emits nothing within 15 seconds, the chain switches to
        // just(false); DownloadSuccessMapper then throws for false, so a timeout ends as an error
        // and marks the template failed. doOnError sits last, so failures from every earlier stage
        // reach it.
        return fetchScriptObservable(context, templateId, templateJsonUrl, scriptSupportJson)
            .flatMap(ResourceCheckMapper(context))
            .timeout(15L, TimeUnit.SECONDS, Observable.just(false))
            .map(DownloadSuccessMapper(templateId))
            .doOnError(DownloadFailConsumer(templateId))
    }

    private fun fetchScriptObservable(context: Context, templateId: String, templateJsonUrl: String, scriptSupportJson: String): Observable<List<ScriptResourceItem>> {
        return Observable.create(ScriptDownloadSubscriber(context, templateId, templateJsonUrl))
            .map(ScriptResourceParser(scriptSupportJson))
    }

    /**
     * Fills in the script's music only when its model has an empty or null url and the support
     * lists at least one music script; in that case the first entry's title, id and resourceUrl
     * are copied, and otherwise nothing changes.
     */
    private fun fillMusicModel(support: ScriptSupport?, bean: ScriptJsonBean?) {
        if (support != null && bean != null) {
            val musicModel = bean.musicModel
            val musicScriptList = support.musicScriptList
            if (musicModel != null && TextUtils.isEmpty(musicModel.url) && !musicScriptList.isNullOrEmpty()) {
                val music = musicScriptList[0]
                musicModel.title = music.title
                musicModel.id = music.id
                musicModel.url = music.resourceUrl
            }
        }
    }

    /**
     * Wraps the placeholder copy and resource download in an Observable that emits true once every
     * item is done.
     */
    private fun downloadResources(context: Context, list: List<ScriptResourceItem>): Observable<Boolean> {
        return Observable.create(ResourceCheckSubscriber(context, list))
    }

    /**
     * Each asset is copied only when its target file is missing, so repeated downloads copy it
     * once for as long as the file stays on disk.
     */
    private fun copyPlaceholderVideos(context: Context) {
        val blackScreenVideo = FilePaths.blackScreenVideo
        val blackScreenFile = File(blackScreenVideo)
        if (!blackScreenFile.exists()) {
            val fileCopy = AssetCopier(context)
            fileCopy.copyAsset("blackScreen.mp4", blackScreenVideo)
        }

        val whiteScreenVideo = FilePaths.whiteScreenVideo
        val whiteScreenFile = File(whiteScreenVideo)
        if (!whiteScreenFile.exists()) {
            val fileCopy = AssetCopier(context)
            fileCopy.copyAsset("whiteScreen.mp4", whiteScreenVideo)
        }
    }

    /**
     * Adapts DownloadScriptUtil's callback to Rx: completion emits the local script path and
     * completes, an error becomes onError, and progress events emit nothing.
     */
    private class ScriptDownloadSubscriber(
        private val context: Context,
        private val templateId: String,
        private val templateJsonUrl: String
    ) : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            DownloadScriptUtil(context).download(templateId, templateJsonUrl, object : DataDownloadCallback {
                override fun downloadError() {
                    emitter.onError(CustomException("download script module error"))
                }

                override fun downloadingProgress(progress: Float) {}

                override fun downloadComplete(path: String) {
                    emitter.onNext(path)
                    emitter.onComplete()
                }

                override fun downloading() {}
            })
        }
    }

    /**
     * Turns the downloaded script path into the list of resources it needs, after completing its
     * music from the support JSON.
     */
    private class ScriptResourceParser(
        private val scriptSupportJson: String
    ) : Function<String, ArrayList<ScriptResourceItem>> {

        override fun apply(t: String): ArrayList<ScriptResourceItem> {
            return parseScriptResources(t)
        }

        private fun parseScriptResources(path: String): ArrayList<ScriptResourceItem> {
            // An exception here, from reading or parsing either JSON or from the non-null
            // assertion below, reaches the chain as onError and marks the template failed.
            val bean = ScriptJsonBean.readFromSD(path)
            val type = object : TypeToken<ScriptSupport>() {}.type
            val support: ScriptSupport = Gson().fromJson(scriptSupportJson, type)
            fillMusicModel(support, bean)
            //下载资源
            return bean!!.getScriptResourceItemList() as ArrayList<ScriptResourceItem>
        }
    }

    /**
     * Feeds the parsed list into the resource download through flatMap, so the chain continues
     * with that download's single Boolean.
     */
    private class ResourceCheckMapper(
        private val context: Context
    ) : Function<List<ScriptResourceItem>, Observable<Boolean>> {

        override fun apply(t: List<ScriptResourceItem>): Observable<Boolean> {
            return checkResources(t)
        }

        private fun checkResources(list: List<ScriptResourceItem>): Observable<Boolean> {
            return downloadResources(context, list)
        }
    }

    private class DownloadSuccessMapper(
        private val templateId: String
    ) : Function<Boolean, Pair<String, String>> {

        override fun apply(t: Boolean): Pair<String, String> {
            return buildResultPair(t)
        }

        /**
         * False, including the just(false) from a timeout, becomes an error; only true marks the
         * template finished and yields its id and script path.
         */
        private fun buildResultPair(it: Boolean?): Pair<String, String> {
            if (it != true) {
                throw CustomException("download script resources error")
            }
            downloadStatusMap[templateId] = ResDownloadStatus.STATUS_DOWNLOAD_FINISH
            return Pair(templateId, PathUtil.getScriptJsonPath("$templateId/script.json"))
        }
    }

    private class DownloadFailConsumer(
        private val templateId: String
    ) : Consumer<Throwable> {

        /**
         * The throwable is not inspected; every error simply records FAIL for this template.
         */
        override fun accept(t: Throwable) {
            markFailed(t)
        }

        private fun markFailed(e: Throwable?) {
            downloadStatusMap[templateId] = ResDownloadStatus.STATUS_DOWNLOAD_FAIL
        }
    }

    private class ResourceCheckSubscriber(
        private val context: Context,
        private val list: List<ScriptResourceItem>
    ) : ObservableOnSubscribe<Boolean> {

        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            // Placeholder videos are copied on every run, even when no resources are listed.
            copyPlaceholderVideos(context)
            // An empty list needs no download and succeeds at once.
            if (list.isEmpty()) {
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                val downloader = ScriptResourceDownloader()
                downloader.downloadScripts(list, object : ScriptResourceDownloader.DownloadCallback {
                    override fun onComplete() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    // Resource download failures are passed on unchanged and end in the FAIL
                    // status through doOnError.
                    override fun onFailed(exception: Throwable) {
                        emitter.onError(exception)
                    }
                })
            }
        }
    }
}
