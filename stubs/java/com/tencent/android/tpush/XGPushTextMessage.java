/*
 * Stand-in for Tencent XG Push's XGPushTextMessage: a pass-through message that the SDK hands the
 * app without showing a notification (ACTION_PUSH_MESSAGE). Read from the broadcast's extras.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    String title = "";
    String content = "";
    String customContent = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    void parseIntent(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
