package kotlinx.android.synthetic.main.fragment_login

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.R
import kotlinx.android.synthetic.syntheticView

// Hand-written in place of the Kotlin Android Extensions plugin: the views of R.layout.fragment_login by id.

val Fragment.btn_close: ImageView get() = syntheticView(R.id.btn_close)
val Fragment.btn_password_login: TextView get() = syntheticView(R.id.btn_password_login)
val Fragment.btn_photo_login: FrameLayout get() = syntheticView(R.id.btn_photo_login)
