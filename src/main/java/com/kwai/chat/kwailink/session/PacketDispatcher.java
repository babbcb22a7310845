/*
 * Carries packets from the link to client processes. Ordinary packets are posted as handler
 * messages and collected in seq-keyed caches on this handler thread, then flushed as one batch.
 * Each flush goes to every registered PacketCallback, and a broadcast is sent only when no
 * callback took the batch. Push-notifier packets skip the caches: their payload is decoded as
 * UTF-8 text and handed to PushNotifierCallbacks on the global serial thread, with the same
 * broadcast fallback. Registering a packet callback forces an immediate flush, so packets cached
 * while no client was connected reach the new one. After logoff, pending packets are dropped
 * instead of sent.
 */
package com.kwai.chat.kwailink.session;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import com.kwai.chat.components.clogic.async.CustomHandlerThread;
import com.kwai.chat.components.clogic.async.CustomRunnable;
import com.kwai.chat.kwailink.PacketCallback;
import com.kwai.chat.kwailink.PushNotifierCallback;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.protocol.MessageTypes;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.debug.RttTracker;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提供数据传递服务，将数据传递到外部进程
 * 传递规则：
 * 1、优先使用回调服务传递
 * 2、在没有进程连接回调服务的情况下，使用广播传递
 */
public class PacketDispatcher extends CustomHandlerThread {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built dispatcher.
     */
    private static volatile PacketDispatcher instance = null;

    /**
     * RemoteCallbackList does not allow a second beginBroadcast before finishBroadcast, so every
     * broadcast and register on these lists is done while holding the list's own monitor.
     */
    private final RemoteCallbackList<PacketCallback> packetCallbacks = new RemoteCallbackList<>();
    private final RemoteCallbackList<PushNotifierCallback> pushNotifierCallbacks = new RemoteCallbackList<>();
    /**
     * Packets waiting for the next flush, keyed by seq so a repeat seq replaces the earlier
     * packet. Both caches are read and written only from handleMessage on this thread, so they
     * need no lock.
     */
    private final HashMap<Long, PacketData> packetCache = new HashMap<>(32);
    /**
     * Packets that PacketSplitter reports as oversized are kept here and never mixed into the
     * normal batch.
     */
    private final HashMap<Long, PacketData> fastPacketCache = new HashMap<>(8);
    /**
     * Source of seqs for packets that arrive with seq 0. The first one gets -1, the next -2, and
     * so on, so they get distinct cache keys instead of overwriting each other under key 0.
     */
    private int tempSeqCounter = -1;
    /**
     * When above zero, small batches wait this many milliseconds so packets arriving close
     * together go out in one delivery. At zero, every added packet triggers a flush at once.
     */
    private long flushDelay = 0L;// 发包延迟

    private PacketDispatcher() {
        super("PacketDispatcher");
        DebugLog.verbose("PacketDispatcher", "created, threadId=" + Thread.currentThread().getId());
    }

    public static PacketDispatcher getInstance() {
        if (instance == null) {
            synchronized (PacketDispatcher.class) {
                if (instance == null) {
                    instance = new PacketDispatcher();
                }
            }
        }
        return instance;
    }

