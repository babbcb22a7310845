/*
 * Helpers for the popups. Resource lookups, the input method service and the top-dialog search all
 * resolve ContextProvider's context at call time, so they use the current activity while one is
 * alive and the application otherwise. runOnUiThread runs a task at once on the main thread and
 * posts it there from any other thread. The dialog helpers find the newest showing DialogFragment
 * and its window's root view.
 */
package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Resource, thread and keyboard helpers for the popups, all against ContextProvider's context.
 */
public final class PopupUtils {
  /**
   * Bound to the main looper when the class initialises, so it can be created and used from any
   * thread.
   */
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private PopupUtils() {}

  public static String getString(@StringRes int resId) {
    // Themed or configuration-dependent values can differ depending on whether the current context
    // is an activity or the application.
    return ContextProvider.getContext().getString(resId);
  }

  public static Drawable getDrawable(@DrawableRes int resId) {
    return ContextCompat.getDrawable(ContextProvider.getContext(), resId);
  }

  public static int getDimensionPixelSize(@DimenRes int resId) {
    return ContextProvider.getContext().getResources().getDimensionPixelSize(resId);
  }

  /** Runs at once on the main thread, else posts there. */
  public static void runOnUiThread(Runnable runnable) {
    // On the main thread the task finishes before this method returns. From any other thread it
    // runs later, after this method has returned.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      MAIN.post(runnable);
    }
  }

  /** The last added DialogFragment of the current activity whose dialog is showing. */
  @Nullable
  public static DialogFragment getTopDialogFragment() {
    // Null when there is no live activity or when the activity does not host support fragments.
    Activity activity = ContextProvider.getCurrentActivity();
    if (!(activity instanceof FragmentActivity)) {
      return null;
    }
    // Only the fragment manager's own fragments are searched, not fragments nested inside other
    // fragments.
    List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
    // Walks backward so the most recently added match wins. Example: with dialogs A and B both
    // showing and B added last, B is returned.
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof DialogFragment) {
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        // Dialog fragments whose dialog is not yet created, or has been hidden, are skipped.
        if (dialog != null && dialog.isShowing()) {
          return (DialogFragment) fragment;
        }
      }
    }
    return null;
  }

  /** The decor view of the fragment's dialog window, or null when it has none. */
  @Nullable
  public static ViewGroup getDialogContainer(DialogFragment fragment) {
    Dialog dialog = fragment.getDialog();
    // getWindow can be null, for example before the dialog is set up, so the check comes before
    // the decor view is read.
    if (dialog == null || dialog.getWindow() == null) {
      return null;
    }
    View decor = dialog.getWindow().getDecorView();
    return decor instanceof ViewGroup ? (ViewGroup) decor : null;
  }

  public static void showSoftInput(View view) {
    // The input method shows for the focused view, so focus is requested first.
    view.requestFocus();
    // SHOW_IMPLICIT asks for the keyboard without forcing it.
    inputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public static void hideSoftInput(IBinder windowToken) {
    // Flags 0 hides the keyboard however it was shown.
    inputManager().hideSoftInputFromWindow(windowToken, 0);
  }

  private static InputMethodManager inputManager() {
    // The service is looked up again on every call, from whatever context is current then.
    return (InputMethodManager) ContextProvider.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
