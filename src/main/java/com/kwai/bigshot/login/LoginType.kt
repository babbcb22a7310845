/*
 * Login channels, each with an int value carried in intent extras and a desc used as the report
 * channel label.
 */
package com.kwai.bigshot.login

enum class LoginType(val value: Int, val desc: String) {
    WE_CHAT(1, "wechat"),
    WEI_BO(2, "weibo"),
    PHONE(3, "phone"),
    PASSWORD(4, "email");

    companion object {
        /**
         * Searches the values in order. An unknown value such as 5 throws
         * IllegalArgumentException, while 3 returns PHONE.
         */
        fun fromValue(value: Int): LoginType {
            for (type in LoginType.values()) {
                if (type.value == value) {
                    return type
                }
            }
            throw IllegalArgumentException("Error LoginType value")
        }
    }
}
