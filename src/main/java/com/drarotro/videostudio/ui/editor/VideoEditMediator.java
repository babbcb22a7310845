package com.drarotro.videostudio.ui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.google.protobuf.nano.MessageNano;
import com.kwai.bigshot.videoeditor.model.SmartTime;
import com.kwai.bigshot.videoeditor.model.TimeRange;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.editor_module.EditHandler;
import com.kwai.editor_module.adjustsize.AdjustSizeService;
import com.kwai.editor_module.ae.effect.AeEffectEditor;
import com.kwai.editor_module.audio.edit.AudioEditor;
import com.kwai.editor_module.config.PreviewEditor;
import com.kwai.editor_module.data.proto.AeScriptEffect;
import com.kwai.editor_module.decoration.DecorationFeature;
import com.kwai.editor_module.feature.speed.AdjustSpeedFeature;
import com.kwai.editor_module.player_control.PlayerControl;
import com.kwai.editor_module.player_control.PlayerListener;
import com.kwai.editor_module.proto.Clip;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.DoublePair;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.Sticker;
import com.kwai.editor_module.proto.Vector3;
import com.kwai.editor_module.video.VideoComponent;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.RemuxTask;
import com.kwai.video.editorsdk2.RemuxTaskInputParams;
import com.kwai.video.editorsdk2.RemuxTaskInputStreamType;
import com.kwai.video.editorsdk2.RemuxTaskMode;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.PaletteType;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * The editor's one way into the engine: the video track of the edit data (one clip per
 * ClipInfo, id = timestamp, path = label), playback through the handler's "player_control"
 * feature, and the remuxer that pulls audio out of a video. The edits go into the engine project,
 * which the preview plays and the export copies, through the handler's features: clip volume,
 * reverse and transitions through "video", the audio tracks through "audio", speed through
 * "adjust_speed", colour adjustments and effects through "ae_effect", texts, stickers and video
 * typesets through "decorationFeature", canvas size through "adjust_size". EditorActivity creates
 * it once the preview's EditHandler exists; the draft manager, the export and filter panels and
 * the editor helpers reach the same instance through EditorActivity.
 */
public class VideoEditMediator {

    private final Context context;
    private final EditHandler editHandler;
    private final PlayerListener playerListener;
    private final ArrayList<VideoTrackData> videoTracks = new ArrayList<>();
    /** Frame index of the AE effect per clip id, while it is enabled. */
    private final Map<Long, Integer> aeEffects = new LinkedHashMap<>();
    private final Random random = new Random();
    private final List<PlayerListener> pendingListeners = new ArrayList<>();
    private boolean waterMark;
    private float globalSpeed = 1f;
    private RemuxTask remuxTask;

    public VideoEditMediator(Context context, EditHandler editHandler, PlayerListener playerListener) {
        this.context = context;
        this.editHandler = editHandler;
        this.playerListener = playerListener;
        if (playerListener != null) {
            pendingListeners.add(playerListener);
        }
        Project data = editHandler.getEditData();
        waterMark = data.config != null && data.config.enabled;
        if (data.tracks != null) {
            for (ClipInfo clip : data.tracks) {
                long durationMs = Math.round(clip.duration * 1000);
                videoTracks.add(new VideoTrackData(clip.timestamp, videoTracks.size(), clip.label,
                        new TimeRange(Math.round(clip.startTime * 1000), durationMs, 0), durationMs));
            }
        }
    }

    public EditHandler getEditor() {
        return editHandler;
    }

    public Project getEditData() {
        return editHandler.getEditData();
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return editHandler.getProject();
    }

    //region video track

    public List<VideoTrackData> getVideoTrackDataList() {
        return Collections.unmodifiableList(videoTracks);
    }

    public List<VideoTrackData> getVideoTracks() {
        return getVideoTrackDataList();
    }

    /**
     * The draft's project replaces the video track: one track per chunk, in order, each keeping
     * the chunk's asset id when it has one.
     */
    public void loadAvProject(AVProject project) {
        videoTracks.clear();
        for (Chunk chunk : project.getChunks()) {
            long id = chunk.getAssetId() != 0 ? chunk.getAssetId() : generateRandomId();
            chunk.setAssetId(id);
            long startMs = chunk.getTimeRange().getStartTime().getMs();
            long durationMs = chunk.getTimeRange().getDuration().getMs();
            long originMs = chunk.getSourceRange().getDuration().getMs();
            videoTracks.add(new VideoTrackData(id, videoTracks.size(), chunk.getFilePath(),
                    new TimeRange(startMs, durationMs, 0), originMs));
        }
        applyTracks();
    }

