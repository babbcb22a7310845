/*
 * Turns a template folder into a video editor project, and later swaps files and crop settings on
 * the assets matched by a reference id. The settings-based path reads settings.json and
 * assets.json and requires config.json to exist. It turns each pair of visibleTime values into its
 * own animated sub-asset and each editPhotos entry into photo info on the project. The
 * project-file path hands parsing to TemplateManager and maps the resulting track assets and
 * replaceable assets into the same result type. Both paths return a creation result whose asset
 * list carries the ref ids that the lookup, replace and crop methods below match on.
 */
package com.kwai.video.editorsdk2;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.spark.template.ExtraInterface;
import com.kwai.video.editorsdk2.spark.template.LogInterface;
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset;
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo;
import com.kwai.video.editorsdk2.spark.template.TemplateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the public constructor only yields an instance with no state of its
 * own.
 */
public class EditorSdk2MvUtils {
    public EditorSdk2MvUtils() {
    }

    /**
     * Returns the constant 1; nothing in this class reads it back.
     */
    public static int getTemplateVersion() {
        return 1;
    }

    /*从mv模板文件夹中读取activityId参数*/
    public static String getActivityIdWithTemplate(String directory) throws IOException, TemplateParseException {
        // A null or empty directory fails before any disk access. It is logged and thrown as an
        // IOException, not returned as an error result.
        if (TextUtils.isEmpty(directory)) {
            EditorSdkLogger.e("EditorSdk2MvUtils","getActivityIdWithTemplate directory is empty");
            throw new IOException("getActivityIdWithTemplate directory is empty");
        }
        // Only settings.json is checked. A missing folder and a folder without that file both
        // produce the same "directory not exists" exception.
        File settingJsonFile = new File(directory, "settings.json");
        if (!settingJsonFile.exists()) {
            EditorSdkLogger.e("EditorSdk2MvUtils", "getActivityIdWithTemplate directory not exists! dir: "+directory);
            throw new IOException("getActivityIdWithTemplate directory not exists!");
        }
        // readSettingsJson gives null for an empty file, which becomes an IOException here.
        // Malformed JSON already surfaces as TemplateParseException from inside that call.
        JSONObject settings = readSettingsJson(settingJsonFile.toString());
        if(settings == null) {
            throw new IOException("getActivityIdWithTemplate parseSettingsJson failed! path: " + settingJsonFile.toString());
        }
        try {
            // getString throws when activityId is absent, and that JSONException is rewrapped so
            // callers only have to handle the two declared exception types.
            return settings.getString("activityId");
        }catch (JSONException e) {
            throw new TemplateParseException("Error parsing settings.json: " + e.toString(), e);
        }
    }

