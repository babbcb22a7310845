/*
 * Runs the app's real start under Robolectric and checks what it leaves behind: the order of the
 * init modules and the values they store, crash capture and upload through the default
 * uncaught-exception handler, and the upload of an earlier run's log folder. Robolectric starts
 * each test's application before the test body runs. The crash test gets its own sandbox through
 * an instrumented package. The log test swaps in SecondStart, which writes a log file during
 * attachBaseContext so that the file exists before the application's onCreate runs its modules.
 * Files that reach the local stub server land under StubServer.uploadDir().
 */
package com.kwai.bigshot.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.drarotro.application.VniApplication;
import com.drarotro.start.LocalServerConfig;
import com.drarotro.stubserver.StubServer;
import com.kwai.breakpad.JavaCrashHandler;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.init.azeroth.AzerothConfig;
import com.kwai.bigshot.prefs.AppPreferences;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.report.logging.KanasInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kuaishou.perf.crash.CrashInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own start (VniApplication and its init tables), as on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class AppInitModulesTest {

    @Test
    public void startRunsTheInitModulesInTheirOrder() {
        // With no @Config application, Robolectric creates the application class that the manifest
        // names, so this check confirms that the start under test is the app's own.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VniApplication);
        // Azeroth's module ran before Kanas's, which reads these params (the start would have thrown otherwise).
        assertTrue(Azeroth.get().getCommonParams() instanceof AzerothConfig);
        assertEquals("vni", Azeroth.get().getCommonParams().getProductName());
        // InstallVCModule, last of the app's table: no ad effect sent yet, so the install version stored is 32.
        assertEquals(32, AppPreferences.getInstance().getInstallVersionCode());
    }

    // A sandbox of its own (kuaishou.perf.crash instrumented): the perf SDK's crash capture starts once per process.
    @Test
    @Config(instrumentedPackages = "kuaishou.perf.crash")
    public void crashesAreRecordedByThePerfSdkAndUploadedToTheLogHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler that the start left in place is called directly on the test's thread, as the
        // runtime would call it for an uncaught exception.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first"));
        // Each dumps call walks the data directory afresh, so counts taken before and after the
        // second crash can be compared.
        long first = dumps(app).count();
        assertEquals("one crash, one record", 1, first);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("second"));
        // Only growth after the second crash is required, not an exact count of two.
        assertTrue("the second crash was not recorded", dumps(app).count() > first);

        // Any dump will do for the upload; findFirst takes the first one in walk order.
        File dump = dumps(app).findFirst().get();
        // Success and error both land in result, so the loop below stops on either; an error
        // leaves a Throwable there, and the assertEquals on TRUE then fails and shows it.
        AtomicReference<Object> result = new AtomicReference<>();
        ((CrashInitializer.CrashUploader) JavaCrashHandler.getInstance().getUploader())
                .uploadFile(dump, "java_crash").subscribe(result::set, result::set);
        // At most 200 rounds of 25 ms, about 5 s. Idling the main looper runs callbacks that the
        // upload posts there, and the sleep lets background threads progress.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Boolean.TRUE, result.get());
        // Any file in the stub server's upload folder counts as the upload having arrived.
        assertTrue(StubServer.uploadDir().list().length > 0);
    }

    /** The app started again after a run that left its log in the log folder. */
    public static class SecondStart extends LocalServerConfig.LocalServerApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // super must come first: the base context has to be attached before
            // KanasInitializer.getLogDir can resolve a folder from this application.
            super.attachBaseContext(base);
            try {
                Files.write(new File(KanasInitializer.getLogDir(this), "earlier.log").toPath(),
                        "export finished\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // attachBaseContext cannot declare IOException, so a write failure is rethrown
                // unchecked and the start fails at once instead of the test waiting for a zip that
                // never comes.
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    @Config(application = SecondStart.class)
    public void theStartUploadsTheLogFolderToTheLogHost() throws Exception {
        assertTrue("no log zip reached the log host", LocalPassport.waitFor(() -> {
            // listFiles returns null when the folder is missing or unreadable; that case is
            // treated below as no zips yet.
            File[] zips = StubServer.uploadDir().listFiles((dir, name) -> name.endsWith(".zip"));
            for (File zip : zips == null ? new File[0] : zips) {
                try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                        // Each entry is read whole and matched on the text SecondStart wrote, so
                        // the check passes whatever name the zip gives the log entry.
                        if (new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("export finished")) {
                            return true;
                        }
                    }
                } catch (IOException e) {
                    // still being written
                }
            }
            // No zip held the text on this pass.
            return false;
        }));
    }

    /**
     * Walks the whole data directory recursively and keeps the files ending in .dump; the stream
     * is lazy, so each call sees the files present when it is consumed.
     */
    private static Stream<File> dumps(Application app) throws Exception {
        return Files.walk(app.getDataDir().toPath()).map(java.nio.file.Path::toFile)
                .filter(f -> f.getName().endsWith(".dump"));
    }
}
