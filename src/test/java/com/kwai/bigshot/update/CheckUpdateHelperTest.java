package com.kwai.bigshot.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.time.Duration;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.net.NetworkConfig;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's update check and its download, against the log server's stand-in (which has 2.0.0; the app is 1.0). */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateHelperTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndKept() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog dialog = offer(activity);
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertEquals("Faster export and new templates.",
                ((TextView) dialog.findViewById(R.id.version_msg_tv)).getText().toString());
        assertEquals("2.0.0", CheckUpdateHelper.Companion.getInstance().getSavedModel().getVersionUpdateData()
                .getVersionName());

        // The same version again: it was saved, so no second dialog.
        dialog.findViewById(R.id.abandon_tv).performClick();
        ShadowDialog.reset();
        CheckUpdateHelper.Companion.getInstance().checkUpdate(activity);
        assertNull(awaitDialog());
    }

    @Test
    // a sandbox of its own (an unrelated package instrumented, not the clock-reading update check): FileDownloader
    // keeps the first service it was bound to
    @Config(instrumentedPackages = "com.kwai.bigshot.debug")
    public void updateDownloadsTheNewVersion() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true"); // the system runs the manifest's services
        try {
            // the download service is up before the first download, as in its own process on a phone (in one JVM a
            // service created later would take over the downloader's news meant for the app)
            FileDownloader.getImpl().bindService();
            for (int i = 0; i < 500 && !FileDownloader.getImpl().isServiceConnected(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            TextView update = offer(Robolectric.buildActivity(FragmentActivity.class).setup().get())
                    .findViewById(R.id.update_tv);
            assertTrue("a button with no words", update.length() > 0);
            update.performClick();
            File done = new File(DownloadNotificationManager.Companion.getInstance().getCompletePath("2.0.0"));
            for (int i = 0; i < 1500 && done.length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the downloader posts its news delayed
                Thread.sleep(10);
            }
            assertTrue("not downloaded", done.length() > 0);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    /** The home screen's check against the stand-in, from a fresh helper: the update dialog it shows. */
    private static Dialog offer(FragmentActivity activity) throws Exception {
        NetworkConfig.INSTANCE.setLogHost(StubServer.start());
        // The app API client is built once, with the host set when it is first used.
        NetworkConfig.INSTANCE.setServerHost(StubServer.start());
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
        return awaitDialog();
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
