/*
 * Loads the script feed of one numeric channel. Refresh and nextPage both send an
 * "action.template.feeds" request with the channel id and the helper's page index. Only the latest
 * request stays subscribed, because each new one disposes the last. A delivered page is wrapped as
 * ScriptEntity items, and then has-more is switched off.
 */
package com.drarotro.ui.shoot.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.template.TemplateUseCase;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.ui.base.PagingHelper;
import com.drarotro.ui.shoot.view.ScriptListView;
import com.drarotro.view.ptr.AnimPtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本列表
 */
public class ScriptFeedPresenter extends PagingHelper<ScriptListView> {

    private TemplateUseCase templateRepository = new TemplateUseCase();
    private Disposable disposable;
    /**
     * Must parse as an int; otherwise loadFeeds throws NumberFormatException before any request is
     * made.
     */
    String channelId;

    public ScriptFeedPresenter(ScriptListView view, BaseQuickAdapter adapter, AnimPtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, String channelId) {
        super(view, adapter, ptrFrameLayout, recyclerView);
        this.channelId = channelId;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is turned into a string here and parsed back to an int in loadFeeds.
        loadFeeds(getPageIndex() + "");
    }

    @Override
    public void nextPage() {
        super.nextPage();
        loadFeeds(getPageIndex() + "");
    }

    private void loadFeeds(String page) {
        // Cancels a request still in flight, so an older page cannot arrive after the newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = templateRepository.execute(new TemplateUseCase.RequestValues("action.template.feeds", Integer.parseInt(channelId), Integer.parseInt(page)))
                .getFeedsObservable()
                .subscribe(this::onFeedsLoaded, this::onFeedsError);
    }

    private void onFeedsLoaded(List list) throws Exception {
        // When the helper reports no more pages, the results are dropped and only load-more is
        // ended.
        if (!hasMorePages()) {
            //加载更多结束
            finishLoadMoreEnd();
            return;
        }

        List<ScriptEntity> feedInfoList = new ArrayList<>();

        for (FeedInfo feedInfo : (List<FeedInfo>) list) {
            feedInfoList.add(new ScriptEntity(feedInfo));
        }

        onDataLoaded(feedInfoList);
        // Paging stops after the first delivered page.
        setHasMore(false);
        finishLoadMoreEnd();
    }

    private void onFeedsError(Throwable throwable) throws Exception {
        // Only ends the refresh indicator and logs; the list keeps its current items.
        finishRefresh();
        ReportLogger.logVerbose("ScriptListPre", "getFeedData failed -> " + throwable);
    }

    @Override
    public void release() {
        super.release();
        // Null when no request was ever made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
