package com.kwai.bigshot.base

import com.kwai.modules.middleware.fragment.mvp.MvpListFragment

/**
 * Base for list fragments. Unlike BaseFragment, it does no page reporting.
 */
abstract class ContentListFragment : MvpListFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var loadMoreEnabled = false
    private var placeholderEnabled = true

    /** Paging on scroll: MvpListFragment asks isLoadMoreEnabled before each loadMore. */
    protected fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun isLoadMoreEnabled(): Boolean = loadMoreEnabled

    /** Whether the empty and error placeholders may show over the list (MvpListFragment's isLoadingEnabled). */
    protected fun setUpPlaceholder(enabled: Boolean) {
        placeholderEnabled = enabled
    }

    override fun isLoadingEnabled(): Boolean = placeholderEnabled
}
