/*
 * A pager adapter that serves a fixed fragment list by position. The page count is the size of the
 * list.
 */
package com.kwai.bigshot.photopick.cover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SimpleViewPagerAdapter(fm: FragmentManager, framents: List<Fragment>) : FragmentPagerAdapter(fm) {

    private val fragmentManager: FragmentManager = fm
    private val fragments: List<Fragment> = framents

    override fun getItem(position: Int): Fragment {
        // The pager asks only for positions 0 until getCount, so the index stays within the list.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
