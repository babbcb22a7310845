/*
 * Categories of view data: image, video, or custom content.
 */
package com.velbeno.gifshow.album.vm.viewdata

enum class DataType {IMAGE, VIDEO, CUSTOM}
