/*
 * Data-binding adapter that shows an error on a TextInputLayout from its inputErrorMsg attribute.
 */
package com.kwai.bigshot.utils

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.JvmStatic

@BindingMethods(
        BindingMethod(type = TextInputLayout::class, attribute = "inputErrorMsg", method = "setInputLayoutError")
)
object TextInputBindingAdapter {

    @BindingAdapter("inputErrorMsg")
    @JvmStatic
    fun bindInputError(layout: TextInputLayout, inputErrorMsg: String?) {
        layout.error = inputErrorMsg
        // Turning isErrorEnabled off after clearing the text removes the error state. A non-empty
        // message instead also requests focus for the layout.
        if (TextUtils.isEmpty(inputErrorMsg)) {
            layout.isErrorEnabled = false
        } else {
            layout.requestFocus()
        }
    }

}
