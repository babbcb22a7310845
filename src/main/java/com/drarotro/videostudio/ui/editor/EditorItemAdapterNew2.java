/*
 * Shows already-decoded frame bitmaps as a RecyclerView strip of 70dp cells, with an optional
 * narrower last cell. setDataWithWidth stores the frame list and derives itemWidth and
 * remainderWidth, which each ItemHolder reads when it is bound. setData does the same with no
 * selected length. The overridden create and bind callbacks forward to the public createItemHolder
 * and bindItemHolder.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.common.android.DensityUtils;
import com.kwai.photopick.album.ui.widget.timeline.TimelineTypes;
import com.drarotro.R;
import com.drarotro.videostudio.util.ViewUtils;

import java.util.List;

public class EditorItemAdapterNew2 extends RecyclerView.Adapter {

    private List<TimelineTypes.FrameSource> items;
    private int itemWidth;
    int remainderWidth = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((ItemHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public EditorItemAdapterNew2() {
    }

    public void setData(List<TimelineTypes.FrameSource> videoChunks) {
        // Passing 0 skips the remainder step, so no narrower last cell is used.
        setDataWithWidth(videoChunks, 0);
    }

    public void setDataWithWidth(List<TimelineTypes.FrameSource> videoChunks, int selectLength) {
        this.items = videoChunks;
        itemWidth = DensityUtils.dp2px(70f);
        // Reset before the empty check, so an empty list also clears any earlier remainder.
        remainderWidth = 0;
        if (videoChunks == null || videoChunks.size() == 0){
            notifyDataSetChanged();
            return;
        }
        // For example, with an itemWidth of 210px, a selectLength of 500 gives 2 full cells and a
        // remainderWidth of 80. A selectLength of 420 leaves it at 0, so no widths change.
        if(selectLength > 0){
            int number = selectLength/itemWidth;
            if(selectLength % itemWidth != 0){
                remainderWidth = selectLength - (itemWidth * number);
            }
        }
        notifyDataSetChanged();
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }

    public void bindItemHolder(ItemHolder itemHolder, int position) {
        itemHolder.bindData(items, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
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

        public void bindData(List<TimelineTypes.FrameSource> videoChunks, int position) {
            // The bitmap comes straight from the FrameSource with no disk lookup. CENTER_CROP
            // fills the cell and keeps the aspect ratio.
            imageView.setImageBitmap(videoChunks.get(position).getFrame());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Widths are set only when a remainder exists. Then the last position takes
            // remainderWidth and every other position takes itemWidth, which resets reused
            // holders.
            if (remainderWidth > 0) {
                if (position == getItemCount() -1){
                    ViewUtils.setViewWidth(layoutImg, remainderWidth);
                }else {
                    ViewUtils.setViewWidth(layoutImg, itemWidth);
                }
            }
        }
    }

}
