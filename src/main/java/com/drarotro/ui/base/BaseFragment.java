/*
 * Abstract fragment that implements BaseView for screens. It inflates getLayoutId, binds
 * ButterKnife views, then hands off to initView. Loading uses a lazily built dialog that posts
 * through a main-looper handler, and errors show a retry layout added to the root view. An
 * optional lazy load fires once, the first time the fragment is both created and visible. A
 * pending Bundle is replayed through onRestoreState when the fragment is shown, resumed or made
 * visible. onDestroyView releases the dialog, the handler's queued work and the immersion bar.
 */
package com.drarotro.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.login.LoginActivity;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.LoadingFlag;
import com.drarotro.utils.ToastUtils;
import com.drarotro.view.NetworkErrorLayout;
import com.drarotro.view.dialog.LoadingDialogController;
import com.drarotro.view.immersion_bar.ImmersionBarUtils;

@Deprecated
public abstract class BaseFragment extends Fragment implements BaseView {
  /**
   * For example, a subclass named HomeFragment gets the tag "HomeFragment_@act".
   */
  protected final String tag = this.getClass().getSimpleName() + "_@act";
  private LoadingFlag httpClient;
  private ViewGroup rootView;
  private LoadingDialogController loadingDialog;
  private NetworkErrorLayout networkErrorLayout;
  private PendingState pendingState;
  private boolean lazyEnabled = false;

  private boolean lazyInitialized = false;
  private boolean initFlag = false;
  private boolean lazyLoaded = false;
  private boolean httpEnabled = false;
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Shared with the loading dialog. onDestroyView clears all of its queued callbacks.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  protected ImmersionBarUtils immersionBar;

  protected abstract int getLayoutId();

  protected boolean isErrorLayoutFullscreen() {
    return false;
  }

  public void prepareView() {

  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before inflation, so no view exists yet.
    prepareView();
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
    return disposables;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The layout root must be a ViewGroup, because the error layout is added to and removed from
    // it; any other root type throws ClassCastException here.
    rootView = (ViewGroup) view;

    // Binding happens before initView so that bound fields are already set when initView runs.
    ButterKnife.bind(this, view);
    super.onViewCreated(view, savedInstanceState);
    initView(view);

    if(lazyEnabled){
      if (!lazyInitialized) {
        lazyInitialized = true;
      }

      // Loads right away only if the fragment is already visible; otherwise setUserVisibleHint
      // triggers the load later. lazyLoaded keeps it to one run.
      if (this.getUserVisibleHint() && !lazyLoaded) {
        onLazyLoad();
        markLazyLoaded();
      }
    }
  }

  public abstract void initView(View view);

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check avoids building a dialog just to dismiss it, since hideLoading goes through
    // getLoadingDialog, which creates one when missing.
    if (loadingDialog != null) {
      hideLoading();
      loadingDialog.release();
    }

    // A null token removes every queued callback and message, so nothing posted runs against the
    // destroyed view.
    mainHandler.removeCallbacksAndMessages(null);
    if (immersionBar != null) {
      immersionBar.destroy();
    }
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void markLazyLoaded() {
    if (!lazyLoaded) {
      lazyLoaded = true;
    }
  }

  @Override
  public LoadingFlag getHttpClient() {
    // Returns null unless httpEnabled is set; otherwise one LoadingFlag is created and reused.
    if (!httpEnabled) {
      return null;
    }

    if (httpClient == null) {
      httpClient = new LoadingFlag();
    }
    return httpClient;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      dispatchPendingState();
    }
    if(!hidden){
      if(immersionBar!=null){
        immersionBar.show();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
      if(lazyEnabled){
        // The first visible call after view creation loads and sets lazyLoaded, so the next check
        // is also true in the same call and any pending state is replayed right after the load.
        if (lazyInitialized && !lazyLoaded && isVisibleToUser) {
          onLazyLoad();
          markLazyLoaded();
        }
        if (lazyInitialized && isVisibleToUser && lazyLoaded) {
          dispatchPendingState();
        }
      }
  }

  @Override
  public void onResume() {
    super.onResume();

    // isVisible needs the fragment to be added, not hidden and its view shown, so a hidden
    // fragment waits for onHiddenChanged.
    if (isVisible()) {
      dispatchPendingState();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }



  public void onLazyLoad() {

  }

  private void dispatchPendingState() {
    if (getPendingState().isPending()) {
      onRestoreState(getPendingState().getBundle());
      // Clearing the flag after the restore means the bundle is delivered only once.
      getPendingState().setPending(false);
    }
  }

  public void onRestoreState(Bundle savedInstanceState) {
  }

  public LoadingDialogController getLoadingDialog() {
    if (loadingDialog == null) {
      // Built on first use with getContext, so this must run while the fragment is attached.
      loadingDialog = new LoadingDialogController(getContext(), mainHandler);
    }
    return loadingDialog;
  }

  @Override
  public void requireLogin() {
    if (isLoggedIn()) {
      LoginActivity.launch(this.getActivity());
    }
  }

  @Override
  public void showLoading() {
    getLoadingDialog().show();
  }

  @Override
  public void hideLoading() {
    // 隐藏loading窗
    getLoadingDialog().dismiss();
  }

  @Override
  public void showToast(String msg) {
    // Null or empty messages show nothing.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showToast(getContext(), msg);
    }
  }
  public abstract void onRetry();


  private PendingState getPendingState() {
    if (pendingState == null) {
      pendingState = new PendingState();
    }
    return pendingState;
  }

  @Override
  public void showNetworkError() {
    ToastUtils.showToast(getContext(), "网络出问题了～");
  }

  @Override
  public void showError(ExceptionHandle.ResponeThrowable error) {
    // Error code "1007" opens the login screen instead of showing the error layout.
    if ("1007".equals(error.code)) {
      LoginActivity.launch(this.getActivity());
      return;
    }
    try {
      // The error layout is built on the first call and re-attached if it was removed. A click
      // refreshes it and then calls onRetry().
      if (networkErrorLayout == null) {
        networkErrorLayout = new NetworkErrorLayout(getActivity(), this.isErrorLayoutFullscreen());
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            networkErrorLayout.refresh();
            onRetry();
          }
        });
        if (networkErrorLayout == null) {
          return;
        }
        rootView.addView(networkErrorLayout);
      } else if (networkErrorLayout.getParent() == null) {
        rootView.addView(networkErrorLayout);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void hideNetworkError() {
    if (networkErrorLayout != null) {
      rootView.removeView(networkErrorLayout);
    }
  }

  protected boolean isLoggedIn() {
    // Counts as logged in only when the delegate reports a login and the user has a non-empty
    // userId.
    if(AccountManager.Companion.getDelegate().isLogin()){
      User user = AccountManager.Companion.getDelegate().getUser();
      if(user!=null && !TextUtils.isEmpty(user.userId)){
        return true;
      }
    }
    return false;
  }

  protected boolean isVip() {
    if(AccountManager.Companion.getDelegate().isLogin()){
      User user = AccountManager.Companion.getDelegate().getUser();
      if(user!=null && !TextUtils.isEmpty(user.userId)){
        // The VIP flag is only asked for such a user; otherwise the result is false.
        return AccountManager.Companion.getDelegate().isVIP();
      }
    }
    return false;
  }

  @Override
  public void showToastRes(@StringRes int stringRes) {
    // Resolves the string resource, then applies the same empty check as showToast.
    showToast(getString(stringRes));
  }

}
