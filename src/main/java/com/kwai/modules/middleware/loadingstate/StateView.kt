package com.kwai.modules.middleware.loadingstate

import android.view.View

interface StateView {
    val view: View
    /**
     * Return false when the view lives elsewhere, so LoadingView never adds it.
     */
    fun canAttach() = true
}
