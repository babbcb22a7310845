/*
 * Holds a string-keyed map of Double durations for the ViewModel's lifetime.
 */
package com.kwai.photopick.album.custom

import androidx.lifecycle.ViewModel

class CustomAlbumViewModel : ViewModel() {
    val durations: HashMap<String, Double> = HashMap()
}
