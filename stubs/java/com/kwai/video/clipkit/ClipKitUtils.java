// A stand-in for ClipKit's helpers: session ids for its logs and its shared Gson.
package com.kwai.video.clipkit;

import com.google.gson.Gson;

import java.util.UUID;

public final class ClipKitUtils {
    public static final Gson COMMON_GSON = new Gson();

    private ClipKitUtils() {
    }

    @androidx.annotation.NonNull
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }

    // --- Export size and file size for the export settings (ExportSettingDialogPresenter) ---
    /**
     * The device's export limits from its hardware config. This stand-in has no device config, so
     * there is none (null); callers fall back to their own limits.
     */
    public static com.kwai.video.clipkit.config.LocalExportCondition getLocalExportConditionDefault() {
        return null;
    }

    /**
     * The project's size scaled down (never up) so the short side fits maxWidth and the long side
     * maxHeight, both sides rounded to even numbers; orientation is kept.
     */
    public static android.util.Pair<Integer, Integer> getExportSize(
            com.kwai.video.editorsdk2.model.nano.EditorSdk2.VideoEditorProject project, int maxWidth, int maxHeight) {
        int w = com.kwai.video.editorsdk2.EditorSdk2Utils.getComputedWidth(project);
        int h = com.kwai.video.editorsdk2.EditorSdk2Utils.getComputedHeight(project);
        if (w <= 0 || h <= 0) {
            return new android.util.Pair<>(maxWidth, maxHeight);
        }
        int shortSide = Math.min(w, h);
        int longSide = Math.max(w, h);
        double scale = Math.min(1.0, Math.min(maxWidth / (double) shortSide, maxHeight / (double) longSide));
        int outW = (int) Math.round(w * scale) / 2 * 2;
        int outH = (int) Math.round(h * scale) / 2 * 2;
        return new android.util.Pair<>(outW, outH);
    }

    /**
     * Bytes an export of the project would take with the option's size and frame rate: video at
     * 0.1 bit per pixel and frame plus 128 kbit/s of audio, over the project's duration.
     */
    public static long estimatedFileSize(android.content.Context context,
            com.kwai.video.editorsdk2.model.nano.EditorSdk2.VideoEditorProject project,
            com.kwai.video.clipkit.post.LocalExportOption option, int type) {
        double seconds = com.kwai.video.editorsdk2.EditorSdk2Utils.getComputedDuration(project);
        double videoBitsPerSecond = option.width * (double) option.height * option.fps * 0.1;
        double audioBitsPerSecond = 128_000;
        return (long) ((videoBitsPerSecond + audioBitsPerSecond) * seconds / 8);
    }
}
