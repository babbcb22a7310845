/*
 * Turns a PhotoPickInitParams and the launching Intent into the AlbumOptions2 that configures the
 * album picker. create picks one of two builders by pickMode: the default path or the TEMPLATE
 * path. Each builder assembles the launch options, tab options, UI config, view-binder mapping, an
 * extras Bundle and limit options into one AlbumOptions2. overwrite then mutates that result in
 * place for select mode and mime type, so its tab settings win over whatever either builder set.
 * The template path also seeds one placeholder media per request option and passes their durations
 * through the extras Bundle.
 */
package com.kwai.photopick.album.entity.params

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kwai.photopick.R
import com.kwai.photopick.album.custom.BottomAlbumSelectedBinder
import com.kwai.photopick.album.custom.CustomAlbumFragmentVB
import com.kwai.photopick.album.custom.CustomAlbumHomeFragmentViewBinder
import com.kwai.photopick.album.custom.CustomAlbumListFragmentVB
import com.kwai.photopick.album.custom.CustomAlbumListItemVB
import com.kwai.photopick.album.custom.CustomSelectedContainerVB
import com.kwai.photopick.album.custom.DefaultAlbumAssetItem
import com.kwai.photopick.album.custom.DefaultAlbumPreview
import com.kwai.photopick.album.custom.KytAlbumAssetFragmentViewBinder
import com.kwai.photopick.album.custom.TemplateAlbumAssetItemViewBinder
import com.kwai.photopick.album.custom.TemplateBottomSelectedItemViewBinder
import com.kwai.photopick.album.custom.TemplateSelectedContainerViewBinder
import com.kwai.photopick.album.util.MediaValidator
import com.velbeno.gifshow.album.AlbumConfig2
import com.velbeno.gifshow.album.AlbumLaunchOptions
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumParams
import com.velbeno.gifshow.album.R as AlbumR
import com.velbeno.gifshow.album.AlbumOptions2
import com.velbeno.gifshow.album.util.SelectionIndexes
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.viewbinder.MultiSelectSelectedItemViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderConfig
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia

import java.util.regex.Pattern
import kotlin.math.ceil

/**
 * Pairs the assembled AlbumOptions2 with the caller's params; albumOptions is a var and its nested
 * fields are changed after construction by overwrite.
 */
