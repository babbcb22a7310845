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
import io.reactivex.q

/**
 * Every call returns a q wrapping a BaseResponse of its payload type.
 */
interface DataApi {
    fun getLookupCategories(): q<BaseResponse<LookupCategoryData>>

    /**
     * Many methods come in pairs with identical parameters and result types, such as getTemplates
     * and getTemplatesPage. Only the name picks the call, so a swap still compiles.
     */
    fun getLookupCategoriesPage(): q<BaseResponse<LookupCategoryData>>

    fun getRecommendCategories(page: Int): q<BaseResponse<RecommendCategoryData>>

    fun getRecommendCategoriesPage(page: Int): q<BaseResponse<RecommendCategoryData>>

    /**
     * isMobile is passed as an Int, not a Boolean.
     */
    fun getTemplates(page: Int, isMobile: Int): q<BaseResponse<TemplatesData>>

    fun getTemplatesPage(page: Int, isMobile: Int): q<BaseResponse<TemplatesData>>

    /**
     * Messages are paged by page number and size, plus a topId string.
     */
    fun getMessages(page: Int, pageSize: Int, topId: String): q<BaseResponse<MsgListDataModel>>

    fun getMessagesPage(page: Int, pageSize: Int, topId: String): q<BaseResponse<MsgListDataModel>>

    fun getCollectionDetail(id: Int, str: String): q<BaseResponse<VniCollectionDetailData>>

    /**
     * A text feed can be fetched by numeric category id or by string key.
     */
    fun getTextFeedById(categoryId: Long): q<BaseResponse<TextFeedData>>

    fun getTextFeedByKey(categoryKey: String): q<BaseResponse<TextFeedData>>

    /**
     * Music lists likewise take either a numeric id with a page size, or a string key.
     */
    fun getMusicList(categoryId: Long, pageSize: Int): q<BaseResponse<MusicList>>

    fun getMusicListByKey(categoryKey: String): q<BaseResponse<MusicList>>

    /**
     * User profiles are paged by pageSize and topId, with no page number.
     */
    fun getUserProfile(uid: String, pageSize: Int, topId: String): q<BaseResponse<UserProfileData>>

    fun getUserProfilePage(uid: String, pageSize: Int, topId: String): q<BaseResponse<UserProfileData>>

    fun getUserProfileByName(uid: String, name: String): q<BaseResponse<UserProfileData>>

    fun getUserProfileByKey(uid: String, name: String): q<BaseResponse<UserProfileData>>

    fun getStickerCategories(): q<BaseResponse<StickerCategoryData>>

    fun getStickerCategoriesAlt(): q<BaseResponse<StickerCategoryData>>

    /**
     * categoryId is an Int here but a Long in getMusicList.
     */
    fun getMusicTypes(categoryId: Int): q<BaseResponse<MusicTypeList>>

    fun getMusicTypesAlt(categoryId: Int): q<BaseResponse<MusicTypeList>>

    fun getAttendList(str: String, topId: String): q<BaseResponse<AttendResponseData>>

    fun getAttendListAlt(str: String, topId: String): q<BaseResponse<AttendResponseData>>


    fun getAEEffectCategories(): q<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategories(page: Int): q<BaseResponse<TransitionCategoryData>>

    fun getAEEffectCategoriesAlt(): q<BaseResponse<AEEffectCategoryData>>

    fun getTransitionCategoriesAlt(page: Int): q<BaseResponse<TransitionCategoryData>>

    fun getTextCategories(): q<BaseResponse<TextCategoryData>>

    fun getTextCategoriesAlt(): q<BaseResponse<TextCategoryData>>

    fun getTextCategoriesSecond(): q<BaseResponse<TextCategoryData>>

    fun getTextCategoriesThird(): q<BaseResponse<TextCategoryData>>

    fun getTemplateChannels(): q<BaseResponse<TemplateChannelList>>

    fun getTemplateChannelsAlt(): q<BaseResponse<TemplateChannelList>>

    fun getTemplatesList(): q<BaseResponse<TemplatesData>>

    fun getTemplatesListAlt(): q<BaseResponse<TemplatesData>>
}
