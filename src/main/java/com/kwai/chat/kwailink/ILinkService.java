package com.kwai.chat.kwailink;

import android.os.IInterface;
import android.os.RemoteException;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.PacketListener;

/**
 * What the link service offers its client through the binder KwaiLinkService.onBind returns.
 */
public interface ILinkService extends IInterface {
    /** SessionManager's state code: 0 not connected, 1 connecting, 2 registered. */
    int getConnectState() throws RemoteException;

    /** The account's credentials for the link; the link opens and registers with them. */
    void login(String userId, String serviceToken, String sSecurity) throws RemoteException;

    void logoff() throws RemoteException;

    boolean hasSessionKey() throws RemoteException;

    int getAppId() throws RemoteException;

    void setBackground(boolean background) throws RemoteException;

    /**
     * Sends a client packet; the listener hears its response or failure. A cacheable packet waits
     * for a registered link instead of failing at once.
     */
    void send(PacketData packet, int timeout, boolean cacheable, PacketListener listener) throws RemoteException;

    void registerPacketCallback(PacketCallback callback) throws RemoteException;

    void registerPushNotifierCallback(PushNotifierCallback callback) throws RemoteException;
}
