/*
 * Copies resource ids from the app's generated R into constants grouped by kind, so the empty
 * state view refers to its layout, views, drawables, color, strings and attributes through these
 * nested holders rather than through R directly.
 */
package com.kwai.library.widget.emptyview;

import com.drarotro.R;

/**
 * The empty state view's resources (layout kwai_empty_status_view, *_base.xml values, drawables),
 * from the app's R.
 */
public final class EmptyViewResources {
    private EmptyViewResources() {}

    public static final class EmptyViewLayoutResources {
        public static final int kwai_empty_status_view = R.layout.kwai_empty_status_view;
    }

    /**
     * The view ids the layout has to contain: the icon, the description text and the retry button.
     */
    public static final class EmptyViewIdResources {
        public static final int iv_empty_icon = R.id.iv_empty_icon;
        public static final int tv_empty_desc = R.id.tv_empty_desc;
        public static final int retry_btn = R.id.retry_btn;
    }

    public static final class EmptyViewDrawableResources {
        /**
         * Icons for the no network and no related info states, and the background of the retry
         * button.
         */
        public static final int common_emptystate_nonetwork = R.drawable.common_emptystate_nonetwork;
        public static final int common_emptystate_norealatedinfo = R.drawable.common_emptystate_norealatedinfo;
        public static final int kwai_empty_status_button_bg = R.drawable.kwai_empty_status_button_bg;
    }

    public static final class EmptyViewColorResources {
        public static final int p_empty_desc = R.color.p_empty_desc;
    }

    public static final class EmptyViewStringResources {
        /**
         * Texts for the network failure and no data states, and for refreshing.
         */
        public static final int empty_network_failed = R.string.empty_network_failed;
        public static final int empty_nodata = R.string.empty_nodata;
        public static final int empty_refresh = R.string.empty_refresh;
    }

    public static final class EmptyViewStyleableResources {
        /**
         * The attribute array passed to obtainStyledAttributes; each index constant below is one
         * attribute's position within it, so the array and its indices must come from the same R.
         */
        public static final int[] KwaiEmptyStateView = R.styleable.KwaiEmptyStateView;
        public static final int KwaiEmptyStateView_emptyStatusIcon = R.styleable.KwaiEmptyStateView_emptyStatusIcon;
        public static final int KwaiEmptyStateView_emptyStatusDesc = R.styleable.KwaiEmptyStateView_emptyStatusDesc;
        public static final int KwaiEmptyStateView_emptyStatusButton = R.styleable.KwaiEmptyStateView_emptyStatusButton;
        public static final int KwaiEmptyStateView_emptyStatus = R.styleable.KwaiEmptyStateView_emptyStatus;
        public static final int KwaiEmptyStateView_buttonBackground = R.styleable.KwaiEmptyStateView_buttonBackground;
        public static final int KwaiEmptyStateView_descTextColor = R.styleable.KwaiEmptyStateView_descTextColor;
    }
}
