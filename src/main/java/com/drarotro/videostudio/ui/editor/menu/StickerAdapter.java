/*
 * Shows a grid of sticker thumbnails, each with a VIP badge, a selection frame and a download
 * overlay driven by the item's download type (0 downloading with a progress bar, 1 not yet
 * downloaded with a type icon, 2 ready with the overlay hidden). bindItem draws a row from its
 * StickerInfo and installs a click handler that either deselects the item or, when it is not
 * mid-download, makes it the single selected item and reports it to the ChargeSelectListener and
 * over EventBus. Later changes arrive through updateDownloadProgress, updateSelectedState and
 * selectItem, which change the StickerInfo first and then patch only the views found by position,
 * so setRecyclerView must be called before any click. A footer with a loading animation can be
 * shown and hidden for paging.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.bigshot.model.StickerInfo;
import com.kwai.bigshot.videoeditor.sticker.StickerSyncState;
import com.kwai.modules.imageloader.ImageLoader2;
import com.kwai.modules.imageloader.ImageRequest2;
import com.drarotro.R;
import com.drarotro.videostudio.view.DownloadProgressBar;
import com.drarotro.view.VniView;
import com.drarotro.view.vipView.VipSignLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 插图数据适配器
 */
public class StickerAdapter extends BaseQuickAdapter<StickerInfo, BaseViewHolder> {

    /**
     * Receives item clicks; while it is null, taps do nothing at all and no selection changes.
     */
    private ChargeSelectListener selectListener;

    /**
     * Inflated on the first showFooter and reused afterwards, so hideFooter can reach its
     * animation view.
     */
    private View footerView;
    /**
     * Shown only together with an item isVip value of 1.
     */
    private boolean vipSignEnabled = true;

    public StickerAdapter() {
        super(R.layout.item_sticker);
    }

