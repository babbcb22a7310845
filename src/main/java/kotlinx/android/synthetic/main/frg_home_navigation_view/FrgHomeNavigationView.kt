/*
 * Typed view getters for the home navigation layout, each a fresh findViewById on the fragment's
 * current view through syntheticView. They find views only between the view's creation and
 * destruction and give null otherwise.
 */
package kotlinx.android.synthetic.main.frg_home_navigation_view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.R
import com.youth.banner.Banner
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.frg_home_navigation_view by id.

val Fragment.imgUser: ImageView get() = syntheticView(R.id.imgUser)
val Fragment.textTitle: TextView get() = syntheticView(R.id.textTitle)
/**
 * imgVip is a VipSignLayout, not an ImageView, despite its name.
 */
val Fragment.imgVip: com.drarotro.view.vipView.VipSignLayout get() = syntheticView(R.id.imgVip)
val Fragment.nav_search: TextView get() = syntheticView(R.id.nav_search)
val Fragment.nav_video_list: TextView get() = syntheticView(R.id.nav_video_list)
val Fragment.nav_settings: TextView get() = syntheticView(R.id.nav_settings)
val Fragment.ll_feedback: LinearLayout get() = syntheticView(R.id.ll_feedback)
val Fragment.banner: Banner get() = syntheticView(R.id.banner)
