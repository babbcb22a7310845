/*
 * Maps Int codes 0 to 3 to user kinds; fromValue scans the values in order and returns
 * USER_TYPE_NORMAL for any unknown code, e.g. 7.
 */
package com.kwai.bigshot.account

enum class UserType(val value: Int, val desc: String) {
    USER_TYPE_NORMAL(0, "正常用户"),
    USER_TYPE_TEST(1, "测试"),
    USER_TYPE_OFFICIAL(2, "官方"),
    USER_TYPE_EDITOR(3, "主编");

    companion object {
        fun fromValue(value: Int): UserType {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }
            return USER_TYPE_NORMAL
        }
    }
}
