package com.kwai.common.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.kwai.modules.AppGlobals;

import java.io.File;

public class FileUriUtil {
    /** A file:// uri of the file, for loading it inside the app. */
    public static Uri getUriFromFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * A content uri from the app's FileProvider (authority: package name + ".fileprovider"), for
     * handing the file to another app; the file:// uri when the provider does not cover the file.
     */
    public static Uri getUriForFile(File file) {
        Context context = AppGlobals.getGlobalContext();
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
