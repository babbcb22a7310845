/*
 * VideoPlayer2 is an open default player: max height 720, prepare does nothing; subclasses
 * override.
 */
package com.velbeno.gifshow.album

open class VideoPlayer2 {

    open fun getMaxHeight() = 720

    open fun prepare(){}
}
