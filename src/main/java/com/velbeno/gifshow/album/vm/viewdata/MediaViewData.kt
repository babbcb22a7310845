/*
 * Marker type that groups media entries under ViewData and adds no members.
 */
package com.velbeno.gifshow.album.vm.viewdata

interface MediaViewData : ViewData
