/*
 * Gathers view ids and styleable attribute arrays into two nested holders. Each field takes its
 * value from R when its holder class loads.
 */
package com.drarotro;

/**
 * The names the views and the share panel read resources by; they stand for the app's R.
 */
public final class R2 {

    /**
     * Each id is R's int value for that view, copied as is.
     */
    public static final class Id {
        public static final int bg_video = R.id.bg_video;
        public static final int empty_view = R.id.empty_view;
        public static final int other_func_list = R.id.other_func_list;
        public static final int publish_guid_btn = R.id.publish_guid_btn;
        public static final int share_container_root = R.id.share_container_root;
        public static final int share_container_view = R.id.share_container_view;
        public static final int share_list = R.id.share_list;
        public static final int share_ohther_list = R.id.share_ohther_list;
    }

    public static final class Styleables {
        /**
         * Each entry holds the same array object as its R.styleable field rather than a copy, so a
         * change through either one shows in both.
         */
        public static final int[] MessageButtonView = R.styleable.MessageButtonView;
        public static final int[] NavigationTabView = R.styleable.NavigationTabView;
        public static final int[] ExportSettingBar = R.styleable.ExportSettingBar;
        public static final int[] ShareContainerView = R.styleable.ShareContainerView;
        public static final int[] UserInforLayout = R.styleable.UserInforLayout;
        public static final int[] VipCardView = R.styleable.VipCardView;
        public static final int[] VipSignLayout = R.styleable.VipSignLayout;
        public static final int[] VniNumberTextViewForTheme = R.styleable.VniNumberTextViewForTheme;
        public static final int[] messageTabLayout = R.styleable.messageTabLayout;
    }
}
