package com.drarotro.videostudio.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class VniView2Test {
  @Test
  public void cancellingWhileTheDotMovesLeavesNoAnimationRunning() {
    // Frames come as the clock moves on, rather than all at once.
    ShadowChoreographer.setPaused(true);
    VniView2 view = new VniView2(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().build());
    boolean[] dotDrawn = {false};
    Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
      @Override public void drawPoint(float x, float y, Paint paint) {
        dotDrawn[0] = true;
      }
    };
    view.start();
    // The dot appears once the 800 ms stroke is done; it then moves along its 150 ms curve.
    for (int i = 0; i < 200 && !dotDrawn[0]; i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
      view.draw(canvas);
    }
    assertTrue(dotDrawn[0]);

    view.cancelAnimation();
    // Longer than what is left of the curve, shorter than one turn of the loop.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

    assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
  }
}
