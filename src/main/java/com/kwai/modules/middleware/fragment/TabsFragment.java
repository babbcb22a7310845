/*
 * Base tab screen that binds a ViewPager, an optional TabLayout and the tabs list of TabInfo
 * entries, which this class only reads. onViewCreated finds the views and attaches the page-change
 * and badge listeners. onActivityCreated picks the starting tab (the subclass default, replaced by
 * a "tabId" argument), installs the adapter, selects that tab and applies icons. Tabs are
 * addressed by tabId rather than position: selectTab maps an id to a pager position, and the page
 * listener maps positions back to ids. The selected id is saved under "last_selected_tab_id" and
 * reselected when view state is restored.
 */
package com.kwai.modules.middleware.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.middleware.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs基类
 */
public abstract class TabsFragment extends BFragment {
  protected ViewPager viewPager;
  protected TabLayout tabLayout;

  /**
   * The same list object is handed to TabsAdapter, which caches each created fragment back into
   * its TabInfo; list order is pager order.
   */
  protected ArrayList<TabInfo> tabs = new ArrayList<>();
  protected PagerAdapter pagerAdapter;
  /**
   * Holds tabId values, not positions; previousTabId keeps the selection from before the latest
   * page change.
   */
  private int selectedTabId;        //current TabId
  private int previousTabId;        //previous TabId

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupTabs();
  }

  /**
   * create Tabs
   */
  private void setupTabs() {
    // A "tabId" argument replaces the default; for example, default 1 with tabId=3 starts on id 3.
    // If reading the bundle throws, the exception is only printed and the default stays.
    selectedTabId = getDefaultTabId(tabs);
    Bundle bundle = getArguments();
    if (bundle != null) {
      boolean containsTabId = false;
      try {
        containsTabId = bundle.containsKey("tabId");
      } catch (Exception ignore) {
        ignore.printStackTrace();
      }
      if (containsTabId) {
        selectedTabId = bundle.getInt("tabId", selectedTabId);
      }
    }
    pagerAdapter = createAdapter(tabs);

    // setupWithViewPager makes the TabLayout build its tabs from this adapter, and setting it also
    // triggers BadgeAdapterListener; applyTabIcons therefore runs after this point.
    viewPager.setAdapter(pagerAdapter);
    onTabLayoutReady(tabLayout);
    // An id not in tabs is only logged, and the pager stays on its current item.
    selectTab(selectedTabId);   //select default tabId

    applyTabIcons();

    // Makes sure the selected tab has a fragment instance even if the pager has not created one
    // yet; an existing instance is left alone.
    TabInfo selectedTab = getSelectedTab();
    if (getFragmentByTabId(selectedTabId) == null && selectedTab != null) {
      if (selectedTab.fragment == null) {
        selectedTab.instantiateFragment();
      }
    }
  }

  protected abstract int getDefaultTabId(List<TabInfo> tabs);

  @CallSuper
  protected void onTabLayoutReady(TabLayout tabLayout) {
  }

  @CallSuper
  protected void onTabSelected(int tabId) {
  }

  /**
   * findViews
   */
  private void setupViews() {
    // Subclass hooks are tried first, then the default resource ids. The default hooks look up the
    // same ids, so the fallback matters only when an override returns null.
    viewPager = findViewPager();
    if (viewPager == null) {
      viewPager = (ViewPager) findView(ResourceIds.Ids.view_pager);
    }
    assert viewPager != null;
    viewPager.setPageMargin(0);
    tabLayout = findTabLayout();
    if (tabLayout == null) {
      tabLayout = (TabLayout) findView(ResourceIds.Ids.tab_layout);
    }
    // The TabLayout is optional; without one, icons and badges are skipped.
    if (tabLayout != null) {
      tabLayout.setTabMode(getTabMode());
      tabLayout.setupWithViewPager(viewPager);
    }
    viewPager.addOnPageChangeListener(pageChangeListener);
    // Adds badges whenever the pager receives pagerAdapter.
    viewPager.addOnAdapterChangeListener(new BadgeAdapterListener());
  }

  private void applyTabIcons() {
    if (tabs == null) {
      return;
    }
    if (tabLayout == null) {
      return;
    }
    for (int i = 0; i < tabs.size(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        // Icons are matched to tabs by position; a value of 0 leaves the tab without an icon.
        int iconRs = tabs.get(i).getIconRes();
        if (iconRs != 0) {
          tab.setIcon(iconRs);
        }
      }
    }
  }

  public BFragment getFragmentByTabId(int tabId) {
    if (tabs == null) {
      return null;
    }
    for (TabInfo info : tabs) {
      if (info != null && info.getTabId() == tabId) {
        return info.fragment;
      }
    }
    return null;
  }

  public int getSelectedTabId() {
    return selectedTabId;
  }

  /**
   * Returns the id at position i, or -1 for a negative or out-of-range position, for example 3
   * when there are two tabs.
   */
  public int getTabIdAt(int i) {
    if (tabs == null) {
      return -1;
    }
    for (int index = 0; index < tabs.size(); index++) {
      if (index == i) {
        return tabs.get(index).getTabId();
      }
    }
    return -1;
  }

  public TabInfo getSelectedTab() {
    int selectedId = getSelectedTabId();
    if (tabs == null) {
      return null;
    }
    for (TabInfo info : tabs) {
      if (info != null && selectedId == info.tabId) {
        return info;
      }
    }
    return null;
  }

  /**
   * If several entries share an id, the loop does not stop, so the pager ends on the last match.
   */
  public void selectTab(int tabId) {
    if (tabs == null) {
      return;
    }
    if (!isValidTabId(tabId)) {
      LogFacade.d("illegal argument");
      return;
    }
    for (int i = 0; i < tabs.size(); i++) {
      if (tabs.get(i).getTabId() == tabId) {
        viewPager.setCurrentItem(i);
      }
    }
  }

  private boolean isValidTabId(int tabId) {
    if (tabs == null) {
      return false;
    }
    for (TabInfo info : tabs) {
      if (tabId == info.getTabId()) {
        return true;
      }
    }
    return false;
  }

  protected ViewPager findViewPager() {
    return (ViewPager) findView(ResourceIds.Ids.view_pager);
  }

  protected TabLayout findTabLayout() {
    return (TabLayout) findView(ResourceIds.Ids.tab_layout);
  }

  protected PagerAdapter createAdapter(List<TabInfo> tabs) {
    return new TabsAdapter(getContext(), getChildFragmentManager(), tabs);
  }

  protected int getTabMode() {
    return 2;
  }

  /**
   * Maps positions back to ids: swiping from position 0 to 1 with ids 5 and 7 sets previousTabId
   * to 5 and selectedTabId to 7, then calls onTabSelected(7).
   */
  private ViewPager.SimpleOnPageChangeListener pageChangeListener =
      new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          previousTabId = selectedTabId;
          int tabId = getTabIdAt(position);
          if (isValidTabId(tabId)) {
            selectedTabId = tabId;
            onTabSelected(selectedTabId);
          } else {
            LogFacade.d("onPageSelected get tab id invalid");
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
          // Once scrolling settles, previousTabId is brought level with selectedTabId.
          if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (previousTabId != selectedTabId && previousTabId >= 0) {
              int previous = previousTabId;
              int current = tabs.size();
            }
            previousTabId = selectedTabId;
          }
        }
      };

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // onViewStateRestored runs after onActivityCreated, so on recreation this saved id replaces
    // the one setupTabs picked.
    outState.putInt("last_selected_tab_id", selectedTabId);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      selectTab(savedInstanceState.getInt("last_selected_tab_id"));
    }
  }

  /**
   * Parcelable description of one tab; only the class name of fragmentClass goes into a parcel,
   * never the fragment instance.
   */
  public static class TabInfo implements Parcelable {
    private int tabId;
    private boolean showBadge = false;
    public String title;
    public int iconRes;
    public Class fragmentClass;       //Fragment class mapper
    public BFragment fragment;   //Fragment instance

    public TabInfo(Parcel in) {
      // Fields are read in the same order writeToParcel writes them: id, title, icon, badge flag,
      // class flag, then class name.
      tabId = in.readInt();
      title = in.readString();
      iconRes = in.readInt();
      showBadge = in.readInt() == 1;
      // The flag tells whether a class name follows; a name that cannot be resolved leaves
      // fragmentClass null.
      boolean hasFragmentClass = in.readInt() == 1;

      if (hasFragmentClass) {
        String className = in.readString();
        try {
          fragmentClass = Class.forName(className);
        } catch (ClassNotFoundException ignore) {
        }
      }
    }

    public int getTabId() {
      return tabId;
    }

    public int getIconRes() {
      return iconRes;
    }

    public boolean hasBadge() {
      return showBadge;
    }

    /**
     * Creates the fragment once through the class's no-argument constructor and caches it; on a
     * caught reflection failure it prints the error and returns null.
     */
    public BFragment instantiateFragment() {
      if (fragment == null) {
        try {
          fragment = (BFragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException | Fragment.InstantiationException e) {
          e.printStackTrace();
        }
      }
      return fragment;
    }

    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
      @Override
      public TabInfo createFromParcel(Parcel in) {
        return new TabInfo(in);
      }

      @Override
      public TabInfo[] newArray(int size) {
        return new TabInfo[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(tabId);
      dest.writeString(title);
      dest.writeInt(iconRes);
      dest.writeInt(showBadge ? 1 : 0);
      if (fragmentClass != null) {
        dest.writeInt(1);
        dest.writeString(fragmentClass.getName());
      } else {
        dest.writeInt(0);
      }
    }

  }

  public class TabsAdapter extends FragmentPagerAdapter {
    List<TabInfo> tabs = null;
    Context context = null;

    public TabsAdapter(Context context, FragmentManager fm, List<TabInfo> tabs) {
      // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed and the others
      // stay started, which drives BFragment's onResume visibility dispatch.
      super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      this.tabs = tabs;
      this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
      if (tabs == null || position >= tabs.size()) {
        throw new IllegalStateException("This must be impossible!!!");
      }
      TabInfo tabInfo = tabs.get(position);
      if (tabInfo == null) {
        throw new IllegalStateException("Why tab is null ???");
      }
      // FragmentPagerAdapter calls this only when its manager has no fragment tagged for this
      // position.
      return tabs.get(position).instantiateFragment();
    }

    @Override
    public int getCount() {
      return tabs != null && tabs.size() > 0 ? tabs.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Records whichever fragment the pager uses, including one the FragmentManager restored, so
      // TabInfo.fragment matches the page shown.
      return tabs.get(position).fragment = (BFragment) super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabs.get(position).title;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged treat all pages as removed and rebuild them.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }
  }

  /**
   * Acts only for pagerAdapter itself and skips when there is no TabLayout or no tabs. It creates
   * a badge on each tab whose TabInfo has showBadge set, matching tabs by position.
   */
  private class BadgeAdapterListener implements ViewPager.OnAdapterChangeListener {
    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
      if (newAdapter != pagerAdapter) {
        return;
      }
      if (pagerAdapter == null) {
        return;
      }
      if (tabLayout == null) {
        return;
      }
      if (tabs.isEmpty()) {
        return;
      }

      for (int i = 0; i < tabs.size(); i++) {
        if (tabs.get(i).hasBadge()) {
          TabLayout.Tab tab = tabLayout.getTabAt(i);
          if (tab != null) {
            tab.getOrCreateBadge();
          }
        }
      }

    }
  }
}
