/*
 * Drives the signal SDK and the link service against a loopback ServerSocket peer.
 * startPeerAndService binds the peer on a free port and points ConfigManager's default server info
 * at it. It then creates KwaiLinkService, registers that service's binder for bindService, and
 * waits until the session handler has run a posted task. servePeer decodes every client frame into
 * the fromClient queue for the test to assert on, and answers Basic.Handshake and Basic.Register,
 * following the register reply with one push. The tests idle the main looper while polling for the
 * handshake.
 */
package com.kwai.chat.sdk.signal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.drarotro.start.LocalServerConfig;
import com.drarotro.start.StubLogin;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.link.nano.PingResponse;
import com.kuaishou.protobuf.link.nano.RegisterRequest;
import com.kuaishou.protobuf.link.nano.RegisterResponse;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.photopick.TemplatePickTest;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.kwai.chat.kwailink.service.LinkServiceBinder;
import com.kwai.chat.kwailink.session.SessionManager;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import com.kwai.chat.kwailink.utils.ByteUtils;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.gson.GsonProvider;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signal SDK logs in over the long connection against a local peer standing in for the link
 * server: the link service's session encodes Basic.Handshake and Basic.Register (with the app's
 * info) onto the wire and decodes the peer's answers, and a Push.ZtPush.Push the peer sends is
 * acknowledged and reaches the signal listener registered for it. The link's state is process-wide: the
 * class has a sandbox of its own (com.kwai.chat.sdk.signal instrumented), and each test another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.chat.sdk.signal")
public class KwaiSignalManagerLinkTest {

