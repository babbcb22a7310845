/*
 * Wraps LayoutInflater and data binding so that callers can inflate a layout id into a parent,
 * into a typed binding, or with no parent at all.
 */
package com.kwai.modules.middleware.inflate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object ViewInflater {
    /**
     * With the default attachToRoot false, this returns the layout root, sized by the parent's
     * layout params; with true, it attaches the root and returns the parent itself.
     */
    fun inflateInto(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)
    }

    fun <T : ViewDataBinding> inflateBinding(parent: ViewGroup, layoutId: Int): T {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
    }

    fun inflateFromContext(context: Context, layoutId: Int): View {
        val inflater = LayoutInflater.from(context)
        // A null root means the layout root's layout_ attributes are not applied until the view is
        // added to a parent.
        return inflater.inflate(layoutId, null)
    }

    /** The inflater itself, for callers that reach it as ViewInflater.instance. */
    val instance: ViewInflater
        get() = this
}
