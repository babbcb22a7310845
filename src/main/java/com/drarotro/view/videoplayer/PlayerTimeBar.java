/*
 * Draws a thin track, its played part and, when enabled, a round scrubber, and turns drags into
 * seek reports to the listener. The bar starts disabled, and it ignores touches while disabled or
 * while the duration is not positive. The scrubbing flag is shared state: while it is set,
 * setPosition from the player is ignored, so the scrubber follows the finger. A drag reports
 * onStartTracking, then onProgressChanged for each move, then one onStopTracking from
 * stopScrubbing, which runs on finger up, on cancel, or when setDuration drops the duration to
 * zero or below.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A thin playback progress bar with a scrubber. Dragging it reports start, progress and stop to
 * the listener; positions use the scale of setDuration.
 */
public class PlayerTimeBar extends View implements VideoSeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private long duration;
    private long position;
    private boolean scrubbing;
    private SeekBarListener listener;

    public PlayerTimeBar(Context context) {
        this(context, null);
    }

    public PlayerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The bar starts disabled; the host must call setEnabled(true) before drags work and the
        // scrubber is drawn.
        setEnabled(false);
    }

    @Override
    public void setPosition(long position) {
        if (scrubbing) {
            return;
        }
        this.position = position;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // If the duration drops to zero or below during a drag, the drag ends and is reported as
        // canceled.
        if (scrubbing && duration <= 0) {
            stopScrubbing(true);
        }
        invalidate();
    }

    @Override
    public void setListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * The 6 dp inset at each end leaves room for the scrubber, whose radius is at most 6 dp.
     */
    private float barStart() {
        return getPaddingLeft() + 6 * density;
    }

    private float barWidth() {
        // The width is at least 1, so positionAt never divides by zero on a very narrow view.
        return Math.max(1, getWidth() - getPaddingRight() - 6 * density - barStart());
    }

    private long positionAt(float x) {
        // With density 2, no padding and a width of 212, the track starts at 12 and is 188 wide;
        // x=106 gives fraction 0.5, which is 30000 of a 60000 duration; an x past either end is
        // clamped.
        float fraction = Math.max(0, Math.min(1, (x - barStart()) / barWidth()));
        return (long) (fraction * duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                position = positionAt(event.getX());
                if (getParent() != null) {
                    // Stops a parent, such as a scrolling container, from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTracking(this, position);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    position = positionAt(event.getX());
                    if (listener != null) {
                        listener.onProgressChanged(this, position);
                    }
                    invalidate();
                    return true;
                }
                // A move with no drag in progress falls through to the default handling.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    // Finger up reports a completed drag; cancel reports a canceled one.
                    stopScrubbing(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void stopScrubbing(boolean canceled) {
        // The flag is cleared before the listener is called, so setPosition calls made from
        // onStopTracking take effect.
        scrubbing = false;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (listener != null) {
            listener.onStopTracking(this, position, canceled);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float h = 2 * density;
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(barStart(), cy - h / 2, barStart() + barWidth(), cy + h / 2, paint);
        // The played fraction is capped at 1, and a zero duration draws no played part.
        float x = barStart() + (duration > 0 ? barWidth() * Math.min(1f, (float) position / duration) : 0);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(barStart(), cy - h / 2, x, cy + h / 2, paint);
        if (isEnabled()) {
            // The scrubber grows from 4 to 6 dp while it is being dragged.
            canvas.drawCircle(x, cy, (scrubbing ? 6 : 4) * density, paint);
        }
    }
}
