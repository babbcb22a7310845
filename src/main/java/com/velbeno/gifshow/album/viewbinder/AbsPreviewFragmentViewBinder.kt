/*
 * Holds nullable references to the preview screen's title, back, more, select and bottom views and
 * its pager, for subclasses to set. The viewType is stored privately and not read here.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewFragmentViewBinder(
    val fragment: Fragment,
    private val viewType: Int
) : IPreviewViewBinder {
    var titleView: TextView? = null
    var backView: View? = null
    var moreView: View? = null
    var selectView: View? = null
    var previewViewPager: PreviewViewPager? = null
    var bottomView: View? = null
}
