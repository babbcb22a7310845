package com.kwai.bigshot.krn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarotro.stubserver.StubServer;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.TestKrnHost;
import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.init.KrnInitParams;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.prefs.DevSettings;
import com.kwai.breakpad.FrameDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A vni KRN link opens KrnVniActivity, whose page loads the named bundle. */
@RunWith(RobolectricTestRunner.class)
// A plain application and a sandbox of its own (com.kuaishou.krn instrumented), so that the KRN runtime, set up once
// per process, is set up here with the test's host and not by an earlier test's app start.
@Config(application = Application.class, instrumentedPackages = "com.kuaishou.krn")
public class KrnVniActivityTest {

    @Test
    public void linkOpensThePageOfItsBundle() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().initialize(new KrnInitParams(new TestKrnHost(app, StubServer.baseUrl())));
        BundleDirs.init(app);
        DevSettings.getInstance().setForceHttp(true);
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", 0).getAbsolutePath();
        int handledBefore = TestKrnHost.HANDLED.size();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vni://krn?bundleId=discovery&page=Home&tab=hot"));
        KrnVniActivity.Companion.launch(from, link);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(KrnVniActivity.class.getName(), started.getComponent().getClassName());
        LaunchModel model = started.getParcelableExtra("rn_launch_model");
        assertEquals("discovery", model.getBundleId());
        // "page" came after the bundle id, so it names the component
        assertEquals("Home", model.getComponentName());
        assertEquals("hot", model.getInitialProperties().getString("tab"));

        ActivityController<KrnVniActivity> controller = Robolectric.buildActivity(KrnVniActivity.class, started).setup();
        KrnVniActivity page = controller.get();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof KrnVniFragment);
        long end = System.currentTimeMillis() + 40_000;
        while (TestKrnHost.HANDLED.size() == handledBefore && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the page never tried to start its bundle", TestKrnHost.HANDLED.size() == handledBefore);
        assertEquals("discovery", ((KrnVniFragment) fragment).getKrnContext().getBundleId());
        // once shown, a resumed page names its bundle for crash records; a paused one does not
        controller.pause().resume();
        assertEquals("discovery", FrameDecoder.getExtraInfos().get("krn").get("BundleId").getAsString());
        controller.pause();
        assertFalse(FrameDecoder.getExtraInfos().containsKey("krn"));
    }
}
