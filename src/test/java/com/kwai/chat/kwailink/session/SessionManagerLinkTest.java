package com.kwai.chat.kwailink.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.IBinder;

import com.kuaishou.protobuf.link.nano.PingResponse;
import com.kuaishou.protobuf.link.nano.RegisterRequest;
import com.kuaishou.protobuf.link.nano.RegisterResponse;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.ILinkService;
import com.kwai.chat.kwailink.PacketCallback;
import com.kwai.chat.kwailink.base.KeepAliveConfig;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkConfig;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.DebugOptions;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.ZtCommonInfo;
import com.kwai.chat.kwailink.service.LinkServiceBinder;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import com.kwai.chat.kwailink.utils.ByteUtils;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The link logs in against a local peer standing in for the link server: the client's frames
 * (Basic.Handshake, Basic.Register with the app's info) are encoded on the wire, the peer's answers
 * are decoded back, the link ends up registered, and a push the peer sends is acknowledged and
 * delivered to the client's packet callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerLinkTest {

    @Test
    public void loginHandshakesRegistersAndDeliversAPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        LinkedBlockingQueue<PacketData> fromClient = new LinkedBlockingQueue<>();
        Thread peer = new Thread(() -> servePeer(server, fromClient), "link-peer");
        peer.setDaemon(true);
        peer.start();

        ClientAppInfo appInfo = new ClientAppInfo();
        appInfo.setAppId(7);
        appInfo.setAppName("vni");
        appInfo.setAppVersionName("1.0");
        appInfo.setAppPackageName(app.getPackageName());
        appInfo.setDeviceId("device-1");
        KwaiLinkGlobal.init(new LinkConfig(app, app.getPackageName()), appInfo, new TestZtCommonInfo(),
                new KwaiLinkDefaultServerInfo().addBackupIp("127.0.0.1").setPorts(new int[]{server.getLocalPort()}),
                new DebugOptions(), new KeepAliveConfig(false));

        ILinkService link = LinkServiceBinder.getBinder();
        LinkedBlockingQueue<PacketData> delivered = new LinkedBlockingQueue<>();
        link.registerPacketCallback(new CapturingCallback(delivered));
        // SessionManager starts by listening for the account; a login after that opens the link.
        CountDownLatch started = new CountDownLatch(1);
        SessionManager.getInstance().getHandler().post(started::countDown);
        assertTrue(started.await(5, TimeUnit.SECONDS));

        link.login("1001", "service-token", "security");

        PacketData handshake = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals("Basic.Handshake", handshake.getCommand());
        PacketData register = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals("Basic.Register", register.getCommand());
        RegisterRequest registerRequest = RegisterRequest.parseFrom(register.getData());
        assertEquals("vni", registerRequest.appInfo.appName);
        assertEquals("device-1", registerRequest.deviceInfo.deviceId);

        long deadline = System.currentTimeMillis() + 10000;
        while (link.getConnectState() != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(2, link.getConnectState());
        assertTrue(link.hasSessionKey());

        PacketData ack = fromClient.poll(10, TimeUnit.SECONDS);
        assertEquals("Push.ZtPush.Push", ack.getCommand());
        assertEquals(900L, ack.getSeqNo());
        PacketData push = delivered.poll(10, TimeUnit.SECONDS);
        assertEquals("Push.ZtPush.Push", push.getCommand());
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), push.getData());
        server.close();
    }

    /** Answers the handshake and the register, then pushes one message. */
    private static void servePeer(ServerSocket server, LinkedBlockingQueue<PacketData> fromClient) {
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = new byte[PacketCodec.FIXED_LENGTH];
                in.readFully(head);
                byte[] frame = new byte[PacketCodec.FIXED_LENGTH + ByteUtils.readInt(head, 4) + ByteUtils.readInt(head, 8)];
                System.arraycopy(head, 0, frame, 0, head.length);
                in.readFully(frame, head.length, frame.length - head.length);
                PacketData request = PacketCodec.decode(frame);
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
                    PacketData push = new PacketData();
                    push.setCommand("Push.ZtPush.Push");
                    push.setSeqNo(900L);
                    push.setData("hello".getBytes(StandardCharsets.UTF_8));
                    out.write(PacketCodec.encode(push));
                }
                out.flush();
            }
        } catch (Exception e) {
            // The socket closes when the test ends.
        }
    }

    private static PacketData reply(PacketData request, byte[] body) {
        PacketData p = new PacketData();
        p.setCommand(request.getCommand());
        p.setSeqNo(request.getSeqNo());
        p.setData(body);
        return p;
    }

    private static final class CapturingCallback extends android.os.Binder implements PacketCallback {
        private final LinkedBlockingQueue<PacketData> into;

        CapturingCallback(LinkedBlockingQueue<PacketData> into) {
            this.into = into;
        }

        @Override
        public void onReceive(List<PacketData> packets) {
            into.addAll(packets);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private static final class TestZtCommonInfo extends ZtCommonInfo {
        public String getSubBiz() { return "vni"; }
        public String getChannel() { return "test"; }
        public int getVersionCode() { return 1; }
        public String getTimezone() { return "UTC"; }
        public String getDeviceId() { return "device-1"; }
        public String getPlatform() { return "ANDROID_PHONE"; }
        public String getProductName() { return "vni"; }
        public String getNetworkType() { return "WIFI"; }
        public String getLanguage() { return "en"; }
        public String getOsVersion() { return "15"; }
        public String getDeviceModel() { return "robolectric"; }
        public String getManufacturer() { return "robolectric"; }
        public String getAppVersion() { return "1.0"; }
        public long getUserId() { return 1001L; }
        public String getCountryCode() { return "US"; }
    }
}
