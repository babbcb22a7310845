/*
 * Receives the link service's broadcasts in the client process and turns each action into calls on
 * the listeners held by LinkListeners. The service-created callback is posted to the
 * KwaiLinkGlobal serial thread. Incoming packet lists pass through PacketAssembler, so fragments
 * are reassembled before they reach each FrameDecoder. Token, invalid-packet, relogin, appId and
 * push events are delivered directly from onReceive, and only if the broadcast is under 100 ms
 * old. Connection state changes are debounced through one shared StateChangeHandler on
 * DelayedTasks and checked against the remote service before listeners hear of them.
 */
package com.kwai.chat.kwailink.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.chat.components.clogic.async.DelayedTasks;
import com.kwai.chat.components.clogic.async.LogicRunnable;
import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.kwailink.ILinkService;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushNotifierData;
import com.kwai.chat.kwailink.debug.MyLogSwitch;

import java.util.ArrayList;

public class KwaiLinkNotifyClientBroadcastReceiver extends BroadcastReceiver {

    /**
     * Delayed task that reports a connection state change. A single static instance is reused, so
     * when it runs its fields hold the values from the latest state broadcast.
     */
    static class StateChangeHandler extends DelayedTasks.Task {
        private int oldState;
        private int newState;

        @Override
        public void execute() {
            // The remote query and the listener calls are posted to the same serial thread as the
            // service-created callback, so they run in order with it.
            KwaiLinkGlobal.getSerialThread().post(new LogicRunnable() {
                @Override
                public void doRun() {
                    // The broadcast's new state is only a fallback. When the remote service
                    // answers, its live getConnectState value replaces it, because the 500 ms
                    // delay may have let the state move on. A RemoteException keeps the fallback.
                    int state = newState;
                    if (LinkListeners.getRemoteService() != null) {
                        try {
                            ILinkService iMultiChannelAidlInterface = LinkListeners.getRemoteService().getServiceInterface();
                            if (iMultiChannelAidlInterface != null) {
                                state = iMultiChannelAidlInterface.getConnectState();
                            }
                        } catch (RemoteException e) {
                            // do nothing
                        }
                    }

                    // oldState comes from the last broadcast only, so a burst A→B then B→C is
                    // reported with B as the old state, not A.
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                linkEventListener.onLinkEventConnectStateChanged(oldState, state);
                            }
                        }
                    }
                }
            });
        }

        public void setOldState(int oldState) {
            this.oldState = oldState;
        }

        public void setNewState(int newState) {
            this.newState = newState;
        }
    }

    /**
     * Shared by every broadcast. Removing it and posting it again is what collapses a burst of
     * state changes into one notification.
     */
    private static StateChangeHandler stateHandler = new StateChangeHandler();

    /**
     * Any Throwable is swallowed, including one from a missing extra or a listener. If a listener
     * throws inside a loop, the listeners after it in that loop are not called for this broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();

            //近100ms的广播
            long actionTimeMillis = intent.getLongExtra("extra_act_time", -1);
            // extra_act_time is an elapsedRealtime stamp. When it is absent the value is -1, so
            // every time-gated branch below sees a huge difference and drops the event.
            if (MyLogSwitch.isLogEnabled()) {
                MyLog.logInfo("LNClientReceiver", "action=" + action + ", actionTime=" + actionTimeMillis);
            }

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if ("com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED".equals(action)) {
                // 触发service成功连接回调
                if (LinkListeners.getServiceListener() != null) {
                    // The null check only decides whether to post. The serial thread reads
                    // getServiceListener again when it runs.
                    KwaiLinkGlobal.getSerialThread().post(new LogicRunnable() {
                        @Override
                        public void doRun() {
                            LinkListeners.getServiceListener().onServiceCreated();
                        }
                    });
                }
            } else if ("com.kwai.chat.kwailink.ACTION_DISPATCH_MSG".equals(action)) {
                // 从通知包中取出消息，过滤分片后，派发给监听器
                synchronized (LinkListeners.getDispatchListeners()) {
                    if (!LinkListeners.getDispatchListeners().isEmpty()) {
                        // The payload is read only when at least one decoder is registered.
                        // filterFragments removes fragments from this very list, so each decoder
                        // after the first receives the already-filtered list object.
                        ArrayList<PacketData> newPackets = intent.getParcelableArrayListExtra("extra_dispatch_msg_ary");
                        for (FrameDecoder decoder : LinkListeners.getDispatchListeners()) {
                            decoder.onReceive(PacketAssembler.filterFragments(newPackets, decoder));
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN".equals(action)) {
                // 触发获取service token事件回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                // The event is acted on only if it was sent under 100 ms ago on the boot-relative
                // clock. With actionTime 5000 and now 5080 the difference is 80 and listeners run;
                // at 5100 it is 100 and the event is dropped. The same gate guards each event
                // branch below.
                if (timeDiff < 100) {
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                linkEventListener.onLinkEventGetServiceToken();
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_INVALID_PACKET".equals(action)) {
                // 触发后台返回包拒绝事件回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                if (timeDiff < 100) {
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                linkEventListener.onLinkEventInvalidPacket();
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN".equals(action)) {
                // 触发service token失效事件回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                if (timeDiff < 100) {
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                linkEventListener.onLinkEventInvalidServiceToken();
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_RELOGIN".equals(action)) {
                // 触发重新登录事件回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                if (timeDiff < 100) {
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                // The code defaults to 0 when absent, and the message may be null.
                                linkEventListener.onLinkEventRelogin(intent.getIntExtra("extra_code", 0), intent.getStringExtra("extra_msg"));
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_APPID_UPDATE".equals(action)) {
                // 触发appId更新事件回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                if (timeDiff < 100) {
                    synchronized (LinkListeners.getEventListeners()) {
                        if (!LinkListeners.getEventListeners().isEmpty()) {
                            for (KwaiLinkEventListener linkEventListener : LinkListeners.getEventListeners()) {
                                // The appId defaults to 0 when the extra is missing.
                                linkEventListener.onLinkEventAppIdUpdated(intent.getIntExtra("extra_data", 0));
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER".equals(action)) {
                // 触发自定义消息回调
                long timeDiff = SystemClock.elapsedRealtime() - actionTimeMillis;
                if (timeDiff < 100) {
                    // 触发push消息回调
                    synchronized (LinkListeners.getPushListeners()) {
                        if (!LinkListeners.getPushListeners().isEmpty()) {
                            // The payload is parsed once and shared by all push listeners.
                            // isUploadLog decides whether each listener gets onUploadLog with the
                            // value only, or onOtherPushNotifierData with the key and the value.
                            PushNotifierData notify = new PushNotifierData(intent.getStringExtra("extra_data"));
                            for (PushNotifierListener listener : LinkListeners.getPushListeners()) {
                                if (notify.isUploadLog()) {
                                    listener.onUploadLog(notify.getValue());
                                } else {
                                    listener.onOtherPushNotifierData(notify.getKey(), notify.getValue());
                                }
                            }
                        }
                    }
                }
            } else if ("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED".equals(action)) {
                // 触发连接状态改变事件回调
                stateHandler.setOldState(intent.getIntExtra("extra_old_state", -1));
                stateHandler.setNewState(intent.getIntExtra("extra_new_state", -1));
                // Any pending report is cancelled before the task is posted again, so a new change
                // within 500 ms restarts the wait. Only the last change of a rapid series is
                // delivered, 500 ms after it arrives. Missing extras become -1.
                DelayedTasks.remove(stateHandler);
                DelayedTasks.postDelayed(stateHandler, 500L);
            }
        } catch (Throwable t) {
        }
    }
}
