package com.kwai.bigshot.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.drarotro.R;
import com.drarotro.start.ProcessStart;
import com.facebook.drawee.view.DraweeView;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.bigshot.prefs.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The first starts: privacy refused then agreed, the phone-state gate, and the server's splash ad on the next start. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the splash and privacy preferences are process-wide singletons.
@Config(instrumentedPackages = "com.kwai.bigshot.launch")
public class SplashGatesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refusingExitsAgreeingAsksPhoneStateAndTheNextStartShowsTheAd() throws Exception {
        // A phone's clock shows today's date (the splash compares it with its last show time).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ProcessStart.run();
        SplashActivity first = launch();
        privacyDialog().findViewById(R.id.tv_no).performClick();
        assertTrue("refusing leaves the app", first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance().isPrivacyAgreed());

        SplashActivity second = launch();
        privacyDialog().findViewById(R.id.tv_yes).performClick();
        idle(100);
        assertTrue(AppPreferences.getInstance().isPrivacyAgreed());
        ShadowActivity.PermissionsRequest asked = shadowOf(second).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        assertEquals(View.VISIBLE, second.findViewById(R.id.phone_permission_text).getVisibility());
        // The system's permission screen opens, not the home screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(second).getNextStartedActivity().getAction());
        assertNull("home opened before the answer", shadowOf(second).getNextStartedActivity());
        // The user refuses phone state: the app goes on to the home screen all the same, and does not ask again.
        second.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SplashPreferences.Companion.getInstance().hasRequestedPhoneState());

        // That start fetched the server's splash ad; the next start shows it, then the home screen.
        for (int i = 0; i < 500 && SplashPreferences.Companion.getInstance().getSplashData() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        SplashActivity third = launch();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue("the gates again", gate == null || !gate.isShowing());
        assertNotNull("no ad", third.getSupportFragmentManager().findFragmentByTag("ad"));
        assertEquals(View.VISIBLE, third.findViewById(R.id.vv_launch_image).getVisibility());
        assertNotNull("the ad's picture not loaded", ((DraweeView<?>) third.findViewById(R.id.vv_launch_image)).getController());
        idle(1000);
        assertNull("the ad left early", shadowOf(third).peekNextStartedActivity());
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(100);
        return splash;
    }

    private static Dialog privacyDialog() {
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("no privacy dialog", privacy != null && privacy.isShowing());
        return privacy;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
