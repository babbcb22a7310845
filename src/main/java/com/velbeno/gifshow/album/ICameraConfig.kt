/*
 * Lets the host report whether a camera is enabled and build the Intent that opens it.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import com.velbeno.gifshow.album.util.CameraType

interface ICameraConfig {

  val isCameraEnabled: Boolean

  fun createCameraIntent(activity: Activity, cameraType: CameraType, unfinishScene: String): Intent
}
