/*
 * Wraps Uri.fromFile and Uri.fromParts so that a NullPointerException gives null in release builds
 * after it is sent to the album component's exception reporter. In debug builds the exception is
 * rethrown.
 */
package com.kwai.moved.utility;

import android.net.Uri;

import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.utility.SystemUtil;

import java.io.File;

public class UriUtils {
    public static Uri fromFile(File file) {
        try {
            return Uri.fromFile(file);
        } catch (NullPointerException e) {
            reportError(e);
            return null;
        }
    }

    public static Uri fromParts(String scheme, String ssp, String fragment) {
        try {
            return Uri.fromParts(scheme, ssp, fragment);
        } catch (NullPointerException e) {
            reportError(e);
            return null;
        }
    }

    private static void reportError(RuntimeException e) {
        if (SystemUtil.isDebug()) {
            // Rethrowing in debug makes a null argument fail at once, so the reporter line runs
            // only in release builds.
            throw e;
        }
        AlbumComponent.INSTANCE.getExceptionReporter().report(e, AlbumComponent.INSTANCE.getContext());
    }
}
