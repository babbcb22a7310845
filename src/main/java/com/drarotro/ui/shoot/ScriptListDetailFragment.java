package com.drarotro.ui.shoot;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.StatusMessageData;
import com.kwai.bigshot.model.TemplateChannelBean;
import com.kwai.bigshot.net.BaseObserver;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.net.parameter.CollectRequestParam;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.newmine.msg.UserActivity;
import com.kwai.bigshot.player.KwaiVodVideoView;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.bigshot.utils.NetworkChecker;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.modules.toast.Toaster;
import com.kwai.report.ReportManager;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.guard.ChainCallback;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.guard.VipInterceptor;
import com.drarotro.application.VniApplication;
import com.drarotro.bean.TopicBean;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.BaseFragment;
import com.drarotro.ui.base.ContextBaseView;
import com.drarotro.ui.shoot.view.ScriptListView;
import com.drarotro.ui.shoot.presenter.RcmdCollectScriptPresenter;
import com.drarotro.ui.shoot.presenter.ScriptFeedPresenter;
import com.drarotro.utils.TemplateResDownloadUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.utils.CreateEntryReporter;
import com.drarotro.utils.ResourceUtils;
import com.drarotro.utils.DialogHelper;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.videostudio.ui.script.SelectActivity;
import com.drarotro.view.dialog.LoadingDialog;
import com.drarotro.view.immersion_bar.ImmersionBarUtils;
import com.drarotro.view.ptr.AnimPtrFrameLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class ScriptListDetailFragment extends BaseFragment implements ChainCallback, ScriptListView {
    RecyclerView recyclerView;

    ScriptListAdapter adapter;

    @BindView(R.id.fl_refresh)
    AnimPtrFrameLayout flRefresh;
    /**
     * Only one of the two presenters is created in initView, so code that reaches them null-checks
     * both.
     */
    ScriptFeedPresenter listPresenter;
    RcmdCollectScriptPresenter searchPresenter;
    /**
     * String form of the category id, for example id 7 becomes "7"; null when the arguments carry
     * no category bean.
     */
    private String cateId;
    private String cateName;
    /**
     * Per-tap copies of cateId and cateName made by initCateState; the name may be replaced for
     * the "-1" and "-2" lists.
     */
    private String tempCateId;
    private String tempCateName;

    /**
     * Passed to VipInterceptor; initCateState sets it on each tap that calls it, so it is unset
     * before the first such tap.
     */
    private VipPageSource pageSource;
    private boolean unusedFlag = false;
    private boolean visibleFlag = true;
    boolean firstLoad = true;
    private LoadingDialog listLoadingDialog;

    /**
     * Status bar height plus 50dp, in pixels, computed once in initView.
     */
    int topOffset;
    int halfScreenWidth;
    /**
     * Adapter index of the row whose action waits on the interceptor chain or on a permission
     * result; -1 means none.
     */
    private int clickPosition = -1;
    /**
     * Which deferred action onComplete2 runs: 0 toggles collect, 1 reloads the list, and any other
     * value, in practice 2, starts the use-script flow.
     */
    private int pendingAction = -1;
    private TopicBean topic;
    /**
     * Holds the template download subscriptions so onStop can dispose them before their callbacks
     * touch a stopped fragment.
     */
    private io.reactivex.disposables.CompositeDisposable downloadDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Both factories store the category and topic as Serializable arguments under the keys that
     * initView reads back.
     */
    public static ScriptListDetailFragment newInstance(TemplateChannelBean cateBean, TopicBean topic) {
        ScriptListDetailFragment script = new ScriptListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("catesBean", cateBean);
        bundle.putSerializable(ShootActivity.TOPIC_KEY, topic);
        script.setArguments(bundle);
        return script;
    }

    /**
     * Same as the two-argument factory, but it also stores an "isAutoPlay" flag.
     */
    public static ScriptListDetailFragment newInstance(TemplateChannelBean cateBean, TopicBean topic, boolean autoPlay) {
        ScriptListDetailFragment script = new ScriptListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("catesBean", cateBean);
        bundle.putBoolean("isAutoPlay", autoPlay);
        bundle.putSerializable(ShootActivity.TOPIC_KEY, topic);
        script.setArguments(bundle);
        return script;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_script_list_detail_layout;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        TemplateChannelBean cateBean = (TemplateChannelBean) getArguments().getSerializable("catesBean");
        cateId = cateBean == null ? null : cateBean.getId() + "";
        cateName = cateBean == null ? null : cateBean.getName();
        topic = (TopicBean) getArguments().getSerializable(ShootActivity.TOPIC_KEY);
        this.adapter = new ScriptListAdapter(cateId);
        listLoadingDialog = new LoadingDialog(getActivity());

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        // A null or empty id, "-1" or "-2" takes the recommend/collect presenter; any other id
        // gets the ordinary feed presenter.
        if (!TextUtils.isEmpty(cateId) && !TextUtils.equals(cateId, "-1") && !TextUtils.equals(cateId, "-2")) {
            this.listPresenter = new ScriptFeedPresenter(this, this.adapter, flRefresh, recyclerView, cateId);
        } else {
            this.searchPresenter = new RcmdCollectScriptPresenter(this, this.adapter, flRefresh, recyclerView, cateId);
        }
        // Cleared as soon as the view is built.
        firstLoad = false;
        topOffset = ImmersionBarUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(getActivity(), 50.0F);
        halfScreenWidth = ScreenUtils.getScreenWidth(getActivity()) / 2;
        adapter.setOnItemChildClickListener(new WeakItemChildClickListener(this));

        // Every scroll callback asks the adapter to preload videos; scrollState only records the
        // latest state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (adapter != null) {
                    adapter.preloadVideos();
                }
            }
        });

        if (!TextUtils.equals(cateId, "-1")) {
            onRetry();
        }
    }

    /**
     * Holds the fragment through a WeakReference, so this listener does not keep the fragment
     * reachable from the adapter. If the fragment has been collected, the click is dropped.
     */
    static class WeakItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        private WeakReference<ScriptListDetailFragment> fragmentRef;

        public WeakItemChildClickListener(ScriptListDetailFragment activity) {
            fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            ScriptListDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleItemChildClick(adapter, view, position);
            }
        }
    }

    /**
     * Dispatches on the id of the tapped child view. Login-gated taps set pendingAction before
     * proceeding, because the chain reports back through onComplete2, which reads that field.
     */
    public void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.empty_tip: {
                // Only a guest triggers a reload after login; for a logged-in user this tap does
                // nothing.
                if (!isLoggedIn()) {
                    this.pendingAction = 1;
                    InterceptorChain.getInstance()
                            .setCallback(this)
                            .addInterceptor(new LoginInterceptor(this.getContext()))
                            .proceed();
                }
            }
            break;
            case R.id.im_collect: {
                this.clickPosition = position;
                this.pendingAction = 0;
                // The collect report below is sent no matter how the login step ends.
                initCateState(position);
                InterceptorChain.getInstance().
                        setCallback(this).
                        addInterceptor(new LoginInterceptor(this.getContext()))
                        .proceed();
                ScriptEntity entity = (ScriptEntity) this.adapter.getItem(position);
                reportCollect(entity);
                break;
            }
            case R.id.im_share: {
                ScriptEntity script = (ScriptEntity) adapter.getItem(position);
                initCateState(position);
                // Stamps the category onto the entity before sharing; sharing itself is only a
                // debug toast so far.
                script.setCateId(tempCateId);
                script.setCateName(tempCateName);

                Toaster.debugShort("请添加分享");

                break;

            }
            case R.id.videoplayer: {
                KwaiVodVideoView videoView = (KwaiVodVideoView) view;
                // Toggles playback; a preview is reported only when playback starts, not on pause.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.play();
                    ScriptEntity entity = (ScriptEntity) this.adapter.getItem(position);
                    reportPreview(entity);
                }
                break;
            }
            case R.id.tv_use_script: {
                this.clickPosition = position;
                this.pendingAction = 2;
                initCateState(position);
                ScriptEntity entity = (ScriptEntity) this.adapter.getItem(clickPosition);
                // VIP scripts go through both login and VIP interceptors, and onComplete2 later
                // runs the permission step. Free scripts skip the chain and check permissions at
                // once. The use report is sent in both cases.
                if (entity.isVip()) {
                    InterceptorChain.getInstance()
                            .setCallback(this)
                            .addInterceptor(new LoginInterceptor(this.getContext()))
                            .addInterceptor(new VipInterceptor(this.getContext(), pageSource))
                            .proceed();
                } else {
                    checkPermissionsThenUse((ScriptEntity) this.adapter.getItem(clickPosition));
                }
                reportUse(entity);
                break;
            }
            case R.id.iv_avatar:
            case R.id.tv_user_name: {
                ScriptEntity entity = (ScriptEntity) this.adapter.getItem(position);
                // Falls back to "0" when the row has no entity or no author info.
                String userId = "0";
                if (entity != null) {
                    if (entity.getAuthorInfo() != null) {
                        userId = entity.getAuthorInfo().userId;
                    }
                }
                UserActivity.Navigator.start(getActivity(), userId);
                break;
            }
            default:
                break;
        }
    }

    private void reportPreview(ScriptEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("template_id", entity.getItemId());
        params.put("template_type", cateName);
        params.put("is_collection", entity.getFavorite() ? "1" : "0");
        ReportManager.reportClickEvent("PREVIEW_TEMPLATE", params);
    }

    private void reportCollect(ScriptEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("template_id", entity.getItemId());
        params.put("template_type", cateName);
        ReportManager.reportClickEvent("COLLECT", params);
    }

    private void reportUse(ScriptEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("template_id", entity.getItemId());
        params.put("template_type", cateName);
        params.put("is_collection", entity.getFavorite() ? "1" : "0");
        params.put("user_type", markLazyLoaded());
        ReportManager.reportClickEvent("USE_TEMPLATE", params);
    }

    /**
     * Maps the account to the report's user_type: "guest" if not logged in, "common" if logged in,
     * "vip" if logged in with VIP.
     */
    private String markLazyLoaded() {
        String status = "guest";
        if (isLoggedIn()) {
            status = "common";
            if (isVip()) {
                status = "vip";
            }
        }
        return status;
    }

    @Override
    public void onStop() {
        super.onStop();
        // CompositeDisposable.clear disposes the pending downloads but keeps the container usable
        // for later adds.
        downloadDisposables.clear();
    }

    /**
     * The position argument is not read; the method only resets the per-tap category copies and
     * the page source.
     */
    private void initCateState(int position) {
        this.tempCateId = cateId;
        this.tempCateName = cateName;
        this.pageSource = VipPageSource.USE_TEMPLATE;

        // tempCateId equals cateId here, so both checks test the same id. "-2" gets one fixed
        // label and "-1" the other.
        if (TextUtils.equals(cateId, "-2") || TextUtils.equals(tempCateId, "-1")) {
            this.tempCateName = TextUtils.equals(tempCateId, "-2") ? "今日" : "收藏";
        }
    }

    @Override
    public void onRetry() {
        if (adapter != null) {
            showLoading();
            if (listPresenter != null) {
                listPresenter.onRefresh();
            }
            if (searchPresenter != null) {
                searchPresenter.onRefresh();
            }
        }
    }

    @Override
    public void replaceData(List<ScriptEntity> datas) {
        // The presenter calls this with a fresh first page; it replaces all rows.
        hideLoading();
        adapter.setNewData(datas);
    }

    @Override
    public void appendData(List<ScriptEntity> datas) {
        Log.i("debbug", "data.size=" + datas.size());
        hideLoading();
        adapter.addData(datas);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.equals(cateId, "-1")) {
            onRetry();
        }
        if (getUserVisibleHint()) {
            if (adapter != null) {
                adapter.preloadVideos();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.preloadVideos();
            }
        }
    }

    /**
     * Set when the fragment is created, so a use tap within 1.5 s of creation is also ignored.
     */
    long lastClickTime = System.currentTimeMillis();

    /**
     * Debounces to one request per 1500 ms, for example a tap at 1000 ms after the last accepted
     * one returns at once. It then asks for camera, microphone and storage permissions. On grant
     * it uses the script and clears clickPosition. On a permanent denial it offers a dialog that
     * links to the app settings.
     */
    private void checkPermissionsThenUse(final ScriptEntity entity) {
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        AndPermission
                .with(getActivity())
                .runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        useScript(entity);
                        clickPosition = -1;
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The denial callback can arrive after the fragment is detached, when
                        // getActivity would be unusable.
                        if (!isAdded()) {
                            return;
                        }
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), data)) {
                            List<String> names = Permission.transformText(getActivity(), data);
                            DialogHelper.showPermissionDialog(getActivity(), names, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_yes:
                                            dispatchPendingState();
                                            DialogHelper.confirmDialog.dismiss();
                                            break;
                                        case R.id.tv_no:
                                            DialogHelper.confirmDialog.dismiss();
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }).start();
    }

    /**
     * Opens this app's system details page so the user can grant the permissions by hand; NEW_TASK
     * lets it start as its own task.
     */
    private void dispatchPendingState() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * A script without support data cannot be used, and one without a zip URL shows the version
     * dialog instead. Otherwise an activity intent whose data string is "old" goes to
     * SelectActivity. Any other intent downloads the template, and the album opens when the
     * download emits.
     */
    private void useScript(ScriptEntity entity) {

        if (entity.getScriptSupport() == null) {
            showToast(ResourceUtils.getString(getActivity(), R.string.script_use_error));
        } else if (StringUtils.isEmpty(entity.getZipUrl())) {
            DialogHelper.showScriptVersionDialog(getActivity());
        } else {
            CreateEntryReporter.report(getActivity(), "New-useFlow");
            String action = getActivity().getIntent().getDataString();
            if (action != null && action.equals("old")) {
                SelectActivity.launch(getActivity(), entity, topic, pageSource);
            } else {
                TemplateResDownloadUtils.INSTANCE.downloadTemplate(
                        getActivity(),
                        entity.getItemId(),
                        entity.getZipUrl(),
                        entity.getScriptJson());
                // The subscription is added to downloadDisposables, which onStop acts on.
                downloadDisposables.add(
                        TemplateResDownloadUtils.INSTANCE.downloadTemplate(
                                getActivity(),
                                entity.getItemId(),
                                entity.getZipUrl(),
                                entity.getScriptJson())
                                .subscribeOn(RxSchedulers.ioScheduler())
                                .observeOn(RxSchedulers.mainScheduler())
                                .subscribe(
                                        data -> openAlbum(entity,data),
                                        error -> onDownloadError(error)
                                ));

            }
        }

    }

    /**
     * Builds the album deep link from the template JSON path in the pair's second value. For
     * example, a path "/a b/t.json" is encoded as "%2Fa%20b%2Ft.json". When the entity has script
     * support data, it is added as Gson JSON in the script_json parameter, which is also
     * URI-encoded.
     */
    private void openAlbum(ScriptEntity entity, Pair pair) throws Exception {
        String templateJsonPath = (String) pair.getSecond();
        String scriptJson = null;
        if (entity.getScriptSupport() != null) {
            scriptJson = new Gson().toJson(entity.getScriptSupport());
        }

        int material_type = 2;
        int material_id = 55;
        String vni_uri = "vni://album?template_json_path="+Uri.encode(templateJsonPath)+"&material_type="+material_type+"&material_id="+material_id;
        if (scriptJson != null) {
            vni_uri = vni_uri + "&script_json=" + Uri.encode(scriptJson);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(vni_uri);
        intent.setData(data);
        startActivity(intent);
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        ToastUtils.show(this.getContext(), "模板资源下载失败");
    }

    @Override
    public void showLoading() {
        // Without this check, a refresh of a list that already has rows would put the blocking
        // dialog over it.
        if (recyclerView.getChildCount() == 0) {
            listLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        listLoadingDialog.dismiss();
    }

    @Override
    public void onComplete2() {
        if (this.pendingAction == 0) {
            if (this.clickPosition < 0) {
                return;
            }
            if (this.adapter == null) {
                return;
            }
            toggleCollect(this.clickPosition);
        } else if (this.pendingAction == 1) {
            if (listPresenter != null) {
                this.listPresenter.onRefresh();
            }
            if (searchPresenter != null) {
                this.searchPresenter.onRefresh();
            }
        } else {
            // Reached for pendingAction 2 after a VIP script passed login and VIP checks.
            checkPermissionsThenUse((ScriptEntity) adapter.getItem(clickPosition));
        }
        this.pendingAction = -1;
        InterceptorChain.getInstance().reset();
    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable ex) {
        // Keeps the rows already shown when a later page or refresh fails; only an empty list
        // shows the base error view.
        if (adapter.getData().isEmpty()) {
            super.showError(ex);
        }
    }

    /**
     * Updates the star and the entity's favorite flag first, then sends the request. The network
     * callback undoes both on failure. With no network it returns before changing anything. The
     * item id is written as the view's tag so callbacks can tell whether the view still shows this
     * item.
     */
    private void toggleCollect(int position) {
        ImageView starIV = (ImageView) adapter.getViewByPosition(clickPosition, R.id.im_collect);
        ScriptEntity entity = (ScriptEntity) adapter.getItem(position);
        if (entity == null || starIV == null) {
            return;
        }
        if (NetworkChecker.INSTANCE.isNetworkUnavailable(getContext())) {
            ReportLogger.logInfo(tag, "toEnshrineScript return, network error");
            return;
        }
        starIV.setTag(entity.getItemId());
        // A black star means collected and a white one means not collected, so this shows the
        // state after the toggle.
        starIV.setImageResource(entity.getFavorite() ? R.mipmap.ic_white_star : R.mipmap.ic_black_star);
        if (entity.getFavorite()) {
            entity.setFavorite(false);
            cancelCollectScript(starIV, entity);
        } else {
            entity.setFavorite(true);
            collectScript(starIV, entity);
        }
    }

    /**
     * Always resets the entity flag, but the image is changed only if the recycled view still
     * shows the same item id.
     */
    private void restoreStar(ImageView starView, ScriptEntity entity, boolean favorite) {
        entity.setFavorite(favorite);
        if (starView.getTag() != null && ((String) starView.getTag()).equals(entity.getItemId())) {
            starView.setImageResource(favorite ? R.mipmap.ic_black_star : R.mipmap.ic_white_star);
        }
    }

    public void collectScript(final ImageView starView, final ScriptEntity entity) {
        if (entity.getItemId() == null) {
            ReportLogger.logInfo(tag, "collectionScript failed, FeedInfo itemId is null");
            Toaster.notifyLongRes(R.string.uncollect_failed);
            return;
        }
        if (!isLoggedIn()) {
            ReportLogger.logInfo(tag, "collectionScript failed, Account not login");
            Toaster.notifyLongRes(R.string.no_login_tips);
            return;
        }
        CollectRequestParam param = new CollectRequestParam(entity.getItemId(), entity.getLlsid());
        RxSchedulers.subscribeIoObserveMain(ApiServiceHolder.Companion.get().get(BigshotApi.class).collectVideo(param))
                .subscribe(new BaseObserver<StatusMessageData>(new ContextBaseView(getContext())) {
                    @Override
                    public void onNext(StatusMessageData result) {
                        if (result.getStatus() == 0) {
                            if (starView.getTag() != null && ((String) starView.getTag()).equals(entity.getItemId())) {
                                starView.setImageResource(R.mipmap.ic_black_star);
                            }
                            entity.setFavorite(true);
                        } else if (result.getStatus() == 301) { // 已经收藏
                            ReportLogger.logInfo(ScriptListDetailFragment.this.tag, "collectionScript, message:" + result.getMessage());
                            entity.setFavorite(true);
                            Toaster.notifyLongRes(R.string.already_collected_tips);
                        } else {
                            ReportLogger.logInfo(ScriptListDetailFragment.this.tag, "collectionScript failed, message:" + result.getMessage());
                            Toaster.notifyLongRes(R.string.collect_failed);
                            // Any other status, and any network error, rolls the star back to not
                            // collected.
                            restoreStar(starView, entity, false);
                        }
                        clickPosition = -1;
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.onError(responeThrowable);
                        restoreStar(starView, entity, false);
                        clickPosition = -1;
                    }
                });
    }

    public void cancelCollectScript(final ImageView starView, final ScriptEntity entity) {
        if (entity.getItemId() == null) {
            ReportLogger.logInfo(tag, "cancelCollectionScript failed, FeedInfo itemId is null");
            Toaster.notifyLongRes(R.string.uncollect_failed);
            return;
        }
        if (!isLoggedIn()) {
            ReportLogger.logInfo(tag, "cancelCollectionScript failed, Account not login");
            Toaster.notifyLongRes(R.string.no_login_tips);
            return;
        }
        CollectRequestParam param = new CollectRequestParam(entity.getItemId(), entity.getLlsid());
        RxSchedulers.subscribeIoObserveMain(ApiServiceHolder.Companion.get().get(BigshotApi.class).cancelCollectVideo(param))
                .subscribe(new BaseObserver<StatusMessageData>(new ContextBaseView(getContext())) {
                    @Override
                    public void onNext(StatusMessageData result) {
                        if (result.getStatus() == 0) {
                            if (starView.getTag() != null && ((String) starView.getTag()).equals(entity.getItemId())) {
                                starView.setImageResource(R.mipmap.ic_white_star);
                            }
                            entity.setFavorite(false);
                            removeFromTodayList(entity);
                        } else if (result.getStatus() == 2) { // 未收藏
                            ReportLogger.logInfo(ScriptListDetailFragment.this.tag, "cancelCollectionScript, message:" + result.getMessage());
                            Toaster.notifyLongRes(R.string.already_uncollected_tips);
                        } else {
                            ReportLogger.logInfo(ScriptListDetailFragment.this.tag, "cancelCollectionScript failed, message:" + result.getMessage());
                            Toaster.notifyLongRes(R.string.uncollect_failed);
                            // Any other status, and any network error, rolls the star back to
                            // collected.
                            restoreStar(starView, entity, true);
                        }
                        clickPosition = -1;
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.onError(responeThrowable);
                        restoreStar(starView, entity, true);
                        clickPosition = -1;
                    }
                });
    }

    /**
     * Only the "-1" list removes an uncollected entity. Removal matches by equals, and a missing
     * entity is skipped. When the list becomes empty, a placeholder entity flagged as an empty tip
     * is added, which gives the row whose empty_tip tap is handled in handleItemChildClick.
     */
    private void removeFromTodayList(ScriptEntity entity) {
        if (!TextUtils.isEmpty(cateId) && TextUtils.equals(cateId, "-1")) {
            if (adapter != null && adapter.getData() != null) {
                int index = adapter.getData().indexOf(entity);
                if (index >= 0) {
                    adapter.remove(index);
                }
                if (adapter.getData().isEmpty()) {
                    ScriptEntity emptyTipEntity = new ScriptEntity();
                    emptyTipEntity.setShowEmptyScriptTip(true);
                    emptyTipEntity.setEmptyScriptTip(VniApplication.instance.getResources().getString(R.string.today_script_no_data_tip));
                    adapter.addData(emptyTipEntity);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.release();
        adapter = null;
        if (this.searchPresenter != null) {
            this.searchPresenter.release();
        }
        if (this.listPresenter != null) {
            this.listPresenter.release();
        }
        this.listLoadingDialog = null;
        InterceptorChain.getInstance().reset();
    }
}
