package com.kwai.library.widget.pageindicator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorTest {

  static class Pages implements PagerIndicator.PagerController {
    int current;

    @Override public int getCount() { return 4; }
    @Override public void setCurrentItem(int position) { current = position; }
    @Override public int getCurrentItem() { return current; }
    @Override public void addOnPageChangeListener(PagerIndicator.PageChangeListener listener) {}
    @Override public void removeOnPageChangeListener(PagerIndicator.PageChangeListener listener) {}
    @Override public boolean hasAdapter() { return true; }
  }

  @Test
  public void oneDotPerPageOfTheDefaultSize() {
    PagerIndicator indicator = new PagerIndicator(RuntimeEnvironment.getApplication(), null);
    indicator.setPager(new Pages());
    assertEquals(4, indicator.getChildCount());
    // 5dp dots by default.
    int dot = Math.round(5 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    assertEquals(dot, indicator.getChildAt(0).getLayoutParams().width, 1);
  }
}
