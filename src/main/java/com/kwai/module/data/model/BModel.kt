/*
 * Declares a model base class that can carry a reference tag.
 */
package com.kwai.module.data.model

import com.kwai.module.data.model.tag.RefTag

open class BModel: IModel {
    // 对应的返回数据里边的 refTag
    var tag: RefTag<*>? = null
}
