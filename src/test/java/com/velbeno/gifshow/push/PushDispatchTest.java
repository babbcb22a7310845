/*
 * Tests push handling under Robolectric. setUp clears the shared call log, gives Azeroth fixed
 * common params, initialises PushManager with PushInitModule's callback and installs RecordingApi
 * as its server client. One test notifies a payload, polls for the activity it starts and feeds
 * that intent back as a click. Another delivers the same message twice to the push service and
 * counts arrive acks on the stub server. The last registers one token twice and expects a single
 * registration. Much of this work runs on background threads, so the tests poll or sleep before
 * asserting.
 */
package com.velbeno.gifshow.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drarotro.stubserver.StubServer;
import com.huawei.hms.push.RemoteMessage;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.init.PushInitModule;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.channel.PushApiService;
import com.velbeno.gifshow.push.huawei.HuaweiMessageService;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.LongSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push token registration, and a notification click routed to its vni:// intent by the app's PushInitModule config; a delivery acked. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /**
     * Static because RecordingApi instances live inside the PushManager singleton. It is cleared
     * in setUp so each test counts only its own calls.
     */
    static final List<String> sCalls = new ArrayList<>();

    /** The app's push server client, recording what it is asked. */
    static class RecordingApi implements PushApiService {
        @Override
        public void reportPushReceive(PushChannel channel, PushMessageData data, String token, boolean b) {
        }

        @Override
        public void reportPushClick(PushChannel channel, PushMessageData data) {
            // Logged as "click <channel> <id>", the form the first test looks for.
            sCalls.add("click " + channel + " " + data.mId);
        }

        @Override
        public void registerToken(PushChannel channel, String token, Callback<PushRegisterResponse> callback) {
            // Logged as "register <channel> <token>", which the last test filters and compares.
            sCalls.add("register " + channel + " " + token);
            PushRegisterResponse response = new PushRegisterResponse();
            // Each registration succeeds at once on the calling thread with a 60,000 ms interval.
            // The last test waits for this value to show up in preferences.
            response.mPushRegisterInterval = 60_000L;
            callback.onSuccess(response);
        }
    }

    @Before
    public void setUpPush() {
        sCalls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Azeroth.get().init(() -> new CommonParams() {
            public Application getApplication() { return app; }
            public String getProductName() { return "vni"; }
            public String getDeviceId() { return "ANDROID_0"; }
            // A null user id; the device id and product name are fixed strings.
            public String getUserId() { return null; }
            public boolean isTestEnv() { return false; }
            public boolean isDebugMode() { return false; }
        });
        PushManager.getInstance().init(new PushInitModule.PushMessageCallback());
        // The recording client is set after init; the arrive-ack test replaces it again.
        PushManager.getInstance().setApiService(new RecordingApi());
    }

    @Test
    public void payloadPushOpensItsVniLinkAndTheClickIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushMessageData data = new PushMessageData();
        data.mId = "m1";
        data.mUri = "vni://template?id=7";

        // The activity starts asynchronously, so the loop polls up to 100 times, 50 ms apart
        // (about 5 s), until one has started.
        PushNotifier.process(app, data, PushChannel.XIAOMI, true);
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(Uri.parse("vni://template?id=7"), opened.getData());
        // The intent carries the payload's uri as data and the channel's name in the "provider"
        // extra.
        assertEquals("XIAOMI", opened.getStringExtra("provider"));

        List<String> clicked = new ArrayList<>();
        // The click handler gets the channel and message data back from the intent. RecordingApi
        // logs the click under the message id m1.
        PushManager.getInstance().handlePushClick(opened,
                (channel, clickedData) -> clicked.add(channel + " " + clickedData.mUri));
        assertEquals("[XIAOMI vni://template?id=7]", clicked.toString());
        assertEquals(true, sCalls.contains("click XIAOMI m1"));
    }

    @Test
    public void aDeliveredPushIsAckedAsArrivedOnceAndADuplicateNot() throws Exception {
        // the app's push server client, as PushInitModule sets it
        PushManager.getInstance().setApiService(new PushInitModule.PushEventListener(RuntimeEnvironment.getApplication()));
        // create() runs the service's onCreate before messages arrive.
        HuaweiMessageService service = Robolectric.buildService(HuaweiMessageService.class).create().get();
        String message = "{\"id\":\"m2\",\"title\":\"Hi\",\"uri\":\"vni://main\",\"push_back\":\"pb-2\"}";
        // Counts only arrive acks for this message's push_back, so acks from other tests on the
        // shared stub server are not counted.
        LongSupplier arrived = () -> StubServer.events().stream().filter(e -> e.get("kind").getAsString()
                .equals("push/ack/vni/arrive") && e.get("push_back").getAsString().equals("pb-2")).count();

        service.onMessageReceived(new RemoteMessage(message));
        // waitFor's result is asserted, so a wait that never sees the ack fails with "no arrive
        // ack".
        assertTrue("no arrive ack", LocalPassport.waitFor(() -> arrived.getAsLong() > 0));
        service.onMessageReceived(new RemoteMessage(message));
        // Gives an ack for the duplicate time to reach the stub server before checking the count
        // stays at 1.
        Thread.sleep(1000);
        assertEquals(1, arrived.getAsLong());
    }

    @Test
    public void sameTokenIsRegisteredOnceWithinTheServerInterval() throws Exception {
        // The app's start queued a re-registration of the stored tokens on the shared pool: let it run first, or on a
        // slow machine it re-sends token-1 below. Every pool thread reaching the barrier means all earlier tasks ran.
        int threads = Runtime.getRuntime().availableProcessors() * 2;
        // The barrier counts the pool tasks plus this thread. It trips only when every task is
        // running at once, and each task waits at most 30 s.
        CyclicBarrier drained = new CyclicBarrier(threads + 1);
        for (int i = 0; i < threads; i++) {
            ExecutorHub.execute(() -> {
                try {
                    drained.await(30, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            });
        }
        try {
            drained.await(30, TimeUnit.SECONDS);
        } catch (TimeoutException heldElsewhere) {
            // A pool thread is held by another test's task: the others ran what was queued.
        }
        // The first registration. Per the comment below, token, time and interval are stored in
        // that order, so seeing the interval means the whole record is saved.
        PushManager.getInstance().onTokenReceived(PushChannel.HUAWEI, "token-1");
        // The server's interval is stored last, after the token and the time.
        for (int i = 0; i < 100 && PushManager.getInstance().getPreferences().getPushRegisterInterval() != 60_000L; i++) {
            Thread.sleep(50);
        }
        // The same token within the stored interval; the assert expects no second register call.
        PushManager.getInstance().onTokenReceived(PushChannel.HUAWEI, "token-1");
        PushManager.getInstance().onTokenReceived(PushChannel.KUAISHOU, "link");
        // Leaves time for any asynchronous registration to land in sCalls before counting.
        Thread.sleep(500);
        assertEquals(1, sCalls.stream().filter(c -> c.startsWith("register")).count());
        assertEquals("register HUAWEI token-1", sCalls.stream().filter(c -> c.startsWith("register")).findFirst().get());
    }
}
