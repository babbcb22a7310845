/*
 * True only for view data whose dataType is VIDEO.
 */
package com.velbeno.gifshow.album.vm.viewdata

inline val ViewData.isVideoType: Boolean
    get() = dataType == DataType.VIDEO
