package com.drarotro.videostudio.util;

import com.drarotro.VNICore.Model.FilterCateModel;
import com.drarotro.VNICore.Model.FilterModel;
import com.drarotro.videostudio.bean.FilterItemBean;

import java.util.ArrayList;
import java.util.List;

/** Builds the filter panel's rows from the engine's filter categories. */
public class FilterUtils {

    /** The filter names of each category, in category order. */
    public static List<List<String>> groupFilterNames(List<FilterCateModel> categories) {
        List<List<String>> groups = new ArrayList<>();
        for (FilterCateModel category : categories) {
            List<String> names = new ArrayList<>();
            for (FilterModel filter : category.getFilters()) {
                names.add(filter.getName());
            }
            groups.add(names);
        }
        return groups;
    }

    /**
     * One row per filter name, flattened in category order, so row i lines up with the i-th
     * filter of the categories. Rows start unselected at full strength (100).
     */
    public static List<FilterItemBean> createFilterItems(List<List<String>> groups) {
        List<FilterItemBean> items = new ArrayList<>();
        for (List<String> names : groups) {
            for (String name : names) {
                FilterItemBean item = new FilterItemBean();
                item.setName(name);
                item.setValue(100);
                items.add(item);
            }
        }
        return items;
    }
}
