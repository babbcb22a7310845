/*
 * Platform-fragment helper that, on attach, starts the stored intent with request code 367; on
 * result it removes itself and forwards the result to callback. The intent and callback fields
 * must be set before the fragment is added. If starting throws, the callback receives
 * RESULT_CANCELED with null data.
 */
package com.kwai.modules.middleware.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.kwai.common.android.result.ActivityResultListener;

/**
 * 本Fragment的作用是能够实现直接调用Fragment.startActivityForResult的功能，
 * 该Fragment的唯一职责就是启动一个activity（传入的intent），并且获取该activity返回的值（通过callback返回）。
 */

public class CallbackFragment extends Fragment {
  Intent intent;
  ActivityResultListener callback;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      startActivityForResult(intent, 367);
    } catch (Exception e) {
      if (callback != null) {
        callback.onActivityResult(367, Activity.RESULT_CANCELED, null);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Removal happens before the callback. commitAllowingStateLoss lets removal happen after the
    // host has saved state, and removeSelf ignores any exception.
    removeSelf();
    if (callback != null) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void removeSelf() {
    try {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    } catch (Exception ignored) {
    }
  }
}
