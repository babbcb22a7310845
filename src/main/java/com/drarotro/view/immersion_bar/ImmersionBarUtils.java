package com.drarotro.view.immersion_bar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.common.android.StatusBarUtil;

/**
 * Immersive status bar: the page is laid out under a transparent status bar and the view given
 * (title bar, close button, top layout) is moved down by the status bar's height.
 */
public class ImmersionBarUtils {

    private final Activity activity;

    private ImmersionBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBarUtils with(Activity activity) {
        return new ImmersionBarUtils(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        return activity == null ? 0 : StatusBarUtil.getStatusBarHeight(activity);
    }

    /** The title bar grows by the status bar height and keeps its content below the bar. */
    public static void setTitleBar(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        StatusBarUtil.setImmersive(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** The view is pushed below the status bar with a top margin. */
    public static void applyImmersion(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        StatusBarUtil.setImmersive(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        }
    }

    /** The view keeps its content below the status bar with a top padding. */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        StatusBarUtil.setImmersive(activity);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void show() {
        StatusBarUtil.setImmersive(activity);
    }

    public void destroy() {
    }
}
