package com.kwai.chat.kwailink;

import android.os.IInterface;
import android.os.RemoteException;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

/**
 * A client's callback for the packets the link receives, registered with the service's
 * PacketDispatcher (a RemoteCallbackList, so it is an IInterface with a binder).
 */
public interface PacketCallback extends IInterface {
    void onReceive(List<PacketData> packets) throws RemoteException;
}
