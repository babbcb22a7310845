/*
 * Connects an Android app to a long-lived signalling link and routes its traffic. A single shared
 * instance stores app and user info, sets up logging and the link's global settings, and lazily
 * builds one link client. That client's listeners pass incoming packets to per-sub-business
 * dispatchers and pass connection changes to a send-availability callback. Call init before login:
 * init creates the user info that login fills in, and it gives the dispatchers this class's send
 * methods. Login stores the credentials and then logs in on a background executor; when the link
 * service dies, listeners are re-applied and the same login is repeated.
 */
package com.kwai.chat.sdk.signal;

import android.content.Context;
import android.util.Log;

import com.kwai.chat.components.clogic.base.GlobalData;
import com.kwai.chat.components.logging.LogConfig;
import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.components.mylog.persist.LogPersistConfig;
import com.kwai.chat.components.mylog.persist.LogPersistHandler;
import com.kwai.chat.kwailink.base.KeepAliveConfig;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkConfig;
import com.kwai.chat.kwailink.base.LinkGlobalConfig;
import com.kwai.chat.kwailink.client.KwaiLinkClient;
import com.kwai.chat.kwailink.client.KwaiLinkEventListener;
import com.kwai.chat.kwailink.client.KwaiLinkServiceConnectedListener;
import com.kwai.chat.kwailink.client.KwaiLinkServiceDiedListener;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.PacketResponseCallback;
import com.kwai.chat.kwailink.client.PushNotifierListener;
import com.kwai.chat.kwailink.client.ServiceCreatedListener;
import com.kwai.chat.kwailink.config.InstanceConfig;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.LinkDebugOptions;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.IMZtCommonInfo;
import com.kwai.chat.sdk.client.KwaiNoticeListener;
import com.kwai.chat.sdk.client.LinkEventCallback;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.chat.sdk.logreport.config.LogReportConfigListManager;
import com.kwai.chat.sdk.logreport.config.SpeedLimitConfig;
import com.kwai.chat.sdk.logreport.config.UploadSpeedLimit;
import com.kwai.chat.sdk.utils.DebugOptionsUtils;
import com.kwai.chat.sdk.utils.IpUtils;
import com.kwai.chat.sdk.utils.ProcessUtils;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The single instance is created when the class loads, so every getInstance() caller shares the
 * same client, user info, listeners and connect state.
 */
public class KwaiSignalManager {
    private final String TAG = "KwaiSignalManager";
    private static final String BACKUP_HOST = "slink.example";
    private static final String STAGING_BACKUP_HOST = "staging-1.example";
    private static final String STAGING_BACKUP_HOST_2 = "staging-2.example";
    /**
     * Backup addresses are kept as ints and turned into address strings by IpUtils.intToIp only
     * when buildDefaultServerInfo runs.
     */
    private static final int BACKUP_IP_1 = 794735535;
    private static final int BACKUP_IP_2 = 2019324435;

    private static final int TEST_BACKUP_IP_1 = 171049488;

    /**
     * This literal address is added next to the converted test IP in both the TEST branch and the
     * default branch of buildDefaultServerInfo.
     */
    private static final String TEST_BACKUP_IP_V6 = "203.0.113.19";

    /**
     * Sets the starting capacity of each command set that registerNoticeListener creates for a new
     * listener.
     */
    private static final int INIT_CAPACITY_NUM = 2;
    /**
     * Built from the environment in init and handed to KwaiLinkGlobal.init; getLinkServerInfo
     * returns null until init has run.
     */
    private KwaiLinkDefaultServerInfo mLinkServerInfo;

    /**
     * With SOURCE retention the annotation is dropped at compile time, so environments move around
     * as plain ints (0, 1, 2 or 11) through setEnv, getEnv and the switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Enviroment {
        int ONLINE = 0;
        int STAGING_1 = 1;
        int STAGING_2 = 2;
        int TEST = 11;
    }

    /**
     * ONLINE uses PORT_ARRAY, both staging environments use STAGING_PORT_ARRAY, and TEST or any
     * unknown value uses TEST_PORT_ARRAY.
     */
    private static final int[] PORT_ARRAY = new int[]{443, 80, 14000};
    private static final int[] TEST_PORT_ARRAY = new int[]{6443};
    private static final int[] STAGING_PORT_ARRAY = new int[]{6443, 6080, 13322};


