/*
 * Adapter for the editor's horizontal row of clips: the item at each position shows the chunk at
 * that position in activity.timeline, with a strip of thumbnails in an inner list, a volume badge
 * and a highlight frame. The item count follows the volumes list, while each bind reads the chunk,
 * its volume, trims and widths from the activity. Thumbnail views are kept in thumbnailViews by
 * track so a rebind reuses them, and frames reach the inner adapter either through a throttled
 * subscription or by repeating one bitmap. Most setters store a flag and rebind every item; clicks
 * update selectedPosition and report to the ItemListener.
 */
package com.drarotro.videostudio.ui.editor;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.common.android.DisplayUtils;
import com.kwai.photopick.album.ui.widget.timeline.TimeLineData.VideoTrack;
import com.kwai.photopick.album.ui.widget.timeline.ThumbnailHolder;
import com.kwai.photopick.album.ui.widget.timeline.ThumbnailLoader;
import com.kwai.photopick.album.ui.widget.timeline.ThumbnailLoader2;
import com.kwai.photopick.album.ui.widget.timeline.TimelinePresenter;
import com.kwai.photopick.album.ui.widget.timeline.TimelineTypes.FrameSource;
import com.kwai.photopick.album.ui.widget.timeline.TimelineTypes.TrackData;
import com.kwai.photopick.album.ui.widget.timeline.TimelineTypes.TrackView;
import com.kwai.photopick.album.util.MediaValidator;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.application.VniApplication;
import com.drarotro.videostudio.bean.Tailor;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.AudioWaveView;
import com.drarotro.videostudio.view.EditorItemRecyclerView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.VniListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditorRootAdapter extends RecyclerView.Adapter {
    private String tag = "EditorRootAdapter";
    private VniListView listView;
    private EditorActivity activity;
    private Map<String, List<Short>> audioWaveMap;
    private ThumbnailLoader thumbnailCache;
    /**
     * Keyed by the string form of a VideoTrack's hashCode; bindHolder hands a stored view to the
     * holder and stores the holder's own view when none exists, and release completes the
     * presenters kept here.
     */
    private Map<String, TrackView> thumbnailViews;
    private ItemListener listener;
    private int screenWidth;
    private int itemPadding;
    /**
     * Pool shared by the inner thumbnail lists of all holders; clearRecycledViews empties it.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * -1 means no item is selected; the same holds for expandedPosition and highlightPosition
     * below.
     */
    private int selectedPosition = -1;
    public int expandedPosition = -1;
    private int highlightPosition = -1;
    public boolean showVolume = true;//是否显示静音图标
    private List<Float> volumes;
    private List<Float> speeds;
    boolean noMargin = false;
    boolean expanded = false;

    //holderView是否可见
    boolean holderVisible = false;

    /**
     * The thumbnail loader's disk cache is opened here at once; release is the matching call that
     * lets it go.
     */
    public EditorRootAdapter(VniListView listView, EditorActivity activity) {
        this.listView = listView;
        this.activity = activity;
        audioWaveMap = new HashMap<>();
        thumbnailCache = new ThumbnailLoader(activity);
        thumbnailCache.openDiskCache();
        thumbnailViews = new HashMap<>();
    }

    /**
     * Releases the loader, calls complete on each TimelinePresenter kept in thumbnailViews and
     * empties both maps; views of other kinds in the map are dropped without a call.
     */
    public void release() {
        thumbnailCache.release();
        for (String k : thumbnailViews.keySet()) {
            TrackView v = thumbnailViews.get(k);
            if (v instanceof TimelinePresenter) {
                ((TimelinePresenter) v).complete();
            }
        }
        thumbnailViews.clear();
        audioWaveMap.clear();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list that sets the item count, since getItemCount returns its size, resets
     * expanded, calls cancelAll on the loader and rebinds every item.
     */
    public void setVolumes(List<Float> volumes) {
        this.volumes = volumes;
        expanded = false;
        thumbnailCache.cancelAll();
        notifyDataSetChanged();
    }

    /** The clips' speeds, one per clip; the items are bound again with them. */
    public void setSpeeds(List<Float> speeds) {
        this.speeds = speeds;
        notifyDataSetChanged();
    }

    //设置无margin
    public void setNoMargin(boolean noMargin) {
        this.noMargin = noMargin;
    }

    /** The effect panel and the voice-over recording hide the clips' mute icons while they are open. */
    public void setDisplay(boolean panelMode) {
        showVolume = !panelMode;
        notifyDataSetChanged();
    }

    public void setRecordMode(boolean recordMode) {
        setDisplay(recordMode);
    }

    /**
     * Ids outside 0 to size-1 are ignored, and nothing is rebound, so an item shows the new value
     * only on its next bind.
     */
    public void setVolume(int id, float value) {
        if (id < volumes.size() && id >= 0) {
            volumes.set(id, value);
        }
    }

    /**
     * expanded is updated on every call, even when the position is unchanged and no rebind
     * follows.
     */
    public void setExpandedPosition(int position) {
        expanded = position != -1;
        if (expandedPosition == position) {
            return;
        }

        expandedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        expandedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RootHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseHolder((RootHolder) holder);
    }

    public void setHolderVisible(boolean visible) {
        holderVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Screen width and 1 dp in pixels are measured once, on the first holder, because bindHolder
     * needs both for every item's margins and padding.
     */
    public RootHolder createHolder(ViewGroup parent, int viewType) {
        if (screenWidth == 0) {
            screenWidth = DensityUtils.getScreenSize(parent.getContext())[0];
            itemPadding = DensityUtils.dp2px(parent.getContext(), 1.0F);
        }

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_l, parent, false);
        return new RootHolder(rootView);
    }

    public void bindHolder(RootHolder holder, int position) {
        try {
            // Only the first item gets a start margin, half the screen, and only the last an end
            // margin, half the screen or the full screen while expandedPosition is 1; with three
            // items the middle one gets neither, and noMargin drops both.
            int start = screenWidth / 2;
            int end = expandedPosition == 1 ? screenWidth : screenWidth / 2;
            if (position != 0) {
                start = 0;
            }

            if (position != getItemCount() - 1) {
                end = 0;
            }

            if (noMargin) {
                start = end = 0;
            }

            ViewUtils.setMargins(holder.itemView, start, 0, end, 0);

            // In mode 12 the selected look follows activity.selectedIndex instead of this
            // adapter's selectedPosition.
            if (activity.mode == 12) {
                holder.itemView.setSelected(activity.selectedIndex == position);
            } else {
                holder.itemView.setSelected(selectedPosition == position);

            }

            // A single item gets no padding; otherwise the first item has itemPadding only on its
            // end, the last only on its start, and middle items on both sides, so neighbours sit
            // two paddings apart.
            if (getItemCount() == 1) {
                holder.itemView.setPadding(0, 0, 0, 0);
            } else {
                if (position == 0) {
                    holder.itemView.setPadding(0, 0, itemPadding, 0);
                } else if (position == getItemCount() - 1) {
                    holder.itemView.setPadding(itemPadding, 0, 0, 0);
                } else {
                    holder.itemView.setPadding(itemPadding, 0, itemPadding, 0);
                }
            }

            holder.viewRect.setVisibility(highlightPosition == position ? View.VISIBLE : View.GONE);

            holder.holderView.setVisibility(holderVisible ? View.VISIBLE : View.GONE);

            Chunk chunk = activity.timeline.getChunk(position);
            String chunkId = chunk.getChunkId();
            // Volume comes from the typeset manager's map by chunk id and defaults to 1.0; exactly
            // 1.0 hides the badge, and any other value shows it through setHolderVolume.
            if (showVolume) {
                float volume = 1.0f;
                if (activity.typesetManager.volumes != null && activity.typesetManager.volumes.containsKey(chunkId)) {
                    volume = activity.typesetManager.volumes.get(chunkId);
                }

                if (volume == 1.0f) {
                    holder.layoutSmallSpeakers.setVisibility(View.GONE);
                } else {
                    holder.layoutSmallSpeakers.setVisibility(View.VISIBLE);
                    setHolderVolume(holder, volume);
                }
            } else {
                holder.layoutSmallSpeakers.setVisibility(View.GONE);
            }

            // The track is built from the chunk's asset id, trim range in ms and path with scale
            // 1.0, and its hashCode string is the key into thumbnailViews.
            VideoTrack videoTrack = new VideoTrack(chunk.getAssetId(), chunk.getTimeRange().getStartTime().getMs(), chunk.getTimeRange().getEndTime().getMs(), chunk.getPath(), 1.0f);
            TrackView thumbnailView = thumbnailViews.get(String.valueOf(videoTrack.hashCode()));
            holder.bindThumbnail(videoTrack, thumbnailView, activity.getThumbnailCount(position), chunk.isReversed());

            // Only when nothing was stored under the key is the holder's view recorded, so the
            // first holder bound to a track supplies the view that later binds of that track
            // reuse.
            if (thumbnailView == null) {
                thumbnailViews.put(String.valueOf(videoTrack.hashCode()), holder.thumbnailView);
            }

            ReportLogger.logDebug(tag, "thumbnailViewMap size =" + thumbnailViews.size());

            //缓存
            ThumbnailHolder thumbnailHolder = holder.getThumbnailHolder();
            if (thumbnailHolder != null) {
                thumbnailCache.addSource(thumbnailHolder);
            }

            holder.refreshThumbnails();

            ArrayList<Integer> widthList = activity.chunkWidths;

            // While playback is paused the minimum widths replace the full widths, and widths
            // apply only when the list has exactly one entry per item.
            if (activity.isPlaybackPaused) {
                widthList = activity.chunkMinWidths;
            }
            if (widthList != null && widthList.size() == getItemCount()) {
                ViewUtils.setWidth(holder.recyclerview, widthList.get(position));

                // Trim durations come from the first tailor whose chunk id matches; zero on a side
                // means no width is taken off that side.
                float startTailor = 0, endTailor = 0;
                for (Tailor tailor : activity.tailors) {
                    if (TextUtils.equals(activity.timeline.getChunk(position).getChunkId(), tailor.getChunkId())) {
                        startTailor = tailor.getStartTailorDuration();
                        endTailor = tailor.getEndTailorDuration();
                        break;
                    }
                }

                int offset = 0;
                if (startTailor > 0) {
                    offset = activity.getTailorWidth(startTailor, position);
                }

                int endOffset = 0;
                if (endTailor > 0) {
                    endOffset = activity.getTailorWidth(endTailor, position);
                }
                //减去首尾裁剪的宽度，不小于最小宽度
                int visibleWidth = widthList.get(position) - offset - endOffset;
                // For example, a width of 300 with a start offset of 50 and an end offset of 30
                // gives 220, and any result below MIN_CHUNK_WIDTH is raised to it.
                int minWidth = EditorActivity.MIN_CHUNK_WIDTH;
                visibleWidth = Math.max(visibleWidth, minWidth);
                ViewUtils.setLayoutWidth(holder.itemView, visibleWidth);

                // The start offset is capped at width minus MIN_CHUNK_WIDTH; with a width of 300
                // and an offset of 280 it becomes 300 minus MIN_CHUNK_WIDTH.
                if (offset > widthList.get(position) - minWidth) {
                    offset = widthList.get(position) - minWidth;
                }

                // The inner list keeps its full width and, together with the wave, is shifted left
                // by the offset, so the narrower item shows the clip from the trim point on.
                ViewUtils.setLeftMargin(holder.recyclerview, -offset);
                ViewUtils.setLeftOffset(holder.audioWave, -offset);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while holderView is shown or in modes 4, 8 and 17, reported
                // through onBlockedClick while the player is playing, and dropped when canSelect
                // returns false.
                if (holderVisible) {
                    return;
                }

                if (activity.player != null && activity.player.isPlaying() && listener != null) {
                    listener.onBlockedClick();
                    return;
                }

                if(activity.mode == 4||activity.mode == 8||activity.mode == 17){
                    return;
                }

                if (listener != null) {
                    if (!listener.canSelect()) {
                        return;
                    }
                }

                // A click while an item is highlighted only clears the highlight and reports
                // onItemClick, leaving the selection as it was.
                if (highlightPosition != -1) {

                    setHighlightPosition(-1);
                    if (listener != null) {
                        listener.onItemClick(v, highlightPosition);
                    }

                    return;
                }

                // While a typeset tag is selected, a click opens the typeset list instead of
                // changing the selection.
                if (!StringUtil2.isEmpty(activity.typesetManager.selectedTag)) {
                    activity.setTypesetMoreListVisible(true);
                    return;
                }

                // The Handler posts to the looper of the thread handling the click, and the item
                // stays disabled until the posted task runs 300 ms later.
                holder.itemView.setEnabled(false);
                //防连点处理
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.itemView.setEnabled(true);
                    }
                }, 300);

                // Tapping with nothing selected selects this item, tapping another item moves the
                // selection, and tapping the selected one clears it except in mode 12, where it
                // stays; position is the one captured when this item was bound.
                if (selectedPosition == -1) {
                    selectedPosition = position;
                } else {

                    if (position != -1 && selectedPosition != position) {
                        selectedPosition = position;
                    } else {
                        if (activity.mode != 12) {
                            selectedPosition = -1;
                        }
                    }

                }

                // Every item is rebound before the listener hears the new selectedPosition, which
                // is -1 when the tap cleared it.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(v, position, selectedPosition);
                }


            }
        });
    }

    /**
     * Runs on detach: clearing the holder's subscriptions stops a detached item from receiving
     * thumbnail frames.
     */
    public void releaseHolder(RootHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.dispose();
    }

    /**
     * One clip item: views bound by id, an inner horizontal list of frames fed by itemAdapter, and
     * the TrackView that produces those frames.
     */
    public class RootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        public EditorItemRecyclerView recyclerview;
        @BindView(R.id.audioWave)
        public AudioWaveView audioWave;
        @BindView(R.id.holder_view)
        View holderView;
        @BindView(R.id.audioWave_cover)
        View audioWaveCover;
        @BindView(R.id.view_rect)
        View viewRect;
        @BindView(R.id.layout_audio)
        RelativeLayout layoutAudio;
        @BindView(R.id.img_music_close)
        ImageView img_music_close;

        @BindView(R.id.img_smallspeakers)
        ImageView imgSmallSpeakers;

        @BindView(R.id.txt_volume)
        TextView txtVolume;

        @BindView(R.id.layout_small_speakers)
        public View layoutSmallSpeakers;

        @BindView(R.id.txt_filter_name)
        TextView txtFilterName;

        EditorItemAdapterNew2 itemAdapter;
        MyLinearLayoutManager layoutManager;
        private TrackView thumbnailView = null;
        /**
         * Holds at most the one subscription made by subscribeThumbnail; it is cleared on each new
         * subscription and on detach.
         */
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Set on each bindThumbnail; when true, frame lists are reversed before they reach the
         * inner adapter.
         */
        private boolean reversed = false;

        public RootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemAdapter = new EditorItemAdapterNew2();
            // The inner list neither scrolls nor takes focus in touch mode; it only lays out
            // frames horizontally.
            layoutManager = new MyLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerview.setFocusableInTouchMode(false);
            layoutManager.setScrollEnabled(false);
            recyclerview.setLayoutManager(layoutManager);
            // recycledViewPool is an adapter field, so the first holder supplies its own pool,
            // with room for 10000 views of type 0, and every later holder adopts that same pool.
            if (recycledViewPool == null) {
                recycledViewPool = recyclerview.getRecycledViewPool();
                recycledViewPool.setMaxRecycledViews(0, 10000);
            } else {
                recyclerview.setRecycledViewPool(recycledViewPool);
            }
            recyclerview.setAdapter(itemAdapter);

            // The font is loaded from assets again for each new holder.
            txtVolume.setTypeface(Typeface.createFromAsset(VniApplication.getInstance().getAssets(), "fonts/BebasNeue-Bold.ttf"));
        }

        /**
         * pos is the thumbnail count from the activity: a presenter takes it as its step length,
         * an image loader as the number of copies of one bitmap.
         */
        public void bindThumbnail(VideoTrack videoTrack, TrackView trackView, int pos, boolean reversed) {
            this.reversed = reversed;

            // A view passed in replaces the held one; with none passed the holder keeps the view
            // from its last bind, and only a holder that never had one creates one, an image
            // loader for image paths and otherwise a presenter given 70 dp in pixels.
            if (trackView != null) {
                thumbnailView = trackView;
            }

            if (thumbnailView == null) {
                if (MediaValidator.INSTANCE.isImagePath(videoTrack.getPath())) {
                    thumbnailView = new ThumbnailLoader2(itemView.getContext());
                } else {
                    thumbnailView = new TimelinePresenter(itemView.getContext(), DensityUtils.dp2px(itemView.getContext(), 70.0f));
                }
            }

            TrackData trackData = new TrackData(videoTrack.getPath(), videoTrack.getScale(), videoTrack.getStart(), videoTrack.getEnd(), false);
            thumbnailView.setData(trackData);

            if (thumbnailView instanceof TimelinePresenter) {
                ((TimelinePresenter) thumbnailView).setStepLength(pos);
                subscribeThumbnail();
            } else if (thumbnailView instanceof ThumbnailLoader2) {
                loadThumbnailBitmap(pos);
            }

        }

        private void subscribeThumbnail() {
            // Clearing first leaves a subscription to the current presenter only, and throttleLast
            // delivers at most one redraw per 500 ms, the latest, on the main thread.
            disposables.clear();
            disposables.add(((TimelinePresenter) thumbnailView).getSubject()
                    .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(integer -> onThumbnailDrawn(integer), e -> onThumbnailError(e)));
        }

        /**
         * The emitted value is not used: the presenter's current frame list is read, reversed in
         * place for reversed clips and handed to the inner adapter.
         */
        private void onThumbnailDrawn(Integer integer) throws Exception {
            List<FrameSource> frames = thumbnailView.getThumbnailHolder().getFrames();
            ReportLogger.logDebug(tag, "setupSubscriptions onNext draw size = " + frames.size());
            if (reversed) {
                Collections.reverse(frames);
            }

            itemAdapter.setData(frames);

        }

        private void onThumbnailError(Throwable e) throws Exception {
            ReportLogger.logDebug(tag, "setupSubscriptions onError = " + e.getMessage());
            e.printStackTrace();

        }

        /**
         * A bitmap the loader already holds fills the strip at once; otherwise the first-frame
         * listener fills it when the image arrives.
         */
        private void loadThumbnailBitmap(int pos) {
            Bitmap cacheBitmap = ((ThumbnailLoader2) thumbnailView).getThumbnail();

            if (cacheBitmap != null) {
                fillThumbnails(pos, cacheBitmap);
            } else {
                thumbnailView.setFirstFrameListener((bitmap, capture, fromCache) -> onImageLoaded(pos, bitmap, capture, fromCache));
            }
        }

        private void onImageLoaded(int pos, Bitmap bitmap, Boolean capture, Boolean fromCache) {
            ReportLogger.logDebug(tag, "setupImageListener callback");
            fillThumbnails(pos, bitmap);
        }

        //用同一张图片填满所有缩略图位置
        private void fillThumbnails(int thumbnailWidth, Bitmap bitmap) {
            List<FrameSource> list = new ArrayList<>();
            FrameSource frame = new FrameSource() {
                @Override
                public Bitmap getFrame() {
                    return bitmap;
                }

                @Override
                public long getTimestamp() {
                    return 0;
                }
            };

            for (int i = 0; i < thumbnailWidth; i++) {
                list.add(frame);
            }
            itemAdapter.setData(list);
        }

        /**
         * Runs after every bind: a presenter gets scale 1.0 and its current frames are pushed at
         * once, reversed for reversed clips, without waiting for the subscription, while an image
         * loader is asked to load its thumbnail.
         */
        public void refreshThumbnails() {
            if (thumbnailView instanceof TimelinePresenter) {
                thumbnailView.setScale(1.0f);
                List<FrameSource> frames = thumbnailView.getThumbnailHolder().getFrames();
                if (reversed) {
                    Collections.reverse(frames);
                }

                itemAdapter.setData(frames);
            } else if (thumbnailView instanceof ThumbnailLoader2) {
                ((ThumbnailLoader2) thumbnailView).loadThumbnail();
            }
        }


        /**
         * Requires bindThumbnail to have set thumbnailView first.
         */
        public ThumbnailHolder getThumbnailHolder() {
            return thumbnailView.getThumbnailHolder();
        }

        public void dispose() {
            disposables.clear();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setVolumes is called or while the activity or its timeline is null;
        // bindHolder reads a timeline chunk for every position below this count.
        return activity != null && activity.timeline != null && volumes != null ? volumes.size() : 0;
    }

    /**
     * Setting the current value again returns without rebinding; -1 hides every highlight frame.
     */
    public void setHighlightPosition(int highlightPosition) {
        if (this.highlightPosition == highlightPosition) {
            return;
        }

        this.highlightPosition = highlightPosition;
        notifyDataSetChanged();
    }

    public void clearHighlight() {
        setHighlightPosition(-1);
    }

    /**
     * onBlockedClick fires on a click during playback, onItemClick when a click clears a
     * highlight, onItemSelected after a selection change, and canSelect can veto a selection.
     */
    public interface ItemListener {
        void onBlockedClick();

        void onItemClick(View v, int position);

        void onItemSelected(View view, int position, int selectedPosition);

        boolean canSelect();
    }

    /**
     * The badge text is volume times 100 formatted with zero digits plus a percent sign, and the
     * badge hides when that text equals 100; for the icon, 0 picks none, 0.3 picks min, and 0.5 or
     * 1.5 picks max.
     */
    public void setHolderVolume(RootHolder holder, float volume) {
        holder.layoutSmallSpeakers.setVisibility(StringUtil2.formatNumber((double) (volume * 100), 0).equals("100") ? View.GONE : View.VISIBLE);
        holder.txtVolume.setText(StringUtil2.formatNumber((double) (volume * 100), 0) + "%");
        int drawableId;

        if (volume == 0) {
            drawableId = R.drawable.ic_smallspeakers_none;
        } else if (volume < 0.5) {
            drawableId = R.drawable.ic_smallspeakers_min;
        } else {
            drawableId = R.drawable.ic_smallspeakers_max;
        }

        holder.imgSmallSpeakers.setImageResource(drawableId);

    }

    /**
     * Drops the views pooled for the inner lists; before the first holder is created there is no
     * pool and nothing happens.
     */
    public void clearRecycledViews() {
        if (recycledViewPool != null) {
            recycledViewPool.clear();
        }

    }

    // --- added for H2: the typeset, record and trim helpers set the list's modes (ChunkEditor, TypesetManager,
    // AudioRecordManager, VniListView) ---
    public String selectedTag;
    public boolean recordMode;
    public boolean display = true;
    public boolean dragMode;

    /**
     * Stores the tag and rebinds every item, as setDragMode below does for its flag.
     */
    public void setSelectedTag(String tag) {
        selectedTag = tag;
        notifyDataSetChanged();
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
        notifyDataSetChanged();
    }

    /** A trim of the selected chunk from one side (direction) ended: its item is drawn again. */
    public void onTrim(int direction) {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }
}
