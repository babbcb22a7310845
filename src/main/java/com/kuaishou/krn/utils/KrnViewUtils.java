package com.kuaishou.krn.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.krn.widget.react.KrnReactRootView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the KRN pages (their React roots) that an activity shows.
 */
public final class KrnViewUtils {
    private KrnViewUtils() {
    }

    /**
     * Empty for a null activity or one without a window.
     */
    public static List<KrnReactRootView> getKrnViewList(Activity activity) {
        List<KrnReactRootView> views = new ArrayList<>();
        if (activity != null && activity.getWindow() != null) {
            collect(activity.getWindow().getDecorView(), views);
        }
        return views;
    }

    private static void collect(View view, List<KrnReactRootView> views) {
        if (view instanceof KrnReactRootView) {
            views.add((KrnReactRootView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
