package com.kwai.bigshot.newmine.msg

import com.kwai.module.data.model.BModel

class MsgListDataModel(val msgInfos: MutableList<MsgInfoDataModel>? = null, val unReadNum: Int = 0,
                       val nextCursor: String = "-1") : BModel() {
}
