/*
 * Drives a search screen that switches between three areas of one layout: a history panel, a
 * results area, and a state view for loading, empty and error. The results area holds a horizontal
 * row of users and a grid of posts that pages as it scrolls. Views, lists and listeners are set up
 * in onViewCreated, but the presenter, view model and first history render come later in
 * onActivityCreated, and the listeners reach the presenter only when they fire. The presenter
 * drives the screen through showLoading, showResult, showNetworkError and updateAttendState. The
 * hasMore flag is set from each result's cursor and decides whether further loadMore calls are
 * made.
 */
package com.kwai.bigshot.ui.search.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.User
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.browse.BrowseVideoActivity
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.SearchResultInfo
import com.kwai.bigshot.newmine.LoadingStateView
import com.kwai.bigshot.newmine.msg.ErrorStateView
import com.kwai.bigshot.newmine.msg.UserActivity
import com.kwai.bigshot.ui.search.SearchContract
import com.kwai.bigshot.ui.search.SearchPresenter
import com.kwai.bigshot.ui.search.SearchViewModel
import com.kwai.bigshot.ui.search.adapter.SearchPostAdapter
import com.kwai.bigshot.ui.search.adapter.SearchUserAdapter
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.CollectionUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.modules.middleware.loadingstate.DefaultEmptyState
import com.kwai.modules.middleware.loadingstate.StateConfig
import com.drarotro.R
import com.drarotro.application.VniApplication
import com.drarotro.databinding.FragmentSearchBinding
import com.drarotro.view.SpannedGridLayoutManager

/**
 * The layout id comes from this annotation, and this class does not inflate the view itself.
 */
@LayoutId(R.layout.fragment_search)
class SearchFragment : BaseFragment(), SearchContract.SearchView {
    companion object Factory {
        /**
         * Returns a new instance with no arguments, so the fragment needs no input to start.
         */
        fun create(): SearchFragment = SearchFragment()
    }

