/*
 * Declares copy(), returning an instance of the covariant type T.
 */
package com.kwai.bigshot.videoeditor.model

interface Copyable<out T> {
    fun copy(): T
}
