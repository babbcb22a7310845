/*
 * Sets FilterFragment's content and category RecyclerViews from the inflated view by id, failing
 * if either is missing or has another type; unbind nulls both fields and the target.
 */
package com.drarotro.videostudio.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public class FilterFragment_ViewBinding implements Unbinder {
    private FilterFragment target;

    public FilterFragment_ViewBinding(FilterFragment target, View source) {
        this.target = target;
        target.fragmentFilterContentRlv = Utils.findRequiredViewAsType(source, R.id.fragment_filter_content_rlv, "field 'fragmentFilterContentRlv'", RecyclerView.class);
        target.fragmentFilterTypeRlv = Utils.findRequiredViewAsType(source, R.id.fragment_filter_type_rlv, "field 'fragmentFilterTypeRlv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target cleared first, a second unbind reaches the check above and throws
        // IllegalStateException.
        target = null;
        t.fragmentFilterContentRlv = null;
        t.fragmentFilterTypeRlv = null;
    }
}
