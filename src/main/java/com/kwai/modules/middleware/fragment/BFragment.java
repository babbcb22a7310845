/*
 * Base fragment that routes back presses through one of two paths. A BActivity host receives
 * backPressListener; any other host gets the AndroidX back dispatcher. Both paths are gated by
 * backPressCallback, which starts disabled, so onBackPressed runs only after
 * setBackPressEnabled(true). Visibility flows from onResume/onPause, setUserVisibleHint and
 * onHiddenChanged into dispatchUserVisible/dispatchUserInvisible, which create the
 * FragmentVisibilityTracker lazily and keep userVisible in step. The RxJava CompositeDisposable
 * returned by getDisposables is disposed in onDestroy.
 */
package com.kwai.modules.middleware.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;

import com.kwai.modules.arch.observer.DisposableProvider;
import com.kwai.modules.middleware.annotation.LayoutId;
import com.kwai.modules.middleware.activity.BActivity;
import com.kwai.modules.middleware.utils.FragmentVisibilityTracker;
import com.kwai.modules.middleware.provider.ValueProvider;

/**
 * Fragment 基类，实现 onBackPressed 机制
 */
public abstract class BFragment extends AsyncLoadFragment implements DisposableProvider, ValueProvider {

  /**
   * Stays null until first needed; every use below goes through ensureLifecycleHelper first, so it
   * is created on the first visibility event, or in onCreate for lazy-load fragments.
   */
  private FragmentVisibilityTracker lifecycleHelper;

  /**
   * Set true only when dispatchUserVisible passes its checks, and set false by every
   * dispatchUserInvisible call; isUserVisibleFlag reads it.
   */
  private boolean userVisible;
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Registered with a BActivity host between onStart and onStop. It returns true only when back
   * handling is enabled and onBackPressed consumes the event, and it passes the activity's flag
   * through.
   */
  private BActivity.BackPressListener backPressListener = new BActivity.BackPressListener() {
    @Override
    public boolean onBackPressIntercepted(boolean enableOnBackPressed) {
      if (backPressCallback.isEnabled()) {
        return onBackPressed(enableOnBackPressed);
      }
      return false;
    }
  };

  @Override
  protected int getLayoutId() {
    return getAnnotatedLayoutId();
  }

  protected final int getAnnotatedLayoutId() {
    LayoutId annotation = this.getClass().getAnnotation(LayoutId.class);
    if (annotation != null) {
      return annotation.value();
    }
    return 0;
  }

  /**
   * Starts disabled. It also acts as the switch that backPressListener checks, so
   * setBackPressEnabled controls both back paths.
   */
  private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
    @Override
    public void handleOnBackPressed() {
      onBackPressed(true);
    }
  };

  public void setBackPressEnabled(boolean enable) {
    backPressCallback.setEnabled(enable);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // BActivity hosts use backPressListener instead. The callback is bound to this fragment as
    // lifecycle owner, so the dispatcher drops it when the fragment is destroyed.
    if (!(getActivity() instanceof BActivity)) {
      requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (needsLazyLoad()) {
      ensureLifecycleHelper();
    }
  }

  private void ensureLifecycleHelper() {
    if (lifecycleHelper == null) {
      lifecycleHelper = createLifecycleHelper();
    }
  }

  protected FragmentVisibilityTracker createLifecycleHelper() {
    return new FragmentVisibilityTracker(this, true, getValue2());
  }

  @Override
  public void onStart() {
    super.onStart();
    // The listener is added here and removed in onStop, so only a started fragment can intercept
    // back presses.
    if (getActivity() instanceof BActivity) {
      ((BActivity) getActivity()).addListener(backPressListener);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (needsLazyLoad()) {
      ensureLifecycleHelper();
      lifecycleHelper.reportVisible();
    }

    if (!TextUtils.isEmpty(getValue2()) && getActivity() != null) {
      needsLazyLoad();
    }

    // Both the pager hint and the show/hide state must indicate visible; dispatchUserVisible
    // additionally requires dataReady.
    if (getUserVisibleHint() && !isHidden()) {
      dispatchUserVisible();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Undoes the reportVisible made in onResume for lazy-load fragments.
    if (needsLazyLoad()) {
      ensureLifecycleHelper();
      lifecycleHelper.resetReported();
    }
    if (getUserVisibleHint()) {
      dispatchUserInvisible();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (getActivity() instanceof BActivity) {
      ((BActivity) getActivity()).removeListener(backPressListener);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      dispatchUserVisible();
    } else {
      dispatchUserInvisible();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only fragments that are not lazy-load react to hide/show here; lazy-load fragments report
    // visibility from onResume/onPause.
    if (!needsLazyLoad()) {
      if (!hidden) {
        dispatchUserVisible();
      } else {
        dispatchUserInvisible();
      }
    }
  }

  /**
   * Does nothing until data is ready and the visible hint is set, so a hint that arrives before
   * loading leaves userVisible false until a later call. dispatchUserInvisible has no such guard
   * and always notifies the tracker.
   */
  public void dispatchUserVisible() {
    if (getUserVisibleHint() && dataReady) {
      ensureLifecycleHelper();
      lifecycleHelper.onVisible();
      userVisible = true;
    }
  }

  public void dispatchUserInvisible() {
    ensureLifecycleHelper();
    lifecycleHelper.onInvisible();
    userVisible = false;
  }

  public boolean isUserVisibleFlag() {
    return userVisible;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables() {
    return disposables;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  /**
   * The default false means no tracker is made in onCreate and there is no resume/pause reporting;
   * onHiddenChanged then dispatches visibility directly.
   */
  protected boolean needsLazyLoad() {
    return false;
  }

  /**
   * @param fromActivity true表示来源于activity的返回事件
   * @return 返回true表示消耗了返回按钮事件
   */

  public boolean onBackPressed(boolean fromActivity) {
    return false;
  }
}
