/*
 * Builds the app's on-disk folder layout under the external files directory and maps template or
 * resource paths onto it. The layout is one base path, a material tree with one folder per kind of
 * asset, and tmp, scripts, watermark, transcode and other folders. All paths are fixed once, when
 * the object is first used. Most getters return a folder after passing it through
 * FileUtils.getPathWithMakeDirs, while getMaterialBasePath, getTmpPath and getLoginBgVideoPath
 * return plain strings. getMaterialFilePath and getMaterialName keep only the last segment of a
 * template path and choose a folder by MaterialType. getMatchedVideoPath reads a resource folder's
 * config.json through parseDecorateConfig and picks the listed video whose aspect ratio is closest
 * to the one requested.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import com.kwai.bigshot.model.VideoRescourseConfigData
import com.kwai.bigshot.model.VideoResource
import com.kwai.common.io.FileNameUtils
import com.kwai.report.logging.ReportLogger
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.drarotro.application.VniApplication
import com.drarotro.utils.FileUtils
import com.drarotro.videostudio.util.GsonUtils
import java.io.File
import java.io.IOException

/**
 * Every path below is computed when the object is first accessed and ends in '/', apart from
 * WEBVIEW_PATH; the !! on getExternalFilesDir makes that first access throw if it returns null.
 */
object PathUtil {

    //基准路径
    private val BASE_PATH = VniApplication.getAppContext().getExternalFilesDir(null)!!.path + "/"
    //素材基准路径
    private val MATERIAL_BASE_PATH = BASE_PATH + "material/"
    //临时文件目录
    private val TMP_PATH = BASE_PATH + "tmp/"

    //Lookup调色素材
    private val LOOKUP_MATERIAL_PATH = MATERIAL_BASE_PATH + "lookup/"
    //Ae特效素材
    private val AE_EFFECT_MATERIAL_PATH = MATERIAL_BASE_PATH + "ae_effect/"
    //的排版的相关素材
    private val LAYOUT_MATERIAL_PATH = MATERIAL_BASE_PATH + "layout/"
    //的背景音乐的相关素材
    private val MUSIC_MATERIAL_PATH = MATERIAL_BASE_PATH + "music/"
    //贴纸素材
    private val STICKER_MATERIAL_PATH = MATERIAL_BASE_PATH + "sticker/"
    //配音音频素材
    private val AUDIO_MATERIAL_PATH = MATERIAL_BASE_PATH + "audio/"
    //字体路径
    private val FONT_MATERIAL_PATH = MATERIAL_BASE_PATH + "font/"
    //推荐素材路径
    private val RECOMMEND_MATERIAL_PATH = MATERIAL_BASE_PATH + "recommend/"
    //ae的基础素材
    private val AE_BASIC_ADJUST_RES_PATH = MATERIAL_BASE_PATH + "builtin_basicadjust_res/"
    //水印路径
    private val WATER_MARK_PATH = BASE_PATH + "watermark/"
    //脚本json文件路径
    private val SCRIPT_JSON_FILES_PATH = BASE_PATH + "scripts/"
    //脚本上传对应的资源目录
    private val UPLOAD_SCRIPT_PATH = TMP_PATH + "script/"
    //提取音频目录
    private val EXTRACT_AUDIO_PATH = BASE_PATH + "cts/ExtractAudio/"
    //转码目录
    private val TRANSCODE_PATH = BASE_PATH + "transcode/"
    //webview保存目录
    private val WEBVIEW_PATH = "${BASE_PATH}webview"

    /**
     * Returns the material root as a plain string, without the getPathWithMakeDirs call that
     * getMaterialDir makes.
     */
    fun getMaterialBasePath() = MATERIAL_BASE_PATH

    fun getTmpPath() = TMP_PATH

