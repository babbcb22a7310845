/*
 * Serializable login result; user sits outside the constructor, so data-class equals, hashCode and
 * copy ignore it.
 */
package com.kwai.component.accounts.api.model

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.data.User
import com.kwai.component.account.http.response.SnsProfile

import java.io.Serializable

data class AccountInfo(val tokenInfo: TokenInfo, val profile: SnsProfile?, val isNewUser: Boolean) : Serializable {
  var user: User? = null
}
