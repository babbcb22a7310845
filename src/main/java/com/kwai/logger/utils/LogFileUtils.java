/*
 * Static helpers for log-file housekeeping: recursive deletion, locating the app's private data
 * directory, converting between timestamps and file names, reading a numeric index from a file
 * name and ordering files newest first. The methods keep no state between calls. getFileTimestamp
 * and formatTime both use the date format from LogThreadConfig, so a name written by formatTime
 * can be read back by getFileTimestamp.
 */
package com.kwai.logger.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.kwai.logging.LogThreadConfig;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * 日志文件工具类
 */
public class LogFileUtils {

    /**
     * Returns true only when the target itself is gone. A file that cannot be deleted is queued
     * for deletion at JVM exit and reports false. For a directory, children are removed best
     * effort and their results are ignored, so the final delete fails if any child remained. A
     * path that is neither a file nor a directory, such as one that does not exist, returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }

        if (file.isFile()) {
            if (!file.delete()) {
                file.deleteOnExit();
                return false;
            }


            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File inner : files) {
                    deleteRecursively(inner);
                }
            }

            return file.delete();
        }

        return false;
    }

    /**
     * Uses Context.getDataDir on API 24 and above. Otherwise, or if that gives null, it builds
     * <data dir>/data/<package> and returns null when that path does not exist.
     */
    public static File getAppDataDir(Context context) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dir = context.getDataDir();
        }

        if (dir == null) {
            dir = new File(Environment.getDataDirectory().getPath()
                    + "/data/" + context.getPackageName());
            if (!dir.exists()) {
                return null;
            }
        }

        return dir;
    }

    /**
     * Parses the whole file name as a date and returns epoch milliseconds, or -1 for a null file
     * or any parse failure.
     */
    public static long getFileTimestamp(File file) {
        if (file == null) {
            return -1;
        }
        String fileName = file.getName();
        long timestamp = -1;
        try {
            timestamp = LogThreadConfig.getFileDateFormat().parse(fileName).getTime();
        } catch (Exception ignored) {
        }
        return timestamp;
    }

    public static String formatTime(long timestamp) {
        Date date = new Date(timestamp);
        String timeInfo = LogThreadConfig.getFileDateFormat().format(date);
        return timeInfo;
    }

    /**
     * Reads the digits before the first dot, so "3.log" gives 3. A name without a dot, a
     * leading-dot name such as ".main.log", a non-numeric prefix or a null file all land in the
     * catch and give -1.
     */
    public static int getFileIndex(File file) {
        try {
            String fileName = file.getName();
            int index = fileName.indexOf('.');
            String num = fileName.substring(0, index);
            int result = Integer.parseInt(num);
            return result;
        } catch (Exception e) {
        }
        return -1;
    }

    public static void sortByModifiedTime(File[] currentFiles) {
        if (currentFiles == null || currentFiles.length == 0) {
            return;
        }

        // Caches each file's lastModified by absolute path, so each file is read once per sort and
        // a file touched mid-sort cannot give the comparator conflicting answers.
        final HashMap<String, Long> lastModifiedCache = new HashMap<>(currentFiles.length);
        Arrays.sort(currentFiles, new Comparator<File>() {

            @Override
            public int compare(File file1, File file2) {
                return compareFiles(file1, file2);
            }

            public int compareFiles(File file1, File file2) {
                if (file1 == null || file2 == null) {
                    return 0;
                }
                Long lm1 = lastModifiedCache.get(file1.getAbsolutePath());
                Long lm2 = lastModifiedCache.get(file2.getAbsolutePath());
                if (lm1 == null) {
                    lm1 = file1.lastModified();
                    lastModifiedCache.put(file1.getAbsolutePath(), lm1);
                }
                if (lm2 == null) {
                    lm2 = file2.lastModified();
                    lastModifiedCache.put(file2.getAbsolutePath(), lm2);
                }
                // The arguments are reversed so newer files come first: times 200 and 100 put the
                // 200 file at index 0.
                return Long.compare(lm2, lm1);
            }
        });
    }
}
