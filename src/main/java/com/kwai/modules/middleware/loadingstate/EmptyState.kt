/*
 * Empty-case state view: toggled with optional animation, configured by StateConfig, reporting
 * clicks to a nullable listener.
 */
package com.kwai.modules.middleware.loadingstate

import android.view.View

interface EmptyState : StateView {
    fun setEmptyViewShown(shown: Boolean, animated: Boolean = true)
    fun setOnEmptyListener(listener: OnEmptyListener?)

    fun setConfig(config: StateConfig)

    interface OnEmptyListener {
        fun onEmptyClick(view: View)
    }
}
