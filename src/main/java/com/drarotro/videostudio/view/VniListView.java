/*
 * Horizontal thumbnail strip for the editor. It tracks touch and scroll state, reports which item
 * sits at the screen centre, and runs a clip drag gesture with a floating view and a delete hint.
 * setActivity, setDragViews and setCallBack must be called before touches and scrolls arrive,
 * because the handlers use those objects without null checks. Once setmCellIsMobile turns drag
 * mode on, moves carry the drag view, and a release or cancel calls onDragDrop when the finger is
 * past the threshold, then restores the host activity's timeline. onScrolled also sizes and places
 * the add button beside the last item.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;

public class VniListView extends RecyclerView {

    private int width;
    private boolean layoutReady;
    private int container_width;
    private int margin;
    private int bottomOffset;
    /**
     * True from a press until release, or, when the finger lifts during a drag scroll, until
     * scrolling settles.
     */
    public boolean touching;
    /**
     * Raw x of the previous drag move, used to detect rightward motion near the right edge.
     */
    float lastRawX;
    private DragListener callback;
    private boolean dragging;
    /**
     * Latest RecyclerView scroll state, read by dispatchTouchEvent.
     */
    int scrollState;
    long downTime;

    int minMoveDistance;
    float downRawX;
    /**
     * Whether the dragged finger is past the drop threshold in updateDragView; a drop only fires
     * while it is true.
     */
    boolean overDragArea;
    private RelativeLayout dragView;
    private ImageView dragIcon;

    public void setCallBack(DragListener callback) {
        this.callback = callback;
    }

    public VniListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private int minAddSize;
    private int maxAddSize;

    private void initView(Context context) {
        // width and container_width are the screen width rather than this view's width, so the
        // centre test in onScrolled uses the screen's centre.
        width = DensityUtils.getScreenSize(context)[0];
        layoutReady = false;
        container_width = DensityUtils.getScreenSize(context)[0];
        margin = DensityUtils.dp2px(context, 24);
        bottomOffset = DensityUtils.dp2px(context, 50);
        minMoveDistance = DensityUtils.dp2px(context, 5);
        minAddSize = DensityUtils.dp2px(context, 48f);
        maxAddSize = DensityUtils.dp2px(context, 58f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // layoutReady turns true on the first global layout and is never reset; onScrolled ignores
        // scrolls before then.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
            }
        });
    }

    /**
     * Set once a second pointer moves and kept until release or cancel, so the rest of the gesture
     * skips drag handling and RecyclerView scrolling.
     */
    boolean multiTouch = false;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = e.getRawX();
                downTime = System.currentTimeMillis();
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() >= 2) {
                    multiTouch = true;
                    return false;
                }
                // onDragMove fires for every single-pointer move, even outside drag mode and after
                // a second finger has lifted.
                if (callback != null) {
                    callback.onDragMove();
                }
                if (multiTouch) {
                    return false;
                }
                if (dragging) {
                    // The first move in drag mode puts the view's top-left corner at the finger,
                    // lifted by bottomOffset, and shows it; later moves centre it on the finger.
                    if (dragView.getVisibility() == View.GONE) {
                        moveDragView(e.getRawX(), e.getRawY() - bottomOffset);
                    } else {
                        updateDragView(e.getRawX(), e.getRawY() - bottomOffset);
                        // Auto-scroll: once the previous x is past 80% of the screen and the
                        // finger keeps moving right, the strip scrolls by the same delta. On a
                        // 1080 px screen, lastRawX 900 and x 920 scroll 20 px. The first check of
                        // a new drag compares against the previous drag's final x.
                        if (lastRawX > width * 0.8 && e.getRawX() > lastRawX) {
                            scrollBy((int) (e.getRawX() - lastRawX), 0);
                        }
                        lastRawX = e.getRawX();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                multiTouch = false;
                dragView.setVisibility(View.GONE);

                if (dragging) {
                    // dragging is cleared before falling through, so the cancel block does not
                    // repeat onDragDrop after a release.
                    dragging = false;
                    if (overDragArea && callback != null) {
                        callback.onDragDrop();
                    }
                }
                // fall through: a release also runs the cancel clean-up
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                dragView.setVisibility(View.GONE);
                if (dragging && overDragArea && callback != null) {
                    callback.onDragDrop();
                }
                // This runs on every release or cancel, drag or not: it restores the cell at
                // dragToPosition to full opacity and leaves drag mode on the strip and the
                // adapter.
                RecyclerView.ViewHolder oldViewHolder = activity.thumbnailListview.findViewHolderForLayoutPosition(activity.dragToPosition);
                if (oldViewHolder != null) {
                    oldViewHolder.itemView.setAlpha(1f);
                }
                activity.thumbnailListview.setmCellIsMobile(false);
                activity.layoutCover.setVisibility(VISIBLE);
                activity.rootAdapter.setDragMode(false);
                // When the paused flag was set, it is cleared. The clip moves only if a source
                // position exists and differs from the target, then video and audio are rebuilt
                // from time 0.
                if (activity.isPlaybackPaused) {
                    activity.isPlaybackPaused = false;

                    if (activity.dragFromPosition != -1) {
                        if (activity.dragFromPosition != activity.dragToPosition) {
                            activity.timeline.moveChunk(activity.dragFromPosition, activity.dragToPosition);
                        }
                    }
                    activity.buildVideoOnly();
                    activity.seekTo(0f, true);
                    activity.decorateRefreshEnabled = false;
                    activity.buildAudioOnly();
                    // scrollBy is relative, so the strip first scrolls back by the total width to
                    // its start, then forward to the x of the current playback time.
                    activity.thumbnailListview.scrollBy(-activity.getTotalWidth(), 0);
                    float newXPosition = activity.getWidthAtTime((float) activity.playbackTime);
                    activity.thumbnailListview.scrollBy((int) newXPosition, 0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    // 当  layout 布局变化 和 滚动的时候调用
    // 计算item是否显示在屏幕中间，是的话调用 onItemVisible方法
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 获得当前最中间的那个view在list中的position
        if (callback != null && layoutReady) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            for (int i = 0; i < manager.getItemCount(); i++) {
                View child = manager.findViewByPosition(i);
                if (child == null) {
                    continue;
                }
                boolean visible = false;
                // An item counts as centred when its left edge is at or before the centre and its
                // right edge strictly after it, so only one of two touching items matches. The
                // last item also matches when its right edge lies exactly on the centre.
                if (child.getLeft() <= container_width / 2 && child.getRight() > container_width / 2) {
                    visible = true;
                }
                if (i == manager.getItemCount() - 1) {
                    boolean isFullyVisible = false;
                    if (child.getLeft() <= container_width / 2 && child.getRight() >= container_width / 2) {
                        isFullyVisible = true;
                    }
                    int maxAddRight = 0;
                    if (activity.selectedIndex != -1) {
                        // Rightmost end for the add button: screen width minus its largest size,
                        // and also minus the margin while an item is selected.
                        maxAddRight = container_width - maxAddSize - margin;
                    } else {
                        maxAddRight = container_width - maxAddSize;
                    }
                    // While the last item ends left of that limit, the button follows it. With a
                    // 1080 px screen, maxAddSize 174 and no selection, a right edge of 800 gives
                    // end padding 106.
                    if (child.getRight() <= maxAddRight) {
                        ViewGroup.LayoutParams params = activity.imgAddChunk.getLayoutParams();
                        // Size changes by the scroll delta and is applied only if it stays within
                        // the min and max sizes. For example, 150 + 10 = 160 is applied, while 170
                        // + 10 = 180 is ignored and the size stays 170.
                        int addSize = params.width + dx;
                        if (addSize >= minAddSize && addSize <= maxAddSize) {
                            params.width = params.height = addSize;
                            activity.imgAddChunk.setLayoutParams(params);
                        }
                        int addRight = 0;
                        if (activity.selectedIndex != -1) {
                            addRight = container_width - maxAddSize - margin - child.getRight();
                        } else {
                            addRight = container_width - maxAddSize - child.getRight();

                        }
                        activity.addChunkLayout.setPaddingRelative(0, 0, addRight, 0);
                    } else if (child.getRight() > container_width - maxAddSize) {
                        ViewGroup.LayoutParams params = activity.imgAddChunk.getLayoutParams();
                        params.width = params.height = minAddSize;
                        activity.addChunkLayout.setPaddingRelative(0, 0, 0, 0);
                        activity.imgAddChunk.setLayoutParams(params);

                    }
                    if (isFullyVisible) {
                        visible = true;
                    }
                }
                if (visible) {
                    callback.onItemVisible(i);
                }
            }
        }
    }

    /**
     * onItemVisible gets each position found at the centre during a scroll; onScrollIdle fires
     * when scrolling stops.
     */
    public interface DragListener {
        void onItemVisible(int pos);

        void onDragMove();

        void onDragDrop();

        void onScrollIdle();
    }

    private int touchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // ACTION_CANCEL is not matched, so after a cancel, touching is cleared only by
        // onScrollStateChanged at idle.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;

                break;
            case MotionEvent.ACTION_UP:
                // While scrollState is SCROLL_STATE_DRAGGING, touching stays true until
                // onScrollStateChanged reports idle.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    touching = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrollState = state;
        // callback is used without a null check, so it must be set before any scroll reaches idle.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            touching = false;
            callback.onScrollIdle();
        }
    }

    /**
     * Besides switching drag mode, this clears the drop flag and hides the delete hint, so
     * setDragViews must come first.
     */
    public void setmCellIsMobile(boolean dragging) {
        this.dragging = dragging;
        overDragArea = false;
        deleteHint.setVisibility(View.GONE);
    }

    private View deleteHint;
    private EditorActivity activity;

    private void moveDragView(float x, float y) {
        dragView.setTranslationX(x);
        dragView.setTranslationY(y);
        dragView.setVisibility(View.VISIBLE);
    }

    public void setDragViews(RelativeLayout dragView, ImageView dragIcon, View deleteHint) {
        this.dragView = dragView;
        this.dragIcon = dragIcon;
        this.deleteHint = deleteHint;
    }

    private void updateDragView(float x, float y) {
        // Centres the view using half its width on both axes. The threshold is screen height minus
        // six bottomOffsets: 2400 − 6 × 150 = 1500 px, compared with y already lifted by
        // bottomOffset. The hint changes only when the state flips.
        int w = dragView.getWidth() / 2;
        dragView.setTranslationX(x - w);
        dragView.setTranslationY(y - w);
        if (!overDragArea && y < DensityUtils.getScreenSize(getContext())[1] - bottomOffset * 6) {
            overDragArea = true;
            deleteHint.setVisibility(VISIBLE);
        } else if (overDragArea && y >= DensityUtils.getScreenSize(getContext())[1] - bottomOffset * 6) {
            overDragArea = false;
            deleteHint.setVisibility(GONE);
        }
    }

    public void setActivity(EditorActivity activity) {
        this.activity = activity;
    }
}
