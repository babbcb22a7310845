package com.kwai.chat.sdk.client;

/**
 * Hears notices (Push.Notifier payloads) for the commands it was registered for.
 */
public interface KwaiNoticeListener extends NoticeListener {
}
