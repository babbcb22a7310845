/*
 * Edits the audio tracks of the project held by the EditFeature base. Each track is an AudioAsset
 * in project.audioAssets, and each edit is mirrored into a Sticker kept in editData.markers,
 * matched where Sticker.startTime equals assetId. Add, duplicate and split build or update that
 * Sticker alongside the asset, while update, remove and setVolume find both by the same id. Most
 * changes end with editService.applyBlurPadding(), which addAudio and setVolume call only when
 * refresh is true. extractAudio works apart from the project: it remuxes the audio stream of a
 * video file into a new file, one task at a time.
 */
package com.kwai.editor_module.audio.edit

import android.content.Context

import com.kwai.common.android.mime.MediaUtils
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.Sticker
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener
import com.kwai.video.editorsdk2.RemuxTask
import com.kwai.video.editorsdk2.RemuxTaskInputParams
import com.kwai.video.editorsdk2.RemuxTaskInputStreamType
import com.kwai.video.editorsdk2.RemuxTaskMode
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.AudioAsset
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TimeRange

/**
 * 音频编辑
 */
class AudioEditor(context: Context, editService: PreviewEditor, editData: Project) : EditFeature(context, editService, editData) {


    override fun getFeatureName(): String {
        return "audio"
    }

    /**
     * 提取音频
     */
    private var remuxTask: RemuxTask? = null

