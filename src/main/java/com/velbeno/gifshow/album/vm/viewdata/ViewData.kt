package com.velbeno.gifshow.album.vm.viewdata

import java.io.Serializable

/**
 * One item of the album: a photo, a video, or a custom entry. Selection states are the
 * companion's state* values.
 */
interface ViewData : Serializable {
    val path: String
    val duration: Long
    val width: Int
    val height: Int
    var clipDuration: Long
    val dataType: DataType
    val ratio: Float
    val typeLoggerStr: String
    val position: Int
    val size: Long

    fun contentEquals(viewData: ViewData): Boolean

    fun objectEquals(viewData: ViewData): Boolean

    companion object {
        const val stateNormal = 0
        const val stateShortDuration = 1
        const val stateDisabled = 2
    }
}
