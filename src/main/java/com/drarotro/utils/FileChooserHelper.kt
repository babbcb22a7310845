/*
 * Builds the file paths and the Intent that a WebView file-chooser request needs.
 * buildChooserIntent reads the page's accept types and returns one of three intents: the WebView's
 * own chooser intent, a gallery pick or a camera capture. For capture, the caller makes a path
 * with createImagePath or createVideoPath, turns it into a Uri and passes it in, so the camera
 * writes the result there. The object keeps no state between calls.
 */
package com.drarotro.utils

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateFormat
import android.webkit.WebChromeClient
import com.kwai.bigshot.utils.PathUtil
import java.io.File
import java.util.Calendar

object FileChooserHelper {
    /**
     * Name is IMG_, the formatted time, then fileNameSeed, under the webview directory; a null
     * fileNameSeed becomes 0, so fileNameSeed = 42 gives "IMG_<yyyyMMdd_hhmmss>_42.jpg".
     */
    fun createImagePath(fileNameSeed: Long?): String {
        val seed = fileNameSeed ?: 0L
        return (PathUtil.getWebviewDir() + File.separator
                + "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) +
                "_" + seed + ".jpg")
    }

    /**
     * Uses the same naming scheme as createImagePath but with the VIDEO_ prefix and the .mp4
     * extension, so a null seed gives a name ending in "_0.mp4".
     */
    fun createVideoPath(fileNameSeed: Long?): String {
        val seed = fileNameSeed ?: 0L
        return (PathUtil.getWebviewDir() + File.separator
                + "VIDEO_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + "_"
                + seed + ".mp4")
    }

    fun buildChooserIntent(
            isCapture: Boolean,
            fileChooserParams: WebChromeClient.FileChooserParams,
            imageUri: Uri,
            videoUri: Uri
    ): Intent? {
        val acceptTypes = fileChooserParams.acceptTypes
        // With no accept types there is nothing to match against, so the caller gets null instead
        // of an intent.
        if (acceptTypes == null || acceptTypes.isEmpty()) {
            return null
        }
        val acceptImageType = acceptsImage(acceptTypes)
        val acceptVideoType = acceptsVideo(acceptTypes)
        val acceptOtherType = acceptsOtherTypes(acceptTypes)

        // 选取一个文件（该文件不一定为 视频 或者 图片）
        if (acceptOtherType) {
            // Only the exact prefixes count as media, so "image/png" is treated as an other type
            // and also lands here with the WebView's generic intent.
            return fileChooserParams.createIntent()
        } else if (acceptImageType && !isCapture) {
            // Without capture, the user picks an existing item from the shared images collection
            // instead of shooting a new one.
            return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        } else if (acceptVideoType && !isCapture) {
            return Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        } else if (acceptImageType && isCapture) {
            // 直接激活 相机拍摄照片
            return createCaptureIntent(imageUri, MediaStore.ACTION_IMAGE_CAPTURE)
        } else if (acceptVideoType && isCapture) {
            // 直接激活 摄像机拍摄视频
            return createCaptureIntent(videoUri, MediaStore.ACTION_VIDEO_CAPTURE)
        }

        return fileChooserParams.createIntent()
    }

    private fun createCaptureIntent(uri: Uri, action: String): Intent {
        val intent = Intent(action)
        // EXTRA_OUTPUT makes the camera app save the full result to the caller's uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        return intent
    }

    private fun acceptsImage(acceptTypes: Array<String>): Boolean {
        for (acceptType in acceptTypes) {
            if (acceptType.startsWith("image/*")) {
                return true
            }
        }
        return false
    }

    private fun acceptsVideo(acceptTypes: Array<String>): Boolean {
        for (acceptType in acceptTypes) {
            if (acceptType.startsWith("video/*")) {
                return true
            }
        }
        return false
    }

    private fun acceptsOtherTypes(acceptTypes: Array<String>): Boolean {
        for (acceptType in acceptTypes) {
            if (!acceptType.startsWith("video/*") && !acceptType.startsWith("image/*")) {
                return true
            }
        }
        return false
    }
}