    /**
     * 从指定路径提取音频
     */
    fun extractAudio(
        videoPath: String,
        outputPath: String,
        listener: Mp4RemuxerEventListener,
    ): RemuxTask {
        // Only one extraction runs at a time: a task still held from an earlier call is cancelled
        // before a new one replaces it.
        remuxTask?.cancel()
        remuxTask = EditorSdk2Utils.newRemuxTask(context)
        val inputParamsBuilder = remuxTask!!.newRemuxInputParamsBuilder()
        val outputParamsBuilder = remuxTask!!.newRemuxParamsBuilder()
        val inputParamsArray = arrayListOf<RemuxTaskInputParams>()
        // A single audio-only input covering the whole file, from 0 to the length MediaUtils
        // reports for videoPath.
        val remuxAudioInputParams = inputParamsBuilder
            .setPath(videoPath)
            .setStartTime(0.0)
            .setDuration(MediaUtils.getDuration(videoPath))
            .setType(RemuxTaskInputStreamType.AUDIO)
            .build()
        inputParamsArray.add(remuxAudioInputParams)
        val params = outputParamsBuilder.setInputParams(inputParamsArray)
            .setOutputPath(outputPath)
            .setComment("extractAudio")
            .setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE)
            .build()
        // Starts asynchronously, so the method returns before the output exists; progress and
        // completion reach listener, and the returned task lets the caller cancel it.
        remuxTask!!.startRemuxAsync(params, listener)
        return remuxTask!!
    }

    /**
     * 添加音频
     * @param audio 音频信息
     * @param refresh 是否刷新预览界面
     */
    fun addAudio(audio: Sticker, refresh: Boolean = true) {
        // Sticker fields carry the track data: text is the file path, rotation the volume,
        // startTime the asset id, x and y the display start and duration, scale and opacity the
        // clipped start and duration.
        val audioAsset = EditorSdk2Utils.openAudioAsset(audio.text, audio.rotation, false)
        audioAsset.displayRange = TimeRange()
        audioAsset.assetId = audio.startTime
        audioAsset.displayRange.start = audio.x
        audioAsset.displayRange.duration = audio.y
        // With a zero opacity no clipped range is set here, and the one from openAudioAsset is
        // left as is.
        if (audio.opacity!= 0.0) {
            audioAsset.clippedRange = TimeRange()
            audioAsset.clippedRange.start = audio.scale
            audioAsset.clippedRange.duration = audio.opacity
        }
        // Nothing is added, recorded or refreshed when project is null.
        project?.apply {
            audioAssets = audioAssets + audioAsset
            //保存编辑记录
            val list = editData.markers.toMutableList()
            // The marker is not added twice when the list already holds an equal Sticker.
            if (!list.contains(audio)) {
                list.add(audio)
            }
            editData.markers = list.toTypedArray()
            if (refresh) {
                editService.applyBlurPadding()
            }
        }
    }

    /**
     * 复制一份相同的音轨
     * @param id 当前音轨id
     * @return  新的音轨id
     */
    fun duplicateAudio(id: Long):Long{
        // The copy starts where the source ends, with the same duration, path and volume. For
        // example, a source shown from 2 for 6 gives a copy at 8 for 6. The source's clipped range
        // is not copied, and the method returns 0 when no asset has the id.
        findAudioAsset(id)?.let {
            //保存编辑记录
            val sticker = Sticker()
            // A fresh random id, which addAudio turns into the new asset's id.
            sticker.startTime = EditorSdk2Utils.getRandomID()
            sticker.text = it.assetPath
            if(it.displayRange!=null) {
                sticker.x = it.displayRange.start + it.displayRange.duration
                sticker.y = it.displayRange.duration
            }
            sticker.rotation = it.volume
            addAudio(sticker)
            return sticker.startTime
        }
        return 0
    }

    /**
     * 移除音频
     * @param id 音频文件id
     *
     * 移除单个音频文件
     */
    fun removeAudio(id: Long) {
        // Nothing happens, not even a refresh, when project is null or has no audio.
        if (project?.audioAssets.isNullOrEmpty()) {
            return
        }
        // Every asset with a matching id is dropped, but only the first matching marker is
        // removed.
        val list = arrayListOf<AudioAsset>()
        project?.audioAssets?.let {
            for (item in it) {
                if (id != item.assetId) {
                    list.add(item)
                }
            }
            project?.audioAssets = list.toTypedArray()
            editService.applyBlurPadding()
            //表记录
            editData.markers.firstOrNull { id == it.startTime }?.let { mark->
                val marks = editData.markers.toMutableList()
                marks.remove(mark)
                editData.markers = marks.toTypedArray()
            }
        }
    }

    /**
     * 更新指定音轨的显示范围和裁剪范围
     * @param audio 音频信息
     */
    fun updateAudio(audio: Sticker) {
        // Unknown ids do nothing. Starts are always applied, while a Sticker duration of zero or
        // less leaves the current duration in place.
        with(findAudioAsset(audio.startTime)) {
            this?.apply {
                //记录当前音轨的数据
                if (displayRange == null) {
                    displayRange = TimeRange()
                }
                displayRange.start = audio.x
                if(audio.y>0) {
                    displayRange.duration = audio.y
                }
                //原始音频位置
                if(clippedRange == null){
                    clippedRange = TimeRange()
                }
                clippedRange.start = audio.scale
                if(audio.opacity > 0) {
                    clippedRange.duration = audio.opacity
                }
                //保存编辑记录
                editData.markers.firstOrNull { audio.startTime == it.startTime }?.let { mark ->
                    mark.x = displayRange.start
                    // Values are read back from the asset, so a skipped duration update stores the
                    // existing duration in the marker.
                    mark.y = displayRange.duration
                    mark.scale = clippedRange.start
                    mark.opacity = clippedRange.duration
                }
                editService.applyBlurPadding()
            }
        }
    }

    /**
     * 分割音频，将当前音频从中间切断，分为两份音频
     * @param id 音轨id
     * @param time 分割的时间点
     * @return 新的音轨id
     */
    fun splitAudio(id: Long,time:Double):Long{
        val asset = findAudioAsset(id)
        // Returns 0 when the id is unknown or the asset has no display range.
        if (asset != null && asset.displayRange!= null ) {
            // A split point before the track start, or at or after the track end, returns 0 and
            // changes nothing.
            if (time < asset.displayRange.start || time >= asset.displayRange.start + asset.displayRange.duration) {
                return 0
            }
            //原来音轨的时间
            val duration = asset.displayRange.duration

            //分割当前音轨
            asset.displayRange.duration = time - asset.displayRange.start

            //裁剪时长
            if(asset.clippedRange == null){
                // Without a clipped range the original is taken to play from source time 0, so the
                // new track's clip begins at the first part's length.
                asset.clippedRange = TimeRange()
                asset.clippedRange.start = 0.0
                asset.clippedRange.duration = asset.displayRange.duration
            }else{
                asset.clippedRange.duration = asset.displayRange.duration
            }

            //记录保存
            editData.markers.firstOrNull { id == it.startTime }?.let {
                it.scale = asset.clippedRange.start
                it.opacity = asset.clippedRange.duration
                it.x = asset.displayRange.start
                it.y = asset.displayRange.duration
            }
            //新的音轨
            val audioAsset = EditorSdk2Utils.openAudioAsset(asset.assetPath, asset.volume, false)
            audioAsset.assetId = EditorSdk2Utils.getRandomID()
            audioAsset.displayRange = TimeRange()
            audioAsset.displayRange.start = time
            audioAsset.displayRange.duration = duration - asset.displayRange.duration

            audioAsset.clippedRange = TimeRange()
            audioAsset.clippedRange.start = asset.clippedRange.start + asset.clippedRange.duration
            audioAsset.clippedRange.duration = audioAsset.displayRange.duration

            //保存编辑记录
            val sticker = Sticker()
            sticker.startTime = audioAsset.assetId
            sticker.text = asset.assetPath
            sticker.rotation = asset.volume

            sticker.x = audioAsset.displayRange.start
            sticker.y = audioAsset.displayRange.duration

            sticker.scale = audioAsset.clippedRange.start
            sticker.opacity = audioAsset.clippedRange.duration

            val list = editData.markers.toMutableList()
            list.add(sticker)
            editData.markers = list.toTypedArray()
            project?.apply {
                audioAssets = audioAssets + audioAsset
            }
            editService.applyBlurPadding()
            return audioAsset.assetId
        }
        return 0
    }

    private fun findAudioAsset(id: Long): AudioAsset? {
        // Returns null when project or its audio list is null or no id matches; with duplicate ids
        // the first wins.
        return project?.audioAssets?.firstOrNull {
            id == it.assetId
        }
    }

    /**
     * 设置音量
     *
     * @param id 音轨id
     * @param volume 音量
     * @param refresh 是否刷新预览界面
     */
    fun setVolume(id: Long, volume: Double, refresh: Boolean) {
        // The asset volume and the marker's rotation are set independently, so one still changes
        // when the other is missing.
        project?.audioAssets?.firstOrNull {
            id == it.assetId
        }?.let {
            it.volume = volume
        }
        if (refresh) {
            editService.applyBlurPadding()
        }
        // 保存编辑记录
        editData.markers.firstOrNull { id == it.startTime }?.let {
            it.rotation = volume
        }
    }

    companion object {
        /**
         * One shared factory whose create builds a new AudioEditor on every call for the given
         * context, editor and project.
         */
        private val FACTORY: FeatureFactory = object : FeatureFactory {
            override fun create(
                context: Context,
                editService: PreviewEditor,
                editData: Project,
            ): EditFeature {
                return AudioEditor(context, editService, editData)
            }
        }
        val factory: FeatureFactory
            get() = FACTORY
    }
}
