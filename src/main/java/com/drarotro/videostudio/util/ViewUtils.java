/*
 * Static helpers that set a view's layout size, margins, padding, translation, visibility and
 * click listener, with several names delegating to the same few methods. Width and height helpers
 * create bare LayoutParams when a view has none, and margin helpers change only views whose params
 * already hold margins. setFrameLeftMargin instead converts any params to FrameLayout ones.
 * isFastClick keeps one static timestamp, so every caller in the process shares a single click
 * window.
 */
package com.drarotro.videostudio.util;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout helpers for the editor's timeline: sizes, margins and offsets in pixels, and visibility.
 * A margin of -1 in setMargins keeps the current value.
 */
public class ViewUtils {

    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime().
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starts at 0, so the first call is accepted once the device has been up longer than 500 ms.
     */
    private static long lastClickTime;

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet gets new ones with WRAP_CONTENT height; only the width is
        // applied.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * These aliases all end in setWidth, so a change there changes them all.
     */
    public static void setViewWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setLayoutWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setCoverWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Any other params, including null, leave the view unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // For example, setLeftMargin(v, 24) calls setMargins(v, 24, -1, -1, -1), which keeps
            // top, right and bottom. Because -1 means "keep", a margin of -1 can't be set here.
            margins.setMargins(left == -1 ? margins.leftMargin : left, top == -1 ? margins.topMargin : top,
                    right == -1 ? margins.rightMargin : right, bottom == -1 ? margins.bottomMargin : bottom);
            view.setLayoutParams(margins);
        }
    }

    public static void setMargin(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    public static void setLeftMargin(View view, int left) {
        setMargins(view, left, -1, -1, -1);
    }

    public static void setMarginLeft(View view, int left) {
        setLeftMargin(view, left);
    }

    public static void setLeftOffset(View view, int left) {
        setLeftMargin(view, left);
    }

    public static void setFrameLeftMargin(View view, int left) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Other params are copied into FrameLayout params, which keeps their width and height; a
        // view with none gets WRAP_CONTENT both ways.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            params = params == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(params);
        }
        ((FrameLayout.LayoutParams) params).leftMargin = left;
        view.setLayoutParams(params);
    }

    public static void setMarginTop(View view, int top) {
        setMargins(view, -1, top, -1, -1);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** A view's x in its parent as its left margin (view.setX, before a layout, put it in a translation on top of the margin). */
    public static void setX(View view, float x) {
        // The cast truncates, so x = 12.7 gives a 12 px margin.
        setLeftMargin(view, (int) x);
    }

    /** Places the view at x by its left margin, from which the speed markers' drags reckon their time. */
    public static void setPosX(View view, float x) {
        setLeftMargin(view, (int) x);
    }

    public static void translateX(View view, float dx) {
        // Adds to the current translation, so repeated calls accumulate.
        view.setTranslationX(view.getTranslationX() + dx);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Null entries are skipped by hide.
     */
    public static void hideAll(View... views) {
        for (View view : views) {
            hide(view);
        }
    }

    /** Shows each gone view and hides each visible one. */
    public static void switchVisibility(View... views) {
        for (View view : views) {
            if (view != null) {
                // INVISIBLE counts as not visible, so it becomes VISIBLE.
                view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** True when called again within half a second of the last accepted click. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: last accepted at 1000 ms, call at 1300 ms returns true and leaves lastClickTime
        // at 1000. A call at 1600 ms is accepted and stores 1600, so rejected clicks never extend
        // the window.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // --- added for H5: callers of com.kwai.common.util.ViewUtils / com.drarotro.utils.ViewUtils point here ---
    public static boolean isVisible(View view) {
        // A null view counts as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // A null view is ignored rather than failing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }
}
