/*
 * Holds fixed int arrays of indexes in set orders, from tripleOrder's 2, 0, 1 down to single-index
 * arrays.
 */
package com.velbeno.gifshow.album.util;

public final class SelectionIndexes {

  public static final int[] tripleOrder = new int[]{2, 0, 1};
  public static final int[] firstTwoOrder = new int[]{0, 1};
  public static final int[] secondOnly = new int[]{1};
  public static final int[] firstOnly = new int[]{0};
  public static final int[] thirdOnly = new int[]{2};
}
