/*
 * Optional display overrides for a state, all null by default, plus a bit mask queried by hasFlag.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.res.ColorStateList

open class StateConfig(
    private val mStateFlag: Int
) {
    open val iconRes: Int? = null

    open var text: String? = null

    open val textColor: Int? = null
    open val textColorList: ColorStateList? = null

    open val textSize: Float? = null

    /**
     * Mask 5 with flag 4 gives true; mask 2 with flag 4 gives false.
     */
    fun hasFlag(flag: Int): Boolean {
        return (flag and mStateFlag) != 0
    }
}
