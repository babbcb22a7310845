/*
 * Gathers the middleware's view, layout and string ids into constants copied from the app's
 * generated R class, so middleware code reaches these resources through one holder. Each constant
 * is set from the matching R field when its holder class initialises, so every named resource must
 * exist in the app's resources or the code does not compile.
 */
package com.kwai.modules.middleware;

import com.drarotro.R;

/**
 * The middleware's resource ids (res/layout and values *_base.xml), from the app's R.
 */
public final class ResourceIds {
    /**
     * No instances: the class only nests the constant holders.
     */
    private ResourceIds() {}

    /**
     * View ids, each the same int as the matching R.id field, for views the base layouts and
     * loading states contain.
     */
    public static final class Ids {
        public static final int toolbar = R.id.toolbar;
        public static final int content_frame = R.id.content_frame;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int recycler_view = R.id.recycler_view;
        public static final int view_pager = R.id.view_pager;
        public static final int tab_layout = R.id.tab_layout;
        public static final int loading_progress = R.id.loading_progress;
        public static final int loading_text = R.id.loading_text;
        public static final int empty_view = R.id.empty_view;
        public static final int error_text = R.id.error_text;
        public static final int retry_text = R.id.retry_text;
        public static final int loading_layout = R.id.loading_layout;
        public static final int loading_view = R.id.loading_view;
        public static final int text_view = R.id.text_view;
    }

    /**
     * Layout ids for the base activity, the list fragment, the loading, empty, error and footer
     * states, and the notification view.
     */
    public static final class LayoutIds {
        public static final int activity_base_layout = R.layout.activity_base_layout;
        public static final int frg_base_list = R.layout.frg_base_list;
        public static final int default_loading_state = R.layout.default_loading_state;
        public static final int default_loading_empty_state = R.layout.default_loading_empty_state;
        public static final int default_loading_error_state = R.layout.default_loading_error_state;
        public static final int default_loading_footer_view = R.layout.default_loading_footer_view;
        public static final int transient_notification = R.layout.transient_notification;
    }

    public static final class string {
        public static final int network_failure = R.string.network_failure;
    }
}
