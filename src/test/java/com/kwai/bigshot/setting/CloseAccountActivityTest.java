package com.kwai.bigshot.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.component.account.AccountManager;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.TokenProvider;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.api.AccountApi;
import com.kwai.modules.AppGlobals;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Closing the account from its settings screen, against the local passport. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountActivityTest {

    private TokenInfo token;

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void closingTheAccountDeletesItAndLeavesTheScreen() throws Throwable {
        // The app sets this at start (the toasts and the account state need it).
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        // The app's own account init runs in the background at start: let it finish before this test's init.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AppInit-async")) {
                thread.join(10000);
            }
        }
        String base = StubServer.start();
        AccountSdk.getInstance().init(RuntimeEnvironment.getApplication(), AccountManager.newBuilder()
                .setTokenProvider(new TokenProvider() {
                    @Override
                    public TokenInfo getTokenInfo() {
                        return token;
                    }

                    @Override
                    public boolean isTokenExpired() {
                        return false;
                    }
                })
                .setHosts(Collections.singletonList(base.substring("http://".length(), base.length() - 1)))
                .setHttpsEnabled(false)
                .setAppId("vni").setSubAppId("Android_phone").setAppPlatform("ANDROID_PHONE")
                .setServiceId("vni.api").setAppVersion("45").setChannel("test").setDeviceId("ANDROID_test")
                .build());
        AccountApi api = AccountSdk.getInstance().getApi();
        String phone = "13800004444";
        await(api.sendSmsCode(1, phone, "+86"));
        token = await(api.loginWithMobileCode("+86", phone, StubServer.issuedCode(phone))).token;

        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.btn_request_close);
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.edit_text_close_reason)).setText("no longer needed");
        ((EditText) activity.findViewById(R.id.edit_text_phone)).setText(phone);
        assertTrue(submit.isEnabled());
        submit.performClick();

        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.txt_close_account_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The passport no longer knows the account: its token gets nothing.
        try {
            await(api.getProfile());
            throw new AssertionError("the closed account still has a profile");
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable expected) {
            // not logged in
        }
    }

    private static <T> T await(Observable<T> request) throws Throwable {
        TestObserver<T> observer = request.test();
        long end = System.currentTimeMillis() + 10000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (observer.errorCount() > 0) {
            throw observer.errors().get(0);
        }
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
