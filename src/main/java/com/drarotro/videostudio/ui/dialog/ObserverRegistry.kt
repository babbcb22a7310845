/*
 * Maps each observer to the LiveData it watches, so clear can detach every pair and then empty the
 * map. EditorDialog creates one per show with the activity as owner and clears it on dismiss.
 */
package com.drarotro.videostudio.ui.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverRegistry<T> private constructor(private val owner: LifecycleOwner) {

    private val observers: MutableMap<Any, Any> = hashMapOf()

    companion object Factory {
        fun create(lifecycleOwner: LifecycleOwner): ObserverRegistry<Any> {
            return ObserverRegistry(lifecycleOwner)
        }
    }

    fun clear() {
        observers.keys.forEach {
            (observers[it] as LiveData<T>?)?.removeObserver(it as Observer<T>)
        }
        observers.clear()
    }

}
