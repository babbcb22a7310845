/*
 * Property delegate that keeps its value only through a WeakReference, so reads return null once
 * the value has been garbage-collected.
 */
package com.kuaishou.krn.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakDelegate<T>(initializer: () -> T? = { null }) {
    // The initializer runs once, when the delegate is created, not on first read.
    private var ref: WeakReference<T?> = WeakReference(initializer())
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return ref.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = WeakReference(value)
    }
}
