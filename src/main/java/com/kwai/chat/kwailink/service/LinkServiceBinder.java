/*
 * Serves ILinkService calls by forwarding each one to the session, account, runtime or dispatch
 * singleton that handles it; the binder keeps no state beyond its single instance. getBinder
 * creates that instance lazily, and asInterface turns the binder a client receives back into the
 * interface.
 */
package com.kwai.chat.kwailink.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.kwai.chat.kwailink.ILinkService;
import com.kwai.chat.kwailink.PacketCallback;
import com.kwai.chat.kwailink.PushNotifierCallback;
import com.kwai.chat.kwailink.account.AccountManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.PacketDispatcher;
import com.kwai.chat.kwailink.session.PacketListener;
import com.kwai.chat.kwailink.session.SessionManager;

/**
 * The binder KwaiLinkService hands its client. The service runs in the app's own process here, so
 * the client reaches ILinkService through queryLocalInterface rather than a proxy.
 */
public final class LinkServiceBinder extends Binder implements ILinkService {
    public static final String DESCRIPTOR = "com.kwai.chat.kwailink.ILinkService";
    /**
     * volatile so that the double-checked creation in getBinder publishes a fully built instance
     * to other threads.
     */
    private static volatile LinkServiceBinder instance;

    public static LinkServiceBinder getBinder() {
        if (instance == null) {
            synchronized (LinkServiceBinder.class) {
                if (instance == null) {
                    instance = new LinkServiceBinder();
                }
            }
        }
        return instance;
    }

    private LinkServiceBinder() {
        // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
        // asInterface return it.
        attachInterface(this, DESCRIPTOR);
    }

    /** The service interface behind a binder from onServiceConnected; null for any other binder. */
    public static ILinkService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface finds only interfaces attached in this process, so a proxy for a
        // binder in another process also yields null here.
        return local instanceof ILinkService ? (ILinkService) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int getConnectState() {
        return SessionManager.getInstance().getConnectionStatus();
    }

    @Override
    public void login(String userId, String serviceToken, String sSecurity) {
        AccountManager.getInstance().login(userId, serviceToken, sSecurity);
    }

    @Override
    public void logoff() {
        SessionManager.getInstance().logoff();
    }

    @Override
    public boolean hasSessionKey() {
        // The answer comes from AccountManager's login state, not from a stored key.
        return AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public int getAppId() {
        return KwaiLinkGlobal.getAppId();
    }

    @Override
    public void setBackground(boolean background) {
        // The flag is inverted: background true sets foreground false.
        RuntimeManager.setForeground(!background);
    }

    @Override
    public void send(PacketData packet, int timeout, boolean cacheable, PacketListener listener) {
        // cacheable goes last in sendData's argument order, after the fixed 0 and the listener.
        SessionManager.getInstance().sendData(packet, timeout, 0, listener, cacheable);
    }

    @Override
    public void registerPacketCallback(PacketCallback callback) {
        PacketDispatcher.getInstance().registerPacketCallback(callback);
    }

    @Override
    public void registerPushNotifierCallback(PushNotifierCallback callback) {
        PacketDispatcher.getInstance().registerPushNotifierCallback(callback);
    }
}
