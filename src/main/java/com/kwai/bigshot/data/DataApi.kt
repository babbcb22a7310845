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

    fun getRecommendCategories(page: Int): Observable<BaseResponse<RecommendCategoryData>>

    fun getRecommendCategoriesPage(page: Int): Observable<BaseResponse<RecommendCategoryData>>

    /**
     * isMobile is passed as an Int, not a Boolean.
     */
    fun getTemplates(page: Int, isMobile: Int): Observable<BaseResponse<TemplatesData>>

    fun getTemplatesPage(page: Int, isMobile: Int): Observable<BaseResponse<TemplatesData>>

    /**
     * Messages are paged by page number and size, plus a topId string.
     */
    fun getMessages(page: Int, pageSize: Int, topId: String): Observable<BaseResponse<MsgListDataModel>>

    fun getMessagesPage(page: Int, pageSize: Int, topId: String): Observable<BaseResponse<MsgListDataModel>>

    fun getCollectionDetail(type: Int, id: String): Observable<BaseResponse<VniCollectionDetailData>>

    /**
     * A text feed can be fetched by numeric category id or by string key.
     */
    fun getTextFeedById(categoryId: Long): Observable<BaseResponse<TextFeedData>>

    fun getTextFeedByKey(categoryKey: String): Observable<BaseResponse<TextFeedData>>

    /**
     * Music lists likewise take either a numeric id with a page size, or a string key.
     */
    fun getMusicList(categoryId: Long, pageSize: Int): Observable<BaseResponse<MusicList>>

    fun getMusicListByKey(categoryKey: String): Observable<BaseResponse<MusicList>>

    /**
     * User profiles are paged by pageSize and topId, with no page number.
     */
    fun getUserProfile(uid: String, pageSize: Int, topId: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfilePage(uid: String, pageSize: Int, topId: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfileByName(uid: String, name: String): Observable<BaseResponse<UserProfileData>>

    fun getUserProfileByKey(uid: String, name: String): Observable<BaseResponse<UserProfileData>>

    fun getStickerCategories(): Observable<BaseResponse<StickerCategoryData>>

    fun getStickerCategoriesAlt(): Observable<BaseResponse<StickerCategoryData>>

    /**
     * categoryId is an Int here but a Long in getMusicList.
     */
    fun getMusicTypes(categoryId: Int): Observable<BaseResponse<MusicTypeList>>

    fun getMusicTypesAlt(categoryId: Int): Observable<BaseResponse<MusicTypeList>>

    fun getAttendList(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>>

    fun getAttendListAlt(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>>


    fun getAEEffectCategories(): Observable<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategories(page: Int): Observable<BaseResponse<TransitionCategoryData>>

    fun getAEEffectCategoriesAlt(): Observable<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategoriesAlt(page: Int): Observable<BaseResponse<TransitionCategoryData>>

    fun getTextCategories(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesAlt(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesSecond(): Observable<BaseResponse<TextCategoryData>>

    fun getTextCategoriesThird(): Observable<BaseResponse<TextCategoryData>>

    fun getTemplateChannels(): Observable<BaseResponse<TemplateChannelList>>

    fun getTemplateChannelsAlt(): Observable<BaseResponse<TemplateChannelList>>

    fun getTemplatesList(): Observable<BaseResponse<TemplatesData>>

    fun getTemplatesListAlt(): Observable<BaseResponse<TemplatesData>>
}
