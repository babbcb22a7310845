/*
 * Serializable holder for a background image path and a text rectangle array.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class DrawableBackgroundBean(var imagePath: String? = null, var textRect: IntArray? = null): Serializable {
}
