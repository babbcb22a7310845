/*
 * Drives the log upload SDK end to end against local HTTP servers. upload() sets the host,
 * initialises the logger, logs a line and waits for the callback, advancing the main looper clock
 * while it waits. The tests check the zipped log's content, a single retry after an HTTP 500, and
 * that each upload sends the cookie of its own user. The custom host is static state shared across
 * tests and is reset after each one.
 */
package com.kwai.logger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarotro.stubserver.StubServer;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.LogConfig;
import com.kwai.logger.http.UploadHostConfig;
import com.kwai.logger.upload.UploadCallback;
import com.kwai.logger.upload.UploadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Log upload (token request, zip, multipart upload, retry after a failed attempt). The SDK on its own: a
 * plain application, without the app's start, which uploads its own log folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploaderTest {
    /**
     * Clears the static custom host and stops the stub server, so nothing carries over to the next
     * test.
     */
    @After
    public void tearDown() {
        UploadHostConfig.setCustomHost(null);
        StubServer.stop();
    }

    @Test
    public void logFolderIsZippedAndUploadedWithToken() throws Exception {
        String base = StubServer.start();
        assertEquals("ok", upload(base.substring("http://".length(), base.length() - 1)));

        // Exactly one zip should have reached the stub server.
        File[] uploaded = StubServer.uploadDir().listFiles((d, name) -> name.endsWith(".zip"));
        assertEquals(1, uploaded.length);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(uploaded[0]))) {
            // The entry name follows the "vni" name given to LogConfig in upload(), and its text
            // must contain the line logged there.
            assertTrue(zip.getNextEntry().getName().endsWith("vni.log"));
            String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("export finished"));
        }
    }

    /** A failed upload (an HTTP error) is tried again after the configured delay. */
    @Test
    public void failedUploadIsRetried() throws Exception {
        AtomicInteger uploads = new AtomicInteger();
        // Port 0 on the loopback address lets the system pick a free port, which is read back with
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            // Token requests always succeed with a token. Because of the short-circuit in the next
            // line, only non-token requests are counted: the first upload gets 500, and the second
            // is counted as 2 and gets 200.
            boolean token = ex.getRequestURI().getPath().endsWith("/token");
            byte[] body = (token ? "{\"result\":1,\"uploadToken\":\"t\"}" : "{\"result\":1}").getBytes();
            ex.sendResponseHeaders(token || uploads.incrementAndGet() > 1 ? 200 : 500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            assertEquals("ok", upload("127.0.0.1:" + server.getAddress().getPort()));
            // A count of 2 means one failed attempt and one successful retry.
            assertEquals(2, uploads.get());
        } finally {
            server.stop(0);
        }
    }

    /** A later upload sends its own user's cookie, not the first upload's. */
    @Test
    public void laterUploadSendsItsOwnCookies() throws Exception {
        // The handler runs on the server's thread while the test thread reads the list, hence a
        // concurrent list.
        List<String> cookies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            boolean token = ex.getRequestURI().getPath().endsWith("/token");
            if (!token) {
                // String.valueOf turns a missing header into the text "null" instead of failing.
                cookies.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            }
            byte[] body = (token ? "{\"result\":1,\"uploadToken\":\"t\"}" : "{\"result\":1}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            UploadHostConfig.setCustomHost("127.0.0.1:" + server.getAddress().getPort());
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cookie.zip");
            // Three bytes are enough for an upload payload; the file is reused for both users.
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            // The uploads run one after another, each waiting up to 20 s, so the list order
            // matches the user order.
            for (String user : new String[] {"first", "second"}) {
                UploadInfo info = new UploadInfo();
                info.userId = user;
                CountDownLatch done = new CountDownLatch(1);
                LogUploader.upload(info, file.getPath(), "zip", null, false, new UploadCallback() {
                    @Override
                    public void onSuccess() {
                        done.countDown();
                    }
                });
                assertTrue(done.await(20, TimeUnit.SECONDS));
            }
            assertEquals("userId=second", cookies.get(1));
        } finally {
            server.stop(0);
        }
    }

    /** Logs a line and uploads the log folder to host; "ok" or the failure. */
    private static String upload(String host) throws Exception {
        UploadHostConfig.setCustomHost(host);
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
        // The retry waits on the worker looper's clock.
        for (int i = 0; i < 200 && !done.await(100, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return outcome[0];
    }
}
