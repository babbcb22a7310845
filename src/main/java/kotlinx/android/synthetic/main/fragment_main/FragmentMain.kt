package kotlinx.android.synthetic.main.fragment_main

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_main by id.

val Fragment.main_home_layout: com.drarotro.ui.widget.KwaiHomeLayout get() = syntheticView(R.id.main_home_layout)
