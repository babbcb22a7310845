/*
 * Drives one network link through connect, handshake, register and steady-state traffic, with the
 * nested SessionState enum acting as a state machine. Each public method turns into a
 * SessionAction that the current state either carries out or logs and ignores. setState then runs
 * the new state's autoAct, so some steps chain on their own: CONNECTED sends a handshake, and
 * REGISTERED_FAIL asks for a disconnect. Outgoing work is posted to the IConnection as numbered
 * messages and runs later in onMsgProc. Incoming bytes go through onRecv into PacketReceiveBuffer,
 * are decoded, matched by sequence number against pendingRequests and handed to
 * ResponseDispatcher. Callers connect first and call register only after onConnectStateChanged
 * reports success, because register is acted on only in STATE_HANDSHAKED and
 * STATE_REGISTERED_FAIL.
 */
package com.kwai.chat.kwailink.session;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.link.nano.AccessPoint;
import com.kuaishou.protobuf.link.nano.AccessPointsConfig;
import com.kuaishou.protobuf.link.nano.AppInfo;
import com.kuaishou.protobuf.link.nano.DeviceInfo;
import com.kuaishou.protobuf.link.nano.KeepAliveRequest;
import com.kuaishou.protobuf.link.nano.KeepAliveResponse;
import com.kuaishou.protobuf.link.nano.PingRequest;
import com.kuaishou.protobuf.link.nano.PingResponse;
import com.kuaishou.protobuf.link.nano.RegisterRequest;
import com.kuaishou.protobuf.link.nano.RegisterResponse;
import com.kuaishou.protobuf.link.nano.SystemInfo;
import com.kuaishou.protobuf.link.nano.TokenInfo;
import com.kuaishou.protobuf.link.nano.UnregisterRequest;
import com.kuaishou.protobuf.link.nano.ZtCommonInfo;
import com.kwai.chat.components.utils.DeviceUtils;
import com.kwai.chat.components.utils.DigestUtils;
import com.kwai.chat.components.utils.StringHelper;
import com.kwai.chat.kwailink.account.AccountManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KeepAliveConfig;
import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.connect.IConnection;
import com.kwai.chat.kwailink.connect.IConnectionCallback;
import com.kwai.chat.kwailink.connect.MsgProcessor;
import com.kwai.chat.kwailink.connect.TcpConnection;
import com.kwai.chat.kwailink.protocol.ErrorCodes;
import com.kwai.chat.kwailink.protocol.MessageTypes;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.debug.RttTracker;
import com.kwai.chat.kwailink.debug.TrafficMonitor;
import com.kwai.chat.kwailink.dns.DomainManager;
import com.kwai.chat.kwailink.os.network.NetworkState;
import com.kwai.chat.kwailink.report.ReportHelper;
import com.kwai.chat.kwailink.service.SuicideHelper;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import com.kwai.chat.kwailink.utils.IpUtils;
import com.kwai.chat.kwailink.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as both the connection's event callback and its message processor: postMessage passes
 * this object to the connection, which calls onMsgProc back with message numbers 1 to 4.
 */
public class Session implements IConnectionCallback, MsgProcessor {
    /**
     * Shared by all sessions and starting at 1, so each Session built in the process gets a
     * distinct, increasing sessionNo.
     */
    protected static AtomicInteger sessionCounter = new AtomicInteger(1);
    /**
     * Requests sent and still waiting for a reply, keyed by packet sequence number. Entries are
     * added in onMsgProc case 2. They are removed when a matching reply is parsed or when the
     * timeout check finds them expired. onDisconnect and onError fail the remaining entries and
     * then clear the map.
     */
    protected final ConcurrentHashMap<Long, SessionRequest> pendingRequests = new ConcurrentHashMap(32);
    protected int sessionNo;
    /**
     * 1 means primary, 0 default and 2 abandoned, as tested by the isFlag methods. The flag
     * changes which listener call setState makes on disconnect, and whether a handshake reply
     * updates the global client IP.
     */
    protected int flag;
    /**
     * Volatile because the public methods read it to pick the action handler while the
     * connection's callbacks may be changing it through setState.
     */
    protected volatile SessionState state;
    protected PacketReceiveBuffer packetParser;
    protected IConnection connection;
    protected ServerProfile serverProfile;
    /**
     * Set only after connection.connect is called in onMsgProc case 1, so it stays null until the
     * first connect attempt reaches the socket.
     */
    protected volatile Pair<String, Integer> remoteAddress;
    protected SessionCallback listener;
    protected String logTag;
    /**
     * Stamped just before the socket connect so reportConnect can compute the connect cost as
     * elapsed realtime minus this value.
     */
    protected long connectStartTime = 0L;
    protected long handshakedTime = 0L;
    /**
     * Counts register retries made since the last successful register reply. retryRegister
     * disconnects instead of retrying once it is above 1, and registerCallback resets it to 0.
     */
    protected int reRegisterCount;
    protected final ResponseDispatcher dispatcher;
    protected PacketReceiveBuffer.FrameListener recvCallback;
    protected PacketListener handshakeCallback;
    private PacketListener pingCallback;
    private PacketListener registerCallback;
    private PacketListener keepAliveCallback;

