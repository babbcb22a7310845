package com.kuaishou.krn.widget.react;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;
import com.kuaishou.krn.context.KrnBundleInfo;
import com.kuaishou.krn.delegate.KrnDelegate;

/**
 * A React root that knows its bundle, whether it was rendered ahead of time (preload), and the page
 * (KrnDelegate) it belongs to.
 */
public class KrnReactRootView extends ReactRootView {
    private String bundleId;
    private boolean preload;
    private KrnDelegate krnDelegate;

    public KrnReactRootView(Context context) {
        super(context);
    }

    public KrnReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public KrnDelegate getKrnDelegate() {
        return krnDelegate;
    }

    public void setKrnDelegate(KrnDelegate krnDelegate) {
        this.krnDelegate = krnDelegate;
    }

    /**
     * Null for a preloaded root, which belongs to no page.
     */
    public KrnBundleInfo getBundleInfo() {
        return krnDelegate == null ? null : krnDelegate.getBundleInfo();
    }
}
