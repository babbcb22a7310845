/*
 * Holds one page of list results: the items, whether they came from cache, the paging token and a
 * reference tag.
 */
package com.kwai.module.data.dto

import com.kwai.module.data.model.IModel
import com.kwai.module.data.model.tag.RefTag

class ListResultDTO<T: IModel>: IModel {
    // 数据源
    var items: List<T>? = null
    // 是否来自于缓存
    var isCache: Boolean = false
    // 分页参数
    var pageToken: String? = null
    var refTag: RefTag<*>? = null
}
