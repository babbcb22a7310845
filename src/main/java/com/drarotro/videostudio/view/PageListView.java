/*
 * A ListView with a footer that triggers paged loading. Scrolling to rest with the last row
 * visible, or tapping the footer, calls loadMore. loadMore shows the loading footer, sets the
 * loading flag and asks OnLoadMoreListener for data. The caller must then call setHasMore, which
 * clears the flag and either shows the idle footer or collapses it. The footer states 0, 1 and 2
 * map to idle, loading and hidden.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarotro.R;

public class PageListView extends ListView {
    private View footerView;
    private TextView footerText;
    private ProgressBar loadingBar;
    private VniView2 footerLoading;
    private OnLoadMoreListener loadMoreListener;
    private int footerHeight;
    /**
     * loading blocks repeat requests until setHasMore runs. hasMore false blocks all further
     * requests.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private Context context;
    private int firstVisible = 0;
    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initListeners();
    }

    public void setClickCallBack(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    private void initListeners() {
        setDivider(null);
        initFooter();
        OnScrollListener onScrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // getCount includes the footer row, so the check fires only when the footer itself
                // is visible and scrolling has stopped.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && absListView.getLastVisiblePosition() == (absListView
                        .getCount() - 1)) {
                    // Restarts the footer animation. It is visible only once loadMore switches to
                    // the loading state.
                    footerLoading.cancelAnimation();
                    footerLoading.start();
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstVisible = i;
            }
        };
        setOnScrollListener(onScrollListener);
    }

    public void initFooter() {
        if (this.footerView == null) {
            this.footerView = View.inflate(this.getContext(), R.layout.list_footer, null);
            this.footerText = (TextView) this.footerView.findViewById(R.id.footview_text);
            this.loadingBar = (ProgressBar) this.footerView.findViewById(R.id.progressbar);
            this.footerLoading = (VniView2) this.footerView.findViewById(R.id.foot_loding);
            // Tapping the footer requests data through the same guarded path as scrolling.
            this.footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMore();
                }
            });
        }
        this.setFooterDividersEnabled(false);
        this.addFooterView(this.footerView);
        // The footer starts collapsed until setHasMore reports more data.
        this.setFooterState(2);
    }

    private void loadMore() {
        // Without a listener, or while a load is pending, or when hasMore is false, nothing
        // changes.
        if (!loading && loadMoreListener != null && hasMore) {
            setFooterState(1);
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    private void setFooterState(int state) {
        switch (state) {
            case 0:
                this.showIdleFooter();
                break;
            case 1:
                this.showLoadingFooter();
                break;
            case 2:
                this.hideFooter();
                break;
        }
    }

    /**
     * Must be called after each load, because it is the only place in the class that clears
     * loading.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
        if (hasMore) {
            setFooterState(0);
        } else {
            setFooterState(2);
        }
    }


    private void showIdleFooter() {
        this.loadingBar.setVisibility(View.GONE);
        this.footerText.setText("加载更多");
        this.footerLoading.setVisibility(View.GONE);
        this.footerView.setPadding(0, 0, 0, 0);
    }

    private void showLoadingFooter() {
        this.loadingBar.setVisibility(View.GONE);
        this.footerText.setText("正在加载");
        this.footerLoading.setVisibility(View.VISIBLE);
        this.footerView.setPadding(0, 0, 0, 0);
    }

    private void hideFooter() {
        if (this.getFooterViewsCount() > 0) {
            this.loadingBar.setVisibility(View.GONE);
            // Collapses the footer with a negative top padding equal to its height, a default of
            // 50 dp, so it takes no space without being removed.
            if (footerHeight <= 0) {
                footerHeight = dpToPx(this.context, 50.0F);
            }
            this.footerView.setPadding(0, -footerHeight, 0, 0);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 50 dp at density
        // 2.625 gives 131.25 + 0.5, which becomes 131.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
