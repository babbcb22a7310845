package com.velbeno.gifshow.album

/**
 * The album's image loader as hosts implement it (e.g. the photo picker's Glide loader): an ImageLoader2.
 */
interface AlbumImageLoader : ImageLoader2
