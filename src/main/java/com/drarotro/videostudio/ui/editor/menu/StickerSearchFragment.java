/*
 * Shows a three-column grid of stickers loaded from a remote sticker API: trending stickers when
 * the view is created, and keyword search with offset paging when the grid is scrolled to the
 * bottom. Tapping a non-pro item downloads it to its local path with FileDownloader if needed,
 * then applies it by adding a layout to the editor activity's typeset manager and saving it
 * newest-first in a JSON list in preferences. Pro items are handed to the activity's menus manager
 * instead. The loading, hasMore, searched and keyword fields together decide when paging may run.
 * onCreateView must run first, because it binds the views and builds the API client and adapter
 * that every other method uses.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.model.StickerInfo;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarotro.R;
import com.drarotro.bean.ScriptListBean;
import com.drarotro.http.StickerApi;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.fragment.OnRcvScrollListener;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.utils.ToastUtils;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.VniView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class StickerSearchFragment extends Fragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.net_error)
    NetworkErrorLayout netError;
    @BindView(R.id.view_loading)
    VniView viewLoading;
    @BindView(R.id.txt_notice)
    TextView txtNotice;

    private StickerAdapter adapter;
    private Unbinder unbinder;
    private StickerApi apiService;
    /**
     * loading blocks overlapping requests and is cleared in each result and error callback.
     * hasMore becomes true after any response with at least one item and false after an empty one,
     * so paging stops only after an empty page.
     */
    private boolean loading = false, hasMore = false;
    private OnRcvScrollListener scrollListener;
    private String keyword;
    private View rootView;
    private GridLayoutManager layoutManager;
    /**
     * False while trending results are shown and true after a keyword response arrives; onBottom
     * pages only when it is true, so trending results never load more.
     */
    private boolean searched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreations and reused; binding, API setup,
        // adapter creation and the trending load still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sticker_search_content, container, false);
        }
        // Binding has to happen before initRecyclerView and reload, since both use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initApi();
        initRecyclerView();
        reload();
        return rootView;
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 3);
        recycleview.setLayoutManager(layoutManager);
        adapter = new StickerAdapter();
        adapter.setRecyclerView(recycleview);
        recycleview.setAdapter(adapter);
        adapter.setSelectListener(new StickerAdapter.ChargeSelectListener() {
            @Override
            public void onItemClicked(int position, boolean pro) {
                // position indexes the adapter's data list directly, so it must still match the
                // list when the tap arrives.
                StickerInfo info = adapter.getData().get(position);
                // Downloaded items (type 2) are applied at once and not-downloaded items (type 1)
                // start a download; an item already downloading (type 0) is ignored, so a second
                // tap does not start a parallel download.
                if (!pro) {
                    // download type: 0 downloading, 1 not downloaded, 2 downloaded
                    if (info.getDownLoadType() == 2) {
                        applySticker(position, info);
                    } else if (info.getDownLoadType() == 1) {
                        downloadSticker(position);
                    }
                } else {
                    // Pro items are not downloaded; playback is paused, the menus manager handles
                    // the tap, and the typeset manager leaves edit mode and reselects its current
                    // tag.
                    EditorActivity activity = (EditorActivity) getActivity();
                    if (activity != null) {
                        activity.pausePlayback();
                        ((EditorActivity) getActivity()).menusManager.onProStickerClicked();
                        activity.typesetManager.isEditing = false;
                        activity.typesetManager.selectTypeset(activity.typesetManager.selectedTag, true);
                    }
                }
            }
        });

        scrollListener = new OnRcvScrollListener(new OnRcvScrollListener.BottomListener() {
            @Override
            public void onBottom() {
                // Paging needs an idle fragment, a non-empty previous page and a keyword search.
                // The footer is shown, the list is scrolled by 50dp, and search continues with
                // loadMore true for the stored keyword.
                if (!loading && hasMore && searched) {
                    adapter.showFooter();
                    recycleview.scrollBy(0, DensityUtils.dp2px(getContext(), 50.0F));
                    scrollListener.setLoadingMore(true);
                    search(keyword, true);
                }
            }
        });
        scrollListener.setScrollStateListener(new OnRcvScrollListener.ScrollStateListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
        recycleview.addOnScrollListener(scrollListener);
    }

    private void reload() {
        loadTrending();
    }

    private void initApi() {
        // Connect and read time out after 10 seconds each, and failed connections are retried.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // Retrofit tries converters in the order they were added, so the scalars converter handles
        // String and primitive types and every other type falls through to Gson.
        Retrofit giphyApiService = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(com.kwai.bigshot.net.NetworkConfig.INSTANCE.getApiBaseUrl())
                .client(okHttpClient)
                .build();

        apiService = giphyApiService.create(StickerApi.class);

    }

    public void loadTrending() {
        // A call made while any request is in flight is dropped.
        if (loading) {
            return;
        }
        loading = true;
        netError.setVisibility(View.GONE);
        // Returning to trending clears searched, so scrolling to the bottom no longer pages.
        searched = false;
        txtNotice.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        viewLoading.restart();
        // Requests 60 items on the io scheduler and delivers the result on the main thread, so the
        // callbacks can touch views directly.
        apiService.getTrendingStickers("YOUR_GIPHY_API_KEY", 60)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ScriptListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // loading is cleared before the detach check so a late response cannot
                        // leave the fragment stuck; viewLoading is null once the views are
                        // unbound.
                        if (getContext() == null || viewLoading == null) {
                            return;
                        }
                        viewLoading.stopAnimator();
                        viewLoading.setVisibility(View.GONE);
                        // The error layout appears only when the grid is empty; otherwise the
                        // earlier results stay visible.
                        if (adapter.getData().size() == 0) {
                            netError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ScriptListBean scriptListBean) {
                        loading = false;
                        if (getContext() == null || viewLoading == null) {
                            return;
                        }
                        viewLoading.stopAnimator();
                        viewLoading.setVisibility(View.GONE);
                        // Trending results always replace the whole list.
                        adapter.getData().clear();
                        List<StickerInfo> list = new ArrayList<>();
                        // Each response item maps to a sticker: its id comes from the created
                        // time, its name from the item url and its resource url from the image
                        // url, and the vni flag is false.
                        for (ScriptListBean.ScriptItemBean bean : scriptListBean.getItems()) {
                            String url = bean.getMedia().getImage().getUrl();
                            StickerInfo info = new StickerInfo();
                            info.setId(bean.getCreatedTime());
                            info.setName(bean.getUrl());
                            info.setResourceUrl(url);
                            info.setVni(false);
                            list.add(info);
                        }
                        // On an empty result the adapter is only refreshed, and because the data
                        // was already cleared, the grid ends up empty.
                        if (list.size() > 0) {
                            markDownloaded(list);
                            hasMore = true;
                            adapter.addData(list);
                        } else {
                            hasMore = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Loads one page for keyword. With loadMore false the search starts at offset 0; with loadMore
     * true it continues at the current item count, so after two 60-item pages the offset is 120.
     * An empty or null keyword falls back to trending.
     */
    public void search(String keyword, final boolean loadMore) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            loadTrending();
            return;
        }
        // search does not check loading itself; onBottom does that before calling it.
        loading = true;
        netError.setVisibility(View.GONE);
       if (!loadMore) {
           ((BaseActivity) getActivity()).onFinish2();
       }
        int offset = loadMore ? adapter.getData().size() : 0;
        apiService.searchStickers("YOUR_GIPHY_API_KEY", keyword, "zh-CN", 60, offset)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ScriptListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).onReset();
                        loading = false;
                        // The footer and the scroll listener's loading-more state are reset so
                        // that reaching the bottom again can retry.
                        adapter.hideFooter();
                        scrollListener.setLoadingMore(false);
                        ToastUtils.show(getContext(), getString(R.string.net_error_01));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ScriptListBean scriptListBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).onReset();
                        loading = false;
                        if (recycleview == null) {
                            return;
                        }
                        adapter.hideFooter();
                        // Results replace the list on a fresh search, or on the first keyword
                        // response after trending even if loadMore is true; only a continued
                        // keyword search appends. Scrolling to position 0 shows the start of the
                        // new list.
                        if (!searched || !loadMore) {
                            adapter.getData().clear();
                            recycleview.scrollToPosition(0);
                        }
                        searched = true;
                        scrollListener.setLoadingMore(false);
                        List<StickerInfo> list = new ArrayList<>();
                        for (ScriptListBean.ScriptItemBean bean : scriptListBean.getItems()) {
                            String url = bean.getMedia().getImage().getUrl();
                            StickerInfo info = new StickerInfo();
                            info.setId(bean.getCreatedTime());
                            info.setName(bean.getUrl());
                            info.setResourceUrl(url);
                            info.setVni(false);
                            list.add(info);
                        }
                        if (list.size() > 0) {
                            markDownloaded(list);
                            hasMore = true;
                            adapter.addData(list);
                        } else {
                            hasMore = false;
                            adapter.notifyDataSetChanged();
                        }
                        // The no-results notice shows only when the list ends up empty, for
                        // example after a fresh search that returns zero items.
                        txtNotice.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }


    /**
     * Sets type 2 on items whose local path names an existing file; items with no path or no file
     * keep the type they were created with.
     */
    private void markDownloaded(List<StickerInfo> list) {
        for (StickerInfo info : list) {
            String path = info.getLocalPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    info.setDownLoadType(2);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the late callbacks check viewLoading,
        // recycleview or the context before touching views.
        unbinder.unbind();
    }

    @OnClick(R.id.net_error)
    public void onViewClicked() {
        loadTrending();
    }

    /**
     * Marks the item as downloading (type 0), shows 0 progress and downloads the resource url to
     * the item's local path. On completion the sticker is applied; on error it goes back to not
     * downloaded (type 1), is deselected and a toast is shown.
     */
    private void downloadSticker(int position) {
        StickerInfo info = adapter.getData().get(position);
        info.setDownLoadType(0);
        String url = info.getResourceUrl();
        String localPath = info.getLocalPath();
        adapter.updateDownloadProgress(recycleview, position, 0);
        FileDownloader.getImpl().create(url)
                .setPath(localPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The percentage is bytes so far divided by total bytes, times 100,
                        // computed in floats; for example, 512 of 2048 bytes gives 25.
                        adapter.updateDownloadProgress(recycleview, position, (int) (100 * ((float) (soFarBytes) / (float) (totalBytes))));
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // completed does not check for a detached activity itself; applySticker
                        // does.
                        applySticker(position, info);
                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        if (getContext() == null) {
                            return;
                        }
                        throwable.printStackTrace();
                        info.setDownLoadType(1);
                        info.setSelect(false);
                        adapter.notifyItemChanged(position);
                        ToastUtils.show(getContext(), "下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask baseDownloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask baseDownloadTask) {
                    }
                }).start();
    }

    /**
     * Marks the item as downloaded, refreshes its cell, records it in the local history, then
     * builds a LayoutInfo from its id, url and name. The layout is added to the typeset manager
     * under the tag "sticker_1" for vni items and "sticker_0" for the others.
     */
    public void applySticker(int position, StickerInfo info) {
        if (getActivity() == null) {
            return;
        }
        info.setDownLoadType(2);
        adapter.notifyItemChanged(position);
        saveLocalSticker(info);
        LayoutInfo layoutInfo = new LayoutInfo();
        layoutInfo.setId(info.getId());
        layoutInfo.setResourceUrl(info.getResourceUrl());
        layoutInfo.setName(info.getName());
        ((EditorActivity) getActivity()).menusManager.onStickerApplied();

        ((EditorActivity) getActivity()).typesetManager.addFromInfo(layoutInfo, "sticker_" + (info.isVni() ? 1 : 0), false, true);
    }

    /**
     * Reads the JSON list stored under "localStickers", removes every entry with the same resource
     * url, puts this sticker first and writes the list back. For example, stored [A, B, C] and
     * saving B gives [B, A, C]. An empty stored string or a null parse result starts a new list.
     */
    private void saveLocalSticker(StickerInfo info) {
        if (getContext() == null) {
            return;
        }
        String json = (String) PrefsUtils.getValue(getContext(), "localStickers", "");
        List<StickerInfo> localInfos = null;
        if (!StringUtil2.isEmpty(json)) {
            localInfos = GsonUtils.fromJsonToList(json, new TypeToken<List<StickerInfo>>() {
            }.getType());
        }
        if (localInfos == null) {
            localInfos = new ArrayList<>();
        }
        // keep a single entry per resource url, newest first
        Iterator<StickerInfo> it = localInfos.iterator();
        while (it.hasNext()) {
            StickerInfo item = it.next();
            if (TextUtils.equals(item.getResourceUrl(), info.getResourceUrl())) {
                it.remove();
            }
        }
        localInfos.add(0, info);
        PrefsUtils.putValue(getContext(), "localStickers", GsonUtils.listToJson(localInfos));
    }
}
