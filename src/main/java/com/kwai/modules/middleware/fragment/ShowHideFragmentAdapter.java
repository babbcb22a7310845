package com.kwai.modules.middleware.fragment;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 用于viewpager + showhide方式
 */
public abstract class ShowHideFragmentAdapter extends PagerAdapter {
}
