package com.kuaishou.krn.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File work on bundles that the app ships in its assets.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Unpacks the zip at assetPath (relative to assets) into destDir.
     */
    public static void unzip(Context context, String assetPath, File destDir) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ZipUtils.unzip(in, destDir);
        }
    }
}
