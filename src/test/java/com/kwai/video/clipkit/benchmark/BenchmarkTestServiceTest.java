/*
 * Runs the benchmark service under Robolectric and checks the result it produces. The first test
 * binds the service directly, registers a client messenger with a hello message and waits for the
 * final result bundle. The second lets the app's own start launch the service and reads the result
 * kept by BenchmarkConfigManager. Both wait for the service's worker threads by name through
 * joinBenchmarkThreads and run the main looper before and after, because replies are delivered
 * through it. With no codec on the host, the decode and encode checks report failure rather than a
 * crash.
 */
package com.kwai.video.clipkit.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.gson.Gson;
import com.kwai.common.android.async.AsyncHandlerThread;
import com.kwai.bigshot.photopick.TemplatePickTest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkTestServiceTest {
    @Test
    public void answersWithTheBenchmarkResultOverItsMessenger() throws Exception {
        // The config asks for AVC surface decoding and encoding, at most 2 decoders, encode
        // version 3 and the 1280 AVC encoder.
        Intent intent = new Intent().putExtra("benchmarkConfigs",
                "{\"enableAvcDecodeMcs\":true,\"enableAvcEncode\":true,\"maxDecodeNum\":2,"
                        + "\"autoTestEncodeVersion\":3,\"autoTestEncoderResolution\":{\"avc1280\":true}}");
        BenchmarkTestService service = Robolectric.buildService(BenchmarkTestService.class, intent).create().get();

        AtomicReference<Bundle> finalResult = new AtomicReference<>();
        // Runs on the main looper and keeps only a message 10001 that carries benchmarkResult_4;
        // all other messages are ignored.
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10001 && msg.getData().containsKey("benchmarkResult_4")) {
                    finalResult.set(msg.getData());
                }
            }
        });
        Messenger serviceMessenger = new Messenger(service.onBind(intent));
        // a late hello: any run that the bind started has ended before the client registers
        joinBenchmarkThreads();
        // The hello message 10000, with replyTo set, gives the service the client to answer.
        Message hello = Message.obtain(null, 10000);
        hello.replyTo = client;
        serviceMessenger.send(hello);
        // Delivers the hello to the service's handler.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for any benchmark run the hello started, then delivers the replies it sent.
        joinBenchmarkThreads();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(finalResult.get());
        // The result bundle holds the benchmark result as JSON.
        BenchmarkClipResult result = new Gson().fromJson(finalResult.get().getString("benchmarkResult_4"), BenchmarkClipResult.class);
        assertFalse(result.benchmarkCrash);
        // No codec is installed on the host, so the 960 H.264 surface decoder reports an error.
        assertEquals(-1.0, result.benchmarkDecoder.avcDecoder.mcsItem.errorCode.v960, 0);
        assertFalse(result.benchmarkEncoder.avc1280.supportEncode);
        // The encode version from the config is copied into the result.
        assertEquals(3, result.benchmarkEncoder.autoTestEncodeVersion);
    }

    /**
     * Joins each live thread named BenchmarkTestService; getAllStackTraces is a snapshot, so
     * threads started after it are not waited on.
     */
    private static void joinBenchmarkThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("BenchmarkTestService")) {
                thread.join();
            }
        }
    }

    @Test
    public void theAppsStartRunsTheServiceAndKeepsItsResult() throws Exception {
        // as the system does, a bound service is created and bound
        System.setProperty("robolectric.bindRealServices", "true");
        // FileDownloader's service bound as the start binds it: the other services stay their own
        TemplatePickTest.bindDownloader(RuntimeEnvironment.getApplication());
        try {
            // BenchmarkInitModule starts the benchmark on the async thread 5 s after the app's start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Runs the benchmark start queued on the async thread.
            shadowOf(AsyncHandlerThread.getInstance().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            joinBenchmarkThreads();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Cleared in finally so real service binding does not carry into later tests, even
            // when this one fails.
            System.clearProperty("robolectric.bindRealServices");
        }
        // The result kept after the run has ended.
        BenchmarkClipResult result = BenchmarkConfigManager.getInstance().getBenchmarkResult();
        assertNotNull(result);
        assertFalse(result.benchmarkCrash);
        assertEquals(-1.0, result.benchmarkDecoder.avcDecoder.mcsItem.errorCode.v960, 0);
    }
}
