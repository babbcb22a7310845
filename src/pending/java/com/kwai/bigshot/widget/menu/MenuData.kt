package com.kwai.bigshot.widget.menu

/**
 * scrollPosition is part of equals and hashCode, so changing it changes equality.
 */
data class MenuData(val items: List<MenuItem2>, var scrollPosition: Int)
