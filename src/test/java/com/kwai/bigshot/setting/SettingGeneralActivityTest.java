/*
 * Checks that the draft auto-save switch of SettingGeneralActivity starts from the stored AppPrefs
 * value, and that one click flips both the switch and the stored value.
 */
package com.kwai.bigshot.setting;

import static org.junit.Assert.assertEquals;

import com.drarotro.R;
import com.drarotro.utils.AppPrefs;
import com.drarotro.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The general settings' switches show the stored choice and store a change. */
@RunWith(RobolectricTestRunner.class)
public class SettingGeneralActivityTest {

    @Test
    public void switchingDraftAutoSaveStoresTheChoice() {
        SettingGeneralActivity activity = Robolectric.buildActivity(SettingGeneralActivity.class).setup().get();
        // Reads the stored value first instead of assuming a default, so the test holds whichever
        // way the choice was stored when it starts.
        boolean stored = AppPrefs.isAutoSaveDraft(activity);
        SwitchButton save = activity.findViewById(R.id.switch_button_save);
        assertEquals(stored, save.isChecked());

        save.performClick();

        assertEquals(!stored, save.isChecked());
        assertEquals(!stored, AppPrefs.isAutoSaveDraft(activity));
    }
}
