/*
 * Launches the manifest's launcher activity and checks that nothing leaves the splash before the
 * privacy dialog is agreed to, and that agreeing leads to MainActivity. Phone state is granted
 * first, so the flow goes on to the home screen without stopping at the permission request.
 */
package com.kwai.bigshot.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.drarotro.R;
import com.kwai.bigshot.home.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the launcher asks for the privacy agreement, and once it is agreed opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingToThePrivacyTermsOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, agreeing would ask for phone state before the home screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        // setup() runs the activity through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Lets work posted to the main looper run, including the step that shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("no privacy dialog", privacy != null && privacy.isShowing());
        // peek leaves the started intent queued, so the check at the end still finds it.
        assertNull("the home screen opened before the agreement", shadowOf(splash).peekNextStartedActivity());

        privacy.findViewById(R.id.tv_yes).performClick();
        // Eight seconds covers any delayed step between the agreement and opening the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
