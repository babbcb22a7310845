package com.kwai.modules.arch;

/**
 * The Interface for lifecycle.
 */
public interface Lifecycle2 {

  /**
   * call when view start
   */
  void start();

  /**
   * call when view stop
   */
  void stop();
}
