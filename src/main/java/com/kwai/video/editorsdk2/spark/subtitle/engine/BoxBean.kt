package com.kwai.video.editorsdk2.spark.subtitle.engine

import java.io.Serializable

/**
 * The text box of an image-background style (info.json "box"), in pixels; either side may be unset.
 */
class BoxBean(var width: Int? = null, var height: Int? = null) : Serializable
