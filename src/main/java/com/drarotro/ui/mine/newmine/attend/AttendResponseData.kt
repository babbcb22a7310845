/*
 * One page of users, read from followInfos or fansInfos, plus the next page's cursor.
 */
package com.drarotro.ui.mine.newmine.attend

import com.google.gson.annotations.SerializedName
import com.kwai.bigshot.model.BaseModel

class AttendResponseData (@SerializedName(value = "followInfos"
    ,alternate = arrayOf("fansInfos"))
                          val attendList:List<AttendData>,val nextCursor: String): BaseModel()
