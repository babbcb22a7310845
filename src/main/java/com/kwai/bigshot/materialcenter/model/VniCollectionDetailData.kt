/*
 * Wraps one collection detail as the payload of the detail endpoint's BaseResponse.
 */
package com.kwai.bigshot.materialcenter.model

import com.kwai.module.data.model.BModel

data class VniCollectionDetailData(val detailInfo: VniCollectionDetail? = null) : BModel()
