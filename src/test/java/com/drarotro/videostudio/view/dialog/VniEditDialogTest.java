package com.drarotro.videostudio.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarotro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VniEditDialogTest {

    @Test
    public void sureHandsOverTheTypedNameAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VniEditDialog dialog = new VniEditDialog(activity);
        String[] result = new String[2];
        dialog.setListener(new VniEditDialog.VniEditDialogListener() {
            @Override
            public void onCancel() {
                result[1] = "cancel";
            }

            @Override
            public void onSure(String content) {
                result[0] = content;
            }
        });
        dialog.show();
        dialog.updateContent("Rename", "", "name", "OK", "");
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancle).getVisibility());

        dialog.edit.setText("My draft");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("My draft", result[0]);
        assertTrue(dialog.isShowing());
        // ButterKnife's debounce lets the next click through once the main looper has run.
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.btn_cancle).performClick();
        assertEquals("cancel", result[1]);
        assertFalse(dialog.isShowing());
    }
}
