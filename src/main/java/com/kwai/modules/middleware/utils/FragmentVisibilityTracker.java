/*
 * Tracks whether a fragment is visible and sets it as ReportManager's current page, both on each
 * visibility and once through a deferred call.
 */
package com.kwai.modules.middleware.utils;

import androidx.fragment.app.Fragment;

import com.kwai.report.ReportManager;

/**
 * 一个跟踪Fragment可视化的工具类
 */
public final class FragmentVisibilityTracker {
    private boolean hasReported = false;
    private boolean isVisible = false;
    private final String eventName;
    private Fragment fragment;

    public FragmentVisibilityTracker(Fragment fragment, boolean hasReported, String eventName) {
        this.hasReported = hasReported;
        this.eventName = eventName;
        this.fragment = fragment;
    }

    /**
     * 每次Fragment可视化都要调用
     */
    public void onVisible() {
        isVisible = true;
        // The page is set on every onVisible, whatever hasReported says, as long as the fragment
        // has an activity.
        if (fragment.getActivity() != null) {
            ReportManager.setCurrentPageDefault(eventName);
        }
    }

    /**
     * 每次不可见都要调用
     */
    public void onInvisible() {
        isVisible = false;
    }

    /**
     * 如果需要等待一些事情结束后上报，可以在结束后调用此方法
     */
    public void reportVisible() {
        // Example: if the fragment is invisible at this call, nothing is reported, but hasReported
        // still becomes true, so later calls report nothing until resetReported.
        if (isVisible && !hasReported && fragment.getActivity() != null) {
            ReportManager.setCurrentPageDefault(eventName);
        }
        hasReported = true;
    }

    /**
     * 如果有后续操作，可重置状态
     */
    public void resetReported() {
        hasReported = false;
    }
}
