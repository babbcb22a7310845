/*
 * Single-method callback that receives a value of type T when it changes.
 */
package com.kwai.editor_module.observer

interface Observer2<T> {
    fun onChanged(data: T)
}
