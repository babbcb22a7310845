/*
 * Shows an empty-state message with an optional publish-guide button, built on a layout that is
 * inflated lazily on the first setEmptyViewShown. Text, guide flag and publish listener are only
 * stored when set, and are written into the views on the next setEmptyViewShown. A StateConfig is
 * applied only at inflation time. Taps on the whole view reach the OnEmptyListener only when the
 * view is inflated and enabled, and showEmpty is true.
 */
package com.kwai.bigshot.newmine

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.modules.middleware.loadingstate.EmptyState
import com.kwai.modules.middleware.loadingstate.StateConfig
import com.drarotro.R
import com.drarotro.R2

class MineEmptyStateView : RelativeLayout, EmptyState {
    companion object {

    }

    private var emptyListener: EmptyState.OnEmptyListener? = null
    private var emptyTextView: TextView? = null
    private var stateHandler: StateConfig? = null

    private var emptyText: String? = null
    private var showPublishGuide: Boolean = false
    private var publishListener: View.OnClickListener? = null
    /**
     * Overwritten by every setEmptyViewShown call and read by the whole-view click handler.
     */
    private var showEmpty: Boolean = true
    private var inflateId: Int = R.layout.mine_empty_state
    private var stateEnabled: Boolean = true
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // All three checks run at click time, so a tap before inflation, while disabled or after
        // setEmptyViewShown(..., false) is dropped.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasEmptyView() && stateEnabled && showEmpty){
                    emptyListener?.onEmptyClick(this@MineEmptyStateView)
                }
            }
        })
    }

    private fun hasEmptyView(): Boolean {
        return emptyTextView != null
    }

    override fun canAttach(): Boolean {
        return super.canAttach()

    }
    fun setInflateId(inflateId: Int) {
        this.inflateId = inflateId
    }
    fun setEmptyText(emptyText: String,showPublishGuide: Boolean) {
        this.emptyText = emptyText
        this.showPublishGuide = showPublishGuide
    }
    /**
     * Styling from the config happens only here, so a setConfig call after the first
     * setEmptyViewShown never reaches the text view.
     */
    private fun ensureInflated() {
        if (!hasEmptyView()) {
            ViewInflater.inflateInto(this, inflateId, true)
            emptyTextView = findViewById<TextView>(R.id.empty_view)
            applyStateStyle()
        }

    }

    /**
     * Enables or disables the state; a disabled state is hidden.
     *
     * @param enable
     */
    override fun setStateEnable(enable: Boolean) {
        isEnabled = enable
        if (!enable) {
            this.visibility = View.GONE
        }
        stateEnabled = enable
    }

    override fun setOnEmptyListener(listener: EmptyState.OnEmptyListener?) {
        emptyListener = listener
    }

    override fun setConfig(config: StateConfig) {
        stateHandler = config
    }

    fun setPublishListener(listener: View.OnClickListener) {
        publishListener = listener
    }

    override fun getView(): View {
        return this
    }

    /**
     * Content is refreshed before the enabled check, so a disabled view still gets the new text.
     * When emptyText is null or empty, the text and guide button are left untouched, keeping
     * whatever the layout or config set.
     */
    override fun setEmptyViewShown(visible: Boolean, showEmpty: Boolean) {
        ensureInflated()
        if (!TextUtils.isEmpty(emptyText)) {
            val emptyText: TextView? = findViewById(R2.Id.empty_view)
            emptyText?.text = this.emptyText
            val publishGuid: TextView? = findViewById(R2.Id.publish_guid_btn)
            publishGuid?.visibility = if (showPublishGuide) View.VISIBLE else View.GONE
            val publishGuidBtn: TextView? = findViewById(R2.Id.publish_guid_btn)
            // The listener is replaced on each call and reads publishListener at click time, so a
            // listener set later still receives the tap.
            publishGuidBtn?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {

                    publishListener?.onClick(v)
                }

            })
        }
        // Stored before the enabled check, so click gating follows the latest call even while the
        // view is disabled.
        this.showEmpty = showEmpty

        if (!stateEnabled) {
            return
        }
        if (!visible) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
        if (visible) {
            bringToFront()
        }
    }


    /**
     * Each config property is applied only when it is non-null, so unset properties keep the
     * layout's values.
     */
    private fun applyStateStyle() {
        if (stateHandler == null || !hasEmptyView()) {
            return
        }
        val config = stateHandler
        if(config != null) {
            config?.text?.let {
                emptyTextView?.text = it
            }
            config?.iconRes?.let {
                // A drawable resource in the top slot places the icon above the text.
                emptyTextView?.setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0)
            }
            config?.textColor?.let {
                emptyTextView?.setTextColor(it)
            }
            config?.textSize?.let {
                // The size is interpreted in sp, so 14f means 14sp.
                emptyTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,it)
            }
        }
    }
}
