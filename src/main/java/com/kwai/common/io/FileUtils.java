package com.kwai.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * File helpers: existence, delete, copy, read and write.
 */
public final class FileUtils {
    private FileUtils() {}

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isExist(String path) {
        return exists(path);
    }

    public static boolean isExisting(String path) {
        return exists(path);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static String getFileName(String path) {
        return FileNameUtils.getFileName(path);
    }

    /** The path up to and including its last separator ("" when there is none). */
    public static String getDirectory(String path) {
        if (path == null) {
            return null;
        }
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(0, i + 1);
    }

    /** Replaces the characters that file systems reject in a name. */
    public static String toValidFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_");
    }

    /** Files under dir whose extension is one of extensions (all when null). */
    public static Collection<File> listFiles(File dir, String[] extensions, boolean recursive) {
        List<File> out = new ArrayList<>();
        collect(dir, extensions, recursive, out);
        return out;
    }

    private static void collect(File dir, String[] extensions, boolean recursive, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) {
                    collect(f, extensions, true, out);
                }
            } else if (extensions == null || hasExtension(f.getName(), extensions)) {
                out.add(f);
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.US);
        for (String ext : extensions) {
            if (lower.endsWith("." + ext.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return data;
        } finally {
            CloseUtils.closeQuietly(in);
        }
    }

    public static String readText(String path) throws IOException {
        return new String(readBytes(new File(path)), StandardCharsets.UTF_8);
    }

    public static String readFile(String path) throws IOException {
        return readText(path);
    }

    public static void writeBytes(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            CloseUtils.closeQuietly(out);
        }
    }

    /** Writes the stream into dst (its folders made first) and closes the stream. */
    public static void copyStreamToFile(InputStream in, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out;
        try {
            out = new FileOutputStream(dst);
        } catch (IOException | RuntimeException e) {
            CloseUtils.closeQuietly(in);
            throw e;
        }
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            CloseUtils.closeQuietly(in);
            CloseUtils.closeQuietly(out);
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        copyStreamToFile(new FileInputStream(src), dst);
    }
}
