/*
 * Satisfies StatLogger by discarding events, sessions, stat packages and parameters. Each override
 * returns Unit and keeps nothing.
 */
package com.velbeno.gifshow.album

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

/**
 * Stat logger that drops every event.
 */
class NoOpAnalyticsLogger : StatLogger {
    override fun logEvent(event: ClientEvent.EventPackage) = Unit
    override fun logSession(session: ClientEvent.SessionPackage) = Unit
    override fun logStatPackage(statPackage: ClientStat.StatPackage) = Unit
    override fun logParam(key: String, value: String?) = Unit
}
