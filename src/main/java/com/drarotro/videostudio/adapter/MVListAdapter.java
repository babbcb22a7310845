/*
 * Binds layout beans to RecyclerView rows that show a name, a selection marker and a
 * download-state indicator, and reports taps on the content area to an optional listener. Creation
 * and binding go through the public inflateViewHolder and bindItem, which callers can also use
 * directly. The list is held by reference, not copied, so the caller owns it and must notify the
 * adapter after changing it. The row whose index equals selectedPosition is drawn as selected, and
 * every other row is drawn dimmed.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.videostudio.bean.LayoutsBean;
import com.drarotro.videostudio.view.DownloadProgressBar;

import java.util.List;

public class MVListAdapter extends RecyclerView.Adapter<MVListAdapter.MvViewHolder> {

    private Context context;
    private List<LayoutsBean> items;
    private OnItemClickListener listener;
    private int selectedPosition;

    /**
     * Leaves context and items null; getItemCount then reports 0, so no row is ever inflated or
     * bound with the missing context.
     */
    public MVListAdapter() {
    }

    public MVListAdapter(Context context, List<LayoutsBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off, since onClick checks
     * for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MvViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentLayout;
        private SimpleDraweeView imageView;
        private ImageView typeIcon;
        private ImageView selectIcon;
        private DownloadProgressBar progressBar;
        private TextView nameText;

        public MvViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_fragment_mv_list_content_rl);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_fragment_mv_list_img_sd);
            typeIcon = (ImageView) itemView.findViewById(R.id.item_fragment_mv_list_type_iv);
            selectIcon = (ImageView) itemView.findViewById(R.id.item_fragment_mv_list_select_iv);
            progressBar = (DownloadProgressBar) itemView.findViewById(R.id.item_fragment_mv_list_progress_dpb);
            nameText = (TextView) itemView.findViewById(R.id.item_fragment_mv_list_name_tv);
        }

    }

    @Override
    public MvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MvViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public MvViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mv_list, parent, false);
        return new MvViewHolder(view);
    }

    public void bindItem(MvViewHolder holder, final int position) {
        LayoutsBean layoutsBean = items.get(position);

        holder.nameText.setText(layoutsBean.getName());

        // Both branches set the select icon and the text color, so a recycled holder never keeps
        // the look of the row it showed before.
        if (selectedPosition == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white_a));
        }

        // Download type 2 hides both indicators, 1 shows only the type icon, and 0 shows the
        // progress bar filled to getProgress() out of 100; any other value leaves these two views
        // as the recycled holder last had them.
        if (layoutsBean.getDownLoadType() == 2) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.typeIcon.setVisibility(View.INVISIBLE);
        } else if (layoutsBean.getDownLoadType() == 1) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else if (layoutsBean.getDownLoadType() == 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(100, layoutsBean.getProgress());
            holder.typeIcon.setVisibility(View.INVISIBLE);
        }

        // Only the content layout takes the tap, and the position sent is the one captured when
        // this row was bound.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
