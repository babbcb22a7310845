/*
 * State view toggling a loading indicator, with an integer style.
 */
package com.kwai.modules.middleware.loadingstate

interface LoadingState : StateView {
    fun setLoading(loading: Boolean)
    fun setLoadingStyle(loadingStyle: Int)
}
