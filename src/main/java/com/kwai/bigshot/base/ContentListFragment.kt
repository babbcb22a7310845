package com.kwai.bigshot.base

import com.kwai.modules.middleware.fragment.mvp.MvpListFragment

/**
 * Base for list fragments. Unlike BaseFragment, it does no page reporting.
 */
abstract class ContentListFragment : MvpListFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
