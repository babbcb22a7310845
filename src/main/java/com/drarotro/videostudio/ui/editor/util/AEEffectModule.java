/*
 * Drives the editor's effect panel, which has two parts: a horizontal list of effects loaded
 * through a use case, and the timeline blocks that place a chosen effect over a span of the video.
 * A long press on a row checks access (free, VIP, or a coin record) and downloads the material if
 * needed, then hands the effect to the activity's effect helper. addEffect stops playback, creates
 * a zero-width block at the play head and restarts playback so progress ticks can widen the block.
 * confirmEffect turns the block's pixel position back into start and kept times, then pushes them
 * to the timeline and the edit mediator. Effects can also be rebuilt from a script module or
 * appended after the selected block. Blocks, beans and the selected tag are shared by tag string
 * between decorateViews and the activity's typeset manager, and a single disposable serves both
 * category loading and downloads.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.bigshot.model.AEEffectCategoryInfo;
import com.kwai.bigshot.model.AEEffectInfo;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.bigshot.ui.CircularCoverView;
import com.kwai.bigshot.utils.MaterialTypeUtils;
import com.kwai.bigshot.utils.PathUtil;
import com.drarotro.R;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.guard.VipInterceptor;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.UserCoinManager;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AEEffectModule implements com.drarotro.guard.ChainCallback {
    private EditorActivity activity;
    /**
     * Timeline blocks keyed by their "special_<millis>" tag; the same view is also stored in the
     * typeset manager's viewsByTag under that tag. Insertion order matters because findSelectedKey
     * returns the first expanded block in this order.
     */
    public Map<String, com.drarotro.videostudio.view.DecorateBlockView> decorateViews = new LinkedHashMap();
    private EffectAdapter adapter;
    private com.drarotro.videostudio.view.popmenu.DropPopMenu popMenu;
    private MyLinearLayoutManager layoutManager;
    private com.kwai.bigshot.videoeditor.effect.AEEffectUseCase actionDispatcher = new com.kwai.bigshot.videoeditor.effect.AEEffectUseCase();
    /**
     * One subscription slot shared by category loading and material download, so starting either
     * request disposes whichever one is still pending.
     */
    private Disposable disposable;
    /**
     * Effect picked by the last long press. addEffect refuses to run while this is null, and the
     * touch listener reports it on confirm.
     */
    private AEEffectInfo selectedEffect;
    private int clickedPosition;
    /**
     * Pixel offset of the play head when addEffect started the held block. updateEffectDuration
     * sets the block width to the current play-head pixel minus this value: starting at 300 px
     * with the play head now at 420 px gives a 120 px block.
     */
    private int pointerX;
    /**
     * When true, rows whose effect has isVip() == 1 show the VIP badge. enterEffectMode sets it
     * again each time the panel opens.
     */
    private boolean vipLabelEnabled;

    /**
     * Binds each effect row (Fresco cover, overlay for animated covers, VIP badge, name) and
     * attaches the tap, long-press and touch listeners that drive adding an effect.
     */
    class EffectAdapter extends BaseQuickAdapter<AEEffectInfo, BaseViewHolder> {
        public EffectAdapter() { super(R.layout.item_special_list); }

        @Override
        protected void convert(BaseViewHolder holder, AEEffectInfo info) {
            String cover = info.getCoverUrl();
            SimpleDraweeView img = holder.getView(R.id.img);
            // The cover goes through a Fresco controller with auto-play on, so animated covers
            // start moving as soon as they load.
            img.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setUri(info.getCoverUrl()).setAutoPlayAnimations(true).build());
            CircularCoverView cv = holder.getView(R.id.circularCoverView);
            // Only cover URLs ending in gif or webp get the circular overlay; an empty or null URL
            // hides it.
            if (!TextUtils.isEmpty(cover) && (cover.endsWith("gif") || cover.endsWith("webp"))) {
                cv.setVisibility(View.VISIBLE);
            } else {
                cv.setVisibility(View.GONE);
            }
            holder.getView(R.id.layout_vip).setVisibility(vipLabelEnabled && info.isVip() == 1 ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.txt_name)).setText(info.getName());
            // A plain tap only shows a hint menu; the effect is added by long press.
            holder.itemView.setOnClickListener(v -> showPopMenu(v));
            holder.itemView.setOnLongClickListener(v -> {
                // The position is read when the press happens, not when the row is bound, so a
                // recycled row still resolves its current item from getData().
                clickedPosition = holder.getAdapterPosition();
                boolean login = com.kwai.bigshot.account.AccountManager.Companion.getDelegate().isLogin();
                com.kwai.bigshot.account.AccountService svc = com.kwai.bigshot.account.AccountManager.Companion.getDelegate();
                boolean vip = svc != null && svc.isVIP();
                // Access order: free effects (isVip() != 1) or logged-in VIP accounts apply
                // directly. Otherwise a coin record for this project and chunk lets the effect
                // through. Otherwise the login and then the VIP interceptors run, with this module
                // as the chain callback.
                if (info.isVip() != 1 || (login && vip)) {
                    selectedEffect = getData().get(clickedPosition);
                    downloadAndApply(selectedEffect);
                    // Every branch returns false, leaving the long press unconsumed.
                    return false;
                } else {
                    if (UserCoinManager.canUseCoinRecord(activity, activity.timeline.getProjectId(),
                            activity.getDefaultChunkIds(), activity.getChunkId())) {
                        selectedEffect = getData().get(clickedPosition);
                        downloadAndApply(selectedEffect);
                    } else {
                        InterceptorChain.getInstance().setCallback(AEEffectModule.this)
                                .addInterceptor(new LoginInterceptor(activity))
                                .addInterceptor(new VipInterceptor(activity, VipPageSource.USE_STICKER))
                                .proceed();
                    }
                    return false;
                }
            });
            // On ACTION_UP or ACTION_CANCEL, while a cover recording is running, lifting
            // the finger confirms the effect and consumes the event so the row does no further
            // touch handling.
            holder.itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (activity.isPlayingCover) {
                        activity.effectHelper.confirmEffect();
                        // The confirmed effect is reported as an icon click carrying its id and
                        // name.
                        reportEffectIcon(selectedEffect);
                        return true;
                    }
                }
                return false;
            });
        }
    }

    /**
     * The module keeps the activity for its whole life and reads and writes the activity's fields
     * directly. The activity's views, helpers and typeset manager must therefore exist before any
     * other method runs.
     */
    public AEEffectModule(EditorActivity activity) { this.activity = activity; }

    /**
     * Redraws all rows so a badge change shows at once. Before setupRecyclerView has run there is
     * no adapter, so only the flag changes.
     */
    public void setVipLabelEnabled(boolean e) {
        vipLabelEnabled = e;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** The editor's names for the effect panel steps (the activity calls them under these). */
    public void init() {
        // Creates the adapter and layoutManager. loadEffectCategories, addEffect and confirmEffect
        // all use these, so this must run first.
        setupRecyclerView(activity.recycleviewAEEffect);
    }

    public void start() {
        enterEffectMode();
    }

    public void stop() {
        exitEffectMode();
    }

    /** The VIP labels show for accounts that are not VIP. */
    public void setEnabled(boolean enabled) {
        setVipLabelEnabled(enabled);
    }

    public void addAeEffect(ScriptJsonBean.ModulesBean module) {
        addEffectFromScript(module);
    }

    /** Playback ended or the screen left the front while an effect was held: the effect is kept. */
    public void reset() {
        confirmEffect();
    }

    public void getEditData() {
        // Collecting edit data first closes any held effect, so the block's final position is
        // written into its bean.
        confirmEffect();
    }

    public void updateProgress() {
        // Called as playback progresses, to widen the held block up to the play head.
        updateEffectDuration();
    }

    public void enterEffectMode() {
        // Badges show only for non-VIP accounts; this is checked on every entry.
        vipLabelEnabled = !activity.isVip2();
        activity.refreshTypesets();
        activity.hideTypesetPanel();
        activity.lockEditing();
        activity.setEditMode(17);
        activity.hideTypesetMoreList();
        // Every decorate child without the "specialDecorateView" tag is hidden, leaving effect
        // blocks visible in the 90 dp strip. confirmEffect shows the same set again.
        for (int i = 0; i < activity.listviewDecorate.getChildCount(); i++) {
            View child = activity.listviewDecorate.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("specialDecorateView", child.getTag().toString())) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        ViewUtils.setHeight(activity.listviewDecorate,
                com.kwai.common.android.DensityUtils.dpToPx(activity, 90.0f));
        activity.listviewCover.setVisibility(View.INVISIBLE);
        if (activity.rootAdapter != null) activity.rootAdapter.setDisplay(true);
        // Each entry reloads the list from the first category.
        loadEffectCategories();
    }

    public void exitEffectMode() {
        // Undoes enterEffectMode and any held effect. Edit mode goes back to 0, every decorate
        // child becomes visible (not only the untagged ones), the recording and cover-playback
        // flags are cleared, and every effect block is reset.
        activity.setEditMode(0);
        for (int i = 0; i < activity.listviewDecorate.getChildCount(); i++) activity.listviewDecorate.getChildAt(i).setVisibility(View.VISIBLE);
        activity.unlockEditing();
        activity.aeEffectActive = false;
        activity.isPlayingCover = false;
        activity.chuck.setAudioRecord(false);
        activity.rootAdapter.setDisplay(false);
        activity.listviewCover.setVisibility(View.VISIBLE);
        activity.updateTypesetMoreTypes();
        for (com.drarotro.videostudio.view.DecorateBlockView v : decorateViews.values()) v.reset();
    }

    private void loadEffectCategories() {
        // Cancels a pending load or download before the shared slot is reused.
        if (disposable != null) disposable.dispose();
        AEEffectModule self = this;
        // Errors are only logged, so on failure the list keeps what it showed before.
        disposable = actionDispatcher.execute(new com.kwai.bigshot.videoeditor.effect.AEEffectUseCase.RequestValues("action.aeeffect.category", null))
                .getCategoryList()
                .subscribe(
                        cats -> self.onCategoriesLoaded(cats),
                        error -> AEEffectModule.logLoadError(error));
    }

    private void onCategoriesLoaded(List<AEEffectCategoryInfo> list) throws Exception {
        // Only the first category is shown; an empty result leaves the adapter untouched.
        if (!list.isEmpty()) {
            updateEffectList(list.get(0));
        }
    }

    private static void logLoadError(Throwable error) throws Exception {
        Log.e("EditorAEEffectModule", "loadAEEffectList exception: ", error);
        com.kwai.report.logging.ReportLogger.logVerbose("EditorAEEffectModule", "loadAEEffectList exception: " + error.getMessage());
    }

    private void updateEffectList(AEEffectCategoryInfo category) {
        // The data is cleared in place before refilling. The null branch needs its own notify so
        // the now-empty list is redrawn; addData refreshes the adapter by itself.
        adapter.getData().clear();
        if (category == null || category.getPackages() == null) {
            com.kwai.report.logging.ReportLogger.logVerbose("EditorAEEffectModule", "updateRecyclerList AEEffectInfo list is empty, show nothing");
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(category.getPackages());
        }
    }

    public void addEffectFromScript(ScriptJsonBean.ModulesBean module) {
        // Rebuilds a saved effect from a script module. A null module, or a time range with fewer
        // than four numbers, adds nothing.
        if (module == null) return;
        List<Number> timeRange = module.getTimeRange();
        if (timeRange == null || timeRange.size() < 4) return;
        String tag = "special_" + System.currentTimeMillis();
        // The four numbers form two CMTime values, each built from a consecutive pair.
        CMTimeRange range = new CMTimeRange(
                new CMTime(timeRange.get(0).longValue(), timeRange.get(1).longValue()),
                new CMTime(timeRange.get(2).longValue(), timeRange.get(3).longValue()));
        // Both ends are mapped with speedHelper.toOriginalTime, and the block width is the pixel
        // distance between them: ends at 100 px and 340 px give a 240 px block.
        float start = activity.speedHelper.toOriginalTime((float) range.getStartTime().getSecond());
        float end = activity.speedHelper.toOriginalTime((float) range.getEndTime().getSecond());
        float width = activity.getWidthAtTime(end) - activity.getWidthAtTime(start);
        com.drarotro.videostudio.view.DecorateBlockView dv =
                new com.drarotro.videostudio.view.DecorateBlockView(activity.layoutCover, activity, (int) width, null,
                        BaseBarView.DecorateType.special);
        if (!TextUtils.isEmpty(module.getCover())) dv.loadThumbUrl(module.getCover());
        dv.setBlockId(tag);
        // The offset is the whole timeline width plus one screen width, the same value
        // addDecorateView uses.
        dv.setOffsetY(activity.getTotalWidth() + activity.screenWidth);
        activity.listviewDecorate.addView(dv.getContentView());
        decorateViews.put(tag, dv);
        activity.typesetManager.viewsByTag.put(tag, dv);
        // Blocks start half a screen in, so time zero sits at the screen centre. The edge padding
        // is subtracted so the visible body begins exactly at the start time.
        int px = (int) activity.getWidthAtTime(start) + activity.screenWidth / 2;
        ViewUtils.setX(dv.getContentView(), px - dv.getEdgePadding());
        TypesetResolveBean bean = new TypesetResolveBean();
        bean.setStartTime(start);
        bean.setKeepTime(end - start);
        // Display duration takes the start time, matching addEffect and appendEffect.
        bean.setTypesetDisplayDuartion(start);
        // Local material path derived from the module's URL and material type.
        bean.setPath(PathUtil.INSTANCE.getMaterialFilePath(module.getUrl(), MaterialTypeUtils.fromValue(module.getType())));
        bean.setType("7");
        bean.setTag(tag);
        bean.setId(module.getAssetId());
        bean.setResourceUrl(module.getUrl());
        bean.setCoverUrl(module.getCover());
        LayoutInfo layout = new LayoutInfo();
        // Effects rebuilt from a script are never marked VIP.
        layout.setVip(0);
        bean.setTypesetBean(layout);
        // Pinned to its clip as a held effect is (addEffect).
        activity.typesetManager.applyTimingToBean(bean);
        activity.typesetManager.beansByTag.put(tag, bean);
        activity.typesetManager.selectedTag = tag;
        activity.typesetManager.beanList.add(bean);
        // handed to the engine over its range, as a held effect is
        setEffectRange(bean, tag, bean.getPath());
        activity.typesetManager.updateTypeset(bean);
    }

    public void addEffect() {
        // Playback stops before the guards run, so a refused add still leaves the player halted.
        activity.stopPlayback();
        if (selectedEffect == null) {
            ToastUtils.showToast(activity, "请选择特效");
            return;
        }
        // At least 0.1 s of video must remain after the play head. With 10 s total and the play
        // head at 9.95 s, the remaining 0.05 s is refused with a toast.
        if (activity.getTotalDuration() - activity.playbackTime < 0.1) {
            ToastUtils.showToast(activity, "已在视频末尾，无法添加");
            return;
        }
        activity.typesetManager.clearSelection();
        activity.typesetManager.resetSelection();
        activity.setEditMode(17);
        activity.chuck.setAudioRecord(true);
        activity.lockEditing();
        activity.rootAdapter.setDisplay(true);
        // List scrolling stays locked while the effect is held; confirmEffect unlocks it.
        layoutManager.setScrollEnabled(false);
        com.drarotro.videostudio.view.DecorateBlockView dv =
                new com.drarotro.videostudio.view.DecorateBlockView(activity.layoutCover, activity, 0, null,
                        BaseBarView.DecorateType.special);
        // The new block starts at width 0 and is added last. It is raised to Z 100 while every
        // earlier block drops to Z 0, so the growing block draws on top.
        dv.loadThumbUrl(selectedEffect.getCoverUrl());
        activity.listviewDecorate.addView(dv.getContentView(), activity.listviewDecorate.getChildCount());
        dv.getContentView().setZ(100.0f);
        for (com.drarotro.videostudio.view.DecorateBlockView v : decorateViews.values()) {
            v.getContentView().setZ(0.0f);
        }
        String tag = "special_" + System.currentTimeMillis();
        dv.setBlockId(tag);
        activity.typesetManager.viewsByTag.put(tag, dv);
        decorateViews.put(tag, dv);
        // pointerX is the play head's pixel offset in original time. The left margin centres a 32
        // dp thumb on it: with pointerX at 500 and a 96 px thumb, the margin is 452.
        pointerX = (int) activity.getWidthAtTime(activity.speedHelper.toOriginalTime(activity.getCurrentTime()));
        int size = com.kwai.common.android.DensityUtils.dpToPx(activity, 32.0f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dv.getContentView().getLayoutParams();
        lp.leftMargin = pointerX - size / 2;
        lp.addRule(12);
        dv.getContentView().setLayoutParams(lp);
        // The start comes from playbackTime rather than from pixels; confirmEffect later
        // recomputes it from where the block actually sits.
        float dur = (float) activity.playbackTime;
        TypesetResolveBean bean = new TypesetResolveBean();
        bean.setStartTime(dur);
        bean.setTypesetDisplayDuartion(dur);
        bean.setPath(selectedEffect.getMaterialPath());
        bean.setType("7");
        bean.setTag(tag);
        // A fresh random id identifies this effect to the edit mediator.
        bean.setId(activity.getEditMediator().generateRandomId());
        bean.setResourceUrl(selectedEffect.getResourceUrl());
        bean.setCoverUrl(selectedEffect.getCoverUrl());
        LayoutInfo layout = new LayoutInfo();
        layout.setVip(selectedEffect.isVip());
        bean.setTypesetBean(layout);
        // Pinned to the clip under its start, as the other typesets are: the refreshes while it plays place an
        // unpinned one at the project's end.
        activity.typesetManager.applyTimingToBean(bean);
        activity.typesetManager.beansByTag.put(tag, bean);
        activity.typesetManager.selectedTag = tag;
        activity.typesetManager.beanList.add(bean);
        activity.isPlayingCover = true;
        // the editor's flag for an effect being held (its playback ticks grow the block, a pause or the end confirms it)
        activity.aeEffectActive = true;
        activity.startPlayback();
        // The timeline gets the span from the play head to the video's end, while the mediator
        // gets only the span up to its current play position.
        addEffectToTimeline(bean);
        // The strip and preview are shifted down 93 dp for the held layout.
        ViewUtils.setMargins(activity.layoutListview, 0, 0, 0, 0);
        ViewUtils.setMargins(activity.listviewCover, 0,
                com.kwai.common.android.DensityUtils.dpToPx(activity, 93.0f), 0, 0);
        ViewUtils.setMargins(activity.imgPlay, 0,
                com.kwai.common.android.DensityUtils.dpToPx(activity, 93.0f), 0, 0);
    }

    public void confirmEffect() {
        activity.isPlayingCover = false;
        // cleared before the pause, which confirms a held effect, so it is confirmed once
        activity.aeEffectActive = false;
        activity.unlockEditing();
        activity.pausePlayback();
        // Re-enables the list scrolling that addEffect locked.
        layoutManager.setScrollEnabled(true);
        activity.chuck.setAudioRecord(false);
        // The held block is the first expanded entry in decorateViews; it then shows its trim
        // handles.
        String tag = findSelectedKey();
        decorateViews.get(tag).showTailor();
        // Restores the children that enterEffectMode hid; children tagged specialDecorateView keep
        // their current state.
        for (int i = 0; i < activity.listviewDecorate.getChildCount(); i++) {
            View child = activity.listviewDecorate.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("specialDecorateView", child.getTag().toString())) {
                child.setVisibility(View.VISIBLE);
            }
        }
        TypesetResolveBean bean = activity.typesetManager.beansByTag.get(tag);
        com.drarotro.videostudio.view.DecorateBlockView dv = decorateViews.get(tag);
        // convert the block's on-screen position back into timeline time
        float left = dv.getContentView().getLeft() - activity.screenWidth / 2 + activity.marginPx;
        // For example, getLeft 940 with screenWidth 1080 gives 400 plus marginPx, and
        // getTimeAtWidth maps that pixel to the start time.
        float start = (float) activity.getTimeAtWidth(left);
        bean.setStartTime(start);
        bean.setTypesetDisplayDuartion(start);
        // The right edge leaves out the padding on both sides, so the kept time covers only the
        // block body: a 300 px block with 10 px padding spans 280 px.
        float right = left + dv.getBlockWidth() - dv.getEdgePadding() * 2;
        bean.setKeepTime((float) (activity.getTimeAtWidth(right) - bean.getStartTime()));
        activity.typesetManager.updateTypeset(bean);
        // The timeline and mediator are updated after the bean, so both use the confirmed start
        // and kept time.
        updateEffectRange(bean, tag);
    }

    /**
     * Moves ref to begin where its own span ended, so a bean with start 2.0 s and keep 3.0 s now
     * starts at 5.0 s. ref itself is changed and registered under tag.
     */
    public void appendEffect(TypesetResolveBean ref, String tag) {
        ref.setStartTime(ref.getStartTime() + ref.getKeepTime());
        ref.setTypesetDisplayDuartion(ref.getStartTime());
        // setEffectRange may shorten the kept time so the span stops at the video's end.
        setEffectRange(ref, tag, ref.getPath());
        activity.typesetManager.insertTypesetOrdered(tag, ref);
        activity.typesetManager.beanList.add(ref);
        // insert the new block right after the currently selected one
        Integer idx = null;
        // Looks for the child whose R.id.tagfirst tag equals the selected tag. If none matches,
        // idx stays null and the block is appended at the end.
        for (int i = 0; i < activity.listviewDecorate.getChildCount(); i++) {
            if (activity.listviewDecorate.getChildAt(i).getTag(R.id.tagfirst).toString()
                    .equals(activity.typesetManager.selectedTag)) {
                idx = i + 1;
                break;
            }
        }
        addDecorateView(ref, tag, false, idx);
        activity.typesetManager.selectedTag = tag;
        decorateViews.get(tag).showTailor();
        // Seeks just past the new start so the player lands inside the new effect: an edited start
        // of 0 becomes 0.1 s, and 4.0 s becomes 4.05 s.
        float delay = activity.speedHelper.toEditedTime(
                ref.getTypesetDisplayDuartion());
        if (delay == 0.0f) delay = (float) (delay + 0.1);
        else delay = (float) (delay + 0.05);
        activity.updateCurrentTime(delay, false);
        activity.seekToTime(delay, true);
        activity.typesetManager.updateTypeset(ref);
    }

    public void addDecorateView(TypesetResolveBean bean, String tag, boolean hideTem, Integer pos) {
        // The block spans the kept time plus both trimmed tails: keep 3 s with 0.5 s trimmed at
        // each end gives 4 s of width.
        float dur = bean.getKeepTime() + bean.getStartTailorDuartion() + bean.getEndTailorDuartion();
        // Only the start is mapped to edited time; the duration is added to it unconverted.
        float left = activity.speedHelper.toEditedTime(bean.getStartTime());
        float right = left + dur;
        float width = activity.getWidthAtTime(right) - activity.getWidthAtTime(left);
        com.drarotro.videostudio.view.DecorateBlockView dv =
                new com.drarotro.videostudio.view.DecorateBlockView(activity.layoutCover, activity, (int) width, null,
                        BaseBarView.DecorateType.special);
        if (!TextUtils.isEmpty(bean.getCoverUrl())) dv.loadThumbUrl(bean.getCoverUrl());
        dv.setBlockId(tag);
        dv.setOffsetY(activity.getTotalWidth() + activity.screenWidth);
        if (pos == null) {
            activity.listviewDecorate.addView(dv.getContentView());
        } else {
            activity.listviewDecorate.addView(dv.getContentView(), pos);
        }
        decorateViews.put(tag, dv);
        activity.typesetManager.viewsByTag.put(tag, dv);
        int px = (int) activity.getWidthAtTime(left) + activity.screenWidth / 2;
        ViewUtils.setX(dv.getContentView(), px - dv.getEdgePadding());
        // hideTem calls reset() on the new block, as exitEffectMode does for every block.
        if (hideTem) dv.reset();
    }

    public void updateEffectDuration() {
        String tag = findSelectedKey();
        decorateViews.get(tag).setBlockWidth((int) activity.getWidthAtTime(activity.speedHelper.toOriginalTime(activity.getCurrentTime())) - pointerX);
    }

    /**
     * Returns null when no block is expanded.
     */
    public String findSelectedKey() {
        for (String key : decorateViews.keySet()) {
            if (decorateViews.get(key).isExpanded()) return key;
        }
        return null;
    }

    public void setupRecyclerView(RecyclerView rv) {
        // MyLinearLayoutManager lets scrolling be switched off, which addEffect and confirmEffect
        // rely on.
        layoutManager = new MyLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        adapter = new EffectAdapter();
        rv.setAdapter(adapter);
    }

    private void reportEffectIcon(AEEffectInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(info.getId()));
        params.put("name", info.getName());
        com.kwai.report.ReportManager.reportClickEvent("EFFECT_ICON", params);
    }

    private void downloadAndApply(AEEffectInfo info) {
        // Material that is already downloaded skips the request and goes straight to
        // refreshPreview.
        if (info.isMaterialDownloaded()) {
            refreshPreview();
            return;
        }
        if (disposable != null) disposable.dispose();
        // onFinish2 runs before the request, and onReset runs in each outcome handler.
        activity.onFinish2();
        AEEffectModule self = this;
        disposable = actionDispatcher.execute(new com.kwai.bigshot.videoeditor.effect.AEEffectUseCase.RequestValues("action.aeeffect.download", info))
                .getDownloadResult()
                .subscribe((Consumer<Boolean>) result -> {
                    self.onDownloadResult(info, result);
                }, (Consumer<Throwable>) error -> {
                    self.onDownloadError(error);
                });
    }

    /**
     * onReset (hiding the loading) runs on both outcomes, so the loading state never outlives the request.
     */
    private void onDownloadResult(AEEffectInfo info, Boolean success) throws Exception {
        if (success) {
            com.kwai.report.logging.ReportLogger.logInfo("EditorAEEffectModule", "downloadJsonFile success, path:" + info.getMaterialPath());
            if (activity != null) {
                activity.onReset();
            }
            // After a successful download, refreshPreview does nothing if an effect is already
            // held.
            refreshPreview();
        } else {
            com.kwai.report.logging.ReportLogger.logInfo("EditorAEEffectModule", "downloadJsonFile failed, url:" + info.getResourceUrl());
            if (activity != null) {
                activity.onReset();
                ToastUtils.showToast(activity, activity.getString(R.string.net_error_01));
            }
        }
    }

    private void onDownloadError(Throwable error) throws Exception {
        com.kwai.report.logging.ReportLogger.logVerbose("EditorAEEffectModule", "downloadJsonFile exception: " + error.getMessage());
        if (activity != null) {
            activity.onReset();
            ToastUtils.showToast(activity, activity.getString(R.string.net_error_01));
        }
    }

    private void refreshPreview() {
        // Skipped while a cover is playing, so no second effect starts during a held one.
        if (!activity.isPlayingCover) {
            activity.effectHelper.addEffect();
        }
    }

    private void addEffectToTimeline(TypesetResolveBean effectBean) {
        com.drarotro.videostudio.ui.editor.VideoEditMediator mediator = activity.getEditMediator();
        String tag = (String) effectBean.getTag();
        String path = effectBean.getPath();
        // 4 s into a 10 s video gives a range starting at 4 s with a 6 s length; confirmEffect
        // later narrows it through updateEffectRange.
        CMTimeRange range = new CMTimeRange(activity.playbackTime, activity.getTotalDuration() - activity.playbackTime);
        activity.timeline.addRange(range, tag, "");
        // Right after startPlayback, this span covers only what has played so far.
        double worldEnd = mediator.getPlayPosition();
        double worldDur = worldEnd - activity.playbackTime;
        mediator.applyAEEffect(effectBean.getId(), activity.playbackTime, worldDur, path);
    }

    private void setEffectRange(TypesetResolveBean resolveBean, String tag, String path) {
        // Clips the kept time so start plus keep stays within the video: 10 s total, start 8 s and
        // keep 3 s becomes keep 2 s.
        float totalDur = activity.getTotalDuration();
        if (resolveBean.getStartTime() + resolveBean.getKeepTime() >= totalDur) {
            resolveBean.setKeepTime(totalDur - resolveBean.getStartTime());
        }
        // The start is mapped to edited time, the kept time is added unconverted and capped at the
        // video length, and the end is mapped back to original time to get the duration.
        float editStart = activity.speedHelper.toEditedTime(resolveBean.getStartTime());
        float editEnd = editStart + resolveBean.getKeepTime();
        if (editEnd > activity.getTotalDuration()) editEnd = activity.getTotalDuration();
        float editedDur = activity.speedHelper.toOriginalTime(editEnd) - resolveBean.getStartTime();
        CMTimeRange range = new CMTimeRange(editStart, editedDur);
        activity.timeline.addRange(range, tag, "");
        // The mediator receives the span in edited time, from the mapped start to the mapped end.
        double worldStart = activity.speedHelper.toEditedTime(resolveBean.getStartTime());
        double worldEnd = activity.speedHelper.toEditedTime(resolveBean.getStartTime() + editedDur);
        activity.getEditMediator().applyAEEffect(resolveBean.getId(), worldStart, worldEnd - worldStart, path);
    }

    /**
     * Same computation as setEffectRange, but it does not clip the kept time first, and it updates
     * the existing timeline range for tag instead of adding a new one.
     */
    public void updateEffectRange(TypesetResolveBean resolveBean, String tag) {
        float editStart = activity.speedHelper.toEditedTime(resolveBean.getStartTime());
        float editEnd = editStart + resolveBean.getKeepTime();
        if (editEnd > activity.getTotalDuration()) editEnd = activity.getTotalDuration();
        float editedDur = activity.speedHelper.toOriginalTime(editEnd) - resolveBean.getStartTime();
        CMTimeRange range = new CMTimeRange(editStart, editedDur);
        activity.timeline.updateRange(range, tag);
        double worldStart = activity.speedHelper.toEditedTime(resolveBean.getStartTime());
        double worldEnd = activity.speedHelper.toEditedTime(resolveBean.getStartTime() + editedDur);
        activity.getEditMediator().applyAEEffect(resolveBean.getId(), worldStart, worldEnd - worldStart, resolveBean.getPath());
    }

    public void showPopMenu(View anchor) {
        if (popMenu != null && popMenu.isShowing()) popMenu.getHttpClient();
        popMenu = new com.drarotro.videostudio.view.popmenu.DropPopMenu(activity);
        popMenu.setIndicatorColor(-1);
        popMenu.showToastRes(R.drawable.bg_drop_pop_menu_white_shap);
        popMenu.setTextColor(Color.parseColor("#726252"));
        List<com.drarotro.videostudio.view.popmenu.MenuItem2> items = new ArrayList<>();
        // The only item is hint text, and no item listener is set, so choosing it does nothing.
        items.add(new com.drarotro.videostudio.view.popmenu.MenuItem2(0, "长按添加特效"));
        popMenu.setItems(items);
        popMenu.showWithDirection(anchor, true);
    }

    /**
     * Chain completion does nothing, so passing login or the VIP check does not by itself apply
     * the effect.
     */
    @Override
    public void onComplete2() { }
}
