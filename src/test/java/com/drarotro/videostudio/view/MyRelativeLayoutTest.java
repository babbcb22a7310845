/*
 * Sends hand-built touch sequences to a MyRelativeLayout and counts the onClick calls its listener
 * receives; drag, scale and rotate are ignored.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the typeset layout is a click; a press that a parent takes over (cancelled) is not. */
@RunWith(RobolectricTestRunner.class)
public class MyRelativeLayoutTest {

    @Test
    public void aCancelledPressIsNoClickButATapIs() {
        MyRelativeLayout layout = new MyRelativeLayout(RuntimeEnvironment.getApplication());
        final int[] clicks = {0};
        layout.setMyRelativeListener(new MyRelativeLayout.RelativeLayoutListener() {
            @Override
            public void onClick(MyRelativeLayout relativeLayout) {
                clicks[0]++;
            }

            @Override
            public void onDrag(float x, float y) {
            }

            @Override
            public void onScale(float scale) {
            }

            @Override
            public void onRotate(float rotate) {
            }
        });

        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // The cancel lands at the same point as the press, so only the action, not any movement,
        // keeps it from counting as a click.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 20, 20, 0));
        assertEquals(0, clicks[0]);

        // A new down at 100 ms starts a fresh gesture after the cancelled one; released at the
        // same point 50 ms later, it adds exactly one click.
        layout.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 20, 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(1, clicks[0]);
    }
}
