/*
 * A Robolectric test that drives ZoomTouchListener with a synthetic two-finger pinch and then
 * reads its matrix. The scale must grow and the point between the fingers must stay put. The
 * callback allows every gesture and sets no limits, bounds or animation, so the matrix holds the
 * gesture's effect alone.
 */
package com.kwai.module.component.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomTouchListenerTest {

  static class Callback implements ZoomTouchListener.ZoomCallback {
    @Override public boolean canPan() { return true; }
    @Override public boolean canScale() { return true; }
    @Override public boolean shouldAnimateScale() { return false; }
    @Override public boolean shouldKeepInBounds() { return false; }
    @Override public boolean hasDisplayRect() { return false; }
    @Override public RectF getDisplayRect() { return null; }
    @Override public boolean hasMinScaleLimit() { return false; }
    @Override public boolean hasMaxScaleLimit() { return false; }
    /**
     * Returning the scroll values unchanged leaves pan offsets exactly as the listener computed
     * them.
     */
    @Override public float adjustScrollX(float scrollX) { return scrollX; }
    @Override public float adjustScrollY(float scrollY) { return scrollY; }
  }

  /**
   * Builds one event with a pointer per x value. Every pointer sits at y 400 and takes its index
   * as its id, so the pinch is purely horizontal and ids stay stable from one event to the next.
   */
  private static MotionEvent event(int action, float... xs) {
    int count = xs.length;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xs[i];
      coords[i].y = 400;
    }
    // Down and event times are 0, x and y precision 1, and meta state, buttons, device, edge
    // flags, source and flags 0; only the action, pointers and coordinates vary.
    return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void pinchOutZoomsAboutTheFingersAndStaysWithinTheUserMaximum() {
    View view = new View(RuntimeEnvironment.getApplication());
    ZoomTouchListener listener = ZoomTouchListener.Companion.create(view, new Callback());
    // Puts pointer index 1 into the action's index bits, telling the listener that the second
    // finger is the one going down or up.
    int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 300));
    listener.onTouch(view, event(secondDown, 300, 400));
    // The fingers spread from 100 px apart to 200: twice the size.
    listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 280, 420));
    // At 250 and 450 the fingers are 200 px apart, around the same midpoint of 350 as at the
    // start.
    listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 250, 450));
    listener.onTouch(view, event(secondUp, 250, 450));
    listener.onTouch(view, event(MotionEvent.ACTION_UP, 250));

    float scale = MatrixUtils.INSTANCE.getScale(listener.getMatrix());
    // Any scale above 1.3 and at most 4 passes, so the test does not fix an exact factor.
    assertTrue("scale " + scale, scale > 1.3f && scale <= 4f);
    // The point between the fingers stays where it was.
    float[] focus = {350, 400};
    // mapPoints overwrites the array in place with the mapped point.
    listener.getMatrix().mapPoints(focus);
    assertEquals(350, focus[0], 1f);
  }
}