    /**
     * Nullable because DataBindingUtil.bind may return null; every use goes through ?. so a
     * missing binding only skips the viewModel and presenter wiring.
     */
    private var binding: com.drarotro.databinding.FragmentSearchBinding? = null
    private lateinit var viewModel: SearchViewModel
    /**
     * Assigned in onActivityCreated; the listeners installed in onViewCreated read it only when a
     * user action fires them.
     */
    private lateinit var presenter: SearchContract.Presenter
    /**
     * Holds the history last read from the presenter. It is reloaded on each tap of the search
     * field and reset to an empty list when history is cleared.
     */
    private lateinit var searchHistory: List<String>
    private lateinit var userAdapter: SearchUserAdapter
    private lateinit var postAdapter: SearchPostAdapter
    /**
     * Kept so onDestroy can reach the same loading state instance that was handed to the state
     * view.
     */
    private lateinit var loadingState: LoadingStateView
    /**
     * Starts true and is rewritten from the cursor each time showResult gets past its empty check;
     * the load-more listener asks the presenter for more only while it is true.
     */
    private var hasMore: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is made before the other setup steps, yet the lookups below use findViewById
        // on requireView rather than the binding.
        binding = DataBindingUtil.bind<FragmentSearchBinding>(view)
        setupViews(view)
        setupRecyclerViews()
        bindListeners()
    }

    private fun setupViews(view: View) {
        // Results stay hidden until showResults or showResult makes the container visible.
        this.requireView().findViewById<CoordinatorLayout>(R.id.rv_container)!!.visibility = View.GONE
        val loadingView = LoadingStateView(activity!!)
        loadingState = loadingView
        val emptyView = DefaultEmptyState(activity!!)
        val emptyConfig = StateConfig(2)
        // The empty state shows the no-results hint string.
        emptyConfig.text = getString(R.string.search_noting_hint)
        emptyView.setConfig(emptyConfig)
        val errorView = ErrorStateView(activity!!)
        // The three views built above are passed to setStates in the order loading, empty, error.
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.setStates(loadingState, emptyView, errorView)
    }

    private fun setupRecyclerViews() {
        val layoutManager = LinearLayoutManager(activity)
        // Users scroll sideways in a single row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_users)!!.layoutManager = layoutManager
        userAdapter = SearchUserAdapter(R.layout.search_user_item_layout)
        this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_users)!!.adapter = userAdapter
        addUserItemDecoration()

        postAdapter = SearchPostAdapter(R.layout.item_video_stagger_layout)
        // The spanned grid manager takes the adapter itself along with the two size arguments.
        val gridLayoutManager = SpannedGridLayoutManager(postAdapter, 180, 1.0f)
        this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!.layoutManager = gridLayoutManager
        this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!.adapter = postAdapter

        // Fires as the post list nears its end. When hasMore is false nothing is requested, and
        // showResult has already called loadMoreEnd in that case.
        postAdapter.setOnLoadMoreListener({
            if (hasMore) {
                presenter.loadMore()
            }
        }, this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!)
    }

    private fun addUserItemDecoration() {
        this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_users)!!.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // A negative position (a view not bound to an item) or the last item gets 10dp on
                // the right only. Every other item gets no right gap, and the first also gets 14dp
                // on the left. With three users: 0 gets left 14dp, 1 gets nothing, and 2 gets
                // right 10dp. With one user, position 0 is also the last, so it takes the
                // right-10dp branch and gets no left gap.
                if (position < 0 || position >= userAdapter.itemCount - 1) {
                    outRect.left = 0
                    outRect.right = DensityUtils.dpToPx(VniApplication.getInstance(), 10f)
                } else {
                    outRect.right = 0
                    if (position == 0) {
                        outRect.left = DensityUtils.dpToPx(VniApplication.getInstance(), 14f)
                    } else {
                        outRect.left = 0
                    }
                }
            }
        })
    }

    private fun bindListeners() {
        this.requireView().findViewById<android.widget.TextView>(R.id.tv_finish)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hides the keyboard through the presenter before the host activity finishes.
                presenter.hideKeyboard()
                activity?.finish()
            }

        })
        this.requireView().findViewById<android.widget.TextView>(R.id.tv_clear)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearSearchHistory()
            }
        })
        // Each tap switches to the history panel and reads history from the presenter again, so
        // the tags reflect what the presenter holds now rather than the list read in
        // onActivityCreated.
        this.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.setOnClickListener {
            showSuggestions()
            searchHistory = presenter.getHistory()
            val history = searchHistory
            val tagsLayout = this.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_search_history)!!
            val historyContainerLayout = this.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_history_container)!!
            renderSearchHistory(history, tagsLayout, historyContainerLayout)
        }
        this.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown and given a listener only while the field has text.
                // Clearing the text re-enters this callback with an empty value, which hides the
                // icon and drops its listener.
                if (TextUtils.isEmpty(s)) {
                    this@SearchFragment.requireView().findViewById<android.widget.ImageView>(R.id.iv_search_clear)!!.visibility = View.GONE
                    this@SearchFragment.requireView().findViewById<android.widget.ImageView>(R.id.iv_search_clear)!!.setOnClickListener(null)
                } else {
                    this@SearchFragment.requireView().findViewById<android.widget.ImageView>(R.id.iv_search_clear)!!.visibility = View.VISIBLE
                    this@SearchFragment.requireView().findViewById<android.widget.ImageView>(R.id.iv_search_clear)!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            clearSearchText()
                        }
                    })
                }
            }

        })
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.setLoadingListener(object : com.kwai.modules.middleware.loadingstate.LoadingView.LoadingListenerAdapter() {
            override fun onRetryClick() {
                // The retry button of the error state asks the presenter to run the search again.
                presenter.retrySearch()
            }
        })
        userAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Opens the tapped user's page; getContext2 throws if the fragment has no context
                // at that moment.
                UserActivity.start(getContext2(), (adapter?.getItem(position) as User).userId)
            }


        })

        userAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val user = adapter?.getItem(position) as User
                // Only the follow button reacts here. With an empty token the user is sent to
                // login, and no follow call is made.
                if (view?.id == R.id.tv_follow) {
                    if (TextUtils.isEmpty(AccountManager.getDelegate().getToken())) {
                        LoginActivity.launch(activity!!)
                        return
                    }
                    // isFollowed picks the call. A followed user is unfollowed with false, and any
                    // other user is followed with true, so the flag matches the intended new
                    // state.
                    if (user.isFollowed) {
                        presenter.unattendUser(user.userId, position, false)
                    } else {
                        presenter.attendUser(user.userId, position, true)
                    }
                }
            }

        })
        postAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val feed = adapter?.getItem(position) as FeedInfo
                // Opens the video browser for the tapped post, passing its author's id, or null
                // when authorInfo is null.
                BrowseVideoActivity.launch(getContext2(), feed.authorInfo?.userId, feed)
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter and view model exist only from here on. The binding receives both, then
        // the stored history is read and rendered once so it is visible before any tap.
        viewModel = SearchViewModel()
        presenter = SearchPresenter(this)
        binding?.setViewModel(viewModel)
        binding?.setPresenter(presenter)
        searchHistory = presenter.getHistory()
        //显示搜索历史标签
        val history = searchHistory
        val tagsLayout = this.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_search_history)!!
        val historyContainerLayout = this.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_history_container)!!
        renderSearchHistory(history, tagsLayout, historyContainerLayout)
    }

    private fun clearSearchHistory() {
        // Empties the local list and asks the presenter to clear its store. Only the outer
        // container is hidden; the old tags stay in the tags layout until the next render removes
        // them.
        searchHistory = listOf<String>()
        presenter.clearHistory()
        this.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_history_container)!!.visibility = View.GONE
    }

    /**
     * When presenter.hasMore() returns true, the result replaces both lists. In that case a result
     * with no users and no posts shows the empty state and returns before the cursor check, so
     * hasMore and the adapter's load-more state keep their previous values. Otherwise the result's
     * posts are appended to the grid and its users are ignored.
     */
    override fun showResult(searchResultInfo: SearchResultInfo) {
        showResults()
        this.requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.sug_container)!!.visibility = View.GONE
        if (presenter.hasMore()) {
            if (CollectionUtils.isEmpty(searchResultInfo.users) && CollectionUtils.isEmpty(searchResultInfo.posts)) {
                showEmptyState()
                return
            }
            // Expands the app bar without animation and scrolls the grid to the top, so a
            // replacing result always starts at the top.
            this.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!.setExpanded(true, false)
            this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!.scrollToPosition(0)
            this.requireView().findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rv_container)!!.visibility = View.VISIBLE

            // Each section and its title are shown or hidden together, depending on whether that
            // list is empty.
            if (CollectionUtils.isEmpty(searchResultInfo.users)) {
                this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_users)!!.visibility = View.GONE
                this.requireView().findViewById<android.widget.TextView>(R.id.tv_users)!!.visibility = View.GONE
            } else {
                this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_users)!!.visibility = View.VISIBLE
                this.requireView().findViewById<android.widget.TextView>(R.id.tv_users)!!.visibility = View.VISIBLE
                userAdapter.setNewData(searchResultInfo.users)
            }
            if (CollectionUtils.isEmpty(searchResultInfo.posts)) {
                this.requireView().findViewById<android.widget.TextView>(R.id.tv_content)!!.visibility = View.GONE
                this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!.visibility = View.GONE
                // With no posts, every app bar child loses its scroll flag, so the header cannot
                // collapse with nothing under it.
                this.disableAppBarScroll()
            } else {
                this.requireView().findViewById<android.widget.TextView>(R.id.tv_content)!!.visibility = View.VISIBLE
                this.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)!!.visibility = View.VISIBLE
                postAdapter.setNewData(searchResultInfo.posts)
                enableAppBarScroll()
            }
        } else {
            if (!CollectionUtils.isEmpty(searchResultInfo.posts)) {
                postAdapter.addData(searchResultInfo.posts)
            }
        }
        // a cursor of "-1" marks the last page
        if ("-1" == searchResultInfo.nextCursor) {
            hasMore = false
            postAdapter.loadMoreEnd(true)
        } else {
            hasMore = true
            postAdapter.loadMoreComplete()
        }
    }

    /**
     * Sets each app bar child's flags to SCROLL_FLAG_SCROLL alone, replacing any flags the layout
     * gave it, so the children scroll away with the content.
     */
    private fun enableAppBarScroll() {
        val appBarLayout = this.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!
        for (i in 0 until appBarLayout.childCount) {
            val childView = this.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!.getChildAt(i)
            (childView.layoutParams as com.google.android.material.appbar.AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }
    }

    /**
     * Used when there are no posts: SCROLL_FLAG_NO_SCROLL on every child keeps the header fixed in
     * place.
     */
    private fun disableAppBarScroll() {
        val appBarLayout = this.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!
        for (i in 0 until appBarLayout.childCount) {
            val childView = this.requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!.getChildAt(i)
            (childView.layoutParams as com.google.android.material.appbar.AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    /**
     * Writes followStatus 1 when attended and 0 otherwise on the user at position, then redraws
     * the whole user list rather than one item. The position must still index the adapter's
     * current data.
     */
    override fun updateAttendState(position: Int, attended: Boolean) {
        if (attended) {
            (userAdapter.getItem(position) as User).followStatus = 1
            userAdapter.notifyDataSetChanged()
        } else {
            (userAdapter.getItem(position) as User).followStatus = 0
            userAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides both containers for an empty list. Otherwise it removes old tags first, so repeated
     * renders do not stack duplicates, then inflates one tag per entry in list order.
     */
    private fun renderSearchHistory(history: List<String>, tagsLayout: android.widget.LinearLayout, historyContainerLayout: android.widget.LinearLayout) {
        if (history.isEmpty()) {
            historyContainerLayout.visibility = View.GONE
            tagsLayout.visibility = View.GONE
            return
        }
        historyContainerLayout.visibility = View.VISIBLE
        tagsLayout.visibility = View.VISIBLE
        tagsLayout.removeAllViews()
        history.forEach {
            val tag = ViewInflater.inflateFromContext(activity!!, R.layout.item_discovery_search_layout)
            tag.findViewById<android.widget.TextView>(R.id.tv_search_title)!!.text = it
            tag.setOnClickListener(object : View.OnClickListener {
                // A tag tap hides the keyboard, puts the tag's text in the search field, moves the
                // cursor to its end and searches that text directly.
                override fun onClick(v: View?) {
                    presenter.hideKeyboard()
                    if (it == null) {
                        return
                    }
                    this@SearchFragment.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.setText(it)
                    this@SearchFragment.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.setSelection(it.length)
                    presenter.search(it)
                }
            })
            tagsLayout.addView(tag)
        }
    }

    /**
     * Observers tied to this owner follow the lifetime of the fragment's view, not of the fragment
     * itself.
     */
    override val lifecycleOwner: LifecycleOwner get() = this.viewLifecycleOwner

    /**
     * Throws through !! when the fragment is not attached to a context.
     */
    override fun getContext2(): Context = context!!

    /**
     * Shows the state view in its loading state. The results and history areas keep whatever
     * visibility they already had.
     */
    override fun showLoading() {
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.visibility = View.VISIBLE
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.showLoading()
    }

    /**
     * Hides the state view and shows the results container; showResult then decides which sections
     * inside it are visible.
     */
    private fun showResults() {
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.hideLoading()
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.visibility = View.GONE
        this.requireView().findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rv_container)!!.visibility = View.VISIBLE
    }

    /**
     * Leaves only the state view on screen, showing its empty state; the history panel and the
     * results container are both hidden.
     */
    fun showEmptyState() {
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.visibility = View.VISIBLE
        this.requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.sug_container)!!.visibility = View.GONE
        this.requireView().findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rv_container)!!.visibility = View.GONE
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.showEmpty(false)
    }

    /**
     * Leaves only the history panel visible and dismisses the empty state.
     */
    private fun showSuggestions() {
        this.requireView().findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rv_container)!!.visibility = View.GONE
        this.requireView().findViewById< com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.visibility = View.GONE
        this.requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.sug_container)!!.visibility = View.VISIBLE
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.hideEmpty()
    }

    /**
     * Makes the same area switch as showEmptyState but shows the error state, passing show through
     * to showError.
     */
    override fun showNetworkError(show: Boolean) {
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.visibility = View.VISIBLE
        this.requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.sug_container)!!.visibility = View.GONE
        this.requireView().findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rv_container)!!.visibility = View.GONE
        this.requireView().findViewById<com.kwai.modules.middleware.loadingstate.LoadingView>(R.id.stateView)!!.showError(show)
    }

    fun clearSearchText() {
        // An already empty field is left alone. Otherwise setText(null) empties it, and the text
        // watcher then hides the clear icon.
        if (!TextUtils.isEmpty(this.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.text)) {
            this.requireView().findViewById<android.widget.EditText>(R.id.et_search)!!.setText(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls refreshLoadingView on the loading state kept from setupViews, after the base class
        // has run its own onDestroy.
        loadingState?.refreshLoadingView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
