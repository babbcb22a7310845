/*
 * Gathers file work in one place: delete and mkdirs are built here on java.io.File and report
 * failure as false, while the other methods forward straight to commons-io FileUtils and
 * FilenameUtils and keep their exceptions.
 */
package com.velbeno.utility.io;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * File operations of the utility library, over Apache commons-io; delete and mkdirs never throw.
 */
public final class FileUtils {
    private FileUtils() {}

    /** Deletes a file or a whole directory; false when something is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete removes only empty directories; listFiles gives
        // null on an I/O error, and then only the directory's own delete is tried.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // A child's failure is ignored here; it shows up as the parent's delete returning
                // false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean mkdirs(File dir) {
        // An existing directory counts as success, so repeat calls are fine; a path that is a
        // regular file gives false.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static void forceMkdir(File dir) throws IOException {
        org.apache.commons.io.FileUtils.forceMkdir(dir);
    }

    public static boolean rename(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }

    public static void copyDirectory(File src, File dst) throws IOException {
        org.apache.commons.io.FileUtils.copyDirectory(src, dst);
    }

    /** Writes the stream into the file; the stream is left open. */
    public static void copyToFile(InputStream in, File dst) throws IOException {
        org.apache.commons.io.FileUtils.copyToFile(in, dst);
    }

    public static Collection<File> listFiles(File dir, IOFileFilter fileFilter, IOFileFilter dirFilter) {
        return org.apache.commons.io.FileUtils.listFiles(dir, fileFilter, dirFilter);
    }

    public static String getName(String path) {
        return FilenameUtils.getName(path);
    }

    public static String getBaseName(String path) {
        return FilenameUtils.getBaseName(path);
    }

    public static String normalize(String path) {
        return FilenameUtils.normalize(path);
    }
}
