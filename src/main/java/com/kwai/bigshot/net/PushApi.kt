/*
 * Declares the Retrofit calls for push: binding a provider token, setting notification status, and
 * acknowledging that a push arrived or was clicked. Each call is form-encoded.
 */
package com.kwai.bigshot.net

import com.google.gson.JsonObject
import com.velbeno.gifshow.push.model.PushRegisterResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path is absolute from the host root, so the host comes from the API base URL (NetworkConfig).
 */
interface PushApi {

    /**
     * The provider code and token go in the form body; the SDK version, mod, app version and
     * language travel in the query string.
     */
    @FormUrlEncoded
    @POST("/rest/infra/push/token/vni/bind/android")
    fun registerPush(
        @Field("provider") provider: Int,
        @Field("provider_token") token: String,
        @Query("sdkver") sdkVersion: String,
        @Query("mod") mod: String,
        @Query("appver") appver: String,
        @Query("language") language: String
    ): Observable<PushRegisterResponse>

    /**
     * Arrive and click acks send the same push_back field, differ only in path, and parse into
     * EmptyResponse.
     */
    @FormUrlEncoded
    @POST("/rest/infra/push/ack/vni/arrive")
    fun ackPushArrive(
        @Field("push_back") pushBack: String
    ): Observable<EmptyResponse>

    /**
     * All four form values are Strings, so the caller formats the flag, timestamp and badge count.
     * The reply stays a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/rest/infra/push/status/vni/set")
    fun setPushStatus(
        @Field("did") token: String,
        @Field("enable_notify") enable: String,
        @Field("last_ts") lastTS: String,
        @Field("badge_curr") badgeCount: String,
        @Query("sdkver") sdkVersion: String,
    ): Observable<JsonObject>

    @FormUrlEncoded
    @POST("/rest/infra/push/ack/vni/click")
    fun ackPushClick(
        @Field("push_back") pushBack: String
    ): Observable<EmptyResponse>
}
