/*
 * Package-manager helpers that check whether a package is installed, build an intent that opens
 * another app's launcher activity, and build or start an intent that hands a local APK file to the
 * system installer. getInstallIntent prepares the install intent and installApk starts it, doing
 * nothing when the file is missing.
 */
package com.kwai.common.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Iterator;

public class ApkUtils {
    /**
     * Any NameNotFoundException counts as not installed; flag 0 asks for no extra package details.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Always returns an intent. When a launcher activity resolves, its component, the LAUNCHER
     * category and NEW_TASK are set; otherwise the result is a bare MAIN action with no component
     * or flags, so callers have to inspect getComponent to tell the two apart.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        ResolveInfo resolveInfo;
        Intent intent = new Intent("android.intent.action.MAIN");
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent launchIntent = new Intent("android.intent.action.MAIN", null);
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        // The query is limited to the package; if that package is not installed, nothing resolves.
        if (packageInfo != null) {
            launchIntent.setPackage(packageInfo.packageName);
        } else {
            return intent;
        }
        Iterator<ResolveInfo> it = pm.queryIntentActivities(launchIntent, 0).iterator();
        // Only the first matching launcher activity is used when the package declares several.
        if (it.hasNext() && (resolveInfo = it.next()) != null) {
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
        }
        return intent;
    }

    public static void installApk(Context context, String path) {
        Intent intent = getInstallIntent(context, path);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Returns null when no file exists at the path. From Android N on, file URIs can't be shared
     * across apps, so a content URI is made through a FileProvider under the authority packageName
     * + ".fileprovider", with a read grant; that provider has to be declared in the manifest.
     */
    public static Intent getInstallIntent(Context context, String path) {
        Uri uri;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
