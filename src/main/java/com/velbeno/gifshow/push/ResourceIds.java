/*
 * Holds fixed integer resource ids, grouped under StringIds. Each field but app_name is
 * initialized with a literal, so it is a compile-time constant that javac copies into the classes
 * that read it. Those classes keep the old value after a literal here changes, until they are
 * recompiled.
 */
package com.velbeno.gifshow.push;

/**
 * Resource ids.
 */
public final class ResourceIds {

    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131755019;
        public static final int abc_action_bar_up_description = 2131755020;
        public static final int abc_action_menu_overflow_description = 2131755021;
        public static final int abc_action_mode_done = 2131755022;
        public static final int abc_activity_chooser_view_see_all = 2131755023;
        public static final int abc_activitychooserview_choose_application = 2131755024;
        public static final int abc_capital_off = 2131755025;
        public static final int abc_capital_on = 2131755026;
        public static final int abc_search_hint = 2131755037;
        public static final int abc_searchview_description_clear = 2131755038;
        public static final int abc_searchview_description_query = 2131755039;
        public static final int abc_searchview_description_search = 2131755040;
        public static final int abc_searchview_description_submit = 2131755041;
        public static final int abc_searchview_description_voice = 2131755042;
        public static final int abc_shareactionprovider_share_with = 2131755043;
        public static final int abc_shareactionprovider_share_with_application = 2131755044;
        public static final int abc_toolbar_collapse_description = 2131755045;
        public static final int app_name;
        public static final int azeroth_upgrade_forced = 2131755072;
        public static final int azeroth_upgrade_info = 2131755073;
        public static final int azeroth_upgrade_recommended = 2131755074;
        public static final int search_menu_title = 2131755747;
        public static final int status_bar_notification_info_overflow = 2131755799;

        static {
            // Because app_name is assigned in this static block rather than at its declaration, it
            // is not a constant expression. It is read at run time from com.drarotro.R.string and
            // cannot be used as a switch case label.
            app_name = com.drarotro.R.string.app_name;
        }
    }
}