    /**
     * A clip for each track whose file can be read, carrying the track's id as its asset id and
     * the track's cut as its edit range; unreadable files give no clip.
     */
    public ArrayList<Chunk> getClips() {
        ArrayList<Chunk> clips = new ArrayList<>();
        for (VideoTrackData track : videoTracks) {
            try {
                Chunk chunk = new Chunk(track.getPath(), context);
                chunk.setAssetId(track.getId());
                TimeRange range = track.getClipTimeRange();
                if (range.getDuration() > 0) {
                    chunk.setChunkEditTimeRange(new CMTimeRange(new CMTime(range.getStart() / 1000.0),
                            new CMTime(range.getDuration() / 1000.0)));
                }
                clips.add(chunk);
            } catch (InvalidVideoSourceException e) {
                e.printStackTrace();
            }
        }
        return clips;
    }

    public void moveClip(int from, int to) {
        if (from < 0 || to < 0 || from >= videoTracks.size() || to >= videoTracks.size()) {
            return;
        }
        videoTracks.add(to, videoTracks.remove(from));
        reindex();
    }

    /** Cuts the clip at index to the part of its source from start for duration (seconds). */
    public void trimTrackAsset(int index, double start, double duration) {
        if (index < 0 || index >= videoTracks.size()) {
            return;
        }
        VideoTrackData track = videoTracks.get(index);
        track.getClipTimeRange().setStart(Math.round(start * 1000));
        track.getClipTimeRange().setDuration(Math.round(duration * 1000));
        applyTracks();
    }

    private void reindex() {
        for (int i = 0; i < videoTracks.size(); i++) {
            VideoTrackData track = videoTracks.get(i);
            if (track.getIndex() != i) {
                VideoTrackData moved = new VideoTrackData(track.getId(), i, track.getPath(),
                        track.getClipTimeRange(), track.getOriginDuration());
                moved.setFirstFrame(track.getFirstFrame());
                videoTracks.set(i, moved);
            }
        }
        applyTracks();
    }

