/*
 * Runs the script camera screen under Robolectric. open starts it through SelectActivity.launch
 * with a two-segment script of 3.0 and 4.5 seconds; the tests then click its views and move the
 * main looper's clock forward with idle. The first test records twice and reads the Project that
 * publish serializes into the editor intent. The second checks where the controls land on screen
 * and that a touch reaches the close button.
 */
package com.drarotro.videostudio.ui.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.ScriptVideoRecoderButton;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.editor_module.proto.Project;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera screen on the camera stand-in (SelectActivity, as "use" opens it): recordings fill the template's segments, publish opens the editor on them. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Test
    public void recordingsFillTheSegmentsAndPublishOpensTheEditor() throws Exception {
        SelectActivity shoot = open();

        ScriptVideoRecoderButton record = shoot.findViewById(R.id.btn_video_recoder);
        // The button lays out its progress border when first drawn.
        record.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        View publish = shoot.findViewById(R.id.text_publish);
        publish.performClick();
        idle(100);
        // Publish with nothing recorded starts no activity.
        assertEquals(null, shadowOf(shoot).getNextStartedActivity());
        for (int segment = 0; segment < 2; segment++) {
            record.performClick();
            // Each pass starts a recording, lets one second of looper time go by, then stops it
            // and idles so the stop is handled before the next pass.
            idle(1000);
            record.performClick();
            idle(100);
        }
        RecyclerView clips = shoot.findViewById(R.id.scripts_recyclerview);
        assertEquals(2, clips.getAdapter().getItemCount());

        publish.performClick();
        Intent editor = shadowOf(shoot).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Project project = Project.parseFrom(editor.getByteArrayExtra("edit_data"));
        assertEquals(2, project.tracks.length);
        assertTrue(new File(project.tracks[1].label).isFile());
        // The second track keeps the template's 4.5 second duration, even though its recording ran
        // for only one second of looper time.
        assertEquals(4.5, project.tracks[1].duration, 0.001);
    }

    @Test
    public void theControlsShowApartOverTheAlbumPanel() throws Exception {
        SelectActivity shoot = open();
        idle(100);
        int[] controls = {R.id.img_close, R.id.img_beauty, R.id.img_album, R.id.img_del, R.id.btn_video_recoder,
                R.id.img_change_camera, R.id.layout_ok, R.id.layout_camera, R.id.text_publish, R.id.layout_watermask};
        List<Rect> shown = new ArrayList<>();
        for (int id : controls) {
            String name = shoot.getResources().getResourceEntryName(id);
            Rect at = new Rect();
            // getGlobalVisibleRect returns false for a view that is not on screen, and the isEmpty
            // check catches a zero-sized one.
            assertTrue(name + " does not show", shoot.findViewById(id).getGlobalVisibleRect(at) && !at.isEmpty());
            for (Rect other : shown) {
                // Rect.intersects needs an overlap of positive area, so controls that only share
                // an edge still pass.
                assertFalse(name + " covers another control", Rect.intersects(at, other));
            }
            shown.add(at);
        }
        // A touch on close reaches it, not the album panel under the controls.
        Rect close = shown.get(0);
        // Dispatching from the decor view lets the window's own hit testing decide which view
        // takes the press.
        shoot.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, close.exactCenterX(), close.exactCenterY(), 0));
        assertTrue(shoot.findViewById(R.id.img_close).isPressed());
    }

    private static SelectActivity open() {
        // A phone creates the manifest's Fresco provider before the app starts.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        ScriptEntity script = new ScriptEntity();
        script.setItemId("2001");
        script.setScriptJson("{\"leastScript\": {\"durations\": [\"3.0\", \"4.5\"]}, \"cutCount\": 2}");
        // A plain activity acts as the launcher so that its shadow captures the intent launch
        // starts, which then builds the real screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SelectActivity.launch(list, script, null, VipPageSource.USE_TEMPLATE);
        return Robolectric.buildActivity(SelectActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
