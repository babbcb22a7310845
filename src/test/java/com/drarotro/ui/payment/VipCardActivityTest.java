package com.drarotro.ui.payment;

import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotro.R;
import com.drarotro.start.StubLogin;
import com.drarotro.ui.payment.fragment.VipCardDetialFragment;
import com.drarotro.utils.TimeUtils;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The VIP screen: the plans of the local server stand-in, the trial, buying through the pay stand-in, the member card. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (com.drarotro.ui.payment instrumented): the process-wide clients that earlier tests' apps
// set up are not shared with this one.
@Config(instrumentedPackages = "com.drarotro.ui.payment")
public class VipCardActivityTest {

    @Before
    public void setUp() {
        // Robolectric moves its paused clock on by the frame delay (15 ms) at each frame: more than the privilege
        // list's 12 ms auto-scroll step, whose scroll asks for the next frame, so idle() never ran dry (seen hung).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AccountManager.getInstance().logout();
        // A phone creates the manifest's Fresco provider before the app starts.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlansComeFromTheServer() throws Exception {
        VipCardActivity vip = open();
        TextView month = vip.findViewById(R.id.monthly_pice);
        TextView year = vip.findViewById(R.id.year_pice);
        waitFor(() -> year.getText().length() > 0);
        assertEquals("\u00a518.00", month.getText().toString());
        assertEquals("\u00a5128.00", year.getText().toString());
    }

    @Test
    // A sandbox of its own: the app's io pool that the earlier tests' screens used is not shared.
    @Config(instrumentedPackages = "com.drarotro.ui.payment.presenter")
    public void theTrialIsAskedOfTheServerAndItsRefusalShown() throws Exception {
        StubLogin.as("1001", "secret123");
        VipCardActivity vip = open();
        TextView yearTip = vip.findViewById(R.id.year_tip);
        // A user who never had a trial is offered one on the year plan.
        waitFor(() -> vip.getString(R.string.free_three_day).contentEquals(yearTip.getText()));
        assertEquals(vip.getString(R.string.free_three_day), yearTip.getText().toString());
        vip.findViewById(R.id.pay_year).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("trial not available", ShadowToast.getTextOfLatestToast());
        assertNotVip(vip);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.ui.common.presenter")
    public void buyingAPlanThroughThePayStandInLeavesTheUserUnpaid() throws Exception {
        StubLogin.as("1001", "secret123");
        VipCardActivity vip = open();
        TextView month = vip.findViewById(R.id.monthly_pice);
        waitFor(() -> month.getText().length() > 0);
        assertEquals("\u00a518.00", month.getText().toString());
        vip.findViewById(R.id.pay_monthly).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(vip.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertNotVip(vip);
    }

    @Test
    public void aVipUserSeesTheMemberCard() throws Exception {
        StubLogin.as("1003", "secret789");
        VipCardActivity vip = open();
        assertEquals(1, ((ViewPager) vip.findViewById(R.id.vip_view_page)).getCurrentItem());
        View card = null;
        for (androidx.fragment.app.Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipCardDetialFragment) {
                card = f.getView();
            }
        }
        TextView validity = card.findViewById(R.id.vip_validity_time);
        waitFor(() -> validity.getText().length() > 0);
        assertEquals(TimeUtils.formatTime(4102444800000L), validity.getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_renewal).getVisibility());
    }

    private static VipCardActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipCardActivity.start(host, VipPageSource.OTHER);
        return Robolectric.buildActivity(VipCardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void assertNotVip(VipCardActivity vip) {
        assertFalse(AccountManager.getInstance().isVIP());
        assertEquals(0, ((ViewPager) vip.findViewById(R.id.vip_view_page)).getCurrentItem());
    }
}
