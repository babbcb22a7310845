/*
 * Declares a single back-press hook that returns a Boolean to its caller.
 */
package com.drarotro.videostudio.ui

interface BackPressListener {
    fun handleBackPressed(): Boolean
}
