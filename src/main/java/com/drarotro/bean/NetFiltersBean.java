/*
 * Response bean carrying filter categories as FilterCateModel entries.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;
import com.drarotro.VNICore.Model.FilterCateModel;

import java.util.List;

public class NetFiltersBean extends RespBean {

    /**
     * The JSON key is packages; this field uses a different Java name.
     */
    @SerializedName("packages")
    private List<FilterCateModel> filters;

    public List<FilterCateModel> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterCateModel> filters) {
        this.filters = filters;
    }
}
