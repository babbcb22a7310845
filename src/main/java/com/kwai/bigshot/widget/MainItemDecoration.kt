/*
 * Sets spacing offsets for RecyclerView items, with separate widths for the inner gaps and the two
 * ends of a horizontal list. A staggered grid gets the spacing on all four sides. In a horizontal
 * linear list, the first and last items use startEndSpacing on their outer side and spacing toward
 * their neighbours. A vertical linear list gets no offsets here.
 */
package com.kwai.bigshot.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MainItemDecoration(
    private val spacing: Int,
    private val startEndSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        when {
            // Every grid item gets the same spacing on all sides, which gives 2 × spacing between
            // neighbours.
            layoutManager is StaggeredGridLayoutManager -> {
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
                outRect.top = spacing
            }
            // Only the horizontal orientation is handled, so items in a vertical list keep zero
            // offsets.
            layoutManager is LinearLayoutManager -> {
                when {
                    layoutManager.orientation == LinearLayoutManager.HORIZONTAL -> {
                        when {
                            // Example: with spacing 8 and startEndSpacing 16, the first item gets
                            // left 16 and right 8. A single item matches this first branch, so its
                            // right side gets spacing rather than startEndSpacing.
                            parent.getChildPosition(view) == 0 -> {
                                outRect.left = startEndSpacing
                                outRect.right = spacing
                            }
                            // The last item mirrors the first, with spacing on its left and
                            // startEndSpacing on its right.
                            parent.getChildPosition(view) == layoutManager.itemCount - 1 -> {
                                outRect.left = spacing
                                outRect.right = startEndSpacing
                            }
                            else -> {
                                outRect.left = spacing
                                outRect.right = spacing
                            }
                        }
                    }
                }
            }
        }
    }

}
