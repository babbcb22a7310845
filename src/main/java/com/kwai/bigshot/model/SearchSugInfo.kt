/*
 * Holds suggested search keywords; the no-arg constructor starts with an empty mutable list.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class SearchSugInfo(
    var keywords: MutableList<String>
) : BModel(){
    constructor(): this(ArrayList())
}
