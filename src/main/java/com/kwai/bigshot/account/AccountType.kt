package com.kwai.bigshot.account

/**
 * How the current account signed in; ANONYMOUS until a login sets it.
 */
enum class AccountType {
    ANONYMOUS,
    WX,
    WB,
    PHONE,
    USER_NAME
}
