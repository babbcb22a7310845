package kotlinx.android.synthetic.main.dialog_version_update

import android.app.Dialog
import android.widget.TextView
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.dialog_version_update by id.

val Dialog.version_msg_tv: TextView get() = syntheticView(R.id.version_msg_tv)
val Dialog.update_tv: TextView get() = syntheticView(R.id.update_tv)
val Dialog.abandon_tv: TextView get() = syntheticView(R.id.abandon_tv)
