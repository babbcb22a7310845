/*
 * Stand-in for the XG Push SDK's receiver base class (the SDK is not served by any registry). The
 * app's receiver is told of push events by one broadcast, ACTION_EVENT, whose EXTRA_EVENT names the
 * event (register, unregister, message, clicked, showed), with the result code, the token, the
 * message's custom content (JSON) and a click's action type as extras.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    public static final String ACTION_EVENT = "com.tencent.android.tpush.EVENT";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";

    public abstract void onDeleteTagResult(Context context, int i, String str);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult xGPushClickedResult);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult xGPushShowedResult);

    public abstract void onRegisterResult(Context context, int i, XGPushRegisterResult xGPushRegisterResult);

    public abstract void onSetTagResult(Context context, int i, String str);

    public abstract void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage);

    public abstract void onUnregisterResult(Context context, int i);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_EVENT.equals(intent.getAction())) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_CODE, SUCCESS);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        switch (String.valueOf(intent.getStringExtra(EXTRA_EVENT))) {
            case "register":
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case "unregister":
                onUnregisterResult(context, code);
                break;
            case "message":
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_CONTENT), custom));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), custom));
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult());
                break;
            default:
                break;
        }
    }
}