    private Context mApplication;
    private IMClientAppInfo mClientAppInfo;
    private ClientUserInfo mClientUserInfo;
    private KwaiLinkClient mKwaiLinkClient;
    private LinkEventCallback mEventListener;

    /**
     * 当前的连接状态
     */
    private int mKwaiLinkCurrentConnectState;

    /**
     * Defaults to foreground; setAppForegroundStatus writes it and sends its negation to the
     * client as the background flag, and the login task logs it.
     */
    public boolean mAppForegroundStatus = true;

    private static final KwaiSignalManager INSTANCE = new KwaiSignalManager();

    private KwaiSignalManager() {
    }

    public static KwaiSignalManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a dispatcher keyed by sub-business rather than this manager; this class itself uses
     * get(null) to reach the default dispatcher.
     */
    public static KwaiSignalDispatcher getInstance(String sdkService) {
        return KwaiSignalDispatcher.get(sdkService);
    }

    /**
     * Sets the environment to TEST or ONLINE, replacing any environment already on clientAppInfo,
     * so staging can only be selected by calling the other overload with the environment preset.
     */
    public void init(Context appContext, IMClientAppInfo clientAppInfo, boolean isTestEnv, boolean isConnectBeforeLogin) {
        clientAppInfo.setEnv(isTestEnv ? Enviroment.TEST : Enviroment.ONLINE);
        init(appContext, clientAppInfo, isConnectBeforeLogin);
    }

    /**
     * 初始化一些关键条件，包括商户信息、环境等
     */
    public void init(Context appContext, IMClientAppInfo clientAppInfo, boolean isConnectBeforeLogin) {
        //1、保存一些关键的信息
        mApplication = appContext.getApplicationContext();
        // The caller's object is stored as is, so later setAppId calls from link events change the
        // same instance the caller holds.
        mClientAppInfo = clientAppInfo;
        // User info is created only on the first init, so a repeated init keeps the login state
        // and only refreshes the environment.
        if (mClientUserInfo == null) {
            mClientUserInfo = new ClientUserInfo();
        }
        mClientUserInfo.setEnv(mClientAppInfo.getEnv());
        // The dispatcher gets suppliers for the current user and app info plus a sender that
        // forwards to this manager, so every dispatcher sends through the one lazily built client;
        // the two-argument sendAsync goes through the private overload with a 10000 ms timeout.
        KwaiSignalDispatcher.init(this::getClientUserInfo, this::getClientAppInfo, new KwaiSignalDispatcher.PacketSender() {
            @Override
            public PacketData sendSync(PacketData packetData, int timeoutMills) {
                return KwaiSignalManager.this.sendSync(packetData, timeoutMills);
            }

            @Override
            public void sendAsync(PacketData packetData, int timeout, PacketResponseCallback callback) {
                KwaiSignalManager.this.sendAsync(packetData, timeout, callback);
            }

            @Override
            public void sendAsync(PacketData pkt, boolean isMustConnected) {
                KwaiSignalManager.this.sendAsync(pkt, isMustConnected);
            }
        });

        //3、Link相关的debug配置
        LinkDebugOptions linkDebugOptions = DebugOptionsUtils.buildLinkDebugOptions(appContext, clientAppInfo.getLinkLogFileDir(), mClientAppInfo.isEnableLinkLog());

        // Puts an entry into the extension map before clientAppInfo is passed to
        // KwaiLinkGlobal.init below, so that map must accept writes.
        clientAppInfo.getExtensionInfoMap().put("sdkVersion", "3.0.7");

        //4、初始化日志
        String processName = ProcessUtils.getProcessName(appContext);
        // Uses the log directory from the link debug options, so these logs and the link logs
        // share a folder; a null app name becomes empty.
        LogPersistConfig logConfig = new LogPersistConfig(linkDebugOptions.getLogFileDir(), TextUtils.emptyIfNull(clientAppInfo.getAppName()));
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which keeps files for two days, with at most
        // two files.
        logConfig.setRetentionMillis(2 * 24 * 60 * 60 * 1000L);
        logConfig.setMaxFileCount(2);
        LogPersistHandler logPersistHandler = new LogPersistHandler(logConfig);
        // MyLog is set up before KwaiLinkGlobal.init and before anything below logs through it.
        MyLog.init(logPersistHandler, processName, appContext);
        MyLog.setGlobalTraceEnabled(true);
        MyLog.setGlobalFileEnabled(true);
        MyLog.setGlobalConsoleEnabled(true);

        //6、配置link的一些全局变量
        mLinkServerInfo = buildDefaultServerInfo(clientAppInfo.getEnv());
        // The test flag is true for every environment except ONLINE, so the staging environments
        // also get the test monitor URL from buildLinkGlobalConfig.
        KwaiLinkGlobal.init(buildLinkGlobalConfig(appContext.getApplicationContext(), TextUtils.emptyIfNull(processName)
                , mClientAppInfo.getEnv() != Enviroment.ONLINE, isConnectBeforeLogin, mClientAppInfo.isEnableCrashTracing(), mClientAppInfo.getServerIpLimitCount()),
                clientAppInfo,
                new IMZtCommonInfo(),
                mLinkServerInfo,
                linkDebugOptions,
                new KeepAliveConfig(false).setPowerSaveEnabled(mClientAppInfo.isEnablePowerSave()));
        //7、初始化logreport_stat 上传速度限制
        LogReportConfigListManager.getInstance().setSpeedLimit(new SpeedLimitConfig("test_did", UploadSpeedLimit.LIMIT_NORMAL_S));
        // GlobalData is set up with the context here; getKwaiLinkClient later builds the client
        // from GlobalData.getApplication().
        GlobalData.init(appContext);
        // Any exception from the version log is swallowed, so init still finishes if
        // getProtocolVersion fails.
        try {
            MyLog.logPlain(TAG + " init end sdk version:3000700,link version:" + KwaiLinkGlobal.getProtocolVersion());
        } catch (Exception e) {
        }
    }

