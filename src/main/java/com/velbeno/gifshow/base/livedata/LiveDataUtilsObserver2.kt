package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataUtilsObserver2(
    private val liveData:LiveData<Any?>,
    private val observer: Observer<Any?>
) : Observer<Any?> {

    // The value held at registration, which observeForever delivers at once, is skipped.
    private var skipHeld = liveData.value != null

    override fun onChanged(t: Any?) {
        if (skipHeld) {
            skipHeld = false
            return
        }
        observer.onChanged(t)
        // Deregistration follows delivery; an exception from observer skips it.
        liveData.removeObserver(this)
    }


}
