package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.base.fragment.ViewBinderConfig
import com.velbeno.gifshow.base.fragment.ViewBinderOption

/**
 * All the options of one album screen together: how it was launched, its tabs and preselection,
 * its texts and look, the host's extra params, the view binders it builds and its selection
 * limits. toBundle() writes them into the album fragment's arguments, where AlbumOptionHolder
 * reads them back.
 */
class AlbumOptions2 private constructor(builder: Builder) {
    var launchOptions: AlbumLaunchOptions = builder.launchOptions
    var options: AlbumOptions = builder.options
    var uiOptions: AlbumConfig2 = builder.uiOptions
    var albumParams: AlbumParams = builder.albumParams
    var fragmentConfig: ViewBinderConfig? = builder.fragmentConfig
    var selectConfig: AlbumLimitOptions = builder.selectConfig

    fun toBundle(): Bundle {
        val bundle = Bundle(launchOptions.toBundle())
        options.writeToBundle(bundle)
        uiOptions.writeToBundle(bundle)
        albumParams.writeToBundle(bundle)
        selectConfig.writeToBundle(bundle)
        ViewBinderOption(fragmentConfig, albumParams.extraParams).toBundle(bundle)
        return bundle
    }

    class Builder {
        internal var launchOptions: AlbumLaunchOptions = AlbumLaunchOptions.newBuilder().build()
        internal var options: AlbumOptions = AlbumOptions.newBuilder().build()
        internal var uiOptions: AlbumConfig2 = AlbumConfig2.newBuilder().build()
        internal var albumParams: AlbumParams = AlbumParams.newBuilder().build()
        internal var fragmentConfig: ViewBinderConfig? = null
        internal var selectConfig: AlbumLimitOptions = AlbumLimitOptions.getDefault().build()

        fun setLaunchOptions(options: AlbumLaunchOptions) = apply { launchOptions = options }
        fun setAlbumOptions(options: AlbumOptions) = apply { this.options = options }
        fun setUiOptions(options: AlbumConfig2) = apply { uiOptions = options }
        fun setAlbumParams(params: AlbumParams) = apply { albumParams = params }
        fun setFragmentConfig(config: ViewBinderConfig) = apply { fragmentConfig = config }
        fun setLimitOptions(options: AlbumLimitOptions) = apply { selectConfig = options }

        fun build() = AlbumOptions2(this)
    }

    companion object {
        @JvmStatic
        fun defaultBuilder() = Builder()
    }
}
