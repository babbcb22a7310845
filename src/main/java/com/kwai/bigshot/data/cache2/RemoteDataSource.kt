/*
 * Declares paired reads and writes for templates, message lists and user profiles. Each getter
 * returns an RxJava Observable, and each save takes the same key arguments plus the data to store.
 */
package com.kwai.bigshot.data.cache2

import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import io.reactivex.Observable

interface RemoteDataSource {
    fun getTemplates(groupId: Int, subId: Int): Observable<TemplatesData>
    fun saveTemplates(groupId: Int, subId: Int, data: TemplatesData)
    /**
     * Takes a cursor string beside the two group ids, and saveMsgList takes the same three
     * arguments.
     */
    fun getMsgList(groupId: Int, subId: Int, cursor: String): Observable<MsgListDataModel>
    fun saveMsgList(groupId: Int, subId: Int, cursor: String, data: MsgListDataModel)
    fun getUserProfile(uid: String, index: Int, cursor: String): Observable<UserProfileData>
    fun saveUserProfile(uid: String, index: Int, cursor: String, data: UserProfileData)
    /**
     * Overload without index, separate from the paged user profile call.
     */
    fun getUserProfile(uid: String, cursor: String): Observable<UserProfileData>
    fun saveUserProfile(uid: String, cursor: String, data: UserProfileData)
}
