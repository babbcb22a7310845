/*
 * Drives the AccountManager singleton through a logout, a token save, a user update and a second
 * logout. It checks the login state, the user id, the VIP flag and the user type ReportUserLevel
 * reports. A second test checks that AccountRecord keeps a social profile in preferences across
 * instances, and a third that the passport SDK's SMS call reaches StubServer. Main-looper idles
 * run the manager's queued work before the checks that follow them.
 */
package com.kwai.bigshot.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.report.ReportUserLevel;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.response.SnsProfile;
import com.kwai.modules.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void loginVipAndLogoutDriveTheUserLevel() {
        // AccountRecord and the manager read preferences through this global context.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AccountManager manager = AccountManager.getInstance();
        List<AccountState> states = new ArrayList<>();
        // The singleton may still hold a login from another test, so the test starts from a
        // logout.
        manager.logout();
        shadowOf(Looper.getMainLooper()).idle();
        // States are recorded from here on; the last one is checked after the final logout.
        manager.observeLoginForever(states::add);
        assertFalse(manager.isLogin());
        assertEquals("guest", ReportUserLevel.INSTANCE.getUserType());

        // The third value comes back as the pass token and the fourth as the user id.
        manager.saveToken(new TokenInfo("t", "s", "pass", "42"));
        User user = new User();
        // A non-zero flag other than 1 is set first.
        user.setIsVip(2);
        manager.updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isLogin());
        assertEquals("42", manager.getUserId());
        // Only the raw flag 1 counts as VIP.
        assertEquals("common", ReportUserLevel.INSTANCE.getUserType());
        user.setIsVip(1);
        // Changing the flag on the same user object shows at once, with no new update call.
        assertEquals("vip", ReportUserLevel.INSTANCE.getUserType());
        // A new service instance sees the pass token saved through the manager.
        assertEquals("pass", new AccountServiceImpl().getPassToken());

        manager.logout();
        shadowOf(Looper.getMainLooper()).idle();
        // The companion's delegate agrees with the manager.
        assertFalse(AccountManager.Companion.getDelegate().isLogin());
        assertFalse(manager.isVIP());
        // Logout drops the user type back to guest.
        assertEquals("guest", ReportUserLevel.INSTANCE.getUserType());
        assertEquals(AccountState.LOGOUT, states.get(states.size() - 1));
        // A new record reads what the preferences kept: no token after logout.
        assertFalse(new Account(new AccountRecord()).isLogin());
    }

    @Test
    public void aSavedSocialProfileIsReadBackAfterARestart() {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        SnsProfile profile = new SnsProfile();
        profile.name = "Ann";
        // The profile reaches the preferences through one record.
        new AccountRecord().saveSnsProfile(profile);
        // A new record, as after a restart, reads what the preferences kept.
        SnsProfile read = new AccountRecord().getSocialUser();
        assertNotNull(read);
        assertEquals("Ann", read.name);
    }

    @Test
    public void thePassportClientOfTheStartAsksTheLocalServer() throws Throwable {
        String phone = "13800005555";
        // The SMS-code request goes through the account SDK's own API client.
        LocalPassport.await(AccountSdk.getInstance().getApi().sendSmsCode(1, phone, "+86"));
        // The server keeps the code it issued for each phone, so a code for this number shows the
        // request arrived.
        assertNotNull(StubServer.issuedCode(phone));
    }
}
