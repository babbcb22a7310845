/*
 * Lays out photos and videos as square cells sized from the screen width, each showing a thumbnail
 * loaded from the item's file path and, for type 0 items, a duration label. Screen width is read
 * once in the constructor and drives the cell size in the holder, in bindPhoto and in
 * drawableToBitmap. Taps and long presses hand the PhotoSelectListener the item, its path and a
 * bitmap redrawn from whatever drawable the thumbnail holds at that moment.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.bigshot.utils.DateUtils;
import com.kwai.modules.imageloader.ImageLoader2;
import com.kwai.modules.imageloader.ImageOptions;
import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.utils.ScreenUtils;

import java.io.File;
import java.util.List;

public class EditSelectPhotoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhotoBean> photos;

    public EditSelectPhotoListAdapter(Context context, List<PhotoBean> photos) {
        this.context = context;
        this.photos = photos;
        // Must be set here before any holder is built, since PhotoViewHolder's constructor reads
        // it; the field itself is declared at the end of the class.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder = createPhotoViewHolder(parent, viewType);
        return holder;
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder = new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_selectphoto_photo, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder)holder, position);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        final PhotoBean photo = photos.get(position);
        ImageOptions.ImageOptionsBuilder builder = new ImageOptions.ImageOptionsBuilder()
                .setFile(new File(photo.getPath()))
                .setAutoRotate(true)
                .setTarget(holder.thumbnail);
        ImageLoader2.load(holder.thumbnail, builder.build());

        if (photo.getType()==0) {
            // Duration is divided by 1000.0 before formatting, e.g. 2500 becomes 2.5 seconds;
            // other types get empty text so a recycled row drops the previous label.
            holder.durationView.setText(DateUtils.formatSeconds(photo.getDuration()/1000.0));
        } else {
            holder.durationView.setText("");
        }
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    // The drawable is read at tap time, so the bitmap reflects the thumbnail as
                    // then loaded and is null if none is set yet.
                    Drawable drawable = holder.thumbnail.getDrawable();
                    listener.onItemClick(photo, photo.getPath(),drawableToBitmap(drawable));
                }
            }
        });
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener!=null) {
                    Drawable drawable = holder.thumbnail.getDrawable();
                    listener.onItemLongClick(position, photo.getPath(),drawableToBitmap(drawable));
                }
                // Returning false leaves the long press unconsumed, so the view may still handle
                // the release as an ordinary click.
                return false;
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.contentLayout.getLayoutParams();
        // Bind narrows the square set in the holder: with a 1080 px screen the holder sets 360 and
        // this sets (1080 - 3) / 3 = 359.
        params.width = (screenWidth - 3) / 3;
        params.height = (screenWidth - 3) / 3;
        holder.contentLayout.setLayoutParams(params);
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        if(drawable == null){
            return null;
        }
        // The output is always a square a third of the screen wide, e.g. 360 x 360 at 1080 px, and
        // the drawable is stretched to fit it.
        int newWidth = screenWidth /3;
        int newHeight = screenWidth /3;
        // Pixel format is ARGB_8888 unless the drawable reports itself opaque, in which case
        // RGB_565 is used.
        Bitmap bitmap = Bitmap.createBitmap(
                newWidth,
                newHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, newWidth, newHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public interface PhotoSelectListener{
        void onItemClick(PhotoBean bean, String path, Bitmap bitmap);
        void onItemLongClick(int position, String path, Bitmap bitmap);
    }
    private  PhotoSelectListener listener;
    public void setListener(PhotoSelectListener listener) {
        // Only the first listener set is kept; later calls are ignored.
        if (this.listener==null)
        this.listener = listener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout contentLayout;
        private SimpleDraweeView thumbnail;
        private TextView durationView;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.item_fragment_select_photo_content_rl);
            thumbnail = itemView.findViewById(R.id.item_fragment_select_file_img_sd);
            durationView = itemView.findViewById(R.id.item_fragment_select_file_time_tv);
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.width = screenWidth / 3;
            params.height = screenWidth / 3;
            contentLayout.setLayoutParams(params);
        }
    }

    private int screenWidth;
}
