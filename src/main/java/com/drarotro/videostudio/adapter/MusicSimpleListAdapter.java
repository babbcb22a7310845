/*
 * Fills a music picker from MusicBean items: two rows marked by special titles become cancel and
 * record tiles, and all other rows show a cover, a selection spinner and a download bar. bindItem
 * sets each view from the bean, loads the cover through Fresco, and installs a click handler that
 * routes the tap to one of the four OnMusicActionListener callbacks using the same title and
 * selection checks. The list is stored by reference and read on every bind, so the caller changes
 * it and then notifies the adapter. With no listener set, taps do nothing.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drarotro.R;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.videostudio.bean.MusicBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.view.DownloadProgressBar;
import com.drarotro.videostudio.view.LoadProgressBar;

import java.util.List;

public class MusicSimpleListAdapter extends RecyclerView.Adapter<MusicSimpleListAdapter.SimpleViewHolder> {

    private Context context;
    private List<MusicBean> items;
    private OnMusicActionListener listener;
    /**
     * Holds only the URI of the most recently bound cover; each bind of a regular row overwrites
     * it before building the request.
     */
    private Uri coverUri;

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;
        private LoadProgressBar loadProgress;
        private DownloadProgressBar downloadProgress;
        private LinearLayout container;
        private ImageView icon;
        private TextView titleText;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_simple_img);
            loadProgress = (LoadProgressBar) itemView.findViewById(R.id.item_simple_progress);
            downloadProgress = (DownloadProgressBar) itemView.findViewById(R.id.item_simple_downloadprogress);
            container = (LinearLayout) itemView.findViewById(R.id.item_simple_ll);
            icon = (ImageView) itemView.findViewById(R.id.item_simple_icon);
            titleText = (TextView) itemView.findViewById(R.id.item_simple_txt);
        }

    }

    public MusicSimpleListAdapter(Context context, List<MusicBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_list, null);
        return new SimpleViewHolder(view);
    }

    public void bindItem(SimpleViewHolder holder, final int position) {
        final MusicBean bean = items.get(position);
        // The title must not be null, since equals is called on it; a title of exactly "cancle_0"
        // marks the cancel tile, which shows the none icon in the container and hides the title
        // text and both progress bars.
        if (bean.getTitle().equals("cancle_0")) {
            holder.imageView.setImageResource(R.drawable.shape_record_03);
            holder.downloadProgress.setVisibility(View.INVISIBLE);
            holder.loadProgress.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_transition_none);
            holder.titleText.setVisibility(View.GONE);
        } else if(bean.getTitle().equals("record_0")) {
            holder.imageView.setImageResource(R.drawable.shape_record_03);
            holder.downloadProgress.setVisibility(View.INVISIBLE);
            holder.loadProgress.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_mic);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            // Regular rows set the image visible and hide the icon container, so a holder recycled
            // from a cancel or record tile does not keep that layout.
            holder.imageView.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);

            // The load spinner shows only on the row whose bean is marked selected.
            if (bean.isSelect()) {
                holder.loadProgress.setVisibility(View.VISIBLE);
            } else {
                holder.loadProgress.setVisibility(View.INVISIBLE);
            }

            // State 2 hides the download bar, and any other value, downloading (0) too, shows it.
            if (bean.getDownloadType() == 2) {
                holder.downloadProgress.setVisibility(View.INVISIBLE);
            } else {
                holder.downloadProgress.setVisibility(View.VISIBLE);
            }

            // The download bar is reset to 0 of 100 on every bind; this adapter never writes any
            // other progress value into it.
            holder.downloadProgress.setProgress(100, 0);
            coverUri = Uri.parse(UrlBuilder.imageUrl(bean.getCoverUrl()));
            // The cover is decoded at 50 dp square, converted to pixels for this context, so a
            // full-size image is not decoded for a small thumbnail.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(coverUri)
                    .setResizeOptions(new ResizeOptions(DensityUtils.dp2px(context, 50), DensityUtils.dp2px(context, 50))).build();
            // Passing the holder's current controller lets Fresco reuse it when a recycled row
            // gets a new cover.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(holder.imageView.getController())
                    .setControllerListener(new BaseControllerListener())
                    .build();
            holder.imageView.setController(controller);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps follow the bind checks: the cancel and record tiles get their own
                    // callbacks, a selected regular row calls onSelectedClick, and any other row
                    // reports its bind-time position to onItemClick.
                    if (bean.getTitle().equals("cancle_0")) {
                        listener.onCancelClick();
                    } else if (bean.getTitle().equals("record_0")) {
                        listener.onRecordClick();
                    } else {
                        if (bean.isSelect()) {
                            listener.onSelectedClick();
                        } else {
                            listener.onItemClick(position);
                        }
                    }
                }
            }
        });
    }

    public void setOnMusicActionListener(OnMusicActionListener listener) {
        this.listener = listener;
    }

    public interface OnMusicActionListener {
        void onItemClick(int position);
        void onCancelClick();
        void onSelectedClick();
        void onRecordClick();
    }
}
