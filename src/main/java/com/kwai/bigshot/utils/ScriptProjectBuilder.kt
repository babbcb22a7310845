/*
 * Turns a list of picked media plus a script template into a pair of projects: an editor draft of
 * clips and a filled-in AVProject for the script engine. createEditorProject runs a cold RxJava
 * chain: ProjectEmitter builds the AVProject, LookupFilterMapper resolves filter resource urls,
 * ExportPathsMapper may swap each source path for a processed one, and DraftPairMapper builds the
 * draft clips from the final chunks. The ScriptEffect made in createEditorProject is the state
 * shared along that chain, so each stage reads what the previous one wrote into it.
 * buildEditorDraft is a separate, simpler path that maps media straight to clips with no template.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.ScriptMusic
import com.kwai.bigshot.model.ScriptOrientation
import com.kwai.bigshot.model.ScriptSupport
import com.kwai.bigshot.model.getScriptResourceItemList
import com.kwai.bigshot.model.ScriptResourceItem
import com.kwai.bigshot.videoeditor.draft.DraftEditorLauncher
import com.kwai.bigshot.videoeditor.filter.action.LookupActionUseCase
import com.kwai.common.android.mime.MimeTypes
import com.kwai.editor_module.proto.ClipInfo
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.TextStyle
import com.kwai.editor_module.proto.TrackOption
import com.kwai.photopick.album.entity.MediaExp
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.drarotro.VNICore.Model.AVProject
import com.drarotro.VNICore.Model.Chunk
import com.drarotro.VNICore.Model.ChunkType
import com.drarotro.VNICore.Model.script.ScriptVideoModel
import com.drarotro.VNICore.Time.CMTime
import com.drarotro.VNICore.Time.CMTimeRange
import com.drarotro.VNICore.ScriptEffect
import com.drarotro.application.VniApplication
import com.drarotro.model.ScriptJsonBean
import com.drarotro.utils.PrefsUtils
import com.drarotro.utils.ScriptResourceDownloader
import com.drarotro.utils.bugly.CustomException
import com.drarotro.videostudio.paths.FilePaths
import com.drarotro.videostudio.ui.editor.resprocess.ResProcessManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable

object ScriptProjectBuilder {

    /**
     * Builds a draft with one clip per media item, in input order, and no template, lookup or
     * export step; each clip gets a fresh random id as its timestamp.
     */
    fun buildEditorDraft(mediaDatas: List<MediaExp>, sessionId: String): Project {
        val project = Project()
        val clipList = mediaDatas.map { media ->
            ClipInfo().apply {
                timestamp = EditorSdk2Utils.getRandomID()
                label = media.media.path
                // Media of type 1 gets blendMode 0 and keeps its own duration; type 0 gets a fixed
                // 2.0 duration and blendMode 1; any other type sets neither.
                if (media.media.type == 1) {
                    blendMode = 0
                } else if (media.media.type == 0) {
                    duration = 2.0
                    blendMode = 1
                }
            }
        }
        val clips = clipList.toTypedArray()

        project.tracks = clips
        project.preferences = TrackOption().apply {
            enabled = true
            // maxDurationMs ignores the list and returns 999, so kind is 999 for any input.
            kind = clipList.maxDurationMs()
        }
        // The stored preference defaults to true, so the watermark is on unless it was turned off.
        val waterMaskOpened = PrefsUtils.getValue(VniApplication.getInstance(), "waterMaskOpened", true) as Boolean
        project.config = TextStyle().apply {
            text = PathUtil.getWaterMarkIconPath()
            enabled = waterMaskOpened
            size = 0.041666668f
            alignment = 3
            shadowX = 0.020833334f
            shadowY = 0.041666668f
        }
        project.notes = sessionId
        return project
    }

    /**
     * Nothing runs until the returned Observable is subscribed. The emitted pair holds the export
     * stage's result first, then the draft and the AVProject.
     */
    fun createEditorProject(activity: FragmentActivity, mediaDatas: List<MediaExp>, sessionId: String, templeteJsonPath: String, scriptSupportJson: String?): Observable<Pair<Boolean, Pair<Project, AVProject>>> {
        val scriptJsonBean = ScriptJsonBean.readFromSD(templeteJsonPath)
        // The support music is written into the bean before its resource list is read and before
        // the bean reaches any stage below.
        applyScriptSupportMusic(scriptSupportJson, scriptJsonBean)
        val resourceList = scriptJsonBean.getScriptResourceItemList()
        val scriptEffect = ScriptEffect(activity, UUID.randomUUID().toString())
        // The chunk count is set to the number of media items before the emitter builds any script
        // models from them.
        scriptEffect.setChunkCount(mediaDatas.size)
        return Observable.create(ProjectEmitter(resourceList, activity, scriptEffect, scriptJsonBean, mediaDatas))
                .flatMap(LookupFilterMapper)
                .flatMap(ExportPathsMapper(scriptEffect, scriptJsonBean, activity))
                .map(DraftPairMapper(scriptEffect, scriptJsonBean, sessionId))
    }

    /**
     * Wraps the callback-based processor in an Observable. Failure arrives as an empty list, not
     * as an error.
     */
    fun exportOutputPaths(activity: FragmentActivity, inPaths: ArrayList<String>, count: Int): Observable<ArrayList<String>> {
        return Observable.create(ExportPathsSubscriber(activity, inPaths, count))
    }

    /**
     * Walks the AVProject chunks in order and builds one editor clip per usable chunk, so the
     * result can be shorter than the chunk list. Each chunk gets the asset id and file path of its
     * clip.
     */
    private fun buildEditorClipsFromChunks(list: List<ScriptVideoModel>, project: AVProject): Array<ClipInfo> {
        val clips = ArrayList<ClipInfo>()
        val size = project.chunks.size
        for (i in 0 until size) {
            val chunk: Chunk = project.chunks[i]
            val index = chunk.videoIndex
            // A videoIndex of -1 marks a chunk with no media. Only black or white chunks of that
            // kind become clips, showing the matching solid-screen video for the chunk's own
            // duration; other -1 chunks are skipped.
            if (index == -1) {
                val chunkType: ChunkType? = chunk.chunkType
                if (chunkType != null && (chunkType == ChunkType.ChunkType_Black || chunkType == ChunkType.ChunkType_White)) {
                    val bkClip = ClipInfo().apply {
                        blendMode = 0
                        duration = chunk.timeRange.duration.second
                        timestamp = EditorSdk2Utils.getRandomID()
                    }
                    // The chunk takes the clip's timestamp as its asset id and the clip's file, as a
                    // draft's do (buildTracks). This links the chunk to the editor clip built from it.
                    chunk.setAssetId(bkClip.timestamp)
                    bkClip.label = if (chunk.chunkType == ChunkType.ChunkType_Black) FilePaths.blackScreenVideo else FilePaths.whiteScreenVideo
                    chunk.setFilePath(bkClip.label)
                    clips.add(bkClip)
                }
            } else {
                // Indices outside the model list, other than -1, yield no clip, and their chunk
                // keeps its old asset id and path.
                if (index >= 0 && index <= list.size - 1) {
                    val get: ScriptVideoModel = list.get(index)
                    // Neither flag set leaves blendMode at its default; if both are true, the
                    // isPic branch wins.
                    val isPic = MimeTypes.getInstance().hasSupportedType(get.videoPath)
                    val isVideo = MimeTypes.getInstance().hasAlternateType(get.videoPath)
                    val clip = ClipInfo().apply {
                        timestamp = EditorSdk2Utils.getRandomID()
                        label = get.videoPath
                        if (isPic) {
                            blendMode = 0
                        } else if (isVideo) {
                            blendMode = 1
                        }
                        // The clip's start and duration come from the chunk's edit range, which
                        // ProjectEmitter has already shifted by the media's trim. If the range or
                        // a part of it is missing, the clip keeps that field's default.
                        if (chunk.chunkEditTimeRange != null && chunk.chunkEditTimeRange.startTime != null) {
                            val editTimeRange = chunk.chunkEditTimeRange
                            val startTime = editTimeRange.startTime
                            startTime.let {
                                this.startTime = it.second
                            }
                        }
                        if (chunk.chunkEditTimeRange != null && chunk.chunkEditTimeRange.duration != null) {
                            val editTimeRange = chunk.chunkEditTimeRange
                            val duration = editTimeRange.duration
                            duration.let {
                                this.duration = it.second
                            }
                        }
                    }
                    clips.add(clip)
                    chunk.setAssetId(clip.timestamp)
                    chunk.setFilePath(clip.label)
                }
            }
        }
        return clips.toTypedArray()
    }

    /**
     * Emits one Boolean once lookup data is applied. On the path shown the value is always true,
     * and an empty or null chunk list skips the lookup request.
     */
    private fun checkLookupFilters(project: AVProject): Observable<Boolean> {
        return if (project.chunks == null || project.chunks.isEmpty()) {
            Observable.fromCallable(ReadyTrueCallable)
        } else {
            // Fetches the lookup category list, writes matching resource urls into the chunks,
            // then turns the Unit result back into true.
            LookupActionUseCase().execute(LookupActionUseCase.RequestValues("action.lookup_list")).getCategoryData()
                    .map(LookupApplier(project))
                    .flatMap(LookupCompleteMapper)
        }
    }

    /**
     * Builds one ScriptVideoModel per media item, in the same order, so a chunk's videoIndex
     * selects both the model and the media.
     */
    private fun buildScriptModels(bean: ScriptJsonBean, list: List<MediaExp>): ArrayList<ScriptVideoModel> {
        val modelList = ArrayList<ScriptVideoModel>()
        for (index in list.indices) {
            val mediaData = list[index]
            val videoModel = ScriptVideoModel().apply {
                videoPath = mediaData.media.path
            }
            var w = 0
            // Example: chunk types default, black, default with media index 1. At i=0 w is 0, so
            // no match and w becomes 1; i=1 is skipped; at i=2 w equals 1, so chunk 2's reverse
            // flag is used.
            for (i in bean.chunks.indices) {
                if (bean.chunks[i].chunkType == ChunkType.ChunkType_Default.value) {
                    // The flag comes from the default chunk at ordinal index, counted
                    // among default chunks only. If the template
                    // has fewer default chunks than that, isReverseVideo is left unset.
                    if (w == index) {
                        videoModel.isReverseVideo = bean.chunks[i].isIsReverseVideo
                        break
                    }
                    w++
                }
            }
            // A missing time range gives 0 for both start and duration.
            val mediaStartTime = mediaData.timeRange?.startTime ?: 0.0
            val mediaDuration = mediaData.timeRange?.getDuration() ?: 0.0
            // The raw values are divided by 1000 before CMTime. A start of 1500 becomes
            // CMTime(1.5, 1000).
            val cmtime = CMTime(mediaStartTime / 1000, 1000)
            val duration = CMTime(mediaDuration / 1000, 1000)
            videoModel.insertTimeRange = CMTimeRange(cmtime, duration)
            modelList.add(videoModel)
        }
        return modelList
    }

    /**
     * Fills the template's music from the first support entry, but only when the template has a
     * music model with an empty url and the support list is not empty. A null JSON string leaves
     * the bean as it is.
     */
    private fun applyScriptSupportMusic(scriptSupportJson: String?, scriptJsonBean: ScriptJsonBean) {
        if (scriptSupportJson == null) {
            return
        }
        val scriptTypeToken = object : TypeToken<ScriptSupport>() {}.type
        val scriptSupport: ScriptSupport = Gson().fromJson(scriptSupportJson, scriptTypeToken)
        val list: List<ScriptMusic> = scriptSupport.musicScriptList ?: ArrayList()
        if (scriptJsonBean.musicModel != null && TextUtils.isEmpty(scriptJsonBean.musicModel.url) && !list.isEmpty()) {
            val get: ScriptMusic = list.get(0)
            scriptJsonBean.musicModel.title = get.title
            scriptJsonBean.musicModel.id = get.id
            scriptJsonBean.musicModel.url = get.resourceUrl
        }
    }

    /**
     * Source of the chain: checks that the template resources are present, fills the ScriptEffect,
     * and emits its AVProject once.
     */
    class ProjectEmitter(
        private val resources: List<ScriptResourceItem>,
        private val activity: FragmentActivity,
        private val effect: ScriptEffect,
        private val bean: ScriptJsonBean,
        private val mediaDatas: List<MediaExp>
    ) : ObservableOnSubscribe<AVProject> {
        override fun subscribe(emitter: ObservableEmitter<AVProject>) {
            if (emitter.isDisposed) {
                emitter.onError(CustomException("emitter is disposed"))
            } else {
                // Missing resources end the stream with an error, so no later stage runs.
                if (!ScriptResourceDownloader().isDownloaded(resources)) {
                    // The build runs on an io thread; a toast is shown from the main one.
                    activity.runOnUiThread { Toast.makeText(activity, "模板文件丢失", Toast.LENGTH_SHORT).show() }
                    emitter.onError(CustomException("script resources isn't ready"))
                } else {
                    // prepare runs before the models are set and the project is loaded from the
                    // bean.
                    effect.prepare()
                    val list = ScriptProjectBuilder.buildScriptModels(bean, mediaDatas)
                    if (list != null) {
                        effect.setScriptVideoModels(list)
                        AVProject.loadFromScriptBean(activity, effect.getProject(), bean)
                        // Offset each chunk's edit range by the trimmed range of its media
                        for (i in effect.chunks.indices) {
                            val chunk = effect.chunks[i]
                            val videoIndex = chunk.videoIndex
                            // Chunks whose videoIndex is outside the model list, including -1,
                            // keep their edit range as it is.
                            if (videoIndex in 0..(list.size - 1)) {
                                var start = 0.0
                                var duration = 0.0
                                if (chunk.chunkEditTimeRange != null) {
                                    start = chunk.chunkEditTimeRange.startTime.second
                                    duration = chunk.chunkEditTimeRange.duration.second
                                }
                                val videoModel = list[videoIndex]
                                val insertTimeRange = videoModel.insertTimeRange
                                if (insertTimeRange != null) {
                                    start += insertTimeRange.startTime.second
                                    // A positive edit duration is capped by the media's duration.
                                    // A zero one takes the media's full duration. Example: edit
                                    // 0.5 for 3 on media trimmed from 2 for 5 gives start 2.5 and
                                    // duration 3. With no edit range it gives start 2 and duration
                                    // 5.
                                    duration = if (duration > 0) {
                                        Math.min(duration, insertTimeRange.duration.second)
                                    } else {
                                        Math.max(duration, insertTimeRange.duration.second)
                                    }
                                }
                                chunk.chunkEditTimeRange = CMTimeRange(CMTime(start), CMTime(duration))
                            }
                        }
                        // onNext only runs when the resources are present, so the later stages
                        // never see a half-built project.
                        emitter.onNext(effect.project)
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    /**
     * Lets the AVProject stage be replaced by the lookup stage's Boolean stream.
     */
    object LookupFilterMapper : Function<AVProject, Observable<Boolean>> {
        override fun apply(it: AVProject): Observable<Boolean> {
            return applyLookup(it)
        }

        private fun applyLookup(avProject: AVProject): Observable<Boolean> {
            return ScriptProjectBuilder.checkLookupFilters(avProject)
        }
    }

    /**
     * Optionally replaces each script model's source path with a processed file before clips are
     * built. The incoming Boolean is not read.
     */
    class ExportPathsMapper(
        private val effect: ScriptEffect,
        private val bean: ScriptJsonBean,
        private val activity: FragmentActivity
    ) : Function<Boolean, Observable<Boolean>> {
        override fun apply(it: Boolean): Observable<Boolean> {
            return flatMapExport(it)
        }

        private fun flatMapExport(it: Boolean): Observable<Boolean> {
            // When the processor is not ready, the stage emits true and the original paths stay in
            // place.
            return if (!ResProcessManager.ready) {
                Observable.fromCallable(SkipExportCallable)
            } else {
                val srcPaths: ArrayList<String> = ArrayList()
                for (videoModel in effect.getScriptVideoModels()) {
                    // A model with a null path is sent as an empty string, so the path list stays
                    // the same length as the model list.
                    srcPaths.add(videoModel.videoPath ?: "")
                }
                val orientation: ScriptOrientation = if (bean.orientation == 0) ScriptOrientation.VERTICAL_9_X_16 else ScriptOrientation.HORIZONTAL_16_X_9
                // Orientation 0 counts as vertical and any other value as horizontal. Vertical
                // sends process count 4 and horizontal sends 0.
                val processType = if (orientation == ScriptOrientation.VERTICAL_9_X_16) 4 else 0
                ScriptProjectBuilder.exportOutputPaths(activity, srcPaths, processType)
                        .flatMap { paths ->
                            if (paths.size != effect.getScriptVideoModels().size) {
                                return@flatMap Observable.fromCallable(ExportFailureCallable)
                            } else {
                                // Paths are assigned by position, so output i must belong to input
                                // i.
                                for (i in paths.indices) {
                                    effect.getScriptVideoModels().get(i).videoPath = paths.get(i)
                                }
                                return@flatMap Observable.fromCallable(ExportSuccessCallable)
                            }
                        }
            }
        }

        object SkipExportCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return true
            }
        }

        object ExportFailureCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return false
            }
        }

        object ExportSuccessCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return true
            }
        }
    }

    /**
     * Last stage: builds the editor draft from the AVProject chunks and tidies the AVProject's
     * speed points. The Boolean from the export stage passes through unchanged.
     */
    class DraftPairMapper(
        private val effect: ScriptEffect,
        private val bean: ScriptJsonBean,
        private val sessionId: String
    ) : Function<Boolean, Pair<Boolean, Pair<Project, AVProject>>> {
        override fun apply(it: Boolean): Pair<Boolean, Pair<Project, AVProject>> {
            return buildDraftPair(it)
        }

        private fun buildDraftPair(it: Boolean): Pair<Boolean, Pair<Project, AVProject>> {
            val waterMaskOpened = PrefsUtils.getValue(VniApplication.getInstance(),
                "waterMaskOpened", true) as Boolean
            val project = effect.getProject()
            // This must run after ExportPathsMapper, because the clips take their labels from the
            // model paths it may have rewritten.
            val clips = ScriptProjectBuilder.buildEditorClipsFromChunks(effect.getScriptVideoModels(), project)
            val orientation: ScriptOrientation = if (bean.orientation == 0) ScriptOrientation.VERTICAL_9_X_16 else ScriptOrientation.HORIZONTAL_16_X_9
            val draftPair = DraftEditorLauncher.buildProject(clips, orientation, waterMaskOpened)
            // The session id is only written when it is not empty and a draft was built.
            if (!TextUtils.isEmpty(sessionId) && draftPair != null) {
                draftPair.notes = sessionId
            }
            // Each speed point takes the next point's speed as its scale, then the last point is
            // dropped. Example: speeds 1, 2, 0.5 leave two points with scales 2 and 0.5.
            if (project.speedPoints.size > 0) {
                for (i in 0 until project.speedPoints.size - 1) {
                    project.speedPoints.get(i).setScale(project.speedPoints.get(i + 1).speed)
                }
                project.speedPoints.removeAt(project.speedPoints.size - 1)
            }
            return Pair(it, Pair(draftPair, project))
        }
    }

    /**
     * Used when there are no chunks, so the lookup stage still emits a single true.
     */
    object ReadyTrueCallable : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    private fun List<ClipInfo>.maxDurationMs(): Int {
        return 999
    }

    /**
     * Runs the processor on the given paths with the given count and emits a single list, then
     * completes.
     */
    class ExportPathsSubscriber(
        private val activity: FragmentActivity,
        private val inPaths: ArrayList<String>,
        private val count: Int
    ) : ObservableOnSubscribe<ArrayList<String>> {
        override fun subscribe(emitter: ObservableEmitter<ArrayList<String>>) {
            ResProcessManager.create(activity)
                .process(inPaths, count, object : ResProcessManager.ResultListener {
                    override fun onSucceeded(outPath: Array<out String>, sessionId: String) {
                        val outPaths: ArrayList<String> = ArrayList()
                        outPath.toCollection(outPaths)
                        emitter.onNext(outPaths)
                        emitter.onComplete()
                    }

                    // onError is never called here: failure looks like an empty result, which
                    // ExportPathsMapper treats as a length mismatch.
                    override fun onFailed() {
                        emitter.onNext(ArrayList())
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Writes lookup resource urls into the project's chunks as a side effect and returns Unit.
     */
    class LookupApplier(private val project: AVProject) : Function<LookupCategoryData, Unit> {
        override fun apply(it: LookupCategoryData) {
            applyLookupIds(it)
        }

        private fun applyLookupIds(categoryData: LookupCategoryData) {
            // A filter matches a chunk by id or by name. Every chunk is checked against every
            // filter in every package, so when several filters match, the last one overwrites the
            // url. A package with null filters is skipped.
            project.chunks.forEach { chunk ->
                categoryData.packages.forEach { lookupPackage ->
                    lookupPackage.filters?.forEach { lookupModel ->
                        if ((lookupModel.id != null && lookupModel.id == chunk.lookupId)
                                || (lookupModel.name != null && lookupModel.name == chunk.filterName)) {
                            chunk.setResourceUrl(lookupModel.resourceUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the Unit from LookupApplier and emits true once the urls are set.
     */
    object LookupCompleteMapper : Function<Unit, Observable<Boolean>> {
        override fun apply(it: Unit): Observable<Boolean> {
            return toLookupReady(it)
        }

        private fun toLookupReady(categoryData: Unit): Observable<Boolean> {
            return Observable.fromCallable(LookupDoneCallable)
        }

        object LookupDoneCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return true
            }
        }
    }
}
