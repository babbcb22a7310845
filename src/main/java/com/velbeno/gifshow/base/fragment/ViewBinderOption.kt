package com.velbeno.gifshow.base.fragment

import android.os.Bundle

/**
 * The view binder part of the album's options: the binder configuration and the extras the
 * binders read (e.g. per-slot minimum durations). Round-trips through a Bundle like the other
 * album options.
 */
class ViewBinderOption(
    var viewBinderConfig: ViewBinderConfig? = null,
    var extras: Bundle? = null
) {

    fun toBundle(bundle: Bundle): Bundle {
        viewBinderConfig?.let { bundle.putSerializable(KEY_CONFIG, it) }
        extras?.let { bundle.putBundle(KEY_EXTRAS, it) }
        return bundle
    }

    companion object {
        private const val KEY_CONFIG = "view_binder_option_config"
        private const val KEY_EXTRAS = "view_binder_option_extras"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewBinderOption = ViewBinderOption(
            bundle.getSerializable(KEY_CONFIG) as? ViewBinderConfig,
            bundle.getBundle(KEY_EXTRAS)
        )
    }
}
