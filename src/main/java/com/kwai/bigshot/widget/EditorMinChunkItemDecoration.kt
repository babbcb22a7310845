/*
 * Sets spacing offsets for the items of a RecyclerView, with the values chosen by the kind of
 * layout manager it has. A staggered grid gets the spacing on all four sides. A horizontal linear
 * list gets horizontal gaps only, with no outer gap at either end. A vertical linear list gets no
 * offsets here.
 */
package com.kwai.bigshot.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EditorMinChunkItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        when {
            // Every item in a staggered grid gets the same spacing on all sides, so two neighbours
            // end up 2 × spacing apart.
            layoutManager is StaggeredGridLayoutManager -> {
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
                outRect.top = spacing
            }
            // Only the horizontal orientation is handled, so items in a vertical linear list keep
            // their default zero offsets.
            layoutManager is LinearLayoutManager -> {
                when {
                    layoutManager.orientation == LinearLayoutManager.HORIZONTAL -> {
                        when {
                            // A lone item gets no horizontal offset. This check comes before the
                            // first and last checks, because a single item is both first and last.
                            layoutManager.itemCount == 1 -> {
                                outRect.left = 0
                                outRect.right = 0
                            }
                            // With spacing 8 and three items, the offsets are 0|8, 8|8 and 8|0, so
                            // inner gaps are 16 and both outer edges are flush.
                            parent.getChildPosition(view) == 0 -> {
                                outRect.left = 0
                                outRect.right = spacing
                            }
                            parent.getChildPosition(view) == layoutManager.itemCount - 1 -> {
                                outRect.left = spacing
                                outRect.right = 0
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