    private LinkGlobalConfig buildLinkGlobalConfig(Context appContext, String processName, boolean isTestEnv,
            boolean isConnectBeforeLogin, boolean isCrashTracking, int serverIpLimitCount) {
        // ONLINE reports to a fixed host; every other environment reports to the converted test
        // backup IP on port 8084.
        String reportUrl =
                !isTestEnv ? "http://im.example/report/monitor" : "http://" + IpUtils.intToIp(TEST_BACKUP_IP_1) + ":8084/report/monitor";
        LinkGlobalConfig config = new LinkGlobalConfig(appContext, processName);
        // Connecting before login gives 30 * 60 * 1000 = 1,800,000 ms; otherwise 4 * 60 * 1000 +
        // 30 * 1000 = 270,000 ms, which is four and a half minutes.
        config.setKeepAliveInterval(isConnectBeforeLogin ? 30 * 60 * 1000 : 4 * 60 * 1000 + 30 * 1000);
        config.setMonitorUrl(reportUrl);
        config.setCrashTracingEnabled(isCrashTracking);
        config.setServerIpLimitCount(serverIpLimitCount);

        return config;
    }

    /**
     * @param env 注意区分环境
     * @return KwaiLinkDefaultServerInfo
     */
    private KwaiLinkDefaultServerInfo buildDefaultServerInfo(int env) {
        KwaiLinkDefaultServerInfo serverInfo = null;
        // ONLINE gets two converted IPs and a host; each staging environment gets only its host;
        // TEST and any unlisted value get the same test IP pair.
        switch (env) {
            case Enviroment.ONLINE:
                serverInfo = new KwaiLinkDefaultServerInfo()
                        .addBackupIp(IpUtils.intToIp(BACKUP_IP_1))
                        .addBackupIp(IpUtils.intToIp(BACKUP_IP_2))
                        .addBackupHost(BACKUP_HOST)
                        .setPorts(PORT_ARRAY);
                break;
            case Enviroment.STAGING_1:
                serverInfo = new KwaiLinkDefaultServerInfo()
                        .addBackupHost(STAGING_BACKUP_HOST)
                        .setPorts(STAGING_PORT_ARRAY);
                break;
            case Enviroment.STAGING_2:
                serverInfo = new KwaiLinkDefaultServerInfo()
                        .addBackupHost(STAGING_BACKUP_HOST_2)
                        .setPorts(STAGING_PORT_ARRAY);
                break;
            case Enviroment.TEST:
                serverInfo = new KwaiLinkDefaultServerInfo()
                        .addBackupIp(IpUtils.intToIp(TEST_BACKUP_IP_1))
                        .addBackupIp(TEST_BACKUP_IP_V6)
                        .setPorts(TEST_PORT_ARRAY);
                break;
            default:
                serverInfo = new KwaiLinkDefaultServerInfo()
                        .addBackupIp(IpUtils.intToIp(TEST_BACKUP_IP_1))
                        .addBackupIp(TEST_BACKUP_IP_V6)
                        .setPorts(TEST_PORT_ARRAY);
                break;
        }
        return serverInfo;
    }

