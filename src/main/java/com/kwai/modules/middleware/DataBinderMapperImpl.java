/*
 * Data binding mapper for this module whose own tables hold no layouts: binder lookups return
 * null, tags map to 0, and only binding id 0 has a name. The actual binding work is left to the
 * mapper listed in collectDependencies.
 */
package com.kwai.modules.middleware;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout ids whose root view must carry a tag; SparseIntArray.get yields 0 for an absent key,
     * so only a stored positive value triggers the tag check.
     */
    private static final SparseIntArray sTagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
            int layoutId) {
        if (sTagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent,
            View[] views, int layoutId) {
        // A null or empty view array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (sTagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same result as a null tag.
        final Integer tmpVal = LayoutIdHolder.LAYOUT_IDS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id missing from BR_NAMES; id 0 gives "_all".
        String tmpVal = BrIdHolder.BR_NAMES.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The nested holders build their tables on first use, when their class is first initialised.
     */
    private static class LayoutIdHolder {

        static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);

    }

    private static class BrIdHolder {

        static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

        static {
            BR_NAMES.put(0, "_all");
        }
    }
}
