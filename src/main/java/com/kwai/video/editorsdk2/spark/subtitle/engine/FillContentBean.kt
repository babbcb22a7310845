/*
 * Serializable text fill settings: an image path and a gradient description.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class FillContentBean(var fillImage: String? = null,var fillGradients: FillGradient? = null): Serializable {
}
