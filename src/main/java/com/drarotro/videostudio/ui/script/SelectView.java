/*
 * Builds a three-page tabbed grid picker over items loaded in the background by LocalPhotoLoader
 * and RecentPhotoLoader, filtered by a date choice from a popup and by a minimum length. Each load
 * result is filtered into its own list and page adapter. Once both loads have reported,
 * mergeAndNotify combines them, fills the first page and reports the path of the first item after
 * sorting through PhotoListener. Later changes to the filter or to minDuration go through
 * refreshData, which rebuilds all three lists from the two raw sources. Thumbnail taps are passed
 * to the listener, and a no-file message replaces the notice whenever the visible page is empty.
 */
package com.drarotro.videostudio.ui.script;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.media.LocalPhotoLoader;
import com.drarotro.videostudio.media.RecentPhotoLoader;
import com.drarotro.videostudio.util.DateUtils;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.view.MyGridLayoutManager;
import com.drarotro.videostudio.view.popupwindow.SelectPhotoPopuuWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectView {

    /**
     * The view is inflated with no parent, so it only appears once a caller adds it to a layout.
     */
    public View getRootView() {
        return rootView;
    }

    private View rootView;

    @BindView(R.id.txt_notice)
    TextView txtNotice;
    @BindView(R.id.txt_notice2)
    TextView txtNotice2;
    @BindView(R.id.txt_next)
    TextView txtNext;

    /**
     * The activity is stored before initView because inflation, string lookups and both loaders
     * use it.
     */
    public SelectView(Activity activity, int color) {
        this.activity = activity;
        initView(color);
    }

    /**
     * Raw loader results. Each stays null until its load succeeds or fails, and refreshData does
     * nothing while either is null.
     */
    private List<PhotoBean> localPhotos;
    private List<PhotoBean> recentPhotos;
    private PhotoListener listener;
    /**
     * Set only by mergeAndNotify, so a non-null value means the one-time merge has already
     * happened.
     */
    private List<PhotoBean> allPhotos;
    private MyAdapter allAdapter;
    private MyAdapter localAdapter;
    private MyAdapter recentAdapter;

    List<View> pageViews;
    Activity activity;
    private List<RecyclerView> recyclerViews;
    /**
     * Minimum item length in seconds. Video lengths are converted from milliseconds and other
     * items count as 2 seconds. With the default of 0, any item of non-negative length passes.
     */
    private double minDuration;


    /**
     * Refilters straight away once both sources are in. Before that the new value still applies,
     * because each load's own filterPhotos call reads this field.
     */
    public void setMinDuration(double minDuration) {
        this.minDuration = minDuration;
        refreshData();
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Current date filter key. The default lets every date through, and the key is handed to the
     * popup each time it opens.
     */
    private String filterType = "next";

    SelectPhotoPopuuWindow popupWindow;

    /**
     * Each click builds a fresh popup. Its callback stores the chosen key, shows the chosen label
     * on the button and refilters every page.
     */
    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        popupWindow = new SelectPhotoPopuuWindow(activity);
        popupWindow.showAtAnchor(filterType, txtNext);
        popupWindow.setListener((type, text) -> {
            filterType = type;
            txtNext.setText(text);
            refreshData();
        });
    }

    /**
     * False before the first click, since popupWindow is only created in onViewClicked.
     */
    public boolean isPopupShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * mergedLocal feeds the first page, filteredLocal the second and filteredRecent the third.
     * They are cleared and refilled in place; updatePhotos sorts each one in place and copies it
     * into its adapter.
     */
    private List<PhotoBean> mergedLocal;
    private List<PhotoBean> filteredLocal;
    private List<PhotoBean> filteredRecent;

    // Keeps items matching the date filter whose length (images count as 2 seconds) reaches minDuration
    private void filterPhotos(List<PhotoBean> source, List<PhotoBean> out) {
        // Matches are appended to out without clearing it, so callers that refilter must empty out
        // first.
        for (int i = 0; i < source.size(); i++) {
            PhotoBean photoBean = source.get(i);
            boolean valid;
            // An unrecognised key fails every item, which leaves the page empty.
            switch (filterType) {
                case "next":
                    valid = true;
                    break;
                case "today":
                    valid = DateUtils.isToday(new Date(photoBean.getDate()));
                    break;
                case "week":
                    valid = DateUtils.isThisWeek(photoBean.getDate());
                    break;
                case "month":
                    valid = DateUtils.isThisMonth(photoBean.getDate());
                    break;
                default:
                    valid = false;
                    break;
            }
            double duration=2f;
            // Only type 0 items (videos) use the stored length, which is in milliseconds: 4500
            // becomes 4.5 seconds. Any other item counts as 2 seconds.
            if(photoBean.getType() == 0){
                duration=photoBean.getDuration()*1.0f/1000;
            }
            // The 0.1 second slack keeps clips just under the minimum. With minDuration 5, a 4950
            // ms video gives 4.95 + 0.1 = 5.05 and is kept, while 4800 ms gives 4.9 and is
            // dropped. A non-video passes only when minDuration is at most 2.1.
            boolean enough=duration+0.1f>=minDuration;
            if (valid&&enough) {
                out.add(photoBean);
            }
        }

    }

    private void refreshData() {
        // Returns early until both loads have reported, whether they succeeded or failed.
        if (localPhotos == null || recentPhotos == null) return;
        // All three lists are emptied first because filterPhotos only appends. The first page gets
        // the filtered local items followed by the filtered recent ones, and updatePhotos then
        // sorts that list.
        mergedLocal.clear();
        filteredLocal.clear();
        filteredRecent.clear();
        filterPhotos(localPhotos, filteredLocal);
        filterPhotos(recentPhotos, filteredRecent);
        mergedLocal.addAll(filteredLocal);
        mergedLocal.addAll(filteredRecent);
        allAdapter.updatePhotos(mergedLocal);
        localAdapter.updatePhotos(filteredLocal);
        recentAdapter.updatePhotos(filteredRecent);
        updateEmptyNotice();
    }

    public void onPanelShown(boolean show) {

    }


    /**
     * Returns true when the top of the current page's first item sits less than 104 dp below the
     * window's top edge (312 px at density 3). An empty page gives false. A first item with no
     * laid-out view, for example after it has been scrolled away, also counts as near the top.
     */
    public boolean isFirstItemNearTop() {
        int count = recyclerViews.get(currentTab).getAdapter().getItemCount();
        if (count == 0) {
            return false;
        } else {
            View view = recyclerViews.get(currentTab).getLayoutManager().findViewByPosition(0);
            if (view == null) {
                return true;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            if (location[1] < DensityUtils.dpToPx(activity, 104)) {
                return true;
            }
            return false;
        }

    }

    /**
     * Slides the tab strip by animating its left margin between 0 and half its width minus 75 dp.
     * A 1080 px strip at density 3 gets 540 - 225 = 315 px when shown. If the margin is already on
     * the requested side (positive for shown, zero for hidden), the method returns without
     * animating.
     */
    public void animateTabLayout(boolean shown) {
        int width = tabLayout.getWidth();
        final int shownMargin = width / 2 - DensityUtils.dpToPx(activity, 75);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        if ((shown && lp.leftMargin > 0) || (!shown && lp.leftMargin == 0)) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(lp.leftMargin, shown ? shownMargin : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The layout params are set again on every frame so that each new margin requests
                // a layout pass.
                int value = (int) valueAnimator.getAnimatedValue();
                lp.leftMargin = value;
                tabLayout.setLayoutParams(lp);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private void initView(int color) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_select, null);
        // Must come before any use of tabLayout, viewpager or the notices, which are only assigned
        // by this bind.
        ButterKnife.bind(this, rootView);
        rootView.setBackgroundColor(color);
        pageViews = new ArrayList<>();
        recyclerViews = new ArrayList<>();
        mergedLocal = new ArrayList<>();
        filteredLocal = new ArrayList<>();
        filteredRecent = new ArrayList<>();
        // The tab order fixes the page indexes used everywhere else: 0 is the merged list, 1 the
        // LocalPhotoLoader results and 2 the RecentPhotoLoader results.
        String[] arrays = new String[]{activity.getString(R.string.text_all), activity.getString(R.string.select_photo_allvideo), activity.getString(R.string.text_photo)};
        for (int i = 0; i < arrays.length; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            // Three columns, matching RootHolder's thumbnail size of a third of the screen width.
            MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(mLayoutManager);
            MyAdapter adapter = null;
            switch (i) {
                case 0:
                    adapter = allAdapter = new MyAdapter();
                    break;
                case 1:
                    adapter = localAdapter = new MyAdapter();
                    break;
                case 2:
                    adapter = recentAdapter = new MyAdapter();
                    break;
            }
            recyclerView.setAdapter(adapter);
            pageViews.add(view);
            recyclerViews.add(recyclerView);
            tabLayout.addTab(tabLayout.newTab().setText(arrays[i]));
        }

        // A tab is selected either by a tap or by a swipe reported through
        // TabLayoutOnPageChangeListener. Selecting it moves the pager, records the index used by
        // isFirstItemNearTop and updateEmptyNotice, and refreshes the notice.
        TabLayout.OnTabSelectedListener mListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPosition = tab.getPosition();
                viewpager.setCurrentItem(selectedPosition);
                currentTab = selectedPosition;
                updateEmptyNotice();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewpager.setAdapter(adapter);
        // With three pages this keeps every page attached, so the prebuilt page views stay in
        // place while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The listener is attached after the tabs are added, so adding the tabs does not run it.
        tabLayout.setOnTabSelectedListener(mListener);
        // currentTab is already 1 here, because field initializers run before the constructor
        // body, so the picker opens on the second page.
        viewpager.setCurrentItem(currentTab);
        // Both loads start in parallel, and their results can reach the main thread in either
        // order.
        loadLocalPhotos();
        loadRecentPhotos();
        onPanelShown(false);
    }


    /**
     * Index of the visible page, kept in step by the tab listener.
     */
    private int currentTab = 1;

    /**
     * Checks only the visible page. Before loading finishes all lists are empty, so the no-file
     * message shows. The message string is parsed as HTML.
     */
    private void updateEmptyNotice() {
        boolean isEmpty = false;
        if (currentTab == 0 && mergedLocal.size() == 0) {
            isEmpty = true;
        } else if (currentTab == 1 && filteredLocal.size() == 0) {
            isEmpty = true;
        } else if (currentTab == 2 && filteredRecent.size() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            String summary = activity.getString(R.string.text_select_notice_noFile);
            txtNotice2.setText(Html.fromHtml(summary));
            txtNotice2.setVisibility(View.VISIBLE);
            txtNotice.setVisibility(View.INVISIBLE);

        } else {
            txtNotice2.setVisibility(View.INVISIBLE);
            txtNotice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loading runs on the io scheduler and results arrive on the main thread, so lists and
     * adapters are only touched there. If the loader throws, onError treats the source as empty,
     * so the other source can still be merged and refiltered.
     */
    private void loadLocalPhotos() {
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> emitter) throws Exception {
                LocalPhotoLoader loader = new LocalPhotoLoader(activity);
                List<PhotoBean> photoBeanList = (List<PhotoBean>) loader.load();
                emitter.onNext(photoBeanList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<PhotoBean>>() {
                    @Override
                    public void onNext(List<PhotoBean> photoBeanList) {
                        // This is the first filtering of this source and filteredLocal is still
                        // empty, so appending is enough.
                        localPhotos = photoBeanList;
                        filterPhotos(localPhotos, filteredLocal);
                        localAdapter.updatePhotos(filteredLocal);
                        mergeAndNotify();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load counts as an empty source, so the merge can still go ahead
                        // with the other one.
                        localPhotos = new ArrayList<>();
                        mergeAndNotify();
                    }
                });
    }

    /**
     * Mirrors loadLocalPhotos for RecentPhotoLoader, feeding recentPhotos, filteredRecent and the
     * third page.
     */
    private void loadRecentPhotos() {
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> emitter) throws Exception {
                RecentPhotoLoader loader = new RecentPhotoLoader(activity);
                List<PhotoBean> photoBeanList = (List<PhotoBean>) loader.load();
                emitter.onNext(photoBeanList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<PhotoBean>>() {
                    @Override
                    public void onNext(List<PhotoBean> photoBeanList) {
                        recentPhotos = photoBeanList;
                        filterPhotos(recentPhotos, filteredRecent);
                        recentAdapter.updatePhotos(filteredRecent);
                        mergeAndNotify();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        recentPhotos = new ArrayList<>();
                        mergeAndNotify();
                    }
                });
    }

    // Runs once, after both sources have loaded
    private synchronized void mergeAndNotify() {
        // Filtering allPhotos straight into mergedLocal relies on mergedLocal still being empty,
        // which holds because refreshData cannot run before both sources are set.
        if (localPhotos == null || recentPhotos == null || allPhotos != null) return;
        allPhotos = new ArrayList<>();
        allPhotos.addAll(localPhotos);
        allPhotos.addAll(recentPhotos);
        filterPhotos(allPhotos, mergedLocal);
        allAdapter.updatePhotos(mergedLocal);
        // The first item after sorting is reported as the cover, and an empty merged list reports
        // nothing. listener is used here without a null check, so setListener has to come before
        // both loads finish.
        if (mergedLocal != null && mergedLocal.size() > 0) {
            Collections.sort(mergedLocal);
            listener.onFilterChanged(mergedLocal.get(0).getPath());
        }
        updateEmptyNotice();
    }


    /**
     * Grid adapter that keeps its own copy of the items it shows.
     */
    class MyAdapter extends RecyclerView.Adapter {

        List<PhotoBean> photos = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RootHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRootHolder(parent, viewType);
        }

        /**
         * Sorts the given list in place and then copies it in. An empty adapter always takes the
         * new list; otherwise a list equal to the current one under PhotoBean.isEquals skips the
         * redraw. Refiltering with the same filter leaves the grid untouched, while a filter that
         * matches nothing clears it.
         */
        public void updatePhotos(List<PhotoBean> photoBeanList) {
            Collections.sort(photoBeanList);
            if (photos.isEmpty()) {
                photos.addAll(photoBeanList);
                notifyDataSetChanged();
                return;
            }
            if (PhotoBean.isEquals(photos, photoBeanList)) {
                return;
            }
            photos.clear();
            photos.addAll(photoBeanList);
            notifyDataSetChanged();
        }

        public RootHolder createRootHolder(ViewGroup parent, int type) {
            return new RootHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_select_video_item, parent, false));
        }

        public void bindHolder(RootHolder holder, int position) {
            PhotoBean bean = photos.get(position);
            // Videos (type 0) show their length converted from milliseconds to seconds; other
            // items show a blank length.
            if (bean.getType() == 0) {
                holder.textDuration.setText(com.kwai.bigshot.utils.DateUtils.formatSeconds(bean.getDuration() * 1.0f / 1000));
            } else {
                holder.textDuration.setText("");
            }
            ImageLoader2.loadFile(holder.simpleDraweeView, bean.getPath());
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped by ViewUtils.isFastClick, and taps made before
                    // setListener reach no one.
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPhotoClicked(bean);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return photos == null ? 0 : photos.size();
        }


        class RootHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.simpleDraweeView)
            ImageView simpleDraweeView;
            @BindView(R.id.text_duration)
            TextView textDuration;
            @BindView(R.id.text_select)
            TextView textSelect;

            public RootHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The selection label is always hidden in this grid. The thumbnail is squared to a
                // third of the screen width, so a 1080 px screen gives 360 px cells.
                textSelect.setVisibility(View.GONE);
                int width = ScreenUtils.getScreenWidth(activity);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
                lp.height = lp.width = width / 3;
                simpleDraweeView.setLayoutParams(lp);
            }

        }
    }

    /**
     * Serves the three prebuilt page views; instantiateItem attaches the stored view and does not
     * inflate a new one.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page whenever its data set is
            // reported as changed.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * onPhotoClicked receives the tapped item. onFilterChanged receives the path of the first
     * sorted item after the one-time merge.
     */
    public interface PhotoListener {
        void onPhotoClicked(PhotoBean photoBean);

        void onFilterChanged(String cover);
    }
}
