package com.kwai.bigshot.data

import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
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

/**
 * Every call returns an Observable wrapping a BaseResponse of its payload type.
 */
interface DataApi {
    fun getLookupCategories(): Observable<BaseResponse<LookupCategoryData>>

    /**
     * Many methods come in pairs with identical parameters and result types, such as getTemplates
     * and getTemplatesPage. Only the name picks the call, so a swap still compiles.
     */
    fun getLookupCategoriesPage(): Observable<BaseResponse<LookupCategoryData>>

    fun getRecommendCategories(type: Int): Observable<BaseResponse<RecommendCategoryData>>

    fun getRecommendCategoriesPage(type: Int): Observable<BaseResponse<RecommendCategoryData>>

    fun getTemplates(channelId: Int, page: Int): Observable<BaseResponse<TemplatesData>>

    fun getTemplatesPage(channelId: Int, page: Int): Observable<BaseResponse<TemplatesData>>

    /**
     * Messages are selected by type and bizType, and paged by a cursor string.
     */
    fun getMessages(type: Int, bizType: Int, cursor: String): Observable<BaseResponse<MsgListDataModel>>

    fun getMessagesPage(type: Int, bizType: Int, cursor: String): Observable<BaseResponse<MsgListDataModel>>

    fun getCollectionDetail(type: Int, id: String): Observable<BaseResponse<VniCollectionDetailData>>

    /**
     * A text feed can be fetched by numeric category id or by a string of layout ids.
     */
    fun getTextFeedById(categoryId: Long): Observable<BaseResponse<TextFeedData>>

    fun getTextFeedByKey(layoutIds: String): Observable<BaseResponse<TextFeedData>>

    /**
     * Music lists likewise take either a numeric channel id with a page, or a string of music ids.
     */
    fun getMusicList(channelId: Long, page: Int): Observable<BaseResponse<MusicList>>

    fun getMusicListByKey(musicIds: String): Observable<BaseResponse<MusicList>>

    /**
     * User profiles are selected by tab and paged by a cursor, with no page number.
     */
    fun getUserProfile(uid: String, tab: Int, cursor: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfilePage(uid: String, tab: Int, cursor: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfileByName(uid: String, cursor: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfileByKey(uid: String, cursor: String): Observable<BaseResponse<UserProfileData>>

    fun getStickerCategories(): Observable<BaseResponse<StickerCategoryData>>

    fun getStickerCategoriesAlt(): Observable<BaseResponse<StickerCategoryData>>

    /**
     * type is an Int here, while getMusicList takes a Long channel id.
     */
    fun getMusicTypes(type: Int): Observable<BaseResponse<MusicTypeList>>

    fun getMusicTypesAlt(type: Int): Observable<BaseResponse<MusicTypeList>>

    fun getAttendList(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>>

    fun getAttendListAlt(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>>


    fun getAEEffectCategories(): Observable<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategories(type: Int): Observable<BaseResponse<TransitionCategoryData>>

    fun getAEEffectCategoriesAlt(): Observable<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategoriesAlt(type: Int): Observable<BaseResponse<TransitionCategoryData>>

    fun getTextCategories(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesAlt(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesSecond(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesThird(): Observable<BaseResponse<TextCategoryData>>

    fun getTemplateChannels(): Observable<BaseResponse<TemplateChannelList>>

    fun getTemplateChannelsAlt(): Observable<BaseResponse<TemplateChannelList>>

    fun getTemplatesList(): Observable<BaseResponse<TemplatesData>>

    fun getTemplatesListAlt(): Observable<BaseResponse<TemplatesData>>
}
