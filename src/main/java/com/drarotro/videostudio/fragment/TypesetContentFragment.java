/*
 * Shows one category of text or decoration layouts in a grid or a horizontal list, and applies a
 * tapped layout to the editor. loadData either reads a cached list on a background executor and
 * posts it to the main thread (ids -1000 and -1001, unless a typeset suit is current), or requests
 * a remote feed through TextUseCase. Both routes end in showList, which flags downloaded items and
 * fills the adapter. Tapping an unselected item downloads what is missing, records it through
 * saveDownloaded and posts a message to MainHandler, which hands the layout to the activity's
 * typeset manager. refreshSelection and clearSelection keep the selection in step with
 * TextSyncState.
 */
package com.drarotro.videostudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.materialcenter.viewmodel.CurrentSuit;
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel;
import com.kwai.bigshot.model.FontInfo;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.utils.MaterialTypeUtils;
import com.kwai.bigshot.utils.NetworkChecker;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.bigshot.videoeditor.chunk.Refreshable;
import com.kwai.bigshot.videoeditor.text.TextSyncState;
import com.kwai.bigshot.videoeditor.text.TextUseCase;
import com.kwai.common.android.MainThreadPoster;
import com.kwai.common.util.CollectionUtils;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.kwai.report.ReportManager;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.adapter.TextEffectListAdapter;
import com.drarotro.videostudio.bean.LayoutsBean;
import com.drarotro.videostudio.download.ResourceDownloader;
import com.drarotro.videostudio.fragment.view.FragmentView;
import com.drarotro.videostudio.fragment.presenter.FragmentPresenter;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.GsonUtils;
import com.kuaishou.krn.utils.ZipUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.utils.ToastUtils;
import com.drarotro.view.NetworkErrorLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypesetContentFragment extends BaseFragment implements FragmentView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * three bound view fields.
     */
    Unbinder unbinder;
    private Context context;
    private FragmentPresenter presenter;
    private TextEffectListAdapter adapter;
    private List<LayoutsBean> layoutList;
    private File[] files;
    private MaterialViewModel materialViewModel;
    private TextUseCase textService;
    /**
     * Log tag used when unzipping a downloaded archive fails.
     */
    private String tag = getClass().getSimpleName();

    /**
     * 以此值作为根据，加载相应的数据来源
     */
    private long layoutId = -1;
    /**
     * Category name from the arguments; it is added to click reports as "type" when not empty.
     */
    private String cateName;
    /**
     * 区分是动效还是字幕
     */
    private String flag = "";
    /**
     * Passed to typesetManager.addFromInfo when MainHandler applies a layout.
     */
    private String typesetType;
    private int pageNum = 1;
    private boolean isLoaded = false;
    //标志是否弹出过通知
    private boolean isNoticeShown = false;
    /**
     * Chooses at start which of the two RecyclerViews is visible; switchListView changes the
     * visibility later without updating this field.
     */
    private boolean isSimple;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private OnRcvScrollListener scrollListener;
    /**
     * Stored so that an adapter created after setEditable still receives the value through
     * setShowVip.
     */
    private boolean editable = true;
    /**
     * Horizontal list shown when isSimple is true; it shares one adapter with the grid.
     */
    @BindView(R.id.fragment_typeset_content_simple_list_rlv)
    public RecyclerView fragmentTypesetContentSimpleListRlv;
    /**
     * Three-column grid shown when isSimple is false, and the only list that gets the scroll
     * listener.
     */
    @BindView(R.id.fragment_typeset_content_list_rlv)
    public RecyclerView fragmentTypesetContentListRlv;
    /**
     * Shown when the feed request fails or returns no items, and hidden again when items arrive.
     */
    @BindView(R.id.net_error)
    NetworkErrorLayout networkErrorLayout;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, so queued messages run there.
     */
    private final MainHandler handler = new MainHandler(this);

    /**
     * Runs list refreshes (what 0) and layout application (what 2), holding the fragment only
     * weakly so a pending message does not keep a destroyed fragment alive; other codes are
     * ignored.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<TypesetContentFragment> fragmentRef;

        public MainHandler(TypesetContentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the fragment has already been collected, the message is dropped.
            TypesetContentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 刷新列表
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // 应用排版效果
                    if (fragment.getActivity() != null) {
                        // Assumes the host is an EditorActivity; any other host makes this cast
                        // throw.
                        EditorActivity activity = (EditorActivity) fragment.getActivity();
                        LayoutInfo info = (LayoutInfo) msg.obj;
                        // Mode 1 fires a text-added event and mode 2 an overlay-added event before
                        // the layout is added; any other mode fires neither.
                        if (fragment.mode == 1) {
                            activity.getEditorViewModel().fireTextAdded();
                        } else if (fragment.mode == 2) {
                            activity.getEditorViewModel().fireOverlayAdded();
                        }
                        // The third argument is true only when flag equals "typeset".
                        activity.typesetManager.addFromInfo(info, fragment.typesetType, TextUtils.equals("typeset", fragment.flag), false);
                        // Lets the owning panel refresh after the layout is applied; callback is
                        // null after onDestroyView, so nothing is refreshed then.
                        if (fragment.callback != null) {
                            fragment.callback.refresh();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set through setMode; 1 and 2 choose which editor events fire on apply (text-added or
     * overlay-added) and on removal (keyframe-removed or overlay-removed).
     */
    private int mode;

    /**
     * 相关界面的刷新接口
     */
    private Refreshable callback;

    /**
     * No arguments are set here; the caller must supply id, cateName, typeset_type, flag and
     * isSimple, otherwise initArguments returns early and loadData does nothing because layoutId
     * stays -1.
     */
    public static TypesetContentFragment newInstance(Refreshable callback) {
        TypesetContentFragment fragment = new TypesetContentFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(Refreshable callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for preferences and the layout managers.
        context = getActivity();
    }

    /**
     * Kept across view destruction so a recreated view reuses the inflated layout, while binding,
     * view model, use case and loading are still redone in each onCreateView.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_typeset_content, container, false);
        }
        // Binding must come before initArguments, which configures the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView);
        // Activity-scoped, so the current suit is shared with other fragments of the same
        // activity.
        materialViewModel = new ViewModelProvider(getActivity()).get(MaterialViewModel.class);
        textService = new TextUseCase();
        initArguments();
        addScrollListener();
        loadData();
        return rootView;
    }

    /**
     * May run before the adapter exists; setupAdapter then applies the stored value.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (adapter != null) {
            adapter.setShowVip(editable);
        }
    }

    /**
     * Reads the arguments and configures both lists; without arguments it returns at once, leaving
     * the lists unconfigured and layoutId at -1.
     */
    private void initArguments() {
        if (getArguments() == null) {
            return;
        }
        // A missing id defaults to -1, which makes loadData return without loading.
        layoutId = getArguments().getLong("id", -1);
        cateName = getArguments().getString("cateName");
        typesetType = getArguments().getString("typeset_type");
        // Becomes null if the key is absent; later comparisons use TextUtils.equals, which treats
        // null as not equal to "typeset".
        flag = getArguments().getString("flag");
        isSimple = getArguments().getBoolean("isSimple");
        layoutList = new ArrayList<>();
        presenter = new FragmentPresenter(this);
        files = new File(PathUtil.INSTANCE.getLayoutMaterialDir()).listFiles();
        // The full list is a three-column grid, while the simple list scrolls horizontally.
        gridLayoutManager = new GridLayoutManager(context, 3);
        fragmentTypesetContentListRlv.setLayoutManager(gridLayoutManager);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragmentTypesetContentSimpleListRlv.setLayoutManager(linearLayoutManager);
        if (isSimple) {
            fragmentTypesetContentListRlv.setVisibility(View.GONE);
            fragmentTypesetContentSimpleListRlv.setVisibility(View.VISIBLE);
        } else {
            fragmentTypesetContentListRlv.setVisibility(View.VISIBLE);
            fragmentTypesetContentSimpleListRlv.setVisibility(View.GONE);
        }

        // Attached only to the grid by addScrollListener and removed in onDestroyView.
        scrollListener = new OnRcvScrollListener(new OnRcvScrollListener.BottomListener() {
            @Override
            public void onBottom() {

            }
        });
    }

    private void addScrollListener() {
        fragmentTypesetContentListRlv.addOnScrollListener(scrollListener);
    }

    /**
     * Picks the data source: ids -1000 and -1001 read the local cache unless flag is "typeset" and
     * a suit is current; any other id, or that suit case, goes to requestFeeds. Example: flag
     * "typeset", id -1001 and a current suit give a remote request carrying the suit's id and
     * name.
     */
    private void loadData() {
        if (layoutId == -1) {
            return;
        }
        // 字幕有当前套装时不读取本地缓存
        boolean loadFromCache = true;
        if (TextUtils.equals("typeset", flag)) {
            CurrentSuit currentSuit = materialViewModel.getCurrentSuitLiveData().getValue();
            if (currentSuit != null) {
                loadFromCache = false;
            }
        }
        if ((layoutId == -1000 || layoutId == -1001) && loadFromCache) {
            loadLayoutsAsync(layoutId, true);
        } else {
            requestFeeds(layoutId);
        }
    }

    /**
     * Preference reading and JSON parsing run off the main thread; the result comes back through
     * MainThreadPoster.
     */
    private void loadLayoutsAsync(final long channelId, final boolean needDownloadCheck) {
        ExecutorHub.execute(() -> loadLayouts(channelId, needDownloadCheck));

    }

    /**
     * Runs on an executor thread; only the UI work is posted back.
     */
    private void loadLayouts(long channelId, boolean needDownloadCheck) {
        List<LayoutInfo> layoutInfos = readCachedLayouts(channelId);
        MainThreadPoster.post(() -> showLayouts(layoutInfos, needDownloadCheck, channelId));
    }

    /**
     * needDownloadCheck is true on the first load and false on reload, so only the first load asks
     * the server which cached items are still valid.
     */
    private void showLayouts(List<LayoutInfo> layoutInfos, boolean needDownloadCheck, long channelId) {
        showList(layoutInfos);
        if (needDownloadCheck) {
            checkDownloaded(channelId, layoutInfos);
        }
    }

    /**
     * Joins the ids with commas, e.g. items 5, 9 and 12 give "5,9,12", and asks the text service
     * to check them; the answer goes to applyChecked, and errors are only printed.
     */
    private void checkDownloaded(long channelId, List<LayoutInfo> layoutInfos) {
        if (CollectionUtils.isEmpty(layoutInfos)) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < layoutInfos.size(); i++) {
            ids.append(layoutInfos.get(i).getId());
            if (i != layoutInfos.size() - 1) {
                ids.append(",");
            }
        }

        textService.execute(new TextUseCase.RequestValues("action.text.check", 0L, ids.toString(), null, null, MaterialEntityType.TEXT))
                .getCheckLayouts()
                .subscribe(
                        feeds -> applyChecked(layoutInfos, channelId, feeds),
                        Throwable::printStackTrace
                );
    }

    /**
     * Keeps the cached items whose id appears in the checked list, in cached order, then replaces
     * the adapter data and rewrites the same cache key. Example: cached [5, 9, 12] and checked
     * [12, 5] give [5, 12]. A null or empty checked list leaves both untouched.
     */
    private void applyChecked(List old, long channelId, List checked) throws Exception {
        if (CollectionUtils.isEmpty(checked)) {
            return;
        }
        List<LayoutInfo> applied = new ArrayList<>();
        if (!CollectionUtils.isEmpty(checked)) {
            for (Object o : old) {
                LayoutInfo result = (LayoutInfo) o;
                for (Object o1 : checked) {
                    LayoutInfo res = (LayoutInfo) o1;
                    if (result.getId() == res.getId()) {
                        applied.add(result);
                    }
                }
            }
        }
        // 更新列表
        adapter.setLayoutInfos(applied);
        // 更新缓存
        String key = getCacheKey(channelId);
        // Overwrites the cache that readCachedLayouts reads, so later cached loads show only the
        // checked items.
        PrefsUtils.putValue(context, key, GsonUtils.listToJson(applied));
    }

    /**
     * Reads the cache again, skipping the server check.
     */
    public void reload(long channelId) {
        loadLayoutsAsync(channelId, false);
    }

    /** The text panel's name for reloading its recent tab (id -1000). */
    public void loadRecent(long channelId) {
        reload(channelId);
    }

    /** The decoration panel's name for reloading its recent tab (id -1001). */
    public void loadCategory(long channelId) {
        reload(channelId);
    }

    /**
     * An empty preference or a parse exception yields an empty list, which showList then displays
     * as empty.
     */
    private List<LayoutInfo> readCachedLayouts(long channelId) {
        String key = getCacheKey(channelId);
        String layoutsJson = (String) PrefsUtils.getValue(context, key, "");
        List<LayoutInfo> layoutInfos = new ArrayList<>();
        if (TextUtils.isEmpty(layoutsJson)) {
            layoutInfos = new ArrayList<>();
        } else {
            try {
                // 缓存的下载记录，在加载到界面之前，调整下状态
                layoutInfos = GsonUtils.fromJsonToList(layoutsJson, new TypeToken<List<LayoutInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 重置选中的状态
        long syncTime = channelId == -1000 ? TextSyncState.Companion.getInstance().getChannelSyncTime() : TextSyncState.Companion.getInstance().getLayoutSyncTime();
        for (LayoutInfo layoutInfo : layoutInfos) {
            layoutInfo.setSelect(layoutInfo.getId() == syncTime);
        }
        return layoutInfos;
    }

    /**
     * Suit id and name are sent only when flag is "typeset" and a suit is current; the entity type
     * is TITLES for "typeset" and TEXT otherwise.
     */
    private void requestFeeds(long channelId) {
        CurrentSuit currentSuit = materialViewModel.getCurrentSuitLiveData().getValue();
        textService.execute(new TextUseCase.RequestValues("action.text.feeds", channelId, null,
                currentSuit == null || !TextUtils.equals("typeset", flag) ? null : currentSuit.getSuitId(),
                currentSuit == null || !TextUtils.equals("typeset", flag) ? null : currentSuit.getSuitName(),
                TextUtils.equals("typeset", flag) ? MaterialEntityType.TITLES : MaterialEntityType.TEXT))
                .getLayouts()
                .subscribe(
                        this::onFeedsLoaded,
                        this::onLoadError
                );
    }

    /**
     * A null or empty result is treated like a failure: the error layout shows and the list keeps
     * its previous content.
     */
    private void onFeedsLoaded(List<LayoutInfo> feeds) throws Exception {
        if (feeds == null || feeds.isEmpty()) {
            if (networkErrorLayout != null) {
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        showList(feeds);
    }

    /**
     * Only shows the error layout; the throwable is neither logged nor shown.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Download flags must be set before the adapter binds the items.
     */
    private void showList(List<LayoutInfo> layoutInfos) {
        markDownloadedTypes(layoutInfos);
        setupAdapter(layoutInfos);
    }

    /**
     * Sets download type 2 when the material file exists and every font that has a URL exists on
     * disk; items without a material name are skipped, and no item is reset to another type here.
     */
    private void markDownloadedTypes(List<LayoutInfo> layoutInfos) {
        for (LayoutInfo info : layoutInfos) {
            boolean exists = true;
            String json = PathUtil.INSTANCE.getMaterialName(info.getResourceUrl(), MaterialTypeUtils.fromValue(info.getType()));
            if (json == null) {
                continue;
            }
            File file = new File(json);
            if (info.getFontInfo() != null && info.getFontInfo().size() > 0) {
                for (FontInfo fontInfo : info.getFontInfo()) {
                    if (fontInfo.getResourceUrl() == null) {
                        continue;
                    }
                    String fontPath = PathUtil.INSTANCE.getFontFilePath(fontInfo.getResourceUrl());
                    File fontFile = new File(fontPath);
                    if (!fontFile.exists()) {
                        exists = false;
                        break;
                    }
                }
            }
            if (file.exists() && exists) {
                info.setDownLoadType(2);
            }
        }
    }

    /**
     * The adapter is created once, and later calls only replace its data. It is attached to both
     * the grid and the simple list. The listener is replaced on every call.
     */
    private void setupAdapter(List<LayoutInfo> layoutInfos) {
        if (adapter == null) {
            adapter = new TextEffectListAdapter(layoutInfos);
            adapter.setShowVip(editable);
            if (fragmentTypesetContentListRlv != null) {
                fragmentTypesetContentListRlv.setAdapter(adapter);
            }
            if (fragmentTypesetContentSimpleListRlv != null) {
                fragmentTypesetContentSimpleListRlv.setAdapter(adapter);
            }
        } else {
            adapter.setLayoutInfos(layoutInfos);
        }
        // Replaced on every setupAdapter call. A tap on an unselected item applies or downloads
        // it; a tap on the selected one undoes it in the editor.
        adapter.setListener(new TextEffectListAdapter.OnEffectSelectListener() {
            @Override
            public void onEffectSelected(View view, int position, String tag, boolean selected, LayoutInfo info) {
                if (!selected) {
                    // Taps while offline are ignored without any message.
                    if (NetworkChecker.INSTANCE.isNetworkUnavailable(getContext())) {
                        return;
                    }
                    onItemClick(position, info);
                    // Stores the flag in preferences on the first tap in this fragment instance
                    // only.
                    if (isNoticeShown == false) {
                        isNoticeShown = true;
                        PrefsUtils.putValue(context, "typeset_isShowNotice", isNoticeShown);
                    }
                    // 点到功能埋点
                    reportItemClick(info);
                } else {
                    // Undoing pauses playback, fires the mode's removal event, ends editing and
                    // applies the typeset manager's pendingLayout.
                    EditorActivity activity = (EditorActivity) getActivity();
                    if (activity != null) {
                        activity.pausePlayback();
                        if (mode == 1) {
                            activity.getEditorViewModel().fireKeyframeRemoved();
                        } else if (mode == 2) {
                            activity.getEditorViewModel().fireOverlayRemoved();
                        }
                        activity.typesetManager.isEditing = false;
                        activity.typesetManager.applyLayout(activity.typesetManager.pendingLayout);
                    }
                }

            }
        });
    }

    /**
     * Reports DECORATION_ICON for the "typeset" flag and TEXT_ICON otherwise, with the item's id
     * and name.
     */
    private void reportItemClick(LayoutInfo info) {
        String key = "TEXT_ICON";
        if (TextUtils.equals(flag, "typeset")) {
            key = "DECORATION_ICON";
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("id", String.valueOf(info.getId()));
        maps.put("name", info.getName());
        if (!TextUtils.isEmpty(cateName)) {
            maps.put("type", cateName);
        }
        ReportManager.reportClickEvent(key, maps);
    }

    /**
     * Downloaded items (type 2) are recorded and applied at once; any other non-zero type starts a
     * download. The type is set to 0 while downloading, so another tap during the download does
     * nothing.
     */
    private void onItemClick(final int position, final LayoutInfo info) {
        if (info == null) {
            return;
        }
        List<FontInfo> needDownloadInfos = null;
        // 是否下载有关联的字体
        if (info.getFontInfo() != null && info.getFontInfo().size() > 0) {
            needDownloadInfos = getMissingFonts(info);
            if (needDownloadInfos == null || needDownloadInfos.size() == 0) {
                info.setFontProgress(50);
            }
        } else {
            if (info.getType() == 2) {
                info.setFontProgress(50);
            }
        }

        // 应用效果
        if (info.getDownLoadType() == 2) {
            saveDownloaded(info);
            // Applying runs as a queued handler message after this tap returns.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = info;
            handler.sendMessage(msg);
            adapter.notifyDataSetChanged();
        } else if (info.getDownLoadType() != 0) {
            // 未下载：更新状态，开启下载
            final int previousType = info.getDownLoadType();
            info.setDownLoadType(0);
            new ResourceDownloader().download(info, needDownloadInfos, position, new ResourceDownloader.DownloadCallback() {
                @Override
                public void onProgress(int kind, int fileProgress, int position) {
                    // 文字类型的进度条一半为文件占比，另一半为字体占比
                    if (kind == 0) {
                        // 文件
                        if (info.getType() == 0) {
                            // typeset
                            info.setFileProgress(fileProgress);
                        } else if (info.getType() == 2) {
                            // text
                            info.setFileProgress(fileProgress / 2);
                        }
                    } else {
                        // 字体
                        info.setFontProgress(fileProgress / 2);
                    }
                    adapter.notifyItemChanged(position, 1);
                }

                @Override
                public void onCompleted(int position) {
                    // The archive is unpacked next to itself, into its path without the extension.
                    // An unzip failure is logged and the item returns to its earlier state, without
                    // being marked downloaded or applied.
                    String resourcePath = PathUtil.INSTANCE.getMaterialFilePath(info.getResourceUrl(), MaterialTypeUtils.fromValue(info.getType()));
                    String targetPath = PathUtil.INSTANCE.removeExtension(resourcePath);
                    // 解压
                    try {
                        ZipUtils.unzip(new File(resourcePath), new File(targetPath));
                    } catch (IOException e) {
                        ReportLogger.logVerbose(tag, "onFinishDownload -> unzip file exception: " + e.getMessage());
                        info.setDownLoadType(previousType);
                        adapter.notifyItemChanged(position, 1);
                        onError(e.getMessage());
                        return;
                    }
                    // Only after a successful unzip is the item marked downloaded, recorded and
                    // applied, the same path as a tap on an already downloaded item.
                    info.setDownLoadType(2);
                    saveDownloaded(info);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    adapter.notifyItemChanged(position, 1);
                }

                @Override
                public void onError(String err) {
                    // The callback may arrive after the fragment is detached, so the toast is
                    // shown only while it is still added.
                    if (getActivity() != null && isAdded()) {
                        try {
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.retry_network));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the fonts with a non-empty URL whose file is absent; the result is never null, and
     * an empty list means every font is present.
     */
    private List<FontInfo> getMissingFonts(LayoutInfo info) {
        List<FontInfo> fonts = new ArrayList<>();
        List<FontInfo> all = info.getFontInfo();
        if (CollectionUtils.isEmpty(all)) {
            return fonts;
        }
        for (FontInfo fontInfo : all) {
            if (TextUtils.isEmpty(fontInfo.getResourceUrl())) {
                continue;
            }
            String path = PathUtil.INSTANCE.getFontFilePath(fontInfo.getResourceUrl());
            File file = new File(path);
            if (!file.exists()) {
                fonts.add(fontInfo);
            }
        }
        return fonts;
    }

    /**
     * Records the item in up to three places: the sync id in TextSyncState (layout for type 0,
     * channel for type 2), the recent list under download_typeset or download_text with the item
     * moved to the front, and a per-category list with the item prepended. Example: recent [7, 3]
     * and item 3 become [3, 7]. Other types reach only the per-category list.
     */
    private void saveDownloaded(LayoutInfo info) {
        // 更新记录
        if (info.getType() == 0) {
            TextSyncState.Companion.getInstance().setLayoutSyncTime(info.getId());
            String downloadJsonString = (String) PrefsUtils.getValue(context, "download_typeset", "");
            List<LayoutInfo> layoutInfos;
            if (TextUtils.isEmpty(downloadJsonString)) {
                layoutInfos = new ArrayList<>();
            } else {
                layoutInfos = GsonUtils.fromJsonToList(downloadJsonString, new TypeToken<List<LayoutInfo>>() {
                }.getType());
                for (int i = 0; i < layoutInfos.size(); i++) {
                    if (info.getId() == layoutInfos.get(i).getId()) {
                        layoutInfos.remove(i);
                    }
                }
            }
            layoutInfos.add(0, info);
            PrefsUtils.putValue(context, "download_typeset", GsonUtils.listToJson(layoutInfos));
        } else if (info.getType() == 2) {
            TextSyncState.Companion.getInstance().setChannelSyncTime(info.getId());
            String downloadJsonString = (String) PrefsUtils.getValue(context, "download_text", "");
            List<LayoutInfo> layoutInfos = null;
            if (TextUtils.isEmpty(downloadJsonString)) {
                layoutInfos = new ArrayList<>();
            } else {
                try {
                    layoutInfos = GsonUtils.fromJsonToList(downloadJsonString, new TypeToken<List<LayoutInfo>>() {
                    }.getType());
                    for (int i = 0; i < layoutInfos.size(); i++) {
                        if (info.getId() == layoutInfos.get(i).getId()) {
                            layoutInfos.remove(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutInfos = new ArrayList<>();
                }
            }
            layoutInfos.add(0, info);
            // 文字
            PrefsUtils.putValue(context, "download_text", GsonUtils.listToJson(layoutInfos));
        }

        // Per-category key is a prefix chosen by type plus this fragment's layoutId, e.g.
        // "textTypesetList_-1000".
        String label = "typesetTypesetList_";
        if (info.getType() == 2) {
            label = "textTypesetList_";
        }

        label += layoutId;

        String valJson = (String) PrefsUtils.getValue(context, label, "");
        List<LayoutInfo> items = null;
        if (!StringUtil2.isEmpty(valJson)) {
            items = GsonUtils.fromJsonToList(valJson, new TypeToken<List<LayoutInfo>>() {
            }.getType());
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, info);
        PrefsUtils.putValue(context, label, GsonUtils.listToJson(items));
    }

    /**
     * Only toggles visibility; both lists already share the adapter, so no data moves, and nothing
     * changes once the views are unbound.
     */
    public void switchListView(boolean isSimple) {
        try {
            adapter.getItemCount();
        } catch (Exception e) {

        }
        if (fragmentTypesetContentSimpleListRlv != null && fragmentTypesetContentListRlv != null) {
            if (isSimple) {
                fragmentTypesetContentSimpleListRlv.setVisibility(View.VISIBLE);
                fragmentTypesetContentListRlv.setVisibility(View.GONE);
            } else {
                fragmentTypesetContentSimpleListRlv.setVisibility(View.GONE);
                fragmentTypesetContentListRlv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fragmentTypesetContentListRlv != null && scrollListener != null) {
            fragmentTypesetContentListRlv.removeOnScrollListener(scrollListener);
        }
        // Clears the bound view fields, so code that runs after this must null-check them.
        unbinder.unbind();
        unbinder = null;
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * 选中正在使用的
     */
    public void refreshSelection() {
        if (adapter != null) {
            if (fragmentTypesetContentListRlv.getAdapter() == null) {
                fragmentTypesetContentListRlv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            int oldPosition = -1;
            int newPosition = -1;
            List<LayoutInfo> beans = adapter.getLayoutInfos();
            long syncTime = TextUtils.equals("typeset", flag)
                    ? TextSyncState.Companion.getInstance().getLayoutSyncTime()
                    : TextSyncState.Companion.getInstance().getChannelSyncTime();
            for (int i = 0; i < beans.size(); i++) {
                LayoutInfo bean = beans.get(i);
                if (bean.isSelect()) {
                    oldPosition = i;
                }
                if (bean.getId() == syncTime) {
                    newPosition = i;
                }
            }
            if (oldPosition != newPosition) {
                if (oldPosition != -1) {
                    beans.get(oldPosition).setSelect(false);
                    adapter.notifyItemChanged(oldPosition);
                }
                if (newPosition != -1) {
                    beans.get(newPosition).setSelect(true);
                    adapter.notifyItemChanged(newPosition);
                }
            }
        }
    }

    /**
     * Clears the last selected row found and notifies only that row.
     */
    public void clearSelection() {
        if (adapter != null) {
            int oldPosition = -1;
            List<LayoutInfo> beans = adapter.getLayoutInfos();
            for (int i = 0; i < beans.size(); i++) {
                LayoutInfo bean = beans.get(i);
                if (bean.isSelect()) {
                    oldPosition = i;
                }
            }
            if (oldPosition != -1) {
                beans.get(oldPosition).setSelect(false);
                adapter.notifyItemChanged(oldPosition);
            }
        }
    }

    /**
     * Only -1000 maps to download_text; every other channel, -1001 included, uses
     * download_typeset. These are the recent lists that saveDownloaded fills for type 2 and type
     * 0.
     */
    private String getCacheKey(long channelId) {
        String key = "download_typeset";
        if (channelId == -1000) {
            key = "download_text";
        }
        return key;
    }

}
