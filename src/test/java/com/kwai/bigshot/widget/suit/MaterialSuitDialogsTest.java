/*
 * Opens the photo-pick suit tip on a Robolectric activity and checks the suit name shown and when
 * the dialog closes. The confirm action counts its calls and answers false the first time and true
 * after that. So the dialog must survive one click and close on the second.
 */
package com.kwai.bigshot.widget.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.drarotro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// A plain Application: the widget needs none of the app's init modules.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MaterialSuitDialogsTest {

    @Test
    public void photoPickTipShowsTheSuitNameAndClosesWhenConfirmAgrees() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirms = {0};
        // The lambda returns whether this is at least the second call.
        MaterialSuitDialogs.INSTANCE.showPhotoPickSuitTip(activity, "Summer", () -> {
            confirms[0]++;
            return confirms[0] > 1;
        });
        // ShadowDialog hands back the most recently shown dialog, which here is the tip.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(R.id.material_suit_name_tip);
        // The name is expected inside curly quotation marks.
        assertEquals("“Summer”", name.getText().toString());

        // The dialog stays until the confirm action answers true.
        dialog.findViewById(R.id.material_suit_tip_confirm).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.material_suit_tip_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, confirms[0]);
    }
}
