/*
 * Hosts a loading, an empty and an error state view in one frame and records which is current in
 * currentLoadingState. Each show call makes the frame visible, attaches the state's view once if
 * canAttach allows, hides the other two and then stores its own code. Each hide call resets the
 * code to idle only when it matches. States come from setStates or are created lazily from default
 * factories, so even a hide call creates its state.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class LoadingView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object Creator {
        fun create(parent: ViewGroup): LoadingView {
            return LoadingView(parent.context)
        }
    }

    private var loadingState: LoadingState? = null

    private var emptyState: EmptyState? = null

    private var errorState: ErrorState? = null

    private var loadingListener: LoadingListener? = null

    // 0: idle, 1: loading, 2: empty, 3: error
    var currentLoadingState = 0
        private set

    /**
     * Null arguments keep the existing state, so a state cannot be cleared here; replacing a state
     * after setLoadingListener leaves the new one without the listener.
     */
    fun setStates(loadingState: LoadingState?, emptyState: EmptyState?, errorState: ErrorState?) {
        if (loadingState != null) {
            this.loadingState = loadingState
        }

        if (emptyState != null) {
            this.emptyState = emptyState
        }

        if (errorState != null) {
            this.errorState = errorState
        }
    }

    /**
     * Creates the default on first access, so later calls return the same non-null instance.
     */
    fun getLoadingState(): LoadingState {
        if (loadingState == null) {
            loadingState = DefaultLoadingState.FACTORY.create(this)
        }

        return loadingState!!
    }

    fun getEmptyState(): EmptyState {
        if (emptyState == null) {
            emptyState = DefaultEmptyState.FACTORY.create(this)
        }

        return emptyState!!
    }

    fun getErrorState(): ErrorState {
        if (errorState == null) {
            errorState = DefaultErrorState.FACTORY.create(this)
        }

        return errorState!!
    }

    private fun createLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun bringToFront() {
        // A loading state that cannot attach keeps its view outside this frame, so while loading
        // the frame is not raised over its siblings.
        if (currentLoadingState == 1 && !getLoadingState().canAttach()) {
            return
        }

        super.bringToFront()
    }

    fun showLoading() {
        visibility = View.VISIBLE
        val loadingState = getLoadingState()
        val loadingView = loadingState.getView()
        // The parent check adds the view only once across repeated calls, and states whose view
        // lives elsewhere are never added.
        if (loadingView.parent == null && loadingState.canAttach()) {
            addView(loadingView, createLayoutParams())
        }

        // The other states are hidden before the code is set, so their conditional resets cannot
        // overwrite the new value 1.
        hideError()
        hideEmpty()
        loadingState.setLoading(true)
        currentLoadingState = 1
    }

    fun showEmpty(animated: Boolean) {
        visibility = View.VISIBLE
        val emptyState = getEmptyState()
        val emptyView = emptyState.getView()
        if (emptyView.parent == null && emptyState.canAttach()) {
            addView(emptyView, createLayoutParams())
        }

        // From loading (1): hideLoading resets to 0, hideError leaves 0, then 2 is stored.
        hideLoading()
        hideError()
        emptyState.setEmptyViewShown(true, animated)
        currentLoadingState = 2
    }

    fun showError(animated: Boolean) {
        visibility = View.VISIBLE
        val errorState = getErrorState()
        val errorView = errorState.getView()
        if (errorView.parent == null && errorState.canAttach()) {
            addView(errorView, createLayoutParams())
        }

        hideLoading()
        hideEmpty()
        errorState.setErrorViewShown(true, animated)
        currentLoadingState = 3
    }

    fun hideLoading() {
        getLoadingState().setLoading(false)

        if (currentLoadingState == 1) {
            currentLoadingState = 0
        }
    }

    fun hideError() {
        getErrorState().setErrorViewShown(false)
        if (currentLoadingState == 3) {
            currentLoadingState = 0
        }
    }

    fun hideEmpty() {
        getEmptyState().setEmptyViewShown(false)
        if (currentLoadingState == 2) {
            currentLoadingState = 0
        }
    }

    fun hideWhenIdle() {
        // Example: after showEmpty then hideLoading the code is still 2, so the frame stays
        // visible.
        if (currentLoadingState == 0) {
            visibility = View.GONE
        }
    }

    fun setLoadingListener(listener: LoadingListener) {
        // One listener serves both empty and error clicks; this forces creation of default states
        // if none were set.
        loadingListener = listener
        getEmptyState().setOnEmptyListener(listener)
        getErrorState().setOnErrorListener(listener)
    }

    fun setLoadingStyle(loadingStyle: Int) {
        getLoadingState().setLoadingStyle(loadingStyle)
    }

    interface EmptyListener : EmptyState.OnEmptyListener

    interface ErrorListener : ErrorState.OnErrorListener

    interface LoadingListener : EmptyListener, ErrorListener

    /**
     * Routes both empty and error clicks to onRetryClick, which does nothing unless overridden.
     */
    abstract class LoadingListenerAdapter : LoadingListener {
        override fun onErrorClick(view: View) {
            onRetryClick()
        }

        override fun onEmptyClick(view: View) {
            onRetryClick()
        }

        open fun onRetryClick() {

        }
    }
}
