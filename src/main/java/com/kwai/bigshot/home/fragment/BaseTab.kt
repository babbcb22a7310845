/*
 * Describes a home tab by id, name and default visibility, and builds its Fragment.
 */
package com.kwai.bigshot.home.fragment

import androidx.fragment.app.Fragment

/**
 * tabId：标签 id
 * tabName：标签名
 * defaultShow：默认是否显示
 */
abstract class BaseTab(
    val tabId: String,
    val tabName: String,
    val isDefaultShow: Boolean
) {
    abstract fun createFragment(): Fragment
}
