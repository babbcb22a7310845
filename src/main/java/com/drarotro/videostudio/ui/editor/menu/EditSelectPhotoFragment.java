/*
 * Shows the media lists returned by two loaders in a three-tab grid and passes the user's picks to
 * a hosting CameraScriptFragment. createContentView binds the views, then starts two background
 * loads whose results arrive on the main thread in photoList and videoList. combineMediaLists
 * waits until both have arrived, merges them into allMediaList, groups photoList into album
 * buckets, announces a default item to the OnPhotoSelectListener and builds the tabs and pages. A
 * tap on a grid item goes straight to the parent fragment, while the title row toggles a file-type
 * panel with animations. Pending loads are tracked in one CompositeDisposable and cleared when the
 * view is destroyed.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.kwai.bigshot.base.BaseFragment;
import com.kwai.common.util.ResourceUtils;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.kwai.report.ReportManager;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.videostudio.adapter.EditSelectPhotoListAdapter;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.bean.PhotoUpImageBucket;
import com.drarotro.videostudio.media.LocalPhotoLoader;
import com.drarotro.videostudio.media.RecentPhotoLoader;
import com.drarotro.videostudio.ui.preview.CameraScriptFragment;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.CustRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be added as a child of CameraScriptFragment, because item taps cast getParentFragment() to
 * that type.
 */
