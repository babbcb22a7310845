/*
 * Base fragment that reports its page when BFragment dispatches user visibility, not at creation,
 * using the same name and argument hooks as BaseActivity. Loading indicators go through the host
 * activity's dialog and do nothing when the host is not a BaseActivity.
 */
package com.kwai.bigshot.base

import android.os.Bundle
import com.kwai.common.lang.StringUtils
import com.kwai.modules.middleware.fragment.BFragment
import com.kwai.report.ReportManager

abstract class BaseFragment : BFragment(), BasePage {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reporting here instead of in onCreate means the page is reported again on each visibility
     * dispatch, not just once.
     */
    override fun dispatchUserVisible() {
        super.dispatchUserVisible()

        reportPage()
    }

    private fun reportPage() {
        val pageName = getPageName()
        if (StringUtils.isNotEmpty(pageName)) {
            ReportManager.setCurrentPage2(pageName, createArguments())
        }
    }

    open fun showLoading() {
        (activity as? BaseActivity)?.onFinish2()
    }

    open fun hideLoading() {
        (activity as? BaseActivity)?.onReset()
    }

    open fun createArguments(): Bundle {
        return Bundle()
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * The held value that the middleware (ValueProvider) reads is the page name, so a screen only
     * names its page once.
     */
    override fun getValue2(): String = getPageName()

}
