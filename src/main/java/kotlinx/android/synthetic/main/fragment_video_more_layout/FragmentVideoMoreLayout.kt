package kotlinx.android.synthetic.main.fragment_video_more_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_video_more_layout by id.

val Fragment.attend_list: RecyclerView get() = syntheticView(R.id.attend_list)
