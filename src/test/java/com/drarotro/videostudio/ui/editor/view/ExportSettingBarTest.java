/*
 * Puts an ExportSettingBar in a plain Activity, gives it export options and records each
 * ProgressListener call with its index and whether it came from the user. The first test checks
 * the labels, the report of the option set at start, and the snap of a released thumb to the
 * nearest option. The second test checks that setting the last of fourteen options reports index
 * 13. The main looper is idled after setData before any report is read.
 */
package com.drarotro.videostudio.ui.editor.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.ExportSettingEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExportSettingBarTest {

    @Test
    public void labelsShowAndAReleasedThumbSnapsToTheNearestOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExportSettingBar bar = new ExportSettingBar(activity);
        activity.setContentView(bar);
        List<int[]> calls = new ArrayList<>();
        // toUser is stored as 1 or 0 so that each call fits in an int array.
        ExportSettingBar.ProgressListener listener = (index, toUser) -> calls.add(new int[]{index, toUser ? 1 : 0});
        List<ExportSettingEntity> items = Arrays.asList(new ExportSettingEntity("540P", ""),
                new ExportSettingEntity("720P", ""), new ExportSettingEntity("1080P", ""), new ExportSettingEntity("4K", ""));

        // Starts on index 2, "1080P"; after the idle, the first call is index 2 with toUser 0,
        // because it was set by code.
        bar.setData(items, 2, listener, null);
        ShadowLooper.idleMainLooper();

        RelativeLayout labels = bar.findViewById(R.id.label_container);
        assertEquals(4, labels.getChildCount());
        assertEquals("1080P", ((TextView) labels.getChildAt(2).findViewById(R.id.label_text)).getText().toString());
        assertEquals(2, calls.get(0)[0]);
        assertEquals(0, calls.get(0)[1]);

        // Released at 45: the options sit at 0, 33, 67 and 100, so it snaps back to 33 (720P).
        SeekBar seekBar = bar.findViewById(R.id.seek_bar);
        // setProgress alone does not snap, so the release is sent through the listener the shadow
        // holds; 45 is 12 from 33 and 22 from 67, so index 1 is reported with toUser 1.
        seekBar.setProgress(45);
        Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        int[] last = calls.get(calls.size() - 1);
        assertEquals(1, last[0]);
        assertEquals(1, last[1]);
    }

    /** With fourteen options the last one set is reported as the last, not one past it. */
    @Test
    public void theLastOfFourteenOptionsIsReportedAsTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExportSettingBar bar = new ExportSettingBar(activity);
        activity.setContentView(bar);
        List<Integer> calls = new ArrayList<>();
        List<ExportSettingEntity> items = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            items.add(new ExportSettingEntity(String.valueOf(i), ""));
        }

        // calls.get(0) is the report made for the initial setting of 13, read after the idle.
        bar.setData(items, 13, (index, toUser) -> calls.add(index), null);
        ShadowLooper.idleMainLooper();

        assertEquals(13, (int) calls.get(0));
    }
}
