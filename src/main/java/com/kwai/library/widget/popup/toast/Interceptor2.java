package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

/**
 * Toast拦截器，拦截器具有足够的灵活性来调整toast {@link Toast2.Builder}。
 */
public interface Interceptor2 {

  /**
   * 拦截一个被创建的Toast
   *
   * @param chain Chain对象
   */
  @NonNull
  Toast2.Builder intercept(@NonNull Chain chain);

  /**
   * 拦截器调用链
   */
  public interface Chain {
  }
}