    public Session(int flag, Session.SessionCallback listener) {
        this.reRegisterCount = 0;
        this.state = SessionState.STATE_NO_CONNECT;
        this.dispatcher = new ResponseDispatcher();
        // Receives framing events from packetParser. Complete frames are decoded and routed here,
        // and partial progress (a parsed seq) pushes back timeouts.
        this.recvCallback = new PacketReceiveBuffer.FrameListener() {
            @Override
            public boolean onPacketParsed(byte[] data) {
                // Returning false tells the parser this frame was not consumed; that happens for
                // null input and for a frame PacketCodec cannot decode.
                if (data == null) {
                    return false;
                } else {
                    PacketData packet = null;

                    try {
                        packet = PacketCodec.decode(data);
                    } catch (IOException e) {
                        DebugLog.error(Session.this.logTag, "onRecvDS decode failed", e);
                    }

                    if (packet == null) {
                        return false;
                    } else {
                        // Only the primary session marks the runtime active, so traffic on default
                        // or abandoned sessions does not count as activity.
                        if (Session.this.isFlagPrimary()) {
                            RuntimeManager.markActive();
                        }

                        RttTracker.getInstance().stop(packet.getSeq());
                        DebugLog.verbose(Session.this.logTag, " onRecvDS cmd=" + packet.getCommand() + ", seq=" + packet.getSeq() + ", errCode=" + packet.getErrorCode() + ", errMsg=" + packet.getErrorMsg());
                        TrafficMonitor.getInstance().record(packet.getCommand(), data.length);
                        // The request is looked up before removal so ReportHelper can pair the
                        // response with its request. A reply with no pending entry (a push, or one
                        // already timed out) reports with a null request.
                        SessionRequest req = Session.this.pendingRequests.get(packet.getSeq());
                        ReportHelper.reportResponse(packet, req, data.length, false);
                        if (req != null) {
                            Session.this.pendingRequests.remove(Long.valueOf(packet.getSeq()));
                        }

                        // Pushes are acknowledged right away with the same command and seq, before
                        // the packet is dispatched to listeners.
                        if (packet.isPush()) {
                            Session.this.sendPushAck(packet.getCommand(), packet.getSeq());
                        }

                        packet.setRtt(RttTracker.getInstance().getAverage());
                        // Passes the matched request, or null for pushes and late replies, so the
                        // dispatcher can route to the request's listener or treat the packet as
                        // unsolicited.
                        Session.this.dispatcher.enqueue(packet, req, Session.this);
                        Session.this.dispatcher.dispatchAll();
                        return true;
                    }
                }
            }

            @Override
            public void onSeqParsed(long seq) {
                RttTracker.getInstance().stop(seq);
                Session.this.updateRequestTimeouts(seq);
            }

            @Override
            public void onBufferOverflow() {
                DebugLog.warn(Session.this.logTag, "onBufIncreasedFail");
                Session.this.disconnect();
                SuicideHelper.recordCrash();
            }
        };
        this.handshakeCallback = new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                DebugLog.verbose(Session.this.logTag, "handshake onReceived. " + Session.this.serverProfile + ", seq=" + response.getSeq() + ", errCode=" + response.getErrorCode());
                Session.this.setState(SessionState.STATE_HANDSHAKED, true, -1);
                PingResponse pbResponse = null;

                try {
                    pbResponse = PingResponse.parseFrom(response.getData());
                } catch (Exception e) {
                    DebugLog.warn(Session.this.logTag, e.toString());
                }

                if (pbResponse != null) {
                    // An abandoned session still completes its handshake state change but does not
                    // overwrite the process-wide value set from the reply.
                    if (Session.this.isFlagAbandoned()) {
                        DebugLog.verbose(Session.this.logTag, "handshake succ but this sess is abandoned, don\'t need update optmum and backup ip list.");
                        return;
                    }

                    // Stores the client IP the server reports, converted to a string, through
                    // KwaiLinkGlobal.setProcessName. The timeout and connect reports later read it
                    // back with getProcessName.
                    KwaiLinkGlobal.setProcessName(IpUtils.toIpString(pbResponse.clientIp));
                    DebugLog.verbose(Session.this.logTag, "clientIp:" + KwaiLinkGlobal.getProcessName() + ", serverTS=" + pbResponse.serverTimestamp);
                } else {
                    DebugLog.warn(Session.this.logTag, "handshake succ but response is null");
                }

            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                DebugLog.verbose(Session.this.logTag, "handshake onFailed. " + Session.this.serverProfile + ", errCode= " + errCode);
                // A failed or timed-out handshake drops back to STATE_NO_CONNECT with reason 3.
                // The listener's onConnectStateChanged(false) lets the owner pick another server.
                Session.this.setState(SessionState.STATE_NO_CONNECT, true, 3);
            }
        };
        this.pingCallback = new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                DebugLog.verbose(Session.this.logTag, "ping onReceived. " + Session.this.serverProfile + ", seq=" + response.getSeq());
                PingResponse pbResponse = null;

                try {
                    pbResponse = PingResponse.parseFrom(response.getData());
                } catch (Exception e) {
                    DebugLog.warn(Session.this.logTag, e.toString());
                }

                if (pbResponse != null) {
                    KwaiLinkGlobal.setProcessName(IpUtils.toIpString(pbResponse.clientIp));
                    DebugLog.verbose(Session.this.logTag, "clientIp:" + KwaiLinkGlobal.getProcessName() + ", serverTS=" + pbResponse.serverTimestamp);
                } else {
                    DebugLog.warn(Session.this.logTag, "ping succ but resp is null");
                }

            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                DebugLog.verbose(Session.this.logTag, "ping onFailed. " + Session.this.serverProfile + ", errCode= " + errCode);
                // Only a kicked-out error code tears the link down. Other ping failures, including
                // timeouts, just log here, and onMsgProc case 3 decides about fast-ping
                // disconnects.
                if (ErrorCodes.isKickedOut(errCode)) {
                    Session.this.disconnect();
                }

            }
        };
        this.registerCallback = new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                RegisterResponse pbResponse = null;
                // Any reply to register resets the retry budget, even one whose body then fails to
                // parse.
                Session.this.reRegisterCount = 0;
                DebugLog.verbose(Session.this.logTag, "register onReceived. " + Session.this.serverProfile + ", seq=" + response.getSeq() + ", errCode=" + response.getErrorCode());

                try {
                    pbResponse = RegisterResponse.parseFrom(response.getData());
                } catch (InvalidProtocolBufferNanoException e) {
                }

                if (pbResponse != null) {
                    // IPv4 and IPv6 access point configs are merged into one list so
                    // updateAccessPoints replaces all server lists in a single pass.
                    List list = new ArrayList();
                    if (pbResponse.accessPointsConfig != null) {
                        list.add(pbResponse.accessPointsConfig);
                    }

                    if (pbResponse.accessPointsConfigIpv6 != null) {
                        list.add(pbResponse.accessPointsConfigIpv6);
                    }

                    DebugLog.verbose(Session.this.logTag, "register updateAPC");
                    Session.this.updateAccessPoints(list);
                    // The session key and instance id from the reply are stored before the state
                    // change. A listener reacting to onRegisterStateChanged(true) therefore
                    // already sees them.
                    AccountManager.getInstance().setSessionKey(pbResponse.sessKey);
                    LinkConfig.setInstanceId(pbResponse.instanceId);
                    DebugLog.verbose(Session.this.logTag, "instanceId=" + pbResponse.instanceId);
                    if (pbResponse.sdkOption != null) {
                        LinkConfig.setLz4CompressThreshold(pbResponse.sdkOption.lz4CompressionThreshold);
                        DebugLog.verbose(Session.this.logTag, "lz4CompressTB=" + pbResponse.sdkOption.lz4CompressionThreshold);
                        LinkConfig.setNetCheckServers(pbResponse.sdkOption.netCheckServers);
                        DebugLog.verbose(Session.this.logTag, "netCheckServers=" + Arrays.toString(pbResponse.sdkOption.netCheckServers));
                    }
                    Session.this.setState(SessionState.STATE_REGISTERED, true, -1);
                } else {
                    // A successful reply with an unparseable body is treated as a register failure
                    // with reason 6. STATE_REGISTERED_FAIL's autoAct then requests a disconnect.
                    Session.this.setState(SessionState.STATE_REGISTERED_FAIL, true, 6);
                }

            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                DebugLog.verbose(Session.this.logTag, "register onFailed." + Session.this.serverProfile + ", errCode= " + errCode);
                // A server-side rejection can still carry access point lists. They are applied so
                // the next connect attempt uses the server's suggestions, and the response's own
                // error code replaces errCode for the listener.
                if (response != null) {
                    RegisterResponse pbResponse = null;

                    try {
                        pbResponse = RegisterResponse.parseFrom(response.getData());
                    } catch (InvalidProtocolBufferNanoException e) {
                    }

                    if (pbResponse != null) {
                        List list = new ArrayList();
                        if (pbResponse.accessPointsConfig != null) {
                            list.add(pbResponse.accessPointsConfig);
                        }

                        if (pbResponse.accessPointsConfigIpv6 != null) {
                            list.add(pbResponse.accessPointsConfigIpv6);
                        }

                        DebugLog.verbose(Session.this.logTag, "register updateAPC");
                        Session.this.updateAccessPoints(list);
                    }

                    errCode = response.getErrorCode();
                }

                Session.this.setState(SessionState.STATE_REGISTERED_FAIL, true, errCode);
            }
        };
        this.keepAliveCallback = new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                DebugLog.verbose(Session.this.logTag, "keepalive onReceived.");
                if (response != null && ErrorCodes.isSuccess(response.getErrorCode())) {
                    try {
                        KeepAliveResponse keepAliveResponse = KeepAliveResponse.parseFrom(response.getData());
                        // A zero interval in the reply leaves the current keep-alive interval
                        // unchanged.
                        if (keepAliveResponse != null && keepAliveResponse.keepAliveInterval != 0L) {
                            KeepAliveConfig.getInstance().setInterval(keepAliveResponse.keepAliveInterval);
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                    }
                }

            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                DebugLog.verbose(Session.this.logTag, "keepalive onFailed." + Session.this.serverProfile + ", errCode= " + errCode);
                // Only a kicked-out response does anything here. Updated access points are applied
                // first, so the reconnect that follows the disconnect can use them.
                if (response != null && ErrorCodes.isKickedOut(response.getErrorCode())) {
                    KeepAliveResponse pbResponse = null;

                    try {
                        pbResponse = KeepAliveResponse.parseFrom(response.getData());
                    } catch (InvalidProtocolBufferNanoException e) {
                    }

                    if (pbResponse != null) {
                        List list = new ArrayList();
                        if (pbResponse.accessPointsConfig != null) {
                            list.add(pbResponse.accessPointsConfig);
                        }

                        if (pbResponse.accessPointsConfigIpv6 != null) {
                            list.add(pbResponse.accessPointsConfigIpv6);
                        }

                        DebugLog.verbose(Session.this.logTag, "register updateAPC");
                        Session.this.updateAccessPoints(list);
                    }

                    DebugLog.verbose(Session.this.logTag, "keepalive need reconnect");
                    // -1001 is the code failRequest reports for requests dropped by a disconnect
                    // or error. For that code the disconnect call is skipped.
                    if (errCode != -1001) {
                        Session.this.disconnect();
                    }
                }

            }
        };
        this.flag = flag;
        this.listener = listener;
        this.sessionNo = nextSessionNo();
        // sessionNo must be assigned before this line because the log tag embeds both it and the
        // flag.
        this.logTag = "Sess" + String.format("No:%d,Flag:%d", new Object[]{Integer.valueOf(this.sessionNo), Integer.valueOf(this.flag)});
        this.connection = null;
        this.serverProfile = null;
        // The parser is created last, after recvCallback is assigned, because it keeps that
        // callback for every frame it emits.
        this.packetParser = new PacketReceiveBuffer(this.recvCallback, 16384);
    }

    public int getSessionNo() {
        return this.sessionNo;
    }

    public ServerProfile getServerProfile() {
        return this.serverProfile;
    }

    public Pair<String, Integer> getRemoteAddress() {
        return this.remoteAddress;
    }

    public boolean isFlagPrimary() {
        return this.flag == 1;
    }

    public boolean isFlagDefault() {
        return this.flag == 0;
    }

    public boolean isFlagAbandoned() {
        return this.flag == 2;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        // The log tag is rebuilt so later log lines show the new flag.
        this.logTag = "Sess" + String.format("[No:%d, Flag:%d]", new Object[]{Integer.valueOf(this.sessionNo), Integer.valueOf(this.flag)});
    }

    public boolean isRegistered() {
        return this.state == SessionState.STATE_REGISTERED;
    }

    public boolean isClosed() {
        return this.state == SessionState.STATE_CLOSED;
    }

    public void connect(ServerProfile sp) {
        this.state.act(SessionAction.ACTION_CONNECT, sp, this);
    }

    public void register() {
        this.state.act(SessionAction.ACTION_REGISTER, this.serverProfile, this);
    }

    /**
     * Allows two re-register attempts before giving up: with reRegisterCount at 0 the count
     * becomes 1 and a retry is sent, at 1 it becomes 2 and another is sent, and at 2 the session
     * disconnects instead. Only STATE_HANDSHAKED and STATE_REGISTERED act on ACTION_RE_REGISTER;
     * all other states log and ignore it.
     */
    public void retryRegister() {
        if (this.reRegisterCount > 1) {
            this.state.act(SessionAction.ACTION_DISCONNECT, this.serverProfile, this);
        } else {
            ++this.reRegisterCount;
            this.state.act(SessionAction.ACTION_RE_REGISTER, this.serverProfile, this);
        }

    }

    public void keepAlive() {
        // No server profile is passed. Outside STATE_REGISTERED, where it sends a keep-alive,
        // STATE_CONNECTED and STATE_HANDSHAKED turn this action into a register attempt.
        this.state.act(SessionAction.ACTION_KEEP_ALIVE, null, this);
    }

    public void unregister() {
        this.state.act(SessionAction.ACTION_UNREGISTER, null, this);
    }

    public void sendRequest(SessionRequest request) {
        // Only STATE_REGISTERED sends the request. STATE_DISCONNECT fails it at once through
        // failRequest, and every other state logs and drops it without notifying its listener.
        this.state.act(SessionAction.ACTION_SEND_REQUEST, request, this);
    }

    public void checkRequestTimeout() {
        this.state.act(SessionAction.ACTION_CHECK_REQUEST_TIME_OUT, null, this);
    }

    public void fastPing() {
        this.state.act(SessionAction.ACTION_FAST_PING, this.serverProfile, this);
    }

    public void close() {
        this.state.act(SessionAction.ACTION_CLOSE, null, this);
    }

    /**
     * Private so outside code cannot trigger it. Internal paths (buffer overflow, kick-out,
     * fast-ping timeout, retry limit) call it, and in connected states it becomes message 4 on the
     * connection.
     */
    private void disconnect() {
        this.state.act(SessionAction.ACTION_DISCONNECT, null, this);
    }

    /**
     * The seq whose frame is being parsed gets extra time unconditionally. Every other pending
     * request is extended only while its timeout is below three read timeouts, which caps how far
     * a slow stream can stretch them. With a read timeout of 10000, a request at 20000 qualifies
     * because it is under 30000, and one at 30000 does not.
     */
    private void updateRequestTimeouts(long seq) {
        DebugLog.verbose(this.logTag, "addRTimeout, seq=" + seq);
        SessionRequest exemptReq = null;
        if (seq > 0L) {
            exemptReq = this.pendingRequests.get(seq);
            if (exemptReq != null) {
                exemptReq.addTimeout(LinkConfig.getReadTimeout());
            }
        }

        Iterator iterator = this.pendingRequests.values().iterator();

        while (iterator.hasNext()) {
            SessionRequest req = (SessionRequest) iterator.next();
            if (req != exemptReq && req.getTimeout() < LinkConfig.getReadTimeout() * 3) {
                req.addTimeout(LinkConfig.getReadTimeout());
            }
        }

    }

    private void sendPushAck(String cmd, long seq) {
        PacketData packet = new PacketData();
        packet.setCommand(cmd);
        packet.setSeq(seq);
        packet.setData((byte[]) null);
        // The ack carries no listener, so nothing is notified about its outcome. Whether it is
        // tracked for timeouts depends on the push-command check in onMsgProc case 2.
        SessionRequest ackRequest = new SessionRequest(packet, null, true, (byte) 2, false);
        DebugLog.verbose(this.logTag, "send push ack, seq=" + ackRequest.getSeq());
        this.sendRequestInternal(ackRequest);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it rebuilds the TCP, backup and HTTP server
     * lists from scratch and replaces the stored ones, even when a list ends up empty. Backup
     * entries with addressType 2 go to setDomainServerProfile one at a time, so the last such
     * entry wins. The same holds for availablePorts across configs.
     */
    private void updateAccessPoints(List<AccessPointsConfig> accessPointsConfigs) {
        if (accessPointsConfigs != null) {
            if (accessPointsConfigs.size() >= 1) {
                ArrayList ipv4TcpSPList = new ArrayList();
                ArrayList ipv6TcpSplist = new ArrayList();
                ArrayList httpSvrList = new ArrayList();
                for (AccessPointsConfig accessPointConfig : accessPointsConfigs) {
                    if (accessPointConfig.optimalAps != null && accessPointConfig.optimalAps.length > 0) {
                        for (int i = 0; i < accessPointConfig.optimalAps.length; ++i) {
                            ipv4TcpSPList.add(this.toServerProfile(accessPointConfig.optimalAps[i], 1));
                        }
                    }

                    if (accessPointConfig.backupAps != null && accessPointConfig.backupAps.length > 0) {
                        for (int i = 0; i < accessPointConfig.backupAps.length; ++i) {
                            if (accessPointConfig.backupAps[i].addressType == 2) {
                                ConfigManager.getInstance().setDomainServerProfile(this.toServerProfile(accessPointConfig.backupAps[i], 4));
                            } else {
                                ipv6TcpSplist.add(this.toServerProfile(accessPointConfig.backupAps[i], 5));
                            }
                        }
                    }

                    if (accessPointConfig.httpAp != null) {
                        httpSvrList.add(this.toServerProfile(accessPointConfig.httpAp, 3));
                    }

                    if (accessPointConfig.availablePorts != null && accessPointConfig.availablePorts.length > 0) {
                        List netSvrList = new ArrayList(accessPointConfig.availablePorts.length);
                        int[] ports = accessPointConfig.availablePorts;
                        int length = ports.length;

                        for (int j = 0; j < length; ++j) {
                            netSvrList.add(Integer.valueOf(ports[j]));
                        }

                        ConfigManager.getInstance().setAvailablePorts(netSvrList);
                    }
                }

                ConfigManager.getInstance().setTcpServerProfiles(ipv4TcpSPList);
                ConfigManager.getInstance().setBackupServerProfiles(ipv6TcpSplist);
                ConfigManager.getInstance().setHttpServerProfiles(httpSvrList);
            }
        }
    }

    /**
     * addressType 0 reads the IPv4 field and 1 the IPv6 field; any other value uses the domain
     * string as the host. Returns null only for a null access point.
     */
    private ServerProfile toServerProfile(AccessPoint addr, int type) {
        if (addr == null) {
            return null;
        } else {
            String ip = null;
            if (addr.addressType == 0) {
                ip = IpUtils.toIpString(addr.ipv4);
            } else if (addr.addressType == 1) {
                ip = IpUtils.toIpString(addr.ipv6);
            } else {
                ip = addr.domain;
            }

            DebugLog.verbose(this.logTag, "updateAPC type = " + type + " Ip " + ip);
            return new ServerProfile(ip, addr.port, 1, type);
        }
    }

    /**
     * The state is written first and autoAct runs last, after any listener call. For
     * STATE_CONNECTED, autoAct sends the handshake and moves on to STATE_HANDSHAKING.
     * callback=false skips only the listener call, never autoAct.
     */
    private void setState(SessionState newState, boolean callback, int reason) {
        SessionState oldState = this.state;
        this.state = newState;
        if (callback && this.listener != null) {
            switch (this.state) {
                case STATE_NO_CONNECT:
                    this.listener.onConnectStateChanged(this, false, reason);
                    break;
                case STATE_DISCONNECT:
                    // The primary session always reports through onPrimaryDisconnected. A default
                    // session reports a failed connect only if it dropped while still connecting
                    // or handshaking. Abandoned sessions report nothing.
                    if (this.isFlagPrimary()) {
                        this.listener.onPrimaryDisconnected(this);
                    } else if (this.isFlagDefault() && (oldState == SessionState.STATE_CONNECTED || oldState == SessionState.STATE_HANDSHAKING)) {
                        this.listener.onConnectStateChanged(this, false, reason);
                    }
                    break;
                case STATE_HANDSHAKED:
                    // handshakedTime is stamped before the listener runs, so a listener reading it
                    // sees this handshake's time.
                    this.handshakedTime = SystemClock.elapsedRealtime();
                    this.listener.onConnectStateChanged(this, true, reason);
                    break;
                case STATE_REGISTERED:
                    this.listener.onRegisterStateChanged(this, true, reason);
                    break;
                case STATE_REGISTERED_FAIL:
                    this.listener.onRegisterStateChanged(this, false, reason);
                    break;
                default:
                    break;
            }
        }

        this.state.autoAct(this);
    }

    private boolean isFastPingRequest(SessionRequest req) {
        // A fast ping is recognized only by needing a response and having the exact timeout 6000
        // that sendFastPing sets. Any other request with that timeout would be classed the same
        // way.
        return req.needsResponse() && req.getTimeout() == 6000;
    }

    private boolean postMessage(int uMsg, Object lP, int wP) {
        // Reads the field once so the null check and the post use the same reference even if
        // another path clears connection meanwhile.
        IConnection connection = this.connection;
        if (connection == null) {
            DebugLog.error(this.logTag, "postMsg uMsg=" + uMsg + ", mConn == null!");
            return false;
        } else {
            boolean succeeded = false;

            try {
                succeeded = connection.postMessage(uMsg, lP, wP, this);
            } catch (NullPointerException e) {
                DebugLog.error(this.logTag, "postMsg uMsg=" + uMsg + ", NullPointerException");
                return false;
            }

            // A false result from the connection is logged as a full message queue, and the
            // message is dropped rather than retried.
            if (!succeeded) {
                DebugLog.error(this.logTag, "mMessage must be full! uMsg= " + uMsg);
            }

            return succeeded;
        }
    }

    /**
     * The state becomes CLOSED without a listener call before the connection is stopped.
     * onDisconnect and onError fired during stop then see isClosed and return early, and every
     * later action goes to CLOSED's no-op handlers.
     */
    private void closeConnection() {
        if (this.connection != null) {
            DebugLog.verbose(this.logTag, "closeAImpl");
            this.setState(SessionState.STATE_CLOSED, false, -1);
            this.connection.stop();
            this.connection = null;
            this.serverProfile = null;
        } else {
            DebugLog.verbose(this.logTag, "closeAImpl mConn is null");
        }
    }

    private void connectInternal(ServerProfile sp) {
        DebugLog.verbose(this.logTag, "connectAImpl");
        // A null profile or protocol 0 fails straight away with reason 2. An earlier connection is
        // stopped before a new one is made, so a session never owns two.
        if (sp != null && sp.getProtocol() != 0) {
            DebugLog.verbose(this.logTag, "connectAImpl sp=" + sp);
            if (this.connection != null) {
                this.connection.stop();
                this.connection = null;
            }

            if (sp.getProtocol() == 1) {
                this.connection = new TcpConnection(this, this.sessionNo);
            }

            this.serverProfile = sp;

            boolean started = false;

            try {
                // start() failing or throwing is handled the same way: the half-built connection
                // is stopped and the state drops to STATE_NO_CONNECT with reason 4.
                started = this.connection.start();
            } catch (Exception e) {
                DebugLog.error(this.logTag, "connectAImpl start failed", e);
            }

            if (!started) {
                if (this.connection != null) {
                    this.connection.stop();
                    this.connection = null;
                }

                this.setState(SessionState.STATE_NO_CONNECT, true, 4);
            } else {
                // The actual socket connect is deferred to onMsgProc case 1, so host resolution
                // and connect run through the connection's message handling rather than in the
                // caller.
                this.postMessage(1, null, 0);
            }

        } else {
            this.setState(SessionState.STATE_NO_CONNECT, true, 2);
        }
    }

    private void sendFastPing() {
        PingRequest msg = new PingRequest();
        msg.requestType = 2;
        msg.pingType = 2;
        PacketData packet = new PacketData();
        packet.setCommand("Basic.Ping");
        packet.setSeq(KwaiLinkGlobal.nextSequence());
        packet.setData(PingRequest.toByteArray(msg));
        SessionRequest request = new SessionRequest(packet, this.pingCallback, true, (byte) 0, false);
        // The 6000 timeout is what isFastPingRequest looks for in onMsgProc case 3. A fast ping
        // that times out causes a disconnect instead of another probe.
        request.setTimeout(6000);
        DebugLog.verbose(this.logTag, "start fastPing, seq=" + request.getSeq());
        this.sendRequestInternal(request);
    }

    private void sendPing() {
        PingRequest msg = new PingRequest();
        msg.requestType = 2;
        msg.pingType = 1;
        PacketData packet = new PacketData();
        packet.setCommand("Basic.Ping");
        packet.setSeq(KwaiLinkGlobal.nextSequence());
        packet.setData(PingRequest.toByteArray(msg));
        SessionRequest request = new SessionRequest(packet, this.pingCallback, true, (byte) 0, true);
        DebugLog.verbose(this.logTag, "start ping, seq=" + request.getSeq());
        this.sendRequestInternal(request);
    }

    private void sendHandshake() {
        PingRequest msg = new PingRequest();
        msg.requestType = 1;
        msg.pingType = 0;
        PacketData packet = new PacketData();
        packet.setCommand("Basic.Handshake");
        packet.setSeq(KwaiLinkGlobal.nextSequence());
        packet.setData(PingRequest.toByteArray(msg));
        SessionRequest request = new SessionRequest(packet, this.handshakeCallback, true, (byte) 0, true);
        DebugLog.verbose(this.logTag, "start handshake, seq=" + request.getSeq());
        this.sendRequestInternal(request);
        // The state changes after the handshake is posted and without a listener call. Only the
        // reply, through handshakeCallback, tells the listener anything.
        this.setState(SessionState.STATE_HANDSHAKING, false, -1);
    }

    private synchronized void registerAsync() {
        this.registerInternal();
    }

    private synchronized void registerInternal() {
        // Skips a duplicate attempt while one is already outstanding. The method is synchronized
        // so two callers cannot both pass this check and send two registers.
        if (this.state == SessionState.STATE_REGISTERING) {
            DebugLog.verbose(this.logTag, "is registering, cancel registerAImpl");
        } else {
            RegisterRequest msg = new RegisterRequest();
            AppInfo appInfo = new AppInfo();
            appInfo.appName = StringHelper.nullToEmpty(KwaiLinkGlobal.getClientAppInfo().getAppName());
            appInfo.appVersion = StringHelper.nullToEmpty(KwaiLinkGlobal.getClientAppInfo().getAppVersionName());
            appInfo.releaseChannel = StringHelper.nullToEmpty(KwaiLinkGlobal.getClientAppInfo().getAppReleaseChannel());
            if (KwaiLinkGlobal.getClientAppInfo().getExtensionInfoMap() != null && KwaiLinkGlobal.getClientAppInfo().getExtensionInfoMap().size() > 0) {
                if (KwaiLinkGlobal.getClientAppInfo().getExtensionInfoMap().containsKey("sdkVersion")) {
                    appInfo.sdkVersion = StringHelper.nullToEmpty((String) KwaiLinkGlobal.getClientAppInfo().getExtensionInfoMap().get("sdkVersion"));
                }

                appInfo.extensionInfo = KwaiLinkGlobal.getClientAppInfo().getExtensionInfoMap();
            }

            msg.appInfo = appInfo;
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.platform = 1;
            deviceInfo.model = Build.MODEL;
            deviceInfo.deviceId = KwaiLinkGlobal.getClientAppInfo().getDeviceId();
            // When the host app supplies no device id, a digest of the hardware id is sent
            // instead, with null mapped to an empty string.
            if (StringUtils.isEmpty(deviceInfo.deviceId)) {
                deviceInfo.deviceId = StringHelper.nullToEmpty(DigestUtils.digest(DeviceUtils.getHardwareId(KwaiLinkGlobal.getContext())));
            }

            deviceInfo.softDid = StringHelper.nullToEmpty(KwaiLinkGlobal.getClientAppInfo().getSoftDid());
            deviceInfo.kwaiDid = StringHelper.nullToEmpty(KwaiLinkGlobal.getClientAppInfo().getKwaiDid());
            deviceInfo.manufacturer = Build.MANUFACTURER;
            String deviceName = KwaiLinkGlobal.getClientAppInfo().getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                // The name is encoded with the platform default charset and decoded as UTF-8.
                deviceInfo.deviceName = new String(deviceName.getBytes(), Charset.forName("UTF-8"));
            }

            msg.deviceInfo = deviceInfo;
            SystemInfo sysInfo = new SystemInfo();
            sysInfo.type = 1;
            msg.systemInfo = sysInfo;
            List serviceIds = LinkConfig.getPushTokenInfos();
            ArrayList tokenPushs = new ArrayList();
            Iterator iterator;
            // Entries with an empty token are skipped. If every token is empty or there are none,
            // tokenInfos is left unset rather than sent as an empty array.
            if (serviceIds != null && !serviceIds.isEmpty()) {
                iterator = serviceIds.iterator();

                while (iterator.hasNext()) {
                    PushTokenInfo tokenInfo = (PushTokenInfo) iterator.next();
                    if (!TextUtils.isEmpty(tokenInfo.token)) {
                        TokenInfo pbTokenInfo = new TokenInfo();
                        pbTokenInfo.type = tokenInfo.type;
                        pbTokenInfo.extraInfo = tokenInfo.extraInfo;
                        byte[] tokenPushBytes = utf8Bytes(tokenInfo.token);
                        if (tokenPushBytes != null) {
                            pbTokenInfo.token = tokenPushBytes;
                        }
                        tokenPushs.add(pbTokenInfo);
                        DebugLog.verbose(this.logTag, "register info.type=" + tokenInfo.type + "，tokenPush.size=" + tokenPushBytes.length);
                    }
                }
            }

            if (tokenPushs.size() > 0) {
                msg.tokenInfos = (TokenInfo[]) tokenPushs.toArray(new TokenInfo[tokenPushs.size()]);
            }

            msg.actionType = 1;
            // 1 is sent while the app is in the foreground and 2 otherwise, matching
            // sendKeepAlive.
            msg.appActiveStatus = RuntimeManager.isForeground() ? 1 : 2;

            // Sends back the instance id stored from an earlier register reply, so re-registering
            // on a new connection reuses it.
            msg.instanceId = LinkConfig.getInstanceId();
            msg.clientStatus = LinkConfig.getClientStatus();
            ZtCommonInfo ztInfo = new ZtCommonInfo();
            ztInfo.subBiz = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getSubBiz());
            ztInfo.channel = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getChannel());
            ztInfo.versionCode = KwaiLinkGlobal.getZtCommonInfo().getVersionCode();
            ztInfo.timezone = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getTimezone());
            ztInfo.deviceId = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getDeviceId());
            ztInfo.platform = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getPlatform());
            ztInfo.productName = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getProductName());
            ztInfo.networkType = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getNetworkType());
            ztInfo.language = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getLanguage());
            ztInfo.osVersion = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getOsVersion());
            ztInfo.deviceModel = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getDeviceModel());
            ztInfo.manufacturer = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getManufacturer());
            ztInfo.appVersion = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getAppVersion());
            ztInfo.userId = KwaiLinkGlobal.getZtCommonInfo().getUserId();
            ztInfo.countryCode = StringHelper.nullToEmpty(KwaiLinkGlobal.getZtCommonInfo().getCountryCode());
            msg.ztCommonInfo = ztInfo;
            PacketData packet = new PacketData();
            packet.setCommand("Basic.Register");
            packet.setSeq(KwaiLinkGlobal.nextSequence());
            packet.setData(MessageNano.toByteArray(msg));
            SessionRequest request = new SessionRequest(packet, this.registerCallback, true, (byte) 1, false);
            DebugLog.verbose(this.logTag, "start register, seq=" + request.getSeq() + ", instId=" + LinkConfig.getInstanceId());
            this.sendRequestInternal(request);
            // REGISTERING is set after the send is posted. Until registerCallback runs, this state
            // ignores everything except close, timeout checks and disconnect.
            this.setState(SessionState.STATE_REGISTERING, false, -1);
        }
    }

    private void sendKeepAlive() {
        KeepAliveRequest msg = new KeepAliveRequest();
        msg.actionType = 1;
        msg.appActiveStatus = RuntimeManager.isForeground() ? 1 : 2;

        List serviceIds = LinkConfig.getPushTokenInfos();
        ArrayList tokenPushs = new ArrayList();
        Iterator iterator;
        if (serviceIds != null && !serviceIds.isEmpty()) {
            iterator = serviceIds.iterator();

            while (iterator.hasNext()) {
                PushTokenInfo tokenInfo = (PushTokenInfo) iterator.next();
                if (!TextUtils.isEmpty(tokenInfo.token)) {
                    TokenInfo pbTokenInfo = new TokenInfo();
                    pbTokenInfo.type = tokenInfo.type;
                    byte[] tokenPushBytes = utf8Bytes(tokenInfo.token);
                    if (tokenPushBytes != null) {
                        pbTokenInfo.token = tokenPushBytes;
                    }
                    pbTokenInfo.extraInfo = tokenInfo.extraInfo;
                    tokenPushs.add(pbTokenInfo);
                    DebugLog.verbose(this.logTag, "keepalive info.type=" + tokenInfo.type + "，tokenPush.size=" + tokenPushBytes.length);
                }
            }
        }

        if (tokenPushs.size() > 0) {
            msg.tokenInfos = (TokenInfo[]) tokenPushs.toArray(new TokenInfo[tokenPushs.size()]);
        }


        msg.clientStatus = LinkConfig.getClientStatus();
        PacketData packet = new PacketData();
        packet.setCommand("Basic.KeepAlive");
        packet.setSeq(KwaiLinkGlobal.nextSequence());
        packet.setData(KeepAliveRequest.toByteArray(msg));
        SessionRequest request = new SessionRequest(packet, this.keepAliveCallback, true, (byte) 2, false);
        DebugLog.verbose(this.logTag, "start keepAlive, seq=" + request.getSeq());
        // The keep-alive clock is notified before the request is posted, so the send time is
        // recorded even if the post fails.
        KeepAliveConfig.getInstance().onKeepAliveSent();
        this.sendRequestInternal(request);
    }

    private void sendUnregister() {
        UnregisterRequest msg = new UnregisterRequest();
        PacketData packet = new PacketData();
        packet.setCommand("Basic.Unregister");
        packet.setSeq(KwaiLinkGlobal.nextSequence());
        packet.setData(UnregisterRequest.toByteArray(msg));
        // Sent without a listener, and onMsgProc case 2 never adds Basic.Unregister to
        // pendingRequests, so it can neither time out nor be failed on disconnect.
        SessionRequest request = new SessionRequest(packet, null, true, (byte) 2, false);
        DebugLog.verbose(this.logTag, "start unregister, seq=" + request.getSeq());
        this.sendRequestInternal(request);
    }

    private void sendRequestInternal(SessionRequest request) {
        if (request == null) {
            DebugLog.error(this.logTag, "sendReqAImpl request is null");
        } else {
            DebugLog.verbose(this.logTag, "sendReqAImpl, seq=" + request.getSeq() + ", " + this.serverProfile);
            // The connection is woken before the request is posted so it can handle message 2
            // promptly.
            if (this.connection != null) {
                this.connection.wakeUp();
            }

            this.postMessage(2, request, 0);
        }
    }

    private void checkTimeouts() {
        // No message is posted when nothing is pending, so idle sessions do not load the
        // connection's queue.
        if (!this.pendingRequests.isEmpty()) {
            this.postMessage(3, null, 0);
        }

    }

    private void requestDisconnect() {
        this.postMessage(4, null, 0);
    }

    @Override
    public void onMsgProc(int uMsg, Object lP, int wP) {
        SessionRequest r;
        // Runs the work posted through postMessage: 1 resolves the host and starts the socket
        // connect, 2 sends one request, 3 expires timed-out requests and 4 disconnects the socket.
        switch (uMsg) {
            case 1:
                DebugLog.verbose(this.logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);
                Pair address;
                if (this.serverProfile == null) {
                    DebugLog.error(this.logTag, "onMsgProc mServerProfile is null");
                    this.setState(SessionState.STATE_NO_CONNECT, true, 2);
                    return;
                }

                String targetHost = null;
                // A domain host is swapped in the profile for the IP from DomainManager, so later
                // reads of serverProfile show the IP. If resolution gives null, the attempt fails
                // with reason 2.
                if (ConfigManager.getInstance().isDomain(this.serverProfile.getHost())) {
                    targetHost = DomainManager.getInstance().getDomainIp(this.serverProfile.getHost());
                    if (targetHost == null) {
                        this.setState(SessionState.STATE_NO_CONNECT, true, 2);
                        return;
                    }

                    this.serverProfile.setHost(targetHost);
                } else {
                    targetHost = this.serverProfile.getHost();
                }

                address = Pair.create(targetHost, this.serverProfile.getPort());
                SessionManager.getInstance().setOverrideAddress(address);
                DebugLog.info(this.logTag, "connect to " + this.serverProfile);
                this.connectStartTime = SystemClock.elapsedRealtime();
                // The connect goes through only if the connection still exists. remoteAddress is
                // set after connect is called, so it reflects the last attempted target.
                if (this.connection != null) {
                    this.connection.connect(targetHost, this.serverProfile.getPort(), this.serverProfile.getProxyIp(), this.serverProfile.getProxyPort(), LinkConfig.getConnectTimeout(), 0);
                    this.remoteAddress = Pair.create(targetHost, this.serverProfile.getPort());
                }
                break;
            case 2:
                DebugLog.verbose(this.logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);
                r = (SessionRequest) lP;
                if (r == null) {
                    return;
                }

                // prepareSend runs before getSendData so the bytes and timing reflect this send.
                r.prepareSend();
                String cmd = r.getPacket().getCommand();
                byte[] data = r.getSendData();
                // The request is added to pendingRequests before it is written so a fast reply can
                // always find it. Unregister and push-type commands are never tracked.
                if (data != null && !"Basic.Unregister".equals(cmd) && !MessageTypes.isPushMessage(cmd)) {
                    this.pendingRequests.put(r.getSeq(), r);
                }

                if (data != null) {
                    DebugLog.verbose(this.logTag, "send req");
                    if (this.connection.sendData(data, (int) r.getSeq(), r.getTimeout())) {
                        TrafficMonitor.getInstance().record(cmd, data.length);
                    }
                } else {
                    DebugLog.warn(this.logTag, "send req, but data = null, cmd=" + cmd + ", seq=" + r.getSeq());
                    // A request that produced no bytes fails at once with -1003, is reported, and
                    // is never put in pendingRequests.
                    ReportHelper.reportRequestError(r, -1003);
                    if (r.getListener() != null) {
                        r.getListener().onFailed(-1003, null);
                    }
                }
                break;
            case 3:
                ConcurrentLinkedQueue responseList = new ConcurrentLinkedQueue();
                boolean hasFastPingRequest = false;
                boolean fastPingTimeout = false;
                Iterator iterator = this.pendingRequests.keySet().iterator();

                long seq;
                while (iterator.hasNext()) {
                    seq = ((Long) iterator.next()).longValue();
                    r = this.pendingRequests.get(seq);
                    if (r != null) {
                        // A fast ping in flight is noted even when it has not expired. That stops
                        // another fast ping from being started while one is already probing the
                        // link.
                        if (this.isFastPingRequest(r)) {
                            hasFastPingRequest = true;
                            if (r.isTimeout()) {
                                fastPingTimeout = true;
                            }
                        }

                        // Expired entries are removed from the map first and their listeners are
                        // called afterwards. A listener that sends a new request therefore does
                        // not change the map while it is being scanned.
                        if (r.isTimeout()) {
                            this.pendingRequests.remove(Long.valueOf(seq));
                            responseList.add(r);
                        }
                    }
                }

                boolean hasTimeout = false;

                SessionRequest req;
                // hasTimeout is set after every timed-out request that was handled
                for (Iterator timeoutIterator = responseList.iterator(); timeoutIterator.hasNext(); hasTimeout = true) {
                    req = (SessionRequest) timeoutIterator.next();
                    DebugLog.error(this.logTag, "req read timeout, seq= " + req.getSeq());
                    ReportHelper.reportRequestError(req, -1000);
                    if (req.getListener() != null) {
                        req.getListener().onFailed(-1000, null);
                    }

                    String processName = KwaiLinkGlobal.getProcessName();
                    String host = this.serverProfile != null ? this.serverProfile.getHost() : "";
                    int port = this.serverProfile != null ? this.serverProfile.getPort() : 0;
                    ReportHelper.reportEvent(processName, host, port, req.getCommand(), -1000, req.getCostTime(), req.getSeq(), NetworkState.getNetworkType(), NetworkState.getNetworkDetail());
                }

                responseList.clear();
                // An expired fast ping means the probe itself went unanswered, so the link is
                // dropped. Otherwise, if other requests expired and no probe is in flight, a fast
                // ping is sent to test the link.
                if (fastPingTimeout) {
                    DebugLog.error(this.logTag, "M_CHECK_TIMEOUT, fast ping timeout, disconnect");
                    this.disconnect();
                } else if (!hasFastPingRequest && hasTimeout) {
                    this.fastPing();
                }
                break;
            case 4:
                DebugLog.verbose(this.logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);

                // Exceptions and Errors from the socket disconnect are swallowed, so this handler
                // never throws back into the connection.
                try {
                    if (this.connection != null) {
                        DebugLog.error(this.logTag, "M_DISCONNECT start " + uMsg);
                        this.connection.disconnect();
                    }
                } catch (Exception e) {
                } catch (Error ignored) {
                }
                break;
            default:
                DebugLog.error(this.logTag, "onMsgProc, unknow uMsg= " + uMsg);
        }
    }

    @Override
    public boolean onStart() {
        // Returns false and does nothing else.
        return false;
    }

    @Override
    public boolean onConnect(boolean success, int errCode) {
        DebugLog.info(this.logTag, "onConnect succ=" + success + ", errCode=" + errCode);
        // A successful connect sets STATE_CONNECTED, whose autoAct sends the handshake. A failed
        // one goes to STATE_NO_CONNECT with reason 1. Either way the attempt is reported.
        if (success) {
            this.setState(SessionState.STATE_CONNECTED, true, -1);
        } else {
            this.setState(SessionState.STATE_NO_CONNECT, true, 1);
        }

        this.reportConnect(errCode);
        return true;
    }

    private void reportConnect(int errCode) {
        long timeEnd = SystemClock.elapsedRealtime();
        String processName = KwaiLinkGlobal.getProcessName();
        String host = this.serverProfile != null ? this.serverProfile.getHost() : "";
        int port = this.serverProfile != null ? this.serverProfile.getPort() : 0;
        // The cost is elapsed realtime since connectStartTime, narrowed to int, and the end time
        // stands in the slot the timeout report uses for a sequence number.
        ReportHelper.reportEvent(processName, host, port, "KwaiLink.Socket", errCode, (int) (timeEnd - this.connectStartTime), timeEnd, NetworkState.getNetworkType(), NetworkState.getNetworkDetail());
    }

    @Override
    public boolean onDisconnect() {
        // After close() the teardown already happened in closeConnection, so a late disconnect
        // event must not fail requests or fire listener calls again.
        if (this.isClosed()) {
            DebugLog.info(this.logTag, "OnDisconnect, but has been closed");
            return true;
        } else {
            DebugLog.info(this.logTag, "OnDisconnect");
            // Any half-read frame from the old socket is dropped so it cannot merge with bytes
            // from a later connection.
            this.packetParser.reset();
            Iterator iterator = this.pendingRequests.keySet().iterator();

            while (iterator.hasNext()) {
                long seq = ((Long) iterator.next()).longValue();
                SessionRequest request = this.pendingRequests.get(seq);
                this.failRequest(request);
            }

            this.pendingRequests.clear();
            // Reason 5 reaches the listener only through the STATE_DISCONNECT rules in setState:
            // onPrimaryDisconnected for the primary, or onConnectStateChanged for a default
            // session that was still connecting.
            this.setState(SessionState.STATE_DISCONNECT, true, 5);
            return true;
        }
    }

    /**
     * Requests with a listener get onFailed(-1001). Those without one are turned into an error
     * packet with code -1001 and empty data, and go through PacketDispatcher as if the server had
     * answered. Null requests are ignored.
     */
    private void failRequest(SessionRequest request) {
        if (request != null) {
            ReportHelper.reportRequestError(request, -1001);
            if (request.getListener() != null) {
                request.getListener().onFailed(-1001, null);
            } else {
                PacketData packet = request.getPacket();
                packet.setErrorCode(-1001);
                packet.setData(new byte[0]);
                PacketDispatcher.getInstance().dispatchPacket(packet);
            }
        }

    }

    @Override
    public boolean onError(int socketStatus) {
        if (this.isClosed()) {
            DebugLog.info(this.logTag, "onError, but has been closed");
            return true;
        } else {
            DebugLog.error(this.logTag, "onError socketStatus=" + socketStatus + ", curState=" + this.state);
            // Pending requests are failed and cleared, but the state is left as it is. Any state
            // change waits for a disconnect event or action.
            Iterator iterator = this.pendingRequests.keySet().iterator();

            while (iterator.hasNext()) {
                long seq = ((Long) iterator.next()).longValue();
                SessionRequest request = this.pendingRequests.get(seq);
                this.failRequest(request);
            }

            this.pendingRequests.clear();
            return true;
        }
    }

    @Override
    public boolean onTimeOut(int seq, int nReason) {
        DebugLog.verbose(this.logTag, "send timeout: seq=" + seq + ", nReason=" + nReason);
        // Only logs; returns false.
        return false;
    }

    @Override
    public boolean onRecv(byte[] data) {
        DebugLog.verbose(this.logTag, "onRecv data:" + data.length);
        // appendBytes may call back into recvCallback for each complete frame, so decoding and
        // dispatch happen inside this call.
        if (this.packetParser != null) {
            try {
                this.packetParser.appendBytes(data);
            } catch (InvalidPacketExecption e) {
                DebugLog.verbose(this.logTag, "onRecv data but invalid packet, errCode=" + e.errCode);
                if (this.listener != null) {
                    // The listener learns the parser's error code. Returning false reports the
                    // rejected bytes to the connection, which makes no further change here.
                    this.listener.onInvalidPacket(this, e.errCode);
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onSendBegin(int seq) {
        DebugLog.verbose(this.logTag, "send begin: seq=" + seq);
        // RTT timing starts when the bytes begin to go out. It is stopped when the reply's seq is
        // parsed or the full packet is decoded.
        RttTracker.getInstance().start(seq);
        return false;
    }

    @Override
    public boolean onSendEnd(int seq) {
        DebugLog.verbose(this.logTag, "send end: seq=" + seq);
        return false;
    }

    private static int nextSessionNo() {
        // Returns the current counter value and then increments it, so the first session is number
        // 1.
        return sessionCounter.getAndIncrement();
    }

    private static byte[] utf8Bytes(String input) {
        byte[] tokenPushBytes = null;

        try {
            // Returns null on failure instead of throwing. The callers then leave the token field
            // unset.
            tokenPushBytes = input.getBytes("UTF-8");
            return tokenPushBytes;
        } catch (Exception e) {
            DebugLog.error("Sess", "get push token bytes fail " + e);
            return null;
        }
    }

    /**
     * Each constant overrides act to handle only the actions valid in that state and logs the
     * rest. autoAct runs on every setState into the state and defaults to doing nothing.
     */
    enum SessionState {
        STATE_NO_CONNECT {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    // Handshake and ping actions here connect too, using obj as the server
                    // profile.
                    case ACTION_HANDSHAKE:
                    case ACTION_PING:
                    case ACTION_CONNECT:
                        sess.connectInternal((ServerProfile) obj);
                        break;
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        STATE_CONNECTED {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_HANDSHAKE:
                        sess.sendHandshake();
                        break;
                    case ACTION_PING:
                    // Ping and keep-alive in this state start a register attempt rather than
                    // sending a ping or keep-alive.
                    case ACTION_KEEP_ALIVE:
                        sess.registerInternal();
                        break;
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }

            @Override
            void autoAct(Session sess) {
                sess.sendHandshake();
            }
        },
        STATE_HANDSHAKING {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        STATE_HANDSHAKED {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_PING:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_RE_REGISTER:
                    case ACTION_REGISTER:
                        sess.registerInternal();
                        break;
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        STATE_REGISTERING {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        STATE_REGISTERED {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_PING:
                        sess.sendPing();
                        break;
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_KEEP_ALIVE:
                        sess.sendKeepAlive();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    case ACTION_RE_REGISTER:
                        // Re-register in this state goes through the synchronized registerAsync,
                        // whose registerInternal call sends only if no register is already in
                        // flight.
                        sess.registerAsync();
                        break;
                    case ACTION_FAST_PING:
                        sess.sendFastPing();
                        break;
                    case ACTION_SEND_REQUEST:
                        sess.sendRequestInternal((SessionRequest) obj);
                        break;
                    case ACTION_UNREGISTER:
                        sess.sendUnregister();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        STATE_REGISTERED_FAIL {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        sess.checkTimeouts();
                        break;
                    case ACTION_DISCONNECT:
                        sess.requestDisconnect();
                        break;
                    case ACTION_REGISTER:
                        sess.registerInternal();
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }

            @Override
            void autoAct(Session sess) {
                sess.requestDisconnect();
            }
        },
        STATE_DISCONNECT {
            @Override
            void act(SessionAction action, Object obj, Session sess) {
                switch (action) {
                    case ACTION_PING:
                    case ACTION_CONNECT:
                        sess.connectInternal((ServerProfile) obj);
                        break;
                    case ACTION_CLOSE:
                        sess.closeConnection();
                        break;
                    // Requests sent while disconnected fail right away with -1001 instead of being
                    // queued.
                    case ACTION_SEND_REQUEST:
                        sess.failRequest((SessionRequest) obj);
                        break;
                    default:
                        DebugLog.error(sess.logTag, this.name() + " ignore " + action);
                        break;
                }

            }
        },
        /**
         * CLOSED keeps the default no-op act and autoAct, so every action after close() is
         * silently ignored.
         */
        STATE_CLOSED;

        void act(SessionAction action, Object obj, Session sess) {
        }

        void autoAct(Session sess) {
        }
    }

    enum SessionAction {
        ACTION_CONNECT,
        ACTION_HANDSHAKE,
        ACTION_REGISTER,
        ACTION_PING,
        ACTION_FAST_PING,
        ACTION_UNREGISTER,
        ACTION_KEEP_ALIVE,
        ACTION_CHECK_REQUEST_TIME_OUT,
        ACTION_SEND_REQUEST,
        ACTION_DISCONNECT,
        ACTION_RE_REGISTER,
        ACTION_CLOSE
    }

    /**
     * Implemented by the owner of the session. The listener calls come from setState, except
     * onInvalidPacket, which onRecv calls when the parser rejects incoming bytes.
     */
    interface SessionCallback {
        void onPrimaryDisconnected(Session session);

        void onInvalidPacket(Session session, int errCode);

        void onConnectStateChanged(Session session, boolean connected, int errCode);

        void onRegisterStateChanged(Session session, boolean registered, int errCode);
    }
}
