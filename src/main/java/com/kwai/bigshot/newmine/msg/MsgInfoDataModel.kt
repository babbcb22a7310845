package com.kwai.bigshot.newmine.msg

import com.google.gson.JsonElement
import com.kwai.module.data.model.BModel

class MsgInfoDataModel(val id: String, val uid: String, val bizType: Int,
                       val content: String? = null, val body: JsonElement) : BModel() {
}
