/*
 * Shows two dialogs of the same popup type. The second one waits until the positive button of the
 * first has dismissed it. The test also checks how the layout hides the negative button, its
 * divider and the detail area when no text is given. A second test checks that a title spanning
 * two lines gets the multi-line bottom padding.
 */
package com.kwai.library.widget.popup.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.kwai.library.widget.popup.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

  @Test
  public void secondDialogWaitsForTheFirstAndPositiveDismisses() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> clicks = new ArrayList<>();
    PopupDialog first = LegacyDialogs.createDialog(new PopupDialog.Builder(activity)
        .setTitle("Delete draft?")
        .setContent("It can't be restored.")
        .setPositiveText("Delete")
        .setPositiveListener((dialog, button) -> clicks.add("delete")));
    // Same popup type as the first one: it waits until the first is gone.
    PopupDialog second = LegacyDialogs.createDialog(new PopupDialog.Builder(activity)
        .setTitle("Saved")
        .setPositiveText("OK"));
    // Running the queued main-looper work is what puts the first dialog on screen.
    shadowOf(getMainLooper()).idle();

    assertTrue(first.isShowing());
    assertFalse(second.isShowing());
    assertEquals("Delete draft?", ((TextView) first.findViewById(R.id.title)).getText().toString());
    // No negative text: the button, and the divider beside it, are hidden.
    assertEquals(View.GONE, first.findViewById(R.id.negative).getVisibility());
    assertEquals(View.GONE, first.findViewById(R.id.vertical_divider).getVisibility());
    assertEquals(View.GONE, first.findViewById(R.id.detail).getVisibility());

    first.findViewById(R.id.positive).performClick();
    // Gives the dismissal and the queued dialog 500 ms of looper time before the checks.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

    assertEquals(List.of("delete"), clicks);
    assertFalse(first.isShowing());
    assertTrue(second.isShowing());
    // Counting texts in the window shows the second dialog's title once and the first dialog's
    // title not at all.
    assertEquals(1, count(activity, "Saved"));
    assertEquals(0, count(activity, "Delete draft?"));
  }

  @Test
  public void aTwoLineTitleAboveContentGetsTheMultiLineBottomPadding() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PopupDialog dialog = LegacyDialogs.createDialog(new PopupDialog.Builder(activity)
        .setTitle("Delete draft?\nIts 12 clips go too.")
        .setContent("It can't be restored.")
        .setPositiveText("Delete"));
    shadowOf(getMainLooper()).idle();

    TextView title = (TextView) dialog.findViewById(R.id.title);
    // The explicit newline makes the title two lines, which selects the multi-line padding.
    assertEquals(2, title.getLineCount());
    assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dialog_title_multi_line_padding_bottom),
        title.getPaddingBottom());
  }

  /**
   * Counts the views under the activity's decor view whose text contains the given string.
   */
  private static int count(Activity activity, String text) {
    ArrayList<View> out = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
    return out.size();
  }
}
