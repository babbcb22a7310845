/*
 * Passes the first value it receives to the wrapped observer, then unregisters itself from the
 * LiveData.
 */
package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataUtilsObserver1(
    private val liveData:LiveData<Any?>,
    private val observer: Observer<Any?>
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        observer.onChanged(t)
        liveData.removeObserver(this)
    }


}
