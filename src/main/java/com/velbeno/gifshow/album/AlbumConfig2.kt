/*
 * Holds the album screen's display settings and moves them to and from an Android Bundle. Callers
 * fill a Builder, whose fields have private setters and fixed defaults, and build() hands it to a
 * private constructor that copies each builder field into the matching mutable property.
 * writeToBundle puts every property under its own key but skips keys the bundle already has, so
 * values placed there earlier win. fromBundle goes the other way: it starts from a default-built
 * config and overwrites only the properties whose keys are present, so both methods must use
 * exactly the same key strings.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import android.text.TextUtils
import com.velbeno.gifshow.album.util.FeatureSwitch
import com.velbeno.gifshow.album.util.albumString

/**
 * Every property is a var so fromBundle can overwrite the defaults after construction; because
 * this constructor is private, instances come only from build() or fromBundle.
 */
class AlbumConfig2 private constructor(
    var enterToast: String?,
    var titleEnable: Boolean,
    var customTitle: String?,
    var imageScaleType: Int,
    var backgroundColor: Int,
    var removeCloseButton: Boolean,
    var needMaskFadeEffect: Boolean,
    var titleBarRoundCorner: Boolean,
    var selectDescription: String?,
    var showDefaultSelectDescription: Boolean,
    var hideDefDesWhenVideoShow: Boolean,
    var nextStepButtonText: String?,
    var nextStepButtonEmptyToast: String?,
    var nextStepWithNumber: Boolean,
    var showSelectedCount: Boolean,
    var showSelectedDurationIcon: Boolean,
    var showMixDuration: Boolean,
    var recommendMaxDuration: Long,
    var recommendDurationText: String?,
    var errorTipStyle: Int,
    var scrollToPath: String?,
    var selectedDataScrollToCenter: Boolean,
    var listColumnCount: Int,
    var nextStepWithTotal: Boolean,
    var selectContainerShow: Boolean,
    var showStickySelectBar: Boolean,
    var assetContentPaddingBottom: Int
) {

    /**
     * Builder names differ from property names in several places: enableSelectDirectory becomes
     * titleEnable, title becomes customTitle, maskFadeInOut becomes needMaskFadeEffect and
     * contentPaddingBottom becomes assetContentPaddingBottom. A new setting needs a builder field,
     * a constructor parameter, an entry in this mapping and the same key in both writeToBundle and
     * fromBundle.
     */
    private constructor(builder: Builder) : this(
        enterToast = builder.enterToast,
        titleEnable = builder.enableSelectDirectory,
        customTitle = builder.title,
        imageScaleType = builder.scaleType,
        backgroundColor = builder.backgroundColor,
        removeCloseButton = builder.removeCloseButton,
        needMaskFadeEffect = builder.maskFadeInOut,
        titleBarRoundCorner = builder.titleBarRoundCorner,
        selectDescription = builder.description,
        showDefaultSelectDescription = builder.showDefaultDescription,
        hideDefDesWhenVideoShow = builder.hideDefDesWhenVideoShow,
        nextStepButtonText = builder.nextStepButtonText,
        nextStepButtonEmptyToast = builder.nextStepEmptyToast,
        nextStepWithNumber = builder.nextStepWithNumber,
        showSelectedCount = builder.showSelectedCount,
        showSelectedDurationIcon = builder.showSelectedDurationIcon,
        showMixDuration = builder.showMixDuration,
        recommendMaxDuration = builder.recommendMaxDuration,
        recommendDurationText = builder.recommendDurationText,
        errorTipStyle = builder.errorTipStyle,
        scrollToPath = builder.scrollToPath,
        selectedDataScrollToCenter = builder.selectedDataScrollToCenter,
        listColumnCount = builder.listColumnCount,
        nextStepWithTotal = builder.nextStepWithTotal,
        selectContainerShow = builder.selectContainerShow,
        showStickySelectBar = builder.showStickySelectBar,
        assetContentPaddingBottom = builder.contentPaddingBottom
    )

    /**
     * Each key is written only when it is absent. For example, a bundle that already holds
     * album_list_column_count = 3 keeps 3 even if this config holds 4. Null strings are written as
     * null entries, and fromBundle still counts those keys as present.
     */
    fun writeToBundle(bundle: Bundle) {
        if (!bundle.containsKey("album_enter_toast_str")) {
            bundle.putString("album_enter_toast_str", enterToast)
        }
        if (!bundle.containsKey("album_enable_select_directory")) {
            bundle.putBoolean("album_enable_select_directory", titleEnable)
        }
        if (!bundle.containsKey("album_title_text")) {
            bundle.putString("album_title_text", customTitle)
        }
        if (!bundle.containsKey("album_scale_type")) {
            bundle.putInt("album_scale_type", imageScaleType)
        }
        // -1 means no custom background color
        if (!bundle.containsKey("content_view_background_color") && backgroundColor != -1) {
            // This runs only for a color other than -1. With -1 no key is written, so fromBundle
            // leaves the builder default of -1 in place.
            bundle.putInt("content_view_background_color", backgroundColor)
        }
        if (!bundle.containsKey("album_title_bar_remove_close_icon")) {
            bundle.putBoolean("album_title_bar_remove_close_icon", removeCloseButton)
        }
        if (!bundle.containsKey("album_mask_fadeinout")) {
            bundle.putBoolean("album_mask_fadeinout", needMaskFadeEffect)
        }
        if (!bundle.containsKey("album_title_bar_round_corner")) {
            bundle.putBoolean("album_title_bar_round_corner", titleBarRoundCorner)
        }
        if (!bundle.containsKey("album_des_str")) {
            bundle.putString("album_des_str", selectDescription)
        }
        if (!bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
            bundle.putBoolean("ALBUM_SHOW_DEFAULT_DES_STR", showDefaultSelectDescription)
        }
        if (!bundle.containsKey("album_next_des_str")) {
            bundle.putString("album_next_des_str", nextStepButtonText)
        }
        if (!bundle.containsKey("album_next_empty_toast_str")) {
            bundle.putString("album_next_empty_toast_str", nextStepButtonEmptyToast)
        }
        if (!bundle.containsKey("album_next_text_with_number")) {
            bundle.putBoolean("album_next_text_with_number", nextStepWithNumber)
        }
        if (!bundle.containsKey("album_show_selected_count")) {
            bundle.putBoolean("album_show_selected_count", showSelectedCount)
        }
        if (!bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
            bundle.putBoolean("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON", showSelectedDurationIcon)
        }
        if (!bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
            bundle.putBoolean("ALBUM_SHOW_PICTURE_DURATION", showMixDuration)
        }
        if (!bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
            // The builder default of -1 is written like any other value, unlike the background
            // color.
            bundle.putLong("ALBUM_RECOMMEND_MAX_DURATION", recommendMaxDuration)
        }
        if (!bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
            bundle.putString("ALBUM_RECOMMEND_DURATION_STR", recommendDurationText)
        }
        if (!bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
            bundle.putInt("ALBUM_ERROR_TIP_STYLE", errorTipStyle)
        }
        if (!bundle.containsKey("album_scroll_to_path")) {
            bundle.putString("album_scroll_to_path", scrollToPath)
        }
        if (!bundle.containsKey("album_selected_data_scroll_to_center")) {
            bundle.putBoolean("album_selected_data_scroll_to_center", selectedDataScrollToCenter)
        }
        if (!bundle.containsKey("album_list_column_count")) {
            bundle.putInt("album_list_column_count", listColumnCount)
        }
        if (!bundle.containsKey("album_next_step_with_total")) {
            bundle.putBoolean("album_next_step_with_total", nextStepWithTotal)
        }
        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
            bundle.putBoolean("ALBUM_SELECT_CONTAINER_SHOW", selectContainerShow)
        }
        if (!bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
            bundle.putBoolean("ALBUM_STICKY_SELECT_BAR", showStickySelectBar)
        }
        if (!bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
            bundle.putBoolean("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW", hideDefDesWhenVideoShow)
        }
        if (!bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
            bundle.putInt("ALBUM_CONTENT_PADDING_BOTTOM", assetContentPaddingBottom)
        }
    }

    companion object Factory {
        /**
         * Each call returns a new Builder with all defaults, so builders are never shared between
         * callers.
         */
        fun newBuilder(): Builder {
            return Builder()
        }

        /**
         * The result starts from newBuilder().build(), so every absent key leaves the builder
         * default, such as listColumnCount 4 and recommendMaxDuration -1. Because containsKey is
         * checked first, the default argument of getBoolean or getInt applies only when the stored
         * value has another type. The default argument of getString also applies when the stored
         * value is null.
         */
        fun fromBundle(bundle: Bundle) = newBuilder().build().apply {
            if (bundle.containsKey("album_enter_toast_str")) {
                // A null toast written by writeToBundle reads back here as an empty string, so a
                // round trip turns null into "".
                enterToast = bundle.getString("album_enter_toast_str", "")
            }
            if (bundle.containsKey("album_enable_select_directory")) {
                titleEnable = bundle.getBoolean("album_enable_select_directory", true)
            }
            if (bundle.containsKey("album_title_text")) {
                // Unlike the toast, a stored null title stays null.
                customTitle = bundle.getString("album_title_text")
            }
            if (bundle.containsKey("album_scale_type")) {
                imageScaleType = bundle.getInt("album_scale_type", 0)
            }
            if (bundle.containsKey("content_view_background_color")) {
                // The value is taken as stored. The -1 fallback applies only when the entry is not
                // an Int.
                backgroundColor = bundle.getInt("content_view_background_color", -1)
            }
            if (bundle.containsKey("album_title_bar_remove_close_icon")) {
                removeCloseButton = bundle.getBoolean("album_title_bar_remove_close_icon")
            }
            if (bundle.containsKey("album_mask_fadeinout")) {
                needMaskFadeEffect = bundle.getBoolean("album_mask_fadeinout")
            }
            if (bundle.containsKey("album_title_bar_round_corner")) {
                titleBarRoundCorner = bundle.getBoolean("album_title_bar_round_corner", true)
            }
            if (bundle.containsKey("album_des_str")) {
                selectDescription = bundle.getString("album_des_str")
            }
            if (bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
                showDefaultSelectDescription = bundle.getBoolean("ALBUM_SHOW_DEFAULT_DES_STR", true)
            }
            if (bundle.containsKey("album_next_des_str")) {
                // A null button text reads back as the albumString resource text rather than null. The
                // empty-selection toast below behaves the same way.
                nextStepButtonText = bundle.getString("album_next_des_str", albumString(AlbumR.StringResources.ksalbum_next))
            }
            if (bundle.containsKey("album_next_empty_toast_str")) {
                nextStepButtonEmptyToast = bundle.getString("album_next_empty_toast_str", albumString(AlbumR.StringResources.album_no_selected_tip))
            }
            if (bundle.containsKey("album_next_text_with_number")) {
                nextStepWithNumber = bundle.getBoolean("album_next_text_with_number", true)
            }
            if (bundle.containsKey("album_show_selected_count")) {
                showSelectedCount = bundle.getBoolean("album_show_selected_count")
            }
            if (bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
                showSelectedDurationIcon = bundle.getBoolean("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON", true)
            }
            if (bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
                showMixDuration = bundle.getBoolean("ALBUM_SHOW_PICTURE_DURATION", true)
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
                // With no default passed, an entry of another type reads as 0, not the builder's
                // -1.
                recommendMaxDuration = bundle.getLong("ALBUM_RECOMMEND_MAX_DURATION")
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
                recommendDurationText = bundle.getString("ALBUM_RECOMMEND_DURATION_STR")
            }
            if (bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
                errorTipStyle = bundle.getInt("ALBUM_ERROR_TIP_STYLE", 0)
            }
            if (bundle.containsKey("album_scroll_to_path")) {
                scrollToPath = bundle.getString("album_scroll_to_path")
            }
            if (bundle.containsKey("album_selected_data_scroll_to_center")) {
                selectedDataScrollToCenter = bundle.getBoolean("album_selected_data_scroll_to_center")
            }
            if (bundle.containsKey("album_list_column_count")) {
                // An entry of another type reads as 0 here, not the default 4, because no default
                // is passed.
                listColumnCount = bundle.getInt("album_list_column_count")
            }
            if (bundle.containsKey("album_next_step_with_total")) {
                nextStepWithTotal = bundle.getBoolean("album_next_step_with_total")
            }
            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
                // With no default passed, an entry of another type reads as false, even though the
                // builder default is true.
                selectContainerShow = bundle.getBoolean("ALBUM_SELECT_CONTAINER_SHOW")
            }
            if (bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
                showStickySelectBar = bundle.getBoolean("ALBUM_STICKY_SELECT_BAR")
            }
            if (bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
                hideDefDesWhenVideoShow = bundle.getBoolean("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")
            }
            if (bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
                // A wrong-typed entry reads as 0, which matches the builder default.
                assetContentPaddingBottom = bundle.getInt("ALBUM_CONTENT_PADDING_BOTTOM")
            }
        }
    }

    /**
     * Collects settings through chained setters, and each setter returns this Builder. Every
     * field's setter is private, so a field with no setter method keeps the initial value shown
     * until fromBundle or direct assignment on the built config changes it.
     */
    class Builder {
        var enterToast: String? = null
            private set
        var enableSelectDirectory = true
            private set
        var title: String? = null
            private set
        var scaleType = 0
            private set
        var backgroundColor = -1
            private set
        var removeCloseButton = false
            private set
        var maskFadeInOut = false
            private set
        var titleBarRoundCorner = true
            private set
        var description: String? = null
            private set
        var showDefaultDescription: Boolean = true
            private set
        var hideDefDesWhenVideoShow: Boolean = true
            private set
        var nextStepButtonText: String? = null
            private set
        var nextStepEmptyToast: String? = null
            private set
        var nextStepWithNumber = true
            private set
        var showSelectedCount = false
            private set
        var showSelectedDurationIcon = true
            private set
        var showMixDuration = true
            private set
        var recommendMaxDuration = -1L
            private set
        var recommendDurationText: String? = null
            private set
        var errorTipStyle: Int = 0
            private set
        var scrollToPath: String? = null
            private set
        var selectedDataScrollToCenter: Boolean = false
            private set
        /**
         * There is no range check. Zero or negative counts pass through build, writeToBundle and
         * fromBundle unchanged.
         */
        var listColumnCount = 4
            private set
        var nextStepWithTotal: Boolean = false
            private set
        var selectContainerShow: Boolean = true
            private set
        /**
         * FeatureSwitch is read each time a Builder is created, so configs built at different
         * times can differ. fromBundle also starts from this value when the key is absent.
         */
        var showStickySelectBar: Boolean = FeatureSwitch.isFeatureEnabled()
            private set
        var contentPaddingBottom: Int = 0
            private set

        fun setBackgroundColor(backgroundColor: Int) =
            apply { this.backgroundColor = backgroundColor }

        fun setShowMixDuration(showMixDuration: Boolean) = apply { this.showMixDuration = showMixDuration }

        fun setShowSelectedDurationIcon(
            showSelectedDurationIcon: Boolean
        ) = apply { this.showSelectedDurationIcon = showSelectedDurationIcon }

        fun setNextStepWithNumber(
            nextStepWithNumber: Boolean
        ) = apply { this.nextStepWithNumber = nextStepWithNumber }

        /**
         * A null argument is ignored, so an earlier text is kept; an empty string is still stored.
         */
        fun setNextStepButtonText(nextStepButtonText: String?) = apply {
            if (nextStepButtonText != null) {
                this.nextStepButtonText = nextStepButtonText
            }
        }

        fun setDescription(description: String?) = apply {
            this.description = description
        }

        fun setShowDefaultDescription(showDefaultDescription: Boolean) = apply {
            this.showDefaultDescription = showDefaultDescription
        }

        fun setEnableSelectDirectory(enableSelectDirectory: Boolean) =
            apply { this.enableSelectDirectory = enableSelectDirectory }

        // A custom title turns off directory selection
        fun setTitle(title: String?) = if (!TextUtils.isEmpty(title)) {
            this.title = title
            // Calling setEnableSelectDirectory(true) after setTitle turns selection back on, so
            // the order of calls decides the result.
            setEnableSelectDirectory(false)
        } else {
            // An empty or null title is stored but leaves enableSelectDirectory unchanged, so it
            // does not undo an earlier disable.
            this.title = title
            this
        }

        fun setScaleType(
            scaleType: Int
        ) = apply { this.scaleType = scaleType }

        fun setRemoveCloseButton(
            removeCloseButton: Boolean
        ) = apply { this.removeCloseButton = removeCloseButton }

        fun setMaskFadeInOut(
            maskFadeInOut: Boolean
        ) = apply { this.maskFadeInOut = maskFadeInOut }

        fun setListColumnCount(listColumnCount: Int) =
            apply { this.listColumnCount = listColumnCount }

        /**
         * Copies the current field values, so later setter calls on this Builder do not change
         * configs already built.
         */
        fun build(): AlbumConfig2 =
            AlbumConfig2(this)

    }
}
