package com.kuaishou.krn.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.TestKrnHost;
import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.init.KrnInitParams;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.prefs.DevSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A KRN page opens its bundle by name; with no JS engine on the JVM it shows its error view. */
@RunWith(RobolectricTestRunner.class)
// A plain application and a sandbox of its own (com.kuaishou.krn instrumented), so that the KRN runtime, set up once
// per process, is set up here with the test's host and not by an earlier test's app start.
@Config(application = Application.class, instrumentedPackages = "com.kuaishou.krn")
public class KrnFragmentTest {

    @Test
    public void pageWhoseEngineCannotStartShowsTheErrorAndTellsTheHost() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().initialize(new KrnInitParams(new TestKrnHost(app, StubServer.baseUrl())));
        BundleDirs.init(app);
        DevSettings.getInstance().setForceHttp(true);
        // as on a device, where SoLoader looks for the engines' libraries
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", 0).getAbsolutePath();
        int handledBefore = TestKrnHost.HANDLED.size();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KrnFragment page = new KrnFragment();
        Bundle args = new Bundle();
        args.putParcelable(KrnFragment.KEY_LAUNCH_MODEL, new LaunchModel.Builder().setBundleId("discovery").build());
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();

        // counted, not clocked: in this instrumented sandbox System.currentTimeMillis is the paused looper's clock
        for (int i = 0; TestKrnHost.HANDLED.size() == handledBefore && i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the host was not told", TestKrnHost.HANDLED.size() == handledBefore);
        assertEquals("discovery", page.getKrnContext().getBundleId());
        assertEquals(2, page.getKrnContext().getBundleVersionCode());
        // the bundle was found and loaded; the JS runtime never started
        assertTrue(TestKrnHost.HANDLED.get(handledBefore) instanceof java.util.concurrent.TimeoutException);
        TextView error = findText((ViewGroup) page.getView(), app.getString(R.string.krn_page_load_failed));
        assertNotNull("no error view", error);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
