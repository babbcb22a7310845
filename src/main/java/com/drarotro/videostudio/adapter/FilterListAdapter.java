/*
 * Shows filter choices as square cells with a name, a cover from a remote URL or a local file, an
 * optional VIP badge and a dot marking the start of each new title group. Selection lives in each
 * FilterItemBean's selectType, which selectItem rewrites before rebinding all rows; layoutType
 * picks the item layout and padding. Taps are throttled adapter-wide and passed by position to the
 * ItemClickListener.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.videostudio.bean.FilterItemBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.view.vipView.VipSignLayout;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FilterItemBean> items;
    private boolean useLargeSize = true;
    private Context context;
    private int largeSize;
    private int smallSize;
    private int layoutType;
    private boolean vipVisible = true;
    private int rotation;
    private int verticalPadding;
    private int edgePadding;
    private long currentClickTime = 0;
    private long lastClickTime = 0;
    /**
     * Static, so the same interval applies to every instance, while lastClickTime is kept per
     * adapter.
     */
    private static long clickIntervalMs = 500;

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public FilterListAdapter(Context context, List<FilterItemBean> items) {
        this.context = context;
        this.items = items;
        // Type 10 is the default; it picks item_fragment_filter_list02 and drops vertical padding,
        // while any other value uses item_fragment_filter_list with verticalPadding.
        layoutType = 10;
        // Sizes are converted from dp once; at density 3.0 they give 30, 45, 240 and 180 px.
        edgePadding = DensityUtils.dpToPx(context, 10.0f);
        verticalPadding = DensityUtils.dpToPx(context, 15.0f);
        largeSize = DensityUtils.dpToPx(context, 80.0f);
        smallSize = DensityUtils.dpToPx(context, 60.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.item_fragment_filter_list;
        if (layoutType == 10) {
            id = R.layout.item_fragment_filter_list02;
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(id, parent, false));
        return holder;
    }

    /**
     * Changes no existing row: the layout is chosen when holders are created and the padding when
     * rows are bound.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterItemBean filterBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        //宽高设置.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.contentLayout.getLayoutParams();
        params.width = useLargeSize ? largeSize : smallSize;
        params.height = params.width;
        viewHolder.contentLayout.setLayoutParams(params);
        //名称设置.
        viewHolder.nameText.setText(filterBean.getName());
        //封面设置.
        if (!TextUtils.isEmpty(filterBean.getCover())) {
            // A non-empty cover is resolved to a URL by UrlBuilder.imageUrl; the local picPath is
            // used only when the cover is empty.
            ImageLoader2.loadUrl(viewHolder.cover, UrlBuilder.imageUrl(filterBean.getCover()));
        } else {
            if (filterBean.getPicPath() != null) {
                ImageLoader2.loadFile(viewHolder.cover, filterBean.getPicPath());
            }

        }

        viewHolder.vipSign.setVisibility(vipVisible && filterBean.isCharge() ? View.VISIBLE : View.GONE);

        // hasMargin first records whether this item starts a new title group: titles A, A, B give
        // the dot only at index 2, and index 0 never gets it.
        boolean hasMargin = false;
        //红点
        if (position > 0 && !TextUtils.equals(filterBean.getTitle(), items.get(position - 1).getTitle())) {
            hasMargin = true;
        }
        viewHolder.pointLayout.setVisibility(hasMargin ? View.VISIBLE : View.GONE);

        //选中
        if (filterBean.getSelectType() == 1) {
            // A selected item at position 0 gets no highlight, and the check icon is shown only in
            // layout type 10; unselected rows use INVISIBLE so the views keep their space.
            if (position != 0) {
                if (layoutType == 10) {
                    viewHolder.selectIcon.setVisibility(View.VISIBLE);
                }

                viewHolder.selectBg.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
            viewHolder.selectBg.setVisibility(View.INVISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // A tap counts only if more than 500 ms passed since the last accepted one, e.g.
                // taps at 1000, 1300 and 1600 ms fire at 1000 and 1600; the timestamps are adapter
                // fields, so the throttle spans all rows.
                currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastClickTime) > clickIntervalMs) {
                    Log.e("newtime", currentClickTime - lastClickTime + "执行了");
                    lastClickTime = currentClickTime;
                    if (listener != null) {
                        listener.onItemClick(position);
                    }

                }


            }
        });

        //最后边距处理.
        hasMargin = !hasMargin;
        // After the flip above, rows without the dot (including position 0) get left edgePadding
        // and rows with the dot get none; the right side always gets edgePadding.
        if (layoutType == 10) {
            holder.itemView.setPadding(hasMargin ? edgePadding : 0, 0, edgePadding, 0);
        } else {
            holder.itemView.setPadding(hasMargin ? edgePadding : 0, verticalPadding, edgePadding, verticalPadding);
        }

        ViewUtils.setMargins(holder.itemView, -edgePadding, 0, 0, 0);
        // The rotation set through setRotation is applied on each bind; setRotation itself does
        // not rebind.
        viewHolder.contentLayout.setRotation(rotation);
    }

    /**
     * Clears every item's selection before marking one, so exactly one item ends up selected; a
     * position outside the list throws IndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        for (FilterItemBean item : items) {
            item.setSelectType(0);
        }
        items.get(position).setSelectType(1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setVipVisible(boolean vipVisible) {
        this.vipVisible = vipVisible;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclingImageView cover;
        private ImageView selectIcon;
        private RelativeLayout selectBg;
        private RelativeLayout pointLayout;
        private TextView nameText;
        public RelativeLayout contentLayout;
        private VipSignLayout vipSign;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_fragment_filter_list_img_sd);
            selectIcon = itemView.findViewById(R.id.item_fragment_filter_list_view_iv);
            selectBg = itemView.findViewById(R.id.item_fragment_filter_list_view_bg);
            pointLayout = itemView.findViewById(R.id.layout_point);
            nameText = itemView.findViewById(R.id.item_fragment_filter_list_name_tv);
            contentLayout = itemView.findViewById(R.id.layout_content);
            vipSign = itemView.findViewById(R.id.layout_vip);
            vipSign.applyCompactStyle();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
