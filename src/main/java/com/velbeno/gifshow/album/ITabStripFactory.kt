/*
 * Factory that creates a TabStrip for the given Context on demand.
 */
package com.velbeno.gifshow.album

import android.content.Context
import com.kwai.library.widget.viewpager.tabstrip.TabStrip

interface ITabStripFactory {

    fun createTabStrip(context: Context): TabStrip<*>

}
