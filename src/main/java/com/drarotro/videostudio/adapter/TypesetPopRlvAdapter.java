/*
 * Shows LayoutsBean entries in a RecyclerView as cover thumbnails with a download-state overlay.
 * onCreateViewHolder and onBindViewHolder hand off to createTypesetViewHolder and bindViewHolder.
 * Those inflate one item layout and set the cover, progress bar, type icon and overlay background
 * from the bean's download type and custom flag. A tap passes selectedIndex and the row position
 * to OnItemSelectListener.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.videostudio.bean.LayoutsBean;
import com.drarotro.videostudio.view.DownloadProgressBar;

import java.util.List;

public class TypesetPopRlvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LayoutsBean> layouts;
    private OnItemSelectListener itemSelectListener;
    private int selectedIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((TypesetViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return createTypesetViewHolder(parent, i);
    }

    public TypesetViewHolder createTypesetViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_texteffect, parent, false);
        return new TypesetViewHolder(view);
    }

    public void bindViewHolder(TypesetViewHolder holder, final int position) {
        final LayoutsBean effectInfo = layouts.get(position);
        // The cover path goes through UrlBuilder before Fresco loads it into the drawee view.
        Uri coverUri = Uri.parse(UrlBuilder.imageUrl(effectInfo.getCover()));
        holder.coverView.setImageURI(coverUri);

        //下载状态：0:下载中,1:未下载,2:已下载
        if (effectInfo.getDownLoadType() == 0) {
            // While downloading, the progress bar shows the bean's progress and the shaded overlay
            // stays visible with the type icon hidden.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(100, effectInfo.getProgress());
            holder.typeIcon.setVisibility(View.INVISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
        } else if (effectInfo.getDownLoadType() == 2) {
            // A downloaded item with custom 0 has no overlay at all. Any other custom value shows
            // the type icon on a transparent overlay.
            if (effectInfo.getCustom() == 0) {
                holder.typeIcon.setVisibility(View.INVISIBLE);
                holder.typeLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.typeIcon.setImageResource(R.drawable.ic_text_effect_type);
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.typeLayout.setBackgroundResource(R.color.transparent);
            }
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else if (effectInfo.getDownLoadType() == 1) {
            // The bar is hidden here because a recycled holder may have shown a download in
            // progress.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(R.drawable.ic_music_download);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
        }

        // A download type outside 0 to 2 matches no branch above and leaves the recycled holder's
        // previous visibilities in place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    // selectedIndex goes in as the interface's track argument, and this row's
                    // bind-time position goes in as segment.
                    itemSelectListener.onItemSelected(selectedIndex, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return layouts == null ? 0 : layouts.size();
    }

    class TypesetViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverView;
        private RelativeLayout contentLayout;
        private DownloadProgressBar progressBar;
        private ImageView typeIcon;
        private RelativeLayout typeLayout;

        public TypesetViewHolder(View view) {
            super(view);

            typeLayout = (RelativeLayout) view.findViewById(R.id.type_layout);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_popup_texteffect_content_rl);
            coverView = (SimpleDraweeView) view.findViewById(R.id.item_popup_texteffect_img_sd);
            progressBar = (DownloadProgressBar) view.findViewById(R.id.item_popup_texteffect_progress_dpb);
            typeIcon = (ImageView) view.findViewById(R.id.item_popup_texteffect_type_iv);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int track, int segment);
    }
}
