/*
 * Keeps a binder proxy to the link service and wraps each call in null and RemoteException checks,
 * so callers get defaults (0, false) or error codes instead of exceptions. Binding starts in the
 * constructor. Until onServiceConnected arrives, login is queued in pendingLogin, and sends fail
 * with ERR_SERVICE_NOT_BOUND while a new bind is attempted. On connection the two local binder
 * callbacks are registered, the queued login is replayed and the connected listener is told.
 * Incoming packets and pushes are delivered to the shared lists in LinkListeners, which the static
 * and instance setters both write.
 */
package com.kwai.chat.kwailink.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.kwailink.ILinkService;
import com.kwai.chat.kwailink.PacketCallback;
import com.kwai.chat.kwailink.PushNotifierCallback;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushNotifierData;
import com.kwai.chat.kwailink.protocol.ErrorCodes;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.kwai.chat.kwailink.service.LinkServiceBinder;
import com.kwai.chat.kwailink.session.PacketListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The client of the link service: binds KwaiLinkService, passes the account, packets and the
 * app's foreground state to it, and hands what the link receives (packets, Push.Notifier payloads,
 * service events) to the listeners set here. Received packets reach the client through the
 * service's PacketDispatcher callback, or the broadcast receiver while it is not bound.
 */
public class KwaiLinkClient {
    private static final String TAG = "KwaiLinkClient";
    /** No link service to hand the packet to. */
    public static final int ERR_SERVICE_NOT_BOUND = -2001;
    /** The link is not registered and the packet must not wait for it. */
    public static final int ERR_NOT_CONNECTED = -2002;

    private static volatile KwaiLinkClient defaultClient;
    private static volatile boolean enableClientInfo;
    private static volatile boolean supportAnonymous;
    private static volatile boolean useAppIdOnLaunch;

    private final Context context;
    private final KwaiLinkServiceConnectedListener connectedListener;
    private final KwaiLinkServiceDiedListener diedListener;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Each method copies it
     * to a local once, so a disconnect between the check and the call cannot null it mid-use.
     */
    private volatile ILinkService service;
    /**
     * True from a successful bindService call until the connection reports in either direction, so
     * bindService does not bind twice meanwhile.
     */
    private volatile boolean binding;
    /** Credentials given before the service was bound, handed to it once it is. */
    private volatile String[] pendingLogin;

