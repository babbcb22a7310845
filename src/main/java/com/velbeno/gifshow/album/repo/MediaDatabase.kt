package com.velbeno.gifshow.album.repo

import android.content.Context

/**
 * The album's handle on the device media database (MediaStore); the queries themselves are MediaLoader's.
 */
class MediaDatabase(val context: Context)
