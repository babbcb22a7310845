/*
 * Routes signal traffic for one business key. Each key gets its own dispatcher through a shared
 * BizDispatcher, while the user-info supplier, app-info supplier and packet sender are static,
 * shared by all keys, and set by init. Listeners register for command names, and the union of
 * those names in mSupportSignals decides which pushes are accepted. Accepted pushes are fanned out
 * to matching listeners on an ExecutorHub thread. Outgoing requests are wrapped into PacketData
 * tagged with the key and handed to the packet sender.
 */
package com.kwai.chat.sdk.signal;

import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.PacketResponseCallback;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.NoticeListener;
import com.kwai.chat.sdk.client.PushDataListener;
import com.kwai.chat.sdk.utils.PacketBuilder;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.middleware.azeroth.threads.ExecutorHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KwaiSignalDispatcher {

  /**
   * Factory for per-key instances; get(biz) goes through it.
   */
  private static final BizDispatcher<KwaiSignalDispatcher> mDispatcher = new BizDispatcher<KwaiSignalDispatcher>() {
    @Override
    protected KwaiSignalDispatcher create(String biz) {
      return new KwaiSignalDispatcher(biz);
    }
  };

  private static final int INIT_CAPACITY_NUM = 2;
  // 上次发包时间
  private static Map<String,Long> mSendAsyncTimeMap = new ConcurrentHashMap<>(INIT_CAPACITY_NUM);

  /**
   * Static and shared by all keys. It is null until init runs, and the push task calls get() on it
   * directly, so init must run before any push is handled.
   */
  private static Supplier<ClientUserInfo> sUserInfoSupplier;
  private static Supplier<ClientAppInfo> sAppInfoSupplier;

  /**
   * Static sender used by every send method; init must set it before the first send.
   */
  private static PacketSender mPacketSender;
  private final String mSubBiz;


  /**
   * 信令监听者和信令映射关系,一个监听者可以监听多个信令
   */
  private final Map<KwaiSignalListener, Set<String>> mSignalListeners =
          new ConcurrentHashMap<>();

  /**
   * 通知监听者和信令映射关系,一个监听者可以监听多个信令
   */
  private final Map<NoticeListener, Set<String>> mNoticeListeners =
          new ConcurrentHashMap<>();

  /**
   * Union of the commands of all registered signal listeners; isAcceptCmd consults only this set.
   */
  private final Set<String> mSupportSignals = Collections.synchronizedSet(new HashSet<>());

  /**
   * Receives raw packet lists in onReceive; while it is null, those lists are dropped.
   */
  private PacketReceiveListener mClientPacketListener=null;
  final static int COMMON_TIMEOUT = 10000;

  private PushDataListener mKwaiPushDataListener = new PushDataListener() {
    @Override
    public boolean isAcceptCmd(String cmd) {
      return mSupportSignals.contains(cmd);
    }

    @Override
    public void handlePush(final String cmd, final byte[] payload) {
      // 异步分发信令
      ExecutorHub.submit(() ->{
        String userId = sUserInfoSupplier.get().getUserId();
        dispatchSignal(userId, cmd, payload);
      });
    }
  };


  private KwaiSignalDispatcher(String subSubBiz) {
    mSubBiz = subSubBiz;
  }

  static KwaiSignalDispatcher get(String biz) {
    return mDispatcher.get(biz);
  }


  static void init(Supplier<ClientUserInfo> userInfoProvider, Supplier<ClientAppInfo> clientAppInfoProvider,  PacketSender packetSender) {
    KwaiSignalDispatcher.sUserInfoSupplier = userInfoProvider;
    KwaiSignalDispatcher.sAppInfoSupplier = clientAppInfoProvider;
    KwaiSignalDispatcher.mPacketSender = packetSender;
  }

  interface PacketSender {
    void sendAsync(PacketData packet, int timeout, PacketResponseCallback callback);

    void sendAsync(PacketData packet, boolean retry);

    PacketData sendSync(PacketData packet, int timeout);
  }

  boolean isAcceptCmd(String method) {
    return mKwaiPushDataListener.isAcceptCmd(method);
  }

  void handlePush(String method, byte[] payload) {
    mKwaiPushDataListener.handlePush(method, payload);
  }

  void onReceive(List<PacketData> pushDataList) {
    if(mClientPacketListener!=null){
      mClientPacketListener.onReceive(pushDataList);
    }
  }


  /**
   * 通知所有信令监听者
   */
  private void dispatchSignal(final String userId, final String cmd, final byte[] payload) {
    // Matching listeners are collected first and called afterwards, so a listener that registers
    // or unregisters during its callback does not change who is called in this round.
    List<KwaiSignalListener> listeners = getFilterSignalListeners(cmd);

    for (KwaiSignalListener listener : listeners) {
      listener.onSignalReceive(userId, cmd, payload);
    }
  }


  /**
   * 获取信令监听者
   */
  private List<KwaiSignalListener> getFilterSignalListeners(String cmd) {
    List<KwaiSignalListener> resList = new ArrayList<>();

    Set<Map.Entry<KwaiSignalListener, Set<String>>> entries = mSignalListeners.entrySet();
    for (Map.Entry<KwaiSignalListener, Set<String>> entry : entries) {
      Set<String> listenerCmd = entry.getValue();
      if (listenerCmd.contains(cmd)) {
        resList.add(entry.getKey());
      }
    }

    return resList;
  }


  /**
   * 监听对应cmd的信令的到来
   */
  public void registerSignalListener(KwaiSignalListener listener, String... signals) {
    if(listener == null){
      return;
    }
    // Every passed signal ends up in mSupportSignals, since the inner addAll adds the whole array
    // as soon as one is missing. A new listener passed no signals is stored with an empty set and
    // receives nothing.
    synchronized (mSignalListeners) {
      // 检查cmd,看看之前是否还监听过
      for (String signal : signals) {
        if (!mSupportSignals.contains(signal)) {
          mSupportSignals.addAll(Arrays.asList(signals));
        }
      }

      Set<String> needMonitorCmd = mSignalListeners.get(listener);
      // A listener that is already registered keeps its cmd set, and signals passed in a later
      // call are added to it.
      if (needMonitorCmd == null) {
        needMonitorCmd = new HashSet<>(INIT_CAPACITY_NUM);
      }
      needMonitorCmd.addAll(Arrays.asList(signals));
      mSignalListeners.put(listener, needMonitorCmd);

    }
  }


  /**
   * 移除信令监听者
   */
  public void unRegisterSignalListener(KwaiSignalListener listener) {
    synchronized (mSignalListeners) {
      // A command leaves mSupportSignals only when no remaining listener still has it: with A on
      // {x, y} and B on {y}, removing A drops x and keeps y. An unknown listener returns at once.
      Set<String> clientMonitorCmd = mSignalListeners.remove(listener);
      if (clientMonitorCmd == null) {
        return;
      }
      for (String cmd : clientMonitorCmd) {
        boolean isOtherListenerMonitorThisCmd = false;
        for (Map.Entry<KwaiSignalListener, Set<String>> listenerEntry: mSignalListeners.entrySet()) {
          if (listenerEntry.getValue().contains(cmd)) {
            isOtherListenerMonitorThisCmd = true;
            break;
          }
        }

        if (!isOtherListenerMonitorThisCmd && mSupportSignals.size() > 0) {
          mSupportSignals.remove(cmd);
        }
      }
    }
  }


  /**
   * 发送请求，同步获取response
   */
  public PacketData sendSync(String cmd, byte[] payload, int timeout) {
    // Wraps cmd and payload with this dispatcher's key and returns whatever the static sender
    // returns.
    return mPacketSender.sendSync(build(cmd, payload), timeout);
  }

  public PacketData sendSync(String cmd, byte[] payload) {
    // Uses COMMON_TIMEOUT, 10000, as the timeout.
    return sendSync(cmd, payload, COMMON_TIMEOUT);
  }

  public void sendAsync(String cmd, byte[] payload, int timeout, PacketResponseCallback callback) {
    mPacketSender.sendAsync(build(cmd, payload), timeout, callback);
  }

  public void sendAsync(String cmd, byte[] payload, boolean retry) {
    // Only this overload records the send time. The map is shared by all keys and keyed by cmd
    // alone, so the same cmd sent under two keys overwrites one entry.
    mSendAsyncTimeMap.put(cmd, System.currentTimeMillis());
    mPacketSender.sendAsync(build(cmd, payload), retry);
  }

  private PacketData build(String cmd, byte[] payload){
    // The biz field comes from BizDispatcher.getNonMainOrNull applied to this dispatcher's key.
    return new PacketBuilder.Builder()
            .setBiz(BizDispatcher.getNonMainOrNull(mSubBiz))
            .setCmd(cmd)
            .setData(payload)
            .build();
  }

  /**
   * 设置收包回调
   */
  public void setPushPacketListener(PacketReceiveListener clientPacketListener){
    // Replaces any earlier listener; passing null stops forwarding in onReceive.
    this.mClientPacketListener=clientPacketListener;
  }
}