    /**
     * The engine project, which the export copies, takes the video track: each track's file,
     * id and cut (the whole file when it has none), in order. A track the project holds keeps its
     * asset with its edits, a new one takes a copy of its file's asset; another file is opened.
     */
    private void applyTracks() {
        EditorSdk2.VideoEditorProject project = getProject();
        if (project == null) {
            return;
        }
        EditorSdk2.TrackAsset[] assets = new EditorSdk2.TrackAsset[videoTracks.size()];
        try {
            for (int i = 0; i < assets.length; i++) {
                VideoTrackData track = videoTracks.get(i);
                for (EditorSdk2.TrackAsset asset : project.trackAssets) {
                    boolean same = asset.assetId == track.getId();
                    if (same || assets[i] == null && asset.assetPath.equals(track.getPath())) {
                        assets[i] = MessageNano.mergeFrom(new EditorSdk2.TrackAsset(), MessageNano.toByteArray(asset));
                        if (same) {
                            break;
                        }
                    }
                }
                if (assets[i] == null) {
                    assets[i] = EditorSdk2Utils.openTrackAsset(track.getPath());
                }
                assets[i].assetId = track.getId();
                TimeRange range = track.getClipTimeRange();
                assets[i].clippedRange = range.getDuration() > 0
                        ? EditorSdk2Utils.createTimeRange(range.getStart() / 1000.0, range.getDuration() / 1000.0)
                        : EditorSdk2Utils.createTimeRange(0, assets[i].probedAssetFile.duration);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        project.trackAssets = assets;
        if (globalSpeed != 1f) {
            // a track added later plays at the whole video's speed too
            adjustGlobalPlaySpeed(globalSpeed, false);
        }
    }

    /** The clip's own sound at volume, or silent when not enabled. */
    public void setVideoEnabled(long assetId, float volume, boolean enabled) {
        VideoComponent video = editHandler.getPlugin("video");
        if (video != null) {
            video.setVolume(assetId, enabled ? volume : 0, true);
        }
    }

    public void setVideoVolume(long assetId, float volume, boolean enabled) {
        setVideoEnabled(assetId, volume, enabled);
    }

    /** The volume of a clip's own sound in the engine project; 1 when it has no such clip. */
    public float getVideoVolume(long assetId) {
        EditorSdk2.VideoEditorProject project = getProject();
        if (project != null) {
            for (EditorSdk2.TrackAsset asset : project.trackAssets) {
                if (asset.assetId == assetId) {
                    return (float) asset.volume;
                }
            }
        }
        return 1f;
    }

    /** Puts a transition of the engine's type between clip clipIndex and the next one. */
    public void setTransition(int clipIndex, int type, double duration) {
        VideoComponent video = editHandler.getPlugin("video");
        if (video != null) {
            video.setTransitionAt(clipIndex, type, duration, true);
        }
    }

    /** Plays the clip with the id backwards, or forwards again. */
    public void setReversed(long assetId, boolean reverse) {
        VideoComponent video = editHandler.getPlugin("video");
        if (video != null) {
            video.setReversed(assetId, reverse, true);
        }
    }

    /** Re-applies the transition after clip fromIndex once speeds changed the clips' lengths. */
    public void applySpeedChange(int fromIndex, int type, double duration, boolean apply, AVProject project) {
        setTransition(fromIndex, type, duration);
    }

    /** One speed for the whole video. */
    public void adjustGlobalPlaySpeed(float speed, boolean apply) {
        globalSpeed = speed;
        AdjustSpeedFeature feature = editHandler.getPlugin("adjust_speed");
        if (feature != null) {
            feature.setUniformSpeed(speed, apply);
        }
    }

    /**
     * A speed curve over the video (x: time, y: speed points), with each clip's transition type and
     * length (seconds) that the new timing must keep.
     */
    public void adjustPartPlaySpeed(List<Vector3> points, List<Pair<Integer, Double>> clipTransitions, boolean apply) {
        globalSpeed = 1f;
        for (int i = 1; i < clipTransitions.size(); i++) {
            Pair<Integer, Double> transition = clipTransitions.get(i);
            if (transition.getFirst() != 0) {
                setTransition(i - 1, transition.getFirst(), transition.getSecond());
            }
        }
        AdjustSpeedFeature feature = editHandler.getPlugin("adjust_speed");
        if (feature != null) {
            feature.applySpeeds(points, clipTransitions, apply);
        }
    }

    /** A colour adjustment (brightness, contrast, ...) for the whole video; the engine's types are in PaletteType's order. */
    public void updatePalette(PaletteType type, float value, boolean apply) {
        AeEffectEditor editor = editHandler.getPlugin("ae_effect");
        if (editor != null) {
            editor.setAdjustAll(type.ordinal(), value, apply);
        }
    }

    /** A colour adjustment for one clip, by its asset id. */
    public void updateClipPalette(PaletteType type, long clipId, float value) {
        AeEffectEditor editor = editHandler.getPlugin("ae_effect");
        if (editor != null) {
            editor.setAdjustForTrack(clipId, type.ordinal(), value, true);
        }
    }

    public void setAeEffectEnabled(long clipId, int frameIndex, boolean enabled) {
        if (enabled) {
            aeEffects.put(clipId, frameIndex);
        } else {
            aeEffects.remove(clipId);
        }
    }

    //endregion

    //region audio

    /** A random positive id for a new track or asset. */
    public long generateRandomId() {
        return random.nextLong() & Long.MAX_VALUE;
    }

    /** The audio file at path played from startTime for duration (seconds), at full volume. */
    public void addAudioTrack(long id, String path, double startTime, double duration) {
        AudioEditor audio = editHandler.getPlugin("audio");
        if (audio != null) {
            audio.addAudio(audioRecord(id, startTime, duration, 0, 0, path), true);
        }
    }

    /** The audio editor's record of a track: its id, display range, clipped range and file. */
    private static Sticker audioRecord(long id, double start, double duration, double clipStart, double clipDuration,
                                       String path) {
        Sticker record = new Sticker();
        record.startTime = id;
        record.text = path;
        record.rotation = 1;
        record.x = start;
        record.y = duration;
        record.scale = clipStart;
        record.opacity = clipDuration;
        return record;
    }

    public void removeAudio(long id) {
        AudioEditor audio = editHandler.getPlugin("audio");
        if (audio != null) {
            audio.removeAudio(id);
        }
    }

    private boolean hasAudio(long id) {
        EditorSdk2.VideoEditorProject project = getProject();
        if (project != null) {
            for (EditorSdk2.AudioAsset asset : project.audioAssets) {
                if (asset.assetId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    //endregion

    //region canvas and watermark

    /** Mode 0 is the landscape canvas, any other the portrait one (the canvas ratio kinds). */
    public void adjustSize(int mode) {
        AdjustSizeService service = editHandler.getPlugin("adjust_size");
        if (service != null) {
            service.setCanvasRatio(mode, false);
        } else if (editHandler.getEditData().preferences != null) {
            editHandler.getEditData().preferences.kind = mode;
        }
    }

    public boolean hasWaterMark() {
        return waterMark;
    }

    public void removeWaterMark() {
        hideWatermark();
    }

    /** The watermark is the edit data's text config; showing it enables that config. */
    public void showWatermark() {
        setWatermarkEnabled(true);
    }

    public void hideWatermark() {
        setWatermarkEnabled(false);
    }

    private void setWatermarkEnabled(boolean enabled) {
        waterMark = enabled;
        if (editHandler.getEditData().config != null) {
            editHandler.getEditData().config.enabled = enabled;
        }
    }

    //endregion

    //region playback

    /** The handler's player feature, with the listeners waiting for it added once it is there. */
    private synchronized PlayerControl player() {
        PlayerControl control = editHandler.getPlugin("player_control");
        if (control != null && !pendingListeners.isEmpty()) {
            for (PlayerListener listener : pendingListeners) {
                control.addListener(listener);
            }
            pendingListeners.clear();
        }
        return control;
    }

    public synchronized void addPlayerListener(PlayerListener listener) {
        pendingListeners.add(listener);
        player();
    }

    /** Seconds on the timeline. */
    public void seekTo(double time) {
        PreviewEditor preview = editHandler.getEditService();
        if (preview != null) {
            preview.seekTo(time);
        }
    }

    public void play() {
        PlayerControl control = player();
        if (control != null) {
            control.play();
        }
    }

    public void pause() {
        PlayerControl control = player();
        if (control != null) {
            control.pause();
        }
    }

    public boolean isPlaying() {
        PlayerControl control = player();
        return control != null && control.isPlaying();
    }

    public SmartTime getCurrentTime() {
        PlayerControl control = player();
        return new SmartTime(control == null ? 0 : control.getCurrentTime(), TimeUnit.SECONDS);
    }

    /** The engine project's length in seconds; 0 before it is loaded. */
    public double getDuration() {
        VideoComponent video = editHandler.getPlugin("video");
        return video == null ? 0 : video.getDuration();
    }

    public float getPlaybackSpeed() {
        return globalSpeed;
    }

    //endregion

    //region frames

    /** The frame at the current time of the clip playing then; null when none can be decoded. */
    public Bitmap getThumbnail() {
        double time = getCurrentTime().toSecond();
        for (VideoTrackData track : videoTracks) {
            double length = lengthOf(track);
            if (time <= length) {
                return frameAt(track.getPath(), track.getClipTimeRange().getStart() / 1000.0 + time);
            }
            time -= length;
        }
        return null;
    }

    /** The first frame of the first clip, for the cover; null when none can be decoded. */
    public Bitmap getCoverThumbnail() {
        if (videoTracks.isEmpty()) {
            return null;
        }
        VideoTrackData first = videoTracks.get(0);
        return frameAt(first.getPath(), first.getClipTimeRange().getStart() / 1000.0);
    }

    private Bitmap frameAt(String path, double seconds) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime((long) (seconds * 1000000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The track's length in seconds: its cut, else its whole file as the engine project probed it. */
    private double lengthOf(VideoTrackData track) {
        TimeRange range = track.getClipTimeRange();
        if (range.getDuration() > 0) {
            return range.getDuration() / 1000.0;
        }
        EditorSdk2.VideoEditorProject project = getProject();
        if (project != null) {
            for (EditorSdk2.TrackAsset asset : project.trackAssets) {
                if (asset.assetId == track.getId() && asset.probedAssetFile != null) {
                    return asset.probedAssetFile.duration;
                }
            }
        }
        return 0;
    }

    //endregion

    //region remux

    /** Writes the audio stream of videoPath to audioPath; the listener hears progress and the end. */
    public void remuxVideo(String videoPath, String audioPath, Mp4RemuxerEventListener listener) {
        cancelRemux();
        remuxTask = new RemuxTask();
        RemuxTaskInputParams input = remuxTask.newRemuxInputParamsBuilder()
                .setPath(videoPath)
                .setType(RemuxTaskInputStreamType.AUDIO)
                .build();
        List<RemuxTaskInputParams> inputs = new ArrayList<>();
        inputs.add(input);
        remuxTask.startRemuxAsync(remuxTask.newRemuxParamsBuilder()
                .setInputParams(inputs)
                .setOutputPath(audioPath)
                .setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE)
                .build(), listener);
    }

    public void cancelRemux() {
        if (remuxTask != null) {
            remuxTask.cancel();
            remuxTask = null;
        }
    }

    //endregion

    // --- added for H4: export, upload and publish from the export screen (ExportVideoPresenter, ExportVideoFragment) ---
    /** Exports the project to path through the editor's export feature; the callback hears progress and the end. */
    public void startExport(String path, String coverPath, com.kwai.editor_module.export.ExportCallback callback) {
        com.kwai.editor_module.export.ExportVideoFeature feature = editHandler.getPlugin("export_feature");
        // the watermark spans the project as it is now (clips added, speed changed)
        com.kwai.editor_module.watermark.WaterMarkComponent mark = editHandler.getPlugin("water_mark");
        if (mark != null) {
            mark.refreshWaterMark();
        }
        if (feature != null) {
            feature.exportVideo(path, coverPath, callback);
        }
    }

    public void cancelExport() {
        com.kwai.editor_module.export.ExportVideoFeature feature = editHandler.getPlugin("export_feature");
        if (feature != null) {
            feature.cancelExport();
        }
    }

    /** Uploads an exported video with its cover; returns the upload's session id, null without the feature. */
    public String uploadExport(String itemId, String exportPath, String coverPath, String signature,
            com.kwai.editor_module.export.UploadCallback callback) {
        com.kwai.editor_module.export.ExportPostFeature feature = editHandler.getPlugin("export_post_feature");
        return feature == null ? null : feature.startPost(itemId, exportPath, coverPath, signature, callback);
    }

    /** Ends the upload of the given session. */
    public void setExportPostData(String sessionId) {
        com.kwai.editor_module.export.ExportPostFeature feature = editHandler.getPlugin("export_post_feature");
        if (feature != null) {
            feature.cancelUpload(sessionId);
        }
    }

    /** Width and height of the project's output; null without a project. */
    public kotlin.Pair<Integer, Integer> getExportSize() {
        EditorSdk2.VideoEditorProject project = getProject();
        if (project == null) {
            return null;
        }
        return new kotlin.Pair<>(com.kwai.video.editorsdk2.EditorSdk2Utils.getComputedWidth(project),
                com.kwai.video.editorsdk2.EditorSdk2Utils.getComputedHeight(project));
    }

    /** The playback position in seconds. */
    public double getPlayPosition() {
        return getCurrentTime().toSecond();
    }

    // --- added for H3: the filter panels (LookupEditFragment, FilterDialogPresenter) reach the "lookup" plugin ---
    public com.kwai.editor_module.colorfilter.ColorFilterEditor getLookupFilterEditor() {
        return editHandler.getPlugin("lookup");
    }

    // --- added for H2: the typeset, music and AE-effect helpers place overlay assets (image, sticker, text, video
    // typeset, AE effect) on the timeline by id, start and duration (seconds) ---

    /**
     * A decoration of the file at path over [start, start + duration); align 0 is a video typeset fitted to the
     * canvas, 1 an image centred at (x, y) with size (scaleX, scaleY), fractions of the canvas, turned by rotation.
     */
    private long addDecoration(int align, String path, double start, double duration, double rotation,
                               double scaleX, double scaleY, double x, double y) {
        Clip clip = new Clip();
        clip.timestamp = generateRandomId();
        clip.align = align;
        clip.name = path;
        clip.label = path;
        clip.startTime = start;
        clip.endTime = duration;
        clip.locked = align == 0;
        clip.leftHandle = new DoublePair();
        clip.leftHandle.startValue = scaleX;
        clip.leftHandle.endValue = scaleY;
        clip.rightHandle = new DoublePair();
        clip.rightHandle.startValue = x;
        clip.rightHandle.endValue = y;
        clip.speed = rotation;
        DecorationFeature decoration = editHandler.getPlugin("decorationFeature");
        if (decoration != null) {
            decoration.addDecoration(clip, true);
        }
        return clip.timestamp;
    }

    private void setDecorationRange(long id, double start, double duration) {
        DecorationFeature decoration = editHandler.getPlugin("decorationFeature");
        if (decoration != null) {
            decoration.updateDisplayRange(0, id, start, duration);
        }
    }

    private boolean hasAeEffect(long id) {
        for (AeScriptEffect effect : getEditData().aeScriptEffect) {
            if (effect.timestamp == id) {
                return true;
            }
        }
        return false;
    }

    public long addImageAsset(String path, double start, double duration, double rotation, double scaleX,
                              double scaleY, double x, double y) {
        return addDecoration(1, path, start, duration, rotation, scaleX, scaleY, x, y);
    }

    public long addStickerAsset(String name, double start, double duration, double rotation, double scaleX,
                                double scaleY, double x, double y) {
        return addDecoration(1, name, start, duration, rotation, scaleX, scaleY, x, y);
    }

    public long addVideoTypesetAsset(String path, double start, double duration, int canvasRatio, boolean apply) {
        return addDecoration(0, path, start, duration, 0, 1, 1, 0.5, 0.5);
    }

    public void removeVideoTypesetAsset(long assetId) {
        removeEffect(assetId);
    }

    /** Removes the decoration or the AE effect with the id. */
    public void removeEffect(long id) {
        DecorationFeature decoration = editHandler.getPlugin("decorationFeature");
        AeEffectEditor editor = editHandler.getPlugin("ae_effect");
        if (decoration != null && decoration.hasSubAsset(id)) {
            decoration.removeDecoration(0, id);
        } else if (editor != null && hasAeEffect(id)) {
            editor.removeScriptEffect(id);
        }
    }

    public boolean hasAsset(long assetId) {
        DecorationFeature decoration = editHandler.getPlugin("decorationFeature");
        return decoration != null && decoration.hasSubAsset(assetId) || hasAudio(assetId);
    }

    /** A copy of the decoration under a new id; 0 when there is no such decoration. */
    public long copyAsset(long assetId) {
        for (Clip clip : getEditData().clips) {
            if (clip.timestamp == assetId) {
                return addDecoration(clip.align, clip.name, clip.startTime, clip.endTime, clip.speed,
                        clip.leftHandle.startValue, clip.leftHandle.endValue, clip.rightHandle.startValue,
                        clip.rightHandle.endValue);
            }
        }
        return 0;
    }

    public void setTextTimeRange(long assetId, double start, double duration) {
        setDecorationRange(assetId, start, duration);
    }

    public void setStickerTimeRange(long assetId, double start, double duration) {
        setDecorationRange(assetId, start, duration);
    }

    public void updateAssetStart(long assetId, double start, double duration) {
        setDecorationRange(assetId, start, duration);
    }

    public void updateEffectTimeRange(long id, double start, double duration) {
        AeEffectEditor editor = editHandler.getPlugin("ae_effect");
        if (editor != null) {
            editor.updateScriptEffectTiming(id, start, duration);
        }
    }

    /** The audio asset cut to [clipStart, clipStart + clipDuration) of its source, placed at start for duration. */
    public void updateAudioTimeRange(long assetId, double start, double duration, double clipStart, double clipDuration) {
        AudioEditor audio = editHandler.getPlugin("audio");
        if (audio != null) {
            audio.updateAudio(audioRecord(assetId, start, duration, clipStart, clipDuration, null));
        }
    }

    /** The volume of the audio track with the id, else of the clip's own sound. */
    public void setVolume(long assetId, float volume, boolean apply) {
        AudioEditor audio = editHandler.getPlugin("audio");
        if (audio != null && hasAudio(assetId)) {
            audio.setVolume(assetId, volume, apply);
        } else {
            setVideoVolume(assetId, volume, true);
        }
    }

    /** An AE effect from the resource at path over [start, start + duration) of the source timeline. */
    public void applyAEEffect(long id, double start, double duration, String path) {
        AeEffectEditor editor = editHandler.getPlugin("ae_effect");
        if (editor == null) {
            return;
        }
        if (hasAeEffect(id)) {
            editor.updateScriptEffectTiming(id, start, duration);
            return;
        }
        AeScriptEffect effect = new AeScriptEffect();
        effect.timestamp = id;
        effect.x = start;
        effect.y = duration;
        effect.info = new AeScriptEffect.Info();
        effect.info.tag = path;
        editor.applyScriptEffect(effect, true);
    }

    /** Splits the clip with the id at the time (seconds into it): the clip keeps the part before, the part after
     * becomes a new clip whose id is returned; 0 when there is no such clip or the time is outside it. */
    public long splitAsset(long assetId, double time) {
        for (int i = 0; i < videoTracks.size(); i++) {
            VideoTrackData track = videoTracks.get(i);
            TimeRange range = track.getClipTimeRange();
            long at = Math.round(time * 1000);
            if (track.getId() == assetId && at > 0 && at < Math.round(lengthOf(track) * 1000)) {
                long length = Math.round(lengthOf(track) * 1000);
                long id = generateRandomId();
                videoTracks.add(i + 1, new VideoTrackData(id, i + 1, track.getPath(),
                        new TimeRange(range.getStart() + at, length - at, 0), track.getOriginDuration()));
                range.setDuration(at);
                reindex();
                return id;
            }
        }
        return 0;
    }

    /** A speed curve that keeps the clips' transitions as they are. */
    public void adjustPartPlaySpeed(List<Vector3> points, boolean apply) {
        adjustPartPlaySpeed(points, new ArrayList<Pair<Integer, Double>>(), apply);
    }

    // --- added for ED2
    /** Stacks the overlays in the order of the ids (later ones drawn above); ids of no overlay are skipped. */
    public void reorderAssets(List<Long> ids) {
        DecorationFeature decoration = editHandler.getPlugin("decorationFeature");
        if (decoration != null) {
            decoration.reorderDecorations(ids);
        }
    }

    // --- added for ED1: ChunkEditor edits the video track by chunk index (ids returned are the chunks' asset ids) ---
    /** A track for the file at index, playing the whole file; returns its id. */
    public long addAsset(int index, String path) {
        return insertTrack(index, path, 0, 0, 0);
    }

    /** As addAsset, with the clip's own sound at volume. */
    public long addAssetWithVolume(int index, String path, float volume, AVProject project) {
        long id = addAsset(index, path);
        setVideoVolume(id, volume, true);
        return id;
    }

    /** A copy of the track at index, put right after it, with its cut and volume; returns the copy's id, 0 when there is none. */
    public long duplicateAsset(int index, AVProject project) {
        if (index < 0 || index >= videoTracks.size()) {
            return 0;
        }
        VideoTrackData track = videoTracks.get(index);
        TimeRange range = track.getClipTimeRange();
        long id = insertTrack(index + 1, track.getPath(), range.getStart(), range.getDuration(), track.getOriginDuration());
        setVideoVolume(id, getVideoVolume(track.getId()), true);
        return id;
    }

    /** Removes the track at index. */
    public void removeAsset(int index, AVProject project) {
        if (index < 0 || index >= videoTracks.size()) {
            return;
        }
        videoTracks.remove(index);
        reindex();
    }

    /** Splits the track at index in two cuts of its source (seconds): the track keeps the front cut, a new track after it
     * takes the other; returns the new track's id, 0 when there is no such track. */
    public long splitAsset(int index, double frontStart, double frontDuration, double newStart, double newDuration) {
        if (index < 0 || index >= videoTracks.size()) {
            return 0;
        }
        VideoTrackData track = videoTracks.get(index);
        track.getClipTimeRange().setStart(Math.round(frontStart * 1000));
        track.getClipTimeRange().setDuration(Math.round(frontDuration * 1000));
        return insertTrack(index + 1, track.getPath(), Math.round(newStart * 1000), Math.round(newDuration * 1000),
                track.getOriginDuration());
    }

    private long insertTrack(int index, String path, long startMs, long durationMs, long originMs) {
        long id = generateRandomId();
        int at = Math.max(0, Math.min(index, videoTracks.size()));
        videoTracks.add(at, new VideoTrackData(id, at, path, new TimeRange(startMs, durationMs, 0), originMs));
        // its entry in the edit data, where the track's edits (its volume, ...) are kept and saved with the draft
        ClipInfo entry = new ClipInfo();
        entry.timestamp = id;
        entry.label = path;
        List<ClipInfo> entries = new ArrayList<>(java.util.Arrays.asList(getEditData().tracks));
        entries.add(Math.min(at, entries.size()), entry);
        getEditData().tracks = entries.toArray(new ClipInfo[0]);
        reindex();
        return id;
    }
}
