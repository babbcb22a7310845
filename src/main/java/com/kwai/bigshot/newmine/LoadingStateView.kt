/*
 * Shows a loading indicator over sibling views, toggling its own visibility together with a
 * VniView spinner. The layout is inflated lazily on the first setLoading call, and the spinner is
 * looked up by id at that point. stateEnabled gates every later setLoading call. Disabling also
 * hides the view at once, and re-enabling does not show it again until setLoading(true) is called.
 */
package com.kwai.bigshot.newmine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.modules.middleware.loadingstate.LoadingState
import com.kwai.modules.middleware.loadingstate.StateConfig
import com.drarotro.R
import com.drarotro.view.VniView

class LoadingStateView : FrameLayout, LoadingState {
    companion object {

    }

    private var stateHandler: StateConfig? = null

    private var loadingStyle: Int = 0

    private var loadingView: VniView? = null

    /**
     * Read only by ensureInflated, so setInflateId takes effect only if it is called before the
     * first setLoading.
     */
    private var inflateId: Int = R.layout.loading_state_view_layout
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    override fun canAttach(): Boolean {
        return super.canAttach()

    }
    fun setInflateId(inflateId: Int) {
        this.inflateId = inflateId
    }
    /**
     * Inflation counts as done once a VniView with id loadingView is found, so the inflated layout
     * must contain one.
     */
    private fun ensureInflated() {
        if (!isInflated()) {
            ViewInflater.inflateInto(this, inflateId, true)
            loadingView = findViewById<VniView>(R.id.loadingView)
            applyStyle()
        }
    }


    private fun isInflated(): Boolean {
        return loadingView != null
    }
    private var stateEnabled: Boolean = true
    /**
     * Enables or disables the state; a disabled state is hidden.
     *
     * @param enable
     */
    override fun setStateEnable(enable: Boolean) {
        // Both the framework enabled flag and stateEnabled are kept in sync; only stateEnabled
        // gates setLoading.
        isEnabled = enable
        if (!enable) {
            this.visibility = View.GONE
        }
        stateEnabled = enable
    }
    /**
     * The layout is inflated even while disabled, but visibility is then left exactly as it was.
     */
    override fun setLoading(loading: Boolean) {
        ensureInflated()
        if (!stateEnabled) {
            return
        }
        if (loading) {
            this.visibility = VISIBLE
            loadingView?.show()
        } else {
            this.visibility = GONE
            loadingView?.hide()
        }
        // Raising the view only when it is shown keeps the indicator drawn above siblings added
        // after it in the parent.
        if (loading) {
            bringToFront()
        }
    }

    /**
     * Has no effect before the first setLoading, because loadingView is still null.
     */
    fun refreshLoadingView() {
        loadingView?.stopAnimator()
    }

    override fun setLoadingStyle(style: Int) {
        this.loadingStyle = style
        if(!isInflated()) {

        }

    }

    override fun getView(): View {
        return this
    }

    private fun applyStyle() {
        if (stateHandler == null || isInflated()) {
            return
        }
    }
}
