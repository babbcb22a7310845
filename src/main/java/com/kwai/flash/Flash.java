/*
 * Declares Flash's shared definitions: enums for thread type, priority and boot state, plus a
 * static thread-safe map from Scene to an object and a lock object.
 */
package com.kwai.flash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flash 的基本配置定义
 */
public class Flash {

  public enum Type {
    MAIN,

    BACKGROUND
  }

  public enum Priority {
    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW
  }

  public enum State {
    BOOT_START,

    BOOT_END,

    BOOT_IDLE,

    CLEAN
  }

  /** 已经创建的 Scene 与其持有的 Object */
  private static final Map<Scene, Object> sceneObjects = new ConcurrentHashMap<>();

  private static final Object lock = new Object();
}
