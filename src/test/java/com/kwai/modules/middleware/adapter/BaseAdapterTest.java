/*
 * A Robolectric test that BaseAdapter drives a row holder's Lifecycle2. The row starts when it is
 * attached, stops when it is detached, and stops again when it is recycled.
 */
package com.kwai.modules.middleware.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.modules.arch.Lifecycle2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

  static class Row extends BaseAdapter.ItemViewHolder implements Lifecycle2 {
    final List<String> calls = new ArrayList<>();

    Row(View itemView) {
      super(itemView);
    }

    @Override public void start() { calls.add("start"); }
    @Override public void stop() { calls.add("stop"); }
    /**
     * Returning itself makes the row its own lifecycle holder, so the adapter's start and stop
     * calls land in calls.
     */
    @Override protected Lifecycle2 getLifecycleHolder() { return this; }
  }

  @Test
  public void aRowStartsWhenShownAndStopsWhenScrolledOffAndRecycled() {
    BaseAdapter<Row> adapter = new BaseAdapter<Row>() {
      @Override protected Row createItemViewHolder(ViewGroup parent, int viewType) {
        return new Row(new View(parent.getContext()));
      }
      @Override protected void bindItemViewHolder(Row viewHolder, int position) {}
    };
    Row row = new Row(new View(RuntimeEnvironment.getApplication()));

    adapter.onViewAttachedToWindow(row);
    adapter.onViewDetachedFromWindow(row);
    adapter.onViewRecycled(row);

    // stop appears twice with no start between them: recycling a row that was already detached
    // stops it again.
    assertEquals(List.of("start", "stop", "stop"), row.calls);
  }
}
