/*
 * Drives a grid of text-effect tiles with an optional loading footer, tracking which single effect
 * is selected and how far each download has got. The adapter copies the given list into its own
 * ArrayList, and setLayoutInfos replaces those contents, so later changes to the caller's list are
 * not seen; getLayoutInfos, though, hands out the internal list itself. A tap on a tile toggles
 * its selection, resets or leaves the shared TextSyncState, tells the listener and posts a
 * charge-type string on the default EventBus. Progress can be pushed with a payload, which redraws
 * only the download indicators.
 */
package com.drarotro.videostudio.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.videoeditor.text.TextSyncState;
import com.kwai.common.lang.StringUtils;
import com.drarotro.R;
import com.drarotro.videostudio.view.DownloadProgressBar;
import com.drarotro.videostudio.view.VniView2;
import com.drarotro.view.vipView.VipSignLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TextEffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the 500 ms tap guard in isFastClick is shared by every instance of this adapter,
     * not kept per list.
     */
    private static long lastClickTime;
    private List<LayoutInfo> layoutInfos = new ArrayList<>();
    private OnEffectSelectListener listener;
    /**
     * When false, the VIP badge is hidden on every tile whatever the item's vip flag says.
     */
    private boolean showVip = true;

    public TextEffectListAdapter(List<LayoutInfo> layoutInfos) {
        this.layoutInfos.addAll(layoutInfos);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 2 is the footer, chosen for a position at or past the end of a non-empty list;
        // every other position, and any position when the list is empty, is an effect tile of type
        // 1.
        if (!layoutInfos.isEmpty() && layoutInfos.size() <= position) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Returns the live internal list, not a copy; changes made through it show only after the
     * adapter is notified.
     */
    public List<LayoutInfo> getLayoutInfos() {
        return layoutInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 inflates an effect tile and type 2 the footer; any other type returns null.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_texteffect, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == 2) {
            View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer, viewGroup, false);
            return new FooterViewHolder(footer);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the full bind runs; with any payload only the progress bar, type icon
        // and type layout are updated, so the cover, VIP badge and selection marker are not
        // redrawn. The casts require the holder to be an effect tile.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LayoutInfo layoutInfo = layoutInfos.get(position);
            // Download type 1 has no branch here, so a payload update leaves a not-yet-downloaded
            // tile as it was.
            if (layoutInfo.getDownLoadType() == 0) {
                //downloadig
                ((ViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).progressBar.setProgress(100, layoutInfo.getProgress());
                ((ViewHolder) holder).typeIcon.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
            } else if (layoutInfo.getDownLoadType() == 2) {
                // A finished download with custom 0 hides the type badge; any other custom value
                // shows the text-effect icon on a transparent background.
                if (layoutInfo.getCustom() == 0) {
                    ((ViewHolder) holder).typeIcon.setVisibility(View.INVISIBLE);
                    ((ViewHolder) holder).typeLayout.setVisibility(View.INVISIBLE);
                } else {
                    ((ViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).typeIcon.setImageResource(R.drawable.ic_text_effect_type);
                    ((ViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).typeLayout.setBackgroundResource(R.color.transparent);
                }
                ((ViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's own view type: type 1 fills an effect tile from its
        // LayoutInfo, and type 2 restarts the footer's loading animation but leaves the footer
        // invisible.
        final int itemViewType = holder.getItemViewType();
        if (itemViewType == 1) {
            final LayoutInfo layoutInfo = layoutInfos.get(position);
            // The cover is set only when a URL is present; otherwise the tile keeps whatever image
            // the recycled holder last showed and the item is logged.
            if (StringUtils.isNotEmpty(layoutInfo.getCoverUrl())) {
                Uri uri = Uri.parse(layoutInfo.getCoverUrl());
                ((ViewHolder) holder).imageView.setImageURI(uri);
            } else {
                Log.e("Robin", "TextEffectListAdapter effectBean=" + layoutInfo + "; name=" + layoutInfo.getName() + "; cover:" + layoutInfo.getCoverUrl());
            }
            ((ViewHolder) holder).vipSign.setVisibility(showVip && layoutInfo.isVip() == 1 ? View.VISIBLE : View.GONE);// 后台vip属性，1 vip，0免费

            ((ViewHolder) holder).selectedView.setVisibility(layoutInfo.isSelect() ? View.VISIBLE : View.GONE);

            // Download type 0 shows the progress bar out of 100, 2 is finished, and 1 shows the
            // download icon on the badge background; other values leave these views as recycled.
            if (layoutInfo.getDownLoadType() == 0) {
                //downloadig
                ((ViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).progressBar.setProgress(100, layoutInfo.getProgress());
                ((ViewHolder) holder).typeIcon.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
            } else if (layoutInfo.getDownLoadType() == 2) {
                if (layoutInfo.getCustom() == 0) {
                    ((ViewHolder) holder).typeIcon.setVisibility(View.INVISIBLE);
                    ((ViewHolder) holder).typeLayout.setVisibility(View.INVISIBLE);
                } else {
                    ((ViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).typeIcon.setImageResource(R.drawable.ic_text_effect_type);
                    ((ViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).typeLayout.setBackgroundResource(R.color.transparent);
                }
                ((ViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            } else if (layoutInfo.getDownLoadType() == 1) {
                ((ViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).typeIcon.setImageResource(R.drawable.ic_music_download);
                ((ViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
            }

            ((ViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no listener is set, or within 500 ms of the previous
                    // tap on any instance.
                    if (listener != null && !isFastClick()) {
                        // Tapping the selected tile cancels it: the flag is cleared, the sync time
                        // of the matching kind (channel for type 2, layout otherwise) is reset to
                        // -1, and the listener gets isCancel true before the charge type is posted
                        // as 0.
                        if (layoutInfo.isSelect()) {
                            layoutInfo.setSelect(false);
                            if (layoutInfo.getType() == 2) {
                                TextSyncState.Companion.getInstance().setChannelSyncTime(-1);
                            } else {
                                TextSyncState.Companion.getInstance().setLayoutSyncTime(-1);
                            }
                            // The whole list is redrawn so the selection marker is gone before the
                            // listener runs.
                            notifyDataSetChanged();
                            listener.onEffectSelected(v, position, layoutInfo.getResourceUrl(), true, layoutInfo);
                            EventBus.getDefault().post("selectChargeTypeset;0");
                            return;
                        } else if (layoutInfo.getDownLoadType() != 0) {
                            // An unselected tile is taken only when its download type is not 0, so
                            // tiles still downloading ignore taps; the listener is called first,
                            // then selectItem marks this tile as the only selected one, and the
                            // post carries the tile's vip value.
                            listener.onEffectSelected(v, position, layoutInfo.getResourceUrl(), false, layoutInfo);
                            selectItem(position);
                            EventBus.getDefault().post("selectChargeTypeset;" + layoutInfo.isVip());
                        }
                    }
                }
            });
        } else if (itemViewType == 2) {
            ((FooterViewHolder) holder).footerView.cancelAnimation();
            ((FooterViewHolder) holder).footerView.start();
            ((FooterViewHolder) holder).footerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the select flag on every item, true only at the given index, so at most one tile is
     * selected; an index outside the list clears every flag.
     */
    private void selectItem(int position) {
        if (layoutInfos == null) {
            return;
        }
        for (int i = 0; i < layoutInfos.size(); i++) {
            layoutInfos.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return layoutInfos.size();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private VniView2 footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerView = (VniView2) itemView.findViewById(R.id.foot_loding);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentLayout;
        private SimpleDraweeView imageView;
        public DownloadProgressBar progressBar;
        public ImageView typeIcon;
        private TextView chargeTag;
        private RelativeLayout typeLayout;
        private View selectedView;
        private VipSignLayout vipSign;

        public ViewHolder(View itemView) {
            super(itemView);
            typeLayout = (RelativeLayout) itemView.findViewById(R.id.type_layout);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_popup_texteffect_content_rl);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_popup_texteffect_img_sd);
            progressBar = (DownloadProgressBar) itemView.findViewById(R.id.item_popup_texteffect_progress_dpb);
            typeIcon = (ImageView) itemView.findViewById(R.id.item_popup_texteffect_type_iv);
            chargeTag = (TextView) itemView.findViewById(R.id.txt_charge_tag);
            vipSign = (VipSignLayout) itemView.findViewById(R.id.layout_vip);
            selectedView = itemView.findViewById(R.id.view_selected);
        }

    }

    /**
     * Only the first listener is kept; later calls have no effect while one is set.
     */
    public void setListener(OnEffectSelectListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
        notifyDataSetChanged();
    }

    /**
     * Copies the new items into the adapter's own list, so the caller may keep changing its list
     * without affecting what is shown.
     */
    public void setLayoutInfos(List<LayoutInfo> layoutInfos) {
        this.layoutInfos.clear();
        this.layoutInfos.addAll(layoutInfos);
        notifyDataSetChanged();
    }

    public interface OnEffectSelectListener {
        void onEffectSelected(View itemView, int position, String resourceUrl, boolean isCancel, LayoutInfo layoutInfo);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // In a grid, the footer type takes the full span count so the loading row sits alone
            // across the grid, while each tile takes one column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == 2 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid, the holder at the index equal to the list size is made
            // full-span for the same effect.
            p.setFullSpan(holder.getLayoutPosition() == layoutInfos.size());
        }
    }

    /**
     * Returns true when less than 500 ms passed since the last call and records the time either
     * way; taps at 0, 300 and 700 ms pass, block and block, since the blocked tap at 300 still
     * reset the clock (700 - 300 = 400).
     */
    private boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= 500) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
