/*
 * Contract for reading the user id, pass token and token; AccountProvider implements it by
 * forwarding to AccountManager.
 */
package com.kwai.account.spi

interface UserTokenProvider {

    fun getUserId(): String?

    fun getPassToken(): String?

    fun getToken(): String?

}
