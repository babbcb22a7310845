/*
 * Declares Retrofit GET endpoints for editor resources and social lists: scripts, packages,
 * transitions, materials, music, text layouts, messages, profile tabs, fans and follows. Each
 * method returns an Observable of BaseResponse around a resource-specific model. Paging calls take
 * a cursor, which is an Int for script and music feeds but a String for messages, profile tabs and
 * follow lists.
 */
package com.kwai.bigshot.net

import com.kwai.bigshot.model.AEEffectCategoryData
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TextFeedData
import com.kwai.bigshot.model.TransitionCategoryData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.module.data.dto.BaseResponse
import com.drarotro.ui.mine.newmine.attend.AttendResponseData
import com.drarotro.videostudio.bean.MusicList
import com.drarotro.videostudio.bean.MusicTypeList

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * getLookupPackages, getAEEffectPackages and getStickerPackages all request the package path with
 * a type query and differ only in the model the reply is parsed into. The caller must therefore
 * pick a type value that matches the method.
 */
interface TemplateApi {

    // 推荐脚本
    @GET("script/recommend")
    fun getRecommendTemplates(): Observable<BaseResponse<TemplatesData>>

    // 压缩包列表
    @GET("package")
    fun getLookupPackages(
            @Query("type") type: Int
    ): Observable<BaseResponse<LookupCategoryData>>

    // 过渡
    @GET("transition")
    fun getTransitions(
            @Query("type") type: Int
    ):Observable<BaseResponse<TransitionCategoryData>>

    // 推荐素材
    @GET("material")
    fun getRecommendMaterials(
            @Query("type") type: Int
    ): Observable<BaseResponse<RecommendCategoryData>>

    // 压缩包列表
    @GET("package")
    fun getAEEffectPackages(
            @Query("type") type: Int
    ): Observable<BaseResponse<AEEffectCategoryData>>

    // 压缩包列表
    @GET("package")
    fun getStickerPackages(
            @Query("type") type: Int
    ): Observable<BaseResponse<StickerCategoryData>>

    // 脚本频道
    @GET("script/channels")
    fun getTemplateChannels(): Observable<BaseResponse<TemplateChannelList>>

    // 脚本列表
    @GET("script/feeds")
    fun getTemplateFeeds(
            @Query("channelId") channelId: Int,
            @Query("cursor") cursor: Int
    ): Observable<BaseResponse<TemplatesData>>

    /**
     * Pages by a String cursor, with type and bizType sent as two separate query parameters.
     */
    @GET("msg/list")
    fun getMessageList(
        @Query("type") type: Int,
        @Query("bizType") bizType: Int,
        @Query("cursor") cursor: String
    ): Observable<BaseResponse<MsgListDataModel>>

    /**
     * Takes a Long channelId and has no cursor parameter, unlike getMusicFeeds.
     */
    @GET("layout/feeds")
    fun getTextFeeds(
            @Query("channelId") channelId: Long
    ): Observable<BaseResponse<TextFeedData>>

    /**
     * channelId is a Long here, while getTemplateFeeds takes an Int channel id.
     */
    @GET("music/feeds")
    fun getMusicFeeds(
            @Query("channelId") channelId: Long,
            @Query("cursor") cursor: Int
    ): Observable<BaseResponse<MusicList>>

    @GET("music/channels")
    fun getMusicChannels(
            @Query("type") type: Int
    ): Observable<BaseResponse<MusicTypeList>>

    @GET("layout/channels")
    fun getTextChannels(
            @Query("type") type: Int
    ): Observable<BaseResponse<TextCategoryData>>

    /**
     * All layout ids travel in one String query value, so several ids must be joined into it
     * before the call. The reply reuses TextFeedData.
     */
    @GET("layout/check")
    fun checkTextLayouts(
            @Query("layoutIds") layoutIds: String
    ): Observable<BaseResponse<TextFeedData>>

    /**
     * Same pattern as checkTextLayouts, for music ids, answered with a MusicList.
     */
    @GET("music/check")
    fun checkMusic(
            @Query("musicIds") musicIds: String
    ): Observable<BaseResponse<MusicList>>

    // 用户信息
    @GET("user/profile")
    fun getUserProfileTabs(
        @Query("uid") uid: String,
        @Query("tab") tab: Int,
        @Query("cursor") cursor: String
    ): Observable<BaseResponse<UserProfileData>>

    /**
     * Fans and follows take the same uid and String cursor and both parse into AttendResponseData.
     */
    @GET("user/fans")
    fun getUserFans(
        @Query("uid") uid: String,
        @Query("cursor") cursor: String
    ): Observable<BaseResponse<AttendResponseData>>

    /**
     * Differs from getUserFans only in path.
     */
    @GET("user/follows")
    fun getUserFollows(
        @Query("uid") uid: String,
        @Query("cursor") cursor: String
    ): Observable<BaseResponse<AttendResponseData>>

    /** The profile the VIP page reads: the same request as getUserProfileTabs. */
    @GET("user/profile")
    fun getProfile(
        @Query("uid") uid: String,
        @Query("tab") tab: Int,
        @Query("cursor") cursor: String
    ): Observable<BaseResponse<UserProfileData>>
}
