/*
 * Shows one image per path in a list and marks one position as selected by hiding a cover view
 * over it. setPaths sets the items and setSelectedPosition moves the mark, both rebinding every
 * item, and a tap on a cover reports its position to the ChunkClickListener.
 */
package com.drarotro.videostudio.ui.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;

import java.util.List;

public class FilterChunkAdapter extends RecyclerView.Adapter {
    private List<String> chunkNames;
    private ChunkClickListener listener;
    /**
     * Starts at 0, so the first item is uncovered until another position is set.
     */
    private int selectedPosition;

    public FilterChunkAdapter(Context context, ChunkClickListener listener) {
        this.listener = listener;
    }

    /** The chunks' cover images, one per item. */
    public void setPaths(List<String> paths) {
        chunkNames = paths;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_chunk, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Zero until setPaths is called, or after it is given null.
        return chunkNames == null ? 0 : chunkNames.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.view_cover)
        View viewCover;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ImageLoader2.loadFile(img, chunkNames.get(position));
            // Every item but the selected one is covered, and the click listener sits on the
            // cover, so the selected item, whose cover is gone, reports no taps.
            viewCover.setVisibility(selectedPosition != position ? View.VISIBLE : View.GONE);

            viewCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChunkClick(position);
                }
            });
        }
    }

    public interface ChunkClickListener {
        void onChunkClick(int position);
    }
}
