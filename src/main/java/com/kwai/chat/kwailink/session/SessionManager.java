/*
 * Keeps one master network session open, registered and alive on a single handler thread, and
 * routes outgoing requests through it. Session callbacks, heartbeat alarms, runtime changes,
 * account changes and public calls post numbered messages or actions onto that thread, and the
 * state field changes only there. Each action is dispatched through the current State constant:
 * its act picks the handler, and its autoAct runs after every state change. Opening connects a
 * batch of candidate servers in parallel, promotes the first success to master and abandons the
 * rest; registration then flushes cached requests. Failed or lost links are retried with
 * randomized delays that grow with a try count, capped by a limit taken from the keep-alive
 * interval.
 */
package com.kwai.chat.kwailink.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.chat.components.clogic.thread.CustomHandlerThread;
import com.kwai.chat.components.utils.ReceiverUtils;
import com.kwai.chat.kwailink.account.Account2;
import com.kwai.chat.kwailink.account.AccountManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.report.ReportHelper;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.dns.DomainManager;
import com.kwai.chat.kwailink.os.network.NetworkState;
import com.kwai.chat.kwailink.os.network.NetworkUtil2;
import com.kwai.chat.kwailink.service.HeartbeatAlarm;
import com.kwai.chat.kwailink.service.ServiceManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

// Session Manager (SM)：负责会话的建立、注册与状态切换
public class SessionManager extends CustomHandlerThread implements HeartbeatAlarm.AlarmListener {
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static SessionManager instance;

    /**
     * Upper bound on automatic reconnect attempts, chosen from the configured keep-alive interval
     * in milliseconds: above 20 minutes gives 45, above 600000 gives 30, above 270000 gives 20,
     * otherwise 15. For example a 300000 ms interval falls in the third band and allows 20 tries.
     * The interval is read again for each comparison.
     */
    static int maxOpenTries() {
        if (LinkConfig.getKeepAliveInterval() > 20 * 60 * 1000) {
            return 45;
        } else if (LinkConfig.getKeepAliveInterval() > 600000) {
            return 30;
        } else if (LinkConfig.getKeepAliveInterval() > 270000) {
            return 20;
        } else {
            return 15;
        }
    }

    /**
     * Base delay in milliseconds for late reconnect attempts, using the same keep-alive bands as
     * maxOpenTries: 60 s, 45 s, 35 s or 30 s. nextOpenDelay adds up to 10 s of random jitter to
     * it.
     */
    static int openIntervalBase() {
        if (LinkConfig.getKeepAliveInterval() > 20 * 60 * 1000) {
            return 60000;
        } else if (LinkConfig.getKeepAliveInterval() > 600000) {
            return 45000;
        } else if (LinkConfig.getKeepAliveInterval() > 270000) {
            return 35000;
        } else {
            return 30000;
        }
    }

    /**
     * Server selector created in init. It supplies candidate server lists for opening, records the
     * server that connected and gives replacements after a failure. It is null until init has run.
     */
    private PacketHandler spProvider = null;
    /**
     * The session promoted after a successful connect, with flag 1. It is null while no connection
     * is established and is only touched on the handler thread.
     */
    private Session masterSession;
    /**
     * Remote address of the master. applyState sets it only in SM_MASTER_SESSION_REGISTERED and
     * clears it on every other transition; volatile so other threads can read it through
     * getMasterAddress.
     */
    private volatile Pair<String, Integer> masterAddress;
    private volatile Pair<String, Integer> overrideAddress;
    /**
     * Partial wake lock taken briefly during a forced open in the background; null when not held.
     */
    private PowerManager.WakeLock wakeLock = null;
    private NetChangeReceiver netChangeReceiver = null;
    /**
     * Cacheable requests queued while no registered master exists. sendCachedRequests drains it
     * once registration completes, expireCachedRequests and cancelRequests remove entries, and
     * logoff clears it. The scans below remove entries through the queue's iterator.
     */
    private final ConcurrentLinkedQueue<SessionRequest> cachedRequests = new ConcurrentLinkedQueue();
    /**
     * Sessions currently connecting to candidate servers; an open result is acted on only for
     * members of this list or for the master.
     */
    private final List<Session> tryingSessions = new ArrayList();
    /**
     * Sessions still connecting when another one won. When their open result arrives they are
     * removed and closed, whatever the outcome.
     */
    private final List<Session> abandonedSessions = new ArrayList();
    /**
     * Sessions cut off by a forced open or a runtime change while trying; handleSessOpen discards
     * their open results in the same way.
     */
    private final List<Session> interruptedSessions = new ArrayList();
    /**
     * Current state. Every Action is dispatched through it, and it changes only inside applyState.
     */
    private State state = State.SM_NO_STATE;

    // 自动重连的尝试次数
    private int openTryCount = 0;

    /**
     * Pending link status for reporting: -1 means none, and 1 after a master is set up, so that a
     * registration failure following it is actually reported (see updateLinkStatistics).
     */
    private int statisticsStatus = -1;
    /**
     * Elapsed-realtime timestamp of the last internalOpen; connect and register durations in
     * reports are measured from it.
     */
    private long openStartTime = 0L;
    /**
     * Elapsed-realtime of the last idle notice sent while logged off; limits those notices to one
     * per 120 s.
     */
    private long lastNoticeTime;
    /**
     * Last mode passed to setSwitchMode; the same value is forwarded to the server selector.
     */
    private int switchMode = 0;

    /**
     * Reacts to runtime state changes. When shouldReconnect is true the current connection is torn
     * down. Otherwise, in the foreground with a service token, the heartbeat alarm is restarted,
     * and the link is checked in every case.
     */
    private RuntimeManager.RuntimeListener runtimeListener = new RuntimeManager.RuntimeListener() {
        @Override
        public void onStateChanged(RuntimeManager.RuntimeState lastState, RuntimeManager.RuntimeState nowState) {
            DebugLog.info("SM", "Runtime Change, last=" + lastState.getStateName() + ", now="
                    + nowState.getStateName() + ", curState=" + state);
            // shouldReconnect being true also suppresses reconnect attempts in the receiver,
            // onHeartbeat and both auto-open paths.
            if (RuntimeManager.shouldReconnect()) {
                handleRuntimeChange();
            } else {
                if (RuntimeManager.isForeground() && AccountManager.getInstance().hasServiceToken()) {
                    HeartbeatAlarm.start();
                }
                checkConnection();
            }
        }

        @Override
        public void onHeartbeat() {
            // A runtime heartbeat triggers a fast ping of the master. It is posted only when the
            // network is up, and only the registered state acts on it.
            checkFakeConnection();
        }
    };

