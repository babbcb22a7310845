/*
 * Stand-in for Tencent XG Push's XGPushShowedResult: what the SDK reports when it has shown a push
 * notification (ACTION_FEEDBACK with FEEDBACK_TAG 5). Read from the broadcast's extras.
 */
package com.tencent.android.tpush;

import android.content.Intent;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
    long msgId = 0;
    String title = "";
    String content = "";
    String customContent = "";
    String activity = "";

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

    public String getActivity() {
        return activity;
    }

    public void parseIntent(Intent intent) {
        msgId = intent.getLongExtra("msgId", -1);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
        activity = intent.getStringExtra("activity");
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", activity=" + activity + "]";
    }
}
