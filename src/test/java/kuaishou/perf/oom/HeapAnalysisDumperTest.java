/*
 * Drives HeapAnalysisDumper end to end on Robolectric. With SDK_INT set to 29, the perf SDK's
 * config pointed at StubServer and a dump whose path is "oomtest", it schedules an analysis and
 * idles the main looper until the dumper starts HeapAnalysisService, then runs that service by
 * hand. It then polls the stub server's upload folder for one JSON file and checks its text. The
 * finally block puts back the saved config and SDK level, since both are static.
 */
package kuaishou.perf.oom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.drarotro.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

import kuaishou.perf.oom.analysis.HeapAnalysisService;
import kuaishou.perf.oom.api.MemoryDumpInfo;
import kuaishou.perf.sdk.DefaultInitilizer;
import kuaishou.perf.sdk.MonitorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The OOM monitor's threshold check, then the heap dump, its analysis and the upload of the analysis. */
@RunWith(RobolectricTestRunner.class)
public class HeapAnalysisDumperTest {

    @Test
    public void heapOverThresholdIsDumpedAnalysedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MonitorConfig appConfig = DefaultInitilizer.config;
        int sdk = Build.VERSION.SDK_INT;
        // The dumper runs on API 21 to 29 only; the perf uploads go to the SDK's upload host.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        DefaultInitilizer.config = new MonitorConfig.Builder().application(app).uploadHost(StubServer.baseUrl()).build();
        try {
            HeapAnalysisDumper.AnalysisConfig config = new HeapAnalysisDumper.AnalysisConfig();
            // Zero threshold, one retry and no delay; with these, the upload checked below is
            // expected to carry "reason":"heap".
            config.heapThreshold = 0f;
            config.retryTimes = 1;
            config.delayMs = 0;
            HeapAnalysisDumper dumper = new HeapAnalysisDumper();
            dumper.init(app, config, new MemoryDumpInfo() {
                public String getFilePath() { return "oomtest"; }
                public long getFileSize() { return 5000; }
                public String getProcessName() { return "HomeActivity"; }
                public long getTimestamp() { return 0; }
            });
            dumper.scheduleAnalysis();
            // Only the scheduling call sees level 29; the looper work below runs with the runner's
            // own level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);

            Intent analysis = null;
            // Up to 600 rounds of 50 ms, about 30 s. Robolectric only records started services, so
            // each round idles the main looper and takes the next recorded intent, dropping any
            // that is for another service.
            for (int i = 0; i < 600 && analysis == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedService();
                if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(HeapAnalysisService.class.getName())) {
                    analysis = started;
                }
                Thread.sleep(50);
            }
            assertNotNull("heap analysis started", analysis);
            // The recorded intent is run by hand: onCreate, then onStartCommand with flags 0 and
            // start id 1.
            Robolectric.buildService(HeapAnalysisService.class, analysis).create().startCommand(0, 1);

            File[] uploaded = {};
            // Up to 400 rounds of 50 ms, about 20 s, until a file whose name holds "oomtest_" and
            // ends in ".json" appears.
            for (int i = 0; i < 400 && uploaded.length == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                uploaded = StubServer.uploadDir().listFiles((d, n) -> n.contains("oomtest_") && n.endsWith(".json"));
            }
            assertTrue("analysis uploaded", uploaded.length == 1);
            String json = new String(Files.readAllBytes(uploaded[0].toPath()));
            assertTrue(json, json.contains("JAVA PROFILE") && json.contains("\"reason\":\"heap\"")
                    && json.contains("\"currentActivity\":\"HomeActivity\"") && json.contains("\"elapsedSeconds\":\"5\""));
        } finally {
            DefaultInitilizer.config = appConfig;
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
