/*
 * Checks the empty-state view's defaults: a no-content description and a hidden retry button.
 * Setting button text reveals the button, and a click on it reaches the listener.
 */
package com.kwai.library.widget.emptyview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KwaiEmptyStateViewTest {

  @Test
  public void noDataByDefaultAndButtonTextShowsTheRetryButton() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    KwaiEmptyStateView view = new KwaiEmptyStateView(activity, null);
    assertEquals("No content yet", view.getEmptyDesc().getText().toString());
    View retry = view.findViewById(EmptyViewResources.EmptyViewIdResources.retry_btn);
    assertEquals(View.GONE, retry.getVisibility());

    int[] clicks = {0};
    // The setters chain, and setting a button text is what makes the retry button visible.
    view.setButtonText("Reload").setRetryListener(v -> clicks[0]++);
    assertEquals(View.VISIBLE, retry.getVisibility());
    retry.performClick();
    assertEquals(1, clicks[0]);
  }
}
