/*
 * Declares a sink for client event, session and stat packages, plus string key-value parameters
 * whose value may be null.
 */
package com.velbeno.gifshow.album

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

interface StatLogger {
    fun logEvent(event: ClientEvent.EventPackage)

    fun logSession(session: ClientEvent.SessionPackage)

    fun logStatPackage(statPackage: ClientStat.StatPackage)

    fun logParam(key: String, value: String?)
}
