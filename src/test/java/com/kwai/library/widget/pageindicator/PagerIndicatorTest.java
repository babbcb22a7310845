/*
 * Covers the page indicator and the snap helper. A fake four-page controller should yield four
 * dots of the default size. A horizontal list of full-width pages, dragged slightly and then
 * flung, should report exactly one page change, to the next page.
 */
package com.kwai.library.widget.pageindicator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorTest {

  /**
   * Fake pager with a fixed count of 4 that only remembers the current item; listener registration
   * does nothing.
   */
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
    // A tolerance of 1 px covers the rounding of 5 × density.
    assertEquals(dot, indicator.getChildAt(0).getLayoutParams().width, 1);
  }

  @Test
  public void snapHelperTellsItsListenersTheFlingTarget() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = new View(parent.getContext());
        // Each page is 300×200, the same size as the list below, so exactly one page fills the
        // viewport.
        page.setLayoutParams(new RecyclerView.LayoutParams(300, 200));
        return new RecyclerView.ViewHolder(page) {};
      }
      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
      @Override public int getItemCount() { return 4; }
    });
    // The list is measured and laid out by hand so the layout manager has positions to snap
    // between.
    list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 300, 200);
    PagerSnapHelperIndicator.SimpleSnapHelper helper = new PagerSnapHelperIndicator.SimpleSnapHelper();
    helper.attachToRecyclerView(list);
    List<Integer> pages = new ArrayList<>();
    helper.addOnPageChangeListener(pages::add);

    // The user drags the first page a little to the left, then flings on.
    list.scrollBy(30, 0);
    // A positive horizontal velocity flings toward higher positions, so the target after page 0 is
    // page 1.
    list.fling(5000, 0);

    // The listener is called once, only for the fling target.
    assertEquals(List.of(1), pages);
  }
}
