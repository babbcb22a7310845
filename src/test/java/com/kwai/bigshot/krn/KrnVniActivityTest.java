/*
 * Launches a vni KRN link from a plain activity, checks the launch model carried in the started
 * intent, then builds that activity itself. Its page is polled until the load-failure text
 * appears. After that the test checks the bundle context, the CrashReport log, and the crash extra
 * info that follows resume and pause. KrnAppStart.run must come first so that the KRN host is set
 * up for this test's application.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotro.R;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.breakpad.FrameDecoder;

import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * A vni KRN link opens KrnVniActivity, whose page loads the named bundle through the app's KRN host; the
 * engine stand-in cannot run, so the page shows its error view and the app's exception handler gets the error.
 */
@RunWith(RobolectricTestRunner.class)
public class KrnVniActivityTest {

    @Test
    public void linkOpensThePageOfItsBundle() throws Exception {
        Application app = KrnAppStart.run();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vni://krn?bundleId=discovery&page=Home&tab=hot"));
        // launch only starts the activity; Robolectric records the intent instead of creating the
        // activity, so the intent is read back below.
        KrnVniActivity.Companion.launch(from, link);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(KrnVniActivity.class.getName(), started.getComponent().getClassName());
        // The extra key must match the one launch writes; a different key gives null, and the next
        // line then throws a NullPointerException.
        LaunchModel model = started.getParcelableExtra("rn_launch_model");
        assertEquals("discovery", model.getBundleId());
        // "page" came after the bundle id, so it names the component
        assertEquals("Home", model.getComponentName());
        // The remaining query parameter, tab, reaches the page as an initial property.
        assertEquals("hot", model.getInitialProperties().getString("tab"));

        // setup runs create, start and resume with the intent from the link, so the fragment is
        // attached by the time it is looked up.
        ActivityController<KrnVniActivity> controller = Robolectric.buildActivity(KrnVniActivity.class, started).setup();
        KrnVniActivity page = controller.get();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof KrnVniFragment);
        String failed = app.getString(R.string.krn_page_load_failed);
        // The page loads in the background, so the test waits up to 40 s, idling the main looper
        // every 50 ms so that posted view updates run.
        long end = System.currentTimeMillis() + 40_000;
        while (findText((ViewGroup) page.getWindow().getDecorView(), failed) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Looked up again because the loop may have ended on timeout; null then fails the next
        // assertion.
        TextView error = findText((ViewGroup) page.getWindow().getDecorView(), failed);
        assertNotNull("no error view", error);
        assertEquals(View.VISIBLE, error.getVisibility());
        KrnVniFragment krnPage = (KrnVniFragment) fragment;
        assertEquals("discovery", krnPage.getKrnContext().getBundleId());
        // A version above zero shows that a bundle was resolved for discovery even though the
        // engine never ran it.
        assertTrue("no bundle was found", krnPage.getKrnContext().getBundleVersionCode() > 0);
        // the app's handler (KrnHostDelegate) reported the engine that never started
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream()
                .anyMatch(log -> log.throwable instanceof TimeoutException));
        // once shown, a resumed page names its bundle for crash records; a paused one does not
        controller.pause().resume();
        // After a fresh resume of the shown page, its bundle id sits under the krn key of
        // FrameDecoder's extra info.
        assertEquals("discovery", FrameDecoder.getExtraInfos().get("krn").get("BundleId").getAsString());
        controller.pause();
        // After pause the krn entry is removed altogether, not just emptied.
        assertFalse(FrameDecoder.getExtraInfos().containsKey("krn"));
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, returning null when none matches; contentEquals compares with any CharSequence,
     * spanned text included.
     */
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
