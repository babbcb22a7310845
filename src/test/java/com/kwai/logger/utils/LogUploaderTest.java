package com.kwai.logger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotro.stubserver.StubServer;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.LogConfig;
import com.kwai.logger.http.UploadHostConfig;
import com.kwai.logger.upload.UploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    @After
    public void tearDown() {
        UploadHostConfig.setCustomHost(null);
        StubServer.stop();
    }

    @Test
    public void logFolderIsZippedAndUploadedWithToken() throws Exception {
        String base = StubServer.start();
        UploadHostConfig.setCustomHost(base.substring("http://".length(), base.length() - 1));
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "K_LOG_DIR");
        KwaiLog.init(RuntimeEnvironment.getApplication(), new LogConfig("vni", dir.getPath()));
        KwaiLog.i("Export", "export finished");

        CountDownLatch done = new CountDownLatch(1);
        String[] outcome = new String[1];
        KwaiLog.upload("task-1", new UploadCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
                done.countDown();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                outcome[0] = errCode + " " + errMsg;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("ok", outcome[0]);

        File[] uploaded = StubServer.uploadDir().listFiles((d, name) -> name.endsWith(".zip"));
        assertEquals(1, uploaded.length);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(uploaded[0]))) {
            assertTrue(zip.getNextEntry().getName().endsWith("vni.log"));
            String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("export finished"));
        }
    }
}
