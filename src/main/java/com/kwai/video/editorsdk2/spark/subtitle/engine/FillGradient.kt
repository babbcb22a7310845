/*
 * Serializable gradient description: an integer type code and colour strings.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class FillGradient(var type: Int? = null,var colors:List<String>? = null): Serializable {
    companion object
}
