/*
 * Serializable settings for a popup dialog, with its text, button action, timing window, limits
 * and flags, all nullable.
 */
package com.kwai.bigshot.model

import java.io.Serializable

data class CommonDialogData(
    var id: Int?,
    var title: String?,
    var content: String?,
    var confirmSuite: ButtonActionData?,
    var cancelTitle: String?,
    var interval: Long?,
    var limitTimes: Int?,
    var startTime: Long?,
    var endTime: Long?,
    var exclusive: Boolean?,
    var firstStart: Boolean?
) : Serializable
