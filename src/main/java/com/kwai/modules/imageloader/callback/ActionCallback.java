/*
 * Start and stop hooks, with argument variants that by default ignore the argument.
 */
package com.kwai.modules.imageloader.callback;

public interface ActionCallback {
  void onStart();

  void onStop();

  default void onStartWithArg(Object arg) {
    onStart();
  }

  default void onStopWithArg(Object arg) {
    onStop();
  }
}
