/*
 * Holds a material's name, fee type and id, with sortable and deletable flags that can change
 * after construction.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import com.kwai.bigshot.materialcenter.model.FeeType

data class MaterialManageListBean(val name: String,
                                  var sortAble: Boolean,
                                  var deleteAble: Boolean,
                                  val feeType: FeeType,
                                  val id: String)
