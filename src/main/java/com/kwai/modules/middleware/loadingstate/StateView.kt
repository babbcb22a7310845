/*
 * Base contract: supplies a view, ignores enabling by default and allows attaching by default.
 */
package com.kwai.modules.middleware.loadingstate

import android.view.View

interface StateView {
    fun getView(): View

    fun setStateEnable(enable: Boolean) {}
    fun canAttach() = true
}
