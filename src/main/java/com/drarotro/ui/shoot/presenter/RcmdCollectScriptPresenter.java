/*
 * Loads scripts for the two local channels. Channel "-1" requests the logged-in user's collected
 * scripts by page index, channel "-2" requests recommended scripts with fixed arguments, and any
 * other id loads nothing. Delivered feeds are wrapped as ScriptEntity items and passed to
 * onDataLoaded, and then has-more is switched off and load-more is ended. Every request goes into
 * one CompositeDisposable, which release disposes.
 */
package com.drarotro.ui.shoot.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.template.TemplateUseCase;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.ui.base.PagingHelper;
import com.drarotro.ui.shoot.view.ScriptListView;
import com.drarotro.view.ptr.AnimPtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏或者推荐脚本加载
 */
public class RcmdCollectScriptPresenter extends PagingHelper<ScriptListView> {

    /**
     * Subscriptions are only added here and disposed together in release, so earlier requests are
     * not cancelled by later ones.
     */
    private CompositeDisposable requestDisposables = new CompositeDisposable();
    private String channelId;
    /**
     * disposeAll refreshes this before each collect request; it is 0 when no user id is available.
     */
    private int userId = 0;
    private TemplateUseCase templateRepository = new TemplateUseCase();

    public RcmdCollectScriptPresenter(ScriptListView view, BaseQuickAdapter adapter,
                                      AnimPtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, String channelId) {
        super(view, adapter, ptrFrameLayout, recyclerView);
        this.channelId = channelId;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Called after super.onRefresh(), so the page index passed is whatever the helper holds
        // after its own refresh handling.
        if (channelId.equals("-1")) {
            //用户收藏好的脚本
            loadCollectData(getPageIndex());
        } else if (channelId.equals("-2")) {
            //推荐好的脚本
            loadRecommendData();
        }

    }


    @Override
    public void nextPage() {
        super.nextPage();
        // Chooses the request the same way onRefresh does, for the next page.
        if (channelId.equals("-1")) {
            //用户收藏好的脚本
            loadCollectData(getPageIndex());
        } else if (channelId.equals("-2")) {
            //推荐好的脚本
            loadRecommendData();
        }
    }

    private void loadCollectData(int pageIndex) {
        // Without a logged-in user there is no request. A later page receives null, and the first
        // page receives a single placeholder entity carrying the login tip.
        if (disposeAll()) {
            // The lambdas capture pageIndex, so each callback knows which page it answers.
            requestDisposables.add(templateRepository.execute(new TemplateUseCase.RequestValues("action.collect.template", userId, pageIndex)).getFeedsObservable()
                    .subscribe(list -> onCollectDataLoaded(pageIndex, list),
                            throwable -> onCollectDataError(pageIndex, throwable)));
        } else {
            getView().hideLoading();
            if (pageIndex > 0) {
                onDataLoaded(null);
                return;
            }
            ScriptEntity emptyScriptEntity = new ScriptEntity();
            emptyScriptEntity.setShowEmptyScriptTip(true);
            emptyScriptEntity.setEmptyScriptTip(VniApplication.instance.getResources().getString(R.string.login_befor));

            List<ScriptEntity> scriptEntityList = new ArrayList<>();
            scriptEntityList.add(emptyScriptEntity);
            onDataLoaded(scriptEntityList);
        }
    }

    private void onCollectDataLoaded(int pageIndex, List list) throws Exception {
        showScripts(list, pageIndex);
    }

    private void onCollectDataError(int pageIndex, Throwable throwable) throws Exception {
        onCollectLoadFailed(throwable, pageIndex);
    }

    private void showScripts(List<FeedInfo> scriptList, int pageIndex) {
        getView().hideLoading();
        List<ScriptEntity> feedInfoList = new ArrayList<>();
        // A null result is treated as an empty one.
        if (scriptList == null) {
            scriptList = new ArrayList<>();
        }
        // An empty first page becomes one placeholder with the no-data tip. An empty later page
        // with more pages still left falls through and delivers an empty list.
        if (scriptList.isEmpty() && pageIndex == 0) {//用户无收藏脚本
            ScriptEntity emptyScriptEntity = new ScriptEntity();
            emptyScriptEntity.setShowEmptyScriptTip(true);
            emptyScriptEntity.setEmptyScriptTip(VniApplication.instance.getResources().getString(R.string.today_script_no_data_tip));
            feedInfoList.add(emptyScriptEntity);
            onDataLoaded(feedInfoList);
            return;
        } else if (!hasMorePages()) {

            //加载更多结束
            finishLoadMoreEnd();
            return;
        }

        for (FeedInfo feedInfo : scriptList) {
            feedInfoList.add(new ScriptEntity(feedInfo));
        }


        onDataLoaded(feedInfoList);

        // Paging stops after any delivered page, however many items it held.
        setHasMore(false);
        finishLoadMoreEnd();
    }

    /**
     * A failure delivers nothing; it only logs and stops the loading and refresh indicators.
     * pageIndex is not used.
     */
    private void onCollectLoadFailed(Throwable throwable, int pageIndex) {
        ReportLogger.logVerbose("RcmdCollectScriptListPre", "onLoadCollectDataFailed ->" + throwable.getMessage());
        getView().hideLoading();
        finishRefresh();
    }

    /**
     * 获取推荐脚本
     */
    private void loadRecommendData() {
        // Always sends page arguments 0 and 0, so nextPage on this channel repeats the same
        // request.
        requestDisposables.add(templateRepository.execute(new TemplateUseCase.RequestValues("action.recommend.template", 0, 0)).getFeedsObservable()
                .subscribe(this::onRecommendDataLoaded,
                        throwable -> {
                            onRecommendDataError(throwable);
                            getView().hideLoading();
                            finishRefresh();
                        }));
    }

    private void onRecommendDataLoaded(List scriptList) throws Exception {
        if (!hasMorePages()) {

            //加载更多结束
            finishLoadMoreEnd();
            return;
        }

        List<ScriptEntity> feedInfoList = new ArrayList<>();

        // Every element must be a FeedInfo, or the cast fails while iterating.
        for (FeedInfo feedInfo : (List<FeedInfo>) scriptList) {
            feedInfoList.add(new ScriptEntity(feedInfo));
        }

        onDataLoaded(feedInfoList);

        setHasMore(false);
        finishLoadMoreEnd();
    }

    private static void onRecommendDataError(Throwable throwable) throws Exception {
        ReportLogger.logVerbose("RcmdCollectScriptListPre", "getRecommendScript error ->" + throwable.getMessage());
    }

    /**
     * Returns true only for a logged-in user with a non-empty id, which is parsed into userId; a
     * non-numeric id throws NumberFormatException. Otherwise userId resets to 0 and it returns
     * false.
     */
    protected boolean disposeAll() {
        if (AccountManager.getInstance().isLogin()) {
            User user = AccountManager.getInstance().getUser();
            if (user != null && !TextUtils.isEmpty(user.userId)) {
                userId = Integer.parseInt(user.userId);
                return true;
            }
        }
        userId = 0;
        return false;
    }

    @Override
    public void release() {
        super.release();
        requestDisposables.dispose();
    }
}
