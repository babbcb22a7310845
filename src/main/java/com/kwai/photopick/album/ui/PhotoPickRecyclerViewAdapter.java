/*
 * Feeds a grid of header rows, label rows and media tiles from one list of plain objects, choosing
 * each row's view type from the item's class. Binding a media tile loads its thumbnail, then
 * bindHolderState derives the masks, pick number, duration text and download controls from the
 * pick mode, select mode, duration limit and the media's download state. Taps go through
 * pickMedia, which forwards straight to the select listener in single-select mode and otherwise
 * checks the file and validates it with RxJava before calling the pick callback. Taps on favorites
 * that are not yet selectable start a download through RecommendData, whose progress callbacks
 * update the Media and refresh rows. pickCallback must be set before any tile binds, because
 * isPicked calls it unconditionally; release cancels pending validations and drops the context.
 */
package com.kwai.photopick.album.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.kwai.photopick.R;
import com.kwai.photopick.album.PhotoPickConfig;
import com.kwai.photopick.album.PhotoPickManager;
import com.kwai.photopick.album.entity.Media;
import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.kwai.photopick.album.loader.ImageLoader2;
import com.kwai.photopick.album.ui.favorite.FavoriteHeadItem;
import com.kwai.photopick.album.ui.favorite.FavoritePhotoLabel;
import com.kwai.photopick.album.ui.widget.TasksCompletedView;
import com.kwai.photopick.album.util.DrawableTinter;
import com.kwai.photopick.album.util.FastClickFilter;
import com.kwai.photopick.album.util.MediaValidator;
import com.kwai.photopick.album.util.TimeFormatter;
import com.kwai.photopick.album.util.ToastUtil;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.imageloader.ImageOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickRecyclerViewAdapter extends Adapter<ViewHolder> {
    /**
     * Controls the limit mask. For videos, 0 or less disables the mask. For non-video items, only
     * the exact value of Long.MAX_VALUE as a double shows the mask.
     */
    private Double durationLimit = Double.valueOf(0.0d);
    /**
     * Holds the validation subscriptions started by pickMedia so that release can cancel them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    private List<Object> items;
    private String limitHint;
    private PickMode pickMode;
    private OnMediaPickListener pickCallback;
    /**
     * Side length in pixels of the square preview area for each tile.
     */
    private int photoWidth;
    private int recommendFlag = 0;
    private PhotoPickConfig.RecommendData recommendData;
    private OnMediaSelectListener<ViewHolder> selectListener;
    private SelectMode selectMode;
    /**
     * Created in onCreateViewHolder and applied to video duration text in bindHolderState.
     */
    private Typeface typeface;

    public interface OnMediaPickListener {
        void onMediaPicked(Media media);

        int getPickedIndex(Media media);
    }

    public class HeadViewHolder extends ViewHolder {
        TextView headText;

        public HeadViewHolder(View view) {
            super(view);
            this.headText = (TextView) view.findViewById(R.id.head_tv);
        }
    }

    public class LabelViewHolder extends ViewHolder {
        TextView labelText;

        public LabelViewHolder(View view) {
            super(view);
            this.labelText = (TextView) view.findViewById(R.id.label_tv);
        }
    }

    /**
     * Keeps the Media it was last bound to, so that rebindHolder can refresh its state without the
     * list position.
     */
    public class PhotoViewHolder extends ViewHolder {
        Media media;
        public final View rootView;
        int defaultBottomMargin;
        View downloadArea;
        ImageView downloadIcon;
        View downloadMask;
        TasksCompletedView downloadProgress;
        CompatImageView previewImage;
        View maskView;
        TextView durationText;
        ImageView multiselectPreview;
        TextView pickNumText;
        View pickArea;
        View previewContainer;
        View selectMask;

        public PhotoViewHolder(View view, int photoWidth) {
            super(view);
            this.rootView = view;
            // Records the bottom margin from the inflated layout so bindHolderState can restore it
            // after a favorite tile has overridden it.
            this.defaultBottomMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
            this.previewImage = (CompatImageView) view.findViewById(R.id.video_preview);
            this.pickNumText = (TextView) view.findViewById(R.id.video_pick_num);
            this.downloadMask = view.findViewById(R.id.download_mask);
            this.downloadIcon = (ImageView) view.findViewById(R.id.download_iv);
            this.downloadProgress = (TasksCompletedView) view.findViewById(R.id.downloading_progress_view);
            this.pickArea = view.findViewById(R.id.video_pick_area);
            this.downloadArea = view.findViewById(R.id.video_download_area);
            this.multiselectPreview = (ImageView) view.findViewById(R.id.multiselect_preview);
            this.durationText = (TextView) view.findViewById(R.id.video_duration);
            this.selectMask = view.findViewById(R.id.select_mask);
            this.previewContainer = view.findViewById(R.id.preview_container);
            this.maskView = view.findViewById(R.id.mask_view);
            // Forces the preview area to a photoWidth by photoWidth square, whatever the layout
            // specifies.
            this.previewContainer.getLayoutParams().width = photoWidth;
            this.previewContainer.getLayoutParams().height = photoWidth;
            this.previewContainer.setLayoutParams(this.previewContainer.getLayoutParams());
        }
    }

    public interface OnMediaSelectListener<VH extends ViewHolder> {
        void onMediaSelected(Media media);
    }

    public PhotoPickRecyclerViewAdapter(Context context, int photoWidth, PickMode pickMode, SelectMode selectMode, int recommendFlag) {
        this.context = context;
        this.photoWidth = photoWidth;
        this.items = new ArrayList();
        this.pickMode = pickMode;
        this.selectMode = selectMode;
        this.recommendFlag = recommendFlag;
        // Fetched from the singleton once per adapter. The same object answers isSelectable, runs
        // downloads and has prepare called on release.
        this.recommendData = PhotoPickManager.INSTANCE.getRecommendData();
    }

    public void setPickCallback(OnMediaPickListener onMediaPickListener) {
        this.pickCallback = onMediaPickListener;
    }

    public void setSelectListener(OnMediaSelectListener<ViewHolder> onMediaSelectListener) {
        this.selectListener = onMediaSelectListener;
    }

    public void setItems(List<Object> list) {
        // Keeps the caller's list by reference. updateMediaPath later changes Media objects inside
        // it.
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * durationLimit is unboxed during binding and in onLimitClick, so it must not be null.
     */
    public void setLimit(Double durationLimit, String limitHint) {
        this.durationLimit = durationLimit;
        this.limitHint = limitHint;
        notifyDataSetChanged();
    }

    /**
     * Returns RecommendData.shouldDownload. Binding treats true as ready to use: it shows the pick
     * area and hides the download controls for favorites.
     */
    public boolean isSelectable(Media media) {
        return this.recommendData.shouldDownload(media);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reloads the font from assets on every holder creation, not once per adapter.
        this.typeface = Typeface.createFromAsset(viewGroup.getContext().getAssets(), "fonts/BebasNeue-Bold.ttf");
        // Maps view types to holders: 0 is a header, 2 is a label, and every other value gets a
        // photo tile.
        if (viewType == 0) {
            return new HeadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_pick_item_favorite_head, viewGroup, false));
        }
        if (viewType != 2) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_pick_item_layout, viewGroup, false), this.photoWidth);
        }
        return new LabelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_pick_item_label_recommend_subtitle, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof FavoriteHeadItem) {
            return 0;
        }
        if (this.items.get(position) instanceof Media) {
            return 1;
        }
        if (this.items.get(position) instanceof FavoritePhotoLabel) {
            // A label's text type is used directly as the view type, so its value decides which
            // holder onCreateViewHolder builds.
            return ((FavoritePhotoLabel) this.items.get(position)).getTextType();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        if (viewHolder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
            headViewHolder.headText.setText(((FavoriteHeadItem) obj).getText());
        } else if (viewHolder instanceof LabelViewHolder) {
            LabelViewHolder labelViewHolder = (LabelViewHolder) viewHolder;
            labelViewHolder.labelText.setText(((FavoritePhotoLabel) obj).getText());
        } else if (viewHolder instanceof PhotoViewHolder) {
            Media media = (Media) obj;
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            photoViewHolder.media = media;
            // A RuntimeException thrown while parsing the URI or loading the image is only
            // printed, so bindHolderState still runs for the tile.
            try {
                if (isImageLoadEnabled()) {
                    // Favorites load from their album art URL, while other media load from the
                    // local path.
                    if (media.isFavorite()) {
                        ImageLoader2 imageLoader2 = new ImageLoader2();
                        ImageOptions defaultOptions = ImageLoader2.Companion.defaultOptions();
                        defaultOptions.setMode(1);
                        imageLoader2.loadImage(photoViewHolder.previewImage, Uri.parse(media.getAlbumArtUrl()), defaultOptions, null, null);
                    } else {
                        ImageLoader2 imageLoader2 = new ImageLoader2();
                        ImageOptions defaultOptions = ImageLoader2.Companion.defaultOptions();
                        defaultOptions.setMode(1);
                        imageLoader2.loadImage(photoViewHolder.previewImage, Uri.parse(media.path), defaultOptions, null, null);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            bindHolderState(media, photoViewHolder);

            // The lambdas capture this bind's media and position. The position is later used for
            // notifyItemChanged during a download.
            photoViewHolder.pickArea.setOnClickListener((View v) -> onPickClick(media, v));

            photoViewHolder.multiselectPreview.setOnClickListener((View v) -> onPreviewClick(media, v));

            photoViewHolder.rootView.setOnClickListener((View v) -> onItemClick(media, position, v));
            photoViewHolder.maskView.setOnClickListener((View v) -> onLimitClick(v));
        }
    }

    private void onPickClick(Media media, View v) {
        pickMedia(media);
    }

    private void onPreviewClick(Media media, View v) {
        // Preview opens only for media with a non-empty path.
        if (!TextUtils.isEmpty(media.getPath())) {
            notifySelectListener(media);
        }
    }

    private void onItemClick(Media media, int position, View v) {
        // Taps filtered out as too fast are dropped.
        if (!FastClickFilter.isFastClick(v)) {
            // A non-favorite or a selectable favorite is picked in TEMPLATE mode or opened through
            // the select listener otherwise. An unselectable favorite starts a download instead.
            if (!media.isFavorite() || isSelectable(media)) {
                if (this.pickMode == PickMode.TEMPLATE) {
                    pickMedia(media);
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    notifySelectListener(media);
                }
            } else {
                onDownloadClick(media, position);
            }
        }
    }

    private void onLimitClick(View v) {
        // The hint toast appears only when a hint was set and the limit is not the Long.MAX_VALUE
        // sentinel.
        if (this.limitHint != null && this.durationLimit.doubleValue() != (double) Long.MAX_VALUE) {
            ToastUtil.showToast(this.context, this.limitHint);
        }
    }

    private void onDownloadClick(Media media, int position) {
        // Skips media that are already downloading, so repeated taps do not start a second
        // download.
        if (!media.getDownloading()) {
            startDownload(this.context, media, position);
        }
    }

    private void notifySelectListener(Media media) {
        if (this.selectListener != null) {
            this.selectListener.onMediaSelected(media);
        }
    }

    private void pickMedia(Media media) {
        // In single-select mode the tap only notifies the select listener. No file check or
        // validation runs.
        if (this.selectMode == SelectMode.SINGLE_SELECT) {
            if (this.selectListener != null) {
                this.selectListener.onMediaSelected(media);
            }
        } else if (TextUtils.isEmpty(media.getPath()) || !new File(media.getPath()).exists()) {
            ToastUtil.showToast(this.context, this.context.getString(Media.TYPE_VIDEO == media.type ? R.string.video_is_lost : R.string.photo_is_lost));
        } else if (isPicked(media)) {
            this.pickCallback.onMediaPicked(media);
        } else {
            // Unpicked media are validated first, and only a true result reaches the pick
            // callback. Errors go to ignoreValidationError.
            this.disposables.add(Observable.just(media)
                    .flatMap(emitted -> validateMedia(media, emitted))
                    .subscribe(valid -> onMediaValidated(media, valid), throwable -> ignoreValidationError(throwable)));
        }
    }

    // Media without known dimensions is validated off the main thread.
    private static ObservableSource<Boolean> validateMedia(Media media, Media emitted) throws Exception {
        // When both dimensions are known, validation runs synchronously during subscription, on
        // the thread that called pickMedia. emitted is the same object as media because the source
        // is Observable.just(media).
        if (emitted.width != 0 && emitted.height != 0) {
            return Observable.just(Boolean.valueOf(MediaValidator.INSTANCE.isValidMedia(media)));
        }
        // Results are observed on the main thread so the toast or callback in onMediaValidated
        // touches views from the UI thread.
        return Observable.fromCallable(() -> isMediaValid(media)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Boolean isMediaValid(Media media) throws Exception {
        return MediaValidator.INSTANCE.isValidMedia(media);
    }

    private void onMediaValidated(Media media, Boolean valid) throws Exception {
        // Invalid media get a resolution-not-supported toast instead of being picked.
        if (valid.booleanValue()) {
            this.pickCallback.onMediaPicked(media);
        } else {
            ToastUtil.showToast(this.context, this.context.getString(R.string.not_support_resolution));
        }
    }

    private void bindHolderState(Media media, PhotoViewHolder photoViewHolder) {
        // Holders are recycled, so the margin is set on every bind: favorites get
        // photo_item_space_size and all other tiles get their default margin back.
        if (media.isFavorite() && photoViewHolder.getItemViewType() == 1) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) photoViewHolder.rootView.getLayoutParams();
            layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.photo_item_space_size);
            photoViewHolder.rootView.setLayoutParams(layoutParams);
        } else {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) photoViewHolder.rootView.getLayoutParams();
            layoutParams.bottomMargin = photoViewHolder.defaultBottomMargin;
            photoViewHolder.rootView.setLayoutParams(layoutParams);
        }
        // The selection mask is shown only outside TEMPLATE mode and only for picked media.
        if (this.pickMode != PickMode.TEMPLATE && isPicked(media)) {
            photoViewHolder.selectMask.setVisibility(View.VISIBLE);
            photoViewHolder.selectMask.setBackgroundResource(R.drawable.select_mask);
        } else {
            photoViewHolder.selectMask.setVisibility(View.GONE);
        }
        if (media.type == Media.TYPE_VIDEO) {
            photoViewHolder.durationText.setTypeface(this.typeface);
            photoViewHolder.durationText.setVisibility(View.VISIBLE);
            // Adds 500 ms before truncating to long. For example, 2600.0 ms becomes 3100, so a
            // formatter that drops the milliseconds shows the value rounded to the nearest second.
            photoViewHolder.durationText.setText(TimeFormatter.formatMillis((long) (media.duration + 500.0d)));
            // Masks only videos shorter than a positive limit. For example, with a limit of 3000 a
            // 2000 ms video is masked, and with a limit of 0 no video is masked.
            if (this.durationLimit.doubleValue() <= 0.0d || media.duration >= this.durationLimit.doubleValue()) {
                photoViewHolder.maskView.setVisibility(View.GONE);
            } else {
                photoViewHolder.maskView.setVisibility(View.VISIBLE);
            }
        } else {
            photoViewHolder.durationText.setVisibility(View.GONE);
            // Non-video items are masked only when the limit equals the Long.MAX_VALUE sentinel.
            if (this.durationLimit.doubleValue() == (double) Long.MAX_VALUE) {
                photoViewHolder.maskView.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.maskView.setVisibility(View.GONE);
            }
        }
        // Single-select hides the pick area, a favorite shows it only when selectable, and any
        // other tile shows it. TEMPLATE mode below then overrides this result.
        if (this.selectMode == SelectMode.SINGLE_SELECT) {
            photoViewHolder.pickArea.setVisibility(View.GONE);
        } else if (media.isFavorite()) {
            photoViewHolder.pickArea.setVisibility(isSelectable(media) ? View.VISIBLE : View.GONE);
        } else {
            photoViewHolder.pickArea.setVisibility(View.VISIBLE);
        }
        // In TEMPLATE mode the pick area is always hidden and the preview button takes its place.
        // For favorites the preview button also requires isSelectable.
        if (this.pickMode == PickMode.TEMPLATE) {
            photoViewHolder.pickArea.setVisibility(View.GONE);
            if (media.isFavorite()) {
                photoViewHolder.multiselectPreview.setVisibility(isSelectable(media) ? View.VISIBLE : View.GONE);
            } else {
                photoViewHolder.multiselectPreview.setVisibility(View.VISIBLE);
            }
        }
        // Picked tiles show their pick index, taken from the callback, on a gold-tinted circle.
        // Unpicked tiles get an empty plain circle.
        if (isPicked(media)) {
            photoViewHolder.pickNumText.setBackground(DrawableTinter.INSTANCE.getTintedDrawable(photoViewHolder.pickNumText.getContext(), R.drawable.picked_circle_shape_white, R.color.theme_gold));
            photoViewHolder.pickNumText.setText(String.valueOf(this.pickCallback.getPickedIndex(media)));
        } else {
            photoViewHolder.pickNumText.setBackgroundResource(R.drawable.album_select_circle);
            photoViewHolder.pickNumText.setText("");
        }
        if (media.isFavorite()) {
            // The download area appears only for favorites that are not yet selectable.
            photoViewHolder.downloadArea.setVisibility(isSelectable(media) ? View.GONE : View.VISIBLE);
        } else {
            photoViewHolder.downloadArea.setVisibility(View.GONE);
        }
        if (media.isFavorite()) {
            // (a | b) ^ true is !(downloading || selectable), so the icon shows only for favorites
            // that are neither downloading nor selectable.
            photoViewHolder.downloadIcon.setVisibility((media.getDownloading() | isSelectable(media)) ^ true ? View.VISIBLE : View.GONE);
        } else {
            photoViewHolder.downloadIcon.setVisibility(View.GONE);
        }
        // Progress and its mask show only for a favorite that is currently downloading, using its
        // stored percentage.
        if (!media.isFavorite() || !media.getDownloading()) {
            photoViewHolder.downloadProgress.setVisibility(View.GONE);
            photoViewHolder.downloadMask.setVisibility(View.GONE);
        } else {
            photoViewHolder.downloadProgress.setVisibility(View.VISIBLE);
            photoViewHolder.downloadProgress.setProgress(media.getDownloadProgress());
            photoViewHolder.downloadMask.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPicked(Media media) {
        // A pick index of 0 means not picked. The callback is called without a null check.
        return this.pickCallback.getPickedIndex(media) != 0;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Context is set to null, so toasts after release would fail. Call this once, when the adapter
     * is finished.
     */
    public void release() {
        this.disposables.dispose();
        this.recommendData.prepare();
        this.context = null;
    }

    /**
     * Reapplies only the derived state for the holder's last media. The thumbnail is not reloaded
     * and click listeners are not rebound.
     */
    public void rebindHolder(PhotoViewHolder photoViewHolder) {
        bindHolderState(photoViewHolder.media, photoViewHolder);
    }

    private void startDownload(Context context, final Media media, int position) {
        if (media != null) {
            // Marks the media as downloading before the request starts, so the row shows progress
            // and onDownloadClick refuses a second start.
            markDownloading(media, position);
            this.recommendData.download(media, downloadProgress -> onDownloadProgress(media, position, downloadProgress));
        }
    }

    private void onDownloadProgress(Media media, int position, PhotoPickConfig.RecommendData.DownloadProgress downloadProgress) {
        switch (downloadProgress.getStatus()) {
            case Downloading:
                // Converts bytes to a whole percentage. For example, 512 of 2048 gives 0.25 × 100,
                // which is 25.
                updateProgress((int) (((float) downloadProgress.getDownloadedSize()) / downloadProgress.getTotalSize() * 100.0f), media, position);
                break;
            case Downloaded:
                if (downloadProgress.getResultPath() != null) {
                    // Updates the path of every Media in the list with the same id, not only the
                    // object that was tapped.
                    updateMediaPath(downloadProgress.getResultPath(), media.id);
                }
                // Notifies the whole data set, because the path update may affect rows other than
                // this position.
                onDownloadDone(media, position);
                break;
            case Failed:
                onDownloadFailed(media, position);
                break;
            default:
                break;
        }
    }

    private void updateMediaPath(String resultPath, String mediaId) {
        for (Object object : this.items) {
            if (object instanceof Media) {
                Media m = (Media) object;
                if(m.id.equals(mediaId)) {
                    m.setPath(resultPath);
                }
            }
        }
    }

    private void markDownloading(Media media, int position) {
        media.setDownloading(true);
        notifyItemChanged(position);
    }

    private void updateProgress(int progress, Media media, int position) {
        // Stores the progress on the Media, where the next bind reads it, and redraws only this
        // row.
        media.setDownloadProgress(progress);
        notifyItemChanged(position);
    }

    private void onDownloadDone(Media media, int position) {
        media.setDownloading(false);
        notifyDataSetChanged();
    }

    private void onDownloadFailed(Media media, int position) {
        // Clears the downloading flag so a later tap can retry, then refreshes all rows and shows
        // a network-error toast.
        media.setDownloading(false);
        notifyDataSetChanged();
        ToastUtil.showToast(this.context, this.context.getString(R.string.net_error_retry));
    }

    // Validation errors are deliberately ignored.
    private static void ignoreValidationError(Throwable throwable) throws Exception {
    }

    /**
     * Checked before each thumbnail load. It returns true, so every media bind loads its image.
     */
    private boolean isImageLoadEnabled() {
        return true;
    }
}
