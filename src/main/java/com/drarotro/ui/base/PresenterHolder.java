/*
 * Keeps a view, that view's CompositeDisposable and a ContractMarkerImpl for a presenter. destroy
 * disposes the subscriptions and drops the view and contract references.
 */
package com.drarotro.ui.base;

import com.drarotro.ui.contract.ContractMarker;
import com.drarotro.ui.contract.impl.ContractMarkerImpl;

/**
 * 基础presenter持有容器，负责常规资源的生命周期管理
 */
public class PresenterHolder<T extends BaseView> {
  private io.reactivex.disposables.CompositeDisposable disposables;
  private T view;
  private ContractMarker contract;

  public PresenterHolder(T view) {
    this.view = view;
    // The view's own container is shared, not copied; the BaseView default returns null, which
    // disposeSubscriptions checks for.
    this.disposables = view.getCompositeDisposable();
    this.contract = new ContractMarkerImpl();
  }

  public T getView() {
    return view;
  }

  public void destroy() {
    disposeSubscriptions();
    this.view = null;
    this.contract = null;
  }

  private void disposeSubscriptions() {
    if (disposables != null) {
      // dispose, unlike clear, leaves the view's container unusable, and RxJava disposes anything
      // added to it afterwards at once.
      this.disposables.dispose();
    }
  }
}
