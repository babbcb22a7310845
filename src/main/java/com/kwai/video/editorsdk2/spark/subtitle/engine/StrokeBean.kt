/*
 * Serializable stroke settings: a colour string and a width value.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class StrokeBean(var color: String? = null, var width: Float? = null) : Serializable {
    companion object
}
