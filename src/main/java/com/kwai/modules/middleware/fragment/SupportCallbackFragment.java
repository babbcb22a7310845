/*
 * AndroidX helper that, on attach, starts the stored intent with request code 367.
 * onActivityResult removes the fragment and then passes the result to callback. When intent is
 * null or starting throws, it removes itself immediately and reports RESULT_CANCELED with null
 * data under the same code. The intent and callback fields must be set before the fragment is
 * added.
 */
package com.kwai.modules.middleware.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.result.ActivityResultListener;

/**
 * 本Fragment的作用是能够实现直接调用Fragment.startActivityForResult的功能，
 * 该Fragment的唯一职责就是启动一个activity（传入的intent），并且获取该activity返回的值（通过callback返回）。
 */

public class SupportCallbackFragment extends Fragment {
  Intent intent;
  ActivityResultListener callback;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // A missing intent is handled like a failed start rather than being passed to
    // startActivityForResult.
    if (intent == null) {
      removeSelf();
      if (callback != null) {
        callback.onActivityResult(367, Activity.RESULT_CANCELED, null);
      }
    } else {
      try {
        startActivityForResult(intent, 367);
      } catch (Exception e) {
        removeSelf();
        if (callback != null) {
          callback.onActivityResult(367, Activity.RESULT_CANCELED, null);
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    removeSelf();
    if (callback != null) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * commitAllowingStateLoss allows removal after the host has saved its state. Any exception, such
   * as one from having no fragment manager, is ignored.
   */
  private void removeSelf() {
    try {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    } catch (Exception ignored) {
    }
  }
}
