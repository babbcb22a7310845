/*
 * Shows an error panel with a message and a retry control, inflated into itself when any
 * constructor runs, and forwards retry taps to an OnErrorListener. Only the retry view listens for
 * clicks. A tap passes when the error text was found, the state is enabled and the last
 * setErrorViewShown call allowed clicks. setStateEnable(false) hides the panel and makes show
 * calls no-ops until it is re-enabled.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.kwai.modules.middleware.ResourceIds
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultErrorState : FrameLayout, ErrorState {
    private var inflateId: Int = ResourceIds.LayoutIds.default_loading_error_state

    private var errorListener: ErrorState.OnErrorListener? = null
    private var errorText: TextView? = null
    /**
     * Callers can read it, but only initViews assigns it, from the inflated layout; it is null if
     * the layout has no retry_text id.
     */
    var retryButton: TextView? = null
        private set

    private var config: StateConfig? = null

    private var stateEnabled = true

    /**
     * allow or not allow user to make an action
     */
    private var clickable = true

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultErrorState = DefaultErrorState(parent.context)
    }

    /**
     * Both shorter constructors funnel into the three-argument one, which does the inflation.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Property initializers run before this body, so inflateId already holds the default
        // layout.
        initViews()
    }

    fun setInflateId(@LayoutRes layoutId: Int) {
        inflateId = layoutId
    }

    private fun initViews() {
        ViewInflater.inflateInto(this, inflateId, true)
        errorText = findViewById(ResourceIds.Ids.error_text)
        retryButton = findViewById(ResourceIds.Ids.retry_text)
        // If the retry view is absent, no click path exists and the listener is never called.
        retryButton?.setOnClickListener {
            if (!isViewReady() || !stateEnabled || !clickable) return@setOnClickListener
            errorListener?.onErrorClick(this)
        }
        // This returns without changes while config is null or errorText is missing.
        applyConfig()
    }

    private fun isViewReady(): Boolean {
        return errorText != null
    }

    override fun getView(): View {
        return this
    }

    override fun setStateEnable(enable: Boolean) {
        isEnabled = enable
        stateEnabled = enable
        if (!enable) {
            visibility = View.GONE
        }
    }

    override fun setOnErrorListener(listener: ErrorState.OnErrorListener?) {
        errorListener = listener
    }

    override fun setErrorViewShown(shown: Boolean, clickable: Boolean) {
        // Stored before the enabled check, so the choice survives a period in which the state is
        // disabled.
        this.clickable = clickable
        if (!stateEnabled) return
        visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) {
            bringToFront()
        }
    }

    private fun applyConfig() {
        if (config == null || !isViewReady()) return
        config?.let { current ->
            current.text?.let { errorText?.text = it }
            current.textColor?.let { errorText?.setTextColor(it) }
            // Applied after the single color, so a color list overrides it when both are present.
            current.textColorList?.let { errorText?.setTextColor(it) }
            current.textSize?.let { errorText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }
    }
}