    fun getMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(MATERIAL_BASE_PATH)
    }

    fun getLookupMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(LOOKUP_MATERIAL_PATH)
    }

    fun getAeEffectMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(AE_EFFECT_MATERIAL_PATH)
    }

    fun getLayoutMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(LAYOUT_MATERIAL_PATH)
    }

    fun getMusicMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(MUSIC_MATERIAL_PATH)
    }

    fun getStickerMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(STICKER_MATERIAL_PATH)
    }

    fun getAudioMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(AUDIO_MATERIAL_PATH)
    }

    fun getFontMaterialDir() : String {
        return FileUtils.getPathWithMakeDirs(FONT_MATERIAL_PATH)
    }

    /**
     * Keeps only the text after the last File.separator of resourceUrl and places it in the font
     * folder, e.g. "x/fonts/a.ttf" gives the font folder plus "a.ttf"; a URL ending in the
     * separator yields just the folder path, because Kotlin's split keeps the trailing empty
     * piece.
     */
    fun getFontFilePath(resourceUrl: String) : String {
        val fileName = resourceUrl.split(File.separator.toRegex()).toTypedArray()
        return getFontMaterialDir() + fileName[fileName.size -1]
    }

    fun getAeBasicAdjustResDir() : String {
        return FileUtils.getPathWithMakeDirs(AE_BASIC_ADJUST_RES_PATH)
    }

    fun getWaterMarkDir() : String {
        return FileUtils.getPathWithMakeDirs(WATER_MARK_PATH)
    }

    /**
     * Only builds the name of the png inside the watermark folder; nothing here creates or checks
     * that file.
     */
    fun getWaterMarkIconPath() : String {
        return "${getWaterMarkDir()}ic_watermark.png"
    }

    fun getScriptJsonDir() : String {
        return FileUtils.getPathWithMakeDirs(SCRIPT_JSON_FILES_PATH)
    }

    /**
     * scriptId is appended as is, with no extension, so the file name equals the id.
     */
    fun getScriptJsonPath(scriptId : String) : String {
        return FileUtils.getPathWithMakeDirs(SCRIPT_JSON_FILES_PATH) + scriptId
    }

    fun getUploadScriptDir() : String {
        return FileUtils.getPathWithMakeDirs(UPLOAD_SCRIPT_PATH)
    }

    fun getExtractAudioDir() : String {
        return FileUtils.getPathWithMakeDirs(EXTRACT_AUDIO_PATH)
    }

    fun getTranscodeDir() : String {
        return FileUtils.getPathWithMakeDirs(TRANSCODE_PATH)
    }

    fun getRecommendMaterialDir(): String = FileUtils.getPathWithMakeDirs(RECOMMEND_MATERIAL_PATH)

    fun getWebviewDir() : String {
        return FileUtils.getPathWithMakeDirs(WEBVIEW_PATH)
    }

    /**
     * Built straight from BASE_PATH, so the video folder goes through no getPathWithMakeDirs call.
     */
    fun getLoginBgVideoPath(): String =
        BASE_PATH + "video/login_bg.mp4"


    /**
     * Returns null for a null or empty folder, or when reading decoratePath + "/config.json"
     * throws IOException, which is logged at verbose level; otherwise the file text is handed to
     * GsonUtils.fromJson2 and its result is returned.
     */
    fun parseDecorateConfig(decoratePath: String?): VideoRescourseConfigData? {
        if(TextUtils.isEmpty(decoratePath)){
            return null
        }
        val config = decoratePath + "/config.json"
        var content = ""
        try{
            content = FileUtils.readFileToString(config)
        }catch (e: IOException) {
            ReportLogger.logVerbose("PathUtil","parseDecorateConfig exception:"+e.message)
            return null
        }
        return GsonUtils.fromJson2(content, VideoRescourseConfigData::class.java)
    }

    /**
     * Returns null when the path is empty, the config can't be read or it lists no videos;
     * otherwise returns resourcePath + "/" + the best ratio match, or + the first entry's path
     * when no match is found.
     */
    fun getMatchedVideoPath(resourcePath: String?, aspectRatioIndex: Int, project: EditorSdk2.VideoEditorProject?): String? {
        if(TextUtils.isEmpty(resourcePath)) return null
        val resourceData = parseDecorateConfig(resourcePath) ?: return null
        val videoList = resourceData.videos

        if(videoList == null || videoList.isEmpty())
            return null

        val bestMatchedVideo: String? = findBestMatchedVideo(resourcePath, videoList, aspectRatioIndex, project)
        return if(bestMatchedVideo == null) resourcePath + "/" +videoList[0].path else resourcePath + "/" +bestMatchedVideo
    }

    /**
     * Scans the list once for the entry whose ratio is nearest targetRatio. An entry's ratio comes
     * from the first token found in its name, tested in the order below; a name with none of them
     * uses the width over height of the project's first track asset. Ties keep the earlier entry,
     * because the comparison is strict.
     */
    private fun findBestMatchedVideo(resourcePath: String?, videoList: MutableList<VideoResource>, aspectRatioIndex: Int, project: EditorSdk2.VideoEditorProject?): String? {
        val targetRatio = getAspectRatioByIndex(aspectRatioIndex, project)
        var bestMatchedItem : String? = null
        // This starting value is above any gap between the listed ratios, so the first inexact
        // entry always becomes the candidate.
        var minRatioDelta = 10.0
        for (it in videoList) {
            // Only the first component of each VideoResource is read; entries where it is null are
            // skipped.
            val (first) = it
            if(first == null) continue
            var ratio: Double
            if (first.contains("16x9")) {
                ratio = 16.0 / 9.0
            } else if (first.contains("4x3")) {
                ratio = 4.0 / 3.0
            } else if (first.contains("1x1")) {
                ratio = 1.0
            } else if (first.contains("3x4")) {
                ratio = 3.0 / 4.0
            } else if (first.contains("9x16")) {
                ratio = 9.0 / 16.0
            } else if (first.contains("6x7")) {
                ratio = 6.0 / 7.0
            } else if (first.contains("4x5")) {
                ratio = 4.0 / 5.0
            } else if (first.contains("21x9")) {
                ratio = 21.0 / 9.0
            } else {
                ratio = EditorSdk2Utils.getTrackAssetWidth(project?.trackAssets?.get(0))/EditorSdk2Utils.getTrackAssetHeight(project?.trackAssets?.get(0)).toDouble()
            }
            var delta: Double? = null
            // E.g. target 9:16 (0.5625) against "v_16x9" (1.778) and "v_3x4" (0.75) gives deltas
            // 1.215 and then 0.1875, so "v_3x4" is chosen.
            if(ratio != targetRatio){
                delta = Math.abs(targetRatio - ratio)
                if(minRatioDelta > delta){
                    minRatioDelta = delta
                    bestMatchedItem = first
                }
            }else{
                //如果有一致的，则无需比较大小
                val videoPath = resourcePath + "/" + first
                // An exact ratio returns at once only when its file exists under resourcePath.
                // Otherwise it is kept as the candidate, but minRatioDelta is left unchanged, so a
                // later inexact entry can still replace it.
                if(com.kwai.common.io.FileUtils.isFileExists(videoPath)){
                    return first
                }else{
                    bestMatchedItem = first
                }
            }

        }
        return bestMatchedItem
    }

    /**
     * Maps ratio index 0–7 to width/height, e.g. 3 gives 0.75; any other index falls back to the
     * first track asset of project.
     */
    private fun getAspectRatioByIndex(aspectRatioIndex: Int, project: EditorSdk2.VideoEditorProject?): Double {
        when(aspectRatioIndex){
            0 -> return 16.0 / 9.0
            1 -> return 4.0 / 3.0
            2 -> return 1.0
            3 -> return 3.0 / 4.0
            4 -> return 9.0 / 16.0
            5 -> return 6.0 / 7.0
            6 -> return 4.0 / 5.0
            7 -> return 21.0 / 9.0
            else -> return EditorSdk2Utils.getTrackAssetWidth(project?.trackAssets?.get(0))/EditorSdk2Utils.getTrackAssetHeight(project?.trackAssets?.get(0)).toDouble()
        }
    }

    /**
     * 获取文件名，不含路径
     * 如 material/lookup/1397.png  --> 1397.png
     */
    fun getFileName(path : String?) : String? {
            // A path ending in '/' gives an empty string, and a path with no '/' is returned
            // unchanged.
            return if (path == null) null else if (path.contains("/")) path.substring(path.lastIndexOf("/") + 1) else path
    }

    /**
     * 去除文件后缀名
     */
    fun removeExtension(path : String?) : String? {
        // When indexOfExtension reports -1, the input is returned unchanged.
        val fileNameBaseEndIndex = FileNameUtils.indexOfExtension(path)
        return if (fileNameBaseEndIndex == -1) path else path?.substring(0, fileNameBaseEndIndex)

    }

    /**
     * 根据传入的路径获取文件名（不含路径、后缀名）
     * 如：material/lookup/1417.png  -->  1417
     */
    fun getMaterialName(srcFilePath : String?, materialType: MaterialType) : String? {
        // The result keeps the local folder prefix added by getMaterialFilePath, e.g.
        // "material/lookup/1417.png" with LOOKUP gives the lookup folder path plus "1417".
        val fileName = getMaterialFilePath(srcFilePath, materialType)
        return if (fileName != null) removeExtension(fileName) else fileName
    }

    /**
     * 根据模板给出的地址，返回本地地址
     */
    fun getMaterialFilePath(srcFilePath : String?, materialType: MaterialType) : String? {
        // Only the last segment of the template address is kept, so the template's own folders are
        // dropped; an empty segment returns null.
        val fileName = getFileName(srcFilePath)
        if(TextUtils.isEmpty(fileName))return null
        var filePath : String? = null
        // DECORATE and TEXT share the layout folder, and MUSIC and SOUND_EFFECT share the music
        // folder; any type not listed leaves filePath null.
        when(materialType){
            MaterialType.DECORATE ->filePath = getLayoutMaterialDir() + fileName
            MaterialType.TEXT ->filePath = getLayoutMaterialDir() + fileName
            MaterialType.AUDIO_RECORD ->filePath = getAudioMaterialDir() + fileName
            MaterialType.STICKER ->filePath = getStickerMaterialDir() + fileName
            MaterialType.AE_EFFECT ->filePath = getAeEffectMaterialDir() + fileName
            MaterialType.MUSIC, MaterialType.SOUND_EFFECT-> filePath = getMusicMaterialDir() + fileName
            MaterialType.LOOKUP -> filePath = getLookupMaterialDir() + fileName
            MaterialType.FONT -> filePath = getFontMaterialDir() + fileName
            else ->{

            }
        }
        return filePath
    }

}
