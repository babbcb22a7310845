/*
 * Receives a notice for userId with its command type and JSON data.
 */
package com.kwai.chat.sdk.client;

public interface NoticeListener {
    void onNoticeAccept(String userId, String cmdType, String jsonData);
}
