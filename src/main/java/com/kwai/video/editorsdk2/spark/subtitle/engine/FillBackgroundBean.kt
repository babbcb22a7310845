/*
 * Serializable fill background settings: a colour string and an alpha value.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class FillBackgroundBean(var color: String? = null,var alpha: Int? = null): Serializable {
}
