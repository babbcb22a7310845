/*
 * Callback that receives the material category the user tapped in the type list.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import com.kwai.bigshot.material.db.entity.MaterialEntityType

interface OnTypeClickListener {
    fun onTypeClick(type: MaterialEntityType)
}
