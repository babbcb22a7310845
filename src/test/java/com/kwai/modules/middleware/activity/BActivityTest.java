/*
 * A Robolectric test of BActivity. A subclass sets a TextView as its content and a title; the test
 * finds that view inside the content frame and the title on the toolbar. It then checks that back
 * presses go to the most recently added listener first, that a listener returning true stops the
 * press, and that the activity finishes when no listener consumes it.
 */
package com.kwai.modules.middleware.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BActivityTest {
  public static class ScreenActivity extends BActivity {
    TextView body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      body = new TextView(this);
      setContentView(body);
      setTitle("Drafts");
    }

    @Override
    public String getValue2() {
      return "drafts";
    }

    /**
     * Returning false lets BActivity place the content in its own layout under the toolbar, where
     * the assertions below look for it.
     */
    @Override
    protected boolean useSystemContentView() {
      return false;
    }
  }

  @Test
  public void contentGoesUnderTheToolbarAndBackAsksTheLatestListenerFirst() {
    ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    FrameLayout frame = activity.findViewById(R.id.content_frame);
    assertEquals("Drafts", toolbar.getTitle().toString());
    assertSame(activity.body, frame.getChildAt(0));

    List<String> asked = new ArrayList<>();
    // List.add returns true, so && false makes this listener always return false and pass the
    // press on; keeps returns the true from add and so consumes it.
    BActivity.BackPressListener passes = fromKey -> asked.add("passes") && false;
    BActivity.BackPressListener keeps = fromKey -> asked.add("keeps");
    activity.addListener(passes);
    activity.addListener(keeps);
    activity.onBackPressed();
    assertEquals(List.of("keeps"), asked);
    assertFalse(activity.isFinishing());

    activity.removeListener(keeps);
    activity.onBackPressed();
    assertEquals(List.of("keeps", "passes"), asked);
    assertTrue(activity.isFinishing());
  }
}
