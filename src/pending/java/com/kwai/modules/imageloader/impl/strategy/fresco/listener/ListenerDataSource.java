package com.kwai.modules.imageloader.impl.strategy.fresco.listener;

import com.facebook.datasource.a_2;
import com.facebook.datasource.b;
import com.kwai.modules.imageloader.callback.ExtendedCallback;

/**
 * 把 DataSource 的结果转发给监听者：成功时回调 onStartWithArg，
 * 失败时回调 onStopWithArg
 *
 */
public class ListenerDataSource<T> extends a_2<T> {

  private ExtendedCallback listener;
  private Object model;

  /**
   * Either argument may be null. A null listener turns both callbacks into no-ops.
   */
  public ListenerDataSource(Object model, ExtendedCallback listener) {
    this.listener = listener;
    this.model = model;
  }

  /**
   * Forwards the stored model, not anything read from the data source.
   */
  @Override
  protected void e(b<T> dataSource) {
    if (listener != null) {
      listener.onStartWithArg(model);
    }
  }

  @Override
  protected void f(b<T> dataSource) {
    if (listener != null) {
      listener.onStopWithArg(model);
    }
  }
}
