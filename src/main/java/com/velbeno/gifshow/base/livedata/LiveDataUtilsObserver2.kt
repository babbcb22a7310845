package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataUtilsObserver2(
    private val liveData:LiveData<Any?>,
    private val observer: Observer<Any?>
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        observer.onChanged(t)
        // Deregistration follows delivery; an exception from observer skips it.
        liveData.removeObserver(this)
    }


}
