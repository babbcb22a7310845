/*
 * Typed getters for the splash ad layout's views, each looked up again on every read from the
 * fragment's view, which yields null before the view exists or once it is gone.
 */
package kotlinx.android.synthetic.main.frg_splash_ad

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.frg_splash_ad by id.

val Fragment.launch_ad_layout: FrameLayout get() = syntheticView(R.id.launch_ad_layout)
/**
 * Typed as the app's EmptyControlVideo player view, named by full path.
 */
val Fragment.vv_launch_video: com.drarotro.view.videoplayer.EmptyControlVideo get() = syntheticView(R.id.vv_launch_video)
val Fragment.vv_launch_image: ImageView get() = syntheticView(R.id.vv_launch_image)
val Fragment.skip_button: LinearLayout get() = syntheticView(R.id.skip_button)
val Fragment.count_num: TextView get() = syntheticView(R.id.count_num)
