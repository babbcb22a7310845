/*
 * Serializable record of which popup is current, when it last appeared, and how often.
 */
package com.kwai.bigshot.model

import java.io.Serializable

data class CurrentDialogData(
    var currentPopId: Int,
    var lastPopupTime: Long,
    var popupTimes: Long
) : Serializable
