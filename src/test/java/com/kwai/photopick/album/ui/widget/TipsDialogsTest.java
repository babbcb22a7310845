/*
 * Shows the confirm tip over a plain activity with an action that refuses the first confirm and
 * accepts the second. It checks that the dialog stays open after the refusal and closes after the
 * acceptance.
 */
package com.kwai.photopick.album.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.kwai.photopick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The picker's confirm tip: shown over the select panel, closed by its button once the action agrees. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogsTest {

  @Test
  public void confirmTipClosesWhenTheActionAgrees() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // A one-element array so the lambda can change the count.
    int[] calls = {0};
    // ++calls[0] > 1 is false on the first call (1 > 1) and true on the second (2 > 1).
    TipsDialogs.INSTANCE.showConfirmTips(activity, () -> ++calls[0] > 1);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());

    dialog.findViewById(R.id.confirm_btn).performClick();
    assertEquals(1, calls[0]);
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.confirm_btn).performClick();
    assertFalse(dialog.isShowing());
  }
}
