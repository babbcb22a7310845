/*
 * Holds a button's title, its scheme and a nullable flag for not showing the popup again.
 */
package com.kwai.bigshot.model

import java.io.Serializable

data class ButtonActionData(
    var title: String?,
    var scheme: String?,
    var willNotPopupAgain: Boolean?
) : Serializable
