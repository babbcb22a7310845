/*
 * Typed lookups, by id, for the views of the create screen's layout, callable on any Fragment.
 * Each getter searches the fragment's current view afresh, so nothing is cached, and with no view
 * yet the result is null despite the non-null type.
 */
package kotlinx.android.synthetic.main.fragment_main_create

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drarotro.R
import com.youth.banner.Banner
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_main_create by id.

val Fragment.root_view: RelativeLayout get() = syntheticView(R.id.root_view)
/**
 * These getters extend every Fragment, not just the one that inflates this layout; where a
 * fragment's view lacks this id, findViewById gives null.
 */
val Fragment.main_create_banner: Banner get() = syntheticView(R.id.main_create_banner)
val Fragment.main_create_img_add: LottieAnimationView get() = syntheticView(R.id.main_create_img_add)
val Fragment.main_create_img_menu: ImageView get() = syntheticView(R.id.main_create_img_menu)
val Fragment.brand_tv: TextView get() = syntheticView(R.id.brand_tv)
val Fragment.vip_icon_ly: FrameLayout get() = syntheticView(R.id.vip_icon_ly)
/**
 * VipSignLayout is named by full path rather than imported; the same type backs imgVip in the
 * navigation layout.
 */
val Fragment.tv_tag: com.drarotro.view.vipView.VipSignLayout get() = syntheticView(R.id.tv_tag)
val Fragment.main_create_img_vip: ImageView get() = syntheticView(R.id.main_create_img_vip)
val Fragment.draft_layout: LinearLayout get() = syntheticView(R.id.draft_layout)
val Fragment.main_create_draft_count: TextView get() = syntheticView(R.id.main_create_draft_count)
val Fragment.main_create_draft_more: TextView get() = syntheticView(R.id.main_create_draft_more)
val Fragment.draft_recycler_view: RecyclerView get() = syntheticView(R.id.draft_recycler_view)
val Fragment.main_create_tips: TextView get() = syntheticView(R.id.main_create_tips)
