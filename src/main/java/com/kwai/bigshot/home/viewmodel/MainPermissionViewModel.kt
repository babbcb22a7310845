/*
 * Carries two one-shot signals, a permission request and its result. Each is written through a
 * private MutableLiveData and exposed read-only as LiveData.
 */
package com.kwai.bigshot.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainPermissionViewModel : ViewModel() {
    private val requestEvents = MutableLiveData<Unit>()
    fun getRequestEvents(): LiveData<Unit> = requestEvents

    /**
     * Setting LiveData.value must happen on the main thread.
     */
    fun requestPermission() {
        requestEvents.value = Unit
    }


    // result
    private val resultEvents = MutableLiveData<Unit>()
    fun getResultEvents(): LiveData<Unit> = resultEvents

    fun postResult() {
        resultEvents.value = Unit
    }
}
