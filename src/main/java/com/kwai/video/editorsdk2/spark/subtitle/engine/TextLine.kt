/*
 * A laid-out line: its units in draw order and the size measureLine computed.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.util.SizeF

class TextLine(val textUnits: List<TextUnit>, val size: SizeF)
