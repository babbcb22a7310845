/*
 * Runs AccountApi calls against a local passport started before each test and stopped once after
 * all of them. start is given a supplier that reads the token field, so once a test stores a
 * login's token there, the supplier returns it for later calls. await blocks on each call and
 * returns its result or throws its failure.
 */
package com.kwai.component.account.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.kwai.bigshot.account.LocalPassport.await;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.response.AccountResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Passport login, token refresh and profile through AccountApi against the local passport. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    private TokenInfo token;
    private AccountApi api;

    @Before
    public void setUp() throws InterruptedException {
        // after the app's own async start, which would set up the SDK again with the app's hosts
        LocalPassport.start(() -> token);
        api = AccountSdk.getInstance().getApi();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void phoneCodeLoginThenRefreshAndProfile() throws Throwable {
        // Each test uses its own phone number, so accounts created in one test don't collide with
        // the other's on the shared stub server.
        String phone = "13800001111";
        await(api.sendSmsCode(1, phone, "+86"));
        // issuedCode reads back the code the stub server issued to this phone when sendSmsCode
        // ran.
        AccountResponse login = await(api.loginWithMobileCode("+86", phone, StubServer.issuedCode(phone)));
        assertTrue(login.isNewUser);
        // The token is stored in the field the passport supplier reads, ahead of the profile and
        // pass-token calls.
        token = login.token;
        assertFalse(token.getToken().isEmpty());
        assertFalse(token.getPassToken().isEmpty());

        assertEquals(token.getUserId(), await(api.getProfile()).userProfile.userId);

        // Token refresh: the passToken logs in again and yields new tokens for the same user.
        AccountResponse refreshed = await(api.loginWithPassToken());
        assertEquals(token.getUserId(), refreshed.token.getUserId());
        // A refresh must issue a new service token, not return the old one.
        assertFalse(refreshed.token.getToken().equals(token.getToken()));
    }

    @Test
    public void passwordLoginAfterReset() throws Throwable {
        String phone = "13800002222";
        await(api.sendSmsCode(1, phone, "+86"));
        String uid = await(api.loginWithMobileCode("+86", phone, StubServer.issuedCode(phone))).token.getUserId();
        // A second code, requested with a different type, is what the password reset is checked
        // with.
        await(api.sendSmsCode(1046, phone, "+86"));
        await(api.resetPassword(phone, "secret-pw", StubServer.issuedCode(phone)));

        assertEquals(uid, await(api.loginWithUsername(phone, "secret-pw")).token.getUserId());
        // The AssertionError thrown on success isn't a KwaiException, so it escapes the catch and
        // fails the test.
        try {
            await(api.loginWithUsername(phone, "wrong-pw"));
            throw new AssertionError("a wrong password logged in");
        } catch (KwaiException e) {
            assertNotNull(e.getMessage());
        }
    }
}
