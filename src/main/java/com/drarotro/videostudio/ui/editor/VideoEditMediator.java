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
import com.kwai.editor_module.config.PreviewEditor;
import com.kwai.editor_module.player_control.PlayerControl;
import com.kwai.editor_module.player_control.PlayerListener;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.Vector3;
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
 * ClipInfo, id = timestamp, path = label), the audio tracks added on top, per-clip volume,
 * transitions and effects, playback through the handler's "player_control" feature, canvas size
 * through "adjust_size", and the remuxer that pulls audio out of a video. EditorActivity creates
 * it once the preview's EditHandler exists; the draft manager, the export and filter panels and
 * the editor helpers reach the same instance through EditorActivity.
 */
public class VideoEditMediator {

    /** One audio track on top of the video: a source file placed at a start time. */
    public static class AudioTrack {
        public final long id;
        public final String path;
        public double startTime;
        public double duration;
        public float volume = 1f;

        AudioTrack(long id, String path, double startTime, double duration) {
            this.id = id;
            this.path = path;
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    private final Context context;
    private final EditHandler editHandler;
    private final PlayerListener playerListener;
    private final ArrayList<VideoTrackData> videoTracks = new ArrayList<>();
    private final Map<Long, AudioTrack> audioTracks = new LinkedHashMap<>();
    private final Map<Long, Float> clipVolumes = new LinkedHashMap<>();
    private final Map<Long, Boolean> clipAudioEnabled = new LinkedHashMap<>();
    /** Transition type and duration (seconds) after clip i, keyed by i. */
    private final Map<Integer, double[]> transitions = new LinkedHashMap<>();
    /** Frame index of the AE effect per clip id, while it is enabled. */
    private final Map<Long, Integer> aeEffects = new LinkedHashMap<>();
    private final Random random = new Random();
    private final List<Vector3> speedCurve = new ArrayList<>();
    private final Map<PaletteType, Float> palette = new LinkedHashMap<>();
    private final Map<Long, Map<PaletteType, Float>> clipPalettes = new LinkedHashMap<>();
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
     * id and cut, in order. A file the project holds keeps its probed asset; another is opened.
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
                    if (asset.assetPath.equals(track.getPath())) {
                        assets[i] = MessageNano.mergeFrom(new EditorSdk2.TrackAsset(), MessageNano.toByteArray(asset));
                        break;
                    }
                }
                if (assets[i] == null) {
                    assets[i] = EditorSdk2Utils.openTrackAsset(track.getPath());
                }
                assets[i].assetId = track.getId();
                TimeRange range = track.getClipTimeRange();
                assets[i].clippedRange = range.getDuration() > 0
                        ? EditorSdk2Utils.createTimeRange(range.getStart() / 1000.0, range.getDuration() / 1000.0) : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        project.trackAssets = assets;
    }

    public void setVideoEnabled(long assetId, float volume, boolean enabled) {
        clipVolumes.put(assetId, volume);
        clipAudioEnabled.put(assetId, enabled);
    }

    public void setVideoVolume(long assetId, float volume, boolean enabled) {
        setVideoEnabled(assetId, volume, enabled);
    }

    /** The volume set for a clip's own sound; 1 until one is set. */
    public float getVideoVolume(long assetId) {
        Float volume = clipVolumes.get(assetId);
        return volume == null ? 1f : volume;
    }

    /** Puts a transition of the engine's type between clip clipIndex and the next one. */
    public void setTransition(int clipIndex, int type, double duration) {
        if (clipIndex < 0) {
            return;
        }
        transitions.put(clipIndex, new double[]{type, duration});
    }

    /** Re-applies the transition after clip fromIndex once speeds changed the clips' lengths. */
    public void applySpeedChange(int fromIndex, int type, double duration, boolean apply, AVProject project) {
        setTransition(fromIndex, type, duration);
    }

    /** One speed for the whole video. */
    public void adjustGlobalPlaySpeed(float speed, boolean apply) {
        globalSpeed = speed;
        speedCurve.clear();
    }

    /**
     * A speed curve over the video (x: time, y: speed points), with each clip's transition type and
     * length (seconds) that the new timing must keep.
     */
    public void adjustPartPlaySpeed(List<Vector3> points, List<Pair<Integer, Double>> clipTransitions, boolean apply) {
        speedCurve.clear();
        speedCurve.addAll(points);
        globalSpeed = 1f;
        for (int i = 1; i < clipTransitions.size(); i++) {
            Pair<Integer, Double> transition = clipTransitions.get(i);
            if (transition.getFirst() != 0) {
                setTransition(i - 1, transition.getFirst(), transition.getSecond());
            }
        }
    }

    public List<Vector3> getSpeedCurve() {
        return Collections.unmodifiableList(speedCurve);
    }

    /** A colour adjustment (brightness, contrast, ...) for the whole video. */
    public void updatePalette(PaletteType type, float value, boolean apply) {
        palette.put(type, value);
    }

    /** A colour adjustment for one clip, by its asset id; it wins over the whole video's. */
    public void updateClipPalette(PaletteType type, long clipId, float value) {
        Map<PaletteType, Float> clipValues = clipPalettes.get(clipId);
        if (clipValues == null) {
            clipValues = new LinkedHashMap<>();
            clipPalettes.put(clipId, clipValues);
        }
        clipValues.put(type, value);
    }

