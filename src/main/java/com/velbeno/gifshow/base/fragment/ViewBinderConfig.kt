package com.velbeno.gifshow.base.fragment

import java.io.Serializable

/**
 * Which view binder class the album builds for each abstract binder, and the item layouts of its
 * grid. A binder with no entry here is built from its default class.
 */
class ViewBinderConfig : Serializable {

    private val viewBinders = HashMap<Class<*>, Class<*>>()

    var itemLayouts: ArrayList<Int>? = null
        private set

    fun setItemLayouts(layouts: ArrayList<Int>?): ViewBinderConfig {
        itemLayouts = layouts
        return this
    }

    fun <T> setViewBinder(abstractClass: Class<T>, implClass: Class<out T>): ViewBinderConfig {
        viewBinders[abstractClass] = implClass
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getViewBinder(abstractClass: Class<T>): Class<out T>? = viewBinders[abstractClass] as Class<out T>?
}