    @Test
    public void loginRegistersOnTheLinkAndAPushReachesTheSignalListener() throws Exception {
        // The SDK is initialised with the app info before the peer and service exist; the register
        // request checked below must carry this app name and device id.
        Application app = RuntimeEnvironment.getApplication();
        LinkedBlockingQueue<PacketData> fromClient = new LinkedBlockingQueue<>();
        IMClientAppInfo appInfo = new IMClientAppInfo.Builder().setAppName("vni").setAppVersionName("1.0")
                .setAppPackageName(app.getPackageName()).setDeviceId("device-1").build();
        KwaiSignalManager signal = KwaiSignalManager.getInstance();
        signal.init(app, appInfo, true, false);
        ServerSocket server = startPeerAndService(app, fromClient);
        LinkedBlockingQueue<Object[]> signals = new LinkedBlockingQueue<>();
        // The listener only queues (userId, command, payload), so the test can wait for the push
        // with a timeout and assert on it afterwards.
        signal.registerSignalListener((userId, command, payload) -> signals.add(new Object[]{userId, command, payload}),
                "Push.ZtPush.Push");

        signal.login("1001", "service-token", "security", false, null);

        // Each round idles the main looper and then waits up to 50 ms for a frame; after 200 empty
        // rounds handshake stays null and assertNotNull fails.
        PacketData handshake = null;
        for (int i = 0; i < 200 && handshake == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            handshake = fromClient.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(handshake);
        assertEquals("Basic.Handshake", handshake.getCommand());
        // Each poll waits up to 10 s and returns null on timeout, which then fails with a
        // NullPointerException at getCommand rather than an assertion message.
        PacketData register = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals("Basic.Register", register.getCommand());
        // The register body is a protobuf RegisterRequest, parsed here to check the fields that
        // came from appInfo.
        RegisterRequest registerRequest = RegisterRequest.parseFrom(register.getData());
        assertEquals("vni", registerRequest.appInfo.appName);
        assertEquals("device-1", registerRequest.deviceInfo.deviceId);
        // The third client frame repeats the push's command and its sequence number 900, which is
        // how the peer sees the push acknowledged.
        PacketData ack = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals("Push.ZtPush.Push", ack.getCommand());
        assertEquals(900L, ack.getSeqNo());

        Object[] received = signals.poll(10, TimeUnit.SECONDS);
        assertNotNull(received);
        assertEquals("1001", received[0]);
        assertEquals("Push.ZtPush.Push", received[1]);
        // The payload reaches the listener as the exact bytes servePeer put in the push body.
        assertArrayEquals("{\"id\":\"p1\"}".getBytes(StandardCharsets.UTF_8), (byte[]) received[2]);
        // The register reply carried a sessKey, and the client reports having a session key
        // afterwards.
        assertTrue(signal.getKwaiLinkClient().hasSessionKey());
        server.close();
    }

    @Test
    public void aListenerRegisteredAgainHearsTheAddedSignalUntilItIsUnregistered() throws Exception {
        // No link is involved here; the dispatcher is given a supplier that always returns user
        // 1001.
        ClientUserInfo user = new ClientUserInfo();
        user.setUserId("1001");
        KwaiSignalDispatcher.init(() -> user, null, null);
        KwaiSignalDispatcher dispatcher = KwaiSignalDispatcher.get("resubscribe");
        LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
        KwaiSignalListener listener = (userId, command, payload) -> heard.add(command);
        dispatcher.registerSignalListener(listener, "Push.A");
        // The same listener instance is registered under two commands.
        dispatcher.registerSignalListener(listener, "Push.B");

        // An empty payload is enough, because the listener records only the command.
        dispatcher.handlePush("Push.B", new byte[0]);
        assertEquals("Push.B", heard.poll(10, TimeUnit.SECONDS));
        // Unregistering takes only the listener, not a command; afterwards Push.B is no longer
        // accepted, while Push.A is not checked.
        dispatcher.unRegisterSignalListener(listener);
        assertFalse(dispatcher.isAcceptCmd("Push.B"));
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.chat.kwailink")
    public void aSignInOpensTheLinkWithTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LinkedBlockingQueue<PacketData> fromClient = new LinkedBlockingQueue<>();
        ServerSocket server = startPeerAndService(app, fromClient);
        // FileDownloader's service bound as the start binds it: the link's bind keeps its own service
        TemplatePickTest.bindDownloader(app);

        StubLogin.as("1001", "secret123");

        // This is the same idle-and-poll loop as the first test, bounded at 200 rounds of up to 50
        // ms each.
        PacketData handshake = null;
        for (int i = 0; i < 200 && handshake == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            handshake = fromClient.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the link did not open", handshake);
        assertEquals("Basic.Handshake", handshake.getCommand());
        assertEquals("Basic.Register", fromClient.poll(10, TimeUnit.SECONDS).getCommand());
        // The SDK's current user must be the one who signed in.
        assertEquals("1001", KwaiSignalManager.getInstance().getClientUserInfo().getUserId());
        server.close();
    }

    /** The app started again with a stored sign-in: user 1001's tokens in its account preferences. */
    public static class SignedInApplication extends LocalServerConfig.LocalServerApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // The token is written in attachBaseContext, which Android runs before onCreate, and
            // commit writes synchronously, so the stored sign-in is already in place when app
            // startup reads the account preferences.
            getSharedPreferences("bigshot_account", MODE_PRIVATE).edit().putString("token",
                    GsonProvider.gson.toJson(new TokenInfo("service-token", "security", "pass", "1001"))).commit();
        }
    }

