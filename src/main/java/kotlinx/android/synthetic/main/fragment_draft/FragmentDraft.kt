/*
 * Gives any Fragment typed getters for the draft layout's views. Each read calls findViewById on
 * the fragment's current view again, so nothing is cached, and a read before the view exists or
 * after it is destroyed yields null.
 */
package kotlinx.android.synthetic.main.fragment_draft

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_draft by id.

val Fragment.draft_close_btn: ImageView get() = syntheticView(R.id.draft_close_btn)
val Fragment.draft_sort_out: TextView get() = syntheticView(R.id.draft_sort_out)
val Fragment.draft_sort_cancel: TextView get() = syntheticView(R.id.draft_sort_cancel)
val Fragment.draft_delete_btn: TextView get() = syntheticView(R.id.draft_delete_btn)
val Fragment.recycler_view: RecyclerView get() = syntheticView(R.id.recycler_view)
val Fragment.empty_tips: TextView get() = syntheticView(R.id.empty_tips)
