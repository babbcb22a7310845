/*
 * Declares the Retrofit endpoints for the app's main REST API: system config and update checks,
 * upload signatures and publishing, likes and favorites, messages, profiles, search, follows, VIP
 * purchase and a few reports. Each method returns an RxJava Observable, so nothing is sent until a
 * subscriber attaches. Most responses come wrapped in BaseResponse for the caller to unwrap.
 * Relative paths resolve against the Retrofit base URL, but two methods bypass it: one takes its
 * full URL at call time, and one has an absolute URL fixed in its annotation.
 */
package com.kwai.bigshot.net

import com.kwai.bigshot.model.AreaData
import com.kwai.bigshot.model.BannerData
import com.kwai.bigshot.model.CheckUpdateData
import com.kwai.bigshot.model.CommonDialogData
import com.kwai.bigshot.model.ResourceTransformResult
import com.kwai.bigshot.model.SearchResultInfo
import com.kwai.bigshot.model.SignatureData
import com.kwai.bigshot.model.SplashData
import com.kwai.bigshot.model.StatusMessageData
import com.kwai.bigshot.model.SystemConfigInfo
import com.kwai.bigshot.model.SystemMetaInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.net.parameter.AttendParam
import com.kwai.bigshot.net.parameter.ChangeVideoPrivateParam
import com.kwai.bigshot.net.parameter.CollectRequestParam
import com.kwai.bigshot.net.parameter.DeleteVideoParam
import com.kwai.bigshot.net.parameter.FavoriteVideoParam
import com.kwai.bigshot.net.parameter.FeedPublishParam
import com.kwai.bigshot.net.parameter.OrderParam
import com.kwai.bigshot.newmine.msg.UnReadDataMsgData
import com.kwai.bigshot.newmine.msg.VniOfficialMsgListDataModel
import com.kwai.module.data.dto.BaseDTO
import com.kwai.module.data.dto.BaseResponse
import com.kwai.module.data.dto.ResponseDTO
import com.drarotro.bean.OrderInfoBean
import com.drarotro.ui.payment.paymentModel.VipProductBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations. Kotlin default arguments, as on
 * getUserProfile and sendAdEffect, apply only to Kotlin callers, and Retrofit sends whatever value
 * arrives.
 */
interface BigshotApi {

    //系统配置
    @GET("system/config")
    fun getSystemConfig(): Observable<BaseResponse<SystemConfigInfo>>

    //系统检查
    @GET("system/meta")
    fun getSystemMeta(): Observable<BaseResponse<SystemMetaInfo>>

    @GET
    fun checkUpdate(@Url url: String): Observable<BaseResponse<CheckUpdateData>>

    //上传签名
    @FormUrlEncoded
    @POST("upload/signature")
    fun getUploadSignature(
            @Field("size") size: Int
    ): Observable<BaseResponse<SignatureData>>

    //发布作品
    @POST("feed/publish")
    fun publishFeed(
            @Body param: FeedPublishParam
    ): Observable<BaseResponse<StatusMessageData>>

    //banner
    @GET("banner")
    fun getBanner(): Observable<BaseResponse<BannerData>>

    //闪屏页
    @GET("flashscreen/get")
    fun getSplashScreen(
            @Query("bootType") bootType: Int
    ): Observable<BaseResponse<SplashData>>

    //闪屏页上报
    @GET("flashscreen/report")
    fun reportSplashScreen(
            @Query("fsId") fsId: Int
    ): Observable<BaseResponse<Void>>

    // 获取未读数量
    @GET("msg/unRead")
    fun getUnreadMessages(): Observable<BaseResponse<UnReadDataMsgData>>

    // 获取官方消息
    @GET("msg/official")
    fun getOfficialMessages(
            @Query("startTime") startTime: Long
    ): Observable<BaseResponse<VniOfficialMsgListDataModel>>

    // 用户信息
    @GET("user/profile")
    fun getUserProfile(
            @Query("uid") uid: String = "0",
            @Query("tab") tab: Int = -1
    ): Observable<BaseResponse<UserProfileData>>

    // 搜索混合
    @GET("search/mix")
    fun searchMix(
            @Query("keyword") keyword: String,
            @Query("cursor") cursor: String
    ): Observable<BaseResponse<SearchResultInfo>>

