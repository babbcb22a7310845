/*
 * Runs a WeChat sign-in through LoginManager in a Robolectric activity and checks what the
 * listener receives and what the manager counts. Results are kept in one-element arrays because
 * the anonymous listener can only capture effectively final locals. The main looper is idled so
 * that posted work, and with it the callbacks, has run before the asserts.
 */
package com.kwai.component.accounts.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.accounts.api.LoginManager;
import com.kwai.component.accounts.api.listener.LoginListener;
import com.kwai.component.accounts.api.model.AccountInfo;
import com.kwai.component.accounts.api.model.LoginErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in without the WeChat app: the login reports "not installed" and never reaches the passport. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void notInstalledIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] code = {0};
        final AccountInfo[] account = {null};
        LoginManager manager = new LoginManager(activity);
        // The strategy gets the platform, a passport id string and a flag set to true.
        manager.login(new WeChatAccountLogin(new WeChatPlatform(activity), "wx-passport", true), new LoginListener() {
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
        shadowOf(Looper.getMainLooper()).idle();
        // The error code must be the platform's not-installed code, with no account delivered.
        assertEquals(LoginErrorCode.PLATFORM_UNINSTALL.getCode(), code[0]);
        assertNull(account[0]);
        // Strategies' errors are counted only through their onError callback, which WeChat's doesn't pass on.
        assertEquals(0, manager.getErrorCount().get());
    }
}
