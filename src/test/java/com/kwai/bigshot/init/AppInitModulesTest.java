package com.kwai.bigshot.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotro.application.VniApplication;
import com.kwai.bigshot.init.azeroth.AzerothConfig;
import com.kwai.bigshot.prefs.AppPreferences;
import com.kwai.middleware.azeroth.Azeroth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own start (VniApplication and its init tables), as on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class AppInitModulesTest {

    @Test
    public void startRunsTheInitModulesInTheirOrder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VniApplication);
        // Azeroth's module ran before Kanas's, which reads these params (the start would have thrown otherwise).
        assertTrue(Azeroth.get().getCommonParams() instanceof AzerothConfig);
        assertEquals("vni", Azeroth.get().getCommonParams().getProductName());
        // InstallVCModule, last of the app's table: no ad effect sent yet, so the install version stored is 32.
        assertEquals(32, AppPreferences.getInstance().getInstallVersionCode());
    }
}
