/*
 * Shows a VniDialog over a Robolectric activity and fills it with an empty title. It checks that
 * the sure button reports once through the listener and dismisses the dialog.
 */
package com.drarotro.videostudio.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.drarotro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VniDialogTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // ButterKnife's debounce flag is static and shared by every test in the run; setting it to
        // true keeps the click below from being dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void confirmWithoutTitleReportsSureAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VniDialog dialog = new VniDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setListener(new VniDialog.VniDialogListener() {
            @Override
            public void onSure() {
                calls.add("sure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        // The empty first argument hides the title view, while the cancel button stays visible.
        dialog.updateContent("", "Delete this clip?", "Delete", "Keep");

        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancle).getVisibility());
        dialog.findViewById(R.id.btn_sure).performClick();

        // Exactly one call is expected, and it must be onSure: the cancel listener must not fire
        // on a sure click.
        assertEquals(1, calls.size());
        assertEquals("sure", calls.get(0));
        assertFalse(dialog.isShowing());
    }
}