    @Test
    @Config(application = SignedInApplication.class, instrumentedPackages = "com.kwai.chat.kwailink.client")
    public void aColdStartSignedInLogsTheLinkIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // waitFor polls until some started-service intent names the KwaiLinkService component.
        assertTrue("the link service was not started", LocalPassport.waitFor(() -> shadowOf(app).getAllStartedServices()
                .stream().anyMatch(s -> new ComponentName(app, KwaiLinkService.class).equals(s.getComponent()))));
        assertTrue(KwaiSignalManager.getInstance().getClientUserInfo().isLogin());
        assertEquals("1001", KwaiSignalManager.getInstance().getClientUserInfo().getUserId());
    }

    /**
     * A local peer standing in for the link server, which the link's server setting names rather than
     * the built-in addresses, and the link service as the system starts it and hands its binder to
     * whoever binds it.
     */
    private static ServerSocket startPeerAndService(Application app, LinkedBlockingQueue<PacketData> fromClient)
            throws Exception {
        // Port 0 takes any free port, the backlog is 1, and the socket listens on loopback only;
        // servePeer accepts a single connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread peer = new Thread(() -> servePeer(server, fromClient), "link-peer");
        // As a daemon thread, the peer doesn't keep the JVM alive if it is still blocked on its
        // socket.
        peer.setDaemon(true);
        peer.start();
        // The peer's address goes in as the only backup IP, with its ephemeral port as the only
        // port.
        ConfigManager.getInstance().setDefaultServerInfo(
                new KwaiLinkDefaultServerInfo().addBackupIp("127.0.0.1").setPorts(new int[]{server.getLocalPort()}));
        // create runs the service's onCreate as the system would; the bind registration then makes
        // bindService for that component hand out LinkServiceBinder's binder.
        Robolectric.buildService(KwaiLinkService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KwaiLinkService.class),
                LinkServiceBinder.getBinder());
        // Posting a countdown to the session handler and waiting up to 5 s confirms that its
        // thread is processing messages before the test logs in.
        CountDownLatch started = new CountDownLatch(1);
        SessionManager.getInstance().getHandler().post(started::countDown);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        return server;
    }

    /** Answers the handshake and the register, then pushes one message. */
    private static void servePeer(ServerSocket server, LinkedBlockingQueue<PacketData> fromClient) {
        // The accepted socket is closed by try-with-resources; the loop below ends only through an
        // exception, such as readFully hitting end of stream or the socket closing.
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                // A frame is the fixed header plus the two int lengths read from header offsets 4
                // and 8; with values 10 and 20 that gives FIXED_LENGTH + 30 bytes, and readFully
                // blocks until all of them have arrived.
                byte[] head = new byte[PacketCodec.FIXED_LENGTH];
                in.readFully(head);
                byte[] frame = new byte[PacketCodec.FIXED_LENGTH + ByteUtils.readInt(head, 4) + ByteUtils.readInt(head, 8)];
                System.arraycopy(head, 0, frame, 0, head.length);
                in.readFully(frame, head.length, frame.length - head.length);
                PacketData request = PacketCodec.decode(frame);
                // Each request is queued before it is answered, so the test sees the client's
                // frames in the order they were sent.
                fromClient.add(request);
                if ("Basic.Handshake".equals(request.getCommand())) {
                    PingResponse pong = new PingResponse();
                    pong.clientIp = 0x7f000001;
                    out.write(PacketCodec.encode(reply(request, MessageNano.toByteArray(pong))));
                } else if ("Basic.Register".equals(request.getCommand())) {
                    RegisterResponse registered = new RegisterResponse();
                    registered.sessKey = new byte[]{1, 2, 3, 4};
                    registered.instanceId = 42L;
                    out.write(PacketCodec.encode(reply(request, MessageNano.toByteArray(registered))));
                    // The push follows the register reply on the same connection, with sequence
                    // number 900 and a JSON body that the test compares byte for byte.
                    PacketData push = new PacketData();
                    push.setCommand("Push.ZtPush.Push");
                    push.setSeqNo(900L);
                    push.setData("{\"id\":\"p1\"}".getBytes(StandardCharsets.UTF_8));
                    out.write(PacketCodec.encode(push));
                }
                // The flush runs after every request, including ones neither branch answers, such
                // as the push acknowledgement.
                out.flush();
            }
        } catch (Exception e) {
            // The socket closes when the test ends.
        }
    }

    /**
     * A reply carries the request's command and sequence number, with only the body replaced.
     */
    private static PacketData reply(PacketData request, byte[] body) {
        PacketData p = new PacketData();
        p.setCommand(request.getCommand());
        p.setSeqNo(request.getSeqNo());
        p.setData(body);
        return p;
    }
}
