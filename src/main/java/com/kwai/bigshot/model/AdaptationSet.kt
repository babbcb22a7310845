/*
 * Groups representations under an id and a duration; the representation list may be null.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

import java.io.Serializable

class AdaptationSet : BModel(), Serializable {
    var id: Int = 0

    var duration: Int = 0

    var representation: MutableList<Representation>? = null
}
