package kotlinx.android.synthetic.main.fragment_attend_list_layout

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.drarotro.R
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_attend_list_layout by id.

val Fragment.ptr_layout: PtrFrameLayout get() = syntheticView(R.id.ptr_layout)
val Fragment.loadingView: FrameLayout get() = syntheticView(R.id.loadingView)
