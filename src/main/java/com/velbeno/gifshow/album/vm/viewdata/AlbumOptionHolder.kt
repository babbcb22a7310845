/*
 * Holds every option and callback an album screen needs, each with a freshly built default so the
 * holder works without a bundle. restoreFromBundle replaces the bundle-backed option groups from
 * saved state and then recomputes the values derived from them. Listeners, previewIntentConfig and
 * customOption are left as they were. isAvailable combines the fragment options with the
 * component's initialization state.
 */
package com.velbeno.gifshow.album.vm.viewdata

import android.os.Bundle
import com.velbeno.gifshow.album.AlbumConfig2
import com.velbeno.gifshow.album.AlbumLaunchOptions
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumParams
import com.velbeno.gifshow.album.AlbumPerformanceOptOption
import com.velbeno.gifshow.album.FragmentFactory
import com.velbeno.gifshow.album.AlbumListener
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.util.AlbumConfig
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.util.PreviewFragmentFactory
import com.velbeno.gifshow.base.fragment.ViewBinderOption

data class AlbumOptionHolder(
        var listener: AlbumListener? = null,
        var selectItemListener: FragmentFactory.SelectItemListener? = null,
        var previewPageFinishListener: FragmentFactory.PreviewPageFinishListener? = null,
        var previewIntentConfig: FragmentFactory.Creator = PreviewFragmentFactory(),
        var loadType: Int = 2,

        var albumErrorInfo: AlbumConfig? = null,
        var albumPerfOptOption: AlbumPerformanceOptOption = AlbumPerformanceOptOption.newBuilder().build(),
        var limitOption: AlbumLimitOptions = AlbumLimitOptions.getDefault().build(),
        var fragmentOption: AlbumOptions = AlbumOptions.newBuilder().build(),
        var activityOption: AlbumLaunchOptions = AlbumLaunchOptions.newBuilder().build(),
        var customOption: AlbumParams = AlbumParams.newBuilder().build(),
        var uiOption: AlbumConfig2 = AlbumConfig2.newBuilder().build(),
        var viewBinderOption: ViewBinderOption = ViewBinderOption()
) {
    /**
     * False if the take-photo option is off or AlbumComponent is not yet initialized.
     */
    val isAvailable: Boolean
        get() = fragmentOption.isTakePhoto && AlbumComponent.isInitialized

    /**
     * A null bundle leaves all fields unchanged.
     */
    fun restoreFromBundle(bundle: Bundle?) {
        bundle?.let {
            albumPerfOptOption = AlbumPerformanceOptOption.fromBundle(bundle)
            activityOption = AlbumLaunchOptions.fromBundle(bundle)
            fragmentOption = AlbumOptions.fromBundle(bundle)
            limitOption = AlbumLimitOptions.fromBundle(bundle)
            uiOption = AlbumConfig2.fromBundle(bundle)
            viewBinderOption = ViewBinderOption.fromBundle(bundle)
            // Built after limitOption and uiOption are restored, so it reflects the restored
            // values rather than the defaults.
            albumErrorInfo = AlbumConfig(limitOption, uiOption)

            // Derived from the restored tab list, overriding any loadType set earlier.
            loadType = MediaUtils.resolveTabMode(fragmentOption.tabList)
        }
    }
}
