package com.drarotro.videostudio.ui.editor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarotro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectBiliDialogTest {

    @Test
    public void ratioTapsReportTheirRatioAndTheBackdropClosesWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectBiliDialog dialog = new SelectBiliDialog(activity);
        List<Integer> picked = new ArrayList<>();
        dialog.setListener(picked::add);
        dialog.show();

        dialog.findViewById(R.id.layout_16_to_9).performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.layout_9_to_16).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.root).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(1, 0), picked);
    }
}
