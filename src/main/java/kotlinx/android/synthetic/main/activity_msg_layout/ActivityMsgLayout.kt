package kotlinx.android.synthetic.main.activity_msg_layout

import android.app.Activity
import com.drarotro.view.MessageButtonView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.activity_msg_layout by id.

val Activity.msg_title_bar: Toolbar get() = syntheticView(R.id.msg_title_bar)
val Activity.title_view: TextView get() = syntheticView(R.id.title_view)
val Activity.btn_message_like: MessageButtonView get() = syntheticView(R.id.btn_message_like)
val Activity.btn_message_system: MessageButtonView get() = syntheticView(R.id.btn_message_system)