    //创建MV相关的project
    public static EditorSdk2MvCreationResult createProjectWithTemplate(String templateDirectory,
            int encyptKey) throws IOException, EditorSdk2InternalErrorException, TemplateParseException {
        JSONObject settings = null;//  settings.json配置文件解析之后的json对象
        JSONArray backgroundVideoPhotoJson;//  编辑页 照片解析之后的json对象
        String configJsonFilePath;//  config.json配置文件的路径
        JSONArray assetsVisibleTimeJson = null;//  assets.json解析之后的json对象
        String backgroundAudioPath = null;//  mv模板中背景音频
        String backgroundVideoPath; //  mv模板中背景视频
        int blendMode;//  视频的混合模式
        int order;
        boolean restoreAlpha;
        int videoWidth;
        int videoHeight;
        int decodeKey;
        ArrayList<Integer> renderPosList = new ArrayList<>(); //  编辑页 照片组件在project相对项目的pts 显示在编辑页的位置
        ArrayList<EditorSdk2MvAsset> mvAssets = new ArrayList<EditorSdk2MvAsset>();

        // Bad arguments are reported as an error result rather than an exception, and no file is
        // opened in that case.
        if (TextUtils.isEmpty(templateDirectory) || encyptKey < 0) {
            return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
        }

        // config.json is only checked for existence and has its path stored on the project further
        // down; this method never parses its contents.
        configJsonFilePath = templateDirectory + "/config.json";
        File configFile = new File(configJsonFilePath);

        //  解析settings.json与assets.json
        settings = readSettingsJson(templateDirectory + "/settings.json");
        // Both files are read before any validation. A missing file throws IOException from
        // readFileUtf8, malformed JSON throws TemplateParseException, and an empty file comes back
        // as null.
        assetsVisibleTimeJson = readAssetsJson(templateDirectory + "/assets.json");

        // An empty settings or assets file, or a missing config.json, ends creation with the same
        // -50002 error result.
        if ((settings == null || assetsVisibleTimeJson == null) || !configFile.exists()) {
            return new EditorSdk2MvCreationResultImpl(9, -50002, "error parse json");
        }

        //  获得settings.json中相应的内容
        try {
            // backgroundVideo, editPhotos, width and height are required, and any missing one
            // aborts with TemplateParseException. blendMode and order default to 0 and
            // restoreAlpha defaults to true.
            backgroundVideoPath = settings.getString("backgroundVideo");
            blendMode = settings.optInt("blendMode");

            backgroundVideoPhotoJson = settings.getJSONArray("editPhotos");
            order = settings.optInt("order");
            restoreAlpha = settings.optBoolean("restoreAlpha", true);

            //获得相应的视频的宽与高
            videoWidth = settings.getInt("width");
            videoHeight = settings.getInt("height");
            // A decryptKey in settings overrides the caller's key. For example, a caller key of 5
            // with no decryptKey in settings gives 5, while decryptKey 7 gives 7 whatever the
            // caller passed.
            decodeKey = settings.optInt("decryptKey", encyptKey);
        } catch (JSONException e) {
            throw new TemplateParseException("Error parsing settings.json: " + e.toString(), e);
        }

        try{
            // backgroundAudio is optional. When it is missing, only a warning is logged and the
            // path stays null, so the track asset below gets no audio path and no volume.
            backgroundAudioPath = settings.getString("backgroundAudio");
        }catch(JSONException e){
            e.printStackTrace();
            EditorSdkLogger.w("EditorSdk2MvUtils", "Settings.json do not has backgroundAudio. path: "+ templateDirectory);
        }
        // An empty background video name or a negative blendMode falls through to the -50002 error
        // at the end of this method.
        if(!TextUtils.isEmpty(backgroundVideoPath) && blendMode >= 0 && backgroundVideoPhotoJson != null) {
            //  构造project
            EditorSdk2.VideoEditorProject project = EditorSdk2Utils.createProjectWithFile(templateDirectory + File.separator + backgroundVideoPath);
            //如果背景视频是一个单图，给trackAsset设置一个clipRange
            if(!TextUtils.isEmpty(backgroundVideoPath) && EditorSdk2Utils.isSingleImagePath(backgroundVideoPath)){
                // For a single-image background, settings' duration is read as milliseconds and
                // divided by 1000 into seconds, so 3000 gives a clipped range starting at 0 and
                // lasting 3 s.
                project.trackAssets[0].clippedRange = EditorSdk2Utils.createTimeRange(0.0,settings.optDouble("duration")/1000.0);
            }
            //  对alphaInfo赋值
            if (restoreAlpha)
                project.trackAssets[0].alphaInfo = 1;

            //  对trackAsset中的assetAudioPath赋值
            if (!TextUtils.isEmpty(backgroundAudioPath)) {
                // The audio path is relative to the template folder, just like the video path.
                // Full volume is set only when an audio file is named.
                project.trackAssets[0].assetAudioPath = templateDirectory + File.separator + backgroundAudioPath;
                project.trackAssets[0].volume = 1.0;
            }

            //  对其他的参数成员赋值
            project.isKwaiMv = true;
            // The MV parameter block carries the template folder, config path, blend mode, chosen
            // key and render order on the project itself.
            project.kwaiMvParam = new EditorSdk2.KwaiMvParam();
            project.kwaiMvParam.templateDirectory = templateDirectory;
            project.kwaiMvParam.configJsonPath = configJsonFilePath;
            project.kwaiMvParam.blendMode = blendMode;
            project.kwaiMvParam.encyptedMethod = decodeKey;
            project.kwaiMvParam.renderOrder = order;

            //(若无输入参数时返回失败)
            int nSize = countVisibleTimeRanges(assetsVisibleTimeJson);
            // An assets file with no visibleTime pairs at all is rejected instead of building a
            // project with no sub-assets.
            if (nSize <= 0) {
                return new EditorSdk2MvCreationResultImpl(9, -50002, "empty asset array");
            }
            //创建nSize个AnimatedSubAsset作为项目中的素材
            project.animatedSubAssets = new EditorSdk2.AnimatedSubAsset[nSize];
            // index runs across all asset entries and marks the next free slot in
            // animatedSubAssets. It rises once per time pair, so it ends at exactly nSize.
            int index = 0;
            // Entries without visibleTime are skipped entirely. They produce neither a sub-asset
            // nor an MV asset in the result.
            for (int i = 0; i < assetsVisibleTimeJson.length(); i++) {
                try {
                    JSONObject obj = assetsVisibleTimeJson.getJSONObject(i);

                    if (obj.has("visibleTime")) {
                        // 开始对每一个素材添加相应的成员
                        String pathName = "";
                        // These suffixes drive the fallback search: when the named image is
                        // missing, the same base name is retried with each spelling of the
                        // extension.
                        String file_suffix_array[] = new String[] {"png", "PNG", "jpg", "JPG", "jpeg", "JPEG"};
                        // "p" holds the file name relative to the template folder. The raw value
                        // is also kept on the MV asset below as its picture.
                        pathName = templateDirectory + File.separator + obj.getString("p");
                        File file = new File(pathName);

                        boolean fileFound = false;
                        // The fallback search runs only when the original path is not an existing
                        // regular file.
                        if(!file.exists() || !file.isFile()){
                            // index2 is advanced past the dot, so substring(index2) is the bare
                            // extension and substring(0, index2) keeps the dot. Example: a missing
                            // ".../a.png" with an existing ".../a.PNG" makes pathName ".../a.PNG".
                            int index2 = pathName.lastIndexOf(".");
                            if(index2 > 0){
                                String fileNewPath = "";
                                String file_suffix = pathName.substring(++index2);
                                int j;
                                for(j = 0; j<file_suffix_array.length; j++){
                                    if(file_suffix.equals(file_suffix_array[j])){
                                        break;
                                    }
                                }
                                // The retry happens only for one of the listed image extensions. A
                                // missing ".webp" file, for example, leaves fileFound false and
                                // fails creation.
                                if(j<file_suffix_array.length){
                                    int k;
                                    // Candidates are tried in list order and the first regular
                                    // file found wins; the original spelling is included but
                                    // already failed above.
                                    for(k = 0; k<file_suffix_array.length; k++) {
                                        fileNewPath = pathName.substring(0, index2) + file_suffix_array[k];
                                        File file2 = new File(fileNewPath);
                                        if(file2.exists() && file2.isFile()){
                                            pathName = fileNewPath;
                                            fileFound = true;
                                            break;
                                        }
                                    }
                                    if(k >= file_suffix_array.length){
                                        fileFound = false;
                                    }
                                }
                            }
                        }else{
                            fileFound = true;
                        }

                        // One missing file aborts the whole creation and discards every sub-asset
                        // built so far. The message names pathName, which still holds the original
                        // path when no fallback matched.
                        if(!fileFound){
                            return new EditorSdk2MvCreationResultImpl(9, -50002, "File \"" + pathName + "\" not exist.");
                        }

                        // The time map "tm" is optional, while visibleTime and id are required and
                        // throw when absent.
                        JSONArray timeMapArray = obj.optJSONArray("tm");
                        JSONArray timeArray = obj.getJSONArray("visibleTime");
                        // metadata is taken as a string and parsed again below. The default "{}"
                        // is what tells the code to skip parsing.
                        String metadata = obj.optString("metadata", "{}");
                        String groupId;
                        JSONObject metadataJson = null;
                        // The group id defaults to the asset id and is replaced by an integer
                        // ky_groupId from metadata. Integer.MIN_VALUE serves as the "absent"
                        // marker, so a ky_groupId equal to it is treated as missing.
                        groupId = obj.getString("id");
                        if (!metadata.equals("{}")) {
                            try {
                                metadataJson = new JSONObject(metadata);
                                int ky_groupId = metadataJson.optInt("ky_groupId", Integer.MIN_VALUE);
                                if (ky_groupId != Integer.MIN_VALUE) {
                                    groupId = String.valueOf(ky_groupId);
                                }
                            }catch (JSONException e1) {
                                // Malformed metadata only logs a warning. metadataJson stays null,
                                // so the group id stays the asset id and no face-magic parameter
                                // is attached.
                                EditorSdkLogger.w("EditorSdk2MvUtils", "asset.json "+ i + " current index "+index + " metadata parse error. path: " + templateDirectory);
                            }
                        }

                        // Collects one time range per pair of this entry, so the MV asset can
                        // report every span it appears in.
                        ArrayList<EditorSdk2.TimeRange> assetTimerangeArray = new ArrayList<>();
                        // Values are consumed two at a time as (start, end). Example: [1.0, 2.5,
                        // 4.0, 6.0] yields two sub-assets, one starting at 1.0 lasting 1.5 and one
                        // starting at 4.0 lasting 2.0.
                        for (int arrayIndex = 0; arrayIndex + 1 < timeArray.length(); arrayIndex = arrayIndex + 2) {
                            // Each pair opens its own sub-asset from the same resolved file, so
                            // one image appearing twice becomes two independent entries in the
                            // array.
                            project.animatedSubAssets[index] = EditorSdk2Utils.openAnimatedSubAsset(pathName);
                            project.animatedSubAssets[index].renderType = 2;
                            // externalAssetId takes the raw id, not the group id. It is this value
                            // that getListForAllMatchedAnimatedSubAssets later matches.
                            project.animatedSubAssets[index].externalAssetId = obj.getString("id");
                            project.animatedSubAssets[index].displayRange = EditorSdk2Utils.createTimeRange(timeArray.getDouble(arrayIndex), timeArray.getDouble(arrayIndex + 1) - timeArray.getDouble(arrayIndex));

                            // This range is built from the same start and duration as the display
                            // range and is what ends up in the MV asset's visible ranges.
                            EditorSdk2.TimeRange positionTime = EditorSdk2Utils.createTimeRange(project.animatedSubAssets[index].displayRange.start, project.animatedSubAssets[index].displayRange.duration);
                            assetTimerangeArray.add(positionTime);

                            //建立单个关键帧
                            project.animatedSubAssets[index].keyFrames = new EditorSdk2.SubAssetAnimationKeyFrame[1];
                            //构造SubAssetAnimationKeyFrame
                            project.animatedSubAssets[index].keyFrames[0] = new EditorSdk2.SubAssetAnimationKeyFrame();
                            //赋予名为 duration 对应的关键帧持续时长
                            project.animatedSubAssets[index].keyFrames[0].duration = timeArray.getDouble(arrayIndex + 1) - timeArray.getDouble(arrayIndex);

                            //关键帧的变换为单位变换
                            project.animatedSubAssets[index].keyFrames[0].assetTransformation = EditorSdk2Utils.createIdentityTransform();

                            // Along with the single identity keyframe lasting the whole pair, the
                            // sub-asset sits statically in place. Its crop size is the w and h
                            // declared in the assets file, not the size of the opened image.
                            project.animatedSubAssets[index].cropOptions = new EditorSdk2.CropOptions();
                            //对AnimatedSubAsset赋值分辨率
                            project.animatedSubAssets[index].cropOptions.width = obj.getInt("w");
                            project.animatedSubAssets[index].cropOptions.height = obj.getInt("h");
                            //构造单位变换
                            project.animatedSubAssets[index].cropOptions.transform = EditorSdk2Utils.createIdentityTransform();

                            //写入requireClipBody字段
                            try {
                                // getJSONObject throws when extraRequirement is absent; that case
                                // is logged only at info level. This step can set requireClipBody
                                // to true but never clears it.
                                JSONObject extraRequirement = obj.getJSONObject("extraRequirement");
                                if (extraRequirement.getBoolean("requireClipBody")) {
                                    project.animatedSubAssets[index].requireClipBody = true;
                                }
                            } catch (JSONException e2) {
                                EditorSdkLogger.i("EditorSdk2MvUtils", "asset.json "+ i + " current index "+index + " do not has extraRequirement. path: " + templateDirectory);
                            }

                            //add face magic param
                            if (metadataJson != null){
                                // A face-magic parameter is attached only when metadata parsed and
                                // names a non-empty ky_fmName folder. params.txt inside that
                                // folder is used as the index file, over this pair's display
                                // range.
                                String fmName = metadataJson.optString("ky_fmName", "");
                                if (!fmName.isEmpty()) {
                                    EditorSdk2.WesterosFaceMagicParam param = new EditorSdk2.WesterosFaceMagicParam();
                                    param.assetDir = templateDirectory + File.separator + fmName;
                                    param.indexFile = param.assetDir + File.separator + "params.txt";

                                    param.trackAssetTimeRange = EditorSdk2Utils.createTimeRange(
                                            project.animatedSubAssets[index].displayRange.start,
                                            project.animatedSubAssets[index].displayRange.duration);
                                    project.animatedSubAssets[index].westerosFaceMagicParam = param;
                                }
                            }

                            // 添加 time map
                            if (timeMapArray != null) {
                                // The time map is built per pair, keeping only the entries whose
                                // originalPts falls inside this pair's visible range.
                                EditorSdk2.TimeRange visibleTime = project.animatedSubAssets[index].displayRange;
                                // Two passes are needed because the keyframe array must be sized
                                // before it is filled. Both passes use the same inside-range test,
                                // so j ends equal to filteredLen.
                                int filteredLen = 0;
                                int j = 0;
                                for (int k = 0; k < timeMapArray.length(); k++) {
                                    JSONObject tmItem = timeMapArray.getJSONObject(k);
                                    // originalPts values are in project time, the same timeline as
                                    // visibleTime, which is why the range test can be applied to
                                    // them directly.
                                    if (EditorSdk2Utils.isPtsInsideTimeRange(visibleTime, tmItem.getDouble("originalPts"))) {
                                        filteredLen++;
                                    }
                                }
                                EditorSdk2.TimeMapKeyFrame[] timeMapKeyFrames = new EditorSdk2.TimeMapKeyFrame[filteredLen];
                                for (int k = 0; k < timeMapArray.length(); k++) {
                                    JSONObject tmItem = timeMapArray.getJSONObject(k);
                                    if (EditorSdk2Utils.isPtsInsideTimeRange(visibleTime, tmItem.getDouble("originalPts"))) {
                                        timeMapKeyFrames[j] = new EditorSdk2.TimeMapKeyFrame();
                                        timeMapKeyFrames[j].isHold = tmItem.optBoolean("isHold", false);
                                        timeMapKeyFrames[j].mappedTrackAssetPts = tmItem.getDouble("mappedPts");
                                        // The original pts is stored relative to the pair's start,
                                        // so originalPts 5.0 with a visible start of 4.0 gives
                                        // 1.0. mappedPts is stored unchanged.
                                        timeMapKeyFrames[j].originalTrackAssetPts = tmItem.getDouble("originalPts") - visibleTime.start;

                                        // Default handles are set first and replaced only when the
                                        // JSON gives exactly two values. A non-numeric value falls
                                        // back to 0 for the in handle and to 1 for the out handle.
                                        timeMapKeyFrames[j].nextBazierIn = EditorSdk2Utils.createDefaultBazierIn();
                                        JSONArray nextBazierIn = tmItem.optJSONArray("nextBazierIn");
                                        if (nextBazierIn != null && nextBazierIn.length() == 2) {
                                            timeMapKeyFrames[j].nextBazierIn.x = nextBazierIn.optDouble(0, 0);
                                            timeMapKeyFrames[j].nextBazierIn.y = nextBazierIn.optDouble(1, 0);
                                        }
                                        timeMapKeyFrames[j].lastBazierOut = EditorSdk2Utils.createDefaultBazierOut();
                                        JSONArray lastBazierOut = tmItem.optJSONArray("lastBazierOut");
                                        if (lastBazierOut != null && lastBazierOut.length() == 2) {
                                            timeMapKeyFrames[j].lastBazierOut.x = lastBazierOut.optDouble(0, 1);
                                            timeMapKeyFrames[j].lastBazierOut.y = lastBazierOut.optDouble(1, 1);
                                        }
                                        j++;
                                    }
                                }
                                // originalDuration is the visible duration of this pair. If no
                                // entry fell inside the range, the time map is kept with zero
                                // keyframes.
                                project.animatedSubAssets[index].timeMap = new EditorSdk2.TimeMapParams();
                                project.animatedSubAssets[index].timeMap.keyFrames = timeMapKeyFrames;
                                project.animatedSubAssets[index].timeMap.originalDuration = visibleTime.duration;
                            }

                            // The slot index advances only after a pair is fully filled in, so the
                            // next pair, even one from the next entry, writes to a fresh slot.
                            index++;
                        }

                        //填入MV素材
                        EditorSdk2MvAssetImpl mvAsset = new EditorSdk2MvAssetImpl();
                        // refId is the raw id, so it equals the externalAssetId of every sub-asset
                        // made from this entry. The replace and crop lookups depend on that
                        // equality.
                        mvAsset.setRefId(obj.getString("id"));
                        mvAsset.setGroupId(groupId);
                        mvAsset.setPicture(obj.getString("p"));
                        mvAsset.setAssetPath(pathName);
                        mvAsset.setWidth(obj.getInt("w"));
                        mvAsset.setHeight(obj.getInt("h"));
                        // replaceable is required; a missing or non-boolean value aborts through
                        // the catch below.
                        mvAsset.setIsReplaceable(obj.getBoolean("replaceable"));
                        mvAsset.setVisibleTimeRanges(assetTimerangeArray);
                        //extraRequirement 有可能为空
                        JSONObject extraRequirement = obj.optJSONObject("extraRequirement");
                        if(extraRequirement != null) {
                            mvAsset.setRequireClipBody(extraRequirement.optBoolean("requireClipBody", false));
                            mvAsset.setRequireFacialReco(extraRequirement.optBoolean("requireFacialReco", false));
                            mvAsset.setRequireFaceBlend(extraRequirement.optBoolean("requireFaceBlend", false));

                            JSONObject requireServerProcessing = extraRequirement.optJSONObject("requireServerProcessing");
                            if(requireServerProcessing != null) {
                                mvAsset.setServiceType(requireServerProcessing.optString("serviceType"));
                                mvAsset.setReturnMediaType(requireServerProcessing.optString("returnMediaType"));
                            }
                        }
                        mvAssets.add(mvAsset);
                    }
                } catch (Exception e) {
                    // Any failure while handling an entry, including opening the sub-asset, aborts
                    // creation as a parse error on assets.json.
                    throw new TemplateParseException("Error parsing assets.json: " + e.toString(), e);
                }
            }

            // 单独解析photo相关的值
            project.kwaiMvParam.mvPhotoInfos = new EditorSdk2.MvPhotoInfo[backgroundVideoPhotoJson.length()];
            // Each editPhotos entry becomes one photo info. Its required integer time is also
            // appended to renderPosList, so both share the order of editPhotos.
            for (int i = 0; i < backgroundVideoPhotoJson.length(); i++) {
                // 读取所有的照片信息
                try {
                    JSONObject obj = backgroundVideoPhotoJson.getJSONObject(i);
                    //依次填充mv addPhoto所需要的参数
                    project.kwaiMvParam.mvPhotoInfos[i] = new EditorSdk2.MvPhotoInfo();
                    project.kwaiMvParam.mvPhotoInfos[i].time = obj.getInt("time");
                    renderPosList.add(project.kwaiMvParam.mvPhotoInfos[i].time);

                    List<EditorSdk2.MvReplaceAreaRule> rules = new ArrayList<EditorSdk2.MvReplaceAreaRule>();

                    // rule is optional, but once present its skip object is required. Each key in
                    // skip becomes a rule holding that key's integer value, in the order keys()
                    // returns them.
                    if (obj.has("rule")) {
                        JSONObject rule = obj.getJSONObject("rule");
                        if (rule != null){
                            JSONObject skip = rule.getJSONObject("skip");
                            if (skip != null) {
                                Iterator<String> rit = skip.keys();
                                while (rit.hasNext()) {
                                    EditorSdk2.MvReplaceAreaRule rule1 = new EditorSdk2.MvReplaceAreaRule();
                                    rule1.key = rit.next();
                                    rule1.val = skip.getInt(rule1.key);
                                    rules.add(rule1);
                                }
                            }
                        }

                    }
                    // The rules array is left unset for a photo with no skip entries, instead of
                    // being given a zero-length array.
                    if (rules.size() > 0) {
                        project.kwaiMvParam.mvPhotoInfos[i].rules = new EditorSdk2.MvReplaceAreaRule[rules.size()];
                        for (int j = 0; j < rules.size(); j++) {
                            project.kwaiMvParam.mvPhotoInfos[i].rules[j] = rules.get(j);
                        }
                    }
                } catch (JSONException e) {
                    // Photo errors are labelled as settings.json errors, since editPhotos comes
                    // from that file.
                    throw new TemplateParseException("Error parsing settings.json: " + e.toString(), e);
                }
            }


            // The result's width and height are the ones declared in settings, not values read
            // from the background video.
            EditorSdk2MvCreationResultImpl mvCreationResultImpl = new EditorSdk2MvCreationResultImpl();
            mvCreationResultImpl.setProject(project);
            mvCreationResultImpl.setRenderPosList(renderPosList);
            mvCreationResultImpl.setVideoHeight(videoHeight);
            mvCreationResultImpl.setVideoWidth(videoWidth);
            mvCreationResultImpl.setMvAssets(mvAssets);
            mvCreationResultImpl.setTemplateType(EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_MV);
            return mvCreationResultImpl;
        }else{
            // This error result covers an empty background video name or a negative blend mode.
            return new EditorSdk2MvCreationResultImpl(9, -50002, "invalid bgVideo/blendMode/photoPos");
        }
    }

