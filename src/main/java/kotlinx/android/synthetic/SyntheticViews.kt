@file:JvmName("SyntheticViews")

package kotlinx.android.synthetic

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

// Hand-written glue in place of the Kotlin Android Extensions plugin (gone from Kotlin 1.9): the view
// lookups behind the properties in kotlinx.android.synthetic.main.<layout>. As with the plugin, a
// Fragment looks in getView(), and a missing view or id gives null; the unchecked cast keeps that
// null unchecked, as the plugin's platform types did, so `?.` at a caller still sees it.

@Suppress("UNCHECKED_CAST")
internal fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> Activity.syntheticView(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> Dialog.syntheticView(id: Int): T = findViewById<View>(id) as T
