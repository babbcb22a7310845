/*
 * Shows a SelectBiliDialog over a plain Activity and checks its clicks and content. Ratio taps are
 * passed to the listener as ints and leave the dialog open. A tap on the root closes it without a
 * report. updateContent puts the given frame in the preview and marks the given ratio. Before each
 * test, ButterKnife's click flag is switched on by reflection, so the first tap of the test is
 * delivered.
 */
package com.drarotro.videostudio.ui.editor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.drarotro.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectBiliDialogTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // ButterKnife's click debounce flag is static: a click that an earlier test left pending
        // would swallow the first click here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so setAccessible is needed and setBoolean takes null as
        // its object.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void ratioTapsReportTheirRatioAndTheBackdropClosesWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectBiliDialog dialog = new SelectBiliDialog(activity);
        List<Integer> picked = new ArrayList<>();
        dialog.setListener(picked::add);
        dialog.show();

        dialog.findViewById(R.id.layout_16_to_9).performClick();
        // ButterKnife turns its flag back on in a task posted to the main thread, so each tap is
        // followed by idling or the next tap would be dropped.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.layout_9_to_16).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.root).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // 16:9 reports 1 and 9:16 reports 0, in tap order, and the root tap adds nothing; these
        // codes differ from updateContent's, where 16:9 is 0.
        assertEquals(List.of(1, 0), picked);
    }

    @Test
    public void theEditorsFrameIsShownWithItsCurrentRatioMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectBiliDialog dialog = new SelectBiliDialog(activity);
        dialog.show();
        // A 9 by 16 bitmap is used as the frame; it must come back from the drawable of img_9_16.
        Bitmap frame = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);

        // canvasRatioType 0 is 16:9 ...
        dialog.updateContent(frame, 0);
        assertTrue(dialog.findViewById(R.id.layout_16_to_9).isSelected());
        assertFalse(dialog.findViewById(R.id.layout_9_to_16).isSelected());
        assertEquals(frame, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_9_16)).getDrawable()).getBitmap());

        // ... and 4 is 9:16: the mark moves
        dialog.updateContent(frame, 4);
        assertTrue(dialog.findViewById(R.id.layout_9_to_16).isSelected());
        assertFalse(dialog.findViewById(R.id.layout_16_to_9).isSelected());
    }
}
