/*
 * Gathers the album's Android resource ids into nested objects by kind (animations, strings,
 * layouts, dimensions and view ids), so album code reads names such as AlbumR.Id.media_preview
 * instead of R directly. Each entry is a @JvmField, which in a Kotlin object becomes a static
 * field, so Java callers read it with no getter. The values are copied from R when their nested
 * object is first used and never change afterwards.
 */
package com.velbeno.gifshow.album

/**
 * The album's resource holder: groups the album's R ids by kind under the names the album code uses.
 */
object AlbumR {
    /**
     * Animation ids; each entry is an int equal to its R.anim counterpart, so either can be passed
     * where an animation id is expected.
     */
    object Anim {
        @JvmField val ksa_slide_in_from_bottom = R.anim.ksa_slide_in_from_bottom
        @JvmField val ksa_scale_down = R.anim.ksa_scale_down
        @JvmField val ksa_slide_out_to_bottom = R.anim.ksa_slide_out_to_bottom
    }

    /**
     * String ids; the three ksalbum_tab_ entries are the titles AlbumFragment's pager gives tab
     * type 0 (video), 1 (image) and any other type (all).
     */
    object StringResources {
        @JvmField val ksalbum_next = R.string.ksalbum_next
        @JvmField val album_no_selected_tip = R.string.album_no_selected_tip
        @JvmField val ksalbum_tab_all = R.string.ksalbum_tab_all
        @JvmField val ksalbum_tab_video = R.string.ksalbum_tab_video
        @JvmField val ksalbum_tab_image = R.string.ksalbum_tab_image
    }

    /**
     * Layout ids under the name Layout2; ksa_list_item_album_img_video is the grid cell that
     * AlbumAssetFragment's GridItemViewBinder inflates when the config names no cell binder.
     */
    object Layout2 {
        @JvmField val ksa_container_activity = R.layout.ksa_container_activity
        @JvmField val ksa_photo_picker_v4 = R.layout.ksa_photo_picker_v4
        @JvmField val ksa_photo_pick_img_fragment = R.layout.ksa_photo_pick_img_fragment
        @JvmField val ksa_album_default_fragment = R.layout.ksa_album_default_fragment
        @JvmField val ksa_fragment_album_list_layout = R.layout.ksa_fragment_album_list_layout
        @JvmField val ksa_list_item_album_flat = R.layout.ksa_list_item_album_flat
        @JvmField val ksa_list_item_album_camera = R.layout.ksa_list_item_album_camera
        @JvmField val ksa_list_item_album_img_video = R.layout.ksa_list_item_album_img_video
        @JvmField val ksa_media_preview_fragment = R.layout.ksa_media_preview_fragment
        @JvmField val ksa_media_preview_image = R.layout.ksa_media_preview_image
        @JvmField val ksa_media_preview_ijk_player = R.layout.ksa_media_preview_ijk_player
    }

    /**
     * Dimension ids; each still has to be resolved through Resources, for example with
     * getDimensionPixelSize, to become a pixel size.
     */
    object Dimen {
        @JvmField val ksa_select_media_height = R.dimen.ksa_select_media_height
        @JvmField val ksa_select_item_margin = R.dimen.ksa_select_item_margin
        @JvmField val ksa_select_edge_padding = R.dimen.ksa_select_edge_padding
    }

    /**
     * View ids for findViewById, plus ksa_media_item, which AlbumAssetFragment uses as a view tag
     * key to attach the bound QMedia to a cell's image view.
     */
    object Id {
        @JvmField val container_layout = R.id.container_layout
        @JvmField val album_view_list = R.id.album_view_list
        @JvmField val no_file_tv = R.id.no_file_tv
        @JvmField val no_file_icon = R.id.no_file_icon
        @JvmField val no_file_layout = R.id.no_file_layout
        @JvmField val loading_view = R.id.loading_view
        @JvmField val left_btn = R.id.left_btn
        @JvmField val view_pager = R.id.view_pager
        @JvmField val album_list_container = R.id.album_list_container
        @JvmField val photo_picker_title_bar = R.id.photo_picker_title_bar
        @JvmField val album_list_divider = R.id.album_list_divider
        @JvmField val bottom_container = R.id.bottom_container
        @JvmField val tabs = R.id.tabs
        @JvmField val preview_frame_cover = R.id.preview_frame_cover
        @JvmField val scrollable_layout = R.id.scrollable_layout
        @JvmField val top_custom_area = R.id.top_custom_area
        @JvmField val recycler_view = R.id.recycler_view
        @JvmField val label = R.id.label
        @JvmField val photo_count = R.id.photo_count
        @JvmField val icon = R.id.icon
        @JvmField val unable_select_mask = R.id.unable_select_mask
        @JvmField val ksa_take_photo_layout = R.id.ksa_take_photo_layout
        @JvmField val choice_circle = R.id.choice_circle
        @JvmField val choice_circle_layout = R.id.choice_circle_layout
        @JvmField val choice_text = R.id.choice_text
        @JvmField val close_back = R.id.close_back
        @JvmField val title_bar = R.id.title_bar
        @JvmField val ksa_preview_image = R.id.ksa_preview_image
        @JvmField val ksa_preview_image_2 = R.id.ksa_preview_image_2
        @JvmField val preview_cover_image = R.id.preview_cover_image
        @JvmField val ksa_media_item = R.id.ksa_media_item
        @JvmField val media_preview = R.id.media_preview
        @JvmField val media_duration = R.id.media_duration
        @JvmField val media_pick_num = R.id.media_pick_num
        @JvmField val media_pick_num_area = R.id.media_pick_num_area
        @JvmField val selected_mask = R.id.selected_mask
        @JvmField val preview_container = R.id.preview_container
    }
}
