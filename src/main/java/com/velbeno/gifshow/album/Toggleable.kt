/*
 * Declares a single query that reports whether the implementer is enabled.
 */
package com.velbeno.gifshow.album

interface Toggleable {
    fun isEnabled(): Boolean
}
