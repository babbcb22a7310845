package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.album.util.ScreenUtils

/**
 * Sizes of the album grid: the side of one square cell for a column count, with the spacing
 * between cells.
 */
object PreviewHelper {

    class GridInfo(val columnCount: Int, val itemSize: Int, val spacing: Int)

    /** A column count below 1 counts as 1. */
    @JvmStatic
    fun getGridInfo(columnCount: Int): GridInfo {
        val columns = Math.max(1, columnCount)
        val spacing = ScreenUtils.dp2px(1f)
        val itemSize = Math.max(1, (ScreenUtils.getScreenWidth() - spacing * (columns - 1)) / columns)
        return GridInfo(columns, itemSize, spacing)
    }
}