    /**
     * Sums the visibleTime length divided by two for each entry, with integer division. A
     * non-object entry or a visibleTime that is not an array throws TemplateParseException.
     */
    private static int countVisibleTimeRanges(JSONArray assetsVisibleTimeJson) throws TemplateParseException {
        int nSize = 0;
        for (int i = 0; i < assetsVisibleTimeJson.length(); i++) {
            try {
                JSONObject obj = assetsVisibleTimeJson.getJSONObject(i);
                if (obj.has("visibleTime")) {
                    JSONArray timeArray = obj.getJSONArray("visibleTime");
                    nSize += (timeArray.length())/2;
                }
            } catch (JSONException e) {
                throw new TemplateParseException("Error parsing assets.json", e);
            }

        }
        return nSize;
    }

    /**
     * The top level must be a JSON array. Empty content returns null, while a missing file throws
     * IOException from readFileUtf8.
     */
    private static JSONArray readAssetsJson (String filePath) throws IOException, TemplateParseException {
        final String data = readFileUtf8(filePath);
        if (TextUtils.isEmpty(data))
            return null;

        try {
            return new JSONArray(data);
        } catch (JSONException e) {
            throw new TemplateParseException("Error parsing assets.json", e);
        }
    }

    /**
     * Same as readAssetsJson, except the top level must be a JSON object.
     */
    private static JSONObject readSettingsJson (String filePath) throws IOException, TemplateParseException {
        final String data = readFileUtf8(filePath);
        if (TextUtils.isEmpty(data))
            return null;

        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            throw new TemplateParseException("Error parsing settings.json", e);
        }
    }

    /**
     * Sizes one buffer from available(), fills it with a single read call and decodes the bytes as
     * UTF-8. The finally block closes the stream even when opening succeeded but reading threw.
     */
    private static String readFileUtf8 (String path) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            int length = fis.available();
            byte [] buffer = new byte[length];
            fis.read(buffer);
            return new String(buffer, "UTF-8");
        } finally {
            if (fis != null)
                fis.close();
        }
    }

    /**
     * Scans the replaceable list in order and returns the position of the first entry whose id
     * equals the track asset's assetId, or -1. The index must be a valid track position.
     */
    public static int isTrackAssetReplaceable(EditorSdk2.VideoEditorProject project,int index, List<SparkReplaceableAsset> replaceableAssets) {
        for (int i = 0; i < replaceableAssets.size(); i++) {
            if (replaceableAssets.get(i).getId() == project.trackAssets[index].assetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A regular file named "project" in the folder selects the TemplateManager path. Any other
     * folder goes to the settings-based builder.
     */
    public static EditorSdk2MvCreationResult createProjectWithTemplate(String templateDir, int templateVersion, ExtraInterface extraInterface, LogInterface logInterface) throws IOException, EditorSdk2InternalErrorException, TemplateParseException {
        if (TextUtils.isEmpty(templateDir) || templateVersion < 0)  {
            return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
        }

        //检测spark工程文件是否存在
        File projectFile = new File(templateDir + File.separator + "project");
        // The fallback passes templateVersion as that builder's key argument, so the same
        // non-negative check applies to it there.
        boolean isSparkTemplate = projectFile.exists() && projectFile.isFile();
        if (!isSparkTemplate)
            return createProjectWithTemplate(templateDir, templateVersion);

        try {

            List<EditorSdk2.TimeRange> displayTimeRanges = new ArrayList<>();
            List<Integer> renderPosList = new ArrayList<Integer>();

            // Parsing must come before setTemplateData, since the parsed info is both the input
            // here and the source of replaceable assets and canvas size below.
            TemplateManager templateMg = new TemplateManager(extraInterface, logInterface);
            SparkTemplateInfo templateInfo = templateMg.parseTemplateData(templateDir);

            EditorSdk2.VideoEditorProject project = templateMg.setTemplateData(templateInfo, 0.0);
            ArrayList<EditorSdk2MvAsset> mvAssets = new ArrayList<EditorSdk2MvAsset>();

            // Every track asset gets an MV asset, with its refId being the assetId as a decimal
            // string. Replaceable is false unless a match is found below.
            for (int i = 0; i < project.trackAssets.length; i++) {
                EditorSdk2MvAssetImpl mvAsset = new EditorSdk2MvAssetImpl();
                mvAsset.setRefId(Long.toString(project.trackAssets[i].assetId));
                mvAsset.setAssetPath(project.trackAssets[i].assetPath);

                mvAsset.setIsReplaceable(false);

                List<SparkReplaceableAsset> replaceableAssets = templateInfo.getReplaceableAssets();
                // A matched asset takes its size from the replaceable entry. Its clipped range
                // starts at 0 and its visible range starts at the playback start, both lasting the
                // render duration.
                int j = isTrackAssetReplaceable(project, i, replaceableAssets);
                if (j >= 0) {
                    mvAsset.setWidth(replaceableAssets.get(j).getWidth());
                    mvAsset.setHeight(replaceableAssets.get(j).getHeight());
                    mvAsset.setIsReplaceable(true);
                    mvAsset.setClipedRange(EditorSdk2Utils.createTimeRange(0.0, replaceableAssets.get(j).getRenderPosDuration()));

                    EditorSdk2.TimeRange displayTimeRange = EditorSdk2Utils.createTimeRange(replaceableAssets.get(j).getPlayBackPtsStart(), replaceableAssets.get(j).getRenderPosDuration());
                    ArrayList<EditorSdk2.TimeRange> rangeArray = new ArrayList<EditorSdk2.TimeRange>();
                    rangeArray.add(displayTimeRange);
                    mvAsset.setVisibleTimeRanges(rangeArray);

                    displayTimeRanges.add(displayTimeRange);
                    // Seconds become whole milliseconds by adding 0.005 s and then truncating, so
                    // a start of 1.5 s is stored as 1505.
                    renderPosList.add((int)((displayTimeRange.start + 0.005) * 1000));
                }
                mvAssets.add(mvAsset);
                // The track asset's external id is set to the same decimal string, so track assets
                // and MV assets share one id space.
                project.trackAssets[i].externalAssetId = mvAsset.getRefId();
            }

            // The i-th replaceable asset is paired with the i-th display range, which was
            // collected in track order from matched assets only. Fewer matches than replaceable
            // assets makes get(i) throw, and the catch at the end reports that as a parse error.
            List<SparkReplaceableAsset> replaceableAssets = templateInfo.getReplaceableAssets();
            EditorSdk2.AllMvReplaceableAreaDetail  sparkMvReplaceableAreaDetail = new EditorSdk2.AllMvReplaceableAreaDetail();

            // There is one area detail per replaceable asset, each holding exactly one area and
            // one photo info.
            sparkMvReplaceableAreaDetail.details = new EditorSdk2.MvReplaceableAreaDetail[replaceableAssets.size()];
            for (int i = 0; i < replaceableAssets.size(); i++) {
                EditorSdk2.ReplaceableAreaInfo replaceableAreaInfo = new EditorSdk2.ReplaceableAreaInfo();
                replaceableAreaInfo.refId = Long.toString(replaceableAssets.get(i).getId());
                replaceableAreaInfo.layerId = 0;

                replaceableAreaInfo.rect = new EditorSdk2.RectF();
                replaceableAreaInfo.rect.left = 0;
                replaceableAreaInfo.rect.top = 0;
                // The area spans the whole canvas with inclusive edges, so a 720x1280 template
                // gives right 719 and bottom 1279.
                replaceableAreaInfo.rect.right = templateInfo.getProjectWidth() - 1;
                replaceableAreaInfo.rect.bottom = templateInfo.getProjectHeight() - 1;

                EditorSdk2.MvPhotoInfo mvPhotoInfo = new EditorSdk2.MvPhotoInfo();
                // Uses the same millisecond conversion as renderPosList, so each detail's time
                // lines up with the matching render position.
                mvPhotoInfo.time = (int)((displayTimeRanges.get(i).start + 0.005) * 1000);

                EditorSdk2.MvReplaceableAreaDetail detail = new EditorSdk2.MvReplaceableAreaDetail();

                detail.replaceableAreaDetail = new EditorSdk2.ReplaceableAreaInfo[1];
                detail.replaceableAreaDetail[0] = replaceableAreaInfo;
                detail.info = mvPhotoInfo;

                sparkMvReplaceableAreaDetail.details[i] = detail;
            }

            // The area details live in the project's private data together with a flag that marks
            // this template kind.
            project.privateData = new EditorSdk2.VideoEditorProjectPrivate();
            project.privateData.isSparkMv = true;
            project.privateData.sparkMvReplaceableAreaDetail = sparkMvReplaceableAreaDetail;

            EditorSdk2MvCreationResultImpl mvCreationResultImpl = new EditorSdk2MvCreationResultImpl();
            mvCreationResultImpl.setProject(project);
            mvCreationResultImpl.setMvAssets(mvAssets);
            mvCreationResultImpl.setRenderPosList(renderPosList);
            mvCreationResultImpl.setTemplateType(EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_SPARK);
            mvCreationResultImpl.setVideoWidth(templateInfo.getProjectWidth());
            mvCreationResultImpl.setVideoHeight(templateInfo.getProjectHeight());

            return mvCreationResultImpl;
        } catch (Exception e) {
            // Every failure on this path, including the parsing inside TemplateManager, is
            // rethrown as TemplateParseException.
            throw new TemplateParseException("Error parsing settings.json: " + e.toString(), e);
        }

    }
    /**
     * Uses the first replaceable MV asset whose refId matches. Its declared size is treated as the
     * area to fill, with the asset's actual size as the canvas. Flag 0x10 lacks the 0x20 bit, so
     * the fill scaling applies. Returns null when nothing matches.
     */
    private static EditorSdk2.CropOptions findCropOptionsForAsset(int assetWidth, int assetHeight, EditorSdk2MvCreationResult mvCreationResult, String externalRefId) {
        if (mvCreationResult == null)
            return null;

        List<EditorSdk2MvAsset> assets = mvCreationResult.getMvAssets();
        for (EditorSdk2MvAsset asset : assets) {
            if (asset.isReplaceable() && asset.getRefId().equals(externalRefId)) {
                return getCropOptionsByReplaceableAssetSize(assetWidth, assetHeight,
                        asset.getWidth(), asset.getHeight(), 0x10);
            }
        }
        return null;
    }

    /**
     * Collects every sub-asset whose externalAssetId equals the given id, so a file used in
     * several time pairs is found once per pair. Invalid input returns an empty list, never null.
     */
    public static List<EditorSdk2.AnimatedSubAsset> getListForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, String externalRefId) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubAssets = new ArrayList<EditorSdk2.AnimatedSubAsset>();
        if (externalRefId == null || project == null || project.animatedSubAssets == null || project.animatedSubAssets.length <= 0)
            return animatedSubAssets;
        for (int i = 0; i < project.animatedSubAssets.length; i++) {
            EditorSdk2.AnimatedSubAsset animatedSubAsset = project.animatedSubAssets[i];
            if (animatedSubAsset.externalAssetId.equals(externalRefId)) {
                animatedSubAssets.add(animatedSubAsset);
            }
        }
        return animatedSubAssets;
    }

    /**
     * Track assets are matched through the decimal string of their assetId, the same form used as
     * refId by the project-file builder.
     */
    public static List<EditorSdk2.TrackAsset> getListForAllMatchedTrackAssets(EditorSdk2.VideoEditorProject project, String externalRefId) {
        List<EditorSdk2.TrackAsset> trackAssets = new ArrayList<EditorSdk2.TrackAsset>();
        if (externalRefId == null || project == null || project.trackAssets == null || project.trackAssets.length <= 0)
            return trackAssets;
        for (int i = 0; i < project.trackAssets.length; i++) {
            EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
            if (Long.toString(trackAsset.assetId).equals(externalRefId)) {
                trackAssets.add(trackAsset);
            }
        }
        return trackAssets;
    }

    /**
     * Unlike the list helpers, this returns only the first matching position.
     */
    private static int findTrackAssetIndex(EditorSdk2.VideoEditorProject project, String externalRefId) {
        if (externalRefId == null || project == null || project.trackAssets == null || project.trackAssets.length <= 0)
            return -1;
        for (int i = 0; i < project.trackAssets.length; i++) {
            EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
            if (Long.toString(trackAsset.assetId).equals(externalRefId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matching sub-assets take priority. Only when none match is the first matching track asset
     * updated, and the return value counts the updated assets, with 0 meaning no match.
     */
    public static int setCropOptionsForAllMatchedAssets(EditorSdk2.VideoEditorProject project, String externalRefId,
                                                        EditorSdk2.CropOptions cropOptions) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubAssets = getListForAllMatchedAnimatedSubAssets(project, externalRefId);
        int trackAssetsIndex = findTrackAssetIndex(project, externalRefId);
        if (animatedSubAssets != null && animatedSubAssets.size() > 0) {
            for (EditorSdk2.AnimatedSubAsset animatedSubAsset : animatedSubAssets) {
                try {
                    // Serializing and parsing again gives each target its own CropOptions message,
                    // so later edits to one asset's crop do not touch another's or the caller's
                    // object.
                    animatedSubAsset.cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e("EditorSdk2MvUtils", "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
                }
            }
            return animatedSubAssets.size();
        } else if (trackAssetsIndex >= 0){
            try {
                project.trackAssets[trackAssetsIndex].cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e("EditorSdk2MvUtils", "setCropOptionsForAllMatchedAssets() catch protobuf excption: " + e.toString());
            }
            return 1;
        }
        return 0;
    }

    /**
     * Updates only sub-assets and never falls back to track assets.
     */
    @Deprecated
    public static int setCropOptionsForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, String externalRefId,
                                                        EditorSdk2.CropOptions cropOptions) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubAssets = getListForAllMatchedAnimatedSubAssets(project, externalRefId);
        if (animatedSubAssets != null && animatedSubAssets.size() > 0) {
            for (EditorSdk2.AnimatedSubAsset animatedSubAsset : animatedSubAssets) {
                try {
                    animatedSubAsset.cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e("EditorSdk2MvUtils", "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
                }
            }
            return animatedSubAssets.size();
        }
        return 0;
    }

    @Deprecated
    public static EditorSdk2.CropOptions replaceFileForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project,
                                                                       EditorSdk2MvCreationResult mvCreationResult,
                                                                       String externalRefId,
                                                                       String newPath) {
        // Any exception while replacing is logged and turns into a null return. Files may already
        // have been swapped on some of the sub-assets by then.
        try {
            List<EditorSdk2.AnimatedSubAsset> animatedSubAssets = getListForAllMatchedAnimatedSubAssets(project, externalRefId);
            if (animatedSubAssets != null && animatedSubAssets.size() > 0) {
                for (EditorSdk2.AnimatedSubAsset animatedSubAsset : animatedSubAssets) {
                    EditorSdk2Utils.animatedSubAssetReplaceFile(animatedSubAsset, newPath);
                }

                // The crop is based on the first sub-asset's size after replacement, and the same
                // crop is then set on every matching sub-asset.
                EditorSdk2.CropOptions cropOptions = findCropOptionsForAsset(
                        EditorSdk2Utils.getAnimatedSubAssetWidth(animatedSubAssets.get(0)),
                        EditorSdk2Utils.getAnimatedSubAssetHeight(animatedSubAssets.get(0)),
                        mvCreationResult,
                        externalRefId);

                setCropOptionsForAllMatchedAnimatedSubAssets(project, externalRefId, cropOptions);
                return cropOptions;
            }
        } catch (Exception e) {
            EditorSdkLogger.e("EditorSdk2MvUtils", "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
        }
        return null;
    }

    public static EditorSdk2.CropOptions replaceFileForAllMatchedAssets(EditorSdk2.VideoEditorProject project,
                                                                       EditorSdk2MvCreationResult mvCreationResult,
                                                                       String externalRefId,
                                                                       String newPath) {
        // The method dispatches on the template type recorded at creation. Any other type returns
        // null without changes.
        if (mvCreationResult.getTemplateType() == EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_MV) {
            return replaceFileForAllMatchedAnimatedSubAssets(project, mvCreationResult,
                    externalRefId, newPath);
        } else if (mvCreationResult.getTemplateType() == EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_SPARK) {
            // On the project-file path only the first track asset with this id gets the new file.
            int trackAssetsIndex = findTrackAssetIndex(project, externalRefId);
            if (trackAssetsIndex >= 0) {
                try {
                    EditorSdk2Utils.trackAssetReplaceFile(project.trackAssets[trackAssetsIndex], newPath);
                    EditorSdk2.CropOptions cropOptions = findCropOptionsForAsset(
                            EditorSdk2Utils.getTrackAssetWidth(project.trackAssets[trackAssetsIndex]),
                            EditorSdk2Utils.getTrackAssetHeight(project.trackAssets[trackAssetsIndex]),
                            mvCreationResult,
                            externalRefId);
                    // The shared setter is used, so if any sub-asset happens to carry the same id,
                    // it receives the crop instead of the track asset.
                    EditorSdk2MvUtils.setCropOptionsForAllMatchedAssets(project, externalRefId, cropOptions);
                    return cropOptions;
                } catch (Exception e) {
                    EditorSdkLogger.e("EditorSdk2MvUtils", "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The scale is the area size as a percentage of the text size. Position is how far the given
     * point lies from the canvas center, negated, as a percentage of the area size. Example:
     * canvas 1000x1000, point (300,500), area 200x100, text 400x100 gives scale 50/100 and
     * position 100/0.
     */
    public static EditorSdk2.CropOptions getCropOptionsByAssetRectangle(int canvasWidth, int canvasHeight,
                                                                   int textPositionX, int textPositionY, int textAreaWidth, int textAreaHeight,
                                                                   int textWidth, int textHeight) {
        EditorSdk2.CropOptions cropOptions = new EditorSdk2.CropOptions();
        try {
            cropOptions.transform = EditorSdk2Utils.createIdentityTransform();
        }
        catch (Exception e){
            EditorSdkLogger.e("EditorSdk2MvUtils","createIdentityTransform excption: " + e.toString());
        }
        cropOptions.width = textWidth;
        cropOptions.height = textHeight;
        cropOptions.transform.scaleX = 100 * (double)(textAreaWidth) / (double)(textWidth);
        cropOptions.transform.scaleY = 100 * (double)(textAreaHeight) / (double)(textHeight);
        cropOptions.transform.positionX = -((double)textPositionX - ((double)canvasWidth / 2.0)) * 100.0 / (double)(textAreaWidth);
        cropOptions.transform.positionY = -((double)textPositionY - ((double)canvasHeight / 2.0)) * 100.0 / (double)(textAreaHeight);
        return cropOptions;
    }

    /**
     * Each scale is the asset size over the canvas size, times 100. Example: canvas 1000x500 with
     * asset 500x500 gives ratios 0.5 and 1.0, so fill uses 100 and fit (bit 0x20) uses 50 for both
     * axes.
     */
    public static EditorSdk2.CropOptions getCropOptionsByReplaceableAssetSize(int canvasWidth, int canvasHeight,
                                                                   int assetWidth, int assetHeight,
                                                                   int renderFlag) {
        EditorSdk2.CropOptions cropOptions = new EditorSdk2.CropOptions();
        try {
            cropOptions.transform = EditorSdk2Utils.createIdentityTransform();
        }
        catch (Exception e){
            EditorSdkLogger.e("EditorSdk2MvUtils","createIdentityTransform excption: " + e.toString());
        }
        cropOptions.width = assetWidth;
        cropOptions.height = assetHeight;

        // When any dimension is 1 or less, the identity transform is kept and only the width and
        // height are set.
        if (canvasWidth > 1 && canvasHeight > 1 && assetWidth > 1 && assetHeight > 1) {
            //使用fit方式，取较小的缩放比例
            if ((renderFlag & 0x20) != 0) {
                double sx = (double)assetWidth / (double)canvasWidth;
                double sy = (double)assetHeight / (double)canvasHeight;
                double s = Math.min(sx, sy);
                cropOptions.transform.scaleX = 100 * s;
                cropOptions.transform.scaleY = 100 * s;
            } else { // 使用cropFill方式（默认），取较大的缩放比例，长宽等比例缩放
                double sx = (double)assetWidth / (double)canvasWidth;
                double sy = (double)assetHeight / (double)canvasHeight;
                double s = Math.max(sx, sy);
                cropOptions.transform.scaleX = 100 * s;
                cropOptions.transform.scaleY = 100 * s;
            }
        }
        return cropOptions;
    }

    /**
     * Stores a center point plus a width and height, with each edge lying half a size from the
     * center. For example, positionX 10 with relativeW 40 gives left -10 and right 30.
     */
    public static final class RectanglePos {
        double positionX;
        double positionY;
        double relativeW;
        double relativeH;
        public double getPositionX() {
            return positionX;
        }
        public double getPositionY() {
            return positionY;
        }
        public double getRelativeW() {
            return relativeW;
        }
        public double getRelativeH() {
            return relativeH;
        }
        public double getLeftPos() {
            return positionX - relativeW / 2.0;
        }
        public double getRightPos() {
            return positionX + relativeW / 2.0;
        }
        public double getTopPos() {
            return positionY - relativeH / 2.0;
        }
        public double getBottomPos() {
            return positionY + relativeH / 2.0;
        }
    }

    /**
     * The position is copied straight from the transform. The size is the canvas size times the
     * scale, divided by the crop size: canvas width 1000, scaleX 50 and crop width 400 give
     * relativeW 125.
     */
    public static RectanglePos getRectanglePosForCropOptions(int canvasWidth, int canvasHeight, EditorSdk2.CropOptions cropOptions) {
        int assetWidth = cropOptions.width;
        int assetHeight = cropOptions.height;
        EditorSdk2.AssetTransform transform = cropOptions.transform;
        RectanglePos rectanglePos = new RectanglePos();
        rectanglePos.positionX = transform.positionX;
        rectanglePos.positionY = transform.positionY;
        rectanglePos.relativeW = (double)canvasWidth * transform.scaleX / (double)assetWidth;
        rectanglePos.relativeH = (double)canvasHeight * transform.scaleY / (double)assetHeight;
        return rectanglePos;
    }
}
