/*
 * AlbumOptions holds the album screen's launch options and moves them through an Android Bundle.
 * Values start from the Builder defaults. fromBundle builds those defaults and then overrides only
 * the keys present in the bundle. writeToBundle writes each field under the same key, but only
 * when that key is not already present, so values already in the target bundle take precedence.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.album.util.SelectionIndexes
import com.velbeno.gifshow.models.QMedia

/**
 * All fields are mutable so fromBundle can patch a default instance in place. isReplaceMode is not
 * part of the bundle keys, so a bundle round trip leaves it false.
 */
class AlbumOptions private constructor(
    var defaultTab: Int,
    var tabList: IntArray?,
    var selectedList: ArrayList<QMedia>?,
    var isTakePhoto: Boolean,
    var taskId: String?,
    var entranceType: String?,
    var isPreloadFragment: Boolean,
    var isMaxDurationUseSdk: Boolean,
    var isNestFragment: Boolean,
    var isHideSingleTab: Boolean,
    var isEnableMultiSelect: Boolean
) {

    /** In replace mode a preview's pick replaces a selected item instead of adding one. */
    var isReplaceMode: Boolean = false

    /**
     * Copies every builder value; the builder's selectedList and tabList instances are shared, not
     * copied.
     */
    private constructor(builder: Builder) : this(
        defaultTab = builder.defaultTab,
        tabList = builder.tabList,
        selectedList = builder.selectedList,
        isTakePhoto = builder.isTakePhoto,
        taskId = builder.taskId,
        entranceType = builder.entranceType,
        isPreloadFragment = builder.isPreloadFragment,
        isMaxDurationUseSdk = builder.isMaxDurationUseSdk,
        isNestFragment = builder.isNestFragment,
        isHideSingleTab = builder.isHideSingleTab,
        isEnableMultiSelect = builder.isEnableMultiSelect
    )


    companion object {

        fun newBuilder(): Builder = Builder()

        // Keys absent from the bundle keep the Builder defaults. For example, a bundle holding
        // only album_nest_fragment=true yields defaultTab 2, isNestFragment true and
        // isEnableMultiSelect true.
        fun fromBundle(bundle: Bundle): AlbumOptions {
            val albumOptions = newBuilder().build()

            if (bundle.containsKey("default_select_tab")) {
                albumOptions.defaultTab = bundle.getInt("default_select_tab")
            }

            if (bundle.containsKey("album_tab_list")) {
                // When the key exists but maps to null, the fallback is firstTwoOrder rather than
                // the builder default tripleOrder, so a present-but-null key and a missing key
                // give different tab lists.
                albumOptions.tabList =
                    bundle.getIntArray("album_tab_list") ?: SelectionIndexes.firstTwoOrder
            }

            if (bundle.containsKey("album_selected_data")) {
                // The safe cast only checks for ArrayList, not the element type. Any other stored
                // type, or a null value, sets selectedList to null instead of the builder's empty
                // list.
                albumOptions.selectedList =
                    bundle.getSerializable("album_selected_data") as? ArrayList<QMedia>
            }

            if (bundle.containsKey("album_enable_take_photo")) {
                albumOptions.isTakePhoto = bundle.getBoolean("album_enable_take_photo")
            }

            if (bundle.containsKey("photo_task_id")) {
                albumOptions.taskId = bundle.getString("photo_task_id")
            }

            if (bundle.containsKey("album_entrance_type")) {
                albumOptions.entranceType = bundle.getString("album_entrance_type")
            }

            if (bundle.containsKey("album_load_data_from_outside")) {
                albumOptions.isPreloadFragment = bundle.getBoolean("album_load_data_from_outside")
            }

            if (bundle.containsKey("album_max_duration_sdk_way")) {
                albumOptions.isMaxDurationUseSdk = bundle.getBoolean("album_max_duration_sdk_way")
            }

            if (bundle.containsKey("album_nest_fragment")) {
                albumOptions.isNestFragment = bundle.getBoolean("album_nest_fragment")
            }

            if (bundle.containsKey("album_hide_single_tab")) {
                albumOptions.isHideSingleTab = bundle.getBoolean("album_hide_single_tab")
            }

            if (bundle.containsKey("album_enable_multi_select")) {
                albumOptions.isEnableMultiSelect = bundle.getBoolean("album_enable_multi_select")
            }

            return albumOptions
        }
    }

    /**
     * Existing keys are never overwritten. If the bundle already has default_select_tab=0 and
     * defaultTab is 2, the bundle keeps 0.
     */
    fun writeToBundle(bundle: Bundle) {
        if (!bundle.containsKey("default_select_tab")) {
            bundle.putInt("default_select_tab", defaultTab)
        }

        if (!bundle.containsKey("album_tab_list")) {
            // tabList may be null here, which stores a null entry under the key; reading it back
            // through fromBundle then gives firstTwoOrder.
            bundle.putIntArray("album_tab_list", tabList)
        }

        if (!bundle.containsKey("album_selected_data")) {
            bundle.putSerializable("album_selected_data", selectedList)
        }

        if (!bundle.containsKey("album_enable_take_photo")) {
            bundle.putBoolean("album_enable_take_photo", isTakePhoto)
        }

        if (!bundle.containsKey("photo_task_id")) {
            bundle.putString("photo_task_id", taskId)
        }

        if (!bundle.containsKey("album_entrance_type")) {
            bundle.putString("album_entrance_type", entranceType)
        }

        if (!bundle.containsKey("album_load_data_from_outside")) {
            bundle.putBoolean("album_load_data_from_outside", isPreloadFragment)
        }

        if (!bundle.containsKey("album_max_duration_sdk_way")) {
            bundle.putBoolean("album_max_duration_sdk_way", isMaxDurationUseSdk)
        }

        if (!bundle.containsKey("album_nest_fragment")) {
            bundle.putBoolean("album_nest_fragment", isNestFragment)
        }

        if (!bundle.containsKey("album_hide_single_tab")) {
            bundle.putBoolean("album_hide_single_tab", isHideSingleTab)
        }

        if (!bundle.containsKey("album_enable_multi_select")) {
            bundle.putBoolean("album_enable_multi_select", isEnableMultiSelect)
        }
    }


    /**
     * Properties have private setters, so values change only through the fluent methods. Fields
     * with no method, such as taskId or isNestFragment, always keep these defaults when built this
     * way.
     */
    class Builder {
        /**
         * Same default as an AlbumOptions built without a default_select_tab entry in the bundle.
         */
        var defaultTab = 2
            private set

        // default all tab
        var tabList: IntArray = SelectionIndexes.tripleOrder
            private set

        var selectedList: ArrayList<QMedia> = ArrayList()
            private set

        var isTakePhoto: Boolean = false
            private set

        var taskId: String? = null
            private set

        var entranceType: String? = null
            private set

        var isPreloadFragment: Boolean = false
            private set

        var isMaxDurationUseSdk: Boolean = false
            private set

        var isNestFragment: Boolean = false
            private set

        var isHideSingleTab: Boolean = false
            private set

        /**
         * Multi-select is the only boolean option that defaults to true.
         */
        var isEnableMultiSelect: Boolean = true
            private set

        fun defaultTab(defaultTab: Int): Builder {
            this.defaultTab = defaultTab
            return this
        }

        /**
         * A null argument is ignored and the previous list, tripleOrder by default, is kept.
         */
        fun tabList(tabList: IntArray?): Builder {
            tabList?.let {
                this.tabList = it
            }
            return this
        }

        fun selectedList(selectedList: ArrayList<QMedia>?): Builder {
            selectedList?.let {
                this.selectedList = it
            }
            return this
        }

        fun takePhoto(takePhoto: Boolean): Builder {
            this.isTakePhoto = takePhoto
            return this
        }

        fun hideSingleTab(hide: Boolean): Builder {
            this.isHideSingleTab = hide
            return this
        }

        /**
         * Can be called repeatedly; each result shares the builder's current list instances.
         */
        fun build(): AlbumOptions {
            return AlbumOptions(this@Builder)
        }
    }
}
