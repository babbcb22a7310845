package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

/**
 * One transition (or smart-film effect) offered by the server: matched by name, url is its preview image.
 */
class TransitionInfo : BModel(), Serializable {
    var id: String? = null
    var name: String? = null
    var url: String? = null
}
