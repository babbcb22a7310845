/*
 * Binds script entries into list rows that show a title, author, counts, a VIP label and an inline
 * video player, and it prefetches the videos that follow the visible center. bindScript fills each
 * row; for a placeholder entry it shows only the empty tip text. adjustVideoSize sizes the player
 * by orientation. preloadVideos takes the middle visible position, rebuilds the PreloadRunnable's
 * task list for the next few entries and posts it on a Handler with a 500 ms delay. release must
 * be the last call, because it sets to null the handler that preloadVideos uses.
 */
package com.drarotro.ui.shoot;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.CdnUrl;
import com.kwai.bigshot.model.ScriptOrientation;
import com.kwai.bigshot.player.KwaiVodVideoView;
import com.kwai.bigshot.player.prefetcher.DataSource2;
import com.kwai.bigshot.player.prefetcher.MultiRateDataSource;
import com.kwai.bigshot.utils.DateUtils;
import com.kwai.bigshot.utils.UserVideoBindingAdapters;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.kwai.report.logging.ReportLogger;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.view.vipView.VipSignLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScriptListAdapter extends BaseQuickAdapter<ScriptEntity, BaseViewHolder> {
    private String tag = "ScriptListAdapter";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScriptEntity v) {
        bindScript(baseViewHolder, (ScriptEntity)v);
    }

    private String source;

    public ScriptListAdapter(String source) {
        super(R.layout.item_script_list_layout);
        this.source = source;
    }

    protected void bindScript(BaseViewHolder baseHolder, ScriptEntity script) {
        if (script == null) {
            return;
        }

        // The first two calls take opposite flags, so exactly one of the script layout and the
        // empty tip is shown; row 0 gets the opposite top_line state from every other row.
        baseHolder.setGone(R.id.script_layout, !script.getShowEmptyScriptTip());
        baseHolder.setGone(R.id.empty_tip, script.getShowEmptyScriptTip());
        baseHolder.setGone(R.id.top_line, baseHolder.getLayoutPosition() != 0);
        baseHolder.setGone(R.id.tv_script_type, script.isShowEveryDayType());

        int[] childClickViewIds = new int[]{R.id.iv_avatar, R.id.tv_user_name, R.id.iv_more, R.id.tv_use_script, R.id.im_collect, R.id.empty_tip, R.id.im_share, R.id.videoplayer};
        // Registered even for placeholder rows, so a tap on the empty tip also reaches the item
        // child click listener.
        baseHolder.addOnClickListener(childClickViewIds);
        if (script.getShowEmptyScriptTip()) {
            baseHolder.setText(R.id.empty_tip, script.getEmptyScriptTip());
        } else {

            // Today-free text takes precedence: a VIP script that is also free today shows
            // everyDayFree, not vip_free.
            int unVipTip = script.isVip() ? R.string.vip_free : R.string.use_script3;
            VipSignLayout vipSignLayout = baseHolder.getView(R.id.tv_use_script);
            vipSignLayout.setVipSignText(VniApplication.instance.getResources().getString(script.isTodayFree() ? R.string.everyDayFree : unVipTip));
            vipSignLayout.setVipState(script.isVip());
            RecyclingImageView iv_avatar = baseHolder.getView(R.id.iv_avatar);

            loadAvatar(baseHolder, iv_avatar, script);
            baseHolder.setText(R.id.tv_script_title, script.getTitle());

            ImageView im_collect = baseHolder.getView(R.id.im_collect);
            im_collect.setImageResource(script.getFavorite() ? R.mipmap.ic_black_star : R.mipmap.ic_white_star);
            String hot = script.getHotDegree();
            baseHolder.setText(R.id.tv_hot_count, TextUtils.isEmpty(hot) ? "0" : hot);
            if (script.getAuthorInfo() != null) {
                // tv_time_count is overwritten with the duration below whenever video info exists,
                // so the author name stays only on entries without video info.
                baseHolder.setText(R.id.tv_time_count, script.getAuthorInfo().name);
            }
            // Missing support data shows "0"; otherwise the cut count is turned into text by
            // string concatenation.
            baseHolder.setText(R.id.tv_cut_count, script.getScriptSupport() != null ? "" + script.getScriptSupport().getCutCount() : "0");
            if (script.getVideoInfo() != null) {
                setDuration(baseHolder.getView(R.id.tv_time_count), (int) script.getVideoInfo().getDuration());
            }

            KwaiVodVideoView videoView = baseHolder.getView(R.id.videoplayer);
            // Only the first cover URL is used, and only when every link in the chain is non-null
            // and the list is non-empty.
            if (script.getVideoInfo() != null && script.getVideoInfo().getCoverImg() != null && script.getVideoInfo().getCoverImg().getUrls() != null && !script.getVideoInfo().getCoverImg().getUrls().isEmpty()) {
                String coverUrl = script.getVideoInfo().getCoverImg().getUrls().get(0).getUrl();
                if (!TextUtils.isEmpty(coverUrl)) {
                    videoView.setVideoCover(coverUrl);
                }
            }
            if (script.getVideoInfo() != null && script.getVideoInfo().getUrls() != null && !script.getVideoInfo().getUrls().isEmpty()) {
                // The first URL entry's manifest is used, the same entry that PreloadRunnable
                // reads for prefetching.
                KSVodAdaptationModel manifest = script.getVideoInfo().getUrls().get(0).getManifest();
                videoView.setModelSource(script.getItemId(), manifest, null, null);
            }
            adjustVideoSize(videoView, script.getOrientation());
            // Stores the bound entity on the player view.
            videoView.setTag(script);
        }
    }

    private void adjustVideoSize(KwaiVodVideoView videoView, ScriptOrientation orientation) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();

        // The width starts as the screen width minus 20 dp; the landscape branch keeps it, and the
        // vertical branch replaces it.
        params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20);
        if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
            // Vertical 9:16 uses a fixed 355 dp height and derives the width from it: at density 3
            // that is 1065 px high and 1065*9/16 = 599 px wide.
            params.height = ScreenUtils.dp2px(mContext, 355);
            params.width = (int) (params.height * 9 / 16f);
        } else {
            // Other orientations use 16:9 from the width: on a 1080 px screen at density 3, width
            // 1020 px gives height 573 px.
            params.height = (int) (params.width * 9 / 16f);
        }
    }

    private void loadAvatar(BaseViewHolder cardView, RecyclingImageView userAvatar, ScriptEntity scriptDetailInfo) {
        User userInfo = scriptDetailInfo.getAuthorInfo();
        if (userInfo == null) {
            // Without author info, the avatar, name, tags and VIP sign are all left untouched.
            return;
        }
        ImageLoader2.loadUrl(userAvatar, userInfo.avatar);

        // The author id is stored under R.id.user_id on both the name and the avatar view, so a
        // click on either can read it.
        cardView.setTag(R.id.tv_user_name, R.id.user_id, userInfo.userId);
        cardView.setTag(R.id.iv_avatar, R.id.user_id, userInfo.userId);
        cardView.setText(R.id.tv_user_name, userInfo.name);

        VipSignLayout vipSignLayout = cardView.getView(R.id.tv_label);
        UserVideoBindingAdapters userVideoBindingAdapters = UserVideoBindingAdapters.INSTANCE;
        userVideoBindingAdapters.bindVipSign(vipSignLayout, userInfo);
    }

    private void setDuration(TextView labelTime, int duration) {
        // The duration is in seconds and is converted to milliseconds, for example 75 becomes
        // 75000; the int product overflows above 2147483 seconds.
        labelTime.setText(DateUtils.minuteSecondFormat.get().format(duration * 1000));
    }

    private int getCenterPosition() {
        // Layout managers that are not linear fall back to position 0.
        if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager))
            return 0;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int fistPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Midpoint of the visible range: first 3 and last 8 give 5; with nothing visible both are
        // -1, which gives -1.
        return (fistPosition + lastPosition) / 2;
    }

    /**
     * 延迟执行的视频预加载任务
     */
    public static class PreloadRunnable implements Runnable {
        /**
         * Number of entries after the focus that are prefetched; it is also the base of each
         * task's priority.
         */
        private final int preloadCount = 4;

        private WeakReference<ScriptListAdapter> adapterRef;
        private List<ScriptEntity> entities;
        private List<DataSource2> prefetchTasks = new ArrayList<>();
        private int focusPosition;

        public PreloadRunnable(ScriptListAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        public void update(List<ScriptEntity> entities, int focusPosition) {
            // A null or empty list keeps the previous tasks and focus.
            if (entities == null || entities.isEmpty()) {
                return;
            }
            this.entities = entities;
            this.focusPosition = focusPosition;

            // Cleared on each update, so only the latest window is prefetched.
            prefetchTasks.clear();
            // Both bounds are clamped to the last index. With 10 entries and focus 5, i runs from
            // 6 to 9 with priorities 4-|5-i| = 3, 2, 1, 0. With focus 9, start is clamped to 9, so
            // the focused entry itself is added with priority 4.
            int start = (focusPosition + 1 > entities.size() - 1) ? entities.size() - 1 : focusPosition + 1;
            int end = (focusPosition + preloadCount > entities.size() - 1) ? entities.size() - 1 : focusPosition + preloadCount;
            MultiRateDataSource task;
            for (int i = start; i <= end; i++) {
                ScriptEntity script = this.entities.get(i);
                if (script.getVideoInfo() == null || script.getVideoInfo().getUrls() == null || script.getVideoInfo().getUrls().isEmpty()) {
                    continue;
                }
                KSVodAdaptationModel manifest = script.getVideoInfo().getUrls().get(0).getManifest();
                task = new MultiRateDataSource(manifest, script.getItemId(), preloadCount - Math.abs(this.focusPosition - i));
                prefetchTasks.add(task);
            }
        }

        @Override
        public void run() {
            // Does nothing if there are no tasks or the adapter has been collected.
            if (prefetchTasks == null || prefetchTasks.isEmpty() || adapterRef.get() == null) {
                return;
            }
            // The prefetch goes through the focused row's player; if that row is no longer bound
            // when the delay ends, nothing is prefetched.
            BaseViewHolder holder = adapterRef.get().findViewHolderAt(focusPosition);
            if (holder != null) {
                KwaiVodVideoView view = holder.getView(R.id.videoplayer);
                view.prefetch(prefetchTasks);
            }
        }
    }

    private long preloadDelay = 500;
    private ScriptListAdapter.PreloadRunnable preloadTask = new ScriptListAdapter.PreloadRunnable(this);

    public void preloadVideos() {
        int focusPosition = getCenterPosition();
        ReportLogger.logInfo(tag, "preloadVideo, focusPosition:" + focusPosition);
        // Removing the pending run first debounces the calls: a burst within 500 ms runs once,
        // with the last window.
        handler.removeCallbacks(preloadTask);
        // mData is passed as is, so the runnable reads the adapter's own list.
        preloadTask.update(mData, focusPosition);
        handler.postDelayed(preloadTask, preloadDelay);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * construction needs a looper thread.
     */
    private Handler handler = new Handler();

    public void release() {
        setOnItemChildClickListener(null);
        handler.removeCallbacks(preloadTask);
        handler = null;
    }

    public BaseViewHolder findViewHolderAt(int position) {
        // Returns null when no holder is laid out at that adapter position.
        return (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
