/*
 * Holds a view's x, y, size and optional ratio, defaulting to zero or null.
 */
package com.velbeno.gifshow.album.selected.interact

data class ShareViewInfo(val x: Int = 0, val y: Int = 0, val width: Int = 0, val height: Int = 0, val widthHeightRatio: Float? = null)
