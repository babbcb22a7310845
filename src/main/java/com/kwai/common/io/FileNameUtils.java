package com.kwai.common.io;

/**
 * File name parts of a path string.
 */
public final class FileNameUtils {
    private FileNameUtils() {}

    /** The part after the last '/' or '\\'. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(indexOfLastSeparator(path) + 1);
    }

    /** Index of the extension's dot, or -1 when the last name has none. */
    public static int indexOfExtension(String path) {
        if (path == null) {
            return -1;
        }
        int dot = path.lastIndexOf('.');
        return indexOfLastSeparator(path) > dot ? -1 : dot;
    }

    private static int indexOfLastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }
}
