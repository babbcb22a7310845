/*
 * Builds a default Gson; the open class and method let subclasses return a configured one.
 */
package com.velbeno.gifshow.album

import com.google.gson.Gson

open class GsonProvider {
    open fun createGson() = Gson()
}
