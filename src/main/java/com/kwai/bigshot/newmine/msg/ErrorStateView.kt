/*
 * A FrameLayout that serves as an ErrorState view and inflates its layout lazily, on the first
 * setErrorViewShown call. Inflation finds the text and image views, loads an animated asset image
 * and applies any stateData styling to the text. A tap on the view acts as the retry action and is
 * forwarded to the registered OnErrorListener. setStateEnable gates everything: disabling hides
 * the view, and later show or hide requests leave visibility unchanged.
 */
package com.kwai.bigshot.newmine.msg

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.helper.ImageLoader
import com.facebook.imagepipeline.image.ImageInfo
import com.kwai.module.component.widget.fresco.RecyclingImageView
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.modules.middleware.loadingstate.ErrorState
import com.kwai.modules.middleware.loadingstate.StateConfig
import com.drarotro.R

class ErrorStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ErrorState {

    /**
     * Taps are ignored before inflation, while the state is disabled, when the last
     * setErrorViewShown turned retry off, or when no listener is set.
     */
    init {
        this.setOnClickListener {
            if (!isInflated) {
                return@setOnClickListener
            }
            if (stateEnabled) {
                if (retryEnabled) {
                    if (errorListener == null) {
                        return@setOnClickListener
                    }
                    errorListener?.onErrorClick(this)
                }
            }
        }
    }

    override fun canAttach(): Boolean {
        return super.canAttach()
    }

    /**
     * Read only by inflateView, so a new id set through setInflateId after the first show is never
     * used.
     */
    private var inflateLayoutId = R.layout.error_state_layout

    /**
     * isInflated tests this field, so the view counts as inflated only if the layout holds a view
     * with id error_text_view.
     */
    private var errorTextView: TextView? = null

    private var errorImageView: RecyclingImageView? = null

    private var stateData: StateConfig? = null

    private var errorListener: ErrorState.OnErrorListener? = null

    /**
     * Overwritten by every setErrorViewShown call, including calls made while the state is
     * disabled.
     */
    private var retryEnabled = true

    private var stateEnabled = true

    // Colour matrix applied to the animated error image
    var colorFilter = ColorMatrixColorFilter(floatArrayOf(0.4f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.39f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.38f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f))

    /**
     * Must be called before the first setErrorViewShown to change which layout is inflated.
     */
    fun setInflateId(layoutId: Int) {
        this.inflateLayoutId = layoutId
    }

    private fun inflateView() {
        if (!isInflated) {
            ViewInflater.inflateInto(this, inflateLayoutId, true)
            errorTextView = findViewById(R.id.error_text_view)
            errorImageView = findViewById(R.id.sdv_view)
            bindErrorImage()
            // bindState runs after the views are looked up because it writes to errorTextView.
            bindState()
        }
    }

    /**
     * The filter is applied once, when the final image is set, and only if the result is animated;
     * reassigning colorFilter afterwards does not reach the drawable already shown.
     */
    private fun bindErrorImage() {
        errorImageView?.let {
            ImageLoader.loadAssetDrawable(it, "disconnect.webp", object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    if (animatable is AnimatedDrawable2) {
                        animatable.colorFilter = colorFilter
                    }
                }
            })
        }
    }

    private val isInflated: Boolean
        get() = errorTextView != null

    /**
     * Null until the layout is inflated.
     */
    val retryButton: TextView? get() = errorTextView

    /**
     * Disabling also hides the view, but enabling does not show it again; a later
     * setErrorViewShown(true) is needed.
     */
    override fun setStateEnable(enable: Boolean) {
        this.isEnabled = enable
        this.stateEnabled = enable
        if (!enable) {
            this.visibility = View.GONE
        }
    }

    override fun setOnErrorListener(listener: ErrorState.OnErrorListener?) {
        this.errorListener = listener
    }

    /**
     * Inflation and the retry flag happen before the enabled check, so a disabled view still
     * inflates and stores the flag for when it is enabled again.
     */
    override fun setErrorViewShown(shown: Boolean, retryButtonEnabled: Boolean) {
        inflateView()
        this.retryEnabled = retryButtonEnabled
        if (!stateEnabled) return
        if (shown) {
            this.visibility = View.VISIBLE
            // Raises this view above its siblings in the parent so the error covers the content.
            this.bringToFront()
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * Copies each non-null stateData field onto the text view and leaves the layout's value for
     * null fields; the icon is drawn above the text and the size is read as sp.
     */
    private fun bindState() {
        val state = stateData
        if (state != null && isInflated) {
            state.text?.let {
                errorTextView?.text = it
            }
            state.iconRes?.let {
                errorTextView?.setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0)
            }
            state.textColor?.let {
                errorTextView?.setTextColor(it)
            }
            state.textSize?.let {
                errorTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
        }
    }

    /**
     * Returns this view itself, so hosts add the ErrorStateView directly.
     */
    override fun getView(): View {
        return this
    }

}