    /**
     * Retention is two days and the file size limit is 36 * 1024 * 1024 = 37,748,736 bytes; the
     * level mask 0x3f has its low six bits set.
     */
    private LogConfig buildLogConfig(File logFileDir, String prefixTag) {
        LogConfig config = new LogConfig(logFileDir, prefixTag);
        config.setRetentionMillis(2 * 24 * 60 * 60 * 1000L);//2天
        config.setMaxFileSize(36 * 1024 * 1024);//36M
        config.setMaxTagLength(2);
        config.setLevelMask(0x3f);
        return config;
    }

    public KwaiLinkDefaultServerInfo getLinkServerInfo() {
        return mLinkServerInfo;
    }

    //MARK: 消息通道
    /*************************************************消息通道设计*******************************************/
    private void dispatchNotice(String userId,  String cmdType, String jsonData) {
        // Matching listeners are first copied into a new list, so a callback can register or
        // unregister listeners without affecting this loop. mKwaiNoticeListener runs this on
        // ExecutorHub.
        List<KwaiNoticeListener> listeners = getFilterNoticeListeners(cmdType);
        for (KwaiNoticeListener noticeListener : listeners) {
            noticeListener.onNoticeAccept(userId, cmdType, jsonData);
        }
    }

    public void registerSignalListener(KwaiSignalListener listener, String... acceptCommands) {
        // Goes to the default dispatcher's registry, which is separate from the deprecated
        // mNoticeListeners map used by registerNoticeListener.
        KwaiSignalDispatcher.get(null).registerSignalListener(listener, acceptCommands);
    }

    /**
     * 注册 kwai notice listener
     *
     * @param listener       notice listener
     * @param acceptCommands 只接收的 push cmd
     * @deprecated use {@link #registerSignalListener(KwaiSignalListener, String...)}
     */
    @Deprecated
    public void registerNoticeListener(KwaiNoticeListener listener, String... acceptCommands) {
        // A null listener is ignored without effect.
        if (listener == null) {
            return;
        }

        // The lock makes get-then-put atomic, so one listener never ends up with two sets.
        // Registering again adds the new commands to the existing set, and an empty varargs call
        // stores a listener that matches nothing.
        synchronized (mNoticeListeners) {
            Set<String> commands = mNoticeListeners.get(listener);
            if (commands == null) {
                commands = new HashSet<>(INIT_CAPACITY_NUM);
                mNoticeListeners.put(listener, commands);
            }
            commands.addAll(Arrays.asList(acceptCommands));
        }
    }

    public void unRegisterSignalListener(KwaiSignalListener listener) {
        KwaiSignalDispatcher.get(null).unRegisterSignalListener(listener);
    }

