package com.kwai.bigshot.data.cache2

import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import io.reactivex.Observable

/**
 * Each get has a matching save that takes the same key arguments plus the data.
 */
interface RemoteDataSource {
    fun getTemplates(page: Int, pageCount: Int): Observable<TemplatesData>
    fun saveTemplates(page: Int, pageCount: Int, data: TemplatesData)
    fun getMsgList(page: Int, pageCount: Int, type: String): Observable<MsgListDataModel>
    fun saveMsgList(page: Int, pageCount: Int, type: String, data: MsgListDataModel)
    fun getUserProfile(uid: String, page: Int, type: String): Observable<UserProfileData>
    fun saveUserProfile(uid: String, page: Int, type: String, data: UserProfileData)
    /**
     * Overload without page, separate from the paged user profile call.
     */
    fun getUserProfile(uid: String, type: String): Observable<UserProfileData>
    fun saveUserProfile(uid: String, type: String, data: UserProfileData)
}
