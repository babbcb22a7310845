/*
 * Hosts the link as an Android service. onCreate checks global initialisation, stores the context,
 * installs a crash-recording handler, creates the SessionManager and broadcasts a created notice
 * to the client app. The crash count that handler saves in LinkStateStore is read back in
 * onStartCommand. There, more than three crashes, or a pending reconnect, make the service
 * non-sticky. Binding returns the shared LinkServiceBinder, and unbinding returns true so a later
 * bind arrives through onRebind.
 */
package com.kwai.chat.kwailink.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.kwai.chat.components.utils.ComponentUtils;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.data.LinkRecord;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.store.LinkStateStore;
import com.kwai.chat.kwailink.session.SessionManager;

/**
 * KwaiLink 的 service
 */
public class KwaiLinkService extends Service {

    @Override
    public void onCreate() {
        long startTime = SystemClock.elapsedRealtime();
        super.onCreate();

        //KL:判断下进程的初始化情况
        if (KwaiLinkGlobal.getConfig() == null || !KwaiLinkGlobal.isInitialized()) {
            // Without config or initialisation the service stays alive but installs no handler,
            // starts no session and sends no broadcast.
            return;
        }
        //KL:记录进程的 Context
        if (KwaiLinkGlobal.getContext() == null) {
            KwaiLinkGlobal.setContext(getBaseContext());
        }
        if (KwaiLinkGlobal.isNetworkEnabled()) {
            // The earlier handler is kept and called after the crash is saved, so its behaviour
            // still follows.
            final Thread.UncaughtExceptionHandler defaultHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(
                    new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(Thread thread, Throwable throwable) {
                            LinkRecord record = LinkStateStore.load();
                            if (record == null) {
                                // If no record is stored yet, the first crash counts on a freshly
                                // initialised record.
                                record = new LinkRecord();
                                record.init();
                            }
                            //KL:记录进程挂掉的次数
                            record.recordCrash();
                            LinkStateStore.save(record);
                            DebugLog.warn(KwaiLinkService.class.getSimpleName(),
                                    "KwaiLinkService crash " + record.getCrashCount() + throwable.toString());
                            if (defaultHandler != null) {
                                defaultHandler.uncaughtException(thread, throwable);
                            }
                        }
                    });
        }

        DebugLog.warn(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onCreate this=" + this);
        KwaiLinkGlobal.resetStartTime();
        // The refresh runs only when the service is in a separate process and the config is
        // enabled.
        if (!KwaiLinkGlobal.isSameProcess() && (KwaiLinkGlobal.getConfig() == null ||
                KwaiLinkGlobal.getConfig().isEnabled())) {
            ComponentUtils.refresh();
        }
        SessionManager.getInstance();
        try {
            //KL:通知 client 进程，服务已经搞定啦
            Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED");
            intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(),
                    KwaiLinkNotifyClientBroadcastReceiver.class.getName());
            intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
            // The receiver class is named with this context's package, while delivery is limited
            // to the client app's package. Any failure is logged so onCreate still completes.
            intent.setPackage(KwaiLinkGlobal.getClientAppInfo().getAppPackageName());
            getApplication().sendBroadcast(intent);
        } catch (Throwable t) {
            DebugLog.error(KwaiLinkService.class.getSimpleName(), t);
        }
        //KL:打印 Log
        DebugLog.warn(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onCreate end. cost "
                + (SystemClock.elapsedRealtime() - startTime));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.verbose(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onStartCommand");
        LinkRecord record = LinkStateStore.load();
        // Example: a stored count of 4 returns START_NOT_STICKY, so the system does not recreate
        // the service after killing it. A count of 3 still falls through to the later checks.
        if (record != null && record.hasCrashed() && record.getCrashCount() > 3) {
            DebugLog.verbose(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onStartCommand  2");
            return START_NOT_STICKY;
        }
        if (RuntimeManager.shouldReconnect()) {
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        // onBind is called only for its log, and the binder it returns is discarded here.
        onBind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.warn(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onBind");
        return LinkServiceBinder.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.warn(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onUnbind");
        RuntimeManager.setForeground(true);
        return true; // return true to trigger rebind
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.warn(KwaiLinkService.class.getSimpleName(), "KwaiLinkService onDestroy this=" + this);
    }

}
