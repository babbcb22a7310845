/*
 * Serializable shadow settings: a colour, an intensity and a shift offset.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

class ShadowBean(var color: String? = null,var intensity: Float? = null,var shift: Shift? = null) : Serializable
