/*
 * Forwards delete and mkdirs unchanged to FileUtils in the same package, returning its false
 * instead of throwing.
 */
package com.velbeno.utility.io;

import java.io.File;

/**
 * Quiet file helpers.
 */
public final class FileHelper {
    private FileHelper() {}

    public static boolean delete(File file) {
        return FileUtils.delete(file);
    }

    public static boolean mkdirs(File dir) {
        return FileUtils.mkdirs(dir);
    }
}
