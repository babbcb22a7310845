/*
 * Hosts one sticker category as a three-column grid: on view creation it reads the category and
 * flags from the fragment arguments, marks each sticker ready or not by whether its local file
 * exists, and fills a StickerAdapter. A selecting tap either applies a ready sticker or downloads
 * it and applies it on completion; a deselecting tap pauses playback and hands selection back to
 * the editor's typeset layer. Applying writes the sticker id to the shared StickerSyncState, adds
 * a sticker layer to the hosting EditorActivity, stores it at the head of two recently used lists
 * in preferences, and calls the Refreshable callback. syncSelection and clearSelection let other
 * pages align this grid with that shared id.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.model.StickerCategoryInfo;
import com.kwai.bigshot.model.StickerInfo;
import com.kwai.bigshot.videoeditor.chunk.Refreshable;
import com.kwai.bigshot.videoeditor.sticker.StickerSyncState;
import com.kwai.module.component.thread.TaskRunner;
import com.kwai.report.ReportManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarotro.R;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.fragment.OnRcvScrollListener;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.view.NetworkErrorLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 贴纸 content fragment
 */

public class StickerFragment extends Fragment {

    /**
     * Kept across view recreation, so a returning fragment reuses the inflated layout.
     */
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private GridLayoutManager layoutManager;
    private StickerAdapter adapter;

    /**
     * Paging state read by the scroll listener; recent and local categories never page.
     */
    private int pageIndex = 0;
    private boolean loading = false;
    private boolean hasMore = false;
    private boolean vipSignEnabled = true;
    private boolean isRecent = false; // 最近使用
    private boolean isLocal = false; // 本地

    /**
     * Category key from the arguments; the values "recent" and "local" set the matching flags, and
     * the key also names the per-category recent list in preferences.
     */
    private String typeId;
    private long selectedId;
    private OnRcvScrollListener scrollListener;
    /**
     * Set by loadCategoryData and read by reportStickerClick for the category name.
     */
    private StickerCategoryInfo category;

    @BindView(R.id.net_error)
    NetworkErrorLayout netError;

    private Refreshable callback;

