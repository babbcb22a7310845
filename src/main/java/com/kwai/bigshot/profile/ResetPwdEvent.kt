/*
 * Marker event posted on LiveEventBus after a successful password reset.
 */
package com.kwai.bigshot.profile

import com.jeremyliao.liveeventbus.core.LiveEvent

class ResetPwdEvent : LiveEvent
