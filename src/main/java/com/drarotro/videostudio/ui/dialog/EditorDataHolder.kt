/*
 * Holds a private string-keyed map; EditorDialog creates one whenever callers pass none.
 */
package com.drarotro.videostudio.ui.dialog

/**
 * 编辑页面dialogActivity之间共享的数据
 */
class EditorDataHolder {

    companion object Factory

    private val extras: MutableMap<String, Any> = hashMapOf()
}
