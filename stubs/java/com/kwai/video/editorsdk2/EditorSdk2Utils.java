// A stand-in for the EditorSdk2 engine's utility facade (native, JNI). Project building, probing and
// time maths are done here in plain Java: images are probed with BitmapFactory, videos with
// MediaMetadataRetriever; the native session calls do nothing.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.media.MediaMetadataRetriever;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public final class EditorSdk2Utils {
    private static final Random RANDOM = new Random();
    /** Duration given to a still image track, in seconds. */
    private static final double IMAGE_DURATION = 3.0;

    private EditorSdk2Utils() {
    }

    public static EditorSdk2.TimeRange createTimeRange(double start, double duration) {
        EditorSdk2.TimeRange range = new EditorSdk2.TimeRange();
        range.start = start;
        range.duration = duration;
        return range;
    }

    public static EditorSdk2.AssetTransform createIdentityTransform() {
        EditorSdk2.AssetTransform transform = new EditorSdk2.AssetTransform();
        transform.positionX = 50;
        transform.positionY = 50;
        transform.scaleX = 100;
        transform.scaleY = 100;
        transform.opacity = 100;
        return transform;
    }

    public static EditorSdk2.Point createDefaultBazierIn() {
        return point(0, 0);
    }

    public static EditorSdk2.Point createDefaultBazierOut() {
        return point(1, 1);
    }

    private static EditorSdk2.Point point(double x, double y) {
        EditorSdk2.Point p = new EditorSdk2.Point();
        p.x = x;
        p.y = y;
        return p;
    }

    public static boolean isPtsInsideTimeRange(EditorSdk2.TimeRange range, double pts) {
        return range != null && pts >= range.start && pts <= range.start + range.duration;
    }

    public static boolean isSingleImagePath(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /** A PNG, JPEG, GIF or WebP by its first bytes, whatever the file's name (a downloaded sticker). */
    private static boolean hasImageHeader(String path) {
        byte[] head = new byte[12];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            String text = new String(head, 0, Math.max(in.read(head), 0), java.nio.charset.StandardCharsets.ISO_8859_1);
            return text.startsWith("\u0089PNG") || text.startsWith("\u00ff\u00d8") || text.startsWith("GIF8")
                    || text.startsWith("RIFF") && text.startsWith("WEBP", 8);
        } catch (IOException e) {
            return false;
        }
    }

    public static long getRandomID() {
        return RANDOM.nextLong() & Long.MAX_VALUE;
    }

    /** Probes a file: an image gives its bounds and no duration, a video its size and duration. */
    public static EditorSdk2.ProbedFile probeFile(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new IOException("file not found: " + path);
        }
        EditorSdk2.ProbedFile probed = new EditorSdk2.ProbedFile();
        EditorSdk2.ProbedStream stream = new EditorSdk2.ProbedStream();
        if (isSingleImagePath(path) || hasImageHeader(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            stream.width = Math.max(options.outWidth, 0);
            stream.height = Math.max(options.outHeight, 0);
            probed.duration = IMAGE_DURATION;
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                stream.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                stream.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                stream.rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                probed.duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
            } catch (RuntimeException e) {
                // An unreadable file probes as 0x0 with no duration.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        stream.duration = probed.duration;
        probed.streams = new EditorSdk2.ProbedStream[]{stream};
        return probed;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static EditorSdk2.TrackAsset openTrackAsset(String path) throws IOException {
        EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
        asset.assetId = getRandomID();
        asset.assetPath = path;
        asset.volume = 1.0;
        asset.probedAssetFile = probeFile(path);
        // the whole file, as the editor's features (speed, AE) read every track's clipped range
        asset.clippedRange = createTimeRange(0, asset.probedAssetFile.duration);
        return asset;
    }

    public static EditorSdk2.VideoEditorProject createProjectWithFile(String path)
            throws IOException, EditorSdk2InternalErrorException {
        return createProjectWithFileArray(new String[]{path});
    }

    public static EditorSdk2.VideoEditorProject createProjectWithFileArray(String[] paths)
            throws IOException, EditorSdk2InternalErrorException {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[paths.length];
        for (int i = 0; i < paths.length; i++) {
            project.trackAssets[i] = openTrackAsset(paths[i]);
        }
        return project;
    }

    public static EditorSdk2.AnimatedSubAsset openAnimatedSubAsset(String path) throws IOException {
        EditorSdk2.AnimatedSubAsset asset = new EditorSdk2.AnimatedSubAsset();
        asset.assetId = getRandomID();
        asset.assetPath = path;
        asset.probedAssetFile = probeFile(path);
        return asset;
    }

    public static EditorSdk2.SubAsset openSubAsset(String path) throws IOException {
        EditorSdk2.SubAsset asset = new EditorSdk2.SubAsset();
        asset.assetId = getRandomID();
        asset.assetPath = path;
        asset.probedAssetFile = probeFile(path);
        return asset;
    }

    public static EditorSdk2.AudioAsset openAudioAsset(String path, double volume, boolean isRepeat) throws IOException {
        EditorSdk2.AudioAsset asset = new EditorSdk2.AudioAsset();
        asset.assetId = getRandomID();
        asset.assetPath = path;
        asset.volume = volume;
        asset.isRepeat = isRepeat;
        asset.probedAssetFile = probeFile(path);
        return asset;
    }

    public static void trackAssetReplaceFile(EditorSdk2.TrackAsset asset, String path) throws IOException {
        asset.probedAssetFile = probeFile(path);
        asset.assetPath = path;
    }

    public static void animatedSubAssetReplaceFile(EditorSdk2.AnimatedSubAsset asset, String path) throws IOException {
        asset.probedAssetFile = probeFile(path);
        asset.assetPath = path;
    }

    private static EditorSdk2.ProbedStream stream(EditorSdk2.ProbedFile file) {
        return file == null || file.streams.length == 0 ? null : file.streams[0];
    }

    /** Width as shown: a 90 or 270 degree rotation swaps the sides. */
    private static int shownWidth(EditorSdk2.ProbedFile file, int extraRotation) {
        EditorSdk2.ProbedStream s = stream(file);
        if (s == null) return 0;
        return ((s.rotation + extraRotation) / 90) % 2 == 1 ? s.height : s.width;
    }

    private static int shownHeight(EditorSdk2.ProbedFile file, int extraRotation) {
        EditorSdk2.ProbedStream s = stream(file);
        if (s == null) return 0;
        return ((s.rotation + extraRotation) / 90) % 2 == 1 ? s.width : s.height;
    }

    public static int getTrackAssetWidth(EditorSdk2.TrackAsset asset) {
        return asset == null ? 0 : shownWidth(asset.probedAssetFile, asset.rotationDeg);
    }

    public static int getTrackAssetHeight(EditorSdk2.TrackAsset asset) {
        return asset == null ? 0 : shownHeight(asset.probedAssetFile, asset.rotationDeg);
    }

    public static int getAnimatedSubAssetWidth(EditorSdk2.AnimatedSubAsset asset) {
        return asset == null ? 0 : shownWidth(asset.probedAssetFile, 0);
    }

    public static int getAnimatedSubAssetHeight(EditorSdk2.AnimatedSubAsset asset) {
        return asset == null ? 0 : shownHeight(asset.probedAssetFile, 0);
    }

    /** How long a track plays: its clipped range (or whole file), through its speed map. */
    public static double getTrackAssetDisplayDuration(EditorSdk2.TrackAsset asset) {
        double source = asset.clippedRange != null ? asset.clippedRange.duration
                : asset.probedAssetFile != null ? asset.probedAssetFile.duration : 0;
        EditorSdk2.TimeMapParams map = asset.timeMap;
        if (map != null && map.keyFrames.length > 0) {
            return map.keyFrames[map.keyFrames.length - 1].mappedTrackAssetPts;
        }
        return source;
    }

    /**
     * The project's length: its tracks end to end, less the overlap of overlaying transitions (a track's
     * transition leads into the next track).
     */
    public static double getComputedDuration(EditorSdk2.VideoEditorProject project) {
        if (project == null) return 0;
        double total = 0;
        for (int i = 0; i < project.trackAssets.length; i++) {
            EditorSdk2.TrackAsset asset = project.trackAssets[i];
            total += getTrackAssetDisplayDuration(asset);
            if (i < project.trackAssets.length - 1 && asset.transitionParam != null
                    && transitionTypeHasOverlayDuration(asset.transitionParam.type)) {
                total -= asset.transitionParam.duration;
            }
        }
        return Math.max(total, 0);
    }

    public static double getDisplayDuration(EditorSdk2.VideoEditorProject project) {
        return getComputedDuration(project);
    }

    public static int getComputedWidth(EditorSdk2.VideoEditorProject project) {
        if (project == null) return 0;
        if (project.projectOutputWidth > 0) return project.projectOutputWidth;
        return project.trackAssets.length == 0 ? 0 : getTrackAssetWidth(project.trackAssets[0]);
    }

    public static int getComputedHeight(EditorSdk2.VideoEditorProject project) {
        if (project == null) return 0;
        if (project.projectOutputHeight > 0) return project.projectOutputHeight;
        return project.trackAssets.length == 0 ? 0 : getTrackAssetHeight(project.trackAssets[0]);
    }

    /** Transition types 1 and up blend the two clips over each other (0 is none). */
    public static boolean transitionTypeHasOverlayDuration(int type) {
        return type > 0;
    }

    public static EditorSdk2.ColorFilterParam createColorFilterParam(int type, float intensity, String[] resourceFiles) {
        EditorSdk2.ColorFilterParam param = new EditorSdk2.ColorFilterParam();
        param.type = type;
        param.intensity = intensity;
        param.resourceFiles = resourceFiles == null ? new String[0] : resourceFiles;
        return param;
    }

    /**
     * A piecewise linear time map: source span i of durations[i] seconds plays at speeds[i], so it
     * takes durations[i] / speeds[i] seconds of output.
     */
    public static EditorSdk2.TimeMapParams createLinearTimeMapParamsForSpeedInSourceDuration(double[] durations, double[] speeds) {
        EditorSdk2.TimeMapParams params = new EditorSdk2.TimeMapParams();
        EditorSdk2.TimeMapKeyFrame[] frames = new EditorSdk2.TimeMapKeyFrame[durations.length + 1];
        double source = 0;
        double mapped = 0;
        for (int i = 0; i <= durations.length; i++) {
            EditorSdk2.TimeMapKeyFrame frame = new EditorSdk2.TimeMapKeyFrame();
            frame.originalTrackAssetPts = source;
            frame.mappedTrackAssetPts = mapped;
            frame.nextBazierIn = createDefaultBazierIn();
            frame.lastBazierOut = createDefaultBazierOut();
            frames[i] = frame;
            if (i < durations.length) {
                source += durations[i];
                mapped += durations[i] / speeds[i];
            }
        }
        params.keyFrames = frames;
        params.originalDuration = source;
        return params;
    }

    /** Longest side a preview is decoded at. */
    public enum PreviewSizeLimitation {
        PREVIEW_SIZE_LIMITATION_NONE(0), PREVIEW_SIZE_LIMITATION_540P(960), PREVIEW_SIZE_LIMITATION_720P(1280),
        PREVIEW_SIZE_LIMITATION_1080P(1920);

        final int maxSide;

        PreviewSizeLimitation(int maxSide) {
            this.maxSide = maxSide;
        }
    }

    /** Scales width x height down, keeping its aspect, so the longer side fits the limitation. */
    public static Pair<Integer, Integer> getLimitedSize(int width, int height, PreviewSizeLimitation limit) {
        int longer = Math.max(width, height);
        if (limit == null || limit.maxSide == 0 || longer <= limit.maxSide) {
            return new Pair<>(width, height);
        }
        double scale = (double) limit.maxSide / longer;
        return new Pair<>((int) Math.round(width * scale), (int) Math.round(height * scale));
    }

    public static EditorSdk2.Color createRGBAColor(float r, float g, float b, float a) {
        EditorSdk2.Color color = new EditorSdk2.Color();
        color.red = r;
        color.green = g;
        color.blue = b;
        color.alpha = a;
        return color;
    }

    public static RemuxTask newRemuxTask(Context context) {
        return new RemuxTask();
    }

    /** The native engine is not loaded; nothing to initialise. */
    public static void initJni(Context context, com.kwai.ksvideorendersdk.EditorSDKSoLoader.Handler loader, Object extra) {
    }

    /** Version of the engine that this stand-in replaces. */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void setAndroidDecoderConfig(Object config) {
    }

    public static void newDefaultEditSession() {
    }

    public static void releaseCurrentEditSession() {
    }

    // --- The export settings' source frame rate (ExportSettingDialogPresenter) ---
    /** The frame rate probed from the asset's first stream, 0 when it was not probed. */
    public static double getTrackAssetFps(EditorSdk2.TrackAsset asset) {
        EditorSdk2.ProbedStream s = asset == null ? null : stream(asset.probedAssetFile);
        // probeFile in this stub never sets frameRate, so this gives 0 for every asset, unlike the
        // engine's probe, which reads the rate from the video stream.
        return s == null ? 0 : s.frameRate;
    }

    // --- A video file's duration (VideoSelectCoverFragment) ---
    /** The video's duration in seconds, probed from the file; 0 when it is missing or unreadable. */
    public static double getVideoTrackDuration(String path) {
        try {
            return probeFile(path).duration;
        } catch (IOException e) {
            return 0;
        }
    }
}
