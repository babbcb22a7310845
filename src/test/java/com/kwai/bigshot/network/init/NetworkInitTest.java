/*
 * Checks two things NetworkInit sets up. Requests are signed with SaltSignature until an
 * InitChecker found through ServiceLocator reports that the security SDK is initialised, and then
 * with SecuritySdkSignature. RetrofitParams also copies the saved account token into the request
 * cookies. The checker reads a static flag, which the test turns on only inside a try block and
 * resets in finally.
 */
package com.kwai.bigshot.network.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.account.spi.InitChecker;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.network.RetrofitParams;
import com.kwai.bigshot.network.signature.SaltSignature;
import com.kwai.bigshot.network.signature.SecuritySdkSignature;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.serviceloader.core.ServiceLocator;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.network.RetrofitManager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkInitTest {

    /**
     * Static, because ServiceLocator is given the SecurityState class and not an instance, so the
     * test can only reach its state through a static field.
     */
    static boolean securityReady;

    public static class SecurityState implements InitChecker {
        @Override
        public boolean hasInit() {
            return securityReady;
        }
    }

    @Test
    public void signsWithSaltUntilSecuritySdkIsReadyAndSendsAccountCookies() {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AppGlobals.setChannel("vni");
        new NetworkInit().onCreate();
        // Before any checker reports the security SDK as initialised, the config signs with the
        // salt.
        assertTrue(RetrofitManager.getInstance().getInitConfig().createRetrofitConfigSignature() instanceof SaltSignature);

        // From the checks below, the first argument becomes the vni.api_st cookie, the third
        // passToken and the fourth userId.
        AccountManager.getInstance().saveToken(new TokenInfo("api-token", "sec", "pass-token", "7"));
        Map<String, String> cookies = new HashMap<>();
        // processCookieMap fills the given map with the cookies taken from the saved token.
        new RetrofitParams().processCookieMap(cookies);
        assertEquals("7", cookies.get("userId"));
        assertEquals("pass-token", cookies.get("passToken"));
        assertEquals("api-token", cookies.get("vni.api_st"));

        AccountManager.getInstance().logout();
        // Let the posted login state land before the test ends (the account manager outlives the test).
        shadowOf(Looper.getMainLooper()).idle();

        ServiceLocator.bind(InitChecker.class, "_service_default_key", SecurityState.class, true);
        // Set after the binding, so the next signature choice sees a checker that reports the SDK
        // as ready.
        securityReady = true;
        try {
            assertTrue(RetrofitManager.getInstance().getInitConfig().createRetrofitConfigSignature() instanceof SecuritySdkSignature);
        } finally {
            // Reset in finally, so a failing assertion cannot leave the flag on for later tests in
            // the same JVM.
            securityReady = false;
        }
    }
}
