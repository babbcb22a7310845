/*
 * Binds a list of MusicBean rows for a list view, picking one of two item layouts by effectStyle
 * and drawing each row from the bean's select flag, download type, duration and cover. getView
 * does the work: it reuses a MusicViewHolder kept in each view's tag, sets text styling through
 * updateItemStyle, and wires clicks that flip the bean's selection in toggleSelection before
 * reporting to the MusicActionListener. Every row shares one ObjectAnimator, and the rotating flag
 * records whether it is running. Rows with download type 0 spin their loading icon with that
 * animator, and a selected type 2 row stops it. Covers come either from the media store album
 * table by album id or from a remote URL loaded through Fresco.
 */
package com.drarotro.videostudio.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.bigshot.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.utils.bugly.ExceptionReporter;
import com.drarotro.videostudio.bean.MusicBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.DownloadProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    private Context context;
    private Uri coverUri;
    /**
     * Loaded once in the constructor from the app assets; updateItemStyle applies it to the
     * duration text of every row it styles.
     */
    private Typeface typeface;

    private List<MusicBean> musicList = new ArrayList<>();
    /**
     * One animator for all rows. rotating mirrors whether it runs, so startRotation never builds a
     * second one and getView can move the running one to another view.
     */
    private ObjectAnimator rotationAnimator;
    private boolean rotating = false;
    /**
     * Picks the effect layout. In getView it also hides the intro text and select icon on every
     * row.
     */
    private boolean effectStyle;

    /**
     * Optional. Every click path checks it for null before calling it.
     */
    private MusicActionListener actionListener;

    /**
     * The passed list becomes the backing list itself, so later setMusicList calls clear and
     * refill that same object and the caller sees the change.
     */
    public MusicListAdapter(Context context, List<MusicBean> apiMusicList, boolean effectStyle) {
        this.context = context;
        this.musicList = apiMusicList;
        this.effectStyle = effectStyle;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue-Regular.ttf");
    }

    /**
     * Does nothing while rotating is set, so repeated binds of loading rows keep a single
     * animation. Otherwise it builds a linear, endlessly repeating 3000 ms spin from 0 to 359
     * degrees on the given view.
     */
    public void startRotation(ImageView imageView) {
        if(rotating) {
            return;
        }
        rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 359f);
        rotationAnimator.setDuration(3000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        rotating = true;
    }

    /**
     * Cancels and clears the flag only if an animator was ever built. The next startRotation call
     * then creates a fresh animator rather than restarting this one.
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotating = false;
        }
    }

    @Override
    public int getCount() {
        // getView also uses this count to tell when a placeholder row is the only row.
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MusicBean musicBean = musicList.get(position);

        MusicViewHolder viewHolder;
        // A recycled convertView brings back the holder from its tag. Every property set below
        // must therefore be set on each branch, or the row keeps the look of whatever bean it
        // showed before.
        if (convertView == null) {
            convertView = View.inflate(context, effectStyle ? R.layout.item_popup_music_effect_list : R.layout.item_popup_music_list, null);
            viewHolder = new MusicViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicViewHolder) convertView.getTag();
        }

        if (musicBean.isSelect()) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.downloadProgress.setVisibility(View.INVISIBLE);
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }

        // Type 2 shows the play or stop icon. A selected row gets stop, the playing animation and
        // the accent colors. Its stopRotation call halts the shared spinner for all rows, not just
        // this one.
        if (musicBean.getDownloadType() == 2) {
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            viewHolder.loadingIcon.setVisibility(View.GONE);

            if (musicBean.isSelect()) {
                if (rotating) {
                    stopRotation();
                }
                viewHolder.downloadIcon.setImageDrawable(context.getDrawable(R.drawable.ic_music_stop));
                updateItemStyle(viewHolder, true);
            } else {
                viewHolder.downloadIcon.setImageDrawable(context.getDrawable(R.drawable.ic_music_play));
                updateItemStyle(viewHolder, false);
            }

        } else if (musicBean.getDownloadType() == 0) {
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.loadingIcon.setVisibility(View.VISIBLE);
            updateItemStyle(viewHolder, false);
            if(!rotating) {
                this.startRotation(viewHolder.loadingIcon);
            } else if (rotationAnimator.getTarget() != viewHolder.loadingIcon) {
                rotationAnimator.setTarget(viewHolder.loadingIcon);
                rotationAnimator.start();
            }
        } else {
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            viewHolder.loadingIcon.setVisibility(View.GONE);
            viewHolder.downloadIcon.setImageDrawable(context.getDrawable(R.drawable.edit_work_music_download));
            updateItemStyle(viewHolder, false);
        }

        viewHolder.nameText.setText(musicBean.getTitle());
        viewHolder.introText.setText(musicBean.getDesc());

        try {
            // The server's durations are in seconds and are turned into milliseconds, e.g. "95"
            // becomes 95000. The phone's songs come as "mm:ss" already (MusicFragment) and show as
            // they are; the extract row has none.
            String duration = musicBean.getDuration();
            // Null, empty or non-digit values such as "03:15" pass through as they are. A digit
            // string too long for a long makes parseLong throw, and the catch lets the row still
            // render.
            viewHolder.durationText.setText(TextUtils.isEmpty(duration) || !TextUtils.isDigitsOnly(duration)
                    ? duration : DateUtils.formatMillisDuration(Long.parseLong(duration) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no cover URL, the rounded view shows media-store album art for the bean's album id.
        // If none is found or decoded, it shows the local music icon.
        if (TextUtils.isEmpty(musicBean.getCoverUrl())) {
            viewHolder.coverImage.setVisibility(View.INVISIBLE);
            viewHolder.roundCover.setVisibility(View.VISIBLE);

            Bitmap cover = loadAlbumArt((int) musicBean.getAlbumId());
            if (cover != null) {
                viewHolder.roundCover.setImageBitmap(cover);
            } else {
                viewHolder.roundCover.setImageResource(R.drawable.ic_local_music);
            }
        } else {
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            viewHolder.roundCover.setVisibility(View.INVISIBLE);

            // The image is requested at 50 dp square. Passing the view's old controller lets
            // Fresco reuse or cancel the previous request when the row is recycled.
            coverUri = Uri.parse(UrlBuilder.imageUrl(musicBean.getCoverUrl()));
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(coverUri)
                    .setResizeOptions(new ResizeOptions(DensityUtils.dp2px(context, 50), DensityUtils.dp2px(context, 50)))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(viewHolder.coverImage.getController())
                    .setControllerListener(new BaseControllerListener()).build();
            viewHolder.coverImage.setController(controller);
        }

        // This runs after the select handling above, so in effect style the select icon stays
        // hidden even for selected beans.
        if (effectStyle) {
            viewHolder.introText.setVisibility(View.GONE);
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        // The content area and the download icon behave alike. Each flips the bean's selection and
        // calls notifyDataSetChanged, then reports the position, so the listener sees the updated
        // state.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(musicBean);
                if (actionListener != null) {
                    actionListener.onItemClick(position);
                }
            }
        });
        viewHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(musicBean);
                if (actionListener != null) {
                    actionListener.onItemClick(position);
                }
            }
        });

        // Only the placeholder panel reports an extract request. It does not touch selection.
        viewHolder.musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onExtractClick();
                }
            }
        });

        // Rows titled cancle_0 or record_0 are placeholders. Their normal content is hidden and
        // the extract panel is shown instead.
        if (musicBean.getTitle().equals("cancle_0") || musicBean.getTitle().equals("record_0")) {
            viewHolder.musicContentLayout.setVisibility(View.GONE);
            viewHolder.musicLayout.setVisibility(View.VISIBLE);

            // When the placeholder is the only row, the panel grows to 200 dp with the no-music
            // text and a prompt without an icon. Otherwise it is a 70 dp strip with a 16 dp audio
            // icon set 10 dp from a shorter prompt.
            if (getCount() == 1) {
                viewHolder.noMusicText.setVisibility(View.VISIBLE);
                viewHolder.getMusicText.setText("点击从视频提取音乐");
                viewHolder.getMusicText.setCompoundDrawables(null, null, null, null);

                ViewUtils.setHeight(viewHolder.musicLayout, DensityUtils.dpToPx(context, 200));
            } else {
                viewHolder.noMusicText.setVisibility(View.GONE);
                viewHolder.getMusicText.setText("从视频提取音乐");
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_audio);
                int _px = DensityUtils.dpToPx(context, 16);
                // setCompoundDrawables draws with the drawable's own bounds, so without this call
                // the icon would have an empty size.
                drawable.setBounds(0, 0, _px, _px);
                viewHolder.getMusicText.setCompoundDrawables(drawable, null, null, null);
                viewHolder.getMusicText.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 10));

                ViewUtils.setHeight(viewHolder.musicLayout, DensityUtils.dpToPx(context, 70));
            }
        } else {
            // Both visibilities are reset here because a recycled view may last have shown a
            // placeholder.
            viewHolder.musicContentLayout.setVisibility(View.VISIBLE);
            viewHolder.musicLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * When isUse is true, the Lottie animation is shown and played, the name turns bold, and the
     * name, intro and duration take the accent color. When false, the animation is cancelled and
     * hidden and the texts return to normal weight and dim white. Both branches set the asset
     * typeface on the duration.
     */
    private void updateItemStyle(MusicViewHolder viewHolder, boolean isUse) {
        if (isUse) {
            viewHolder.useAnimation.setVisibility(View.VISIBLE);
            viewHolder.useAnimation.playAnimation();
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_C7A780));
            viewHolder.nameText.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.introText.setTextColor(context.getResources().getColor(R.color.color_C7A780));
            viewHolder.durationText.setTextColor(context.getResources().getColor(R.color.color_C7A780));
        } else {
            viewHolder.useAnimation.cancelAnimation();
            viewHolder.useAnimation.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white_80));
            viewHolder.nameText.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.introText.setTextColor(context.getResources().getColor(R.color.white_60));
            viewHolder.durationText.setTextColor(context.getResources().getColor(R.color.white_60));
        }
        viewHolder.durationText.setTypeface(typeface);
    }

    /**
     * Deselecting also zeroes both progress counters, while selecting leaves them. Only this bean
     * changes; nothing here deselects other beans, and notifyDataSetChanged rebinds every visible
     * row.
     */
    private void toggleSelection(MusicBean musicBean) {
        if (musicBean.isSelect()) {
            musicBean.setSelect(false);
            musicBean.setTotleProgress(0);
            musicBean.setProgress(0);
        } else {
            musicBean.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the existing backing list instead of replacing the reference,
     * then redraws.
     */
    public void setMusicList(List<MusicBean> musicList) {
        this.musicList.clear();
        this.musicList.addAll(musicList);
        this.notifyDataSetChanged();
    }

    public void setActionListener(MusicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns null when the media store gives no art path or the file at that path cannot be
     * decoded. getView then falls back to the default icon.
     */
    private Bitmap loadAlbumArt(int album_id) {
        Bitmap bm = null;
        Bitmap nullBitmap = null;
        String albumArt = queryAlbumPath(album_id);
        if (albumArt == null) {
            bm = nullBitmap;
        } else {
            bm = BitmapFactory.decodeFile(albumArt);
        }

        if (bm != null) {
            return bm;
        } else {
            return nullBitmap;
        }
    }

    /**
     * Appends the album id to the media store albums URI (id 12 gives .../albums/12) and reads the
     * album_art column from the first row. Any exception is printed and reported and yields null.
     * The finally block closes the cursor on every path.
     */
    private String queryAlbumPath(int album_id) {
        String albumPath = null;
        Cursor cursor = null;
        try {
            String albumsUri = "content://media/external/audio/albums";
            String[] projection = new String[]{"album_art"};
            cursor = this.context.getContentResolver().query(Uri.parse(albumsUri + "/" + Integer.toString(album_id)), projection, null, null, null);
            if (cursor != null) {
                if ((cursor.getCount() > 0) && (cursor.getColumnCount() > 0)) {
                    // The cursor starts before the first row, so one moveToNext lands on it. The
                    // count check ensures that row exists.
                    cursor.moveToNext();
                    albumPath = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionReporter.reportException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return albumPath;
    }


    /**
     * onItemClick receives the adapter position of the tapped row. onExtractClick comes only from
     * the placeholder panel.
     */
    public interface MusicActionListener {
        void onItemClick(int position);

        void onExtractClick();
    }

    /**
     * Serves both item layouts. getView calls into every field without a null check, so each id
     * must resolve in whichever layout was inflated.
     */
    class MusicViewHolder {
        private SimpleDraweeView coverImage;
        private RoundedImageView roundCover;
        private DownloadProgressBar downloadProgress;
        private RelativeLayout contentLayout;
        private RelativeLayout musicLayout;
        private TextView nameText, introText, durationText, noMusicText, getMusicText;
        private ImageView downloadIcon, selectIcon, loadingIcon;
        private RelativeLayout musicContentLayout;
        private LottieAnimationView useAnimation;

        public MusicViewHolder(View itemView) {
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_popup_music_list_content_rl);
            musicLayout = (RelativeLayout) itemView.findViewById(R.id.layout_music);

            downloadProgress = (DownloadProgressBar) itemView.findViewById(R.id.item_popup_music_list_bg_pb);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.item_popup_music_list_img_iv);
            roundCover = (RoundedImageView) itemView.findViewById(R.id.item_popup_music_list_img_iv2);

            nameText = (TextView) itemView.findViewById(R.id.item_popup_music_list_name_tv);
            introText = (TextView) itemView.findViewById(R.id.item_popup_music_list_jianjie_tv);
            durationText = (TextView) itemView.findViewById(R.id.item_popup_music_list_time_tv);
            downloadIcon = (ImageView) itemView.findViewById(R.id.item_popup_music_list_download_pb);
            musicContentLayout = (RelativeLayout) itemView.findViewById(R.id.item_popup_music_content_rl);
            selectIcon = (ImageView) itemView.findViewById(R.id.item_popup_music_list_select_iv);
            noMusicText = (TextView) itemView.findViewById(R.id.txt_no_music);
            getMusicText = (TextView) itemView.findViewById(R.id.txt_getmusic);
            useAnimation = (LottieAnimationView) itemView.findViewById(R.id.music_use_img);
            loadingIcon = (ImageView) itemView.findViewById(R.id.item_music_loading);
        }
    }
}
