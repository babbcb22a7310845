/*
 * Pairs a material entity type with whether it can be clicked.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import com.kwai.bigshot.material.db.entity.MaterialEntityType

data class MaterialTypeBean(val type: MaterialEntityType, val clickable: Boolean)
