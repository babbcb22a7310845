package com.drarotro.VNICore.utils;

import android.content.Context;

import com.drarotro.VNICore.Model.FilterCateModel;
import com.drarotro.VNICore.Model.FilterModel;

import java.util.ArrayList;

/**
 * Stand-in for the video engine's filter catalogue (the engine and the filter packs it ships are
 * not in the first commit). It holds the categories the engine has registered (none here, as no
 * filter pack is installed) and answers whether a named filter is charged.
 */
public class FrameDecoder {
    private static FrameDecoder instance;

    private final ArrayList<FilterCateModel> categories = new ArrayList<>();

    private FrameDecoder() {
    }

    public static synchronized FrameDecoder getInstance(Context context) {
        if (instance == null) {
            instance = new FrameDecoder();
        }
        return instance;
    }

    public ArrayList<FilterCateModel> getFilterCategories() {
        return categories;
    }

    /** True when the named filter is in the catalogue and is a VIP filter. */
    public boolean getFilterCharge(String name) {
        for (FilterCateModel category : categories) {
            for (FilterModel filter : category.getFilters()) {
                if (filter.getName().equals(name)) {
                    return filter.is_vip() == 1;
                }
            }
        }
        return false;
    }
}
