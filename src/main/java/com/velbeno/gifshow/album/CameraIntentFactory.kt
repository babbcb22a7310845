/*
 * Reports the camera as always enabled and builds an image-capture intent that tells the camera
 * app where to save the photo. On Android Q and later the target is an inserted image Uri. On
 * older versions it is a new file, exposed through FileProvider from N onward or as a plain file
 * Uri before that.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.velbeno.gifshow.album.util.createCameraFile
import com.velbeno.gifshow.album.util.insertImageUri
import com.velbeno.gifshow.album.util.CameraType

/**
 * Default impl of [ICameraConfig]
 * - Always allow camera capture
 * - Create an image capture intent with an output uri
 */
class CameraIntentFactory : ICameraConfig {
    override val isCameraEnabled: Boolean
        get() {
        return true
    }
    override fun createCameraIntent(activity: Activity, type: CameraType, tag: String): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val cameraActivity = intent.resolveActivity(activity.packageManager)
        // When no camera app resolves, the intent is returned with no output extras.
        if (cameraActivity != null) {
                var path: String? = null
                val uri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = insertImageUri(activity)
                    path = uri.toString()
                } else {
                    val file = createCameraFile(activity)
                    uri = file?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // getUriForFile throws if no FileProvider is set up with the authority
                            // packageName plus ".provider".
                            FileProvider.getUriForFile(activity, "${activity.packageName}.provider", it)
                        } else {
                            Uri.fromFile(it)
                        }
                    }
                    // If the file could not be created, both uri and path stay null and are still
                    // put as extras.
                    path = file?.absolutePath
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.putExtra("camera_photo_path", path)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        return intent
    }

}
