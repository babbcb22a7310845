package com.kwai.bigshot.newmine.msg

import com.kwai.module.data.model.BModel

class VniOfficialConfigInfo(val keyword: String, val url: String) : BModel() {
    val link: String
        get() = "<a href=\"${url}\">${keyword}</a>"
}
