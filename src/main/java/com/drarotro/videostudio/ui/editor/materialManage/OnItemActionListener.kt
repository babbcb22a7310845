/*
 * Callback for a row action in the material manage list, given the item and its position.
 */
package com.drarotro.videostudio.ui.editor.materialManage

interface OnItemActionListener {
    fun onItemAction(item: MaterialManageListBean, position: Int)
}
