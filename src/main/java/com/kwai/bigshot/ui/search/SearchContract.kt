/*
 * Sets the MVP contract for search. The view shows loading, network errors, results and per-row
 * follow state. The presenter runs searches, paging, keyword history, follow and unfollow, and
 * keyboard handling.
 */
package com.kwai.bigshot.ui.search

import android.view.KeyEvent
import com.kwai.bigshot.model.SearchResultInfo
import com.kwai.modules.arch.mvp.LifecyclePresenterView
import com.kwai.modules.arch.mvp.LifecycleBasePresenter

interface SearchContract {
  interface SearchView : LifecyclePresenterView {
    fun showLoading()
    fun showNetworkError(show: Boolean)
    fun showResult(result: SearchResultInfo)
    /**
     * position identifies the result row whose follow state changed.
     */
    fun updateAttendState(position: Int, isAttend: Boolean)
  }

  interface Presenter : LifecycleBasePresenter {
    fun search(keyword: String)
    fun retrySearch()
    fun loadMore()
    fun getHistory(): List<String>
    fun clearHistory()
    fun attendUser(uid: String, position: Int, isAttend: Boolean)
    fun unattendUser(uid: String, position: Int, isAttend: Boolean)
    fun onEditorAction(actionId: Int, event: KeyEvent?, keyword: String?): Boolean
    fun hasMore(): Boolean
    fun hideKeyboard()
  }

}
