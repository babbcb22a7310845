/*
 * Adds helpers for TabLayout tabs that use an inflated custom view with a title, badge, selection
 * background and dot. newBadgeTab creates such a tab, and the badge and selection helpers look up
 * those child views by id on the tab's customView. Call onTabSelected and onTabUnselected with the
 * same hasBackground value, because each one only undoes the views that its own mode changes.
 */
package com.kwai.bigshot.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.drarotro.R
import com.drarotro.application.VniApplication
import com.kwai.common.android.DensityUtils
import com.drarotro.videostudio.util.ViewUtils

public fun TabLayout.newBadgeTab(text: String, isSelected: Boolean): TabLayout.Tab {
    val view: View = LayoutInflater.from(context).inflate(R.layout.tab_item_with_new_badge_layout, null)
    val tab = newTab()
    val textView = view.findViewById<TextView>(R.id.tab_title)!!
    // A selected tab starts at 12sp in white_a, and an unselected one at 14sp in white_80.
    if (isSelected) {
        textView.textSize = 12F
        textView.setTextColor(ContextCompat.getColor(context, R.color.white_a))
    } else {
        textView.setTextColor(ContextCompat.getColor(VniApplication.getInstance(), R.color.white_80))
        textView.textSize = 14F
    }
    textView.text = text
    tab.customView = view
    return tab
}

public fun TabLayout.Tab.showNewBadge() {
    // The code falls back to the Material badge from orCreateBadge when the tab has no custom
    // badge view.
    val view = customView?.findViewById<View>(R.id.tab_badge)
    if (view != null) {
        view.visibility = View.VISIBLE
    } else {
        orCreateBadge
    }
}

public fun TabLayout.Tab.removeNewBadge() {
    val view = customView?.findViewById<View>(R.id.tab_badge)
    if (view != null) {
        view.visibility = View.GONE
    } else {
        removeBadge()
    }
}

public fun TabLayout.Tab.onTabSelected(hasBackground: Boolean) {
    val textView = customView?.findViewById<TextView>(R.id.tab_title)
    // The title is drawn bold through its paint; onTabUnselected clears this flag.
    textView?.paint?.isFakeBoldText = true
    if (hasBackground) {
        textView?.setTextColor(
            ContextCompat.getColor(
                VniApplication.getInstance(),
                R.color.white
            )
        )
        // With hasBackground true, the tab needs a custom view that contains tab_title, or this
        // line throws. Worked case: if dp2px gives 28 for 14F and 80 for 40F, a title 20px wide
        // yields 20 + 56 = 76, which is raised to 80.
        var width: Int = textView!!.width + DensityUtils.dp2px(VniApplication.getInstance(), 14F) * 2
        val minWidth = DensityUtils.dp2px(VniApplication.getInstance(), 40F)
        if (minWidth > width) {
            width = minWidth
        }
        val view = customView?.findViewById<View>(R.id.select_bg)
        if (view != null) {
            view.visibility = View.VISIBLE
            ViewUtils.setWidth(view, width)
        }
    } else {
        textView?.setTextColor(
            ContextCompat.getColor(
                VniApplication.getInstance(),
                R.color.white
            )
        )
        // Without a background, selection is shown by the dot.
        customView?.findViewById<View>(R.id.dot)?.visibility = View.VISIBLE
    }
}

public fun TabLayout.Tab.onTabUnselected(hasBackground: Boolean) {
    val textView = customView?.findViewById<TextView>(R.id.tab_title)
    textView?.paint?.isFakeBoldText = false
    if (hasBackground) {
        textView?.setTextColor(
            ContextCompat.getColor(
                VniApplication.getInstance(),
                R.color.white_a
            )
        )
        val view = customView?.findViewById<View>(R.id.select_bg)
        if (view != null) {
            view.visibility = View.GONE
        }
    } else {
        textView?.setTextColor(
            ContextCompat.getColor(
                VniApplication.getInstance(),
                R.color.white_80
            )
        )
        // INVISIBLE keeps the dot's space in the layout, while select_bg above is set to GONE.
        customView?.findViewById<View>(R.id.dot)?.visibility = View.INVISIBLE
    }
}
