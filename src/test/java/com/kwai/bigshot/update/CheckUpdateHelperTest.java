package com.kwai.bigshot.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.net.NetworkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's update check, against the log server's stand-in (which has 2.0.0; the app is 1.0). */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateHelperTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndKept() throws Exception {
        NetworkConfig.INSTANCE.setLogHost(StubServer.start());
        // The app API client is built once, with the host set when it is first used.
        NetworkConfig.INSTANCE.setServerHost(StubServer.start());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckUpdateHelper helper = CheckUpdateHelper.Companion.getInstance();
        helper.clearUpdateData();
        // An earlier test's home screen (MainPresenter checks at start) may have left its dialog showing in this
        // process-wide helper, which then shows no other.
        java.lang.reflect.Field shown = CheckUpdateHelper.class.getDeclaredField("dialog");
        shown.setAccessible(true);
        if (shown.get(helper) != null) {
            ((Dialog) shown.get(helper)).dismiss();
        }

        helper.checkUpdate(activity);
        Dialog dialog = awaitDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertEquals("Faster export and new templates.",
                ((TextView) dialog.findViewById(R.id.version_msg_tv)).getText().toString());
        assertEquals("2.0.0", helper.getSavedModel().getVersionUpdateData().getVersionName());

        // The same version again: it was saved, so no second dialog.
        dialog.findViewById(R.id.abandon_tv).performClick();
        ShadowDialog.reset();
        helper.checkUpdate(activity);
        assertNull(awaitDialog());
    }

    private static Dialog awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
