/*
 * Builds the album's display texts from AlbumLimitOptions. Each text given there is used as it is;
 * otherwise it becomes an empty string or a formatted string resource. The UI style starts from
 * AlbumConfig2's errorTipStyle.
 */
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.AlbumConfig2
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.album.R

class AlbumConfig(albumLimitOptions: AlbumLimitOptions, albumUiOption: AlbumConfig2) {
    var albumUiStyle: Int = albumUiOption.errorTipStyle

    val hintText: String = albumLimitOptions.hintText ?: ""

    val maxCountText: String = albumLimitOptions.maxCountText ?: CommonUtil.string(
        R.string.ksalbum_album_max_select_count, albumLimitOptions.maxCount.toString()
    )

    val subtitle: String = albumLimitOptions.subtitle ?: ""

    val emptyText: String = albumLimitOptions.emptyText ?: ""

    val tipText: String = albumLimitOptions.tipText ?: ""

    /**
     * minDuration is in milliseconds and is divided as a Long, so 3500 shows as 3.
     */
    val minDurationText: String = albumLimitOptions.minDurationText ?: CommonUtil.string(
        R.string.ksalbum_select_minimum_duration, (albumLimitOptions.minDuration / 1000L).toString())

    val noticeText: String = albumLimitOptions.noticeText ?: ""
}
