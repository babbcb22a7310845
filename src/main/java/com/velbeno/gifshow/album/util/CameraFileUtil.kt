/*
 * Prepares where a camera capture will be saved: either a new JPEG row inserted into MediaStore,
 * or a File path in a Camera directory. Both name the image IMG_ plus a timestamp from the shared
 * dateFormat. Both choose between external and fallback storage from externalStorageMounted.
 */
package com.velbeno.gifshow.album.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This is read once, when this file's class is first loaded, so neither function sees a later
 * mount or unmount.
 */
private val externalStorageMounted =
    Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

private val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.CANADA)

fun insertImageUri(context: Context): Uri? {
    val nowMillis = System.currentTimeMillis().toString()
    val values = ContentValues(3)
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, createFileName())
    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, nowMillis)
    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
    if (externalStorageMounted) {
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera")
    }
    // With storage mounted, the row goes on the external volume under DCIM/Camera; otherwise it
    // goes on the internal volume with no relative path. A null insert result is returned
    // unchanged.
    val uri = context.contentResolver.insert(
        MediaStore.Images.Media.getContentUri(if (externalStorageMounted) MediaStore.VOLUME_EXTERNAL else MediaStore.VOLUME_INTERNAL),
        values)
    return uri
}

fun createCameraFile(context: Context): File? {
    val outFile: File?
    val storageDir: File?
    if (externalStorageMounted) {
        storageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    } else {
        storageDir =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }
    if (storageDir == null) return null
    // mkdirs here covers storageDir; the Camera subdirectory is created just below.
    if (!storageDir.exists()) {
        storageDir.mkdirs()
    }
    outFile = File("${storageDir.absolutePath}${File.separator}Camera${File.separator}")
    if (!outFile.exists()) {
        outFile.mkdirs()
    }

    // Only the directories are created; the returned .jpg file does not exist yet.
    return outFile?.let {
        File(it, "${createFileName()}.jpg")
    }
}

private fun createFileName(): String{
    return "IMG_" + dateFormat.format(System.currentTimeMillis())
}
