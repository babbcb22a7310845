package com.kwai.photopick.album.ui.widget.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.photopick.R;

/**
 * A view on the time axis that shows one segment. At scale 1 one thumbnail width stands for one
 * second; the segment's scale stretches or shrinks that.
 */
public abstract class MarkerView<T extends TimeLineData.Segment> extends FrameLayout
        implements TimelineTypes.TimePosConverter {
    protected T data;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    private double pxPerMs() {
        float scale = data == null ? 1f : data.getScale();
        return scale * getResources().getDimension(R.dimen.thumbnail_width) / 1000.0;
    }

    @Override
    public double positionToMs(int position) {
        return position / pxPerMs();
    }

    @Override
    public double msToPosition(double ms) {
        return ms * pxPerMs();
    }

    /** Width in px of a segment lasting durationMs. */
    public float measureWidth(double durationMs) {
        return (float) msToPosition(durationMs);
    }
}
