/*
 * Two Robolectric tests of the perf SDK's crash side. The first installs a recording default
 * handler and then the crash handler, and inits the SDK against a freshly started StubServer with
 * uploads on. It calls the resulting default handler directly and checks the crash listener, the
 * chained handler, a ".dump" record on disk and that record's upload. The second checks
 * ActivityTracker across an activity handoff.
 */
package kuaishou.perf.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.drarotro.stubserver.StubServer;
import com.kwai.breakpad.JavaCrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kuaishou.perf.crash.ActivityTracker;
import kuaishou.perf.crash.CrashExceptionHandler;
import kuaishou.perf.crash.CrashInitializer;
import kuaishou.perf.sdk.crash.CrashType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// The SDK's own init with its own config: a plain application in a sandbox of its own (kuaishou.perf
// instrumented), so that neither the app's PerfCrashInitModule nor another test has made the SDK's one init per
// process first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "kuaishou.perf")
public class DefaultInitilizerCrashTest {
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void uncaughtExceptionIsRecordedAndUploaded() throws Exception {
        String base = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> chained = new ArrayList<>();
        // Set before the crash handler is installed, so it is the earlier handler, the one the
        // check on chained expects to receive the same throwable.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        // The app installs the crash handler itself, first thing (VniApplication.attachBaseContext).
        CrashInitializer.installUncaughtHandler(app);
        List<CrashType> crashes = new ArrayList<>();
        MonitorConfig.Builder builder = new MonitorConfig.Builder().application(app).uploadHost(base).enableUpload();
        builder.crashListener = (info, type) -> crashes.add(type);

        DefaultInitilizer.getInstance().init(builder.build());

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashExceptionHandler);
        RuntimeException boom = new IllegalStateException("boom");
        // Called directly on the test thread instead of throwing, so the listener and the chained
        // handler have already run when the asserts below check them.
        handler.uncaughtException(Thread.currentThread(), boom);
        assertEquals(1, crashes.size());
        assertEquals(CrashType.CRASH, crashes.get(0));
        assertEquals(boom, chained.get(0));

        // Searched from the parent of the files folder, which is the whole app data folder.
        File dump = findDump(app.getFilesDir().getParentFile());
        assertTrue("crash record written", dump != null);
        CrashInitializer.CrashUploader uploader = (CrashInitializer.CrashUploader) JavaCrashHandler.getInstance().getUploader();
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error both go to result, so it ends as TRUE or the failure's Throwable,
        // which assertEquals then shows. The loop idles the main looper up to 200 times at 25 ms,
        // about 5 s.
        uploader.uploadFile(dump, "java_crash").subscribe(result::set, result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Boolean.TRUE, result.get());
        String[] uploaded = StubServer.uploadDir().list();
        assertTrue(uploaded != null && uploaded.length > 0);
    }

    @Test
    public void appStaysForegroundWhenThePreviousActivityStopsAfterTheNextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = new ActivityTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        // The first activity is resumed, then paused; the second is set up to resumed; only then
        // is the first stopped. This is the order of a real handoff, during which the app must not
        // be reported as in the background.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup().pause();
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertTrue("crash reports say foreground", tracker.isForeground());
        app.unregisterActivityLifecycleCallbacks(tracker);
    }

    /**
     * Depth first: returns the first ".dump" file in listFiles order, or null when a folder cannot
     * be listed or none is found.
     */
    private static File findDump(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            File found = f.isDirectory() ? findDump(f) : f.getName().endsWith(".dump") ? f : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
