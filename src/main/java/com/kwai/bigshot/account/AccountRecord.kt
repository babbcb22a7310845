/*
 * Holds the account state (token, social profile, user and bound-account list) and mirrors each
 * field as JSON in the private SharedPreferences file "bigshot_account". The init block reads all
 * four keys with Gson, substitutes User.EMPTY for a missing user and copies the token's user id
 * into a user that has none. Each save method first replaces the field, then writes its key, or
 * removes it for null, using apply. Login status depends on the token alone, and logout clears
 * everything, leaving User.EMPTY.
 */
package com.kwai.bigshot.account

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.kwai.component.account.gson.GsonProvider
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import com.kwai.module.data.model.BModel
import com.kwai.modules.AppGlobals
import com.kwai.report.logging.ReportLogger

class AccountRecord : BModel() {

    private val pref: SharedPreferences
    var token: TokenInfo? = null
    var socialUser: SnsProfile? = null
    var user: User? = null
    var snsBindList: SnsBindListResponse? = null

    init {
        pref = AppGlobals.getGlobalContext().getSharedPreferences("bigshot_account", Context.MODE_PRIVATE)

        val tokenGson = pref.getString("token", null)
        token = if (tokenGson != null) GsonProvider.gson.fromJson(tokenGson, TokenInfo::class.java) else null

        val socialUserGson = pref.getString("sns_profile", null)
        socialUser = if (socialUserGson != null) GsonProvider.gson.fromJson(socialUserGson, SnsProfile::class.java) else null

        val userGson = pref.getString("ext_user", null)
        user = if (userGson != null) GsonProvider.gson.fromJson(userGson, User::class.java) else null
        val snsBindListGson = pref.getString("sns_bind_list", null)
        snsBindList = if (snsBindListGson != null) GsonProvider.gson.fromJson(snsBindListGson, SnsBindListResponse::class.java) else null

        if (user == null) {
            // Guarantees a non-null user after construction, so the id copy below has an object to
            // write to.
            user = User.EMPTY
        }
        // Example: a stored token with userId "42" and a user whose userId is empty gives
        // user.userId = "42"; a user that already has an id keeps it.
        if (token != null && TextUtils.isEmpty(if (user != null) user!!.userId else null)) {
            if (user != null) {
                user!!.userId = token!!.userId
            }
        }
        ReportLogger.logInfo("AccountRecord", "CurrentUser: $this")
    }

    fun saveToken(token: TokenInfo?) {
        ReportLogger.logDebug("AccountRecord", "saveToken start$this")
        this.token = token
        if (token == null) {
            // apply writes to disk in the background, but the field was set first, so later reads
            // see the new value at once.
            pref.edit().remove("token").apply()
        } else {
            pref.edit().putString("token", GsonProvider.gson.toJson(token)).apply()
        }
        ReportLogger.logDebug("AccountRecord", "saveToken end$this")
    }

    fun saveSnsProfile(profile: SnsProfile?) {
        socialUser = profile
        if (socialUser == null) {
            pref.edit().remove("sns_profile").apply()
        } else {
            pref.edit().putString("sns_profile", GsonProvider.gson.toJson(socialUser)).apply()
        }
    }

    fun updateUserInfo(user: User?) {
        this.user = user
        ReportLogger.logDebug("AccountRecord", "updateUserInfo $this")
        if (null == this.user) {
            pref.edit().remove("ext_user").apply()
        } else {
            pref.edit().putString("ext_user", GsonProvider.gson.toJson(this.user)).apply()
        }
        ReportLogger.logDebug("AccountRecord", "updateUserInfo $this")
    }

    /**
     * Logged in means a token exists with a non-empty userId, e.g. a token whose userId is ""
     * counts as logged out.
     */
    val isLogin: Boolean
        get() = !TextUtils.isEmpty(if (token != null) token!!.userId else null)

    fun logout() {
        // The first three keys are removed, but ext_user is rewritten with User.EMPTY, so the next
        // load reads back the empty user.
        saveToken(null)
        saveSnsProfile(null)
        saveSnsList(null)
        updateUserInfo(User.EMPTY)
    }

    fun saveSnsList(snsList: SnsBindListResponse?) {
        snsBindList = snsList
        if (snsList == null) {
            pref.edit().remove("sns_bind_list").apply()
        } else {
            pref.edit().putString("sns_bind_list", GsonProvider.gson.toJson(snsBindList)).apply()
        }
    }

    /**
     * Null fields print as the text null, e.g. user='null'.
     */
    override fun toString(): String {
        return "AccountRecord{" +
                "user='" + (user?.toString()) + '\''.toString() +
                ", token='" + (token?.toString()) + '\''.toString() +
                ", socialUser='" + (socialUser?.toString()) + '\''.toString() +
                ", snsBindList='" + (snsBindList?.toString()) + '\''.toString() +
                '}'.toString()
    }
}
