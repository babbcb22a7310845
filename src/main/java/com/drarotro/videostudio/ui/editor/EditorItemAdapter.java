/*
 * RecyclerView adapter that shows one image row per VideoChunkBean, using each chunk's bitmap.
 * setData replaces the list and redraws every row. Each holder binds its views through ButterKnife
 * and, when lastItemMargin is positive, gives the last row lastItemMargin and every other row
 * itemMargin.
 */
package com.drarotro.videostudio.ui.editor;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.R;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.util.ViewUtils;

import java.util.List;

public class EditorItemAdapter extends RecyclerView.Adapter {

    private List<VideoChunkBean> chunks;

    /**
     * Package-visible and zero by default. While it is zero, bindChunk never calls setMargin, so
     * rows keep the margins their layout gives them.
     */
    int lastItemMargin = 0;

    /**
     * Margin for every row except the last; it is applied only when lastItemMargin is positive.
     */
    private int itemMargin;

    public void setData(List<VideoChunkBean> chunks) {
        // The list reference is kept as given. Changes made to it later appear only after another
        // notify call.
        this.chunks = chunks;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindChunk(chunks, position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, gives zero rows.
        return chunks == null ? 0 : chunks.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.layout_img)
        FrameLayout layoutImg;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindChunk(List<VideoChunkBean> chunks, int position) {
            Bitmap bitmap = chunks.get(position).getBitmap();
            imageView.setImageBitmap(bitmap);
            // For example, with 5 chunks and lastItemMargin 20, position 4 gets margin 20 and
            // positions 0 to 3 get itemMargin. getItemCount here is the adapter's own method,
            // reached through the inner class.
            if (lastItemMargin > 0) {
                if (position == getItemCount() - 1) {
                    ViewUtils.setMargin(layoutImg, lastItemMargin);
                }else {
                    ViewUtils.setMargin(layoutImg, itemMargin);
                }
            }
        }
    }
}
