/*
 * EditorDialog's mask click dismisses only when no checker is set or this returns true.
 */
package com.drarotro.videostudio.ui.dialog

/**
 * 判断窗口是否可以dismiss
 */
interface DismissChecker {
    fun canDismiss(): Boolean
}
