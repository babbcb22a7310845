/*
 * Turns one touch stream on the preview into exactly one mode per gesture. Zoom starts as soon as
 * a second finger comes down, and sliding stops for the rest of the gesture. A tap is reported
 * only for a gesture that never zoomed. The fields carry the down point, the last move point and
 * the last finger spacing between events, so each callback gets a delta rather than an absolute
 * value.
 */
package com.drarotro.videostudio.view;

import android.view.MotionEvent;
import android.view.View;

import com.drarotro.videostudio.ui.preview.CameraFragment;

/**
 * Touch handling of the camera preview: two fingers pinch-zoom (the change of the finger spacing
 * since the last move goes to the callback), one finger slides (exposure) or taps (focus) through
 * the camera fragment. Lifting the last finger releases.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onZoom(float spacing);

        void onRelease();
    }

    private final Callback callback;
    private final CameraFragment fragment;
    private float startX;
    private float startY;
    private float lastMoveX;
    private float lastMoveY;
    private float lastSpacing;
    /**
     * Set by the second finger; stays true after that finger lifts, so a lone remaining finger
     * neither slides nor taps until the final up.
     */
    private boolean zooming;

    public ZoomTouchListener(Callback callback, CameraFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastMoveX = event.getX();
                startY = lastMoveY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                // Baseline for the first zoom delta; without it the first move would report the
                // whole finger spacing.
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // A delta since the last move, for example spacing 200 then 230 gives
                    // onZoom(30); spreading is positive and pinching negative.
                    callback.onZoom(spacing - lastSpacing);
                    lastSpacing = spacing;
                } else if (!zooming) {
                    // The fragment gets the previous point and reads the new one from the event;
                    // the fields are updated only after the call.
                    fragment.onSlideMove(event, lastMoveX, lastMoveY);
                    lastMoveX = event.getX();
                    lastMoveY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never counts as a tap, but it still releases below.
                if (!zooming && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    fragment.onPreviewTap(event, event.getX(), event.getY(), startX, startY);
                }
                zooming = false;
                callback.onRelease();
                break;
            default:
                break;
        }
        // Consuming every event keeps the later moves and ups of the gesture coming to this
        // listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so with three fingers only the first two count.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
