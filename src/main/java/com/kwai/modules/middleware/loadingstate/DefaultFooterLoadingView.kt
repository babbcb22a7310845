/*
 * A footer row that create obtains as the root of default_loading_footer_view; it locates its
 * children once XML inflation finishes. showContent marks loading finished and hides the spinner
 * and the text while keeping the footer visible. hideContent clears that flag and shows the
 * spinner again. isContentShown reports the flag.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.kwai.modules.middleware.ResourceIds
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultFooterLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentState {

    private var progressBar: ProgressBar? = null
    private var loadingLayout: View? = null
    private var textView: TextView? = null

    private var finished = false

    companion object FACTORY {
        /**
         * With attachToRoot left false, inflate returns the layout root, which the cast requires
         * to be this class; any other root type throws ClassCastException.
         */
        fun create(parent: ViewGroup): DefaultFooterLoadingView =
            ViewInflater.inflateInto(
                parent, ResourceIds.LayoutIds.default_loading_footer_view
            ) as DefaultFooterLoadingView
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        loadingLayout = findViewById(ResourceIds.Ids.loading_layout)
        progressBar = findViewById(ResourceIds.Ids.loading_view)
        textView = findViewById(ResourceIds.Ids.text_view)
        // Starts with empty text; hideContent never touches textView, so the text keeps whatever
        // visibility it last had.
        textView?.text = ""
    }

    override fun getView(): View {
        return this
    }

    override fun isContentShown(): Boolean {
        return finished
    }

    override fun showContent() {
        // This flag is the only thing isContentShown reads.
        finished = true
        textView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        loadingLayout?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun hideContent() {
        finished = false
        visibility = View.VISIBLE
        loadingLayout?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
    }
}
