/*
 * Starts the system crop activity with REQUEST_CROP for a source image and an output Uri, and
 * keeps that output Uri in a static field so getOutput can fall back to it. The order of calls is
 * crop(source, destination), then configure() if needed, then start(activity); in
 * onActivityResult, getOutput or getError reads the answer. pickImage is separate: it starts an
 * image pick with REQUEST_PICK and does no crop.
 */
package com.drarotro.view.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picking an image (request 9162) and cropping it to a square (request 6709) through the
 * system's image pick and crop activities. A failed crop answers RESULT_ERROR with the cause
 * under "error".
 */
public class CropImageHelper {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_ERROR = "error";
    static final String ACTION_CROP = "com.android.camera.action.CROP";

    /**
     * This field is static and shared by all instances, so each call to start overwrites the Uri
     * of any earlier crop.
     */
    private static Uri requestedOutput;
    private final Intent cropIntent;

    private CropImageHelper(Uri source, Uri destination) {
        cropIntent = new Intent(ACTION_CROP);
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        // The crop app is given read access to the source Uri.
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static CropImageHelper crop(Uri source, Uri destination) {
        return new CropImageHelper(source, destination);
    }

    /** A square crop. */
    public CropImageHelper configure() {
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("return-data", false);
        return this;
    }

    public void start(Activity activity) {
        requestedOutput = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (requestedOutput != null) {
            // Every activity that can handle the crop intent gets read and write access to the
            // output Uri, because the crop app writes the result there.
            for (ResolveInfo info : activity.getPackageManager()
                    .queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(info.activityInfo.packageName, requestedOutput,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The output Uri of a crop result: the one the crop wrote, else the one it was asked for. */
    public static Uri getOutput(Intent result) {
        // The lookup order is the result's EXTRA_OUTPUT, then its data Uri, then the Uri from the
        // last start; a null result goes straight to the stored Uri, which is null if start was
        // never called.
        Uri output = result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null && result != null) {
            output = result.getData();
        }
        return output != null ? output : requestedOutput;
    }

    public static Throwable getError(Intent result) {
        Throwable error = result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
        // This never returns null; when the result carries no cause, a generic
        // IllegalStateException stands in.
        return error != null ? error : new IllegalStateException("crop failed");
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
