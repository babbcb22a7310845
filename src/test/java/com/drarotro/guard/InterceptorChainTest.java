/*
 * Checks, under Robolectric, the login and VIP gates that stand in front of a VIP job in the
 * shared InterceptorChain. A guest is sent to LoginActivity, and a logged-in user who is not VIP
 * is sent to VipCardActivity. In both cases the chain's callback does not run. Once the user is
 * VIP, the callback runs. The test relies on the shared AccountManager and on idling the main
 * looper after account changes.
 */
package com.drarotro.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarotro.ui.payment.VipCardActivity;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.modules.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login and VIP gates (InterceptorChain) in front of a VIP job, as the editor's publish sets them up. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {

    /**
     * A one-element array lets the callback lambda record that it ran.
     */
    private final boolean[] done = new boolean[1];

    private void publish(Application app) {
        // The callback runs only when every gate lets the chain through.
        InterceptorChain.getInstance().setCallback(() -> done[0] = true)
                .addInterceptor(new LoginInterceptor(app))
                .addInterceptor(new VipInterceptor(app, VipPageSource.PUBLISH))
                .proceed();
    }

    @Test
    public void aGuestGoesToLoginAndAPlainUserToTheVipScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setGlobalContext(app);
        AccountManager manager = AccountManager.getInstance();
        // Logging out first makes the user a guest, whatever state the shared account manager was
        // in.
        manager.logout();
        // Runs the work posted to the main looper, so the account change has taken effect before
        // publishing.
        shadowOf(Looper.getMainLooper()).idle();

        publish(app);
        // A guest is sent to the login screen, and the VIP job does not run.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(done[0]);

        manager.saveToken(new TokenInfo("t", "s", "pass", "42"));
        User user = new User();
        user.userId = "42";
        user.setIsVip(0);
        manager.updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();
        publish(app);
        // A logged-in user whose VIP flag is 0 is sent to the VIP card screen, and the job still
        // does not run.
        assertEquals(VipCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(done[0]);

        // The VIP flag is set on the same User object without another updateUserInfo call, and the
        // next publish runs the callback.
        user.setIsVip(1);
        publish(app);
        assertTrue(done[0]);
        // Logging out again leaves the shared account manager as a guest.
        manager.logout();
    }
}