class AlbumInitParams(
    var albumOptions: AlbumOptions2 = AlbumOptions2.defaultBuilder().build(),
    val photoPickInitParams: PhotoPickInitParams,
) {
    /**
     * PICK_MODE and INIT_TAB_POS are keys in the extras Bundle handed over through AlbumParams;
     * INIT_TAB_POS is written on both paths, PICK_MODE only on the template path.
     */
    companion object {
        // PickMode
        const val PICK_MODE = "pick_mode"
        // 初始页面
        const val INIT_TAB_POS = "init_tab_pos"

        /**
         * Builds the params and then applies overwrite, which must come last. For example,
         * mimeType PICTURE ends with tabList secondOnly and defaultTab 1, even though both
         * builders set defaultTab 0.
         */
        fun create(
            context: Context,
            intent: Intent,
            photoPickInitParams: PhotoPickInitParams,
        ): AlbumInitParams {
            // Every pickMode except TEMPLATE goes through createDefaultParams.
            val params = if (photoPickInitParams.pickMode != PickMode.TEMPLATE) {
                createDefaultParams(context, intent, photoPickInitParams)
            } else {
                createTemplateParams(context, intent, photoPickInitParams)
            }
            AlbumInitParams.overwrite(params, photoPickInitParams)
            return params
        }

        /**
         * Default path: no preselected items and no PICK_MODE extra, and it is the only path that
         * registers a preview binder.
         */
        private fun createDefaultParams(
            activity: Context,
            intent: Intent,
            photoPickInitParams: PhotoPickInitParams
        ): AlbumInitParams {
            // Carries the Intent's extras into the launch options; Intent.extras is null when the
            // Intent has none.
            val launchOption = AlbumLaunchOptions.Builder()
                .setOriginBundle(intent.extras)
                .build()
            // These tabs are provisional, because overwrite later replaces tabList and defaultTab
            // according to mimeType.
            val options = AlbumOptions.Builder()
                .takePhoto(false)
                .tabList(SelectionIndexes.firstTwoOrder)
                .defaultTab(0)
                .build()

            val uiConfig = getAlbumUIOption(activity, photoPickInitParams)
            val fragmentConfig = ViewBinderConfig().run {
                // Fills a list with 50 copies of the same item layout id before passing it to
                // setItemLayouts.
                val itemLayouts = ArrayList<Int>(50)
                repeat(50) {
                    itemLayouts.add(AlbumR.layout.ksa_list_item_album_img_video)
                }
                // Maps each abstract view-binder base class to the concrete binder used on this
                // path; the template path swaps the asset item, selected item and selected
                // container binders.
                setItemLayouts(itemLayouts)
                    // 相册页
                    .setViewBinder(AbsAlbumFragmentViewBinder::class.java, CustomAlbumFragmentVB::class.java)
                    .setViewBinder(
                        AbsAlbumAssetItemViewBinder::class.java,
                        DefaultAlbumAssetItem::class.java
                    )
                    .setViewBinder(
                        AbsAlbumListFragmentViewBinder::class.java,
                        CustomAlbumListFragmentVB::class.java
                    )
                    .setViewBinder(
                        AbsAlbumListItemViewBinder::class.java,
                        CustomAlbumListItemVB::class.java
                    )
                    .setViewBinder(
                        AbsAlbumHomeFragmentViewBinder::class.java,
                        CustomAlbumHomeFragmentViewBinder::class.java
                    )
                    // 大图预览页
                    .setViewBinder(
                        AbsPreviewFragmentViewBinder::class.java,
                        DefaultAlbumPreview::class.java
                    )
                    // 底部
                    .setViewBinder(
                        AbsAlbumAssetFragmentViewBinder::class.java,
                        KytAlbumAssetFragmentViewBinder::class.java
                    )
                    .setViewBinder(
                        AbsSelectedContainerViewBinder::class.java,
                        CustomSelectedContainerVB::class.java
                    )
                    .setViewBinder(
                        AbsSelectedItemViewBinder::class.java,
                        BottomAlbumSelectedBinder::class.java
                    )
            }

            // Forwards the caller's tab position under INIT_TAB_POS for the album screens to read
            // back.
            val extra = Bundle().apply {
                putInt(INIT_TAB_POS, photoPickInitParams.tabPos)
            }
            val params = AlbumParams.Builder()
                .extraParams(extra)
                .build()

            // Limit options are built by the same helper on both paths, so count and duration
            // limits match across modes.
            val limitOptions = getLimitOption(activity, photoPickInitParams)

            val initParams = AlbumOptions2.Builder()
                .setLaunchOptions(launchOption)
                .setAlbumOptions(options)
                .setUiOptions(uiConfig)
                .setAlbumParams(params)
                .setFragmentConfig(fragmentConfig)
                .setLimitOptions(limitOptions)
                .build()

            return AlbumInitParams(initParams, photoPickInitParams = photoPickInitParams)
        }

        /**
         * Template path: each request option becomes a preselected slot, and the UI shows totals
         * instead of the default descriptions.
         */
        private fun createTemplateParams(
            activity: Context,
            intent: Intent,
            photoPickInitParams: PhotoPickInitParams
        ): AlbumInitParams {
            val launchOption = AlbumLaunchOptions.Builder()
                .setOriginBundle(intent.extras)
                .build()

            // 每个请求位置一个占位素材，带上所需时长
            val selectedList = ArrayList<QMedia>().apply {
                // Precondition: requestOptionList must be non-null in TEMPLATE mode, or the !!
                // throws a NullPointerException before any options are built.
                val requestOptions = photoPickInitParams.requestOptionList!!

                for (requestOption in requestOptions) {
                    // Adds one EmptyQMedia per request option, in list order, built from that
                    // option's duration as a Long; three options give three placeholder slots.
                    add(EmptyQMedia(requestOption.duration.toLong()))
                }
            }

            // Unlike the default path, this hides a lone tab and starts with the placeholder list
            // already selected.
            val options = AlbumOptions.Builder()
                .takePhoto(false)
                .tabList(SelectionIndexes.firstTwoOrder)
                .defaultTab(0)
                .hideSingleTab(true)
                .selectedList(selectedList)
                .build()

            // Adjusts the shared UI config for templates: no default select description, no
            // selected-duration icon, and the next-step label counts against the total.
            val uiConfig = getAlbumUIOption(activity, photoPickInitParams).apply {
                showDefaultSelectDescription = false
                showSelectedDurationIcon = false
                nextStepWithTotal = true
            }
            val fragmentConfig = ViewBinderConfig().run {
                val itemLayouts = ArrayList<Int>(50)
                repeat(50) {
                    itemLayouts.add(AlbumR.layout.ksa_list_item_album_img_video)
                }
                setItemLayouts(itemLayouts)
                    // 相册页
                    .setViewBinder(AbsAlbumFragmentViewBinder::class.java, CustomAlbumFragmentVB::class.java)
                    .setViewBinder(
                        AbsAlbumHomeFragmentViewBinder::class.java,
                        CustomAlbumHomeFragmentViewBinder::class.java
                    )
                    .setViewBinder(
                        AbsAlbumAssetItemViewBinder::class.java,
                        TemplateAlbumAssetItemViewBinder::class.java
                    )
                    .setViewBinder(
                        AbsAlbumListFragmentViewBinder::class.java,
                        CustomAlbumListFragmentVB::class.java
                    )
                    .setViewBinder(
                        AbsAlbumListItemViewBinder::class.java,
                        CustomAlbumListItemVB::class.java
                    )
                    // 底部
                    .setViewBinder(
                        AbsAlbumAssetFragmentViewBinder::class.java,
                        KytAlbumAssetFragmentViewBinder::class.java
                    )
                    .setViewBinder(
                        AbsSelectedItemViewBinder::class.java,
                        TemplateBottomSelectedItemViewBinder::class.java
                    )
                    .setViewBinder(
                        AbsSelectedContainerViewBinder::class.java,
                        TemplateSelectedContainerViewBinder::class.java
                    )
            }
            // Same limit rules as the default path, so maxCount equals the number of request
            // options here.
            val limitOptions = getLimitOption(activity, photoPickInitParams)

            val extra = Bundle().apply {
                // Reads clipDuration back from each placeholder, so the array has exactly one
                // entry per request option, in the same order as selectedList.
                val durations =
                    ArrayList<Long>(selectedList.size).apply {
                        selectedList.forEach {
                            add(it.clipDuration)
                        }
                    }.toLongArray()
                putLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.getDURATION(), durations)
                putInt(INIT_TAB_POS, photoPickInitParams.tabPos)
                // Stores the enum ordinal rather than the name, so reordering PickMode constants
                // changes what readers of this extra decode.
                putInt(PICK_MODE, photoPickInitParams.pickMode.ordinal)
            }
            val params = AlbumParams.Builder()
                .extraParams(extra)
                .build()

            val initParams = AlbumOptions2.Builder()
                .setLaunchOptions(launchOption)
                .setAlbumOptions(options)
                .setUiOptions(uiConfig)
                .setAlbumParams(params)
                .setFragmentConfig(fragmentConfig)
                .setLimitOptions(limitOptions)
                .build()

            return AlbumInitParams(initParams, photoPickInitParams = photoPickInitParams)
        }

        /**
         * Derives maxCount and the minimum duration from the params shared by both paths.
         */
        private fun getLimitOption(
            activity: Context,
            photoPickInitParams: PhotoPickInitParams
        ): AlbumLimitOptions {
            // A null or empty requestOptionList gives count 0.
            val count =
                photoPickInitParams.requestOptionList
                    ?.size ?: 0
            // A count of 0 means no cap, using Integer.MAX_VALUE; four request options give a
            // maximum of 4 selections.
            val maxCount = if (count == 0) {
                Integer.MAX_VALUE
            } else {
                count
            }

            // minDuration is rounded up, so 2.3 becomes 3. When it is null the limit is 0 and the
            // minimum-duration check is disabled through setMinDurationEnabled.
            return AlbumLimitOptions.Builder()
                .setMinDuration(photoPickInitParams.minDuration?.let { ceil(it).toInt() } ?: 0)
                .setTooShortToast(activity.getText(R.string.video_too_short_tips).toString())
                .setMaxCount(maxCount)
                .setExcludedPathPatterns(ArrayList<Pattern>(listOf(MediaValidator.excludedPathPattern)))
                .setIncludedPathPatterns(ArrayList<Pattern>(listOf(MediaValidator.imagePattern)))
                .setIncludedPathPatterns(ArrayList<Pattern>(listOf(MediaValidator.videoPattern)))
                .setMinDurationEnabled(photoPickInitParams.minDuration != null)
                .build()
        }

        /**
         * Shared UI config for both paths, with a fixed 3-column grid.
         */
        private fun getAlbumUIOption(
            activity: Context,
            photoPickInitParams: PhotoPickInitParams,
        ): AlbumConfig2 {
            // TEMPLATE mode labels the next-step button with R.string.edit; every other mode uses
            // R.string.add_in.
            val nextStepButtonText = if (photoPickInitParams.pickMode == PickMode.TEMPLATE) {
                activity.getText(R.string.edit)
            } else {
                activity.getText(R.string.add_in)
            }

            // The default description and the selected-duration icon are enabled only outside
            // TEMPLATE mode; createTemplateParams also clears related flags after this returns.
            return AlbumConfig2.Builder()
                .setBackgroundColor(activity.resources.getColor(R.color.edit_menu_background))
                .setShowMixDuration(true)
                .setShowSelectedDurationIcon(false)
                .setDescription("")
                .setMaskFadeInOut(true)
                .setShowSelectedDurationIcon(photoPickInitParams.pickMode != PickMode.TEMPLATE)
                .setListColumnCount(3)
                .setTitle(activity.getText(R.string.community_camera_film).toString())
                .setShowDefaultDescription(photoPickInitParams.pickMode != PickMode.TEMPLATE)
                .setScaleType(0)
                .setNextStepButtonText(nextStepButtonText.toString())
                .setNextStepWithNumber(true)
                .setEnableSelectDirectory(true)
                .build()
        }

        /**
         * Mutates the already-built albumOptions in place instead of rebuilding it, so it relies
         * on the builders having created selectConfig and options.
         */
        private fun overwrite(
            initParams: AlbumInitParams,
            photoPickInitParams: PhotoPickInitParams
        ) {
            // Single select is turned on only for SINGLE_SELECT; every other selectMode leaves
            // multi-select.
            initParams.albumOptions.selectConfig.isSingleSelect =
                photoPickInitParams.selectMode == SelectMode.SINGLE_SELECT

            // Sets tabList and defaultTab together for each of the three MimeType values,
            // replacing the firstTwoOrder tabs and default 0 from the builders.
            when (photoPickInitParams.mimeType) {
                MimeType.ALL -> {
                    // ALL shows tabs 0, 1 and 2 and opens on tab 0.
                    initParams.albumOptions.options.tabList = intArrayOf(0, 1, 2)
                    initParams.albumOptions.options.defaultTab = 0
                }
                MimeType.VIDEO -> {
                    initParams.albumOptions.options.tabList = SelectionIndexes.firstOnly
                    initParams.albumOptions.options.defaultTab = 0
                }
                MimeType.PICTURE -> {
                    initParams.albumOptions.options.tabList = SelectionIndexes.secondOnly
                    // PICTURE opens on tab 1, unlike the other two cases.
                    initParams.albumOptions.options.defaultTab = 1
                }
            }
        }
    }
}
