/*
 * Lets the user reorder the typeset manager's menu list by vertical drag: each drag step reaches
 * onMove, which reorders typesetManager.menuItems in place and then tells menuAdapter of the move.
 * Swiping is not offered and long-press drag is off, so a drag starts only when other code starts
 * it on the helper.
 */
package com.drarotro.videostudio.ui.editor.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.videostudio.ui.editor.EditorActivity;

import java.util.Collections;

public class BaseBarTouchHelperCallback extends ItemTouchHelper.Callback {

    EditorActivity activity;
    public BaseBarTouchHelperCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
                          RecyclerView.ViewHolder targetViewHolder) {


        //得到从拖动ViewHolder里面得到当前的position
        int srcPos = srcViewHolder.getAdapterPosition();
        //得到目标ViewHolder的position
        int targetPos = targetViewHolder.getAdapterPosition();

        // Adjacent swaps carry the dragged item to targetPos while the items between keep their
        // order: srcPos 1 and targetPos 4 swap 1↔2, 2↔3 and 3↔4, which leaves the item at 4 and
        // moves the old items 2–4 up one slot. The list changes before notifyItemMoved so the
        // adapter binds the new order.
        if (srcPos < targetPos) {
            for (int i = srcPos; i < targetPos; i++) {
                Collections.swap(activity.typesetManager.menuItems,i,i+1);
            }
        } else {
            for (int i=srcPos;i>targetPos;i--){
                Collections.swap(activity.typesetManager.menuItems,i,i-1);
            }
        }

        activity.typesetManager.menuAdapter.notifyItemMoved(srcPos, targetPos);

        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
