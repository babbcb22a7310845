/*
 * Keeps an atomic count and total and reports their integer mean. For example, a total of 10 over
 * a count of 4 gives 2, and a count of 0 gives 0.
 */
package com.velbeno.gifshow.album.util;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class RunningAverage {
  private AtomicInteger count = new AtomicInteger();
  private AtomicLong total = new AtomicLong();

  public int getCount() {
    return count.get();
  }

  public long getAverage() {
    final int averageCount = count.get();
    final long averageSum = total.get();
    return averageCount > 0 ? averageSum / averageCount : 0;
  }
}
