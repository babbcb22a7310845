/*
 * A RecyclerView adapter that shows one card per PhotoBean clip. Each card carries a 1-based index
 * label, a time taken from the parallel durations list, and a coloured bar comparing that time
 * with the clip's own duration. An overlay covers the selected card. setData replaces both lists
 * and clears the selection. A click moves the selection and redraws every item before it notifies
 * the ItemActionListener. durations must line up index by index with photoList and have at least
 * as many entries.
 */
package com.drarotro.videostudio.ui.script;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;

import java.util.List;

public class ScriptItemAdapter extends RecyclerView.Adapter {

    private List<PhotoBean> photoList;
    /**
     * durations.get(position) is read for each visible clip, so this list is paired with photoList
     * by index.
     */
    private List<Double> durations;
    private Context context;
    private int itemWidth;
    private ItemActionListener itemActionListener;

    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public void setItemActionListener(ItemActionListener callback){
        this.itemActionListener = callback;
    }

    public void setData(Context context,List<PhotoBean> data,List<Double> durations ) {
        this.context = context;
        this.photoList = data;
        this.durations = durations;
        itemWidth = DensityUtils.dp2px(context, 70);
        // Resetting the selection to -1 leaves no card covered after new data arrives.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_page_script_item_layout, parent, false);
        return new ItemHolder(view);
    }

    /**
     * A value of -1 means no item is selected, because adapter positions start at 0.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new selected card change their
        // cover visibility.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindItem(photoList, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setData is called.
        return photoList == null ? 0 : photoList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RecyclingImageView img;
        @BindView(R.id.txt_index)
        TextView txtIndex;
        @BindView(R.id.txt_times)
        TextView txtTimes;
        @BindView(R.id.view_cover)
        View viewCover;
        @BindView(R.id.layout_content)
        CardView layoutContent;
        @BindView(R.id.view_line)
        View viewLine;
        View rootView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        public void bindItem(final List<PhotoBean> list, final int position) {
            // Positions past the end of the list leave the holder untouched.
            if (position >= list.size()) {
                return;
            }
            final PhotoBean photo = list.get(position);
            viewCover.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            // Deleted clips, and type 0 clips with no frames, stay INVISIBLE rather than GONE, so
            // later cards keep their places. Their listeners are cleared so that a recycled holder
            // does not keep a handler from an earlier item.
            if (photo.isDelTag() || (photo.getFrameList() == null && photo.getType() == 0)) {
                layoutContent.setVisibility(View.INVISIBLE);
                rootView.setOnClickListener(null);
                rootView.setOnLongClickListener(null);
                return;
            } else {
                layoutContent.setVisibility(View.VISIBLE);
            }
            // Type 0 shows the bitmap of the first extracted frame. Type 1 loads the image from
            // the file path.
            if (photo.getType() == 0) {
                img.setImageBitmap(photo.getFrameList().get(0).getBitmap());
            }else if(photo.getType() == 1){
                ImageLoader2.loadFile(img, photo.getPath());
            }

            txtIndex.setText("片段 " + (position + 1));

            txtTimes.setText(StringUtil2.formatNumber(durations.get(position), 1) + "S");
            int color = Color.parseColor("#94e046");
            // The clip duration is divided by 1000 before the comparison. For example, durations
            // 3.0 against 5000 differ by 2, and the ratio 0.6 selects #ff5355. For 4.8 against
            // 5000, the ratio 0.96 selects #ffca30. A difference of 0.1 or less keeps #94e046.
            if (Math.abs(durations.get(position) - photo.getDuration() * 1.0f / 1000) > 0.1) {
                if (durations.get(position) / (photo.getDuration() * 1.0f / 1000) > 0.95f || durations.get(position) / (photo.getDuration() * 1.0f / 1000) < 0.05f) {
                    color = Color.parseColor("#ffca30");
                } else {
                    color = Color.parseColor("#ff5355");
                }
            }
            viewLine.setBackgroundColor(color);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photo.isDelTag()) {
                        return;
                    }
                    // position is captured when the item is bound. Clicking stores it as the
                    // selection and redraws every item so the cover moves.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (itemActionListener != null && !photo.isDelTag()) {
                        itemActionListener.onItemClick(position);
                    }
                }
            });
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemActionListener != null && !photo.isDelTag()) {
                        itemActionListener.onItemLongClick(position);
                    }
                    // Returning false leaves the long press unconsumed. When the finger lifts,
                    // Android then also delivers the click, so onItemClick follows
                    // onItemLongClick.
                    return false;
                }
            });
        }


    }
}
