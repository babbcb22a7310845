/*
 * Subscribes to a Fresco DataSource and reports its outcome to an ExtendedCallback, passing back
 * the model given at construction. A new result calls onStartWithArg(model), and a failure calls
 * onStopWithArg(model).
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.listener;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.kwai.modules.imageloader.callback.ExtendedCallback;

/**
 * 把 DataSource 的结果转发给监听者：成功时回调 onStartWithArg，
 * 失败时回调 onStopWithArg
 *
 */
public class ListenerDataSource<T> extends BaseDataSubscriber<T> {

  private ExtendedCallback listener;
  private Object model;

  public ListenerDataSource(Object model, ExtendedCallback listener) {
    this.listener = listener;
    this.model = model;
  }

  @Override
  protected void onNewResultImpl(DataSource<T> dataSource) {
    // With a null listener, both outcomes do nothing.
    if (listener != null) {
      listener.onStartWithArg(model);
    }
  }

  @Override
  protected void onFailureImpl(DataSource<T> dataSource) {
    if (listener != null) {
      listener.onStopWithArg(model);
    }
  }
}
