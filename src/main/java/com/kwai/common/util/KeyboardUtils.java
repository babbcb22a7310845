package com.kwai.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports the soft keyboard height of an activity's window: after each layout the visible frame
 * of the window is compared with its decor view; a gap of more than a quarter of the view counts
 * as the keyboard, anything less as closed (height 0). One listener per window.
 */
public final class KeyboardUtils {

    public interface OnKeyboardChangeListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    private static final Map<Window, ViewTreeObserver.OnGlobalLayoutListener> sListeners =
            new WeakHashMap<>();

    private KeyboardUtils() {}

    public static void addKeyboardListener(Activity activity, final OnKeyboardChangeListener listener) {
        final Window window = activity.getWindow();
        removeKeyboardListener(window);
        final View decorView = window.getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private int lastHeight;

                    @Override
                    public void onGlobalLayout() {
                        Rect visible = new Rect();
                        decorView.getWindowVisibleDisplayFrame(visible);
                        int gap = decorView.getHeight() - visible.bottom;
                        int height = gap > decorView.getHeight() / 4 ? gap : 0;
                        if (height != lastHeight) {
                            lastHeight = height;
                            listener.onKeyboardHeightChanged(height);
                        }
                    }
                };
        sListeners.put(window, layoutListener);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void removeKeyboardListener(Window window) {
        if (window == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = sListeners.remove(window);
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
