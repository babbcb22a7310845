/*
 * Shows filter categories and filters as two horizontal lists kept in step, and reports the chosen
 * filter to one listener. Categories arrive through setCategories or applyCategories. Once
 * onCreateView has set up the lists, loadFilters builds one category entry per FilterCateModel and
 * the item list from FilterUtils. applyCategories then flattens each category's filters into
 * filterModels, so list position i means filterItems.get(i) and filterModels.get(i) alike.
 * Clicking a category jumps to its first filter and selects it, clicking a filter highlights its
 * category through syncTypeSelection, and rotateItems animates the visible filter cells when the
 * orientation changes.
 */
package com.drarotro.videostudio.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarotro.R;
import com.drarotro.VNICore.Model.FilterCateModel;
import com.drarotro.VNICore.Model.FilterModel;
import com.drarotro.videostudio.adapter.FilterListAdapter;
import com.drarotro.videostudio.adapter.FilterTypeAdapter;
import com.drarotro.videostudio.bean.FilterItemBean;
import com.drarotro.videostudio.bean.FilterTypeBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.FilterUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment {
    /**
     * Set once by setOnFilterSelectedListener; it receives the flattened index and the matching
     * FilterModel for selections made here.
     */
    private OnFilterSelectedListener listener;
    private FilterTypeAdapter typeAdapter;
    @BindView(R.id.fragment_filter_content_rlv)
    RecyclerView fragmentFilterContentRlv;
    @BindView(R.id.fragment_filter_type_rlv)
    RecyclerView fragmentFilterTypeRlv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Taken from getActivity in onCreate; in mode 10 it is cast to EditorActivity to pause
     * playback, so that mode needs this fragment hosted by EditorActivity.
     */
    private Context activity;
    private View rootView;
    private LinearLayoutManager typeLayoutManager;
    private LinearLayoutManager contentLayoutManager;
    public FilterListAdapter listAdapter;

    /**
     * Public, and replaced rather than cleared by loadFilters, so a reference held elsewhere keeps
     * the old list after a reload.
     */
    public List<FilterItemBean> filterItems = new ArrayList<>();
    /**
     * One list of filter names per category, in category order; syncTypeSelection and
     * selectTypeByName map a filter name back to its category index through it.
     */
    private List<List<String>> typeFilterNames;
    private List<FilterTypeBean> typeBeans = new ArrayList<>();
    private FilterTypeBean currentType;
    /**
     * Index in typeBeans of the highlighted category; the category click handler compares against
     * it to tell a new category from a repeat click.
     */
    private int selectedTypeIndex = 0;
    private int mode = 10;//10:编辑页
    /**
     * Last orientation passed to rotateItems, in degrees; 0, 90, 180 and 270 each have their own
     * angle cases there.
     */
    private int rotation = 0;
    /**
     * Last angle handed to the adapter, from rotateItems or setListRotation.
     */
    private int listRotation = 0;

    private List<FilterCateModel> cateModels;
    private String selectedName;
    /**
     * Name requested by selectFilterByName before any items existed; setupFilterList applies it
     * and then resets it to an empty string.
     */
    private String pendingFilterName;
    private List<FilterModel> filterModels;
    /**
     * Updated only in onFilterItemClick, for position 0 and for mode 10 selections, and only while
     * a listener is set.
     */
    private FilterModel selectedModel;
    /**
     * Passed to the list adapter's setVipVisible; nothing here changes it from true.
     */
    private boolean autoSelect = true;

    /**
     * True from setupRecyclerViews until onDestroyView; loadFilters does nothing outside that
     * window, while the RecyclerViews lack layout managers or are unbound.
     */
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /** 应用滤镜分类数据 */
    public void applyCategories(List<FilterCateModel> cates) {
        this.cateModels = cates;
        // Needs listAdapter and typeAdapter to exist for the notify calls at the end; loadFilters
        // creates both before calling here. Each model's title is overwritten with its category
        // name, which the category click handler later matches against item titles. With
        // categories A holding f1 and f2 and B holding f3, filterModels becomes f1, f2, f3 titled
        // A, A, B.
        filterModels = new ArrayList<>();
        // 展开所有 filters
        for (int i = 0; i < cateModels.size(); i++) {
            List<FilterModel> filters = cateModels.get(i).getFilters();
            for (int j = 0; j < filters.size(); j++) {
                FilterModel model = filters.get(j);
                model.setTitle(cateModels.get(i).getName());
                filterModels.add(model);
            }
        }
        // 填充名称与封面
        for (int i = 0; i < filterModels.size() && i < filterItems.size(); i++) {
            // Copies by index and stops at the shorter list, so surplus models or surplus items
            // are left untouched.
            filterItems.get(i).setTitle(filterModels.get(i).getTitle());
            filterItems.get(i).setName(filterModels.get(i).getName());
            filterItems.get(i).setCharge(filterModels.get(i).is_vip() == 1);
            filterItems.get(i).setCover(filterModels.get(i).getCover());
            filterItems.get(i).setUrl(filterModels.get(i).getUrl());
            filterItems.get(i).setPicPath(filterModels.get(i).getFilePath());
        }
        listAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        // Returns the view kept from onCreateView, which stays set even after onDestroyView.
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        // Binding has to come before setupRecyclerViews, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerViews();
        return rootView;
    }

    public void setMode(int mode) {
        // Read when the view is set up and on each click, so it must be set before onCreateView
        // for the layout choices to take effect.
        this.mode = mode;
    }

    private void setupRecyclerViews() {
        // In the editor layout the view with id line is hidden but keeps its space, because
        // INVISIBLE is used rather than GONE.
        if (mode == 10) {
            rootView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
        }
        contentLayoutManager = new LinearLayoutManager(activity);
        contentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeLayoutManager = new LinearLayoutManager(activity);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragmentFilterContentRlv.setLayoutManager(contentLayoutManager);
        fragmentFilterTypeRlv.setLayoutManager(typeLayoutManager);
        // Marking ready before loadFilters lets categories given earlier through setCategories
        // show now; with none set yet, loadFilters only empties the lists.
        initialized = true;
        // 若已设置分类数据，此时加载
        loadFilters();
    }

    public void loadFilters() {
        if (!initialized) return;
        // 无论 cateModels 是否已就绪，都重建列表
        typeBeans = new ArrayList<>();
        filterItems = new ArrayList<>();
        // Without categories, typeBeans and filterItems stay empty, and any existing adapters keep
        // showing the lists they were built with.
        if (cateModels != null) {
            typeFilterNames = FilterUtils.groupFilterNames(cateModels);
            filterItems = FilterUtils.createFilterItems(typeFilterNames);
            for (int i = 0; i < cateModels.size(); i++) {
                currentType = new FilterTypeBean();
                currentType.setName(cateModels.get(i).getName());
                // Only the first category starts highlighted.
                if (i == 0) currentType.setSelectType(1);
                typeBeans.add(currentType);
            }
            typeAdapter = new FilterTypeAdapter(activity, typeBeans);
            fragmentFilterTypeRlv.setAdapter(typeAdapter);
            setTypeClickListener();
            // Dropping the adapter makes setupFilterList build a new one over the new filterItems
            // instead of notifying the old one.
            listAdapter = null;
            setupFilterList();
            // Runs last because it fills the items just created and notifies both new adapters.
            applyCategories(cateModels);
        }
    }

    /** 设置分类数据（不刷新列表） */
    public void setCategories(List<FilterCateModel> cates) {
        this.cateModels = cates;
    }

    private void setTypeClickListener() {
        typeAdapter.setOnItemClickListener(new FilterTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("qqqqqq", position + "=======" + selectedTypeIndex);
                if (mode == 10) {
                    ((EditorActivity) activity).pausePlayback();
                }
                FilterCateModel cateModel = cateModels.get(position);
                // Finds the first item whose title equals the category name; a category with no
                // filters matches nothing, so only the refresh and index update below run.
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getTitle().equals(cateModel.getName())) {
                        fragmentFilterContentRlv.smoothScrollToPosition(i);
                        // A click on the category already highlighted only scrolls; a new one
                        // moves both highlights to it and to its first filter, and reports that
                        // filter.
                        if (selectedTypeIndex != position) {
                            clearTypeSelection();
                            typeBeans.get(position).setSelectType(1);
                            clearItemSelection();
                            filterItems.get(i).setSelectType(1);
                            if (listener != null) {
                                listener.onFilterSelected(i, filterModels.get(i));
                            }
                            // A second list refresh is queued 50 ms after the immediate one at the
                            // end of this handler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }, 50);
                        }
                        break;
                    }
                }
                listAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
                // Recorded after the loop, so the comparison above sees the previous category.
                selectedTypeIndex = position;
            }
        });
    }

    private void setupFilterList() {
        if (listAdapter == null) {
            listAdapter = new FilterListAdapter(activity, filterItems);
            fragmentFilterContentRlv.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        listAdapter.setVipVisible(autoSelect);
        // Layout type 10 for the editor, 11 for every other mode.
        listAdapter.setLayoutType(mode == 10 ? 10 : 11);
        listAdapter.setItemClickListener(new FilterListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onFilterItemClick(position);
            }
        });
        // Applies a name requested while the list was empty, then clears it so it is applied only
        // once.
        if (!TextUtils.isEmpty(pendingFilterName)) {
            selectFilterByName(pendingFilterName);
            pendingFilterName = "";
        }
    }

    public void onFilterItemClick(int position) {
        // Nothing happens until applyCategories has built filterModels.
        if (filterModels == null) return;
        if (mode == 10) {
            ((EditorActivity) activity).pausePlayback();
        }
        // Position 0 is reselected and reported on every click in all modes, even when it is
        // already selected.
        if (position == 0) {
            clearItemSelection();
            filterItems.get(0).setSelectType(1);
            if (listener != null) {
                selectedModel = filterModels.get(position);
                listener.onFilterSelected(position, filterModels.get(position));
            }
            listAdapter.notifyDataSetChanged();
            syncTypeSelection(position);
            return;
        }
        if (mode == 10) {
            // In the editor, a click on a filter already selected (selectType 1) is not reported
            // again.
            if (filterItems.get(position).getSelectType() == 0) {
                clearItemSelection();
                filterItems.get(position).setSelectType(1);
                listAdapter.notifyDataSetChanged();
                syncTypeSelection(position);
                if (listener != null) {
                    selectedModel = filterModels.get(position);
                    listener.onFilterSelected(position, filterModels.get(position));
                }
            } else if (filterItems.get(position).getSelectType() == 1) {
                // 重复点击不触发
            }
        } else {
            // Other modes report every click, repeats included, and leave selectedModel untouched.
            clearItemSelection();
            filterItems.get(position).setSelectType(1);
            listAdapter.notifyDataSetChanged();
            syncTypeSelection(position);
            if (listener != null) {
                listener.onFilterSelected(position, filterModels.get(position));
            }
        }
    }

    public void syncTypeSelection(int position) {
        // Returns before indexing an empty list; a non-empty list still needs position within its
        // bounds.
        if (filterItems == null || filterItems.size() <= 0) return;
        // A category ends highlighted only when it holds the name: earlier names in its list set
        // 0, then the match sets 1 and breaks. With groups [a, b] and [c] and name c, category 0
        // ends at 0, category 1 at 1, and selectedTypeIndex becomes 1.
        String name = filterItems.get(position).getName();
        for (int i = 0; i < typeFilterNames.size(); i++) {
            for (String itemName : typeFilterNames.get(i)) {
                if (itemName.equals(name)) {
                    typeBeans.get(i).setSelectType(1);
                    selectedTypeIndex = i;
                    break;
                } else {
                    typeBeans.get(i).setSelectType(0);
                }
            }
        }
        // If no category holds the name, every non-empty category is cleared and selectedTypeIndex
        // keeps its old value, which the scroll then uses.
        typeAdapter.notifyDataSetChanged();
        fragmentFilterTypeRlv.smoothScrollToPosition(selectedTypeIndex);
    }

    public void selectTypeByName(String name) {
        // Returns while the view is unbound or no items are built; otherwise it matches exactly
        // like syncTypeSelection, starting from a name instead of a list position.
        if (fragmentFilterTypeRlv == null) return;
        if (filterItems == null || filterItems.size() <= 0) return;
        for (int i = 0; i < typeFilterNames.size(); i++) {
            for (String itemName : typeFilterNames.get(i)) {
                if (itemName.equals(name)) {
                    typeBeans.get(i).setSelectType(1);
                    selectedTypeIndex = i;
                    break;
                } else {
                    typeBeans.get(i).setSelectType(0);
                }
            }
        }
        typeAdapter.notifyDataSetChanged();
        fragmentFilterTypeRlv.smoothScrollToPosition(selectedTypeIndex);
    }

    /**
     * Selects the first filter with exactly this name and syncs the category. An unknown name
     * clears every filter highlight but leaves the category highlight. While the list is empty,
     * the name is kept and applied once the list is built.
     */
    public void selectFilterByName(String name) {
        selectedName = name;
        if (filterItems != null && filterItems.size() > 0) {
            int position = -1;
            for (int i = 0; i < filterItems.size(); i++) {
                if (filterItems.get(i).getName().equals(name)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                if (listAdapter != null) {
                    listAdapter.selectItem(position);
                }
                selectTypeByName(name);
                if (fragmentFilterContentRlv != null) {
                    fragmentFilterContentRlv.smoothScrollToPosition(position);
                }
            } else {
                clearItemSelection();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else {
            pendingFilterName = name;
        }
    }

    private void clearItemSelection() {
        // Only changes the flags; callers notify the adapter themselves.
        for (FilterItemBean item : filterItems) {
            item.setSelectType(0);
        }
    }

    private void clearTypeSelection() {
        for (FilterTypeBean type : typeBeans) {
            type.setSelectType(0);
        }
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        // Keeps only the first non-null listener and ignores later ones; a null passed first
        // leaves the slot open.
        if (this.listener == null)
            this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls both RecyclerViews, and clearing initialized keeps loadFilters off them
        // until onCreateView runs again.
        unbinder.unbind();
        initialized = false;
    }

    /** 根据旧/新方向计算起止角度，并以动画旋转可见的滤镜项 */
    public void rotateItems(int rotation) {
        if (listAdapter == null) return;
        int oldRotation = this.rotation;
        if (oldRotation != rotation) {
            // Defaults are from -90 and to 180, replaced per case. From 0: to 90 gives 0 to -90,
            // to 270 gives 0 to 90, to 180 gives 0 to 0. From 90: to 180 gives -90 to -180, others
            // -90 to 0. From 180: to 90 gives 180 to 270, to 270 gives 180 to 90, others 180 to 0.
            // From 270: to 180 gives 90 to 180, others 90 to 0. Any other old value gives 0 to 0.
            int fromAngle = -90;
            int threeQuarter = 270;
            int toAngle = 180;
            if (oldRotation != 0) {
                if (oldRotation != 90) {
                    if (oldRotation == 180) {
                        toAngle = rotation != 90 ? rotation != 270 ? 0 : 90 : threeQuarter;
                        fromAngle = 180;
                    } else if (oldRotation != 270) {
                        fromAngle = 0;
                        toAngle = 0;
                    } else if (rotation != 0 && rotation == 180) {
                        fromAngle = 90;
                    } else {
                        fromAngle = 90;
                        toAngle = 0;
                    }
                } else if (rotation != 0 && rotation == 180) {
                    toAngle = -180;
                } else {
                    toAngle = 0;
                }
            } else {
                if (rotation != 90) {
                    if (rotation != 270) {
                        fromAngle = 0;
                    } else {
                        fromAngle = 90;
                    }
                }
                toAngle = fromAngle;
                fromAngle = 0;
            }
            AnimatorSet set = new AnimatorSet();
            // Only rows currently laid out have a view holder; off-screen positions return null
            // and are not animated.
            for (int i = 0; i < listAdapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = fragmentFilterContentRlv.findViewHolderForAdapterPosition(i);
                if (holder != null && holder instanceof FilterListAdapter.ViewHolder) {
                    // Each call adds one row's rotation of its contentLayout to the set, and all
                    // of them start together for 300 ms.
                    set.playTogether(ObjectAnimator.ofFloat(((FilterListAdapter.ViewHolder) holder).contentLayout, "rotation",
                            new float[]{fromAngle, toAngle}));
                }
            }
            set.setDuration(300L);
            set.start();
            // The new orientation is stored only after an actual change, and toAngle becomes the
            // adapter's rotation.
            this.rotation = rotation;
            listAdapter.setRotation(toAngle);
            listRotation = toAngle;
        }
    }

    /**
     * Sets the adapter angle directly, with no animation and without changing rotation, so the
     * next rotateItems still starts from the previous orientation.
     */
    public void setListRotation(int listRotation) {
        this.listRotation = listRotation;
        if (listAdapter != null) {
            listAdapter.setRotation(listRotation);
        }
    }

    // ==================== Inner Types ====================

    public interface OnFilterSelectedListener {
        /**
         * position indexes the flattened filter list, and model is the entry of filterModels at
         * that index.
         */
        void onFilterSelected(int position, FilterModel model);
    }


}