public class EditSelectPhotoFragment extends BaseFragment {
    @BindView(R.id.fragment_selectphoto_title_name_tv)
    TextView fragmentSelectphotoTitleNameTv;
    @BindView(R.id.fragment_selectphoto_title_arrow_iv)
    ImageView fragmentSelectphotoTitleArrowIv;
    @BindView(R.id.fragment_selectphoto_title_ll)
    LinearLayout fragmentSelectphotoTitleLl;
    @BindView(R.id.fragment_selectphoto_title_camera_iv)
    TextView fragmentSelectphotoTitleCameraIv;
    @BindView(R.id.fragment_selectphoto_title_rl)
    RelativeLayout fragmentSelectphotoTitleRl;
    @BindView(R.id.item_fragment_select_file_view)
    View fragmentSelectphotoPhotoView;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which nulls every bound view field
     * below.
     */
    Unbinder binder;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.txt_cover)
    TextView txtCover;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_video)
    TextView txtVideo;
    @BindView(R.id.txt_photo)
    TextView txtPhoto;
    /**
     * One grid per tab, in tab order: index 0 shows allMediaList, 1 shows videoList and 2 shows
     * photoList. The pager adapter serves these same view objects.
     */
    private List<CustRecyclerView> recyclerViews;

    private Animation exitAnim, enterAnim;

    private Animation photoViewShowAnim, photoViewHideAnim, arrowOpenAnim, arrowCloseAnim;

    /**
     * Two fixed buckets (videoList, then photoList) followed by one bucket per album name found in
     * photoList.
     */
    private List<PhotoUpImageBucket> albumBuckets; // 相册
    private Activity activity;
    private Context context;
    private OnPhotoSelectListener selectListener;
    /**
     * Each list is null until its load reports. allMediaList stays null until both have reported,
     * and once it is set combineMediaLists never rebuilds.
     */
    private List<PhotoBean> photoList, allMediaList, videoList;
    private View rootView;
    private final int initialTab = 1;
    /**
     * Holds each load subscription so onDestroyView can cancel results that would otherwise reach
     * views that are no longer bound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used with doOnSubscribe, so each subscription is registered on the subscribing thread as
     * soon as subscribe is called, before the io work starts.
     */
    private Consumer<Disposable> trackDisposable() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                disposables.add(d);
            }
        };
    }

    /**
     * combineMediaLists calls onItemSelected once with a default item, and the title camera view
     * triggers onCameraClick. Taps on grid items do not go through this listener.
     */
    public interface OnPhotoSelectListener {
        public void onItemSelected(String path, boolean isVideo);

        public void onCameraClick();
    }

    /**
     * True while the file-type panel is shown. toggleFileList flips it as soon as the animations
     * start, not when they end.
     */
    private boolean isListExpanded = false;

    private void bindAdapterListener(EditSelectPhotoListAdapter adapter) {
        adapter.setListener(new EditSelectPhotoListAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(PhotoBean photoBeanByPath, String path, Bitmap loadbm) {
                // The tap is reported before the existence check, so taps on missing files are
                // counted too.
                reportPhotoSelect(photoBeanByPath);

                File file = new File(path);
                // A missing file only produces a toast, and the parent is not told.
                if (file.exists()) {
                    // The path and thumbnail then go to the parent fragment. With no parent
                    // fragment this throws a NullPointerException, and with a parent of another
                    // type a ClassCastException.
                    ReportLogger.logInfo("AE_COMMON", "select album path: " + path);

                    ((CameraScriptFragment) getParentFragment()).addHoverImage(path, loadbm);
                    setPagerBottomPadding();
                } else {
                    ReportLogger.logInfo("AE_COMMON", "album not exist, path: " + path);
                    ToastUtils.show(getContext(), getString(R.string.no_find_videopath));
                }
            }

            @Override
            public void onItemLongClick(int position, String path, Bitmap loadbm) {

            }
        });
    }

    /**
     * Paired with resetPagerPadding. Calling it twice still leaves a single 60dp padding, not
     * 120dp.
     */
    public void setPagerBottomPadding() {
        int bottom = DensityUtils.dp2px(getContext(), 60.0F); // 60dp in pixels
        ViewUtils.setPadding(viewpager, 0, 0, 0, bottom);
    }

    public void resetPagerPadding() {
        ViewUtils.setPadding(viewpager, 0, 0, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are set once here. The loaders and animations read them, so they must not be
        // used before onCreate.
        context = getActivity();
        activity = getActivity();
    }

    @Override
    protected View createContentView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per instance. When the view is re-created, the same
        // rootView and its child views are bound again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_select_photo, null);
        }

        // Binding must come before the loads, because their results arrive later on the main
        // thread and write to txtCover, tabLayout and viewpager.
        binder = ButterKnife.bind(this, rootView);

        loadMediaLists();

        // The animations must exist before listeners are attached to them and before any title
        // click toggles the panel.
        initAnimations();
        setAnimationListeners();
        onViewReady();

        return rootView;
    }

    /**
     * Both loads run in parallel, and combineMediaLists acts only when the second one returns,
     * whichever finishes first.
     */
    public void loadMediaLists() {
        loadVideos();
        loadPhotos();
    }

    private void initAnimations() {
        arrowOpenAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_arrow_rotating_open);
        arrowCloseAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_arrow_rotating_close);
        photoViewShowAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_view_show);
        photoViewHideAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_view_hide);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_exit);
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.list_select_photo_enter);
    }

    /**
     * The show and hide listeners change visibility only when the animation ends. The hidden panel
     * is INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private void setAnimationListeners() {
        photoViewShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fragmentSelectphotoPhotoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        photoViewHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fragmentSelectphotoPhotoView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isListExpanded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isListExpanded = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The generated binding wires these ids through debouncing listeners. A tap on the panel view
     * toggles it just as a tap on the title row does.
     */
    @OnClick({R.id.fragment_selectphoto_title_ll, R.id.item_fragment_select_file_view, R.id.fragment_selectphoto_title_camera_iv})
    void onClick(View view) {
        switch (view.getId()) {
            // 展开文件类型列表
            case R.id.fragment_selectphoto_title_ll:
                toggleFileList();
                break;
            case R.id.item_fragment_select_file_view:
                toggleFileList();
                break;
            case R.id.fragment_selectphoto_title_camera_iv:
                // The click is reported even when no listener is set.
                ReportManager.reportClickEventDefault("SHOOT");
                if (selectListener != null) {
                    selectListener.onCameraClick();
                }
                break;

        }
    }

    /**
     * Picks the animation pair from the current state, then flips the flag at once. For example,
     * from collapsed it plays arrowOpenAnim and photoViewShowAnim and sets the flag to true.
     */
    private void toggleFileList() {
        if (isListExpanded) {
            fragmentSelectphotoTitleArrowIv.startAnimation(arrowCloseAnim);
            fragmentSelectphotoPhotoView.startAnimation(photoViewHideAnim);
        } else {
            fragmentSelectphotoTitleArrowIv.startAnimation(arrowOpenAnim);
            fragmentSelectphotoPhotoView.startAnimation(photoViewShowAnim);
        }
        isListExpanded = !isListExpanded;
    }


    /**
     * Fills photoList from RecentPhotoLoader off the main thread and delivers the result on the
     * main thread.
     */
    private void loadVideos() {
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> e) throws Exception {
                RecentPhotoLoader loader = new RecentPhotoLoader(activity);
                // Whatever load() throws goes to onError, which treats photoList as empty so
                // the tabs are still built.
                e.onNext((List<PhotoBean>) loader.load());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(trackDisposable())
                .subscribe(new SimpleObserver<List<PhotoBean>>() {

                    @Override
                    public void onNext(List<PhotoBean> list) {
                        photoList = list;
                        combineMediaLists();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoList = new ArrayList<>();
                        combineMediaLists();
                    }
                });
    }


    /**
     * Mirrors loadVideos but fills videoList from LocalPhotoLoader. A failed load also leaves an
     * empty list, so combineMediaLists can still proceed.
     */
    private void loadPhotos() {
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> e) throws Exception {
                LocalPhotoLoader loader = new LocalPhotoLoader(activity);
                e.onNext((List<PhotoBean>) loader.load());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(trackDisposable())
                .subscribe(new SimpleObserver<List<PhotoBean>>() {
                    @Override
                    public void onNext(List<PhotoBean> list) {
                        videoList = list;
                        combineMediaLists();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoList = new ArrayList<>();
                        combineMediaLists();
                    }
                });
    }

    /**
     * Both callers run on the main thread, so calls arrive one at a time. For example, if
     * videoList arrives first the call returns early; when photoList arrives, both lists are
     * non-null and allMediaList is null, so the build runs exactly once.
     */
    private synchronized void combineMediaLists() {
        if (photoList != null && videoList != null && allMediaList == null) { // Both lists are loaded
            allMediaList = new ArrayList<>();
            // Videos are added first, but the sort below reorders the whole merged list by
            // PhotoBean's natural ordering.
            allMediaList.addAll(videoList);
            allMediaList.addAll(photoList);

            // Runs before the default pick because it sorts videoList in place, so
            // videoList.get(0) is the first video in sorted order.
            buildAlbumBuckets();
            Collections.sort(allMediaList);

            // The default is the first item of videoList, or else the first item of the merged
            // list. When both are empty nothing is announced, and the empty cover shows instead.
            if (null != selectListener) {
                if (videoList.size() > 0) {
                    selectListener.onItemSelected(videoList.get(0).getPath(), videoList.get(0).isVideo());
                } else if (allMediaList.size() > 0) {
                    selectListener.onItemSelected(allMediaList.get(0).getPath(), allMediaList.get(0).isVideo());
                }
            }

            setupTabsAndPager();

            // Called with allMediaList because tab 0 starts selected. Adding the first tab
            // selected it before the tab listener existed, so onTabSelected never ran for it.
            updateEmptyState(allMediaList);
        }
    }

    /**
     * The fixed buckets are created only when albumBuckets is null. Grouping photoList then
     * appends one bucket per distinct getAlbum() value; for example, albums A, B, A give bucket A
     * with 2 items and bucket B with 1. HashMap iteration decides the order of the album buckets,
     * so that order is not guaranteed.
     */
    private void buildAlbumBuckets() {
        if (albumBuckets == null) {
            albumBuckets = new ArrayList<PhotoUpImageBucket>();
            PhotoUpImageBucket allVideoBucket = new PhotoUpImageBucket();
            allVideoBucket.setBucketName(activity.getResources().getString(R.string.select_photo_allvideo));
            allVideoBucket.setCount(videoList.size());
            Collections.sort(videoList);
            allVideoBucket.setImageList(videoList);
            albumBuckets.add(allVideoBucket);

            PhotoUpImageBucket allPhotoBucket = new PhotoUpImageBucket();
            allPhotoBucket.setBucketName(activity.getResources().getString(R.string.select_photo_allphoto));
            allPhotoBucket.setCount(photoList.size());
            Collections.sort(photoList);
            allPhotoBucket.setImageList(photoList);
            albumBuckets.add(allPhotoBucket);
        }

        // HashMap accepts a null key, so items with a null album form one bucket whose name is
        // null.
        Map<String, List<PhotoBean>> albumMap = new HashMap<>();

        for (PhotoBean bean : photoList) {
            List<PhotoBean> inMap = albumMap.get(bean.getAlbum());
            if (inMap == null) {
                inMap = new ArrayList<>();
                albumMap.put(bean.getAlbum(), inMap);
            }
            inMap.add(bean);
        }

        for (String album : albumMap.keySet()) {
            PhotoUpImageBucket photoAlbum = new PhotoUpImageBucket();
            photoAlbum.setBucketName(album);
            photoAlbum.setCount(albumMap.get(album).size());
            Collections.sort(albumMap.get(album));
            photoAlbum.setImageList(albumMap.get(album));

            albumBuckets.add(photoAlbum);
        }
    }

    /**
     * The system recreates fragments through this public no-argument constructor. The listener is
     * only a field, so it must be set again after such a recreation.
     */
    public EditSelectPhotoFragment() {
    }

    public void setSelectListener(OnPhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the list of the tab being shown. A null list counts as empty.
     */
    private void updateEmptyState(List mediaList) {//update empty state
        if (mediaList==null || mediaList.size() == 0) {
            txtCover.setVisibility(View.VISIBLE);
            txtCover.setText(getString(R.string.text_no_file));
        } else {
            txtCover.setVisibility(View.GONE);
        }
    }

    /**
     * Tab index, page index and list correspond: 0 is the merged list, 1 is videoList and 2 is
     * photoList. The tab labels are fixed literals.
     */
    private void setupTabsAndPager() {
        // Setup tabs
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("视频"));
        tabLayout.addTab(tabLayout.newTab().setText("照片"));

        // Setup viewpager
        viewpager.setOffscreenPageLimit(3);

        recyclerViews = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            CustRecyclerView recyclerView = new CustRecyclerView(getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            // Chooses the list for page i, which must match the order of the tabs added above.
            List<PhotoBean> dataList = i == 0 ? allMediaList : (i == 1 ? videoList : photoList);
            EditSelectPhotoListAdapter adapter = new EditSelectPhotoListAdapter(getActivity(), dataList);
            recyclerView.setAdapter(adapter);
            bindAdapterListener(adapter);
            recyclerViews.add(recyclerView);
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return recyclerViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the page to the pager directly, which is the same ViewPager passed as
                // container. The view itself is returned as the page key, and isViewFromObject
                // compares keys by identity.
                viewpager.addView(recyclerViews.get(position));
                return recyclerViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                viewpager.removeView(recyclerViews.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are recreated whenever the data set changes
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        viewpager.setAdapter(pagerAdapter);
        // A swipe selects the matching tab. That selection then calls setCurrentItem with the page
        // already shown, which does nothing.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Keeps the empty cover in step with the visible tab. For example, choosing tab 1 with an
        // empty videoList shows text_no_file even when the other tabs have items.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();

                List dataList = null;

                if (position == 0) {
                    dataList = allMediaList;
                } else if (position == 1) {
                    dataList = videoList;
                } else {
                    dataList = photoList;
                }
                updateEmptyState(dataList);
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void onViewReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels loads still running so their callbacks never reach unbound views. Unlike
        // dispose(), it leaves the container usable when the view is re-created and the loads
        // start again.
        disposables.clear();
        binder.unbind();
        if (fragmentSelectphotoTitleArrowIv != null) {
            fragmentSelectphotoTitleArrowIv.clearAnimation();
        }
        if (fragmentSelectphotoPhotoView != null) {
            fragmentSelectphotoPhotoView.clearAnimation();
        }
    }

    /**
     * photo_type is a string from resources. tab_type is the selected tab's label; when no tab is
     * selected the position is -1, getTabAt returns null and tab_type is left out.
     */
    private void reportPhotoSelect(PhotoBean photoBeanByPath) {
        Map<String, String> args = new HashMap<>();
        args.put("photo_type", photoBeanByPath.isVideo() ? ResourceUtils.getString(R.string.video) : ResourceUtils.getString(R.string.picture));
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (null != tabAt) {
            CharSequence tabType = tabAt.getText();
            args.put("tab_type", null == tabType ? "" : tabType.toString());
        }
        ReportManager.reportClickEvent("SELECT_PHOTO", args);
    }
}