    /**
     * Re-posts session callbacks onto the handler as messages 1, 2, 3 and 8. Success goes in arg1
     * and the error code or reason in arg2, so processMessage handles them one at a time in
     * arrival order.
     */
    private Session.SessionCallback sessionListener = new Session.SessionCallback() {
        @Override
        public void onConnectStateChanged(Session sess, boolean isSucc, int errorCode) {
            DebugLog.info("SM", "onSessOpenResult, succ=" + isSucc + ", SN=" + sess.getSessionNo() +
                    ", failReason=" + errorCode);
            // The session object rides in obj so handleSessOpen can work out which list it belongs
            // to.
            postMessage(1, isSucc ? 1 : 0, errorCode, sess, -1L, false);
        }

        @Override
        public void onRegisterStateChanged(Session sess, boolean isSucc, int errorCode) {
            DebugLog.info("SM", "onSessRegisterResult, succ=" + isSucc + ", errCode=" +
                    errorCode + ", SN=" + sess.getSessionNo());
            postMessage(2, isSucc ? 1 : 0, errorCode, sess, -1L, false);
        }

        @Override
        public void onPrimaryDisconnected(Session sess) {
            DebugLog.info("SM", "onSessDisconnect SN=" + sess.getSessionNo());
            postMessage(3, -1, -1, sess, -1L, false);
        }

        @Override
        public void onInvalidPacket(Session sess, int reason) {
            DebugLog.info("SM", "onSessRcvInvalidPacket SN=" + sess.getSessionNo());
            postMessage(8, reason, -1, sess, -1L, false);
        }
    };


    /**
     * Account loads and account changes both go through handleLogin. The flag is true only for the
     * load callback.
     */
    private AccountManager.AccountListener loginListener = new AccountManager.AccountListener() {
        @Override
        public void onAccountLoaded(Account2 account) {
            SessionManager.this.handleLogin(true, account);
        }

        @Override
        public void onAccountChanged(Account2 account) {
            SessionManager.this.handleLogin(false, account);
        }
    };

    /**
     * Requests dispatched through State.act. Each state handles a subset and logs the rest as
     * ignored.
     */
    enum Action {
        ACTION_OPEN,
        ACTION_FORCE_OPEN,
        ACTION_LOGIN,
        ACTION_LOGOFF,  //注销
        ACTION_CHECK_CONNECTION,  // 检查链路
        ACTION_SEND_REQUEST,
        ACTION_REGISTER,
        ACTION_KEEP_ALIVE,
        ACTION_CHECK_FAKE_CONNECTION  // 检查fake链接节点
    }

    /**
     * Connectivity receiver. It forces a reconnect when the network type or identity changes, and
     * on repeated broadcasts for the same network it retries opening while the manager is idle or
     * failed, up to maxOpenTries. It reads state and writes openTryCount directly instead of
     * posting.
     */
    class NetChangeReceiver extends BroadcastReceiver {
        /**
         * Last seen network type, plus the subtype name for mobile or the network key for other
         * types. The values -1 and empty mean unknown, so the next connected broadcast counts as a
         * change.
         */
        private int lastNetType = -1;
        private String lastSubtype = "";

