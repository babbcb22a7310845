/*
 * Gson-mapped record for one user in a follow or fan list, with profile fields, a follow status
 * and an account status.
 */
package com.drarotro.ui.mine.newmine.attend

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.kwai.bigshot.account.UserType
import com.kwai.bigshot.account.UserTypeAdapter
import com.kwai.module.data.model.BModel

/**
 * followStatus is var so a row can change it in place after a tap; status -1 marks a closed
 * account.
 */
class AttendData(
    var followStatus: Int,
    val newFans: Boolean,
    val userId: String,
    val nickName: String,
    val headUrl: String,
    val birthday: String,
    val gender: String,
    val isVip: Int,
    val signature: String,
    val member: String,
    @JsonAdapter(UserTypeAdapter::class)
    @SerializedName("type")
    var userType: UserType? = null,
    var typeTitle:String? = null,
    val description: String,
    val status: Int = 0
) : BModel()
