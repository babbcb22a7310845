package com.kwai.common.android.mime;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own table of media types, by file extension and by mime type. Video types count as
 * supported, image types as alternate.
 */
public final class MimeLookup {

    public static final class MimeEntry {
        public final String extension;
        public final String mimeType;

        MimeEntry(String extension, String mimeType) {
            this.extension = extension;
            this.mimeType = mimeType;
        }
    }

    private static final Map<String, MimeEntry> BY_EXTENSION = new HashMap<>();
    private static final Map<String, MimeEntry> BY_MIME = new HashMap<>();

    static {
        add("mp4", "video/mp4");
        add("m4v", "video/x-m4v");
        add("3gp", "video/3gpp");
        add("3g2", "video/3gpp2");
        add("mov", "video/quicktime");
        add("mkv", "video/x-matroska");
        add("webm", "video/webm");
        add("avi", "video/avi");
        add("flv", "video/x-flv");
        add("ts", "video/mp2ts");
        add("mpg", "video/mpeg");
        add("mpeg", "video/mpeg");
        add("wmv", "video/x-ms-wmv");
        add("jpg", "image/jpeg");
        add("jpeg", "image/jpeg");
        add("png", "image/png");
        add("gif", "image/gif");
        add("webp", "image/webp");
        add("bmp", "image/bmp");
        add("heic", "image/heic");
        add("heif", "image/heif");
        add("mp3", "audio/mpeg");
        add("m4a", "audio/mp4");
        add("aac", "audio/aac");
        add("wav", "audio/x-wav");
        add("ogg", "audio/ogg");
        add("flac", "audio/flac");
    }

    private MimeLookup() {
    }

    private static void add(String extension, String mimeType) {
        MimeEntry entry = new MimeEntry(extension, mimeType);
        BY_EXTENSION.put(extension, entry);
        if (!BY_MIME.containsKey(mimeType)) {
            BY_MIME.put(mimeType, entry);
        }
    }

    /** The mime type of a path or url by its extension; null when it is not in the table. */
    public static String getMimeType(String url) {
        MimeEntry entry = findEntry(url);
        return entry == null ? null : entry.mimeType;
    }

    /**
     * The entry for a mime type ("video/mp4") or for a path or url by its extension
     * ("/sdcard/a.MP4", "http://host/a.jpg?x=1"); null when there is none.
     */
    public static MimeEntry findEntry(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String lower = value.toLowerCase(Locale.US);
        MimeEntry entry = BY_MIME.get(lower);
        if (entry != null) {
            return entry;
        }
        int end = lower.length();
        int query = lower.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = lower.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String path = lower.substring(0, end);
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        return BY_EXTENSION.get(path.substring(dot + 1));
    }

    public static boolean isSupportedType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAlternateType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