        /**
         * Returns false only when the type matches and the remembered subtype equals the mobile
         * subtype name, or for other types the current network key. Any other case, including a
         * null remembered subtype, counts as a change; for example moving from mobile to Wi-Fi
         * changes the type.
         */
        private boolean isNetworkChanged(NetworkInfo netInfo) {
            if (this.lastNetType == netInfo.getType()) {
                if (this.lastNetType == ConnectivityManager.TYPE_MOBILE) {
                    if (this.lastSubtype != null && this.lastSubtype.equals(netInfo.getSubtypeName())) {
                        return false;
                    }
                } else if (this.lastSubtype != null && this.lastSubtype.equals(NetworkState.NetworkDetail
                        .getNetworkKey())) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored entirely while shouldReconnect is true; otherwise only
            // connectivity changes are handled.
            if (RuntimeManager.shouldReconnect()) {
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Without a service token nothing is opened and the remembered network is reset,
                // so the first connected broadcast after the account loads counts as a change.
                // checkAccountLoaded also notifies the service that the account is missing.
                if (!SessionManager.this.checkAccountLoaded()) {
                    this.lastNetType = -1;
                    this.lastSubtype = "";
                } else {
                    try {
                        NetworkInfo netInfo = ((ConnectivityManager) KwaiLinkGlobal
                                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        DebugLog.info("SM", "NetChangeRecver, netInfo=" + netInfo);
                        if (NetworkState.isNetworkAvailable() && NetworkState.isWifi()) {
                            DebugLog.info("SM", "WIFI info : " + NetworkState.NetworkDetail.getWifiInfo());
                        }

                        if (netInfo != null && netInfo.isConnected()) {

                            // A new network forces an open and resets the retry count, so the
                            // retry delays start again from the shortest ones.
                            if (this.isNetworkChanged(netInfo)) {
                                if (!RuntimeManager.shouldReconnect()) {
                                    DebugLog.info("SM", "NetChangeRecver, net change need forceOpen");
                                    DomainManager.getInstance().startResolve();
                                    SessionManager.this.forceOpen();
                                    SessionManager.this.openTryCount = 0;
                                    this.lastNetType = netInfo.getType();
                                    if (this.lastNetType == ConnectivityManager.TYPE_MOBILE) {
                                        this.lastSubtype = netInfo.getSubtypeName();
                                    } else {
                                        this.lastSubtype = NetworkState.NetworkDetail.getNetworkKey();
                                    }

                                }
                            } else if (!RuntimeManager.shouldReconnect()) {
                                DebugLog.info("SM", "NetChangeRecver, openSMTryTimes=" +
                                        SessionManager.this.openTryCount + ", curState=" + SessionManager
                                        .this.state);
                                // Same network again: retry only when idle or failed and below the
                                // try limit. Each such retry uses up one try from the counter that
                                // openPeriodically also uses.
                                if ((SessionManager.this.state == State.SM_NO_STATE || SessionManager
                                        .this.state == State.SM_OPEN_FAIL) && SessionManager.this.openTryCount < maxOpenTries()) {
                                    DomainManager.getInstance().startResolve();
                                    SessionManager.this.forceOpen();
                                    SessionManager.this.openTryCount++;
                                }
                            }
                        } else {
                            // Disconnected or no active network: forget the last network so the
                            // reconnection counts as a change.
                            this.lastNetType = -1;
                            this.lastSubtype = "";
                        }
                    } catch (Exception e) {
                        // Any failure while reading network info also resets the remembered
                        // network.
                        this.lastNetType = -1;
                        this.lastSubtype = "";
                        DebugLog.error("SM", "get netInfo fail " + e);
                    }

                }
            }
        }
    }

    /**
     * Starts the handler thread and queues init as its first task, so init runs before any action
     * posted after construction.
     */
    private SessionManager() {
        super("SM");
        this.postTask(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, -1L);
    }

    /**
     * The first call creates the thread and schedules init.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Alarm callback. Unless shouldReconnect is true, it resets the retry count and posts a
     * keep-alive. That sends a keep-alive on a registered master, opens a connection when idle or
     * failed, and is ignored in the other states.
     */
    @Override
    public void onHeartbeat() {
        if (!RuntimeManager.shouldReconnect()) {
            DebugLog.warn("SM", "onAlarmArrived");
            this.openTryCount = 0;
            this.postAction(Action.ACTION_KEEP_ALIVE, null, -1L);
        }
    }

    // 处理消息
    @Override
    protected void processMessage(Message msg) {
        // Codes: 1 open result, 2 register result, 3 disconnect, 4 keep-alive check tick, 5 wake
        // lock release, 6 invalid session, 7 relogin, 8 invalid packet. Codes 4 through 7 are
        // posted with clearOld, so a new one replaces any pending one of the same code.
        switch (msg.what) {
            case 1:
                this.handleSessOpen(msg);
                break;
            case 2:
                this.handleSessRegister(msg);
                break;
            case 3:
                this.handleSessDisconnect(msg);
                break;
            case 4:
                this.handleKeepAlive();
                break;
            case 5:
                this.handleReleaseWakeLock();
                break;
            case 6:
                this.handleInvalidSt();
                break;
            case 7:
                this.handleRelogin(msg);
                break;
            case 8:
                this.handleInvalidPacket();
        }

    }


    /**
     * Stores the mode and forwards it to the selector when it exists. init calls this with the
     * configured max connections right after creating the selector.
     */
    public void setSwitchMode(int mode) {
        this.switchMode = mode;
        if (this.spProvider != null) {
            this.spProvider.setState(mode);
        }

    }

    public Pair<String, Integer> getMasterAddress() {
        return this.masterAddress;
    }

    public Pair<String, Integer> getOverrideAddress() {
        return this.overrideAddress;
    }

    public void setOverrideAddress(Pair<String, Integer> mOverrideAddress) {
        this.overrideAddress = mOverrideAddress;
    }

    /**
     * Stores the tokens in config and posts a keep-alive. When registered that sends a keep-alive
     * on the master; when idle or failed it opens instead.
     */
    public void updatePushTokens(List<PushTokenInfo> pushTokens) {
        LinkConfig.setPushTokens(pushTokens);
        this.postAction(Action.ACTION_KEEP_ALIVE, null, -1L);
    }

    // 对外调用口
    public void forceOpen() {
        // Every state except SM_LOGOFF handles a forced open; after logoff it is only logged.
        this.postAction(Action.ACTION_FORCE_OPEN, null, -1L);
    }

    /**
     * true asks for an unregister to be sent first when a registered master exists. The
     * invalid-session and relogin paths pass false instead.
     */
    public void logoff() {
        this.postAction(Action.ACTION_LOGOFF, true, -1L);
    }

    // 对外调用
    public void sendData(PacketData packet, int timeout, int networkPolicy, PacketListener listener,
                         boolean
                                 force) {
        // Packets without a command are dropped with no listener callback. Otherwise the packet
        // gets the next sequence number, is wrapped and encoded on the caller's thread and
        // reported as sent, then handed to the handler. There the current state decides whether it
        // is sent, cached, failed with -1004 or ignored after logoff.
        if (TextUtils.isEmpty(packet.getCommand())) {
            DebugLog.verbose("SM", "sendData but cmd is null.");
        } else {
            packet.setSeqNo(KwaiLinkGlobal.nextSequence());
            SessionRequest request = new SessionRequest(packet, listener, false, (byte) 2, force);
            request.setTimeout(timeout);
            request.setNetworkPolicy(networkPolicy);
            request.encode();
            DebugLog.verbose("SM", "sendData ,cmd =" + packet.getCommand() + ",seq=" + packet.getSeqNo() + ",len=" +
                    (packet.getData() != null ? packet.getData().length : 0));
            ReportHelper.reportRequestSent(packet, request, request.getEncodedData().length, true);
            this.postAction(Action.ACTION_SEND_REQUEST, request, -1L);
        }
    }


    // 取消缓存队列中与该包匹配的请求
    public void cancelRequests(final PacketData packet) {
        // Runs on the handler right away. Every cached request whose request id equals the
        // packet's is reported and completed with -1000, then removed. Entries without a packet
        // are dropped along the way. Requests already handed to a session are not affected.
        if (packet != null) {
            this.postTask(new Runnable() {
                @Override
                public void run() {
                    Iterator it = SessionManager.this.cachedRequests.iterator();

                    while (it.hasNext()) {
                        SessionRequest req = (SessionRequest) it.next();
                        if (req != null && req.getPacket() != null) {
                            if (packet.getRequestId() == req.getRequestId()) {
                                ReportHelper.reportRequestFailed(req, -1000);
                                if (req.getListener() != null) {
                                    req.getListener().onResult(-1000, null);
                                }

                                it.remove();
                            }
                        } else {
                            it.remove();
                        }
                    }

                }
            }, 0L);
        }
    }

    /**
     * Collapses the state to 0 for not connected, 1 for connecting or connected but unregistered,
     * and 2 for registered.
     */
    public int getConnectionStatus() {
        return this.getStateCode(this.state);
    }

    public boolean isLoggedOff() {
        return State.SM_LOGOFF == this.state;
    }

    // 对外调用口
    public void checkConnection() {
        // Without network the check is delayed by 3 s instead of dropped. When idle or failed it
        // triggers openImpl; when registered it sends a keep-alive.
        if (NetworkState.isNetworkAvailable()) {
            DebugLog.info("SM", "checkConnection start, curState=" + this.state);
            this.postAction(Action.ACTION_CHECK_CONNECTION, null, -1L);
        } else {
            DebugLog.info("SM", "checkConnection net not available, delay 3s , curState=" + this.state);
            this.postAction(Action.ACTION_CHECK_CONNECTION, null, 3000L);
        }

    }

    public void checkFakeConnection() {
        // Dropped when offline; only the registered state acts on it, with a fast ping.
        if (NetworkState.isNetworkAvailable()) {
            DebugLog.info("SM", "checkFakeConnection start, curState=" + this.state);
            this.postAction(Action.ACTION_CHECK_FAKE_CONNECTION, null, -1L);
        }

    }

    // 处理用户登录，包括从本地加载的账号
    private void handleLogin(boolean isLocalLoaded, Account2 account) {
        // Runs on whichever thread delivers the account callback. The heartbeat alarm is started
        // even when the account is null, but the sequence reset and the login action need a
        // non-null account.
        HeartbeatAlarm.start();
        if (isLocalLoaded) {
            DebugLog.verbose("SM", "login localLoaded");
        } else {
            DebugLog.verbose("SM", "login");
        }

        if (account != null) {
            // Sequence numbering restarts from the user id before the login action is posted.
            KwaiLinkGlobal.resetSequence(account.getUserId());
            // ACTION_LOGIN leaves SM_LOGOFF through loginImpl and opens from the idle or failed
            // states; other states ignore it.
            this.postAction(Action.ACTION_LOGIN, null, -1L);
        } else {
            DebugLog.verbose("SM", "login current account is null");
        }

    }

    // 运行时变更：停止心跳并关闭当前会话
    private void handleRuntimeChange() {
        // On the handler: stops the heartbeat alarm, then either closes the master when connected
        // or registered, or closes the trying sessions through the interrupted list, and drops to
        // SM_NO_STATE. SM_NO_STATE has no autoAct, so no reopen is scheduled. Idle, failed and
        // logged-off states are left unchanged apart from the alarm.
        this.postTask(new Runnable() {
            @Override
            public void run() {
                HeartbeatAlarm.stop();
                if (SessionManager.this.state == State.SM_MASTER_SESSION || SessionManager.this
                        .state == State.SM_MASTER_SESSION_REGISTERED) {
                    if (SessionManager.this.masterSession != null) {
                        SessionManager.this.masterSession.close();
                        SessionManager.this.masterSession = null;
                    }

                    SessionManager.this.setState(State.SM_NO_STATE);
                } else if (SessionManager.this.state == State.SM_TRING_SESSION) {
                    SessionManager.this.interruptedSessions.clear();
                    SessionManager.this.interruptedSessions.addAll(SessionManager.this.tryingSessions);
                    SessionManager.this.clearAndCloseSessions(SessionManager.this.interruptedSessions);
                    SessionManager.this.setState(State.SM_NO_STATE);
                }

            }
        }, -1L);
    }

    /**
     * Message 6 replaces any pending one, so a burst of reports leaves a single pending logoff.
     */
    void onInvalidSession() {
        DebugLog.info("SM", "onInvalidST");
        this.postMessage(6, -1, -1, null, -1L, true);
    }

    // 应用重新登录
    void onRelogin(int reason, String detail) {
        // Message 7 carries the reason in arg1 and the detail in obj; a newer relogin replaces a
        // pending one.
        DebugLog.info("SM", "onRelogin reasonCode=" + reason + ", reasonMsg=" + detail);
        this.postMessage(7, reason, -1, detail, -1L, true);
    }

    /**
     * The state is read when the task runs, not when it is posted, so the action is judged by the
     * state current at that moment.
     */
    private void postAction(final Action action, final Object arg, long delay) {
        this.postTask(new Runnable() {
            @Override
            public void run() {
                SessionManager.this.state.act(action, arg, SessionManager.this);
            }
        }, delay);
    }

    /**
     * Dispatches immediately. It is called only from message handlers that already run on the
     * handler thread.
     */
    private void runAction(Action action, Object arg) {
        this.state.act(action, arg, this);
    }

    /**
     * A zero or negative delay, such as the -1 used throughout, posts to the back of the queue
     * with no delay.
     */
    private void postTask(Runnable task, long delay) {
        if (delay > 0L) {
            handler.postDelayed(task, delay);
        } else {
            handler.post(task);
        }

    }

    /**
     * With clearOld, all pending messages of the same code are removed first, so this one becomes
     * the only pending message of that code.
     */
    private void postMessage(int what, int arg1, int arg2, Object obj, long delay, boolean clearOld) {
        if (clearOld) {
            handler.removeMessages(what);
        }

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        if (delay > 0L) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }

    }

