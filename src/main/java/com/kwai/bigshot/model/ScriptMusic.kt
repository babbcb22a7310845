package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

/**
 * A music track a script template supports; the first one fills a template whose music has no url.
 */
class ScriptMusic : BModel(), Serializable {
    var id: String? = null
    var title: String? = null
    var resourceUrl: String? = null
}
