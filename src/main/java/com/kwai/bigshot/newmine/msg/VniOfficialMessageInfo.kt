package com.kwai.bigshot.newmine.msg

import com.kwai.bigshot.account.User
import com.kwai.module.data.model.BModel

class VniOfficialMessageInfo(val id: String, val userInfo: User, val content: String, val createTime: Long, val configList: List<VniOfficialConfigInfo>) : BModel()
