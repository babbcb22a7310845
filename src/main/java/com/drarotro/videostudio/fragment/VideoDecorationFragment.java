/*
 * Shows decoration typeset categories as tabs over a ViewPager and receives them from
 * DecorationChannelPresenter through showCategories. initLists builds tabs right away from a
 * channel list stored as JSON under "typesetTypeList". loadChannels asks the presenter for fresh
 * channels only while NetworkUtils reports a connection, and showCategories appends them to
 * categories, rebuilds the tabs and stores the list again. Pages get "flag" set to "typeset", and
 * the recent entry uses id -1001 with the "download_typeset" preference. The VIP badge, the
 * charged-selection events and the confirm step work as on the text panel, with DECORATE passed on
 * confirm.
 */
package com.drarotro.videostudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.model.TextCategoryData;
import com.kwai.bigshot.model.TextCategoryInfo;
import com.kwai.bigshot.videoeditor.text.cache.TextEditCache;
import com.kwai.common.util.CollectionUtils;
import com.kwai.common.android.NetworkUtils;
import com.drarotro.R;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.fragment.view.DecorationChannelView;
import com.drarotro.videostudio.fragment.presenter.DecorationChannelPresenter;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.vipView.DiamondView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDecorationFragment extends BaseFragment implements DecorationChannelView {
    @BindView(R.id.fragment_typeset_title_tl)
    TabLayout fragmentTypesetTitleTl;

    @BindView(R.id.fragment_typeset_content_vp)
    ViewPager fragmentTypesetContentVp;
    /**
     * One page per category in tab order; the pager adapter reads this list directly.
     */
    private List<TypesetContentFragment> contentFragments;
    /**
     * Created in initLists; it calls back into showCategories.
     */
    private DecorationChannelPresenter presenter;

    /**
     * Holds the recent entry, if added in initLists, followed by the channels from showCategories;
     * the tabs built from the cached list in initLists are not stored here.
     */
    private List<TextCategoryInfo> categories;

    @BindView(R.id.fragment_typeset_changelayout_iv)
    ImageView fragmentTypesetChangelayoutIv;
    @BindView(R.id.net_error)
    NetworkErrorLayout networkErrorLayout;

    private EditorActivity editorActivity;

    /**
     * Armed by the first onTypesetShown call and cleared by resetFirstShown.
     */
    private boolean firstShown = false;

    /**
     * Set by "selectChargeTypeset" bus events and passed to the editor on confirm.
     */
    private boolean chargeSelected = false;

    private Context context;
    /**
     * True when initLists built tabs from the cached JSON; onCreateView then skips the retry
     * layout.
     */
    boolean loadedFromCache = false;
    @BindView(R.id.view_vip)
    DiamondView viewVip;
    /**
     * True while the account is not VIP; it controls badge visibility and page editability.
     */
    private boolean showVipBadge = true;

    public interface LayoutToggleListener {
        void onLayoutToggled(boolean isSimple);
    }

    private boolean simpleMode = false;

    private LayoutToggleListener layoutListener;
    /**
     * Set to true when any page runs its ready callback; showRecentIfNeeded requires it.
     */
    private boolean pendingRefresh;

    /**
     * Kept so that each setupTabs call can remove the previous page listener before adding its
     * own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public void setEditorActivity(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    Unbinder unbinder;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Holds the page most recently created by setupTabs; it is read only inside that loop.
     */
    private TypesetContentFragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused, but binding and setup run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_typeset_text, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Runs after binding because it may call setupTabs at once with the cached list.
        initLists();
        initTabs();
        loadChannels();
        // Runs after initLists, so pages built from the cache already exist and get the current
        // editability.
        updateVipViews();
        // The retry layout shows only when nothing was restored from cache and NetworkUtils.isNetworkConnected(context)
        // returns false, the same case in which loadChannels does nothing.
        if (!loadedFromCache && !NetworkUtils.isNetworkConnected(context)) {
            setupRetry();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether the panel is being hidden or shown; the rest runs only when it is shown.
        refreshVipStatus();
        if (!hidden) {
            if (showRecentIfNeeded()) {
                return;
            }
            if (fragmentTypesetContentVp != null && !CollectionUtils.isEmpty(contentFragments)) {
                int item = fragmentTypesetContentVp.getCurrentItem();
                contentFragments.get(item).clearSelection();
                // When no recent rebuild happens, the current page's selection and the shared
                // TextEditCache are reset.
                TextEditCache.getInstance().reset();
            }
        }
    }

    // Rebuilds the tabs with the "recent" category in front once content has been loaded.
    private boolean showRecentIfNeeded() {
        // Example: categories [A, B] with downloads gives [recent, A, B] and a rebuild; after that
        // the first id is -1001, so this check fails.
        if (!CollectionUtils.isEmpty(categories) && categories.get(0).getId() != -1001 && pendingRefresh) {
            List<TextCategoryInfo> newList = new ArrayList<>();
            prependRecentCategory(newList);
            // Without downloads nothing is added, and the caller goes on to clear the current
            // selection instead.
            if (newList.isEmpty()) {
                return false;
            }
            newList.addAll(categories);
            setupTabs(newList);
            categories = newList;
            return true;
        }
        return false;
    }

    // Adds the "recent" category (id -1001) when downloaded typesets exist.
    private void prependRecentCategory(List<TextCategoryInfo> list) {
        String download = (String) SpUtils.getString(context, "download_typeset", "");
        if (!TextUtils.isEmpty(download)) {
            TextCategoryInfo info = new TextCategoryInfo();
            info.setId(-1001L);
            info.setName("最近");
            // Appends to the end, so callers pass an empty list (or a list still empty) to put the
            // entry first.
            list.add(info);
        }
    }

    private void refreshVipStatus() {
        boolean needShow = !AccountManager.Companion.getInstance().isVIP();
        // Only a change triggers a view update.
        if (needShow != showVipBadge) {
            showVipBadge = needShow;
            applyVipStatus();
        }
    }

    private void applyVipStatus() {
        if (viewVip == null) {
            return;
        }
        updateVipViews();
    }

    private void updateVipViews() {
        // This only hides the badge; showing it is left to setVipVisible.
        if (!showVipBadge) {
            viewVip.setVisibility(View.GONE);
        }
        for (TypesetContentFragment fragment : contentFragments) {
            fragment.setEditable(showVipBadge);
        }
    }

    @OnClick({R.id.fragment_typeset_changelayout_iv, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_typeset_changelayout_iv:
                simpleMode = !simpleMode;
                // Each tap toggles the layout and applies it to every page.
                for (TypesetContentFragment f : contentFragments) {
                    f.switchListView(simpleMode);
                }
                if (layoutListener != null) {
                    layoutListener.onLayoutToggled(simpleMode);
                }
                break;
            case R.id.btn_sure:
                confirmSelection();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.startsWith("selectChargeTypeset")) {
            // The flag is the text after the first ';': "selectChargeTypeset;1" gives true.
            chargeSelected = event.split(";")[1].equals("1");
            // setVipVisible additionally requires showVipBadge.
            setVipVisible(chargeSelected && !editorActivity.isVip2());
        }
    }

    public void setVipVisible(boolean visible) {
        if (viewVip != null) {
            viewVip.setVisibility(showVipBadge && visible ? View.VISIBLE : View.GONE);
        }
    }

    // Restores the cached channel list so tabs show before the network request returns.
    private void initLists() {
        presenter = new DecorationChannelPresenter(this);
        contentFragments = new ArrayList<>();
        categories = new ArrayList<>();
        // JSON written by an earlier showCategories call.
        String string = (String) SpUtils.getString(context, "typesetTypeList", "");
        if (!StringUtil2.isEmpty(string)) {
            List<TextCategoryInfo> channels = null;
            try {
                channels = GsonUtils.fromJsonToList(string, new TypeToken<List<TextCategoryInfo>>() {
                }.getType());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (channels != null) {
                setupTabs(channels);
                // Marks that tabs already exist, which stops onCreateView from showing the retry
                // layout.
                loadedFromCache = true;
            }
        }
        // Runs while categories is still empty, so a recent entry lands at index 0, ahead of the
        // channels that showCategories appends later.
        prependRecentCategory(categories);
    }

    private void initTabs() {
        // Page swipes move the tab indicator and tab taps move the pager, which keeps the two in
        // step.
        fragmentTypesetContentVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(fragmentTypesetTitleTl));
        fragmentTypesetTitleTl.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fragmentTypesetContentVp.setCurrentItem(tab.getPosition());
                // Every tab change applies the current layout mode to all pages again.
                if (contentFragments.size() > 0) {
                    for (TypesetContentFragment f : contentFragments) {
                        f.switchListView(simpleMode);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadChannels() {
        // No request is made when NetworkUtils.isNetworkConnected(context) returns false, and the error layout keeps its
        // visibility.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        // The error layout is hidden before the request; the success path ends in showCategories.
        networkErrorLayout.setVisibility(View.GONE);
        presenter.loadChannels(0);
    }

    private void setupRetry() {
        // Shown only when there is no cache and no connection; a tap calls loadChannels, which
        // hides the layout only once a connection exists.
        networkErrorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        });
    }

    // The first call only arms the flag; later calls mark the editor's typeset state for refresh.
    public void onTypesetShown() {
        if (!firstShown) {
            firstShown = true;
        } else {
            editorActivity.typesetManager.pendingRefresh = true;
        }
    }

    /**
     * Re-arms onTypesetShown, so its next call sets only the local flag again.
     */
    public void resetFirstShown() {
        firstShown = false;
    }

    public void confirmSelection() {
        // DECORATE tells the editor which panel is confirming.
        editorActivity.checkVipAndContinue(EditorActivity.ValidNextType.DECORATE, chargeSelected);
    }

    @Override
    public void showCategories(TextCategoryData data) {
        // Appends to categories; a recent entry from initLists stays in front of the new channels.
        for (TextCategoryInfo info : data.getChannels()) {
            categories.add(info);
        }
        setupTabs(categories);
        String json = GsonUtils.toJson(categories);
        // The stored JSON is whatever categories holds at this point, including any recent entry.
        SpUtils.putString(context, "typesetTypeList", json);
    }

    private void setupTabs(final List<TextCategoryInfo> items) {
        // Skips the rebuild once the views are unbound; contentFragments already exists because
        // initLists creates it before its own setupTabs call.
        if (fragmentTypesetTitleTl == null) {
            return;
        }
        fragmentTypesetTitleTl.removeAllTabs();
        contentFragments.clear();
        fragmentTypesetTitleTl.removeAllTabs();
        for (TextCategoryInfo category : items) {
            fragmentTypesetTitleTl.newTab();
            fragmentTypesetTitleTl.addTab(fragmentTypesetTitleTl.newTab().setText(category.getName()));
            currentFragment = TypesetContentFragment.newInstance(() -> onContentReady());
            Bundle bundle = new Bundle();
            // The page loads this category id; -1001 selects the recent typesets.
            bundle.putLong("id", category.getId());
            bundle.putString("cateName", category.getName());
            // The category name is passed both as "cateName" and as "typeset_type".
            bundle.putString("typeset_type", category.getName());
            bundle.putString("flag", "typeset");
            bundle.putBoolean("isSimple", simpleMode);
            currentFragment.setArguments(bundle);
            Log.e("tttttt22222", category.getId() + "");
            contentFragments.add(currentFragment);
            // New pages start with the current editability.
            currentFragment.setEditable(showVipBadge);
        }
        // Keeps up to three pages on each side of the current one alive.
        fragmentTypesetContentVp.setOffscreenPageLimit(3);
        fragmentTypesetContentVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return contentFragments.get(i);
            }


            @Override
            public int getCount() {
                return contentFragments.size();
            }
        });
        // Without this removal, each rebuild would add one more listener holding an older item
        // list.
        if (pageChangeListener != null) {
            fragmentTypesetContentVp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // items is the list given to this setupTabs call; for tabs built from the cache it
                // is the parsed list, not categories.
                onPageSelectedAt(position, items);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        fragmentTypesetContentVp.addOnPageChangeListener(pageChangeListener);
    }

    private void onContentReady() {
        pendingRefresh = true;
    }

    private void onPageSelectedAt(int position, List<TextCategoryInfo> items) {
        // Ignores positions past the list.
        if (position < items.size()) {
            TextCategoryInfo info = items.get(position);
            TypesetContentFragment fragment = contentFragments.get(position);
            // The recent page reloads its content each time it is selected; other pages only
            // refresh their selection.
            if (info.getId() == -1001) {
                fragment.reload(-1001L);
            } else {
                fragment.refreshSelection();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which setupTabs and applyVipStatus check before
        // touching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
