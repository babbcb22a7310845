/*
 * Loading state that drives an existing SwipeRefreshLayout's refresh indicator and ignores styles.
 */
package com.kwai.modules.middleware.loadingstate

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLoadingState(
    private val refreshLayout: SwipeRefreshLayout
) : LoadingState {
    override fun setLoading(loading: Boolean) {
        refreshLayout.isRefreshing = loading
    }

    override fun setLoadingStyle(loadingStyle: Int) {
        // nothing to do
    }

    override fun getView(): View = refreshLayout

    /**
     * False keeps LoadingView from adding the layout to itself.
     */
    override fun canAttach(): Boolean {
        return false
    }
}
