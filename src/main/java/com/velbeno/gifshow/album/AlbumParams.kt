/*
 * AlbumParams carries the album's tab factories, host callbacks and an extra Bundle. Only the
 * extra Bundle is written to or read from a Bundle; the tab lists and both callbacks do not
 * survive that round trip. Instances restored by fromBundle therefore have empty item lists and
 * null callbacks.
 */
package com.velbeno.gifshow.album

import android.os.Bundle

class AlbumParams private constructor(
    val items: List<ITabStripFactory>,
    val secondaryItems: List<ITabStripFactory>,
    var listener: AlbumPageHost?,
    var callback: PreviewHost?,
    var extraParams: Bundle?
) {

    companion object {

        fun newBuilder(): Builder = Builder()

        fun fromBundle(bundle: Bundle): AlbumParams {
            // A missing or null extra bundle gives default params with extraParams null.
            val extra = bundle.getBundle("album_extra_param")
            if (extra != null) {
                return Builder().extraParams(extra).build()
            }

            return Builder().build()
        }
    }

    fun writeToBundle(bundle: Bundle) {
        // extraParams may be null, which stores a null entry under the key.
        bundle.putBundle("album_extra_param", extraParams)
    }

    class Builder {

        /**
         * The builder's mutable lists are handed to AlbumParams by reference, so later changes to
         * them show up in built instances.
         */
        internal val items: MutableList<ITabStripFactory> = mutableListOf()

        internal val secondaryItems: MutableList<ITabStripFactory> = mutableListOf()

        internal var listener: AlbumPageHost? = null
            private set

        internal var callback: PreviewHost? = null
            private set

        internal var extraParams: Bundle? = null
            private set

        fun extraParams(extraParams: Bundle): Builder {
            this.extraParams = extraParams
            return this
        }

        fun build(): AlbumParams {
            return AlbumParams(items, secondaryItems, listener, callback, extraParams)
        }
    }
}