    /**
     * Runs as the first task on the handler thread. The selector is created before setSwitchMode
     * so the mode reaches it. The alarm, runtime and account listeners and the connectivity
     * receiver are then registered, and AccountManager.getInstance is called only after its
     * listener is set.
     */
    private void init() {
        // 启动域名解析
        DomainManager.getInstance().startResolve();
        this.spProvider = new ServerSelector();
        if (KwaiLinkGlobal.getConfig() != null) {
            this.setSwitchMode(KwaiLinkGlobal.getConfig().getMaxConnections());
        }

        HeartbeatAlarm.addListener(this);

        RuntimeManager.setListener(this.runtimeListener);

        this.netChangeReceiver = new NetChangeReceiver();
        ReceiverUtils.registerReceiver(KwaiLinkGlobal.getContext(), this.netChangeReceiver, new IntentFilter("android.net" +
                ".conn.CONNECTIVITY_CHANGE"));

        AccountManager.setListener(this.loginListener);
        AccountManager.getInstance();
    }


    // 将打开成功的会话设为主会话
    private boolean updateSession(Session sess) {
        // Promotes a successfully opened session. From idle, failed or trying, it becomes master
        // with flag 1 and leaves the trying list, every other trying session is abandoned, the
        // selector accepts its server, and SM_MASTER_SESSION's autoAct starts registration. In
        // SM_MASTER_SESSION it fills a missing master and then registers. Other states return true
        // with no change.
        if (sess == null) {
            DebugLog.verbose("SM", "updateSess, but sess is null. return.");
            return false;
        } else {
            DebugLog.verbose("SM", "updateSess, curState=" + this.state);
            switch (this.state) {
                case SM_OPEN_FAIL:
                case SM_NO_STATE:
                case SM_TRING_SESSION:
                    this.masterSession = sess;
                    this.masterSession.setFlag(1);
                    this.tryingSessions.remove(sess);
                    // The losing sessions are abandoned rather than closed; each is closed when
                    // its own open result arrives.
                    this.abandonAllSessions();

                    if (this.spProvider != null) {
                        this.spProvider.accept(sess.getServerProfile());
                    }

                    this.setStateWithStats(State.SM_MASTER_SESSION, sess);
                    break;
                case SM_MASTER_SESSION:
                    if (this.masterSession == null) {
                        this.masterSession = sess;
                        this.masterSession.setFlag(1);
                        if (this.spProvider != null) {
                            this.spProvider.accept(sess.getServerProfile());
                        }

                        this.setStateWithStats(State.SM_MASTER_SESSION, sess);
                    }

                    this.registerImpl();
            }

            return true;
        }
    }

    // 关闭打开失败的会话，并尝试下一批服务器
    private void tryNextSp(Session sess, int errcode) {
        // Asks the selector for replacements for the failed server, then closes the failed session
        // and removes it from the trying list. A null list means no more candidates: the manager
        // moves to SM_OPEN_FAIL only once no other session is still trying, and that state's
        // autoAct schedules a delayed retry. Otherwise each non-null replacement connects in a new
        // trying session.
        DebugLog.info("SM", "getNextSP , SN=" + sess.getSessionNo() + ", tring.size=" + this.tryingSessions.size());
        ServerProfile[] spList = this.spProvider.fragment(sess.getServerProfile(), errcode);
        sess.close();
        Iterator iterator = this.tryingSessions.iterator();

        while (iterator.hasNext()) {
            Session session = (Session) iterator.next();
            if (sess == session) {
                iterator.remove();
            }
        }
        if (spList == null) {
            DebugLog.info("SM", "tring.size=" + this.tryingSessions.size());
            if (this.tryingSessions.isEmpty()) {
                this.setStateWithStats(State.SM_OPEN_FAIL, sess);
            }
        } else {
            for (int i = 0; i < spList.length; ++i) {
                if (spList[i] != null) {
                    Session session = new Session(0, this.sessionListener);
                    this.tryingSessions.add(session);
                    session.connect(spList[i]);
                }
            }
        }
    }

    /**
     * Changes state without feeding link statistics.
     */
    private void setState(State nextState) {
        DebugLog.info("SM", "setState curState=" + this.state + ", newState=" + nextState);
        this.applyState(nextState);
    }

    /**
     * Before the transition, feeds status 1 (master set up) or 2 (failed or idle) into
     * updateLinkStatistics; other target states are not reported.
     */
    private void setStateWithStats(State nextState, Session result) {
        DebugLog.info("SM", "setStateWithStatistics curState=" + this.state + ", newState=" +
                nextState);

        if (nextState == State.SM_MASTER_SESSION) {
            this.updateLinkStatistics(1, 0);
        } else if (nextState == State.SM_OPEN_FAIL || nextState == State.SM_NO_STATE) {
            this.updateLinkStatistics(2, 0);
        }

        this.applyState(nextState);
    }

