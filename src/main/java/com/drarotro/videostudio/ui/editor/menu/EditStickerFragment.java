/*
 * Sticker panel of the video editor. It loads sticker categories through an RxJava use case. On an
 * io thread it adds a "recent" category from stored preferences and a "local" category built from
 * recent photos, then back on the main thread gives each category a tab and a StickerFragment page
 * in the ViewPager. Each page gets a callback that sets needRefresh, which later makes a shown
 * panel rebuild its tabs with the recent category. Search opens a child StickerSearchFragment, and
 * the VIP hint follows the account state and EventBus string messages; bindings, subscriptions and
 * EventBus registration last from onCreateView to onDestroyView.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.kwai.bigshot.model.StickerCategoryInfo;
import com.kwai.bigshot.model.StickerInfo;
import com.kwai.bigshot.videoeditor.sticker.StickerSyncState;
import com.kwai.bigshot.videoeditor.sticker.GetStickerCategoriesUseCase;
import com.kwai.common.android.MainThreadPoster;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.thread.TaskRunner;
import com.kwai.modules.arch.observer.BaseObserver;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.media.RecentPhotoLoader;
import com.drarotro.videostudio.ui.BackPressListener;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;
import com.drarotro.view.vipView.DiamondView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditStickerFragment extends Fragment implements BackPressListener {

    @BindView(R.id.btn_search)
    RelativeLayout btnSearch;
    private Unbinder unbinder;
    @BindView(R.id.fragment_typeset_title_tl)
    TabLayout fragmentTypesetTitleTl;
    @BindView(R.id.fragment_typeset_content_vp)
    ViewPager fragmentTypesetContentVp;
    @BindView(R.id.net_error)
    NetworkErrorLayout netError;
    @BindView(R.id.view_loading)
    VniView mLoadingView;
    @BindView(R.id.view_vip)
    DiamondView viewVip;
    @BindView(R.id.btn_sure)
    LinearLayout btnSure;
    @BindView(R.id.layout_sticker_search)
    FrameLayout layoutStickerSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_close_sticker_search)
    ImageView imgCloseStickerSearch;
    @BindView(R.id.layout_search_open)
    LinearLayout layoutSearchOpen;

    /**
     * One page per category, at the same index as its tab and as its entry in the list given to
     * setupTabs; refilled by each setupTabs call.
     */
    private List<StickerFragment> stickerFragments;
    /**
     * Set only through the callback handed to each page; rebuildCategoriesIfNeeded reads it when
     * the panel is shown again.
     */
    private boolean needRefresh;

    private StickerSearchFragment searchFragment;
    private String searchKeyword = "";
    /**
     * Empty until the first load finishes; replaced whole by setupCategories, and grown in place
     * when rebuildCategoriesIfNeeded inserts "recent".
     */
    private List<StickerCategoryInfo> categories = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True when the account is not VIP, as set by refreshVipStatus; starts true, so pages show VIP
     * signs until the first check.
     */
    private boolean showVipHint = true;
    private boolean panelShown = false;
    private EditorActivity editorActivity;
    private View rootView;
    public boolean searchVisible = false;
    /**
     * Set from "selectChargeSticker" EventBus messages and handed to the activity's permission
     * check when OK is pressed.
     */
    public boolean chargeSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view destruction, but binding, listeners, the load
        // and EventBus registration still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        editorActivity = (EditorActivity) getActivity();
        stickerFragments = new ArrayList<>();
        initListeners();
        initData();
        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 本地贴纸
     */
    private List<StickerInfo> loadLocalStickers() {
        List<StickerInfo> collectList = null;
        // Reads a JSON list stored under "localStickers"; null is returned when nothing is stored
        // or the parse gives null.
        String recent = (String) SpUtils.get(getContext(), "localStickers", "");
        if (!StringUtil2.isEmpty(recent)) {
            collectList = GsonUtils.fromJsonToList(recent, new TypeToken<List<StickerInfo>>() {
            }.getType());
            if (collectList != null && collectList.size() > 0) {
                Iterator<StickerInfo> iterator = collectList.iterator();
                long selectId = StickerSyncState.Companion.getInstance().getLastUpdateTime();
                // Drops local-file entries whose file no longer exists, and marks selected the
                // entry whose id equals the stored update time. Example: ids 5 and 9,
                // getLastUpdateTime returns 9, so only entry 9 is selected.
                while (iterator.hasNext()) {
                    StickerInfo bean = iterator.next();
                    if (bean != null && bean.isLocal()
                            && !TextUtils.isEmpty(bean.getResourceUrl())
                            && !new File(bean.getResourceUrl()).exists()) {
                        iterator.remove();
                    }
                    bean.setSelect(bean.getId() == selectId);
                }
            }
        }
        return collectList;
    }

    /**
     * The first call after a reset only records that the panel is shown; any later call before
     * onPanelHidden asks the activity's typesetManager to refresh.
     */
    public void onPanelShown() {
        if (!panelShown) {
            panelShown = true;
        } else {
            editorActivity.typesetManager.needRefresh = true;
        }
    }

    public void resetPanelShown() {
        panelShown = false;
    }

    public void onPanelHidden() {
        resetPanelShown();
    }

    private void initListeners() {
        // This listener moves the tab indicator when pages are swiped; the tab listener below
        // moves the pager when a tab is clicked, so the two stay in step.
        fragmentTypesetContentVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(fragmentTypesetTitleTl));
        fragmentTypesetTitleTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fragmentTypesetContentVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key; event is null for plain
                // IME actions, hence its check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keywords = editSearch.getText().toString().trim();
                    // Before search is first opened there is no search fragment, so the text is
                    // dropped, but the action is still consumed.
                    if (searchFragment != null) {
                        searchFragment.search(keywords, false);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    private void initData() {
        // Also the retry path when the error view is clicked.
        ViewUtils.hide(netError);
        fetchStickers();

    }

    private void fetchStickers() {
        mLoadingView.show();
        // Added to disposables so onDestroyView can cancel a load still in flight; results go to
        // onStickersLoaded, failures to onStickersError.
        disposables.add(new GetStickerCategoriesUseCase().execute(new GetStickerCategoriesUseCase.RequestValues(null)).getCategories()
                .subscribe(this::onStickersLoaded, this::onStickersError));
    }


    private void onStickersLoaded(List<StickerCategoryInfo> list) throws Exception {
        mLoadingView.hide();
        ViewUtils.hide(netError);
        setupCategories(list);
    }

    private void onStickersError(Throwable throwable) throws Exception {
        ReportLogger.logWarn("EditStickerFragment", " initStickerData: error:"
                + throwable.getMessage());
        mLoadingView.hide();
        // The error view stays visible until a click on it calls initData again.
        ViewUtils.show(netError);
    }

    private void setupCategories(List<StickerCategoryInfo> categoryInfos) {
        // Runs on the io thread because it reads preferences and files and loads photos. Resulting
        // order: "recent" at index 0 if present, then "local" if any photos exist, then the
        // fetched categories. The list is built apart and replaces the categories field on the
        // main thread.
        final List<StickerCategoryInfo> built = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> emitter) throws Exception {
                // Called first on the empty list, so "recent" ends up at index 0.
                addRecentCategory(built);
                RecentPhotoLoader photoLoader = new RecentPhotoLoader(editorActivity);
                List<PhotoBean> list = (List<PhotoBean>) photoLoader.load();
                if (list != null && list.size() > 0) {
                    List<StickerInfo> stickerInfos = new ArrayList<>();
                    for (PhotoBean bean : list) {
                        StickerInfo info = new StickerInfo();
                        info.setId(info.hashCode());
                        info.setResourceUrl(bean.getPath());
                        info.setVni(false);
                        // Marks these entries as file-path stickers; loadLocalStickers prunes such
                        // entries when their file is gone.
                        info.setLocal(true);
                        stickerInfos.add(info);
                    }
                    StickerCategoryInfo temp = new StickerCategoryInfo();
                    temp.setId("local");
                    temp.setName("本地");
                    temp.setPackages(stickerInfos);
                    built.add(temp);
                }
                // The fetched categories always follow the built-in ones.
                built.addAll(categoryInfos);
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add).subscribe(new BaseObserver<List<PhotoBean>>() {
            @Override

            public void onNext(List<PhotoBean> value) {
                // The emitted photo list is not used; the result is the list built in subscribe.
                categories = built;
                setupTabs(categories);
            }

            @Override
            public void onError(Throwable throwable) {
                ViewUtils.show(netError);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void addRecentCategory(List<StickerCategoryInfo> categories) {
        // Nothing is inserted when no stickers are stored.
        List<StickerInfo> list = loadLocalStickers();
        if (list != null && list.size() > 0) {
            StickerCategoryInfo temp = new StickerCategoryInfo();
            temp.setId("recent");
            temp.setName("最近");
            temp.setPackages(list);
            categories.add(0, temp);
        }
    }

    /**
     * Rebuilds every tab and page from scratch, so the index of a tab, a page and its category
     * always match.
     */
    private void setupTabs(List<StickerCategoryInfo> categories) {
        fragmentTypesetTitleTl.removeAllTabs();
        stickerFragments.clear();
        fragmentTypesetTitleTl.removeAllTabs();
        for (StickerCategoryInfo sticker : categories) {
            fragmentTypesetTitleTl.addTab(fragmentTypesetTitleTl.newTab().setText(sticker.getName()));
            // The callback lets a page set needRefresh in this fragment.
            StickerFragment fragment = StickerFragment.newInstance(
                    this::markNeedRefresh);

            Bundle args = new Bundle();
            args.putString("typeId", sticker.getId());
            // Each page gets the category id and the whole category object as arguments.
            args.putSerializable("key_cate_info", sticker);
            fragment.setArguments(args);
            // Pages start with the current VIP hint; later changes reach them through
            // updateVipState.
            fragment.setVipSignEnabled(showVipHint);
            stickerFragments.add(fragment);
        }
        fragmentTypesetContentVp
                .setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return stickerFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return stickerFragments.size();
                    }
                });
        fragmentTypesetContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the list given to setupTabs, which holds the same categories as the pages.
                onCategorySelected(position, categories);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void markNeedRefresh() {
        needRefresh = true;
    }

    private void onCategorySelected(int position, List<StickerCategoryInfo> categories) {
        // Positions past the end of the category list are ignored.
        if (position < categories.size()) {
            StickerCategoryInfo info = categories.get(position);
            StickerFragment fragment = stickerFragments.get(position);
            // The "recent" page reloads stored stickers off the main thread and hands them back on
            // it, so newly used stickers appear; other pages only resync their selection.
            if (TextUtils.equals(info.getId(), "recent")) {
                TaskRunner.execute(() -> loadRecentStickers(fragment));
            } else {
                fragment.syncSelection();
            }
        }
    }

    private void loadRecentStickers(StickerFragment fragment) {
        List<StickerInfo> stickers = loadLocalStickers();
        MainThreadPoster.post(() -> applyStickers(fragment, stickers));
    }

    private static void applyStickers(StickerFragment fragment, List<StickerInfo> stickers) {
        fragment.setStickers(stickers);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, cancels pending loads but leaves the composite usable for the
        // next onCreateView.
        disposables.clear();
        // All bound view fields are null after this, so later callbacks must not touch views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_search, R.id.btn_sure, R.id.img_close_sticker_search, R.id.net_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // 确认
                EditorActivity activity = (EditorActivity) getActivity();
                activity.checkStickerPermission(chargeSelected);
                break;
            case R.id.btn_search:
                // 贴纸搜索
                showSearch();
                break;
            case R.id.img_close_sticker_search:
                // 关闭贴纸搜索
                hideSearch();
                break;
            case R.id.net_error:
                initData();
                break;
        }
    }

    /** Back on the open panel (the editor offers it Back while it shows) does what its OK does. */
    @Override
    public boolean handleBackPressed() {
        // Returns true so the editor treats Back as handled.
        onViewClicked(btnSure);
        return true;
    }

    private void updateVipView() {
        // viewVip is null before binding and after unbind.
        if (viewVip == null) return;
        updateVipState();
    }

    private void updateVipState() {
        // Only hides the view here; showing it is left to setVipVisible.
        if (!showVipHint) {
           viewVip.setVisibility(View.GONE);
        }
        for (StickerFragment fragment : stickerFragments) {
            fragment.setVipSignEnabled(showVipHint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the panel is shown again, either the tabs are rebuilt, or the current page's
        // selection and the stored update time are reset.
        refreshVipStatus();
        if (!hidden) {
            if (rebuildCategoriesIfNeeded()) {
                return;
            }

            if (fragmentTypesetContentVp == null) {
                return;
            }

            if (CollectionUtils.isEmpty(stickerFragments)) {
                return;
            }
            int idx = fragmentTypesetContentVp.getCurrentItem();
            // The current pager index is within stickerFragments because the list was checked
            // non-empty and the adapter counts that list.
            StickerFragment frag = stickerFragments.get(idx);
            frag.clearSelection();
            StickerSyncState.Companion.getInstance().resetLastUpdateTime();
        }
    }

    // Adds the "recent" tab once a sticker has been used and the list does not have it yet
    private boolean rebuildCategoriesIfNeeded() {
        // Before the first load there is nothing to rebuild.
        if (CollectionUtils.isEmpty(categories)) {
            return false;
        }
        StickerCategoryInfo head = categories.get(0);
        if (TextUtils.equals(head.getId(), "recent")) {
            return false;
        }

        if (needRefresh) {
            // Inserts into the categories field itself, then rebuilds the tabs. Example: [local,
            // A, B] with stored stickers becomes [recent, local, A, B] and returns true. With none
            // stored, tabs are rebuilt unchanged and true is still returned.
            addRecentCategory(categories);
            setupTabs(categories);
            return true;
        }
        return false;
    }

    private void refreshVipStatus() {
        // True when the account is not VIP.
        boolean showVip = !AccountManager.Companion.getInstance().isVIP();
        // Views are touched only when the flag actually changes.
        if (showVip == showVipHint) {
            return;
        }
        showVipHint = showVip;
        updateVipView();
    }

    private void showSearch() {
        layoutStickerSearch.setVisibility(View.VISIBLE);
        layoutSearchOpen.setVisibility(View.VISIBLE);
        searchVisible = true;
        // Created once and reused on later opens.
        if (searchFragment == null) {
            searchFragment = new StickerSearchFragment();
        }
        // Added on every open and removed by hideSearch; commitAllowingStateLoss avoids an
        // exception if state was already saved.
        getChildFragmentManager().beginTransaction().add(R.id.layout_sticker_search, searchFragment)
                .commitAllowingStateLoss();
    }

    public void hideSearch() {
        searchVisible = false;
        layoutStickerSearch.setVisibility(View.GONE);
        layoutSearchOpen.setVisibility(View.GONE);
        // Clears the query so the next open starts empty.
        editSearch.setText("");
        getChildFragmentManager().beginTransaction().remove(searchFragment).commitAllowingStateLoss();
        DensityUtils.hideSoftInput(getActivity());
    }

    public void setVipVisible(boolean visible) {
        if (viewVip != null)
            viewVip.setVisibility(showVipHint && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread and receives every String posted to the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Expected form "selectChargeSticker;<flag>". Example: "selectChargeSticker;1" sets
        // chargeSelected true and shows the VIP view when isVip2 is false and the hint is on.
        if (message.startsWith("selectChargeSticker")) {
            String data = message.split(";")[1];
            chargeSelected = data.equals("1");
            setVipVisible(chargeSelected && !editorActivity.isVip2());
        }
    }
}