    /**
     * Created once per client, so registering again after a reconnect hands the service the same
     * binder objects.
     */
    private final PacketCallback packetCallback = new LocalPacketCallback();
    private final PushNotifierCallback pushNotifierCallback = new LocalPushNotifierCallback();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binding = false;
            // When asInterface gives null, service stays null and the method returns before the
            // queued login is touched, so that login remains queued.
            ILinkService s = LinkServiceBinder.asInterface(binder);
            service = s;
            if (s == null) {
                return;
            }
            // A failure here is only logged, and the registration is not retried.
            try {
                s.registerPacketCallback(packetCallback);
                s.registerPushNotifierCallback(pushNotifierCallback);
            } catch (RemoteException e) {
                MyLog.logError(TAG, "register callbacks failed " + e);
            }
            // Takes and clears the queued credentials before replaying them. Because service is
            // already set, login calls the service instead of queueing again.
            String[] login = pendingLogin;
            pendingLogin = null;
            if (login != null) {
                login(login[0], login[1], login[2]);
            }
            // The listener hears of the connection only after the callbacks and the login are in
            // place.
            if (connectedListener != null) {
                connectedListener.onKwaiLinkServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the proxy so later calls take their unbound paths; nothing rebinds here, but
            // the next login or send calls bindService.
            service = null;
            binding = false;
            if (diedListener != null) {
                diedListener.onKwaiLinkServiceDied();
            }
        }
    };

    public KwaiLinkClient(Context context, KwaiLinkServiceConnectedListener connectedListener,
                          KwaiLinkServiceDiedListener diedListener) {
        // Keeps the application context when there is one, so the binding is not tied to the
        // caller's Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectedListener = connectedListener;
        this.diedListener = diedListener;
        bindService();
    }

    /** Binds the service (starting it), once at a time. */
    public synchronized void bindService() {
        // Returns early when already bound or when a bind is pending; the method is synchronized
        // so two threads cannot both pass this check.
        if (service != null || binding) {
            return;
        }
        Intent intent = new Intent(context, KwaiLinkService.class);
        try {
            // Starting the service as well as binding it keeps it running after this client
            // unbinds.
            context.startService(intent);
            // bindService returns false when the service cannot be bound; binding then stays
            // false, so the next call tries again.
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            MyLog.logError(TAG, "bind link service failed " + e);
            binding = false;
        }
    }

    public ILinkService getServiceInterface() {
        return service;
    }

    // ---- the client's process-wide settings

    public static void setDefaultClient(KwaiLinkClient client) {
        defaultClient = client;
        LinkListeners.setRemoteService(client);
    }

    public static void setEnableClientInfo(boolean enable) {
        enableClientInfo = enable;
    }

    public static void setSupportAnonymous(boolean support) {
        supportAnonymous = support;
    }

    public static void setUseAppIdOnLaunch(boolean use) {
        useAppIdOnLaunch = use;
    }

    public static void setServiceCreatedListener(ServiceCreatedListener listener) {
        LinkListeners.setServiceListener(listener);
    }

    public static void setGlobalLinkEventListener(KwaiLinkEventListener listener) {
        LinkListeners.replace(LinkListeners.getEventListeners(), listener);
    }

    public static void setGlobalPacketReceiveListener(PacketReceiveListener listener) {
        LinkListeners.replace(LinkListeners.getDispatchListeners(), listener);
    }

    public static void setGlobalPushNotifierListener(PushNotifierListener listener) {
        LinkListeners.replace(LinkListeners.getPushListeners(), listener);
    }

    /** True for the registered state (2) of SessionManager's state codes. */
    public static boolean isConnected(int connectState) {
        return connectState == 2;
    }

    // ---- this client's listeners (the same lists the broadcast receiver delivers to)

    public void setLinkEventListener(KwaiLinkEventListener listener) {
        // The instance setters write the same process-wide lists as the static ones, so listeners
        // set through any client are shared by every client in the process.
        setGlobalLinkEventListener(listener);
    }

    public void setPacketReceiveListener(PacketReceiveListener listener) {
        setGlobalPacketReceiveListener(listener);
    }

    public void setPushNotifierListener(PushNotifierListener listener) {
        setGlobalPushNotifierListener(listener);
    }

    // ---- calls into the service

    public int getConnectState() {
        ILinkService s = service;
        try {
            // Reports 0 (not connected) both when unbound and when the binder call fails.
            return s == null ? 0 : s.getConnectState();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public boolean hasSessionKey() {
        ILinkService s = service;
        try {
            return s != null && s.hasSessionKey();
        } catch (RemoteException e) {
            return false;
        }
    }

    public int getAppId() {
        ILinkService s = service;
        try {
            // Gives 0 when unbound or when the call fails.
            return s == null ? 0 : s.getAppId();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public void login(String userId, String serviceToken, String sSecurity) {
        ILinkService s = service;
        // While unbound, the credentials are queued, replacing any earlier queued ones, and
        // onServiceConnected replays them.
        if (s == null) {
            pendingLogin = new String[]{userId, serviceToken, sSecurity};
            bindService();
            return;
        }
        try {
            s.login(userId, serviceToken, sSecurity);
        } catch (RemoteException e) {
            // A failed remote login is only logged; the credentials are not queued for a retry.
            MyLog.logError(TAG, "login failed " + e);
        }
    }

    public void logoff() {
        ILinkService s = service;
        try {
            // Does nothing while unbound.
            if (s != null) {
                s.logoff();
            }
        } catch (RemoteException e) {
            MyLog.logError(TAG, "logoff failed " + e);
        }
    }

    public void setBackground(boolean background) {
        ILinkService s = service;
        try {
            if (s != null) {
                s.setBackground(background);
            }
        } catch (RemoteException e) {
            MyLog.logError(TAG, "setBackground failed " + e);
        }
    }

    /** Sends without waiting for the answer; it arrives, if at all, through the packet listeners. */
    public void sendAsync(PacketData packet, int timeout, boolean mustConnected) {
        // mustConnected is inverted into cacheable: true fails at once unless the link is
        // registered, while false lets the packet wait for the link. With no listener, no one
        // hears about a failure.
        send(packet, timeout, !mustConnected, null);
    }

    /**
     * Sends and tells the callback the outcome. retryCount more attempts are made after a failure
     * that the link itself caused (negative codes: timeout, dropped link); server errors are final.
     */
    public void sendAsync(final PacketData packet, final int timeout, final int retryCount,
                          final PacketResponseCallback callback, final boolean mustConnected) {
        send(packet, timeout, !mustConnected, new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                // With retryCount 2 and repeated timeouts, three sends are made in all, and the
                // third negative code reaches the callback. Client-side codes such as
                // ERR_SERVICE_NOT_BOUND are negative too, so they are retried at once. A code of 0
                // or above goes straight to the callback.
                if (errCode < 0 && retryCount > 0) {
                    sendAsync(packet, timeout, retryCount - 1, callback, mustConnected);
                } else if (callback != null) {
                    // The callback gets the response's error message when the service sent a
                    // response, otherwise null.
                    callback.onFailed(errCode, response != null ? response.getErrorMsg() : null);
                }
            }
        });
    }

    /**
     * Sends and waits up to timeout ms for the answer; a failure comes back as a packet holding
     * the error code and no data.
     */
    public PacketData sendSync(PacketData packet, int timeout) {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<PacketData> result = new AtomicReference<>();
        // Always cacheable, so the packet may wait for registration while this thread waits on the
        // latch.
        send(packet, timeout, true, new PacketListener() {
            @Override
            public void onReceived(PacketData response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public void onFailed(int errCode, PacketData response) {
                // A failure is turned into a packet as well, so the caller reads the error code
                // from the result instead of handling a separate path.
                result.set(failure(packet, errCode));
                done.countDown();
            }
        });
        try {
            // Waits with the same timeout given to the service. If no answer arrives in time, the
            // caller gets -1000, and an answer that arrives later is only stored in result, where
            // nothing reads it.
            if (!done.await(timeout, TimeUnit.MILLISECONDS)) {
                return failure(packet, -1000);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so the calling thread still sees that it was
            // interrupted.
            Thread.currentThread().interrupt();
            return failure(packet, -1000);
        }
        return result.get();
    }

    /**
     * The shared path for all sends. Failures found before the packet leaves are reported to the
     * listener synchronously, on the caller's thread.
     */
    private void send(PacketData packet, int timeout, boolean cacheable, PacketListener listener) {
        ILinkService s = service;
        if (s == null) {
            // A send while unbound also starts binding, but this packet is failed, not kept.
            bindService();
            if (listener != null) {
                listener.onFailed(ERR_SERVICE_NOT_BOUND, null);
            }
            return;
        }
        try {
            // Only non-cacheable packets check the state first, which costs an extra binder call
            // per send.
            if (!cacheable && !isConnected(s.getConnectState())) {
                if (listener != null) {
                    listener.onFailed(ERR_NOT_CONNECTED, null);
                }
                return;
            }
            s.send(packet, timeout, cacheable, listener);
        } catch (RemoteException e) {
            if (listener != null) {
                listener.onFailed(ERR_SERVICE_NOT_BOUND, null);
            }
        }
    }

    private static PacketData failure(PacketData request, int errCode) {
        PacketData p = new PacketData();
        p.setCommand(request.getCommand());
        p.setSeqNo(request.getSeqNo());
        // Keeps the code non-successful: if ErrorCodes treats the given code as success, -1000 is
        // used instead.
        p.setErrorCode(ErrorCodes.isSuccess(errCode) ? -1000 : errCode);
        // Empty data rather than null, so the failure packet always carries a byte array.
        p.setData(new byte[0]);
        return p;
    }

    /** Received packets, fragments put back together, to the packet listeners. */
    private static final class LocalPacketCallback extends Binder implements PacketCallback {
        @Override
        public void onReceive(List<PacketData> packets) {
            // Iterates the shared list under its lock; each decoder gets whatever
            // PacketAssembler.filterFragments returns for that decoder from this batch.
            synchronized (LinkListeners.getDispatchListeners()) {
                for (FrameDecoder decoder : LinkListeners.getDispatchListeners()) {
                    decoder.onReceive(PacketAssembler.filterFragments(packets, decoder));
                }
            }
        }

        @Override
        public IBinder asBinder() {
            // The callback object is its own binder, and that binder is what the service
            // registers.
            return this;
        }
    }

    /** Push.Notifier payloads to the push notifier listeners. */
    private static final class LocalPushNotifierCallback extends Binder implements PushNotifierCallback {
        @Override
        public void onNotify(String data) {
            // The payload is parsed once. Each listener then gets either onUploadLog with the
            // value or onOtherPushNotifierData with the key and value.
            PushNotifierData notify = new PushNotifierData(data);
            synchronized (LinkListeners.getPushListeners()) {
                for (PushNotifierListener listener : LinkListeners.getPushListeners()) {
                    if (notify.isUploadLog()) {
                        listener.onUploadLog(notify.getValue());
                    } else {
                        listener.onOtherPushNotifierData(notify.getKey(), notify.getValue());
                    }
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
