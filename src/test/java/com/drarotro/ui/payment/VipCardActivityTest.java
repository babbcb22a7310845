package com.drarotro.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.drarotro.R;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The VIP screen shows the plans of the local server stand-in. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (com.drarotro.ui.payment instrumented): the process-wide clients that earlier tests' apps
// set up are not shared with this one.
@Config(instrumentedPackages = "com.drarotro.ui.payment")
public class VipCardActivityTest {

    @Test
    public void thePlansComeFromTheServer() throws Exception {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AccountManager.getInstance().logout();
        // A phone creates the manifest's Fresco provider before the app starts.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipCardActivity.start(host, VipPageSource.OTHER);
        VipCardActivity vip = Robolectric.buildActivity(VipCardActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        TextView month = vip.findViewById(R.id.monthly_pice);
        TextView year = vip.findViewById(R.id.year_pice);
        long end = System.currentTimeMillis() + 30000;
        while (year.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("\u00a518.00", month.getText().toString());
        assertEquals("\u00a5128.00", year.getText().toString());
    }
}
