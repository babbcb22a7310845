/*
 * Stand-in for Tencent XG Push's XGPushClickedResult: what the SDK reports when the user acts on a
 * push notification (ACTION_FEEDBACK with FEEDBACK_TAG 4). Read from the broadcast's extras.
 */
package com.tencent.android.tpush;

import android.content.Intent;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    int actionType = 0;
    String activityName = "";
    String content = "";
    String customContent = "";
    long msgId = 0;
    String title = "";

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getActionType() {
        return actionType;
    }

    public void parseIntent(Intent intent) {
        msgId = intent.getLongExtra("msgId", -1);
        activityName = intent.getStringExtra("activity");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
        actionType = intent.getIntExtra("action", NOTIFACTION_CLICKED_TYPE);
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", customContent=" + customContent
                + ", activityName=" + activityName + ", actionType=" + actionType + "]";
    }
}