    /**
     * Rebinds every row so badges already on screen follow the new setting.
     */
    public void setVipSignEnabled(boolean enabled) {
        this.vipSignEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Changes the flag without a refresh, so only rows bound afterwards see it; that is enough
     * before any rows exist.
     */
    public void setVipSignEnabledSilently(boolean enabled) {
        this.vipSignEnabled = enabled;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerInfo item) {

        bindItem(holder, item);
    }

    protected void bindItem(final BaseViewHolder holder, final StickerInfo info) {
        SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.item_popup_texteffect_img_sd);
        DownloadProgressBar dpb = holder.getView(R.id.item_popup_texteffect_progress_dpb);
        ImageView iv = holder.getView(R.id.item_popup_texteffect_type_iv);
        RelativeLayout rl = holder.getView(R.id.type_layout);
        VipSignLayout layout_vip = holder.getView(R.id.layout_vip);
        View view_selected = holder.getView(R.id.view_selected);
        View content = holder.getView(R.id.item_popup_texteffect_content_rl);


        // Local stickers load from a file URI built from the local path, remote ones from the
        // parsed resource URL; with neither, the image view is left untouched.
        Uri uri = null;
        if (info.isLocal()) {
            uri = new Uri.Builder().scheme("file").path(info.getLocalPath()).build();
        } else {
            if (info.getResourceUrl() != null) {
                uri = Uri.parse(info.getResourceUrl());
            }
        }
        if (uri != null) {
            ImageLoader2.load(sdv, new ImageRequest2.Builder().setUri(uri).setRotationEnabled(true).setTarget(sdv).build());
        }

        layout_vip.setVisibility(vipSignEnabled && info.isVip() == 1 ? View.VISIBLE : View.GONE);

        // Types other than 0, 1 and 2 change none of the three overlay views.
        int downLoadType = info.getDownLoadType();
        switch (downLoadType) {
            //downloading
            case 0:
                rl.setVisibility(View.VISIBLE);
                dpb.setVisibility(View.VISIBLE);
                dpb.setProgress(100, info.getProgress());
                iv.setVisibility(View.INVISIBLE);
                break;
            //download
            case 1:
                rl.setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                dpb.setVisibility(View.INVISIBLE);
                break;
            //finished
            case 2:
                rl.setVisibility(View.INVISIBLE);
                iv.setVisibility(View.INVISIBLE);
                dpb.setVisibility(View.INVISIBLE);
                break;
        }
        view_selected.setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind, capturing this holder and item; the position is read
        // at click time because the holder may have moved.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce check runs only when a listener exists, and it records the click
                // time even when it rejects the tap.
                if(selectListener==null || isClickTooFast()) {return;}
                int position = holder.getAdapterPosition();
                // Tapping the selected item deselects it, resets the shared sync id to -1, reports
                // true to the listener and posts 0 over EventBus.
                if (info.isSelect()) {
                    info.setSelect(false);
                    StickerSyncState.Companion.getInstance().setLastUpdateTime(-1L);
                    view_selected.setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);
                    selectListener.onItemClicked(position, true);
                    EventBus.getDefault().post("selectChargeSticker;" + 0);
                    return;
                }
                // Items still downloading (type 0) ignore taps; otherwise the listener is told
                // first, then selection moves here, and the event carries the item's isVip value.
                if (info.getDownLoadType() != 0) {
                    selectListener.onItemClicked(position, false);
                    selectItem(position);
                    EventBus.getDefault().post("selectChargeSticker;" + info.isVip());
                }
            }
        });

    }

    /**
     * The model is updated before any view lookup, so an item scrolled off screen still binds
     * later with the new progress and, at 100, as finished (type 2).
     */
    public void updateDownloadProgress(RecyclerView recyclerView, int position, int progress) {
        // Positions past the end are dropped, e.g. position 5 with 5 items.
        if (position > getData().size() - 1) {
            return;
        }
        StickerInfo info = getData().get(position);
        info.setProgress(progress);
        if (progress == 100) {
            info.setDownLoadType(2);
        }
        DownloadProgressBar dpb = (DownloadProgressBar) getViewByPosition(recyclerView, position, R.id.item_popup_texteffect_progress_dpb);
        ImageView iv = (ImageView) getViewByPosition(recyclerView, position, R.id.item_popup_texteffect_type_iv);
        RelativeLayout rl = (RelativeLayout) getViewByPosition(recyclerView, position, R.id.type_layout);

        // With no row found there is nothing to patch; the stored state shows on the next bind.
        if (dpb == null || iv == null) {
            return;
        }
        int downLoadType = info.getDownLoadType();
        switch (downLoadType) {
            //downloading
            case 0:
                rl.setVisibility(View.VISIBLE);
                dpb.setVisibility(View.VISIBLE);
                dpb.setProgress(100, info.getProgress());
                iv.setVisibility(View.INVISIBLE);
                break;
            //download
            case 1:
                rl.setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                dpb.setVisibility(View.INVISIBLE);
                break;
            //finished
            case 2:
                rl.setVisibility(View.INVISIBLE);
                iv.setVisibility(View.INVISIBLE);
                dpb.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Only mirrors the item's current isSelect flag on its frame, so callers change the flag
     * first.
     */
    public void updateSelectedState(RecyclerView recyclerView, int position) {
        if (position > getData().size() - 1) {
            return;
        }
        StickerInfo info = getData().get(position);
        View view_selected = getViewByPosition(recyclerView, position, R.id.view_selected);
        if (view_selected == null) {
            return;
        }
        view_selected.setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);
    }

    public void setSelectListener(ChargeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The boolean is true when the tap deselected an already selected item and false when it
     * selected one.
     */
    public interface ChargeSelectListener {
        void onItemClicked(int position, boolean isVip);
    }

    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Makes position the only selected item in the data, remembering the last previously selected
     * index, then shows the new frame and hides the old one instead of rebinding the list.
     */
    private void selectItem(int position) {
        if (getData().size() == 0) {
            return;
        }
        int originIndex = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                originIndex = i;
            }
            getData().get(i).setSelect(i == position);
        }
        View view_selected = getViewByPosition(recyclerView, position, R.id.view_selected);
        if (view_selected != null) {
            view_selected.setVisibility(View.VISIBLE);
        }
        if (originIndex != -1) {
            view_selected = getViewByPosition(recyclerView, originIndex, R.id.view_selected);
            if (view_selected != null) {
                view_selected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so the 500 ms window is shared by every adapter instance.
     */
    private static long lastClickTime;
    /**
     * Because the time is stored even for rejected taps, a run of taps 300 ms apart is rejected
     * after the first one.
     */
    private boolean isClickTooFast() {
        long currentTime = System.currentTimeMillis();
        boolean isClickTooFast = currentTime - lastClickTime < 500; // 500 是设定的防抖时间
        lastClickTime = currentTime;
        return isClickTooFast;
    }

    /**
     * Adds the footer at most once and restarts its loading animation each time it is added.
     */
    public void showFooter() {
        if (getFooterLayoutCount() > 0) {
            return;
        }
        if (footerView == null) {
            footerView = LayoutInflater.from(mContext).inflate(R.layout.list_footer2, null);
        }
        addFooterView(footerView);
        VniView viewRequest = footerView.findViewById(R.id.view_request);
        viewRequest.restart();
    }

    /**
     * Stops the animation before removing the footer; removal runs even if no footer was ever
     * created.
     */
    public void hideFooter() {
        if (footerView != null) {
            VniView viewRequest = footerView.findViewById(R.id.view_request);
            viewRequest.stopAnimator();
        }
        removeAllFooterView();
    }
}
