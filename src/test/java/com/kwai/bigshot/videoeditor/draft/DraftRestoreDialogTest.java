package com.kwai.bigshot.videoeditor.draft;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.drarotro.R;
import com.drarotro.start.ProcessStart;
import com.drarotro.videostudio.view.dialog.VniDialog;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.bigshot.preference.ErrorProjectStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen offers to restore an edit left unfinished; cancelling drops the offer for good. */
@RunWith(RobolectricTestRunner.class)
public class DraftRestoreDialogTest {

    @Test
    public void anUnfinishedEditIsOfferedOnceAndCancelDropsIt() throws Exception {
        ProcessStart.run();
        ErrorProjectStore.INSTANCE.saveErrorProject("p-unfinished");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the home screen may show other dialogs too (the update check's)
        Dialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            offer = shown instanceof VniDialog && shown.isShowing() ? shown : offer;
        }
        assertTrue("no restore offer", offer != null);
        assertNull("the offer stays stored", ErrorProjectStore.INSTANCE.getErrorProject());

        offer.findViewById(R.id.btn_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!offer.isShowing());
        assertNull("the editor opened", shadowOf(main).getNextStartedActivity());
    }
}