    /**
     * The only place the state changes. It notifies the service with the collapsed old and new
     * codes, stops the 2 s tick on failed, idle or logoff, and keeps the master address only when
     * registered. The new state's autoAct runs last, so it sees the updated state and address.
     */
    private void applyState(State newState) {
        State oldState = this.state;
        this.state = newState;
        ServiceManager.getInstance().notifyStateChanged(this.getStateCode(oldState), this
                .getStateCode(this.state));

        if (this.state == State.SM_OPEN_FAIL || this.state == State.SM_NO_STATE || this.state ==
                State.SM_LOGOFF) {
            this.cancelOpenTimeout();
        }

        if (this.state == State.SM_MASTER_SESSION_REGISTERED && this.masterSession != null) {
            this.masterAddress = this.masterSession.getRemoteAddress();
        } else {
            this.masterAddress = null;
        }

        this.state.autoAct(this);
    }

    /**
     * Identity search: the do-while returns false once the iterator is exhausted and true at the
     * first identical reference.
     */
    private boolean isTrying(Session sess) {
        Iterator iterator = this.tryingSessions.iterator();

        Session session;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            session = (Session) iterator.next();
        } while (sess != session);

        return true;
    }

    /**
     * Same identity scan, over abandonedSessions.
     */
    private boolean isAbandoned(Session sess) {
        Iterator iterator = this.abandonedSessions.iterator();

        Session session;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            session = (Session) iterator.next();
        } while (sess != session);