    public void registerPacketCallback(PacketCallback callback) {
        if (callback != null) {
            DebugLog.verbose("PacketDispatcher", "register packet callback. callback=" + callback);
            synchronized (packetCallbacks) {
                packetCallbacks.register(callback);
            }
            // 立即刷新
            removeMessages(MSG_DISPATCH_PACKET);
            handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
            // getRegisteredCallbackCount exists only from API 17, so older systems log without the
            // count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                DebugLog.verbose("PacketDispatcher", "register packet callback. count=" + packetCallbacks.getRegisteredCallbackCount());
            } else {
                DebugLog.verbose("PacketDispatcher", "register packet callback. ");
            }
        } else {
            DebugLog.verbose("PacketDispatcher", "register packet callback, but callback is null");
        }
    }

    public void registerPushNotifierCallback(PushNotifierCallback callback) {
        if (callback != null) {
            DebugLog.verbose("PacketDispatcher", "register push notifier callback. callback=" + callback);
            synchronized (pushNotifierCallbacks) {
                pushNotifierCallbacks.register(callback);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                DebugLog.verbose("PacketDispatcher", "register push notifier callback. count=" + pushNotifierCallbacks.getRegisteredCallbackCount());
            } else {
                DebugLog.verbose("PacketDispatcher", "register push notifier callback. ");
            }
        } else {
            DebugLog.verbose("PacketDispatcher", "register push notifier packet callback, but callback is null");
        }
    }

    /**
     * Runs on the serial thread. The string goes to every registered push callback, and
     * hasDelivery becomes true if at least one onNotify returns normally. A callback that throws
     * RemoteException is treated as dead and unregistered. Other exceptions are only logged, and
     * that callback stays registered.
     */
    private void deliverPushNotifier(String data) {
        if (data != null) {
            boolean hasDelivery = false;
            synchronized (pushNotifierCallbacks) {
                try {
                    int size = pushNotifierCallbacks.beginBroadcast();
                    List<PushNotifierCallback> deadCallbacks = null;
                    for (int i = 0; i < size; i++) {
                        PushNotifierCallback callback = pushNotifierCallbacks.getBroadcastItem(i);
                        try {
                            callback.onNotify(data);
                            hasDelivery = true;
                            DebugLog.verbose("PacketDispatcher", "delivery push notifier success， callback=" + callback);
                        } catch (RemoteException e) {
                            DebugLog.verbose("PacketDispatcher", "dead push notifier callback.");
                            if (deadCallbacks == null) {
                                deadCallbacks = new ArrayList<>();
                            }
                            deadCallbacks.add(callback);
                        } catch (Exception e) {
                            DebugLog.warn("PacketDispatcher", e.toString());
                        }
                    }
                    // Dead callbacks are unregistered only after finishBroadcast, when the
                    // iteration over the broadcast items has ended.
                    pushNotifierCallbacks.finishBroadcast();
                    if (deadCallbacks != null) {
                        for (PushNotifierCallback callback : deadCallbacks) {
                            pushNotifierCallbacks.unregister(callback);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.warn("PacketDispatcher", e.toString());
                }
            }
            // The broadcast is the fallback when no callback took the data, including when none is
            // registered or the broadcast loop failed.
            if (!hasDelivery) {
                // 广播
                DebugLog.verbose("PacketDispatcher", "push notifier by broadcast.");
                Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER");
                // The intent names the receiver class inside this app's own package and also
                // limits delivery to the client app's package.
                intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
                intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
                intent.putExtra("extra_data", data);
                intent.setPackage(KwaiLinkGlobal.getClientAppInfo().getAppPackageName());
                KwaiLinkGlobal.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Null input is only logged. Push-notifier commands are decoded and posted to the serial
     * thread. Every other packet is sent as a MSG_ADD_PACKET message, so the caches are touched
     * only on this handler thread.
     */
    public void dispatchPacket(PacketData data) {
        if (data != null) {
            if (MessageTypes.isPushNotifier(data.getCommand())) {
                try {
                    // The payload is decoded here, before posting, so the runnable captures a
                    // final String and not the PacketData.
                    final String deliveryString = new String(data.getData(), "UTF-8");
                    KwaiLinkGlobal.getSerialThread().post(new CustomRunnable() {
                        @Override
                        public void execute() {
                            deliverPushNotifier(deliveryString);
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    DebugLog.error("PacketDispatcher", e);
                }
            } else {
                DebugLog.verbose("PacketDispatcher", "dispatch packet data, seq=" + data.getSeqNo());
                Message msg = obtainMessage();
                msg.what = MSG_ADD_PACKET;
                msg.obj = data;
                sendMessage(msg);
            }
        } else {
            DebugLog.verbose("PacketDispatcher", "dispatch packet data, but data is null");
        }
    }

    private static final int MSG_ADD_PACKET = 1;
    private static final int MSG_DISPATCH_PACKET = 2;

    /**
     * MSG_ADD_PACKET stores a packet and schedules a flush. MSG_DISPATCH_PACKET performs the
     * flush, or drops everything if the session has logged off.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_PACKET: {
                PacketData packetData = (PacketData) msg.obj;
                if (packetData != null) {
                    // 填入临时负数seq
                    if (packetData.getSeqNo() == 0L) {
                        packetData.setSeqNo(tempSeqCounter--);
                    }
                    // Each packet is stamped with the RTT average current at the moment it is
                    // cached, not when it is delivered.
                    packetData.setAverageRtt(RttTracker.getInstance().getAverage());
                    DebugLog.verbose("PacketDispatcher", "MSG_ADD_PACKET, seq=" + packetData.getSeqNo());
                    // An oversized packet goes only to fastPacketCache, and every other packet
                    // only to packetCache.
                    if (PacketSplitter.isOversized(packetData)) {
                        fastPacketCache.put(packetData.getSeqNo(), packetData);
                    } else {
                        packetCache.put(packetData.getSeqNo(), packetData);
                    }
                    // 等一下再发，以便数据合并起来发
                    removeMessages(MSG_DISPATCH_PACKET);
                    // 刷新
                    if (flushDelay > 0) {
                        if (packetCache.size() >= 10) {
                            handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_DISPATCH_PACKET, flushDelay);
                        }
                    }
                    else {
                        handler.sendEmptyMessage(MSG_DISPATCH_PACKET);
                    }
                }
                break;
            }
            case MSG_DISPATCH_PACKET: {
                DebugLog.verbose("PacketDispatcher", "MSG_DISPATCH_PACKET, packetCache.size=" + packetCache.size());
                // After logoff, both caches are emptied without delivery, so stale packets never
                // reach a later session.
                if (SessionManager.getInstance().isLoggedOff()) {
                    DebugLog.warn("PacketDispatcher", "MSG_DISPATCH_PACKET, but has logoff, clear packetCache.");
                    packetCache.clear();
                    fastPacketCache.clear();
                } else {
                    // Normal packets are delivered first. Then the oversized cache is passed to
                    // PacketSplitter along with this dispatcher.
                    flushPacketCache();
                    PacketSplitter.splitAndSend(fastPacketCache, this);
                }
                break;
            }
            default: {
                DebugLog.warn("PacketDispatcher", "handleMessage unknown msgid = " + msg.what);
                break;
            }
        }
    }

    /**
     * 将缓存的包投递给客户端
     */
    private void flushPacketCache() {
        // An empty cache does nothing. Otherwise all cached packets go out together as one list.
        if (!packetCache.isEmpty()) {
            ArrayList<PacketData> packetDataList = new ArrayList<>();

            // 加入缓存列表
            packetDataList.addAll(packetCache.values());

            // 尝试发送给SDK
            if (!deliverByRemoteCallback(packetDataList)) {
                deliverByBroadcast(packetDataList);
            }

            // 从缓存中移除已投递的包
            for (PacketData data : packetDataList) {
                packetCache.remove(data.getSeqNo());
            }
        }
    }

    /**
     * 使用远端关联的Callback提交数据
     *
     * @param dataList 数据记录
     * @return true表示SDK已经连接成功，false表示未连接成功
     */
    public boolean deliverByRemoteCallback(ArrayList<PacketData> dataList) {
        // Every live callback receives the same full list. The result is true when at least one
        // onReceive returned normally, false when none is registered or all failed. Callbacks that
        // throw RemoteException are unregistered after the broadcast ends.
        boolean hasDelivery = false;
        DebugLog.verbose("PacketDispatcher", "delivery by remoteCallback, dataSize=" + dataList.size());
        synchronized (packetCallbacks) {
            int size = packetCallbacks.beginBroadcast();
            DebugLog.verbose("PacketDispatcher", "delivery data, the number of callbacks is " + size);
            List<PacketCallback> deadCallbacks = null;
            for (int i = 0; i < size; i++) {
                PacketCallback callback = packetCallbacks.getBroadcastItem(i);
                try {
                    callback.onReceive(dataList);
                    hasDelivery = true;
                    DebugLog.verbose("PacketDispatcher", "delivery data success， callback=" + callback);
                } catch (RemoteException e) {
                    DebugLog.verbose("PacketDispatcher", "dead callback.");
                    if (deadCallbacks == null) {
                        deadCallbacks = new ArrayList<>();
                    }
                    deadCallbacks.add(callback);
                } catch (Exception e) {
                    // Non-remote exceptions count as a failed delivery to that callback, but the
                    // callback stays registered.
                    DebugLog.verbose("PacketDispatcher", "delivery data happen exception");
                }
            }
            packetCallbacks.finishBroadcast();
            if (deadCallbacks != null) {
                for (PacketCallback callback : deadCallbacks) {
                    DebugLog.verbose("PacketDispatcher", "unregister callback.");
                    packetCallbacks.unregister(callback);
                }
            }
        }
        return hasDelivery;
    }

    /**
     * 使用广播的方式传递数据
     *
     * @param dataList 数据记录
     */
    public void deliverByBroadcast(ArrayList<PacketData> dataList) {
        // Sends the whole list as a parcelable extra in one intent, with the elapsed-realtime send
        // time, to the same receiver class and client package as the push broadcast.
        DebugLog.verbose("PacketDispatcher", "delivery by broadcast, dataSize=" + dataList.size());
        Intent intent = new Intent("com.kwai.chat.kwailink.ACTION_DISPATCH_MSG");
        intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
        intent.putParcelableArrayListExtra("extra_dispatch_msg_ary", dataList);
        intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
        intent.setPackage(KwaiLinkGlobal.getClientAppInfo().getAppPackageName());
        KwaiLinkGlobal.getContext().sendBroadcast(intent);
    }
}
