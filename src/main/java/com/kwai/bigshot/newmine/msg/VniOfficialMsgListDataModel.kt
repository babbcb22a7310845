package com.kwai.bigshot.newmine.msg

import com.kwai.module.data.model.BModel

class VniOfficialMsgListDataModel(val msgInfos: MutableList<VniOfficialMessageInfo>) : BModel()