        return true;
    }

    /**
     * Same identity scan, over interruptedSessions.
     */
    private boolean isInterrupted(Session sess) {
        Iterator iterator = this.interruptedSessions.iterator();

        Session session;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            session = (Session) iterator.next();
        } while (sess != session);

        return true;
    }

    /**
     * Moves every remaining trying session to the abandoned list with flag 2, removing each
     * through the iterator. They stay open until their open result comes back.
     */
    private void abandonAllSessions() {
        Iterator iterator = this.tryingSessions.iterator();

        while (iterator.hasNext()) {
            Session sess = (Session) iterator.next();
            iterator.remove();
            sess.setFlag(2);
            this.abandonedSessions.add(sess);
            if (sess.getServerProfile() != null) {
                DebugLog.warn("SM", "abandonAllSess, sp=" + sess.getServerProfile() + ", SN=" + sess.getSessionNo());
            } else {
                DebugLog.warn("SM", "abandonAllSess, sp=null, SN=" + sess.getSessionNo());
            }
        }

    }

    /**
     * Closes each session, then empties the list. If any close throws, the exception is logged and
     * the remaining closes and the clear are skipped.
     */
    private void clearAndCloseSessions(List<Session> sessionList) {
        try {
            Iterator iterator = sessionList.iterator();

            while (iterator.hasNext()) {
                ((Session) iterator.next()).close();
            }

            sessionList.clear();
        } catch (Throwable t) {
            DebugLog.warn("SM", "clearAndCloseSessionList exception");
        }

    }


    /**
     * A null state also maps to 0.
     */
    private int getStateCode(State state) {
        int stateCode = 0;
        if (state != null) {
            switch (state) {
                case SM_OPEN_FAIL:
                case SM_NO_STATE:
                case SM_LOGOFF:
                default:
                    stateCode = 0;
                    break;
                case SM_TRING_SESSION:
                case SM_MASTER_SESSION:
                    stateCode = 1;
                    break;
                case SM_MASTER_SESSION_REGISTERED:
                    stateCode = 2;
            }
        }

        return stateCode;
    }

    /**
     * Queues message 4 in 2 s, replacing any pending one. handleKeepAlive calls this again, so
     * once started the check repeats every 2 s until applyState cancels it on failed, idle or
     * logoff.
     */
    private void scheduleOpenTimeout() {
        this.postMessage(4, -1, -1, null, 2000L, true);
    }

    private void cancelOpenTimeout() {
        handler.removeMessages(4);
    }

    /**
     * True when a service token exists. Otherwise it logs, tells the service the account is
     * missing and returns false. Called by the connectivity receiver and by every open path.
     */
    private boolean checkAccountLoaded() {
        if (!AccountManager.getInstance().hasServiceToken()) {
            DebugLog.warn("SM", "getST, curState=" + this.state);
            ServiceManager.getInstance().onAccountMissing();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Classifies an open result in this order. Abandoned and interrupted sessions are removed and
     * closed whatever the outcome. A success from a trying session or the master is promoted. A
     * failed master is closed and the state moves to SM_OPEN_FAIL, which schedules a retry. A
     * failed trying session falls back to tryNextSp with the error code. Anything else is closed
     * as unknown.
     */
    private void handleSessOpen(Message msg) {
        Session sess = (Session) msg.obj;
        boolean succ = msg.arg1 == 1;
        DebugLog.warn("SM", "M_SESS_OPEN isSucc=" + succ);
        if (this.isAbandoned(sess)) {
            DebugLog.warn("SM", "sess is Abandon");
            this.abandonedSessions.remove(sess);
            sess.close();
        } else if (this.isInterrupted(sess)) {
            DebugLog.warn("SM", "sess is Interrupted");
            this.interruptedSessions.remove(sess);
            sess.close();
        } else if (succ && (this.isTrying(sess) || sess == this.masterSession)) {
            this.updateSession(sess);
        } else if (!succ && sess == this.masterSession) {
            DebugLog.warn("SM", "M_SESS_OPEN is Master, curState=" + this.state);
            this.masterSession.close();
            this.masterSession = null;
            this.setStateWithStats(State.SM_OPEN_FAIL, sess);
        } else if (!succ && this.isTrying(sess)) {
            DebugLog.warn("SM", "M_SESS_OPEN is Trying, curState=" + this.state);
            this.tryNextSp(sess, msg.arg2);
        } else {
            sess.close();
            DebugLog.error("SM", "M_SESS_OPEN is unknown sess");
        }

    }

    /**
     * On success, status 0 is reported with the elapsed time and the state becomes
     * SM_MASTER_SESSION_REGISTERED, whose autoAct flushes cached requests. On failure only status
     * 1 with the error code is reported; the state and the master are left as they are.
     */
    private void handleSessRegister(Message msg) {
        boolean succ = msg.arg1 == 1;
        DebugLog.warn("SM", "M_SESS_REGISTER isSucc=" + succ);
        if (succ) {
            this.updateLinkStatistics(0, 0);
            this.setState(State.SM_MASTER_SESSION_REGISTERED);
        } else {
            this.updateLinkStatistics(1, msg.arg2);
        }

    }

    /**
     * Only a disconnect of the current master matters: it is closed and cleared, the state drops
     * to SM_NO_STATE and a periodic reopen is attempted. Disconnects of any other session are
     * ignored.
     */
    private void handleSessDisconnect(Message msg) {
        Session sess = (Session) msg.obj;
        DebugLog.warn("SM", "M_SESS_DISCONNECT");
        if (this.masterSession != null && sess == this.masterSession) {
            DebugLog.warn("SM", "master disconn, need open");
            sess.close();
            this.masterSession = null;
            this.setState(State.SM_NO_STATE);
            this.autoOpenOnMasterLoss();
        }

    }

    /**
     * The 2 s tick. It fails expired cached requests, checks request timeouts on the master or,
     * with no master, on each trying session, and then reschedules itself.
     */
    private void handleKeepAlive() {
        this.expireCachedRequests();
        if (this.masterSession != null) {
            this.masterSession.checkRequestTimeout();

        } else {
            this.pingTryingSessions();
        }

        this.scheduleOpenTimeout();
    }


    private void handleReleaseWakeLock() {
        DebugLog.warn("SM", "M_RELEASE_W_L");
        this.releaseWakeLock();
    }

    /**
     * Logs off at once without sending an unregister, then notifies the service.
     */
    private void handleInvalidSt() {
        DebugLog.warn("SM", "M_INVALID_ST, curState=" + this.state);
        this.runAction(Action.ACTION_LOGOFF, false);
        ServiceManager.getInstance().onInvalidSt();
    }

    /**
     * Same logoff without unregister, then forwards the reason code and detail to the service.
     */
    private void handleRelogin(Message msg) {
        DebugLog.warn("SM", "M_RELOGIN, curState=" + this.state);
        this.runAction(Action.ACTION_LOGOFF, false);
        ServiceManager.getInstance().onRelogin(msg.arg1, (String) msg.obj);
    }

    private void handleInvalidPacket() {
        DebugLog.warn("SM", "M_INVALID_PACKET, curState=" + this.state);
        ServiceManager.getInstance().onInvalidPacket();
    }

    /**
     * Runs the request-timeout check on each trying session, skipping null entries.
     */
    private void pingTryingSessions() {
        if (this.tryingSessions != null && !this.tryingSessions.isEmpty()) {
            Iterator it = this.tryingSessions.iterator();

            while (it.hasNext()) {
                Session sess = (Session) it.next();
                if (sess != null) {
                    sess.checkRequestTimeout();
                }
            }

        }
    }

    /**
     * Fails with -1002 every cached request whose cache timeout has passed and drops null entries.
     * The outer loop runs once and returns when the iterator is exhausted.
     */
    private void expireCachedRequests() {
        if (!this.cachedRequests.isEmpty()) {
            DebugLog.info("SM", "checkSendQueueReqTT");
        }

        Iterator it = this.cachedRequests.iterator();

        while (true) {
            while (it.hasNext()) {
                SessionRequest req = (SessionRequest) it.next();
                if (req == null) {
                    it.remove();
                } else if (req.isCacheTimeout()) {
                    ReportHelper.reportRequestFailed(req, -1002);
                    if (req.getListener() != null) {
                        req.getListener().onResult(-1002, null);
                    }

                    it.remove();
                }
            }

            return;
        }
    }

    /**
     * Entered through the registered state's autoAct. With a registered master it drains the queue
     * in order: nulls are dropped, expired requests fail with -1002, and the rest go to the
     * master. Each entry is removed once handled, so none is sent twice by this loop.
     */
    private void sendCachedRequests() {
        DebugLog.verbose("SM", "sendCachedReq, curState=" + this.state);
        if (this.masterSession != null && this.masterSession.isRegistered()) {
            DebugLog.info("SM", "sendCacheReq, isEmpty= " + this.cachedRequests.isEmpty());
            Iterator it = this.cachedRequests.iterator();

            while (it.hasNext()) {
                SessionRequest req = (SessionRequest) it.next();
                if (req == null) {
                    it.remove();
                } else if (req.isCacheTimeout()) {
                    DebugLog.info("SM", "sendCacheReq req is cached timeout. ,cmd=" + req.getCommand() + "," +
                            " seq=" + req.getSeqNo());
                    ReportHelper.reportRequestFailed(req, -1002);
                    if (req.getListener() != null) {
                        req.getListener().onResult(-1002, null);
                    }

                    it.remove();
                } else {
                    this.masterSession.sendRequest(req);
                    it.remove();
                }
            }

        }
    }


    /**
     * The field is cleared even when release throws, so a later acquire can create a new lock.
     */
    private void releaseWakeLock() {
        try {
            if (this.wakeLock != null) {
                DebugLog.warn("SM", "releaseWL");
                this.wakeLock.release();
                this.wakeLock = null;
            }
        } catch (Exception e) {
            DebugLog.error("SM", "releaseWL exception " + e);
            this.wakeLock = null;
        }

    }

    /**
     * Only in the background. It takes a partial wake lock unless one is already held, and on
     * every such call schedules message 5 in 2 s, replacing any pending one. So the lock is
     * released about 2 s after the latest forced open.
     */
    private void acquireWakeLock() {
        if (!RuntimeManager.isForeground()) {
            try {
                Context context = KwaiLinkGlobal.getContext();
                if (context != null && this.wakeLock == null) {
                    DebugLog.warn("SM", "acquireWL");
                    PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context
                            .POWER_SERVICE);
                    this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KwaiLink");
                    this.wakeLock.acquire();
                }
            } catch (Exception e) {
                DebugLog.error("SM", "acquireWL exception " + e);
            }

            this.postMessage(5, -1, -1, null, 2000L, true);
        }

    }

    /**
     * Records the start time and starts the 2 s tick first. From idle, failed or registered
     * (reached only through forceOpenImpl) it asks the selector for pending servers, passing
     * whether the app is in the background or power-save. A null list changes nothing. Otherwise
     * trying and abandoned sessions and the master are closed, one session per non-null server
     * connects, and the state becomes SM_TRING_SESSION. Trying and unregistered-master states are
     * left alone.
     */
    private void internalOpen() {
        DebugLog.info("SM", "internalOpen, curState = " + this.state);
        this.openStartTime = SystemClock.elapsedRealtime();
        this.scheduleOpenTimeout();
        switch (this.state) {
            case SM_OPEN_FAIL:
            case SM_NO_STATE:
            case SM_MASTER_SESSION_REGISTERED:

                ServerProfile[] spList = this.spProvider.drainPending(RuntimeManager
                        .isBackgroundOrPowerSave());
                if (spList != null) {
                    DebugLog.info("SM", "internalOpen, spList.length = " + spList.length);
                    this.clearAndCloseSessions(this.tryingSessions);
                    this.clearAndCloseSessions(this.abandonedSessions);
                    if (this.masterSession != null) {
                        this.masterSession.close();
                        this.masterSession = null;
                    }

                    for (int i = 0; i < spList.length; ++i) {
                        if (spList[i] != null) {
                            Session sess = new Session(0, this.sessionListener);
                            this.tryingSessions.add(sess);
                            sess.connect(spList[i]);
                        }
                    }

                    this.setState(State.SM_TRING_SESSION);
                }
                break;
            case SM_TRING_SESSION:
            case SM_MASTER_SESSION:
                break;
            default:
                DebugLog.error("SM", "internalOpen wrong state = " + this.state);
        }

    }

    /**
     * Skipped while shouldReconnect is true; otherwise openPeriodically schedules the next try.
     */
    private void autoOpenOnMasterLoss() {
        if (RuntimeManager.shouldReconnect()) {
            DebugLog.verbose("SM", "autoOpenWhenMasterDisconnect, but is powersave, cancel.");
        } else {
            this.openPeriodically();
        }

    }

    /**
     * Same guard as autoOpenOnMasterLoss, reached from SM_OPEN_FAIL's autoAct.
     */
    private void autoOpenOnOpenFail() {
        if (RuntimeManager.shouldReconnect()) {
            DebugLog.verbose("SM", "autoOpenWhenOpenFail, but is powersave, cancel.");
        } else {
            this.openPeriodically();
        }

    }

    // 重连延迟随尝试次数递增
    private long nextOpenDelay() {
        // The delay grows with openTryCount: try 0 waits 0–3 s, try 1 waits 2–5 s, then 6–9 s
        // below a third of maxOpenTries, 9–12 s below two thirds, and openIntervalBase plus 0–10 s
        // after that. With 15 tries allowed, try 4 (below 5) waits 6–9 s, try 7 (below 10) waits
        // 9–12 s, and try 12 waits 30–40 s.
        long delay = 0L;
        if (this.openTryCount == 0) {
            delay = (long) (Math.random() * 3000.0D);
        } else if (this.openTryCount == 1) {
            delay = (long) (Math.random() * 3000.0D) + 2000L;
        } else if (this.openTryCount < maxOpenTries() / 3.0D) {
            delay = (long) (Math.random() * 3000.0D) + 6000L;
        } else if (this.openTryCount < (maxOpenTries() * 2) / 3.0D) {
            delay = (long) (Math.random() * 3000.0D) + 9000L;
        } else {
            delay = openIntervalBase() + (long) (Math.random() * 10000.0D);
        }

        return delay;
    }

    /**
     * Offline or at the try limit nothing is scheduled, so retries stop until something else
     * resets the count or opens. Otherwise openImpl is posted after nextOpenDelay and the count
     * goes up right away, so the delay is based on the count before this try.
     */
    private void openPeriodically() {
        DebugLog.verbose("SM", "openPeriodically, curState=" + this.state + ", openSMTryTimes=" +
                this.openTryCount);
        if (NetworkState.isNetworkAvailable()) {
            if (this.openTryCount < maxOpenTries()) {
                final long delay = this.nextOpenDelay();
                this.postTask(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.this.openImpl();
                    }
                }, delay);
                ++this.openTryCount;
            }
        }
    }

    /**
     * First leaves SM_LOGOFF for SM_NO_STATE, so the check below sees an idle state. It then opens
     * only with a service token, a network, and an idle or failed state.
     */
    private void loginImpl() {
        DebugLog.verbose("SM", "loginAImpl, curState=" + this.state);
        if (this.isLoggedOff()) {
            this.setState(State.SM_NO_STATE);
        }

        if (this.checkAccountLoaded()) {
            if (!NetworkState.isNetworkAvailable()) {
                DebugLog.info("SM", "loginAImpl, net not available.");
            } else if (this.state == State.SM_NO_STATE || this.state == State.SM_OPEN_FAIL) {
                this.internalOpen();
            } else {
                DebugLog.info("SM", "loginAImpl, but curState is not NO_STATE & OPEN_FAIL. return" +
                        ".");
            }
        }
    }

    /**
     * Same guards as loginImpl without the logoff step; also run as the delayed task from
     * openPeriodically.
     */
    private void openImpl() {
        DebugLog.verbose("SM", "openAImpl, curState=" + this.state);
        if (this.checkAccountLoaded()) {
            if (!NetworkState.isNetworkAvailable()) {
                DebugLog.info("SM", "openAImpl, net not available.");
            } else if (this.state == State.SM_NO_STATE || this.state == State.SM_OPEN_FAIL) {
                this.internalOpen();
            } else {
                DebugLog.info("SM", "openAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            }
        }
    }

    /**
     * Needs a service token and a network. It takes a short background wake lock, closes sessions
     * still trying and drops to SM_NO_STATE so internalOpen starts a fresh batch. A registered
     * master is replaced by internalOpen, while an unregistered master is left in place.
     */
    private void forceOpenImpl() {
        DebugLog.verbose("SM", "forceOpenAImpl, curState=" + this.state);
        if (this.checkAccountLoaded()) {
            if (!NetworkState.isNetworkAvailable()) {
                DebugLog.info("SM", "forceOpenAImpl, net not available.");
            } else {
                this.acquireWakeLock();
                if (this.state == State.SM_TRING_SESSION) {
                    this.interruptedSessions.clear();
                    this.interruptedSessions.addAll(this.tryingSessions);
                    this.clearAndCloseSessions(this.interruptedSessions);
                    this.setState(State.SM_NO_STATE);
                }

                this.internalOpen();
            }
        }
    }

    // 发送Request到当前主链接
    private void sendRequestImpl(SessionRequest req) {
        // Null requests are only logged. In the idle and failed states the caller runs openImpl
        // right after this, so a queued request goes out once the new master registers.
        DebugLog.verbose("SM", "sendReqAImpl, curState=" + this.state);
        if (req == null) {
            DebugLog.verbose("SM", "sendReqAImpl but req is null.");
        } else {
            if (this.masterSession == null || !this.masterSession.isRegistered()) {
                // 主链接未注册：可缓存的请求入队，否则直接失败
                if (req.isCacheable()) {
                    DebugLog.verbose("SM", "add in cache, seq=" + req.getSeqNo());
                    this.cachedRequests.add(req);
                    return;
                }

                ReportHelper.reportRequestFailed(req, -1004);
                if (req.getListener() != null) {
                    req.getListener().onResult(-1004, null);
                } else {
                    // With no listener, the failure is delivered through the dispatcher as the
                    // original packet with error -1004 and empty data.
                    PacketData packet = req.getPacket();
                    packet.setErrorCode(-1004);
                    packet.setData(new byte[0]);
                    PacketDispatcher.getInstance().dispatchPacket(packet);
                }
            } else {
                DebugLog.verbose("SM", "send data to sess, seq=" + req.getSeqNo());
                this.masterSession.sendRequest(req);
            }

        }
    }

    /**
     * Same call as keepAliveImpl; both act only on an existing master.
     */
    private void checkConnImpl() {
        DebugLog.verbose("SM", "checkConnAImpl, curState=" + this.state);
        if (this.masterSession != null) {
            this.masterSession.keepAlive();
        }

    }

    /**
     * Fast ping of the master, reached only from the registered state.
     */
    private void checkFakeConnImpl() {
        DebugLog.verbose("SM", "checkFakeConnActionImpl, curState=" + this.state);
        if (this.masterSession != null) {
            this.masterSession.fastPing();
        }

    }

    private void keepAliveImpl() {
        DebugLog.verbose("SM", "keepAliveAImpl, curState=" + this.state);
        if (this.masterSession != null) {
            this.masterSession.keepAlive();
        }

    }

    /**
     * Registers only a master that is not yet registered; the result comes back as message 2.
     */
    private void registerImpl() {
        DebugLog.verbose("SM", "registerAImpl, curState=" + this.state);
        if (this.masterSession != null && !this.masterSession.isRegistered()) {
            this.masterSession.register();
        }

    }

    /**
     * With needSendUnregister, a network and a registered master, it sends an unregister and then
     * blocks the handler thread for 2 s before anything is closed. It then logs the account out,
     * flushes reports, drops cached requests without calling their listeners, closes all three
     * session lists and the master, and enters SM_LOGOFF.
     */
    private void logoffImpl(boolean needSendUnregister) {
        DebugLog.verbose("SM", "logoffAImpl, curState=" + this.state + ", needUnregister=" +
                needSendUnregister);
        if (needSendUnregister) {
            if (NetworkState.isNetworkAvailable()) {
                if (this.masterSession != null && this.masterSession.isRegistered()) {
                    this.masterSession.unregister();

                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

        AccountManager.getInstance().logout();
        ReportHelper.flush();
        this.cachedRequests.clear();
        this.clearAndCloseSessions(this.tryingSessions);
        this.clearAndCloseSessions(this.abandonedSessions);
        this.clearAndCloseSessions(this.interruptedSessions);
        if (this.masterSession != null) {
            this.masterSession.close();
            this.masterSession = null;
        }

        this.setState(State.SM_LOGOFF);
    }


    /**
     * Status 0 reports success with the time since openStartTime. Status 2 reports failure only
     * when the device is connected. Both reset the pending marker. Status 1 is reported only on
     * its second consecutive arrival, with the error code if above 10000 and 1 otherwise. For
     * example, master set up (pending 1) followed by a registration failure with code 10010
     * reports 10010, while code 500 reports 1.
     */
    private void updateLinkStatistics(int newStatus, int errorCode) {
        DebugLog.info("SM", "setLinkStatisticsStatus, newStatus=" + newStatus + ", errorCode=" +
                errorCode);
        if (newStatus == 0) {
            ReportHelper.reportLinkStatus(KwaiLinkGlobal.getProcessName(), null, 0, "KwaiLink.Session",
                    0, (int) Math.abs(SystemClock.elapsedRealtime() - this.openStartTime), 0L,
                    NetworkState.getNetType(), NetworkState.getNetSubType());
            this.statisticsStatus = -1;
        } else if (newStatus == 2) {
            if (NetworkUtil2.isConnected()) {
                ReportHelper.reportLinkStatus(KwaiLinkGlobal.getProcessName(), null, 0, "KwaiLink.Session",
                        2, (int) Math.abs(SystemClock.elapsedRealtime() - this.openStartTime), 0L,
                        NetworkState.getNetType(), NetworkState.getNetSubType());
            }

            this.statisticsStatus = -1;
        } else if (newStatus == 1) {
            if (this.statisticsStatus == newStatus) {
                ReportHelper.reportLinkStatus(KwaiLinkGlobal.getProcessName(), null, 0, "KwaiLink.Session",
                        errorCode > 10000 ? errorCode : 1, (int) Math.abs(SystemClock.elapsedRealtime()
                                - this.openStartTime), 0L, NetworkState.getNetType(),
                        NetworkState.getNetSubType());
                this.statisticsStatus = -1;
            } else {
                this.statisticsStatus = newStatus;
            }
        }

    }

    /**
     * Elapsed-realtime of the last open attempt, 0 before the first.
     */
    public long getOpenStartTime() {
        return this.openStartTime;
    }

    /**
     * Each constant's act handles the actions valid in that state and logs the rest. autoAct runs
     * on entry through applyState; only SM_OPEN_FAIL, SM_MASTER_SESSION and
     * SM_MASTER_SESSION_REGISTERED override it.
     */
    enum State {
        /**
         * Idle: most actions try openImpl. A send request is handled first and an open is
         * attempted after it.
         */
        SM_NO_STATE {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_LOGIN:
                    case ACTION_OPEN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_KEEP_ALIVE:

                        // 非注册状态
                    case ACTION_REGISTER:
                        manager.openImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        manager.sendRequestImpl((SessionRequest) arg);
                        manager.openImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        manager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        manager.logoffImpl(((Boolean) arg).booleanValue());
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                }

            }
        },
        /**
         * Failed: same handling as idle, and entering this state schedules a periodic reopen.
         */
        SM_OPEN_FAIL {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_LOGIN:
                    case ACTION_OPEN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_REGISTER:
                        manager.openImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        manager.sendRequestImpl((SessionRequest) arg);
                        manager.openImpl();
                        break;
                    case ACTION_FORCE_OPEN:
                        manager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        manager.logoffImpl(((Boolean) arg).booleanValue());
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                }

            }

            @Override
            void autoAct(SessionManager manager) {
                manager.autoOpenOnOpenFail();
            }
        },
        /**
         * Connecting: only sends, forced opens and logoff are handled. Sends are cached or failed,
         * because no master is registered yet.
         */
        SM_TRING_SESSION {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        manager.sendRequestImpl((SessionRequest) arg);
                        break;
                    case ACTION_FORCE_OPEN:
                        manager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        manager.logoffImpl(((Boolean) arg).booleanValue());
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                }

            }
        },
        /**
         * Connected but unregistered: entering this state starts registration.
         */
        SM_MASTER_SESSION {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_REGISTER:
                        manager.registerImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        manager.sendRequestImpl((SessionRequest) arg);
                        break;
                    case ACTION_FORCE_OPEN:
                        manager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        manager.logoffImpl(((Boolean) arg).booleanValue());
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                }

            }

            @Override
            void autoAct(SessionManager manager) {
                manager.registerImpl();
            }
        },
        /**
         * Registered: entering this state flushes cached requests, and keep-alive and both
         * connection checks go to the master.
         */
        SM_MASTER_SESSION_REGISTERED {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_CHECK_CONNECTION:
                        manager.checkConnImpl();
                        break;
                    case ACTION_KEEP_ALIVE:
                        manager.keepAliveImpl();
                        break;
                    case ACTION_SEND_REQUEST:
                        manager.sendRequestImpl((SessionRequest) arg);
                        break;
                    case ACTION_FORCE_OPEN:
                        manager.forceOpenImpl();
                        break;
                    case ACTION_LOGOFF:
                        manager.logoffImpl(((Boolean) arg).booleanValue());
                        break;
                    case ACTION_CHECK_FAKE_CONNECTION:
                        manager.checkFakeConnImpl();
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                }

            }

            @Override
            void autoAct(SessionManager manager) {
                manager.sendCachedRequests();
            }
        },
        /**
         * Logged off: only login leads out. Any other action is logged, and at most once every 120
         * s the service is notified through onLoggedOffIdle.
         */
        SM_LOGOFF {
            @Override
            void act(Action action, Object arg, SessionManager manager) {
                switch (action) {
                    case ACTION_LOGIN:
                        manager.loginImpl();
                        break;
                    default:
                        DebugLog.error("SM", this.name() + " ignore " + action);
                        long curTime = SystemClock.elapsedRealtime();
                        if (curTime - manager.lastNoticeTime > 120000L) {
                            manager.lastNoticeTime = curTime;
                            ServiceManager.getInstance().onLoggedOffIdle();
                        }
                }

            }
        };

        /**
         * No-op default; every constant overrides it.
         */
        void act(Action action, Object arg, SessionManager manager) {
        }

        /**
         * No-op default, so states without an override do nothing on entry.
         */
        void autoAct(SessionManager manager) {
        }

    }
}
