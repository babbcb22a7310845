/*
 * Builds a VIP badge with a card number and feeds it hand-made MotionEvent sequences through
 * dispatchTouchEvent. It reads the activities the badge started from the Robolectric shadow of the
 * application.
 */
package com.drarotro.view.vipView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import com.drarotro.ui.payment.VipCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A VIP's badge opens the card page once for a tap, and not for a touch that a scroll cancels. */
@RunWith(RobolectricTestRunner.class)
public class VipSignLayoutTest {

    @Test
    public void aTapOpensTheCardPageOnceAndACancelledTouchDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        VipSignLayout badge = new VipSignLayout(app, null);
        // The VIP state and card number are set before any touch arrives.
        badge.setVipState(true);
        badge.setVipCardNumber("1001");

        // obtain takes down time, event time, action, x, y and meta state; this gesture starts at
        // (5, 5).
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A 35 px sideways move, as a scroll would make.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 40, 5, 0));
        // The cancel ends the first gesture, as when a parent takes over the touch.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_CANCEL, 40, 5, 0));
        // No activity is started after a cancelled gesture.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh gesture with its own down time, lifted at the same point 50 ms later.
        badge.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VipCardActivity.class.getName(), started.getComponent().getClassName());
        // The queue is now empty, so one tap starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
