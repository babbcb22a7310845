/*
 * Exercises the account settings screen against a local passport and StubServer. setUp signs in a
 * new user, stores a profile named "old name" and builds SettingUserActivity. open() clicks a row,
 * checks which screen it started and builds that screen from the started intent. Each test then
 * fills fields, clicks save or confirm and polls with waitFor until the change shows. The result
 * is read back from the server side through the account SDK or the app API.
 */
package com.kwai.bigshot.setting;

import static com.kwai.bigshot.account.LocalPassport.await;
import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.component.account.AccountSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The account settings: bind a phone, edit the profile and exchange a VIP code, each reaching the server. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (shared by the login and settings tests): the app's network set-up, not another test's.
@Config(instrumentedPackages = "com.kwai.bigshot.login")
public class SettingUserActivityTest {

    private SettingUserActivity settings;

    @Before
    public void setUp() throws Throwable {
        LocalPassport.start();
        LocalPassport.loginNewUser("1380001" + (int) (1000 + Math.random() * 8999));
        User user = new User();
        user.name = "old name";
        // A known old name lets the profile test see that saving replaced it.
        AccountManager.getInstance().updateUserInfo(user);
        settings = Robolectric.buildActivity(SettingUserActivity.class).setup().get();
        // Flushes work the screen posted while starting, so the first click in a test finds it
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test if the row started any other screen. Otherwise it returns the new screen
     * built from that same intent, so the screen gets the intent's extras.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the rows' click debouncer take clicks again
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bindingAPhoneReachesThePassport() throws Throwable {
        SettingBindingPhoneActivity bind = open(R.id.ll_bind_phone, SettingBindingPhoneActivity.class);
        // Appends a number from 100 to 998, so each run binds a different phone number.
        String phone = "2015550" + (int) (100 + Math.random() * 899); // the device's country (US) number
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText(phone);
        bind.findViewById(R.id.tv_get_code).performClick();
        // The code request reaches StubServer asynchronously. waitFor polls until the server has
        // issued a code for this number, and that same code is then typed into the screen.
        assertTrue(waitFor(() -> StubServer.issuedCode(phone) != null));
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(StubServer.issuedCode(phone));
        // Drains the main looper after typing, so any UI work posted by the text changes has run
        // before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.tv_save_phone).performClick();

        assertTrue(waitFor(bind::isFinishing));
        // Reading the bind list back from the server checks that the binding was stored, not only
        // that the screen closed.
        assertEquals(phone, await(AccountSdk.getInstance().getApi().getSnsBindList()).bindPhone);
    }

    @Test
    public void aChangedNameAndSignatureReachTheServer() throws Throwable {
        ModifyUserInfoActivity modify = open(R.id.ll_modify_user, ModifyUserInfoActivity.class);
        ((EditText) modify.findViewById(R.id.et_nickname)).setText("newname");
        ((EditText) modify.findViewById(R.id.et_signature)).setText("newsign");
        modify.findViewById(R.id.tv_save).performClick();

        // The local user changes only after the save round trip, so the test waits for the new
        // name there before asking the server for the profile.
        assertTrue(waitFor(() -> "newname".equals(AccountManager.getInstance().getUser().name)));
        assertEquals("newname", await(AccountSdk.getInstance().getApi().getProfile()).userProfile.name);
        assertEquals("newsign", await(AccountSdk.getInstance().getApi().getProfile()).userProfile.desc);
    }

    @Test
    public void aVipCodeMakesTheUserVip() throws Throwable {
        settings.findViewById(R.id.vip_exchange).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.vip_exchange_code_edit))
                .setText(StubServer.issueVipCode());
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_exchange_code_confirm).performClick();

        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Asks the app API for the user profile with these arguments and blocks on the first
        // reply. After the code was accepted, the VIP flag must come back set.
        assertTrue(ApiServiceHolder.Companion.get().get(BigshotApi.class).getUserProfile("0", -1)
                .blockingFirst().getData().getUserInfo().isVip());
    }
}
