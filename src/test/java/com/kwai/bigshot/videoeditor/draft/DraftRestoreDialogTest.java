/*
 * Tests the home screen's offer to restore an unfinished edit. Both tests run ProcessStart first.
 * One test stores an unfinished project id directly; the other gets one stored by saving an
 * editor's instance state. Each test then builds MainActivity, advances the main looper's clock by
 * 500 ms and picks the showing VniDialog from all shown dialogs. It clicks cancel or confirm and
 * checks whether an editor was started with the stored project id.
 */
package com.kwai.bigshot.videoeditor.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drarotro.R;
import com.drarotro.start.ProcessStart;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorActivityTest;
import com.drarotro.videostudio.view.dialog.VniDialog;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.bigshot.preference.ErrorProjectStore;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen offers to restore an edit left unfinished; cancelling drops the offer; restoring opens the editor on it. */
@RunWith(RobolectricTestRunner.class)
public class DraftRestoreDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUnfinishedEditIsOfferedOnceAndCancelDropsIt() throws Exception {
        ProcessStart.run();
        // Stores only the id, with no draft behind it, since this test checks just the offer and
        // its cancel.
        ErrorProjectStore.INSTANCE.saveErrorProject("p-unfinished");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper clock by 500 ms, so work the home screen posted with a delay has run
        // before the dialogs are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the home screen may show other dialogs too (the update check's)
        Dialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Keeps the last showing VniDialog in the shown order, so if several match, the latest
            // one wins.
            offer = shown instanceof VniDialog && shown.isShowing() ? shown : offer;
        }
        assertTrue("no restore offer", offer != null);
        // Showing the offer must already have cleared the stored id, which is what makes the offer
        // come only once.
        assertNull("the offer stays stored", ErrorProjectStore.INSTANCE.getErrorProject());

        offer.findViewById(R.id.btn_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!offer.isShowing());
        // No started activity after cancel means the editor was not opened.
        assertNull("the editor opened", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEditLeftUnfinishedIsOfferedAndRestoredInTheEditor() throws Exception {
        ProcessStart.run();
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        // the system saves the editor's state as the app goes to the background, then ends the process
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(editor, new Bundle());
        // Drains background IO, so whatever saving the state wrote is stored before the test reads
        // it.
        EditorActivityTest.idleIo();
        String projectId = ErrorProjectStore.INSTANCE.getErrorProject();
        assertNotNull("no unfinished edit stored", projectId);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Matches the dialog by the text of its confirm button, so another VniDialog on screen
            // is not taken for the restore offer.
            offer = shown instanceof VniDialog && shown.isShowing() && main.getString(R.string.text_huifu_draft_sure)
                    .equals(((TextView) shown.findViewById(R.id.btn_sure)).getText().toString()) ? shown : offer;
        }
        offer.findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idleIo();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        // The editor must be started with the same id under the draftProjectId extra.
        assertEquals(projectId, started.getStringExtra("draftProjectId"));
    }
}
