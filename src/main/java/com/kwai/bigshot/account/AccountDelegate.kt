package com.kwai.bigshot.account

/**
 * The account that [AccountManager] forwards to, as its callers name it.
 */
typealias AccountDelegate = AccountService
