package com.velbeno.utility;

/** One reusable StringBuilder per thread, handed out empty. */
public final class StringBuilderHolder {
  private static final ThreadLocal<StringBuilder> HOLDER =
      ThreadLocal.withInitial(() -> new StringBuilder(256));

  private StringBuilderHolder() {
  }

  public static StringBuilder get() {
    StringBuilder builder = HOLDER.get();
    builder.setLength(0);
    return builder;
  }
}
