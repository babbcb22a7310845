/*
 * Starts LocalPassport with a supplier that returns the test's token, creates a user, fills in the
 * close-account form and submits it. After the activity finishes showing the success toast,
 * getProfile must fail; any error other than AssertionError counts as that failure. StubServer is
 * stopped once after all tests in the class.
 */
package com.kwai.bigshot.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.kwai.bigshot.account.LocalPassport.await;
import static com.kwai.bigshot.account.LocalPassport.waitFor;

import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.api.AccountApi;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Closing the account from its settings screen, against the local passport. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountActivityTest {

    /**
     * Read through the supplier given to LocalPassport.start, so assigning it after start still
     * takes effect.
     */
    private TokenInfo token;

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void closingTheAccountDeletesItAndLeavesTheScreen() throws Throwable {
        // The test keeps the token: the app's own account is logged out when the account closes.
        LocalPassport.start(() -> token);
        AccountApi api = AccountSdk.getInstance().getApi();
        String phone = "13800004444";
        token = LocalPassport.newUser(phone);

        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.btn_request_close);
        // Submit stays disabled until both the reason and the phone field hold text.
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.edit_text_close_reason)).setText("no longer needed");
        ((EditText) activity.findViewById(R.id.edit_text_phone)).setText(phone);
        assertTrue(submit.isEnabled());
        submit.performClick();

        // waitFor polls until the activity is finishing; asserting right after the click could run
        // before the close request returns.
        waitFor(activity::isFinishing);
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
}
