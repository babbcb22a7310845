/*
 * Shows template channels as tabs over a paged view. Once the view exists, it attaches logging
 * listeners and then subscribes to a channel request. The result of that request builds both the
 * tab titles and a pager adapter from one list, so tab index and page index line up. Two local
 * entries are put in front of the loaded channels before either is built. One field holds the
 * subscription: each new request, including a retry, disposes the previous one, and onDestroy
 * disposes it and detaches the adapter.
 */
package com.drarotro.ui.shoot;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kwai.bigshot.model.TemplateChannelBean;
import com.kwai.bigshot.player.SingleVodPlayerProvider;
import com.kwai.bigshot.template.TemplateUseCase;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.bean.TopicBean;
import com.drarotro.ui.base.BaseFragment;
import com.drarotro.view.ScriptPagerAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ScriptListFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mScriptTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mScriptViewPage;

    /**
     * Stays null until a non-empty channel list arrives, so on a failed load the pager has no
     * adapter.
     */
    private ScriptPagerAdapter pagerAdapter;
    private Disposable disposable;
    private TemplateUseCase templateRepository = new TemplateUseCase();
    public static final String TAG = ScriptListFragment.class.getSimpleName();
    /**
     * Holds the same list object the request delivered; showChannels inserts into it, so its first
     * two entries are the local channels.
     */
    private List<TemplateChannelBean> channels;

    @Override
    public void initView(View rootView) {
        // The listeners and page limit are set up before the request starts, so they are in place
        // whenever showChannels attaches the adapter.
        markLazyLoaded();
        dispatchPendingState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_script_list_layout;
    }

    private void markLazyLoaded() {
        // Keeps two pages on each side of the current one alive, so swiping between nearby
        // channels does not rebuild their pages.
        mScriptViewPage.setOffscreenPageLimit(2);
        mScriptViewPage.setCurrentItem(0);
        mScriptViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ReportLogger.logInfo(TAG, "onPageSelected, position: " + position);
            }
        });

        // Tab selection is only logged; reselecting a tab does nothing.
        mScriptTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ReportLogger.logInfo(TAG, "onTabSelect, position: " + position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void showChannels(List<TemplateChannelBean> channelList) {
        this.channels = channelList;
        // A null or empty result gets the same failure toast as a request error, and no tabs are
        // built.
        if (channels == null || channels.isEmpty()) {
            showToast(getContext().getResources().getString(R.string.template_channels_load_failed));
        } else {
            TemplateChannelBean recommendChannel = new TemplateChannelBean(-2L, getString(R.string.recommend));
            // The delivered list is changed in place, so it must allow insertion. For example,
            // loaded [A, B] becomes [recommend (-2), my collections (-1), A, B], which gives four
            // titles and four pages.
            channels.add(0, recommendChannel);

            TemplateChannelBean myCollectTemplateChannel = new TemplateChannelBean(-1L, getString(R.string.my_enshrines_pager_title));
            channels.add(1, myCollectTemplateChannel);

            int count = channels.size();
            String[] titles = new String[count];
            TopicBean topicBean = null;
            // The topic comes from the arguments ShootActivity fills under TOPIC_KEY; it stays
            // null without arguments and is passed to the adapter as is.
            if(getArguments() != null){
                topicBean = (TopicBean) getArguments().getSerializable(ShootActivity.TOPIC_KEY);
            }
            for (int i = 0; i < count; i++) {
                titles[i] = channels.get(i).getName();
            }
            // The adapter gets the same list the titles came from, so titles[i] names page i.
            pagerAdapter = new ScriptPagerAdapter(getChildFragmentManager(), topicBean, channels);
            mScriptViewPage.setAdapter(pagerAdapter);
            mScriptTabLayout.setViewPager(mScriptViewPage, titles);
        }
    }

    @Override
    public void onRetry() {
        dispatchPendingState();
    }

    private void dispatchPendingState() {
        // Disposing the earlier subscription keeps a slower, older response from rebuilding the
        // tabs after a newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = templateRepository.execute(new TemplateUseCase.RequestValues("action.template.channels", 0, 0)).getChannelsObservable()
                .subscribe(this::onChannelsLoaded, this::onChannelsError);
    }

    /**
     * The raw List comes from the observable unchecked and is handed on as
     * List<TemplateChannelBean>.
     */
    private void onChannelsLoaded(List channels) throws Exception {
        showChannels(channels);
    }

    private void onChannelsError(Throwable throwable) throws Exception {
        // Only logs and shows a toast; any tabs already shown stay as they were.
        ReportLogger.logInfo("Script", "refreshData error: " + throwable.getMessage());
        showToast(getContext().getResources().getString(R.string.template_channels_load_failed));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the shared video player whenever the fragment stops.
        SingleVodPlayerProvider.Companion.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        // Drops the adapter and clears both views so the pager and tab layout keep no page views
        // or tabs after destroy.
        pagerAdapter = null;
        mScriptViewPage.setAdapter(null);
        mScriptViewPage.removeAllViews();
        mScriptTabLayout.removeAllViews();
    }
}
