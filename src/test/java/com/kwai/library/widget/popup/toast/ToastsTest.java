package com.kwai.library.widget.popup.toast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToastsTest {

  private static int shown(Activity activity, String text) {
    ArrayList<View> out = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
    return out.size();
  }

  @Test
  public void newToastReplacesTheShownOneThenTimesOut() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The app sets the default builder at start; nothing in the tree does yet.
    Toast2.setDefaultBuilder(new Toast2.Builder());
    Toast2 first = Toasts.makeToast("first toast", null, new Toasts.Options(), activity);
    shadowOf(getMainLooper()).idle();
    assertEquals(1, shown(activity, "first toast"));

    // A new toast takes the place of the one showing: that one leaves, then the new one shows.
    Toast2 second = Toasts.makeToast("second toast", null, new Toasts.Options(), activity);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    assertFalse(first.isShowing());
    assertEquals(0, shown(activity, "first toast"));
    assertEquals(1, shown(activity, "second toast"));

    // Options default to 1500 ms once the enter animation ends.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(second.isShowing());
    assertEquals(0, shown(activity, "second toast"));
  }
}
