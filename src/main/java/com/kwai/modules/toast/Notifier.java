package com.kwai.modules.toast;

/**
 * 即抽象Toast的行为
 */
public interface Notifier {

  /**
   * 显示
   *
   * @param msg      显示内容
   * @param duration 显示时长 Toast.LENGTH_SHORT / Toast.LENGTH_LONG
   */
  void show(String msg, int duration);
}
