/*
 * Maps each cached model class to the integer type code that CacheRepository puts at the front of
 * its cache ids.
 */
package com.kwai.bigshot.data.cache2

import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.module.data.model.BModel

object ModelType {

    @JvmStatic
    fun typeOf(data: BModel): Int {

        if (data is TemplatesData) {
            return 1
        }

        if (data is UserProfileData) {
            return 2
        }

        if (data is MsgListDataModel) {
            return 3
        }

        // Any other BModel gets -1.
        return -1
    }
}
