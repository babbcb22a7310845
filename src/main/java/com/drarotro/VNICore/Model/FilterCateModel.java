package com.drarotro.VNICore.Model;

import java.util.ArrayList;
import java.util.List;

/** A category of the engine's filter catalogue (from its JSON): its name and its filters in display order. */
public class FilterCateModel {
    private String name;
    private List<FilterModel> filters = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<FilterModel> getFilters() {
        return filters;
    }
}
