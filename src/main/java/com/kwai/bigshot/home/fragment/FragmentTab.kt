/*
 * A BaseTab whose Fragment is built by reflection through fragmentClass's no-argument constructor,
 * with args attached when set. setArgs replaces args only for later createFragment calls, and each
 * call returns a new instance.
 */
package com.kwai.bigshot.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 通过 fragmentClass 的无参构造创建 Fragment 的标签，args 不为空时作为其参数
 */
class FragmentTab(
    id: String,
    tabName: String,
    private val fragmentClass: Class<out Fragment>,
    defaultShow: Boolean,
    args: Bundle? = null
) : BaseTab(id, tabName, defaultShow) {
    private var args: Bundle? = null

    fun setArgs(args: Bundle?) {
        this.args = args
    }

    init {
        this.args = args
    }

    override fun createFragment(): Fragment {
        val fragment: Fragment =
            fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        // Null args leave the new fragment's arguments untouched.
        if (args != null) {
            fragment.arguments = args
        }
        return fragment
    }
}
