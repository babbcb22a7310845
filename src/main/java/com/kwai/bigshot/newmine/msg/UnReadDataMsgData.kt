package com.kwai.bigshot.newmine.msg

import com.kwai.module.data.model.BModel

class UnReadDataMsgData(var favorite: Int, var like: Int, var follow: Int, var adminMsgCnt: Int) : BModel() {
}
