/*
 * Shows text-style categories as tabs over a ViewPager, with one TypesetContentFragment page per
 * category. onCreateView binds the views, registers on the EventBus and links the tabs to the
 * pager, then asks TextUseCase for the channels. A successful result goes through
 * prependRecentCategory, which may insert a "recent" entry at the front, and then into setupTabs,
 * which rebuilds the tabs, the pages and the page listener. The account's VIP state decides
 * whether the diamond badge can show and whether pages are editable, and "selectChargeTypeset" bus
 * events record whether a paid style is chosen. The OK button and Back both pass that flag to the
 * editor's checkVipAndContinue.
 */
package com.drarotro.videostudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.model.TextCategoryInfo;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.videoeditor.text.TextUseCase;
import com.kwai.bigshot.videoeditor.text.cache.TextEditCache;
import com.kwai.common.util.CollectionUtils;
import com.drarotro.R;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.ui.BackPressListener;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;
import com.drarotro.view.vipView.DiamondView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypesetTextFragment extends BaseFragment implements BackPressListener {
    @BindView(R.id.fragment_typeset_title_tl)
    TabLayout fragmentTypesetTitleTl;

    @BindView(R.id.fragment_typeset_content_vp)
    ViewPager fragmentTypesetContentVp;
    /**
     * One page per category, in tab order; the pager adapter reads this list directly, so index i
     * here matches tab i and item i of the list given to setupTabs.
     */
    private List<TypesetContentFragment> contentFragments;

    private List<TextCategoryInfo> categories;

    @BindView(R.id.fragment_typeset_changelayout_iv)
    ImageView fragmentTypesetChangelayoutIv;
    @BindView(R.id.net_error)
    NetworkErrorLayout networkErrorLayout;

    private EditorActivity editorActivity;

    /**
     * Set by "selectChargeTypeset" bus events and passed to the editor on confirm.
     */
    private boolean chargeSelected;

    /**
     * The last list given to setupTabs, which may have the recent entry at index 0;
     * showRecentIfNeeded checks its first id to avoid inserting that entry twice.
     */
    private List<TextCategoryInfo> cachedCategories;
    /**
     * Set to true when any page runs its ready callback; until then showRecentIfNeeded never
     * rebuilds the tabs.
     */
    private boolean contentLoaded;
    private Context context;
    @BindView(R.id.view_vip)
    DiamondView viewVip;
    /**
     * True while the account is not VIP. It starts as true, so the first refreshVipStatus for a
     * non-VIP user finds no change and does nothing.
     */
    private boolean showVipBadge = true;

    public interface LayoutToggleListener {
        void onLayoutToggled(boolean isSimple);
    }

    /**
     * The current list layout; new pages get it as "isSimple" and existing pages get it through
     * switchListView.
     */
    private boolean simpleMode = false;

    private LayoutToggleListener layoutListener;
    /**
     * Kept so that setupTabs can remove the previous listener before adding a new one; otherwise
     * every rebuild would add another listener that holds an older item list.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean pendingRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the SpUtils preference reads.
        context = getActivity();

    }

    public void setEditorActivity(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @BindView(R.id.view_loading)
    VniView mLoadingView;

    Unbinder unbinder;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused if onCreateView runs again, but binding, bus registration
        // and the whole setup below run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_typeset_text, container, false);
        }
        // Binding must come first because every step below uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each view lifetime has one registration.
        EventBus.getDefault().register(this);
        // Must run before updateVipViews, which loops over contentFragments.
        initLists();
        initTabs();
        // Asynchronous: the tabs appear only when onChannelsLoaded runs.
        loadChannels();
        updateVipViews();
        setupRetry();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.startsWith("selectChargeTypeset")) {
            // The flag is the text after the first ';': "selectChargeTypeset;1" gives true and
            // "selectChargeTypeset;0" gives false.
            chargeSelected = event.split(";")[1].equals("1");
            // setVipVisible additionally requires showVipBadge, so the badge needs a charged
            // style, no isVip2, and a non-VIP account.
            setVipVisible(chargeSelected && !editorActivity.isVip2());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the VIP state on each resume; the views are updated only if the state changed.
        refreshVipStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether the panel is being hidden or shown; the rest runs only when it is shown.
        refreshVipStatus();
        if (!hidden) {
            // If a rebuild that adds the recent tab happens, it replaces clearing the current
            // page's selection.
            if (showRecentIfNeeded()) {
                return;
            }
            if (fragmentTypesetContentVp != null && !CollectionUtils.isEmpty(contentFragments)) {
                int item = fragmentTypesetContentVp.getCurrentItem();
                // When the panel is shown again, the current page's selection and the shared
                // TextEditCache are reset.
                contentFragments.get(item).clearSelection();
                TextEditCache.getInstance().clear();
            }
        }
    }

    // Rebuilds the tabs with the "recent" category once content has been loaded and it is not shown yet.
    private boolean showRecentIfNeeded() {
        // Nothing is rebuilt while no "recent" entry would be added (empty "download_text").
        if (!CollectionUtils.isEmpty(cachedCategories) && cachedCategories.get(0).getId() != -1000 && contentLoaded
                && !TextUtils.isEmpty((String) SpUtils.getString(context, "download_text", ""))) {
            // This inserts into cachedCategories in place, so on the next call its first id is
            // -1000 and the check above skips the rebuild.
            prependRecentCategory(cachedCategories);
            return true;
        }
        return false;
    }

    private void refreshVipStatus() {
        boolean needShow = !AccountManager.Companion.getInstance().isVIP();
        // Only a change triggers a view update; an unchanged state does nothing.
        if (needShow != showVipBadge) {
            showVipBadge = needShow;
            applyVipStatus();
        }
    }

    private void applyVipStatus() {
        // viewVip is null before binding and after unbind, when there is nothing to update.
        if (viewVip == null) {
            return;
        }
        updateVipViews();
    }

    private void updateVipViews() {
        // This only hides the badge; showing it is left to setVipVisible, which needs a charged
        // selection.
        if (!showVipBadge) {
            viewVip.setVisibility(View.GONE);
        }
        // Pages are editable only while the account is not VIP.
        for (TypesetContentFragment fragment : contentFragments) {
            fragment.setEditable(showVipBadge);
        }
    }

    public void setVipVisible(boolean visible) {
        if (viewVip != null) {
            // Visible only when both showVipBadge and the caller's flag are true; any other
            // combination hides the badge.
            viewVip.setVisibility(showVipBadge && visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initLists() {
        contentFragments = new ArrayList<>();
        categories = new ArrayList<>();
    }

    private void initTabs() {
        // Page swipes move the tab indicator through this listener, and tab taps move the pager
        // through the listener below, which keeps the two in step.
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
        mLoadingView.show();
        // Channel request for text materials; success goes to onChannelsLoaded and failure to
        // onLoadError.
        new TextUseCase()
                .execute(new TextUseCase.RequestValues("action.text.channels", 0L, null, null, null, MaterialEntityType.TEXT))
                .getChannels()
                .subscribe(items -> onChannelsLoaded(items), throwable -> onLoadError(throwable));
    }

    private void onChannelsLoaded(List items) throws Exception {
        // The loading view may already be unbound if the result arrives after onDestroyView.
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        // A null or empty result is handled like a failure: the error layout shows and the
        // existing tabs stay as they are.
        if (items != null && !items.isEmpty()) {
            ViewUtils.hide(networkErrorLayout);
            prependRecentCategory(items);
        } else {
            ViewUtils.show(networkErrorLayout);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        ViewUtils.show(networkErrorLayout);
    }

    // Adds the "recent" category (id -1000) in front when downloaded texts exist.
    private void prependRecentCategory(List<TextCategoryInfo> items) {
        // A non-empty "download_text" preference is what makes the recent entry appear.
        String download = (String) SpUtils.getString(context, "download_text", "");
        if (!TextUtils.isEmpty(download)) {
            TextCategoryInfo info = new TextCategoryInfo();
            info.setId(-1000L);
            info.setName("最近");
            // The caller's list is changed in place: [A, B] becomes [recent, A, B].
            items.add(0, info);
        }
        setupTabs(items);
        // Stored after the rebuild so that showRecentIfNeeded sees the list that the tabs now
        // show.
        cachedCategories = items;
    }

    private void setupTabs(List<TextCategoryInfo> items) {
        // Skips the rebuild when the views are unbound, for example when a late network result
        // arrives.
        if (fragmentTypesetTitleTl == null || contentFragments == null) {
            return;
        }
        fragmentTypesetTitleTl.removeAllTabs();
        // Old pages are dropped; the new adapter set below replaces the one that served them.
        contentFragments.clear();
        fragmentTypesetTitleTl.removeAllTabs();
        for (TextCategoryInfo category : items) {
            fragmentTypesetTitleTl.addTab(fragmentTypesetTitleTl.newTab().setText(category.getName()));
            // Each page reports back through onContentReady, which enables showRecentIfNeeded.
            TypesetContentFragment contentFragment = TypesetContentFragment.newInstance(() -> onContentReady());
            Bundle bundle = new Bundle();
            // The page loads the category with this id; -1000 selects the recent list.
            bundle.putLong("id", category.getId());
            bundle.putBoolean("isSimple", simpleMode);
            bundle.putString("cateName", category.getName());
            contentFragment.setArguments(bundle);
            contentFragments.add(contentFragment);
            // New pages start with the current editability, because updateVipViews only reaches
            // pages that exist at that moment.
            contentFragment.setEditable(showVipBadge);
        }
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
        // Keeps up to three pages on each side of the current one alive.
        fragmentTypesetContentVp.setOffscreenPageLimit(3);
        if (pageChangeListener != null) {
            fragmentTypesetContentVp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // items is the list given to this setupTabs call, which is the same object that is
                // stored in cachedCategories.
                onPageSelectedAt(position, items);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        fragmentTypesetContentVp.addOnPageChangeListener(pageChangeListener);
    }

    private void onContentReady() {
        contentLoaded = true;
    }

    private void onPageSelectedAt(int position, List<TextCategoryInfo> items) {
        // Ignores positions past the list.
        if (position < items.size()) {
            TextCategoryInfo info = items.get(position);
            TypesetContentFragment fragment = contentFragments.get(position);
            // The recent page reloads its content each time it is selected; other pages only
            // refresh their selection.
            if (info.getId() == -1000) {
                fragment.reload(-1000L);
            } else {
                fragment.refreshSelection();
            }
        }
    }

    private void setupRetry() {
        // Tapping the error layout sends the channel request again.
        networkErrorLayout.setOnClickListener(v -> onRetryClicked(v));
    }

    private void onRetryClicked(View v) {
        loadChannels();
    }

    @OnClick({R.id.fragment_typeset_changelayout_iv, R.id.btn_sure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_typeset_changelayout_iv:
                // Each tap toggles simpleMode and pushes it to every page.
                simpleMode = !simpleMode;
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

    // The first call only arms the flag; later calls mark the editor's typeset state for refresh.
    public void onTypesetShown() {
        if (!pendingRefresh) {
            pendingRefresh = true;
        } else {
            editorActivity.typesetManager.pendingRefresh = true;
        }
    }

    /**
     * Re-arms onTypesetShown, so its next call sets only the local flag again.
     */
    public void resetPendingRefresh() {
        pendingRefresh = false;
    }

    public void confirmSelection() {
        // Once the activity is finishing, no VIP check runs.
        if (editorActivity.isFinishing()) {
            return;
        }
        // TEXT tells the editor which panel is confirming; chargeSelected says whether a paid
        // style was chosen.
        editorActivity.checkVipAndContinue(EditorActivity.ValidNextType.TEXT, chargeSelected);
    }

    /** Back on the open panel (the editor offers it Back while it shows) does what its OK does. */
    @Override
    public boolean handleBackPressed() {
        confirmSelection();
        // Returning true tells the caller that Back was consumed.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; the null checks in onChannelsLoaded, setupTabs
        // and applyVipStatus depend on this.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
