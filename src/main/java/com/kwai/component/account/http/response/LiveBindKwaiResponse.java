/*
 * Binding-status reply: the bound account's name, empty until the payload supplies
 * currentBindKsName, plus the current userId.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

public class LiveBindKwaiResponse extends BaseResponse {
    @SerializedName("currentBindKsName")  //目前和用户绑定的快手账号名称
    String kwaiName = "";

    @SerializedName("userId")  // 目前的账号
    public String userId;
}
