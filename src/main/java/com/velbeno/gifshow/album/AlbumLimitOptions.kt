/*
 * Options are made through Builder, whose build() copies each builder value into the mutable
 * properties here, so a holder can still change them later. writeToBundle stores each value under
 * its own album_limit_ key, and fromBundle reads them back into a fresh Builder, so a written
 * instance returns with the same limits. isDurationLimited and isPathAllowed derive the checks
 * from the stored values.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import java.util.regex.Pattern

/**
 * The album's selection limits: how many items, single or multi select, the allowed video
 * durations (milliseconds) and the paths let in, with the texts shown when a limit refuses an item.
 * Round-trips through a Bundle like the other album options.
 */
class AlbumLimitOptions private constructor(builder: Builder) {
    /**
     * Defaults to Int.MAX_VALUE from the builder.
     */
    var maxCount: Int = builder.maxCount
    var isSingleSelect: Boolean = builder.isSingleSelect
    /**
     * Unlike the builder's setter, this property takes any Long; fromBundle sets it here after
     * build.
     */
    var minDuration: Long = builder.minDuration
    var maxDuration: Long = builder.maxDuration
    var isMinDurationEnabled: Boolean = builder.isMinDurationEnabled
    var tooShortToast: String? = builder.tooShortToast
    var hintText: String? = builder.hintText
    var maxCountText: String? = builder.maxCountText
    var subtitle: String? = builder.subtitle
    var emptyText: String? = builder.emptyText
    var tipText: String? = builder.tipText
    var minDurationText: String? = builder.minDurationText
    var noticeText: String? = builder.noticeText
    /**
     * Kept as ArrayList so the lists go into the bundle with putSerializable; Pattern itself is
     * Serializable.
     */
    var excludedPathPatterns: ArrayList<Pattern>? = builder.excludedPathPatterns
    var includedPathPatterns: ArrayList<Pattern>? = builder.includedPathPatterns
    var extras: Bundle? = builder.extras

    /** Durations are checked once a minimum is switched on or a maximum is set. */
    val isDurationLimited: Boolean
        get() = isMinDurationEnabled || maxDuration < Long.MAX_VALUE

    /** A path passes when no excluded pattern finds it and, if included patterns are given, one does. */
    fun isPathAllowed(path: String): Boolean {
        // find() matches anywhere in the path, not the whole path. A null list gives null, which
        // is not true, so nothing is excluded. Excluded wins: "/sdcard/DCIM/a.mp4" with excluded
        // "DCIM" and included "sdcard" is refused.
        if (excludedPathPatterns?.any { it.matcher(path).find() } == true) {
            return false
        }
        val included = includedPathPatterns
        // A null or empty included list lets every path that was not excluded through.
        return included.isNullOrEmpty() || included.any { it.matcher(path).find() }
    }

    /**
     * These keys share the bundle with the other album options, which is why each carries the
     * album_limit_ prefix; null texts are stored as null and read back as null.
     */
    fun writeToBundle(bundle: Bundle) {
        bundle.putInt(KEY_MAX_COUNT, maxCount)
        bundle.putBoolean(KEY_SINGLE_SELECT, isSingleSelect)
        bundle.putLong(KEY_MIN_DURATION, minDuration)
        bundle.putLong(KEY_MAX_DURATION, maxDuration)
        bundle.putBoolean(KEY_MIN_DURATION_ENABLED, isMinDurationEnabled)
        bundle.putString(KEY_TOO_SHORT, tooShortToast)
        bundle.putString(KEY_HINT, hintText)
        bundle.putString(KEY_MAX_COUNT_TEXT, maxCountText)
        bundle.putString(KEY_SUBTITLE, subtitle)
        bundle.putString(KEY_EMPTY, emptyText)
        bundle.putString(KEY_TIP, tipText)
        bundle.putString(KEY_MIN_DURATION_TEXT, minDurationText)
        bundle.putString(KEY_NOTICE, noticeText)
        bundle.putSerializable(KEY_EXCLUDED, excludedPathPatterns)
        bundle.putSerializable(KEY_INCLUDED, includedPathPatterns)
        bundle.putBundle(KEY_EXTRAS, extras)
    }

    /**
     * Setters are private, so only the fluent methods below change values, and each returns the
     * same builder for chaining.
     */
    class Builder {
        var maxCount: Int = Int.MAX_VALUE
            private set
        var isSingleSelect: Boolean = false
            private set
        var minDuration: Long = 0L
            private set
        var maxDuration: Long = Long.MAX_VALUE
            private set
        var isMinDurationEnabled: Boolean = false
            private set
        var tooShortToast: String? = null
            private set
        var hintText: String? = null
            private set
        var maxCountText: String? = null
            private set
        var subtitle: String? = null
            private set
        var emptyText: String? = null
            private set
        var tipText: String? = null
            private set
        var minDurationText: String? = null
            private set
        var noticeText: String? = null
            private set
        var excludedPathPatterns: ArrayList<Pattern>? = null
            private set
        var includedPathPatterns: ArrayList<Pattern>? = null
            private set
        var extras: Bundle? = null
            private set

