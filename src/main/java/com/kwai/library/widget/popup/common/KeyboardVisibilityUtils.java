/*
 * Reports changes in soft keyboard visibility for a window. registerListener attaches a global
 * layout listener to the window's decor view and records it in a map keyed by the caller's
 * listener, so that unregisterListener can find and detach it later. Each layout recomputes the
 * keyboard height, and the caller is called only when that height differs from the last one.
 */
package com.kwai.library.widget.popup.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells when the soft keyboard opens or closes over a window: after each layout the window's
 * visible frame is compared with its decor view, and a gap of more than a quarter of the view's
 * height counts as the keyboard.
 */
public final class KeyboardVisibilityUtils {

  /**
   * onKeyboardShow gets the new height. onKeyboardHide gets the height that was last reported as
   * showing, not zero.
   */
  public interface OnKeyboardVisibilityListener {
    void onKeyboardShow(int keyboardHeight);

    void onKeyboardHide(int pannelHeight);
  }

  /**
   * Maps each caller listener to its layout listener. Registering the same listener again replaces
   * its entry.
   */
  private static final Map<OnKeyboardVisibilityListener, ViewTreeObserver.OnGlobalLayoutListener>
      layoutListeners = new WeakHashMap<>();

  private KeyboardVisibilityUtils() {}

  public static void registerListener(@NonNull Window window,
      @NonNull final OnKeyboardVisibilityListener listener) {
    final View decorView = window.getDecorView();
    ViewTreeObserver.OnGlobalLayoutListener layoutListener =
        new ViewTreeObserver.OnGlobalLayoutListener() {
          // Starts at 0, so a first layout with no keyboard showing reports nothing.
          private int lastKeyboardHeight;

          @Override
          public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            // Example: decor height 2000 and visible bottom 1200 give a gap of 800, which exceeds
            // 500, so the keyboard height is 800. A bottom of 1900 gives a gap of 100, which
            // counts as 0.
            int gap = decorView.getHeight() - visible.bottom;
            int keyboardHeight = gap > decorView.getHeight() / 4 ? gap : 0;
            // A change from one non-zero height to another calls onKeyboardShow again with the new
            // height.
            if (keyboardHeight == lastKeyboardHeight) {
              return;
            }
            // The old height is saved before it is overwritten, so onKeyboardHide can report it.
            int previous = lastKeyboardHeight;
            lastKeyboardHeight = keyboardHeight;
            if (keyboardHeight > 0) {
              listener.onKeyboardShow(keyboardHeight);
            } else {
              listener.onKeyboardHide(previous);
            }
          }
        };
    layoutListeners.put(listener, layoutListener);
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  public static void unregisterListener(@NonNull Window window,
      OnKeyboardVisibilityListener listener) {
    // An unknown or null listener finds nothing, and nothing is removed. The window must be the
    // same one passed at registration.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = layoutListeners.remove(listener);
    if (layoutListener != null) {
      window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }
}
