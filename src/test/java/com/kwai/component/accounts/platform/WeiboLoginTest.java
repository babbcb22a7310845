/*
 * Starts a Weibo sign-in through LoginManager and catches the intent for SinaWBAuthActivity that
 * it launches. The test builds that activity by hand from the same intent and idles the main
 * looper. Results are kept in one-element arrays because the anonymous listener can only capture
 * effectively final locals.
 */
package com.kwai.component.accounts.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.accounts.api.LoginManager;
import com.kwai.component.accounts.api.listener.LoginListener;
import com.kwai.component.accounts.api.model.AccountInfo;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weibo sign-in without the Weibo app: SinaWBAuthActivity reports "not installed" and closes. */
@RunWith(RobolectricTestRunner.class)
public class WeiboLoginTest {

    @Test
    public void notInstalledIsReportedThroughTheAuthActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] code = {0};
        final AccountInfo[] account = {null};
        // The platform is built from an app key, a redirect URL and a scope string.
        new LoginManager(activity).login(new WeiboAccountLogin(new SinaWeiboPlatform(activity, "wb-key", "https://api.weibo.com/oauth2/default.html", "email"), "wb-passport", true),
                new LoginListener() {
                    @Override
                    public void onToken(TokenInfo token) {
                    }

                    @Override
                    public void onAccount(AccountInfo info) {
                        account[0] = info;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, Throwable ex) {
                        code[0] = errorCode;
                    }
                });
        // Robolectric records started activities instead of running them, so the test reads the
        // recorded intent and launches the activity itself.
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinaWBAuthActivity.class.getName(), auth.getComponent().getClassName());

        // Only create runs, with no start or resume, so the not-installed report must come from
        // onCreate and the main-looper work it posts.
        SinaWBAuthActivity authActivity = Robolectric.buildActivity(SinaWBAuthActivity.class, auth).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WBAPIFactory.ERROR_NOT_INSTALLED, code[0]);
        assertNull(account[0]);
        // After reporting the error, the auth activity must have called finish.
        assertTrue(authActivity.isFinishing());
    }
}
