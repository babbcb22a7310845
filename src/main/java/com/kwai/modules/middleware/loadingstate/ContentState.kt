/*
 * State view whose main content can be shown, hidden or queried.
 */
package com.kwai.modules.middleware.loadingstate

interface ContentState : StateView {
    fun showContent()
    fun hideContent()
    fun isContentShown(): Boolean
}
