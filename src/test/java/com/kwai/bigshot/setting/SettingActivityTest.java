/*
 * Drives the settings screen under Robolectric with a freshly signed-in local user. Each test
 * builds SettingActivity, clicks a row or button, and drains the main looper so click handlers and
 * posted work run. It then checks the account and long-connection state, the next started
 * activity, the privacy labels or the files on disk. setUp runs before every test, so each test
 * starts logged in with its own phone number.
 */
package com.kwai.bigshot.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.videostudio.paths.FilePaths;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.debug.DebugActivity;
import com.kwai.chat.sdk.signal.KwaiSignalManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: logout, its rows opening the About, User, Privacy and Debug screens, and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (shared by the login and settings tests): the app's network set-up, not another test's.
@Config(instrumentedPackages = "com.kwai.bigshot.login")
public class SettingActivityTest {

    @Before
    public void setUp() throws Throwable {
        LocalPassport.start();
        // Appends a number from 1000 to 9998 to the prefix, so each run signs in with a phone
        // number unlikely to be taken. For example, Math.random() of 0.5 gives 1000 + 4499.5, cast
        // to 5499, so the number is "13800005499".
        LocalPassport.loginNewUser("1380000" + (int) (1000 + Math.random() * 8999));
    }

    @Test
    public void logoutClearsTheAccountAndLogsTheLinkOff() {
        // The signed-in profile logs the long connection in.
        AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getUser());
        // Drains the main looper so work posted by the profile update reaches the signal manager
        // before its login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KwaiSignalManager.getInstance().getClientUserInfo().isLogin());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_logout).performClick();
        // Logout asks for confirmation in a dialog; clicking the yes button of the latest shown
        // dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Runs the logout work posted to the main thread before the asserts read the account,
        // connection and finishing state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(KwaiSignalManager.getInstance().getClientUserInfo().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenAboutUserPrivacyAndDebug() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same length and order. The share row is the one expected to open the debug
        // screen.
        int[] rows = {R.id.ll_about, R.id.ll_modify_user, R.id.ll_private, R.id.ll_share};
        Class<?>[] screens = {SettingAboutActivity.class, SettingUserActivity.class, SettingPrivacyActivity.class,
                DebugActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Idling between clicks lets the click debouncer take the next row and flushes the
            // start call. getNextStartedActivity then takes exactly one intent per row.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void privacyShowsWhatTheAppMayUse() {
        // Only the storage read permission is granted. The album row must therefore show
        // meiyan_open_02, and the microphone row, whose permission is never granted, must show
        // un_open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingPrivacyActivity privacy = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();
        assertEquals(privacy.getString(R.string.meiyan_open_02), ((TextView) privacy.findViewById(R.id.album_txt)).getText().toString());
        assertEquals(privacy.getString(R.string.un_open), ((TextView) privacy.findViewById(R.id.microphone_txt)).getText().toString());
    }

    @Test
    public void clearingTheMaterialCacheRemovesItsFiles() throws Exception {
        File cached = new File(FilePaths.ctsVniDir, "cached.bin");
        // mkdirs returns false when the folder already exists, so the isDirectory check accepts a
        // folder left by an earlier run.
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        // createNewFile returns false if cached.bin is already there, so a file left behind by an
        // earlier run fails the test here.
        assertTrue(cached.createNewFile());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the rows' click debouncer take clicks again
        // The clear-cache screen is built from the intent the settings row started, so it receives
        // whatever extras that row passes.
        ClearCacheActivity activity = Robolectric.buildActivity(ClearCacheActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.tv_clear_material).performClick();
        // Runs work the clear button posted to the main thread before the test checks whether the
        // file is gone.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
    }
}
