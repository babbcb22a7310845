/*
 * Robolectric tests of the SDK upgrade check. Each test first waits for the check that the app's
 * start ran to store the server's answer. It then plants an upgrade list in SdkUpgradeStorage,
 * triggers a check and polls until the server's answer replaces that list. The main looper is then
 * idled for three seconds before the started activity is read, so a dialog launch posted there
 * with a delay can run. The system property and the stub server are reset after every test.
 */
package com.kwai.middleware.azeroth.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.drarotro.stubserver.StubServer;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.R;
import com.kwai.middleware.azeroth.SdkUpgradeStorage;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkUpgradeCheckerTest {
    @After
    public void tearDown() {
        // Removes the API base property so that a later test does not see the value this one left
        // behind.
        System.clearProperty("azeroth.api.base");
        StubServer.stop();
    }

    @Test
    public void forcedUpgradeShowsDialogThatStaysAndServerListReplacesStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Azeroth as the app's start set it up, asking the local server
        awaitTheStartsCheck(app);
        SdkUpgradeInfo forced = new SdkUpgradeInfo("kanas", "1.10.0");
        // Clearing mIsIgnore makes this the forced case the test name refers to; the hidden view
        // and the refused back press at the end depend on it.
        forced.mIsIgnore = false;
        SdkUpgradeStorage.getInstance().setUpgradeInfoList(Collections.singletonList(forced));
        // Compared part by part, 1.9.3 is below 1.10.0 (9 < 10), though as plain strings it would
        // sort above it.
        SdkUpgradeChecker.getInstance().register("kanas", "1.9.3");
        SdkUpgradeChecker.getInstance().checkUpgrade();

        // The stub server knows no newer SDK, so its (empty) list replaces the stored one.
        for (int i = 0; i < 100 && !SdkUpgradeStorage.getInstance().getUpgradeInfoList().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(SdkUpgradeStorage.getInstance().getUpgradeInfoList().isEmpty());
        // One prompt was counted although the stored list is now empty, so the prompt was taken
        // from the planted entry before the server's answer replaced it.
        assertEquals(1, SdkUpgradeStorage.getInstance().getPromptCount());

        // Advances the main looper's clock three seconds and runs every task posted there within
        // that time, including the dialog's launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SdkUpgradeDialogActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records a started activity without creating it, so the dialog is built
        // here from the recorded intent.
        ActivityController<SdkUpgradeDialogActivity> controller =
                Robolectric.buildActivity(SdkUpgradeDialogActivity.class, intent).setup();
        SdkUpgradeDialogActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.azeroth_tv_known).getVisibility());
        // Storage is already empty at this point, so the one row must come from what the intent
        // carried.
        assertEquals(1, ((ListView) activity.findViewById(R.id.azeroth_lv_upgrade_info)).getAdapter().getCount());
        // A forced dialog ignores back, so the activity is still not finishing after the press.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void azerothsInitChecksAtTheServerAndShowsAnUpgradeDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start registered Azeroth and stored the server's answer to its check (nothing due)
        awaitTheStartsCheck(app);
        // The start registered Azeroth under the key azeroth with its own SDK_VERSION.
        assertEquals(Azeroth.SDK_VERSION, SdkUpgradeStorage.getInstance().getSdkVersions().get("azeroth"));

        // an answer that an Azeroth upgrade is due: the next start's init shows it
        SdkUpgradeStorage.getInstance().setUpgradeInfoList(Collections.singletonList(new SdkUpgradeInfo("azeroth", "9.0.0")));
        // Running init again stands for the next app start, which checks the planted entry.
        Azeroth.get().init(Azeroth.get().getInitConfig());
        // Up to 100 polls at 50 ms, 5 s in all.
        for (int i = 0; i < 100 && !SdkUpgradeStorage.getInstance().getUpgradeInfoList().isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SdkUpgradeDialogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits until the check that the app's start ran has stored the server's answer. */
    private static void awaitTheStartsCheck(Application app) throws InterruptedException {
        // Mode 0 is MODE_PRIVATE; the test relies on the check storing its answer under
        // upgrade_info in this file.
        SharedPreferences stored = app.getSharedPreferences("azeroth_sdk_upgrade", 0);
        // 200 polls at 25 ms wait at most 5 s.
        for (int i = 0; i < 200 && !stored.contains("upgrade_info"); i++) {
            Thread.sleep(25);
        }
        assertTrue("the server's answer was not stored", stored.contains("upgrade_info"));
    }
}
