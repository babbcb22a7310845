package com.kwai.module.component.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pinch detection from the spread of the pointers around their focal point, with a settable
 * minimum span and span slop (0 and 1 px let the smallest pinch scale). A scale begins once the
 * span has moved more than the slop from where the pointers went down and is at least the minimum
 * span; every pointer going down or up ends it and measures again. With quick scale on, a double
 * tap whose second finger stays down and drags scales about the tap point: dragging away below it
 * zooms in.
 */
public class ScaleDetector {

  public interface ScaleListener {
    /** Returning false keeps the previous span as the base of the next factor. */
    boolean onScale(ScaleDetector detector);

    /** Returning false does not start the scale. */
    boolean onScaleBegin(ScaleDetector detector);

    void onScaleEnd(ScaleDetector detector);
  }

  private final ScaleListener listener;
  private final int doubleTapTimeout;
  private final int doubleTapSlopSquare;
  private int minSpan;
  private int spanSlop;
  private boolean stylusScaleEnabled = true;
  private boolean quickScaleEnabled;

  private boolean inProgress;
  private float focusX;
  private float focusY;
  private float initialSpan;
  private float currSpan;
  private float prevSpan;

  private long lastUpTime = -1;
  private float lastUpX;
  private float lastUpY;
  private boolean inQuickScale;
  private float anchorX;
  private float anchorY;
  private float focusYOfLastEvent;

  public ScaleDetector(Context context, ScaleListener listener) {
    this.listener = listener;
    ViewConfiguration configuration = ViewConfiguration.get(context);
    spanSlop = configuration.getScaledTouchSlop() * 2;
    minSpan = configuration.getScaledTouchSlop() * 3;
    doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    int doubleTapSlop = configuration.getScaledDoubleTapSlop();
    doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
  }

  public void setMinSpan(int minSpan) {
    this.minSpan = minSpan;
  }

  public void setSpanSlop(int spanSlop) {
    this.spanSlop = spanSlop;
  }

  public boolean isStylusScaleEnabled() {
    return stylusScaleEnabled;
  }

  /** Off: gestures made with a stylus do not scale. */
  public void setStylusScaleEnabled(boolean stylusScaleEnabled) {
    this.stylusScaleEnabled = stylusScaleEnabled;
  }

  public void setQuickScaleEnabled(boolean quickScaleEnabled) {
    this.quickScaleEnabled = quickScaleEnabled;
  }

  public boolean isInProgress() {
    return inProgress;
  }

  public float getFocusX() {
    return focusX;
  }

  public float getFocusY() {
    return focusY;
  }

  public float getCurrentSpan() {
    return currSpan;
  }

  /** The change since the last accepted onScale, e.g. 1.1 when the span grew by a tenth. */
  public float getScaleFactor() {
    if (prevSpan <= 0) {
      return 1f;
    }
    if (inQuickScale) {
      boolean scaleUp = (focusYOfLastEvent > anchorY) == (currSpan > prevSpan);
      float spanDiff = Math.abs(1 - currSpan / prevSpan) * 0.5f;
      return scaleUp ? 1 + spanDiff : 1 - spanDiff;
    }
    return currSpan / prevSpan;
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (!stylusScaleEnabled && event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
      return false;
    }
    final int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN && quickScaleEnabled) {
      float dx = event.getX() - lastUpX;
      float dy = event.getY() - lastUpY;
      inQuickScale = lastUpTime >= 0
          && event.getEventTime() - lastUpTime <= doubleTapTimeout
          && dx * dx + dy * dy <= doubleTapSlopSquare;
      anchorX = event.getX();
      anchorY = event.getY();
    }
    final boolean streamEnds = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    if (action == MotionEvent.ACTION_DOWN || streamEnds) {
      if (inProgress) {
        listener.onScaleEnd(this);
        inProgress = false;
        initialSpan = 0;
      }
      if (streamEnds) {
        if (action == MotionEvent.ACTION_UP) {
          lastUpTime = event.getEventTime();
          lastUpX = event.getX();
          lastUpY = event.getY();
        }
        inQuickScale = false;
        return true;
      }
    }
    if (action == MotionEvent.ACTION_POINTER_DOWN) {
      // A second finger turns a quick scale into a pinch.
      inQuickScale = false;
    }

    final boolean configChanged = action == MotionEvent.ACTION_DOWN
        || action == MotionEvent.ACTION_POINTER_UP
        || action == MotionEvent.ACTION_POINTER_DOWN;
    final int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
    final int count = event.getPointerCount();
    final int div = skipIndex >= 0 ? count - 1 : count;
    float sumX = 0;
    float sumY = 0;
    for (int i = 0; i < count; i++) {
      if (i != skipIndex) {
        sumX += event.getX(i);
        sumY += event.getY(i);
      }
    }
    float newFocusX = sumX / div;
    float newFocusY = sumY / div;
    focusYOfLastEvent = newFocusY;
    float span;
    if (inQuickScale) {
      newFocusX = anchorX;
      span = Math.abs(newFocusY - anchorY) * 2;
      newFocusY = anchorY;
    } else {
      float devX = 0;
      float devY = 0;
      for (int i = 0; i < count; i++) {
        if (i != skipIndex) {
          devX += Math.abs(event.getX(i) - newFocusX);
          devY += Math.abs(event.getY(i) - newFocusY);
        }
      }
      span = (float) Math.hypot(devX / div * 2, devY / div * 2);
    }
    focusX = newFocusX;
    focusY = newFocusY;

    final boolean wasInProgress = inProgress;
    if (inProgress && (configChanged || span < minSpan)) {
      listener.onScaleEnd(this);
      inProgress = false;
      initialSpan = span;
    }
    if (configChanged) {
      initialSpan = prevSpan = currSpan = span;
    }
    if (!inProgress && span >= minSpan
        && (wasInProgress || Math.abs(span - initialSpan) > spanSlop)) {
      prevSpan = currSpan = span;
      inProgress = listener.onScaleBegin(this);
    }
    if (action == MotionEvent.ACTION_MOVE) {
      currSpan = span;
      if (inProgress && listener.onScale(this)) {
        prevSpan = currSpan;
      }
    }
    return true;
  }
}
