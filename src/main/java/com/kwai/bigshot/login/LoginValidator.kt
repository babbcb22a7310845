/*
 * Checks login input: an email regex, libphonenumber validation for a region, a digits-only test,
 * and a classifier that returns 1 for a valid phone, 2 for an email and 0 otherwise.
 */
package com.kwai.bigshot.login

import com.kwai.common.lang.StringUtils
import com.drarotro.application.VniApplication
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern

object LoginValidator {
    fun isEmailValid(email: String?): Boolean {
        if (null == email || "" == email) return false // 字符串是否为空
        val regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*" // 正则

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun isPhoneNumberValid(phoneNumber: String?, countryCode: String?): Boolean {
        // A new PhoneNumberUtil is created from the application instance on every call.
        val phoneUtil = PhoneNumberUtil.createInstance(VniApplication.instance)
        var isValid = false
        try {
            val phone = phoneUtil.parse(phoneNumber, countryCode)
            // 是否为 有效号码
            isValid = phoneUtil.isValidNumber(phone)
        } catch (ignored: NumberParseException) {
            // A parse failure leaves isValid at false, so unparsable input counts as invalid.
            ignored.printStackTrace()
        }

        return isValid
    }

    fun isDigitsOnly(phoneNumber: String?): Boolean {
        val trimmed = phoneNumber?.trim()
        // the digit pattern is matched against the trimmed input
        return if (StringUtils.isEmpty(trimmed)) false else trimmed?.matches("^[0-9]*".toRegex())
                ?: false
    }

    fun getPhoneType(phoneNumber: String?, countryCode: String?): Int {
        return if (LoginValidator.isPhoneNumberValid(phoneNumber, countryCode))
            1
        else if (isEmailValid(phoneNumber))
            2
        else
            0
    }

    /**
     * "86" becomes "+86", while "+86" and "-1" are returned unchanged.
     */
    fun withPlusPrefix(countryCode: String) =
        if (!countryCode.startsWith("-") && !countryCode.startsWith("+")) "+" + countryCode else countryCode

}
