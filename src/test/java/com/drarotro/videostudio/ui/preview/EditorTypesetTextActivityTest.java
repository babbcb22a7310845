/*
 * Drives the text editor for one template text slot. slotIntent hands it a one-line slot whose
 * default and current text are both "Title" and whose tag is "slot-1". Each test types into the
 * field, presses the complete button and reads the result intent back from the activity's shadow.
 * The first test checks the line limit and that the tag comes back with the text; the second
 * checks that blank input returns the default text.
 */
package com.drarotro.videostudio.ui.preview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EditorTypesetTextActivityTest {

    /**
     * Each call builds a fresh bean and intent, so the two tests share no slot state; the slot's
     * type "line=1" gives the one-line limit checked below.
     */
    private static Intent slotIntent() {
        TypesetResolveBean.TextsBean slot = new TypesetResolveBean.TextsBean();
        slot.setBounds("{{0, 0}, {300, 40}}");
        slot.setPointSize("16");
        slot.setLineHeight("0");
        slot.setType("line=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorTypesetTextActivity.class);
        intent.putExtra("defaulttext", "Title");
        intent.putExtra("currenttext", "Title");
        intent.putExtra("tag", "slot-1");
        intent.putExtra("bean", slot);
        return intent;
    }

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // ButterKnife's click debounce flag is static: a click that an earlier test left pending
        // would swallow the first click here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // Reflection writes the field whatever its access, and setBoolean takes null as the
        // instance because the field is static.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void textSlotKeepsItsLineLimitAndReturnsTheText() {
        ActivityController<EditorTypesetTextActivity> controller =
                Robolectric.buildActivity(EditorTypesetTextActivity.class, slotIntent()).setup();
        EditorTypesetTextActivity activity = controller.get();
        EditText text = activity.findViewById(R.id.typeset_editor_text_tv);
        // With the current text equal to the default, the field opens empty rather than showing
        // "Title".
        assertEquals("", text.getText().toString());

        // Past the one-line limit the text is cut after the first line (its line break stays).
        text.setText("Summer\nholiday");
        assertEquals("Summer\n", text.getText().toString());

        activity.findViewById(R.id.typeset_editor_complete_iv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The line break kept in the field is gone from the returned text: "Summer\n" comes back
        // as "Summer".
        assertEquals("Summer", shadow.getResultIntent().getStringExtra("textcontent"));
        assertEquals("slot-1", shadow.getResultIntent().getStringExtra("tag"));
    }

    @Test
    public void blankTextFallsBackToTheTemplateDefault() {
        EditorTypesetTextActivity activity =
                Robolectric.buildActivity(EditorTypesetTextActivity.class, slotIntent()).setup().get();
        ((EditText) activity.findViewById(R.id.typeset_editor_text_tv)).setText("   ");
        activity.findViewById(R.id.typeset_editor_complete_iv).performClick();
        assertEquals("Title", Shadows.shadowOf(activity).getResultIntent().getStringExtra("textcontent"));
    }
}
