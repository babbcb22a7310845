/*
 * Carries album launch settings into and out of a Bundle. fromBundle starts from defaults,
 * overwrites each field whose key is present and keeps the incoming bundle as originBundle.
 * toBundle writes fields back into that same bundle, mutating it, but only for keys it lacks, so
 * values already there win.
 */
package com.velbeno.gifshow.album

import android.os.Bundle

/**
 * Options for launching the album, written to and read from a [Bundle].
 */
class AlbumLaunchOptions private constructor(
        var returnData: Boolean,
        originBundle: Bundle,
        var enterAnim: Int,
        var exitAnim: Int,
        var activityId: String?,

        /**
         * 启动相册的tag
         */
        var tag: String?) {

    var originBundle = originBundle

    /** Parameters handed to the page after the album when it does not return its data. */
    var nextPageParams: Bundle? = null

    private constructor(builder: Builder) : this(
            builder.returnData,
            builder.originBundle,
            builder.enterAnim,
            builder.exitAnim,
            builder.activityId,
            builder.tag
    )

    /**
     * Only the origin bundle can be set; every other field keeps its default, so build() yields
     * default options.
     */
    class Builder() {
        var originBundle: Bundle = Bundle()
            private set

        var returnData: Boolean = false
            private set
        var enterAnim = AlbumR.Anim.ksa_slide_in_from_bottom
            private set
        var exitAnim = AlbumR.Anim.ksa_scale_down
            private set
        var activityId: String? = null
            private set
        var tag: String? = null
            private set
        // A null bundle keeps the fresh empty Bundle.
        fun setOriginBundle(bundle: Bundle?): Builder {
            bundle?.run {
                originBundle = this
            }
            return this
        }

        fun build() = AlbumLaunchOptions(this)
    }

    fun toBundle(): Bundle {
        val bundle = originBundle

        // Example: after fromBundle on a bundle whose tag is a, setting tag to b and calling
        // toBundle still returns tag a.
        if (!bundle.containsKey("album_select_as_result")) {
            bundle.putBoolean("album_select_as_result", returnData)
        }
        if (!bundle.containsKey("album_enter_anim")) {
            bundle.putInt("album_enter_anim", enterAnim)
        }
        if (!bundle.containsKey("album_exit_anim")) {
            bundle.putInt("album_exit_anim", exitAnim)
        }
        if (!bundle.containsKey("activity")) {
            // A null activityId or tag is still written, so the key becomes present with a null
            // value.
            bundle.putString("activity", activityId)
        }
        if (!bundle.containsKey("tag")) {
            bundle.putString("tag", tag)
        }
        return bundle
    }

    companion object {

        fun newBuilder() = Builder()

        fun fromBundle(bundle: Bundle): AlbumLaunchOptions {
            // builder holds a default-built AlbumLaunchOptions, not a Builder, and present keys
            // overwrite its fields.
            val builder = newBuilder()
                    .build()

            // Absent keys keep the Builder defaults, such as the slide-in enter and scale-down
            // exit animations.
            if (bundle.containsKey("album_select_as_result")) {
                builder.returnData = bundle.getBoolean("album_select_as_result")
            }
            if (bundle.containsKey("album_enter_anim")) {
                val enterAnim = bundle.getInt("album_enter_anim")
                builder.enterAnim = enterAnim
            }
            if (bundle.containsKey("album_exit_anim")) {
                val exitAnim = bundle.getInt("album_exit_anim")
                builder.exitAnim = exitAnim
            }
            if (bundle.containsKey("activity")) {
                builder.activityId = bundle.getString("activity")
            }
            if (bundle.containsKey("tag")) {
                builder.tag = bundle.getString("tag")
            }
            val originBundle = bundle
            builder.originBundle = originBundle
            return builder
        }
    }

}
