/*
 * Shows an empty-state panel that inflates its layout into itself during construction, restyles
 * its single text view from a StateConfig, and reports taps to an OnEmptyListener. Visibility is
 * driven by setEmptyViewShown, but setStateEnable(false) hides the panel and turns later show
 * calls into no-ops until it is re-enabled. A tap passes only when the text view was found, the
 * state is enabled and the last show call allowed clicks.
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

class DefaultEmptyState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EmptyState {

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultEmptyState = DefaultEmptyState(parent.context)
    }

    /**
     * This is read by initViews during construction, so the init block inflates this default
     * layout.
     */
    private var inflateId: Int = ResourceIds.LayoutIds.default_loading_empty_state
    private var config: StateConfig? = null
    private var emptyText: TextView? = null

    private var stateEnabled = true

    /**
     * allow or not allow user to make an action
     */
    private var clickable = true
    private var listener: EmptyState.OnEmptyListener? = null

    /**
     * Property initializers above run first, in textual order, so inflateId and the flags are set
     * before initViews and the click gate use them.
     */
    init {
        initViews()
        setOnClickListener {
            if (!isViewReady() || !stateEnabled || !clickable) return@setOnClickListener
            listener?.onEmptyClick(this)
        }
    }

    fun setInflateId(@LayoutRes layoutId: Int) {
        inflateId = layoutId
    }

    private fun initViews() {
        // Attaching to this FrameLayout makes the layout's root a child of the panel, so
        // findViewById below can reach its views.
        ViewInflater.inflateInto(this, inflateId, true)
        emptyText = findViewById(ResourceIds.Ids.empty_view)
        // During construction config is still null, so this returns without any change.
        applyConfig()
    }

    private fun isViewReady(): Boolean {
        return emptyText != null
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

    override fun setOnEmptyListener(listener: EmptyState.OnEmptyListener?) {
        this.listener = listener
    }

    override fun setEmptyViewShown(shown: Boolean, clickable: Boolean) {
        // The flag is saved before the enabled check, so the caller's choice still applies after
        // the state is re-enabled.
        this.clickable = clickable
        if (!stateEnabled) return
        visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) {
            // Moves the panel to the end of its parent's child order, so it draws over its
            // siblings.
            bringToFront()
        }
    }

    override fun setConfig(config: StateConfig) {
        // A config without flag 2 is dropped, and any previously stored config stays in effect.
        if (!config.hasFlag(2)) return
        this.config = config
        if (isViewReady()) {
            applyConfig()
        }
    }

    private fun applyConfig() {
        if (config == null || !isViewReady()) return
        config?.let { current ->
            current.text?.let { emptyText?.text = it }
            current.textColor?.let { emptyText?.setTextColor(it) }
            // This runs after textColor, so a color list wins when both are set.
            current.textColorList?.let { emptyText?.setTextColor(it) }
            // The size is taken in sp; for example, 14f gives 14sp text.
            current.textSize?.let { emptyText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }
    }
}