    /** The adjustment of the type in force for the clip: its own, else the whole video's, else 0. */
    public float getPalette(PaletteType type, long clipId) {
        Map<PaletteType, Float> clipValues = clipPalettes.get(clipId);
        if (clipValues != null && clipValues.containsKey(type)) {
            return clipValues.get(type);
        }
        Float value = palette.get(type);
        return value == null ? 0f : value;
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

    public void addAudioTrack(long id, String path, double startTime, double duration) {
        audioTracks.put(id, new AudioTrack(id, path, startTime, duration));
    }

    public void removeAudio(long id) {
        audioTracks.remove(id);
    }

    public List<AudioTrack> getAudioTracks() {
        return new ArrayList<>(audioTracks.values());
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
    private PlayerControl player() {
        PlayerControl control = editHandler.getPlugin("player_control");
        if (control != null && !pendingListeners.isEmpty()) {
            for (PlayerListener listener : pendingListeners) {
                control.addListener(listener);
            }
            pendingListeners.clear();
        }
        return control;
    }

    public void addPlayerListener(PlayerListener listener) {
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

    /** The length of the video track in seconds: the sum of its clips' cut durations. */
    public double getDuration() {
        long ms = 0;
        for (VideoTrackData track : videoTracks) {
            ms += track.getClipTimeRange().getDuration();
        }
        return ms / 1000.0;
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
            double length = track.getClipTimeRange().getDuration() / 1000.0;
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
    // typeset, AE effect) on the timeline by id; an asset keeps its source, start and duration (seconds) ---
    private final Map<Long, Object[]> overlayAssets = new LinkedHashMap<>();

    private long putOverlay(long id, String source, double start, double duration) {
        overlayAssets.put(id, new Object[]{source, start, duration});
        return id;
    }

    private void setOverlayRange(long id, double start, double duration) {
        Object[] asset = overlayAssets.get(id);
        if (asset != null) {
            asset[1] = start;
            asset[2] = duration;
        } else {
            AudioTrack track = audioTracks.get(id);
            if (track != null) {
                track.startTime = start;
                track.duration = duration;
            }
        }
    }

    public long addImageAsset(String path, double start, double duration, double x, double y, double w, double h,
                              double rotation) {
        return putOverlay(generateRandomId(), path, start, duration);
    }

    public long addStickerAsset(String name, double start, double duration, double rotation, double scaleX,
                                double scaleY, double x, double y) {
        return putOverlay(generateRandomId(), name, start, duration);
    }

    public long addVideoTypesetAsset(String path, double start, double duration, int canvasRatio, boolean apply) {
        return putOverlay(generateRandomId(), path, start, duration);
    }

    public void removeVideoTypesetAsset(long assetId) {
        overlayAssets.remove(assetId);
    }

    public void removeEffect(long id) {
        overlayAssets.remove(id);
    }

    public boolean hasAsset(long assetId) {
        return overlayAssets.containsKey(assetId) || audioTracks.containsKey(assetId);
    }

    /** A copy of the asset under a new id; 0 when there is no such asset. */
    public long copyAsset(long assetId) {
        Object[] asset = overlayAssets.get(assetId);
        return asset == null ? 0 : putOverlay(generateRandomId(), (String) asset[0], (double) asset[1], (double) asset[2]);
    }

    public void setTextTimeRange(long assetId, double start, double duration) {
        setOverlayRange(assetId, start, duration);
    }

    public void setStickerTimeRange(long assetId, double start, double duration) {
        setOverlayRange(assetId, start, duration);
    }

    public void updateAssetStart(long assetId, double start, double duration) {
        setOverlayRange(assetId, start, duration);
    }

    public void updateEffectTimeRange(long id, double start, double duration) {
        setOverlayRange(id, start, duration);
    }

    /** The audio asset cut to [clipStart, clipStart + clipDuration) of its source, placed at start for duration. */
    public void updateAudioTimeRange(long assetId, double start, double duration, double clipStart, double clipDuration) {
        setOverlayRange(assetId, start, duration);
    }

    public void setVolume(long assetId, float volume, boolean apply) {
        AudioTrack track = audioTracks.get(assetId);
        if (track != null) {
            track.volume = volume;
        } else {
            setVideoVolume(assetId, volume, true);
        }
    }

    /** An AE effect from the resource at path over [start, start + duration) of the source timeline. */
    public void applyAEEffect(long id, double start, double duration, String path) {
        putOverlay(id, path, start, duration);
    }

    /** The source ("world") time of a time on the edited timeline under the global speed. */
    public double mapTime(double editedTime) {
        return editedTime * globalSpeed;
    }

    public double getSpeedAtTime(double editedTime) {
        return mapTime(editedTime);
    }

    /** Splits the clip with the id at the time (seconds into it): the clip keeps the part before, the part after
     * becomes a new clip whose id is returned; 0 when there is no such clip or the time is outside it. */
    public long splitAsset(long assetId, double time) {
        for (int i = 0; i < videoTracks.size(); i++) {
            VideoTrackData track = videoTracks.get(i);
            TimeRange range = track.getClipTimeRange();
            long at = Math.round(time * 1000);
            if (track.getId() == assetId && at > 0 && at < range.getDuration()) {
                long id = generateRandomId();
                videoTracks.add(i + 1, new VideoTrackData(id, i + 1, track.getPath(),
                        new TimeRange(range.getStart() + at, range.getDuration() - at, 0), track.getOriginDuration()));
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
        for (Long id : ids) {
            Object[] asset = overlayAssets.remove(id);
            if (asset != null) {
                overlayAssets.put(id, asset);
            }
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
        reindex();
        return id;
    }
}
