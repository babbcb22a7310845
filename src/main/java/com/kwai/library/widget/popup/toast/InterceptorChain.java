/*
 * Runs a toast builder through a list of interceptors, each able to return a changed builder,
 * using a shared index that advances once per interceptor call.
 */
package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 实际的 {@linkplain Interceptor2.Chain}。 它将调用所有给定的拦截器。
 */

public final class InterceptorChain implements Interceptor2.Chain {
  private final List<Interceptor2> interceptors;
  private Toast2.Builder builder;
  private int index;

  public InterceptorChain(List<Interceptor2> interceptors, Toast2.Builder builder) {
    this.interceptors = interceptors;
    this.builder = builder;
  }

  /**
   * 遍历 interceptors
   */
  @NonNull
  public Toast2.Builder proceed2(Toast2.Builder resultBuilder) {
    // With an empty list, or once every interceptor has run, the builder passed in comes back
    // unchanged.
    if (index >= interceptors.size()) {
      return resultBuilder;
    }

    builder = resultBuilder;

    // 调用拦截器链中的下一个
    Interceptor2 interceptor = interceptors.get(index++);
    Toast2.Builder intercept = interceptor.intercept(this);

    // 确保所有的拦截器都正常调用了
    if (index != interceptors.size()) {
      // With two interceptors, the first must call proceed2 again (moving index to 2) before it
      // returns; otherwise index is 1 and this throws.
      throw new IllegalStateException("interceptor " + interceptor + " must call proceed() exactly once");
    }

    return intercept;
  }
}
