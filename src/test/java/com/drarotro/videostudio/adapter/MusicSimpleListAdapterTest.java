/*
 * Checks that a horizontal list on MusicSimpleListAdapter shows both of its rows, hides the text
 * of the cancel row but not of the record row, and routes a tap on the record row to onRecordClick
 * alone. setUp prepares Fresco and the list once per test; layOut attaches an adapter and sizes
 * the list so its rows are created.
 */
package com.drarotro.videostudio.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.MusicBean;
import com.facebook.soloader.SoLoader;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicSimpleListAdapterTest {

  private RecyclerView list;

  @Before
  public void setUp() {
    // The rows hold Fresco views; a phone creates the manifest's Fresco provider at start.
    SoLoader.setInTestMode();
    // The provider is set up before the activity is built, so Fresco is in place when the row
    // views are inflated.
    Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
  }

  private static MusicBean row(String title) {
    MusicBean bean = new MusicBean();
    bean.setTitle(title);
    return bean;
  }

  /**
   * Without this measure and layout the list has no children; the 1080 by 300 px size leaves room
   * for both rows.
   */
  private void layOut(RecyclerView.Adapter<?> adapter) {
    list.setAdapter(adapter);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 300);
  }

  @Test
  public void attachedListShowsItsRows() {
    layOut(new MusicSimpleListAdapter(list.getContext(), Arrays.asList(row("cancle_0"), row("record_0"))));

    assertEquals(2, list.getChildCount());
    // The row titled cancle_0 shows no text, while record_0 shows its text.
    assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_simple_txt).getVisibility());
    assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_simple_txt).getVisibility());
  }

  @Test
  public void tapOnTheRecordRowReachesTheListener() {
    List<String> calls = new ArrayList<>();
    MusicSimpleListAdapter adapter =
        new MusicSimpleListAdapter(list.getContext(), Arrays.asList(row("cancle_0"), row("record_0")));
    adapter.setOnMusicActionListener(new MusicSimpleListAdapter.OnMusicActionListener() {
      @Override public void onItemClick(int position) { calls.add("item " + position); }
      @Override public void onCancelClick() { calls.add("cancel"); }
      @Override public void onSelectedClick() { calls.add("selected"); }
      @Override public void onRecordClick() { calls.add("record"); }
    });
    layOut(adapter);

    list.getChildAt(1).performClick();

    // The four callbacks record their names, so this list shows exactly which ones fired: only
    // onRecordClick, and no onItemClick for position 1.
    assertEquals(Arrays.asList("record"), calls);
  }
}
