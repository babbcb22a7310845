/*
 * Stand-in for Tencent XG Push's (信鸽) XGPushBaseReceiver, the broadcast receiver base class of the
 * push SDK (not served by any registry). The SDK's service sends the app two broadcasts:
 * ACTION_PUSH_MESSAGE for a pass-through text message and ACTION_FEEDBACK for the results of
 * register, unregister, tag calls and notification shows and clicks, told apart by the int extra
 * FEEDBACK_TAG, with the result code in FEEDBACK_ERROR_CODE. The real SDK encrypts the string
 * extras and checks the message's access id; this stand-in reads them as plain strings.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String FEEDBACK_TAG = "TPUSH.FEEDBACK";
    public static final String FEEDBACK_ERROR_CODE = "TPUSH.ERRORCODE";
    public static final String FLAG_TAG_NAME = "tagName";
    public static final String FLAG_TAG_TYPE = "tagFlag";

    public static final int FEEDBACK_REGISTER = 1;
    public static final int FEEDBACK_UNREGISTER = 2;
    public static final int FEEDBACK_TAG_RESULT = 3;
    public static final int FEEDBACK_NOTIFACTION_CLICKED = 4;
    public static final int FEEDBACK_NOTIFACTION_SHOWED = 5;

    public abstract void onDeleteTagResult(Context context, int i, String str);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult xGPushClickedResult);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult xGPushShowedResult);

    public abstract void onRegisterResult(Context context, int i, XGPushRegisterResult xGPushRegisterResult);

    public abstract void onSetTagResult(Context context, int i, String str);

    public abstract void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage);

    public abstract void onUnregisterResult(Context context, int i);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            XGPushTextMessage message = new XGPushTextMessage();
            message.parseIntent(intent);
            onTextMessage(context, message);
        } else if (ACTION_FEEDBACK.equals(action)) {
            int type = intent.getIntExtra(FEEDBACK_TAG, -1);
            int errorCode = intent.getIntExtra(FEEDBACK_ERROR_CODE, -1);
            switch (type) {
                case FEEDBACK_REGISTER:
                    XGPushRegisterResult registerResult = new XGPushRegisterResult();
                    registerResult.parseIntent(intent);
                    onRegisterResult(context, errorCode, registerResult);
                    break;
                case FEEDBACK_UNREGISTER:
                    onUnregisterResult(context, errorCode);
                    break;
                case FEEDBACK_TAG_RESULT:
                    String tag = intent.getStringExtra(FLAG_TAG_NAME);
                    int tagType = intent.getIntExtra(FLAG_TAG_TYPE, -1);
                    if (tagType == 1) {
                        onSetTagResult(context, errorCode, tag);
                    } else if (tagType == 2) {
                        onDeleteTagResult(context, errorCode, tag);
                    }
                    break;
                case FEEDBACK_NOTIFACTION_CLICKED:
                    XGPushClickedResult clickedResult = new XGPushClickedResult();
                    clickedResult.parseIntent(intent);
                    onNotifactionClickedResult(context, clickedResult);
                    break;
                case FEEDBACK_NOTIFACTION_SHOWED:
                    XGPushShowedResult showedResult = new XGPushShowedResult();
                    showedResult.parseIntent(intent);
                    onNotifactionShowedResult(context, showedResult);
                    break;
                default:
                    break;
            }
        }
    }
}
