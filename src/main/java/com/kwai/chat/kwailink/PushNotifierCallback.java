package com.kwai.chat.kwailink;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client's callback for Push.Notifier payloads (a UTF-8 text), registered with PacketDispatcher.
 */
public interface PushNotifierCallback extends IInterface {
    void onNotify(String data) throws RemoteException;
}