    @Deprecated
    public void unRegisterNoticeListener(KwaiNoticeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mNoticeListeners) {
            // Removing the key drops all of that listener's commands in one step.
            mNoticeListeners.remove(listener);
        }
    }


    public void unRegisterAllNoticeListener() {
        synchronized (mNoticeListeners) {
            mNoticeListeners.clear();
        }
    }
    /*************************************************消息通道设计 end*******************************************/

    /*************************************************长链接相关*******************************************/
    private final Map<KwaiNoticeListener, Set<String>> mNoticeListeners = new ConcurrentHashMap<>();
    /**
     * Ignores the userId it is given and, on ExecutorHub, dispatches with the current user's id.
     */
    private KwaiNoticeListener mKwaiNoticeListener = new KwaiNoticeListener() {
        @Override
        public void onNoticeAccept(String userId, String cmdType, String jsonData) {
            ExecutorHub.submit(() -> dispatchNotice(getClientUserInfo().getUserId(), cmdType, jsonData));
        }
    };

    /**
     * Re-applies the per-client listeners and repeats login with the stored credentials and the
     * current send-state listener; the repeated login is skipped in initLink if any credential is
     * empty.
     */
    private KwaiLinkServiceDiedListener mServiceDiedListener = new KwaiLinkServiceDiedListener() {
        @Override
        public void onKwaiLinkServiceDied() {
            MyLog.logDebug("kwailink service died.");
            //重新设置一下listeners
            setLinkListeners();
            login(getClientUserInfo().getUserId()
                    , getClientUserInfo().getServiceToken()
                    , getClientUserInfo().getSSecurity()
                    , true
                    , mSendStateChangeListener);
        }
    };

    private KwaiLinkServiceConnectedListener mServiceConnectedListener = new KwaiLinkServiceConnectedListener() {
        @Override
        public void onKwaiLinkServiceConnected() {
            MyLog.logDebug("kwailink service connected.");
            // Runs on the executor: re-applies the listeners, copies the session-key flag and
            // connect state from the client, then reports send availability, which depends on
            // both.
            ExecutorHub.submit(() -> {
                KwaiSignalManager.this.setLinkListeners();
                getClientUserInfo().setHasSessionKey(getKwaiLinkClient().hasSessionKey());
                mKwaiLinkCurrentConnectState = getKwaiLinkClient().getConnectState();
                MyLog.logDebug("kwailink service connected, mHasSessionKey="
                        + getClientUserInfo().getHasSessionKey()
                        + ", mKwaiLinkCurrentConnectState=" + mKwaiLinkCurrentConnectState);
                notifySendAvailableStateChangeListener();
            });
        }
    };

    /**
     * Fetches the app id only when none is set yet (zero or less), so an id from init or from
     * onLinkEventAppIdUpdated is never replaced; it runs whenever sending becomes available.
     */
    private void tryGetAppId() {
        if (getClientAppInfo().getAppId() <= 0) {
            int appId = getKwaiLinkClient().getAppId();
            MyLog.logInfo(TAG, "get appid from sdk process: " + appId);
            getClientAppInfo().setAppId(appId);
        }
    }

    /**
     * Each packet goes to the dispatcher for its sub-business, and handlePush is called only when
     * that dispatcher accepts the packet's command; a null or empty list does nothing.
     */
    private void processPushDataListener(List<PacketData> packetDataList) {
        if (packetDataList != null && !packetDataList.isEmpty()) {
            for (int i = 0; i < packetDataList.size(); i++) {
                if (KwaiSignalDispatcher.get(packetDataList.get(i).getSubBiz()).isAcceptCmd(packetDataList.get(i).getCommand())) {
                    KwaiSignalDispatcher.get(packetDataList.get(i).getSubBiz())
                            .handlePush(packetDataList.get(i).getCommand(), packetDataList.get(i).getData());
                }
            }
        }
    }

    /**
     * Groups packets by sub-business so each dispatcher gets one onReceive per batch: for packets
     * a(X), b(Y), c(X), dispatcher X receives [a, c] and Y receives [b]. Each group is non-empty,
     * so get(0) always has an element; errors are only logged.
     */
    private void processPacketDataListener(List<PacketData> packetDataList) {
        Observable.fromIterable(packetDataList)
                .groupBy(PacketData::getSubBiz)
                .flatMapSingle(Observable::toList)
                .subscribe(packetList ->
                                KwaiSignalDispatcher.get(packetList.get(0).getSubBiz()).onReceive(packetList),
                        e -> MyLog.logError(TAG, e.getMessage()));
    }

    private PacketReceiveListener mPacketReceiveListener = new PacketReceiveListener() {
        @Override
        public void onReceive(List<PacketData> packetDataList) {
            // Packets that arrive while not logged in are dropped. When logged in, each dispatcher
            // gets its batch delivery before its per-command push handling.
            if (getClientUserInfo().isLogin()) {
                processPacketDataListener(packetDataList);
                //notice
                processPushDataListener(packetDataList);
            } else {
                MyLog.logDebug("KwaiSignalManager mPacketReceiveListener but userId is 0");
            }
        }
    };

    private ServiceCreatedListener mServiceCreatedListener = new ServiceCreatedListener() {
        @Override
        public void onServiceCreated() {
            MyLog.logDebug("KwaiSignalManager service created");
        }
    };

    private KwaiLinkEventListener mLinkEventListener = new KwaiLinkEventListener() {
        @Override
        public void onLinkEventGetServiceToken() {
            MyLog.logDebug("kwailink get servicetoken");
            if (mEventListener != null) {
                mEventListener.onGetServiceToken();
            }
        }

        @Override
        public void onLinkEventInvalidPacket() {
            MyLog.logDebug("kwailink invalid packet");
        }

        @Override
        public void onLinkEventConnectStateChanged(int oldState, int newState) {
            MyLog.logPlain("onLinkEventConnectStateChanged, oldState=" + oldState + ", newState=" + newState);
            // The new state is stored and the session-key flag refreshed before notifying, because
            // isSendAvailableState reads both.
            mKwaiLinkCurrentConnectState = newState;
            getClientUserInfo().setHasSessionKey(getKwaiLinkClient().hasSessionKey());
            notifySendAvailableStateChangeListener();
        }

        @Override
        public void onLinkEventInvalidServiceToken() {
            if (mEventListener != null) {
                mEventListener.onInvalidServiceToken();
            }
        }

        @Override
        public void onLinkEventRelogin(int reason, String clientInfo) {
            if (mEventListener != null) {
                mEventListener.onRelogin(reason, clientInfo);
            }
        }

        @Override
        public void onLinkEventIgnoreActionDueToLogoff() {
            boolean isLogin = getClientUserInfo().isLogin();
            MyLog.logDebug("kwailink ignore action due to logoff, isLogin=" + isLogin);
            // The link is restarted only for a logged-in user whose id parses as a positive long;
            // an id that is not numeric makes parseLong throw.
            if (isLogin && Long.parseLong(getClientUserInfo().getUserId()) > 0) {
                initLink();
            }
        }

        @Override
        public void onLinkEventAppIdUpdated(int appId) {
            MyLog.logDebug("kwailink update appid from down packet, appId=" + appId);
            // An app id from a down packet always replaces the stored one, unlike tryGetAppId.
            getClientAppInfo().setAppId(appId);
        }
    };

    private PushNotifierListener mPushNotifiterListener = new PushNotifierListener() {
        @Override
        public void onUploadLog(String extra) {
            // The upload-log push is sent on as the command "uploadlog", so deprecated notice
            // listeners registered for that command receive it.
            onOtherPushNotifierData("uploadlog", extra);

        }

        @Override
        public void onOtherPushNotifierData(String command, String data) {
            if (mKwaiNoticeListener != null) {
                mKwaiNoticeListener.onNoticeAccept(getClientUserInfo().getUserId(), command, data);
            }
        }
    };

    /**
     * Every state reaches onSendAvailableStateUpdated, but onSendAvailableStateChanged fires only
     * on a change. For the states true, true, false, Updated fires three times and Changed fires
     * twice; the first call always counts as a change because no earlier state is stored.
     */
    private SendAvailableStateChangeListener mDefaultSendStateChangeListener = new SendAvailableStateChangeListener() {

        //记录上次的消息，防止连续发同样的消息至上游接口
        private Boolean isSendAvailableLastRecord = null;

        @Override
        public void onSendAvailableStateChanged(boolean isSendAvailable) {
            if (isSendAvailable) {
                // Becoming available is the point where the client can supply an app id that is
                // still missing.
                tryGetAppId();
            }
            if (mSendStateChangeListener != null) {
                mSendStateChangeListener.onSendAvailableStateUpdated(isSendAvailable);
            }
            //如果跟上次的状态一致，防止连续调用
            if (isSendAvailableLastRecord != null && isSendAvailable == isSendAvailableLastRecord) {
                MyLog.logDebug(TAG + " onSendAvailableStateChanged but cancel , new is :"
                        + isSendAvailable + " old is:" + isSendAvailableLastRecord);
            } else {
                if (mSendStateChangeListener != null) {
                    mSendStateChangeListener.onSendAvailableStateChanged(isSendAvailable);
                }
            }
            // Stored after both callbacks, so the next call is compared against this state.
            isSendAvailableLastRecord = isSendAvailable;
        }
    };

    /**
     * Returns, in map iteration order, every listener whose command set contains cmdType, or an
     * empty list when none match.
     */
    private List<KwaiNoticeListener> getFilterNoticeListeners(String cmdType) {
        List<KwaiNoticeListener> noticeListeners = new ArrayList<>();
        for (Map.Entry<KwaiNoticeListener, Set<String>> entry : mNoticeListeners.entrySet()) {
            if (entry.getValue().contains(cmdType)) {
                noticeListeners.add(entry.getKey());
            }
        }
        return noticeListeners;
    }

    /*************************************************长链接发送相关*******************************************/
    public KwaiLinkClient getKwaiLinkClient() {
        // The first call builds the client and sets the static defaults and global listeners;
        // later calls return the same client. setLinkListeners adds the per-client listeners when
        // the service connects or dies.
        if (mKwaiLinkClient == null) {
            mKwaiLinkClient = new KwaiLinkClient(GlobalData.getApplication(), mServiceConnectedListener, mServiceDiedListener);
            KwaiLinkClient.setDefaultClient(mKwaiLinkClient);
            KwaiLinkClient.setUseAppIdOnLaunch(true);
            KwaiLinkClient.setEnableClientInfo(true);
            KwaiLinkClient.setSupportAnonymous(true);
            KwaiLinkClient.setServiceCreatedListener(mServiceCreatedListener);
            KwaiLinkClient.setGlobalLinkEventListener(mLinkEventListener);
            KwaiLinkClient.setGlobalPacketReceiveListener(mPacketReceiveListener);
            KwaiLinkClient.setGlobalPushNotifierListener(mPushNotifiterListener);
        }
        return mKwaiLinkClient;
    }

    public PacketData sendSync(String cmd, byte[] data, int timeout) {
        return sendSync(buildPacketData(cmd, data), timeout);
    }

    public PacketData sendSync(String cmd, byte[] data) {
        // Uses a default timeout of 10000 ms.
        return sendSync(cmd, data, 10000);
    }

    private PacketData sendSync(PacketData packetData, int timeout) {
        return getKwaiLinkClient().sendSync(packetData, timeout);
    }

    /**
     * Goes through the private overload: a 10000 ms timeout, no retries, and no requirement that
     * the link is connected.
     */
    public void sendAsync(String cmd, byte[] bytes, PacketResponseCallback kwaiLinkPacketResponseCallback) {
        sendAsync(buildPacketData(cmd, bytes), kwaiLinkPacketResponseCallback);
    }

    public void sendAsync(PacketData packetData, int timeoutMills , int retryCount, PacketResponseCallback slarkPacketResponseCallback, boolean isMustConnected) {
        // Wraps the caller's callback so that a null callback is allowed; responses and failures
        // are passed on only when one was given.
        getKwaiLinkClient().sendAsync(packetData, timeoutMills, retryCount, new PacketResponseCallback() {
            @Override
            public void onResponse(PacketData pkt) {
                if (slarkPacketResponseCallback != null) {
                    slarkPacketResponseCallback.onResponse(pkt);
                }
            }

            @Override
            public void onFailed(int errCode, String errCodeDes) {
                if (slarkPacketResponseCallback != null) {
                    slarkPacketResponseCallback.onFailed(errCode, errCodeDes);
                }
            }
        }, isMustConnected);
    }

    public void sendAsync(String cmd, byte[] data, boolean isMustConnected) {
        // Sends with no response callback and a 10000 ms timeout.
        getKwaiLinkClient().sendAsync(buildPacketData(cmd, data), 10000, isMustConnected);
    }

    public void sendAsync(PacketData packetData, int timeoutMills, PacketResponseCallback slarkPacketResponseCallback) {
        // Forwards to the client's five-argument sendAsync with timeoutMills, no retries,
        // and isMustConnected fixed to true.
        getKwaiLinkClient().sendAsync(packetData, timeoutMills, 0, slarkPacketResponseCallback, true);
    }

    private void sendAsync(PacketData packetData, PacketResponseCallback slarkPacketResponseCallback) {
        sendAsync(packetData, 10000, 0, slarkPacketResponseCallback, false);
    }

    /**
     * Used by the dispatcher's two-argument sender; the timeout is 10000 ms and there is no
     * callback.
     */
    private void sendAsync(PacketData packetData, boolean isMustConnected) {
        getKwaiLinkClient().sendAsync(packetData, 10000, isMustConnected);
    }

    private PacketData buildPacketData(String cmd, byte[] data) {
        PacketData packetData = new PacketData();
        packetData.setCommand(cmd);
        packetData.setData(data);
        return packetData;
    }

    public void setAppForegroundStatus(boolean isForeground) {
        this.mAppForegroundStatus = isForeground;
        // The task reads the field when it runs, not when it was submitted, so if calls come
        // quickly each task sends the latest value.
        ExecutorHub.submit(() -> {
            getKwaiLinkClient().setBackground(!mAppForegroundStatus);
        });
    }

    /**
     * 可否发送信令（或者说，链接是否可用）
     */
    public boolean isSendAvailableState() {
        // Sending counts as available only when the stored state is a connected one and the user
        // has a session key.
        return KwaiLinkClient.isConnected(mKwaiLinkCurrentConnectState) && getClientUserInfo().getHasSessionKey();
    }

    public int getKwaiLinkCurrentConnectState() {
        return mKwaiLinkCurrentConnectState;
    }

    private void notifySendAvailableStateChangeListener() {
        // Goes through the default listener so repeated states reach onSendAvailableStateChanged
        // only once.
        mDefaultSendStateChangeListener.onSendAvailableStateChanged(isSendAvailableState());
    }

    public void logoff() {
        // Does nothing before init or when not logged in; local user state is cleared first, then
        // the client logs off.
        if (mClientUserInfo != null && mClientUserInfo.isLogin()) {
            getClientUserInfo().logoff();
            getKwaiLinkClient().logoff();
        }
    }

    /**
     * Credentials and the listener, which may be null to clear it, are set right away on the
     * caller's thread; the link login runs later on ExecutorHub. Before init these setters write
     * to a throwaway user info object.
     */
    public void login(String userId, String ssoServiceToken, String ssoSSecurity, boolean isForceSync, SendAvailableStateChangeListener sendAvailableStateChangeListener) {
        getClientUserInfo().setLogined(true);
        getClientUserInfo().setUserId(userId);
        getClientUserInfo().setServiceToken(ssoServiceToken);
        getClientUserInfo().setSSecurity(ssoSSecurity);
        setSendAvailableStateChangeListener(sendAvailableStateChangeListener);
        Log.d(TAG,"login set info finish.");
       ExecutorHub.submit(new Runnable() {
            @Override
            public void run() {
                initLink();
                MyLog.logDebug(TAG, " setUserId :" + getClientUserInfo().getUserId() + " appForeground :" + mAppForegroundStatus);
            }
        });

    }

    private void initLink() {
        // Calls the client's login only when user id, service token and security are all
        // non-empty; otherwise it returns without doing anything.
        if (!TextUtils.isEmpty(getClientUserInfo().getUserId())
                && !TextUtils.isEmpty(getClientUserInfo().getServiceToken())
                && !TextUtils.isEmpty(getClientUserInfo().getSSecurity())) {
            getKwaiLinkClient().login(getClientUserInfo().getUserId(), getClientUserInfo().getServiceToken(), getClientUserInfo().getSSecurity());
        }
    }

    /**
     * These are per-client listeners, separate from the global ones set in getKwaiLinkClient, and
     * are applied again on every connect and service death.
     */
    private void setLinkListeners() {
        getKwaiLinkClient().setPacketReceiveListener(mPacketReceiveListener);
        getKwaiLinkClient().setLinkEventListener(mLinkEventListener);
        getKwaiLinkClient().setPushNotifierListener(mPushNotifiterListener);
    }

    public void setKwaiLinkEventListener(LinkEventCallback eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Read by the default send-state listener and reused by the service-death login; login
     * replaces it on every call.
     */
    private SendAvailableStateChangeListener mSendStateChangeListener;

    public void setSendAvailableStateChangeListener(SendAvailableStateChangeListener sendStateChangeListener) {
        mSendStateChangeListener = sendStateChangeListener;
    }

    public void setPushPacketListener(PacketReceiveListener packetReceiveListener) {
        // Sets the push packet listener on the default dispatcher only.
        KwaiSignalDispatcher.get(null).setPushPacketListener(packetReceiveListener);
    }

    /*************************************************长链接发送相关 end*******************************************/


    public Context getApplication() {
        return mApplication;
    }

    public IMClientAppInfo getClientAppInfo() {
        // Before init this returns a new blank object on every call, so values written to it are
        // not kept.
        return mClientAppInfo == null ? new IMClientAppInfo() : mClientAppInfo;
    }

    public ClientUserInfo getClientUserInfo() {
        return mClientUserInfo == null ? new ClientUserInfo() : mClientUserInfo;
    }

    /*************************************************** 常用帮助类************************************************/

    public boolean isMe(int appId, String userId) {
        // Both the app id and the user id must match the current ones.
        return getClientAppInfo().getAppId() == appId && TextUtils.equals(getClientUserInfo().getUserId(), userId);
    }

    public long getInstanceId() {
        return InstanceConfig.getInstanceId();
    }
}
