/*
 * Receives push messages that arrive as KwaiSignalManager signals and hands them to the push
 * pipeline for the KUAISHOU channel. register installs an instance with PushManager. init
 * subscribes the listener only in the main process, and setPushEnabled later subscribes or
 * unsubscribes it. Each matching signal's bytes are decoded as UTF-8, parsed by PushManager and
 * passed to PushNotifier.process.
 */
package com.kwai.middleware.push;

import android.content.Context;
import android.util.Log;

import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushNotifier;
import com.velbeno.gifshow.push.channel.PushChannelHandler;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.util.PushUtils;

public class KwaiLinkPushListener implements PushChannelHandler {

    /**
     * One listener object per instance, so unregisterListener removes exactly the object that
     * registerListener added.
     */
    private final KwaiSignalListener signalListener = (signalStrBusiness, signalString, responseBuffer) -> onSignal(signalStrBusiness, signalString, responseBuffer);

    private KwaiLinkPushListener() {
    }

    private void onSignal(String signalStrBusiness, String signalString, byte[] responseBuffer) {
        // Signals with any other name are ignored, even if they reach this listener.
        if (!"Push.ZtPush.Push".equals(signalString)) {
            return;
        }
        processPush(responseBuffer);
    }

    public static void register() {
        PushManager.getInstance().registerChannelHandler(PushChannel.KUAISHOU, new KwaiLinkPushListener());
    }

    @Override
    public boolean init(Context context) {
        if (PushManager.getInstance().isLogEnabled()) {
            Log.i("push", "KwaiLink push init");
        }

        if (!PushUtils.isMainProcess(context)) {
            if (PushManager.getInstance().isLogEnabled()) {
                Log.i("push", "KwaiLink push init only in main process");
            }
            return false;
        }

        registerListener();
        return true;
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        if (enabled) {
            registerListener();
        } else {
            unregisterListener();
        }
    }

    private void registerListener() {
        KwaiSignalManager.getInstance().registerSignalListener(signalListener, "Push.ZtPush.Push");
    }

    private void unregisterListener() {
        KwaiSignalManager.getInstance().unRegisterSignalListener(signalListener);
    }

    private void processPush(byte[] responseBuffer) {
        // Any Throwable, including a NullPointerException from a null buffer or a parse failure,
        // is caught here. A bad message is dropped and is logged only when push logging is
        // enabled.
        try {
            String payload = new String(responseBuffer, "UTF-8");

            if (PushManager.getInstance().isLogEnabled()) {
                Log.i("push", "KwaiLink processPush payload: " + payload);
            }

            PushMessageData data = PushManager.getInstance().parseMessageData(payload);

            PushNotifier.process(PushManager.getInstance().getConfig().getChannelContext(PushChannel.KUAISHOU), data,
                    PushChannel.KUAISHOU, false);
        } catch (Throwable e) {
            if (PushManager.getInstance().isLogEnabled()) {
                Log.e("push", "KwaiLink processPush failed", e);
            }
        }
    }
}
