/*
 * Checks that a tap on a folder row's content view calls the adapter's folder listener with that
 * row's position.
 */
package com.drarotro.videostudio.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoUpImageBucket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditSelectPhotoAdapterTest {

  /**
   * A bucket with only a name and an empty image list, enough for the adapter to bind a row.
   */
  private static PhotoUpImageBucket folder(String name) {
    PhotoUpImageBucket bucket = new PhotoUpImageBucket();
    bucket.setBucketName(name);
    bucket.setImageList(new ArrayList<>());
    return bucket;
  }

  @Test
  public void tapOnAFolderRowReachesTheListener() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    EditSelectPhotoAdapter adapter =
        new EditSelectPhotoAdapter(activity, Arrays.asList(folder("Camera"), folder("Screenshots")));
    List<Integer> clicked = new ArrayList<>();
    adapter.setFolderClickListener(clicked::add);
    list.setAdapter(adapter);
    // Measuring and laying out the list at 1080 by 1920 px makes it create and bind the row views;
    // before a layout, getChildAt returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);

    list.getChildAt(1).findViewById(R.id.item_fragment_select_photo_content_rl).performClick();

    // The second row, Screenshots, is at position 1, and only one call is expected.
    assertEquals(Arrays.asList(1), clicked);
  }
}