    // 设置仅自己可见
    @POST("feed/changeStatus")
    fun changeVideoStatus(
            @Body param: ChangeVideoPrivateParam
    ): Observable<BaseResponse<BaseResponse<BaseDTO>>>

    // 点赞
    @POST(" action/like")
    fun likeFeed(
            @Body param: FavoriteVideoParam
    ): Observable<BaseResponse<BaseResponse<BaseDTO>>>

    // 取消点赞
    @POST(" action/cancelLike")
    fun cancelLikeFeed(
            @Body param: FavoriteVideoParam
    ): Observable<BaseResponse<BaseDTO>>

    // 收藏
    @POST(" action/favor")
    fun favorFeed(
            @Body param: FavoriteVideoParam
    ): Observable<BaseResponse<BaseResponse<BaseDTO>>>

    // 取消收藏
    @POST(" action/cancelFavor")
    fun cancelFavorFeed(
            @Body param: FavoriteVideoParam
    ): Observable<BaseResponse<BaseDTO>>

    //删除
    @POST("feed/delete")
    fun deleteVideo(
            @Body params: DeleteVideoParam
    ): Observable<BaseResponse<StatusMessageData>>

    /**
     * Posts to the same path as favorFeed, but with a CollectRequestParam body. The reply is
     * parsed straight into StatusMessageData, with no BaseResponse wrapper around it.
     */
    @POST("action/favor")
    fun collectVideo(
            @Body params: CollectRequestParam
    ): Observable<StatusMessageData>

    /**
     * Same path as cancelFavorFeed, with the same CollectRequestParam body and unwrapped
     * StatusMessageData reply as collectVideo.
     */
    @POST("action/cancelFavor")
    fun cancelCollectVideo(
            @Body params: CollectRequestParam
    ): Observable<StatusMessageData>

    /**
     * Follow and unfollow take the same AttendParam body and differ only in path.
     */
    @POST("action/follow")
    fun followUser(
            @Body param: AttendParam
    ): Observable<BaseResponse<BaseDTO>>

    /**
     * Because the body matches followUser, the AttendParam used to follow can be sent here to undo
     * it.
     */
    @POST("action/unfollow")
    fun unfollowUser(
            @Body param: AttendParam
    ): Observable<BaseResponse<BaseDTO>>

    // 海外地区
    @GET("overAreas")
    fun getOverAreas(): Observable<BaseResponse<AreaData>>

    // 支付
    @POST("vip/pay")
    fun payVip(
        @Body param: OrderParam
    ): Observable<BaseResponse<OrderInfoBean>>

    // 获取会员列表
    @POST("vip/product")
    fun getVipProducts(): Observable<BaseResponse<VipProductBean>>

    @GET("popup/transport")
    fun getPopupTransport(): Observable<BaseResponse<CommonDialogData>>

    /**
     * The code is sent as a form field, so it is URL-encoded in the request body rather than sent
     * as JSON. The payload is typed Any, so only the BaseResponse wrapper has a fixed shape.
     */
    @FormUrlEncoded
    @POST("vip/exchange")
    fun exchangeVip(
            @Field("vipCode") vipCode: String
    ): Observable<BaseResponse<Any>>

    //体验会员
    @POST("vip/try")
    fun tryVip(): Observable<BaseResponse<StatusMessageData>>

    /**
     * The absolute URL in the annotation overrides the base URL, so this report ignores
     * NetworkConfig's server and log host settings. eventType falls back to "activate" for Kotlin
     * callers, and the reply is a ResponseDTO rather than a BaseResponse.
     */
    @GET("https://log.example/log-server/api/v1/ad/report")
    fun sendAdEffect(
            @Query("device_id") deviceId: String,
            @Query("event_type") eventType: String = "activate"
    ): Observable<ResponseDTO<Any?>>

    // 脚本转换
    @GET("script/transfer")
    fun transferScript(
        @Query("originalUrl") originalUrl: String,
        @Query("type") type: String
    ): Observable<BaseResponse<ResourceTransformResult>>

    /** The VIP page's trial membership: the same request as tryVip. */
    @POST("vip/try")
    fun trialMember(): Observable<BaseResponse<StatusMessageData>>
}