        fun singleSelect(singleSelect: Boolean) = apply { isSingleSelect = singleSelect }
        fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }
        /**
         * The Int parameter caps a minimum set here at Int.MAX_VALUE milliseconds; fromBundle
         * therefore assigns the stored Long to the built object instead.
         */
        fun setMinDuration(minDuration: Int) = apply { this.minDuration = minDuration.toLong() }
        fun setMaxDuration(maxDuration: Long) = apply { this.maxDuration = maxDuration }
        fun setMinDurationEnabled(enabled: Boolean) = apply { isMinDurationEnabled = enabled }
        fun setTooShortToast(text: String?) = apply { tooShortToast = text }
        fun setHintText(text: String?) = apply { hintText = text }
        fun setMaxCountText(text: String?) = apply { maxCountText = text }
        fun setSubtitle(text: String?) = apply { subtitle = text }
        fun setEmptyText(text: String?) = apply { emptyText = text }
        fun setTipText(text: String?) = apply { tipText = text }
        fun setMinDurationText(text: String?) = apply { minDurationText = text }
        fun setNoticeText(text: String?) = apply { noticeText = text }
        fun setExcludedPathPatterns(patterns: ArrayList<Pattern>?) = apply { excludedPathPatterns = patterns }
        /** Adds to the included patterns (a path passes when any of them finds it); null clears them. */
        fun setIncludedPathPatterns(patterns: ArrayList<Pattern>?) = apply {
            // Two calls with [a] and then [b] leave [a, b]. The stored list is a new copy, so
            // later changes to the caller's list do not reach it, while setExcludedPathPatterns
            // keeps the caller's list itself and replaces any earlier one.
            includedPathPatterns = patterns?.let { ArrayList(includedPathPatterns.orEmpty() + it) }
        }
        fun setExtras(extras: Bundle?) = apply { this.extras = extras }

        /**
         * The constructor reads each builder value once, so changing the builder afterwards does
         * not touch an instance already built.
         */
        fun build() = AlbumLimitOptions(this)
    }

    companion object {
        private const val KEY_MAX_COUNT = "album_limit_max_count"
        private const val KEY_SINGLE_SELECT = "album_limit_single_select"
        private const val KEY_MIN_DURATION = "album_limit_min_duration"
        private const val KEY_MAX_DURATION = "album_limit_max_duration"
        private const val KEY_MIN_DURATION_ENABLED = "album_limit_min_duration_enabled"
        private const val KEY_TOO_SHORT = "album_limit_too_short_toast"
        private const val KEY_HINT = "album_limit_hint_text"
        private const val KEY_MAX_COUNT_TEXT = "album_limit_max_count_text"
        private const val KEY_SUBTITLE = "album_limit_subtitle"
        private const val KEY_EMPTY = "album_limit_empty_text"
        private const val KEY_TIP = "album_limit_tip_text"
        private const val KEY_MIN_DURATION_TEXT = "album_limit_min_duration_text"
        private const val KEY_NOTICE = "album_limit_notice_text"
        private const val KEY_EXCLUDED = "album_limit_excluded_paths"
        private const val KEY_INCLUDED = "album_limit_included_paths"
        private const val KEY_EXTRAS = "album_limit_extras"

        /**
         * Returns a Builder, not options, so callers finish with build().
         */
        @JvmStatic
        fun getDefault() = Builder()

        /** Keys the bundle lacks keep the builder's defaults. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): AlbumLimitOptions {
            // Read only for its default values, so keys the bundle lacks fall back to what a new
            // Builder holds.
            val default = Builder()
            // On this fresh builder, setIncludedPathPatterns has nothing to append to, so the
            // included list equals the stored one. A stored value that is not an ArrayList becomes
            // null through as?, meaning no patterns.
            return Builder()
                .setMaxCount(bundle.getInt(KEY_MAX_COUNT, default.maxCount))
                .singleSelect(bundle.getBoolean(KEY_SINGLE_SELECT, default.isSingleSelect))
                .setMaxDuration(bundle.getLong(KEY_MAX_DURATION, default.maxDuration))
                .setMinDurationEnabled(bundle.getBoolean(KEY_MIN_DURATION_ENABLED, default.isMinDurationEnabled))
                .setTooShortToast(bundle.getString(KEY_TOO_SHORT))
                .setHintText(bundle.getString(KEY_HINT))
                .setMaxCountText(bundle.getString(KEY_MAX_COUNT_TEXT))
                .setSubtitle(bundle.getString(KEY_SUBTITLE))
                .setEmptyText(bundle.getString(KEY_EMPTY))
                .setTipText(bundle.getString(KEY_TIP))
                .setMinDurationText(bundle.getString(KEY_MIN_DURATION_TEXT))
                .setNoticeText(bundle.getString(KEY_NOTICE))
                .setExcludedPathPatterns(bundle.getSerializable(KEY_EXCLUDED) as? ArrayList<Pattern>)
                .setIncludedPathPatterns(bundle.getSerializable(KEY_INCLUDED) as? ArrayList<Pattern>)
                .setExtras(bundle.getBundle(KEY_EXTRAS))
                .build()
                .also { it.minDuration = bundle.getLong(KEY_MIN_DURATION, default.minDuration) }
        }
    }
}
