package com.kwai.middleware.azeroth.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.drarotro.stubserver.StubServer;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.R;
import com.kwai.middleware.azeroth.SdkUpgradeStorage;
import com.kwai.middleware.azeroth.configs.CommonParams;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkUpgradeCheckerTest {
    @After
    public void tearDown() {
        System.clearProperty("azeroth.api.base");
        StubServer.stop();
    }

    @Test
    public void forcedUpgradeShowsDialogThatStaysAndServerListReplacesStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = StubServer.start();
        System.setProperty("azeroth.api.base", base.substring(0, base.length() - 1));
        Azeroth.get().init(() -> new CommonParams() {
            public Application getApplication() { return app; }
            public String getProductName() { return "vni"; }
            public String getDeviceId() { return "ANDROID_0"; }
            public String getUserId() { return null; }
            public boolean isTestEnv() { return false; }
            public boolean isDebugMode() { return false; }
        });
        SdkUpgradeInfo forced = new SdkUpgradeInfo("kanas", "1.10.0");
        forced.mIsIgnore = false;
        SdkUpgradeStorage.getInstance().setUpgradeInfoList(Collections.singletonList(forced));
        SdkUpgradeChecker.getInstance().register("kanas", "1.9.3");
        SdkUpgradeChecker.getInstance().checkUpgrade();

        // The stub server knows no newer SDK, so its (empty) list replaces the stored one.
        for (int i = 0; i < 100 && !SdkUpgradeStorage.getInstance().getUpgradeInfoList().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(SdkUpgradeStorage.getInstance().getUpgradeInfoList().isEmpty());
        assertEquals(1, SdkUpgradeStorage.getInstance().getPromptCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SdkUpgradeDialogActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SdkUpgradeDialogActivity> controller =
                Robolectric.buildActivity(SdkUpgradeDialogActivity.class, intent).setup();
        SdkUpgradeDialogActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.azeroth_tv_known).getVisibility());
        assertEquals(1, ((ListView) activity.findViewById(R.id.azeroth_lv_upgrade_info)).getAdapter().getCount());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
