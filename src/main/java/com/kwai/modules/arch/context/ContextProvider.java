package com.kwai.modules.arch.context;

import android.content.Context;

/**
 * Source of a Context for code that holds only this interface.
 */
public interface ContextProvider {

  /**
   * 获取 Context
   *
   * @return Context
   */
  Context getContext2();
}