    public static StickerFragment newInstance(Refreshable callback) {
        StickerFragment fragment = new StickerFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(Refreshable callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sticker_content, container, false);
        }
        // Binding runs on every view creation, matching the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // initViews must run first because it creates the adapter that loadCategoryData fills;
        // both return early without arguments.
        initViews();
        loadCategoryData();
        return rootView;
    }

    private void initViews() {
        // Without arguments the adapter stays null, which setVipSignEnabled, setStickers,
        // syncSelection and clearSelection check for.
        if (getArguments() == null) {
            return;
        }
        typeId = getArguments().getString("typeId");
        selectedId = getArguments().getLong("selectId");
        isRecent = "recent".equals(typeId);
        isLocal = "local".equals(typeId);
        pageIndex = 0;
        layoutManager = new GridLayoutManager(getContext(), 3);
        recycleview.setLayoutManager(layoutManager);
        adapter = new StickerAdapter();
        adapter.setRecyclerView(recycleview);
        // A silent set is enough because the adapter has no rows yet.
        adapter.setVipSignEnabledSilently(vipSignEnabled);
        recycleview.setAdapter(adapter);
        adapter.setSelectListener(new StickerAdapter.ChargeSelectListener() {
            @Override
            public void onItemClicked(int position, boolean isVip) {
                // isVip here is true when the adapter has just deselected the tapped item.
                StickerInfo info = adapter.getData().get(position);
                if (!isVip) {
                    // Type 2 is already on disk and is applied now; type 1 starts a download that
                    // applies on completion; the click is reported either way.
                    if (info.getDownLoadType() == 2) {
                        applySticker(position, info);
                    } else if (info.getDownLoadType() == 1) {
                        downloadSticker(position);
                    }
                    reportStickerClick(info);
                } else {
                    // Deselect path: playback is paused and the sticker deselected in the view
                    // model, then the typeset reselect runs after 200 ms if playback had been
                    // running, otherwise with no delay.
                    EditorActivity editorActivity = ((EditorActivity) getActivity());
                    if (editorActivity != null) {
                        boolean playing = editorActivity.pausePlayback();
                        ((EditorActivity) getActivity()).getEditorViewModel().onStickerDeselected();
                        editorActivity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editorActivity.typesetManager.layerSelected = false;
                                editorActivity.typesetManager.selectTypeset(editorActivity.typesetManager.selectedTag, true);
                            }
                        }, playing ? 200 : 0);
                    }
                }
            }
        });

        // The same RecyclerView survives view recreation, so the old listener is removed before a
        // new one is added.
        if (scrollListener != null) {
            recycleview.removeOnScrollListener(scrollListener);
        }
        scrollListener = new OnRcvScrollListener(new OnRcvScrollListener.BottomListener() {
            @Override
            public void onBottom() {
                // More pages are requested only when idle, when more exist, and when the category
                // is neither recent nor local.
                if (loading || !hasMore || isRecent || isLocal)
                    return;
                scrollListener.setLoadingMore(true);
            }
        });
        scrollListener.setScrollStateListener(new OnRcvScrollListener.ScrollStateListener() {
            @Override
            public void onStateChanged(int newState) {

            }
        });
        recycleview.addOnScrollListener(scrollListener);
    }

    /**
     * Relies on category, which loadCategoryData sets before any row exists to tap.
     */
    private void reportStickerClick(StickerInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(info.getId()));
        params.put("name", info.getName());
        params.put("type", category.getName());
        ReportManager.reportClickEvent("STICKER_ICON", params);
    }

    private void loadCategoryData() {
        if (getArguments() == null) {
            return;
        }
        // The category arrives serialized in the arguments; a missing category or package list
        // leaves the grid empty.
        category = (StickerCategoryInfo) getArguments().getSerializable("key_cate_info");
        if (category == null || category.getPackages() == null) {
            return;
        }
        // Download state is set before the rows are added, since the adapter draws its overlay
        // from it.
        markDownloadState(category.getPackages());
        adapter.addData(category.getPackages());
    }

    /**
     * A sticker counts as downloaded (2) only if its local path is non-empty and the file exists;
     * otherwise it is 1, never 0.
     */
    private void markDownloadState(List<StickerInfo> packages) {
        for (StickerInfo info : packages) {
            String localPath = info.getLocalPath();
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                info.setDownLoadType(2);
            } else {
                info.setDownLoadType(1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is dropped so a later applySticker does not refresh through it.
        if (null != callback) {
            callback = null;
        }
    }

    @OnClick({R.id.net_error})
    public void onViewClicked() {
        // no action
    }

    /**
     * 下载贴纸
     */
    private void downloadSticker(final int position) {
        // Type 0 is set first so further taps on this row are ignored while downloading; the
        // overlay itself updates on the first progress callback.
        final StickerInfo info = adapter.getData().get(position);
        info.setDownLoadType(0);
        String url = info.getResourceUrl();
        String path = info.getLocalPath();
        // The file is written straight to the sticker's local path, the same path
        // markDownloadState checks, and one automatic retry is allowed.
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (getActivity() == null) {
                    return;
                }
                // Bytes become a percentage, e.g. 512 of 2048 gives 25; a value of 100 marks the
                // item finished.
                adapter.updateDownloadProgress(recycleview, position, (int) (soFarBytes * 1.0f / totalBytes * 100));
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Completion goes through applySticker, which also sets type 2 and a full bar.
                applySticker(position, info);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                if (getContext() == null) {
                    return;
                }
                // Failure returns the item to not downloaded and unselected, redraws both views
                // and shows a failure toast; none of this runs once the fragment has no context.
                info.setDownLoadType(1);
                info.setSelect(false);
                adapter.updateDownloadProgress(recycleview, position, 0);
                adapter.updateSelectedState(recycleview, position);
                ToastUtils.getInstance().show("下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }
        }).setAutoRetryTimes(1).start();
    }

    /**
     * Does nothing once detached; the id is stored first so syncSelection in other pages can match
     * it.
     */
    public void applySticker(int position, StickerInfo info) {
        if (getActivity() == null) {
            return;
        }
        StickerSyncState.Companion.getInstance().setLastUpdateTime(info.getId());
        info.setDownLoadType(2);
        adapter.updateDownloadProgress(recycleview, position, 100);
        // The preference writes run through TaskRunner rather than in this call.
        TaskRunner.execute(() -> saveRecentSticker(info));
        // The layer carries id, local flag, URL and name with type 6, and the tag passed with it
        // is "sticker_1" for Vni stickers and "sticker_0" otherwise.
        LayoutInfo layer = new LayoutInfo();
        layer.setId(info.getId());
        if (info.isLocal()) {
            layer.setLocal(true);
        }
        layer.setResourceUrl(info.getResourceUrl());
        layer.setName(info.getName());
        layer.setType(6);
        ((EditorActivity) getActivity()).menusManager.onStickerApplied();
        ((EditorActivity) getActivity()).typesetManager.addFromInfo(layer, "sticker_" + (info.isVni() ? 1 : 0), false, true);
        if (null != callback) {
            callback.refresh();
        }
    }

    private void saveRecentSticker(StickerInfo info) {
        saveToLocalStickers(info);
    }

    /**
     * 保存至本地贴纸
     */
    private void saveToLocalStickers(StickerInfo info) {
        // Returns without saving if the fragment has lost its context by the time the task runs.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String value;
        List<StickerInfo> stickers;

        //记录当前分组最近使用
        String key = "localSticker_" + typeId;
        // Each list is stored as JSON in preferences; an empty value, or a null parse result,
        // starts a new list.
        value = (String) PrefsUtils.getValue(context, key, "");
        if (!StringUtil2.isEmpty(value)) {
            stickers = GsonUtils.fromJsonToList(value, new TypeToken<List<StickerInfo>>() {
            }.getType());
        } else {
            stickers = null;
        }
        if (stickers == null) {
            stickers = new ArrayList<>();
        }

        // Entries with the same resource URL are removed and the sticker is put first, so the list
        // stays most recent first with no repeated URL: [A, B, C] with B applied becomes [B, A,
        // C].
        Iterator<StickerInfo> iterator = stickers.iterator();
        while (iterator.hasNext()) {
            StickerInfo next = iterator.next();
            if (TextUtils.equals(next.getResourceUrl(), info.getResourceUrl())) {
                iterator.remove();
            }
        }
        stickers.add(0, info);
        value = GsonUtils.listToJson(stickers);
        PrefsUtils.putValue(context, key, value);

        //所有主题分组总和
        String key2 = "localStickers";
        // The same update is repeated on the list shared by all categories.
        value = (String) PrefsUtils.getValue(context, key2, "");
        if (!StringUtil2.isEmpty(value)) {
            stickers = GsonUtils.fromJsonToList(value, new TypeToken<List<StickerInfo>>() {
            }.getType());
        } else {
            stickers = null;
        }
        if (stickers == null) {
            stickers = new ArrayList<>();
        }

        iterator = stickers.iterator();
        while (iterator.hasNext()) {
            StickerInfo next = iterator.next();
            if (TextUtils.equals(next.getResourceUrl(), info.getResourceUrl())) {
                iterator.remove();
            }
        }
        stickers.add(0, info);
        value = GsonUtils.listToJson(stickers);
        PrefsUtils.putValue(context, key2, value);

    }

    /**
     * Stored so an adapter created later gets it; an existing adapter rebinds at once.
     */
    public void setVipSignEnabled(boolean vipSignEnabled) {
        this.vipSignEnabled = vipSignEnabled;
        if (adapter != null) {
            adapter.setVipSignEnabled(vipSignEnabled);
        }
    }

    /**
     * Replaces all rows; download state is not recomputed here, so the given items must already
     * carry it.
     */
    public void setStickers(List<StickerInfo> all) {
        if (adapter != null) {
            adapter.replaceData(all);
        }
    }

    /**
     * Aligns the selection frame with the id in StickerSyncState, touching only the affected rows:
     * with row 2 selected and the id matching row 5, row 2 is cleared and row 5 set; with no
     * match, as after a deselect stores -1, any selection is cleared.
     */
    public void syncSelection() {
        if (adapter == null) {
            return;
        }
        List<StickerInfo> stickers = adapter.getData();
        long id = StickerSyncState.Companion.getInstance().getLastUpdateTime();
        int originIndex = -1;
        int targetIndex = -1;
        for (int i = 0; i < stickers.size(); i++) {
            StickerInfo info = stickers.get(i);
            if (info.isSelect()) {
                originIndex = i;
            }
            if (info.getId() == id) {
                targetIndex = i;
            }
        }
        // Equal indexes, including both -1, mean the grid already matches.
        if (originIndex != targetIndex) {
            if (originIndex != -1) {
                stickers.get(originIndex).setSelect(false);
                adapter.updateSelectedState(recycleview, originIndex);
            }
            if (targetIndex != -1) {
                stickers.get(targetIndex).setSelect(true);
                adapter.updateSelectedState(recycleview, targetIndex);
            }
        }
    }

    /**
     * Clears the last selected row found and leaves the shared sync id unchanged.
     */
    public void clearSelection() {
        if (adapter == null) {
            return;
        }
        List<StickerInfo> stickers = adapter.getData();
        int originIndex = -1;
        for (int i = 0; i < stickers.size(); i++) {
            StickerInfo info = stickers.get(i);
            if (info.isSelect()) {
                originIndex = i;
            }
        }
        if (originIndex != -1) {
            stickers.get(originIndex).setSelect(false);
            adapter.updateSelectedState(recycleview, originIndex);
        }
    }
}
