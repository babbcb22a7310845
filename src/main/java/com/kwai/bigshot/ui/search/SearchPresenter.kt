/*
 * Searches BigshotApi by keyword, pages results with a server cursor, and keeps a capped
 * recent-keyword history saved through the category repository. search() resets the cursor,
 * updates the history and calls loadPosts(). loadPosts() fetches on IO and sends results to the
 * view. loadMore() reuses mKeyWord and the cursor from the last response. Follow and unfollow
 * report success through updateAttendState and otherwise show the server message.
 */
package com.kwai.bigshot.ui.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.SearchResultInfo
import com.kwai.bigshot.model.SearchSugInfo
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.net.parameter.AttendParam
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.ui.search.SearchContract.SearchView
import com.kwai.bigshot.utils.VideoSpanHelper
import com.kwai.common.android.NetworkUtils
import com.kwai.common.util.CollectionUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseDTO
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.toast.Toaster

open class SearchPresenter(private val mvpView: SearchView) : BasePresenter(),
  SearchContract.Presenter {

  private fun loadHistory() = CategoryRepositoryProvider.getRepository()?.getSearchSug()?.keywords

  /**
   * Kept oldest first; getHistory() returns it reversed, so the newest keyword comes first.
   */
  private var history: MutableList<String> = loadHistory()?.toMutableList() ?: mutableListOf()
  /**
   * Mirrors history so search() can detect repeated keywords quickly.
   */
  private var historySet: MutableSet<String> = history.toMutableSet()
  /**
   * toList() is taken before reversing, so the caller does not get a reversed view over the live
   * history list.
   */
  override fun getHistory() = history.toList().asReversed()

  private val initialCursor = "-1"
  private val firstPageCursor = "0"
  /**
   * Set by search() and by each response; retrySearch() or loadMore() must not run before the
   * first search(), because lateinit fields throw if read unset.
   */
  private lateinit var mCursor: String
  private val pageSize = 10

  private lateinit var mKeyWord: String
  private var hasMoreData = true

  override fun search(keyword: String) {
    this.mKeyWord = keyword
    // The keyword is stored before the connectivity check, so retrySearch() can repeat it after an
    // offline failure.
    if (!NetworkUtils.isNetworkConnected(getContext())) {
      mvpView.showNetworkError(true)
      return
    }


    mCursor = firstPageCursor
    hasMore(true)

    // A repeated keyword is taken out of the list and appended again, which moves it to the newest
    // end instead of duplicating it.
    if (!historySet.add(keyword)) {
      history.remove(keyword)
    }
    // This caps the list at pageSize entries: with 10 stored, the oldest is dropped to leave 9,
    // and the add below brings it back to 10.
    if (history.size > pageSize - 1) {
      history.removeAt(0)
    }
    history.add(keyword)
    loadPosts()

    val info = SearchSugInfo()
    info.keywords = history
    // A failure to save is only printed; the search that already started goes on.
    try {
      CategoryRepositoryProvider.getRepository()?.saveSearchSug(info)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun retrySearch() = search(mKeyWord)

  private fun loadPosts() {
    // If the cursor is -1, it means there are no more data to load.
    if (initialCursor == mCursor) {
      return
    }

    mvpView.showLoading()

    val api = ApiServiceHolder.get().get(BigshotApi::class.java)
    // Responses with null data are filtered out, so the view gets no result for them.
    RxSchedulers.subscribeIo(api.searchMix(mKeyWord, mCursor).filter {
      it.data != null
    }.map {
      it.data!!
    }, object : BaseObserver<SearchResultInfo>() {
      override fun onNext(t: SearchResultInfo) {
        // The cursor is saved before rendering so the next loadMore() continues from this page; a
        // returned "-1" makes later loadPosts() calls return at once.
        this@SearchPresenter.mCursor = t.nextCursor
        val feeds = t.posts
        val videoInfos = feeds?.map {
          it.videoInfo
        }
        if (feeds != null && videoInfos != null && !CollectionUtils.isEmpty(videoInfos)) {
          VideoSpanHelper.assignVideoSpans(videoInfos.toMutableList())

          // Pair each feed with its processed video info again
          val feedIter = feeds.iterator()
          val videoInfoIter = videoInfos.iterator()
          val newFeeds = mutableListOf<FeedInfo>()
          // Feeds and video infos are paired by position; since videoInfos is mapped from feeds,
          // both lists have the same length.
          while (feedIter.hasNext() && videoInfoIter.hasNext()) {
            val feedInfo = feedIter.next()
            val videoInfo = videoInfoIter.next()
            feedInfo.videoInfo = videoInfo
            newFeeds.add(feedInfo)
          }
          t.posts = newFeeds
        }
        mvpView.showResult(t)
      }

      // Every failure, not only connectivity, shows the network error state.
      override fun onError(e: Throwable) {
        mvpView.showNetworkError(true)
      }
    })
  }

  override fun attendUser(attendUid: String, position: Int, isAttend: Boolean) {
    val api = ApiServiceHolder.get().get(BigshotApi::class.java)
    RxSchedulers.subscribeIo(api.followUser(AttendParam(attendUid)), object : BaseObserver<BaseResponse<BaseDTO>>() {
      override fun onNext(t: BaseResponse<BaseDTO>) {
        // Status 0 means success; any other status shows the server message.
        if (t.status == 0) {
          mvpView.updateAttendState(position, isAttend)
        } else {
          Toaster.showInstance(t.message, 0)
        }
      }
    })
  }

  override fun unattendUser(unAttendUid: String, position: Int, isAttend: Boolean) {
    val api = ApiServiceHolder.get().get(BigshotApi::class.java)
    RxSchedulers.subscribeIo(api.unfollowUser(AttendParam(unAttendUid)), object : BaseObserver<BaseResponse<BaseDTO>>() {
      override fun onNext(t: BaseResponse<BaseDTO>) {
        if (t.status == 0) {
          mvpView.updateAttendState(position, isAttend)
        } else {
          Toaster.showInstance(t.message, 0)
        }
      }
    })
  }

  override fun loadMore() {
    // The flag stays false until the next search() sets it true again; this class never sets it
    // back after a page loads.
    hasMore(false)
    loadPosts()
  }

  fun getContext(): Context {
    return mvpView.context2
  }

  override fun hasMore(): Boolean {
    return hasMoreData
  }

  private fun hasMore(data: Boolean) {
    hasMoreData = data
  }

  override fun onEditorAction(actionId: Int, event: KeyEvent?, keyword: String?): Boolean {
    // The event is consumed only for the search action; with a null keyword the keyboard is still
    // hidden but no search runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      hideKeyboard()
      keyword?.let {
        search(it)
      }
      return true
    }

    return false
  }

  /**
   * Both in-memory structures and the stored repository data are cleared.
   */
  override fun clearHistory() {
    history.clear()
    historySet.clear()
    try {
      CategoryRepositoryProvider.getRepository()?.clear()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun subscribe() {
    bindLifecycle(mvpView.lifecycleOwner.lifecycle)
  }

  override fun hideKeyboard() {
    // The view's context must be a BaseActivity, or this cast throws.
    val context = getContext() as BaseActivity
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden only while the input method is active and a focused view with a
    // window token exists.
    if (imm.isActive && context.currentFocus != null) {
      if (context.currentFocus!!.windowToken != null) {
        imm.hideSoftInputFromWindow(context.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
      }
    }

  }
}
