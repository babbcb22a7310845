/*
 * Keeps one mutable default-material record and publishes the current suit as LiveData to
 * observers.
 */
package com.kwai.bigshot.materialcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MaterialViewModel : ViewModel() {
    // 默认素材
    val defaultMaterial = DefaultMaterial()

    val currentSuitLiveData = MutableLiveData<CurrentSuit>()
}
