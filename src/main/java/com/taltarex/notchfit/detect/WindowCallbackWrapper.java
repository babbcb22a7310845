/*
 * Wraps a window's existing callback so a subclass can watch some events while every other one
 * reaches the original unchanged. Each method hands its arguments to the wrapped callback and
 * returns its result as is, so decisions such as whether a key or touch event was consumed stay
 * with the original. The class is package-private, so only code in the detect package can extend
 * it.
 */
package com.taltarex.notchfit.detect;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * Passes every window callback on to the wrapped one; subclasses override what they watch.
 */
class WindowCallbackWrapper implements Window.Callback {
    /**
     * No method checks this for null, so it must be non-null: the first forwarded callback
     * dereferences it.
     */
    private final Window.Callback wrapped;

    WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * An override that does not call through to super keeps the wrapped callback from seeing that
     * event, and for the dispatch methods its return value alone decides whether the event counts
     * as handled.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { return wrapped.dispatchKeyEvent(event); }
    @Override public boolean dispatchKeyShortcutEvent(KeyEvent event) { return wrapped.dispatchKeyShortcutEvent(event); }
    @Override public boolean dispatchTouchEvent(MotionEvent event) { return wrapped.dispatchTouchEvent(event); }
    @Override public boolean dispatchTrackballEvent(MotionEvent event) { return wrapped.dispatchTrackballEvent(event); }
    @Override public boolean dispatchGenericMotionEvent(MotionEvent event) { return wrapped.dispatchGenericMotionEvent(event); }
    @Override public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) { return wrapped.dispatchPopulateAccessibilityEvent(event); }
    @Override public View onCreatePanelView(int featureId) { return wrapped.onCreatePanelView(featureId); }
    @Override public boolean onCreatePanelMenu(int featureId, Menu menu) { return wrapped.onCreatePanelMenu(featureId, menu); }
    @Override public boolean onPreparePanel(int featureId, View view, Menu menu) { return wrapped.onPreparePanel(featureId, view, menu); }
    @Override public boolean onMenuOpened(int featureId, Menu menu) { return wrapped.onMenuOpened(featureId, menu); }
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) { return wrapped.onMenuItemSelected(featureId, item); }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) { wrapped.onWindowAttributesChanged(attrs); }
    @Override public void onContentChanged() { wrapped.onContentChanged(); }
    @Override public void onWindowFocusChanged(boolean hasFocus) { wrapped.onWindowFocusChanged(hasFocus); }
    @Override public void onAttachedToWindow() { wrapped.onAttachedToWindow(); }
    @Override public void onDetachedFromWindow() { wrapped.onDetachedFromWindow(); }
    @Override public void onPanelClosed(int featureId, Menu menu) { wrapped.onPanelClosed(featureId, menu); }
    @Override public boolean onSearchRequested() { return wrapped.onSearchRequested(); }
    /**
     * This overload and the two-argument onWindowStartingActionMode belong to Window.Callback only
     * from API 23, and are forwarded like the rest.
     */
    @Override public boolean onSearchRequested(SearchEvent searchEvent) { return wrapped.onSearchRequested(searchEvent); }
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) { return wrapped.onWindowStartingActionMode(callback); }
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) { return wrapped.onWindowStartingActionMode(callback, type); }
    @Override public void onActionModeStarted(ActionMode mode) { wrapped.onActionModeStarted(mode); }
    @Override public void onActionModeFinished(ActionMode mode) { wrapped.onActionModeFinished(mode); }
}
