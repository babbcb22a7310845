package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotro.videostudio.util.StringUtil2;
import com.kwai.common.android.DensityUtils;

/**
 * The speed ruler of the speed panel: one tick per speed step and the chosen speed, dragged sideways to pick a speed.
 * Index 12 is speed 1; the indices below it step from 0.1 up to 1, the ones above it by 0.25 up to 4.
 * A user drag reports each new index with its speed to the item listener; scrollToIndex reports too,
 * so callers detach that listener before a scroll from code.
 */
public class RulerView extends View {

    public static final int NORMAL_INDEX = 12;
    public static final int MAX_INDEX = 24;

    public interface ItemChangeListener {
        void onItemChanged(int index, float speed);

        void onDragEnd();
    }

    public interface OnTouchChangedListener {
        void onTouchChanged();
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private ItemChangeListener itemChangeListener;
    private OnTouchChangedListener touchChangedListener;
    private int selectedIndex = NORMAL_INDEX;
    private boolean startDraw;
    private float downX;
    private int downIndex;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = DensityUtils.dpToPx(context, 12f);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1f));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 2f));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 12f));
    }

    public static float indexToSpeed(int index) {
        int i = Math.max(0, Math.min(MAX_INDEX, index));
        if (i < NORMAL_INDEX) {
            return 0.1f + 0.9f * i / NORMAL_INDEX;
        }
        return 1f + 0.25f * (i - NORMAL_INDEX);
    }

    /** The index whose speed is nearest to the given one. */
    public static int speedToIndex(float speed) {
        int best = NORMAL_INDEX;
        for (int i = 0; i <= MAX_INDEX; i++) {
            if (Math.abs(indexToSpeed(i) - speed) < Math.abs(indexToSpeed(best) - speed)) {
                best = i;
            }
        }
        return best;
    }

    public int getIndexForSpeed(float speed) {
        return speedToIndex(speed);
    }

    public void setOnItemChangedListener(ItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    public void setOnTouchChangedListener(OnTouchChangedListener listener) {
        this.touchChangedListener = listener;
    }

    public boolean isStartDraw() {
        return startDraw;
    }

    public void setStartDraw(boolean startDraw) {
        this.startDraw = startDraw;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Marks the index of the speed under the playhead, without telling the listener. */
    public void setCurrentLineIndex(int index) {
        selectedIndex = Math.max(0, Math.min(MAX_INDEX, index));
        invalidate();
    }

    /** Moves to the index and reports it to the item listener, if one is attached. */
    public void scrollToIndex(int index, boolean notify) {
        setCurrentLineIndex(index);
        if (notify && itemChangeListener != null) {
            itemChangeListener.onItemChanged(selectedIndex, indexToSpeed(selectedIndex));
        }
    }

    public void selectIndex(int index, boolean notify) {
        scrollToIndex(index, notify);
    }

    public void setSelectedIndex(int index, boolean notify) {
        scrollToIndex(index, notify);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downIndex = selectedIndex;
                if (touchChangedListener != null) {
                    touchChangedListener.onTouchChanged();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings the higher speeds under the centre line.
                int index = Math.max(0, Math.min(MAX_INDEX, downIndex + Math.round((downX - event.getX()) / tickSpacing)));
                if (index != selectedIndex) {
                    scrollToIndex(index, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (itemChangeListener != null) {
                    itemChangeListener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!startDraw) {
            return;
        }
        float center = getWidth() / 2f;
        float height = getHeight();
        for (int i = 0; i <= MAX_INDEX; i++) {
            float x = center + (i - selectedIndex) * tickSpacing;
            float top = i % 4 == 0 ? height / 4f : height / 2f;
            canvas.drawLine(x, top, x, height, tickPaint);
        }
        canvas.drawLine(center, 0, center, height, linePaint);
        // the speed under the centre line, beside it at the top
        canvas.drawText(StringUtil2.formatNumber(indexToSpeed(selectedIndex), 2) + "x", center + tickSpacing / 2,
                textPaint.getTextSize(), textPaint);
    }
}
