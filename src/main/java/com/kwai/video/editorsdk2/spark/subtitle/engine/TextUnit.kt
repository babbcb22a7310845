/*
 * One drawable piece of a line, a single character or a buffered run, with its measured size.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.util.SizeF

class TextUnit(val text: String, val size: SizeF)
