/*
 * Shows a loading panel with a progress bar and an optional text, inflated into itself when any
 * constructor runs. setLoading toggles visibility and brings the panel to the front, unless
 * setStateEnable(false) has hidden it and blocked further toggles. setLoadingStyle picks one of
 * three square progress sizes and applies it only once the progress bar exists. applyConfig
 * restyles the text from a StateConfig.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.kwai.common.android.DensityUtils
import com.kwai.modules.middleware.ResourceIds
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultLoadingState : FrameLayout, LoadingState {
    private var inflateId: Int = ResourceIds.LayoutIds.default_loading_state

    private var progressBar: ProgressBar? = null
    private var loadingText: TextView? = null

    private var config: StateConfig? = null
    /**
     * Values 0, 1 and 2 select progress sizes of 30dp, 42dp and 24dp; any other value leaves the
     * size unchanged.
     */
    private var loadingStyle: Int = 0
    private var stateEnabled: Boolean = true

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultLoadingState = DefaultLoadingState(parent.context)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Property initializers ran before this body, so inflateId holds the default layout here.
        initViews()
    }

    fun setInflateId(@LayoutRes layoutId: Int) {
        inflateId = layoutId
    }

    private fun initViews() {
        ViewInflater.inflateInto(this, inflateId, true)
        progressBar = findViewById(ResourceIds.Ids.loading_progress)
        loadingText = findViewById(ResourceIds.Ids.loading_text)
        applyConfig()
    }

    private fun isViewReady(): Boolean {
        // Readiness depends only on the progress bar; the text view may still be null, and safe
        // calls cover that case.
        return progressBar != null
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

    override fun setLoading(loading: Boolean) {
        // While the state is disabled, this call is ignored and the panel stays GONE.
        if (!stateEnabled) return
        visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            bringToFront()
        }
    }

    // Resizes the progress bar to match the current loading style
    private fun updateProgressSize() {
        if (!isViewReady()) return
        // Editing the existing params object keeps any margins or gravity that the layout set.
        val layoutParams = progressBar?.layoutParams ?: return
        when (loadingStyle) {
            0 -> {
                // Style 0 gives a 30dp square, converted to pixels for the current screen density.
                layoutParams.width = DensityUtils.dpToPx(context, 30.0f)
                layoutParams.height = DensityUtils.dpToPx(context, 30.0f)
            }
            1 -> {
                layoutParams.width = DensityUtils.dpToPx(context, 42.0f)
                layoutParams.height = DensityUtils.dpToPx(context, 42.0f)
            }
            2 -> {
                layoutParams.width = DensityUtils.dpToPx(context, 24.0f)
                layoutParams.height = DensityUtils.dpToPx(context, 24.0f)
            }
        }
        // Reassigning the params makes the view request a new layout, so the size change takes
        // effect.
        progressBar?.layoutParams = layoutParams
    }

    override fun setLoadingStyle(loadingStyle: Int) {
        this.loadingStyle = loadingStyle
        // The style is stored even when the view is not ready, but only this call applies it.
        if (!isViewReady()) return
        updateProgressSize()
    }

    private fun applyConfig() {
        if (config == null || !isViewReady()) return
        config?.let { current ->
            current.text?.let { loadingText?.text = it }
            current.textColor?.let { loadingText?.setTextColor(it) }
            // Runs after textColor, so a color list overrides a single color.
            current.textColorList?.let { loadingText?.setTextColor(it) }
            current.textSize?.let { loadingText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }
    }
}
