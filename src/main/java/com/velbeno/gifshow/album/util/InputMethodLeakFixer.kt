/*
 * Reads four private view fields of the system InputMethodManager by reflection. Each field is set
 * to null when the view it holds belongs to the given context. A null context or a service that is
 * not an InputMethodManager returns at once.
 */
package com.velbeno.gifshow.album.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputMethodLeakFixer {

    // Clears the InputMethodManager's view references that belong to the given context
    @JvmStatic
    fun fixInputMethodLeak(context: Context?) {
        clearInputMethodViews(context)
    }

    private fun clearInputMethodViews(context: Context?) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) ?: return
        if (inputMethodManager !is InputMethodManager) return
        arrayOf("mCurRootView", "mServedView", "mNextServedView", "mLastSrvView").forEach { fieldName ->
            try {
                val declaredField = inputMethodManager.javaClass.getDeclaredField(fieldName)
                declaredField.isAccessible = true
                (declaredField[inputMethodManager] as? View)?.also {
                    if (it.context == context) {
                        declaredField[inputMethodManager] = null
                    } else {
                        // A view from another context ends the whole scan, so the fields after it
                        // stay untouched. Null and non-View values are skipped.
                        return
                    }
                }
            } catch (e: Throwable) {
                // A reflection failure, such as a missing field, is printed and the next name is
                // tried.
                e.printStackTrace()
            }
        }
    }
}
