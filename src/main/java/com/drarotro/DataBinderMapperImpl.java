/*
 * Maps the app's binding layouts to their binding classes in two directions. getDataBinder turns a
 * layout resource id into an internal number through a sparse table, checks the root view's tag
 * against that layout's one expected tag, and builds the matching *BindingImpl. getLayoutId goes
 * the other way, from a tag string to the resource id, through a separate map. Adding a layout
 * therefore means a new constant, a sparse-table entry, a switch case and a map entry, all with
 * the same tag string.
 */
package com.drarotro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, written by hand in place of what the data-binding compiler would generate:
 * each binding layout's id and root tag ("layout/name_0") lead to its generated *BindingImpl class. The
 * middleware module's mapper (and through it the base adapters') is its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are internal numbers from 1 to 17, each used once. Their order of declaration does not
     * matter; only distinctness does. Zero must never be used, because the lookup reports a
     * missing layout as 0.
     */
    private static final int LAYOUT_FRAGMENT_LOGIN = 1;
    private static final int LAYOUT_SHARE_ITEM_LAYOUT = 2;
    private static final int LAYOUT_ITEM_FILTER_CHUNK_INDICATOR = 3;
    private static final int LAYOUT_FRAGMENT_SEARCH = 4;
    /**
     * Here 7 and 8 come before 5 and 6, which are declared further down; the switch matches by
     * value, so this ordering has no effect.
     */
    private static final int LAYOUT_FRG_RESET_PASSWORD = 7;
    private static final int LAYOUT_USER_WORK_LIST_LAYOUT = 8;
    private static final int LAYOUT_ITEM_DRAFT_LAYOUT = 9;
    private static final int LAYOUT_MAIN_DRAFT_ITEM = 10;
    private static final int LAYOUT_FRG_LOGIN_USER = 5;
    private static final int LAYOUT_INCLUDE_LOGIN_INPUT = 6;
    private static final int LAYOUT_FRAGMENT_MINE_LAYOUT = 11;
    private static final int LAYOUT_MINE_USER_INFO_HEADER_LAYOUT = 12;
    private static final int LAYOUT_FRAGMENT_ATTEND_LIST_ITEM_LAYOUT = 13;
    private static final int LAYOUT_FRAGMENT_MSG_LIKE_ITEM_LAYOUT = 14;
    private static final int LAYOUT_FRAGMENT_MSG_ADMIN_ITEM_LAYOUT = 15;
    private static final int LAYOUT_ITEM_EDIT_LOOKUP = 16;
    private static final int LAYOUT_BROWSE_VIDEO_ITEM_LAYOUT = 17;

    /**
     * The initial capacity of 17 is one slot per binding layout listed below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // The keys are the app's R.layout ids, and the values are the internal numbers used by the
        // switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_item_layout, LAYOUT_SHARE_ITEM_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chunk_indicator, LAYOUT_ITEM_FILTER_CHUNK_INDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENT_SEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_reset_password, LAYOUT_FRG_RESET_PASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_work_list_layout, LAYOUT_USER_WORK_LIST_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draft_layout, LAYOUT_ITEM_DRAFT_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_draft_item, LAYOUT_MAIN_DRAFT_ITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_login_user, LAYOUT_FRG_LOGIN_USER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_login_input, LAYOUT_INCLUDE_LOGIN_INPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENT_MINE_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_user_info_header_layout, LAYOUT_MINE_USER_INFO_HEADER_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attend_list_item_layout, LAYOUT_FRAGMENT_ATTEND_LIST_ITEM_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_like_item_layout, LAYOUT_FRAGMENT_MSG_LIKE_ITEM_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_admin_item_layout, LAYOUT_FRAGMENT_MSG_ADMIN_ITEM_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_lookup, LAYOUT_ITEM_EDIT_LOOKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browse_video_item_layout, LAYOUT_BROWSE_VIDEO_ITEM_LAYOUT);
    }

    /**
     * This builds the binding for a single-root layout. It returns null for a layout this mapper
     * does not list, and it throws when a listed layout's view has no tag or a different tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout id from another module gives
        // 0, skips the whole block and ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A listed layout whose root carries no tag fails here, before any tag comparison.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every positive value from the table has a case, and each case either returns or
            // throws, so a listed layout never reaches the final null.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENT_LOGIN:
                    // The literal is compared first, so equals also works for tag objects that are
                    // not strings; any other value, such as a different suffix, falls to the
                    // throw.
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentLoginBindingImpl(component, view);
                    }
                    // The message names the layout and echoes the tag actually received, to tell a
                    // mismatched root tag apart from a missing one.
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                case LAYOUT_SHARE_ITEM_LAYOUT:
                    if ("layout/share_item_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.ShareItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for share_item_layout is invalid. Received: " + tag);
                case LAYOUT_ITEM_FILTER_CHUNK_INDICATOR:
                    if ("layout/item_filter_chunk_indicator_0".equals(tag)) {
                        return new com.drarotro.databinding.ItemFilterChunkIndicatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_chunk_indicator is invalid. Received: " + tag);
                case LAYOUT_FRAGMENT_SEARCH:
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                case LAYOUT_FRG_RESET_PASSWORD:
                    if ("layout/frg_reset_password_0".equals(tag)) {
                        return new com.drarotro.databinding.FrgResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frg_reset_password is invalid. Received: " + tag);
                case LAYOUT_USER_WORK_LIST_LAYOUT:
                    if ("layout/user_work_list_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.UserWorkListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for user_work_list_layout is invalid. Received: " + tag);
                case LAYOUT_ITEM_DRAFT_LAYOUT:
                    if ("layout/item_draft_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.ItemDraftLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_draft_layout is invalid. Received: " + tag);
                case LAYOUT_MAIN_DRAFT_ITEM:
                    if ("layout/main_draft_item_0".equals(tag)) {
                        return new com.drarotro.databinding.MainDraftItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_draft_item is invalid. Received: " + tag);
                case LAYOUT_FRG_LOGIN_USER:
                    if ("layout/frg_login_user_0".equals(tag)) {
                        return new com.drarotro.databinding.FrgLoginUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for frg_login_user is invalid. Received: " + tag);
                case LAYOUT_INCLUDE_LOGIN_INPUT:
                    if ("layout/include_login_input_0".equals(tag)) {
                        return new com.drarotro.databinding.IncludeLoginInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_login_input is invalid. Received: " + tag);
                case LAYOUT_FRAGMENT_MINE_LAYOUT:
                    if ("layout/fragment_mine_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentMineLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
                case LAYOUT_MINE_USER_INFO_HEADER_LAYOUT:
                    if ("layout/mine_user_info_header_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.MineUserInfoHeaderLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_user_info_header_layout is invalid. Received: " + tag);
                case LAYOUT_FRAGMENT_ATTEND_LIST_ITEM_LAYOUT:
                    if ("layout/fragment_attend_list_item_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentAttendListItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_attend_list_item_layout is invalid. Received: " + tag);
                case LAYOUT_FRAGMENT_MSG_LIKE_ITEM_LAYOUT:
                    if ("layout/fragment_msg_like_item_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentMsgLikeItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_msg_like_item_layout is invalid. Received: " + tag);
                case LAYOUT_FRAGMENT_MSG_ADMIN_ITEM_LAYOUT:
                    if ("layout/fragment_msg_admin_item_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.FragmentMsgAdminItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_msg_admin_item_layout is invalid. Received: " + tag);
                case LAYOUT_ITEM_EDIT_LOOKUP:
                    if ("layout/item_edit_lookup_0".equals(tag)) {
                        return new com.drarotro.databinding.ItemEditLookupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_lookup is invalid. Received: " + tag);
                case LAYOUT_BROWSE_VIDEO_ITEM_LAYOUT:
                    if ("layout/browse_video_item_layout_0".equals(tag)) {
                        return new com.drarotro.databinding.BrowseVideoItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for browse_video_item_layout is invalid. Received: " + tag);
            }
        }
        // Null tells the caller that this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout of the app has a <merge> root.
        return null;
    }

    /**
     * Resolves a root tag to its layout resource id. Both a null tag and an unknown tag give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map holds Integer values, so an absent tag yields null, which is turned into 0 here
        // rather than unboxed.
        Integer id = InnerLayoutIdLookup.LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * This mapper names no BR field, whatever the id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * A new list and a new dependency mapper are made on each call; the list holds exactly one
     * mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.kwai.modules.middleware.DataBinderMapperImpl());
        return result;
    }

    /**
     * This holder class is loaded only on its first use, so its map is filled the first time
     * getLayoutId reads it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>();

        static {
            // The keys must equal, character for character, the tags tested in getDataBinder; a
            // key that differs makes getLayoutId return 0 for that layout.
            LAYOUT_IDS.put("layout/fragment_login_0", R.layout.fragment_login);
            LAYOUT_IDS.put("layout/share_item_layout_0", R.layout.share_item_layout);
            LAYOUT_IDS.put("layout/item_filter_chunk_indicator_0", R.layout.item_filter_chunk_indicator);
            LAYOUT_IDS.put("layout/fragment_search_0", R.layout.fragment_search);
            LAYOUT_IDS.put("layout/frg_reset_password_0", R.layout.frg_reset_password);
            LAYOUT_IDS.put("layout/user_work_list_layout_0", R.layout.user_work_list_layout);
            LAYOUT_IDS.put("layout/item_draft_layout_0", R.layout.item_draft_layout);
            LAYOUT_IDS.put("layout/main_draft_item_0", R.layout.main_draft_item);
            LAYOUT_IDS.put("layout/frg_login_user_0", R.layout.frg_login_user);
            LAYOUT_IDS.put("layout/include_login_input_0", R.layout.include_login_input);
            LAYOUT_IDS.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
            LAYOUT_IDS.put("layout/mine_user_info_header_layout_0", R.layout.mine_user_info_header_layout);
            LAYOUT_IDS.put("layout/fragment_attend_list_item_layout_0", R.layout.fragment_attend_list_item_layout);
            LAYOUT_IDS.put("layout/fragment_msg_like_item_layout_0", R.layout.fragment_msg_like_item_layout);
            LAYOUT_IDS.put("layout/fragment_msg_admin_item_layout_0", R.layout.fragment_msg_admin_item_layout);
            LAYOUT_IDS.put("layout/item_edit_lookup_0", R.layout.item_edit_lookup);
            LAYOUT_IDS.put("layout/browse_video_item_layout_0", R.layout.browse_video_item_layout);
        }
    }
}
