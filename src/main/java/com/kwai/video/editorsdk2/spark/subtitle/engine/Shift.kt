/*
 * Serializable x/y offset pair with nullable coordinates, e.g. a shadow shift.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

data class Shift(var x: Float? = null,var y: Float? = null) : Serializable
