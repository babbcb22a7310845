package kotlinx.android.synthetic.main.fragment_vodeo_select_cover

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.R
import com.kwai.photopick.album.ui.widget.timeline.SimpleTimeAxisView
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_vodeo_select_cover by id.

val Fragment.time_axis: SimpleTimeAxisView get() = syntheticView(R.id.time_axis)
val Fragment.sure_btn: TextView get() = syntheticView(R.id.sure_btn)
