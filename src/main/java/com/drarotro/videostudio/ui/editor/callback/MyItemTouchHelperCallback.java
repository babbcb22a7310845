/*
 * Reorders clips by dragging their thumbnails sideways. Each onMove step reorders the width lists,
 * moves the clip in the edit mediator and records the drop index in dragToPosition. clearView then
 * restores the cell and, when isPlaybackPaused is set, moves the chunk in the timeline once from
 * dragFromPosition to dragToPosition, clears the flag and rebuilds the preview. Only horizontal
 * drag is offered, with no swipe, and long-press drag is off.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.videostudio.ui.editor.EditorActivity;

import java.util.Collections;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    EditorActivity activity;
    public MyItemTouchHelperCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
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

        // Adjacent swaps move one entry from srcPos to targetPos and keep the rest in order;
        // chunkMinWidths follows only while isPlaybackPaused is set.
        if (srcPos < targetPos) {
            for (int i = srcPos; i < targetPos; i++) {
                Collections.swap(activity.chunkWidths,i,i+1);
                if (activity.isPlaybackPaused)
                    Collections.swap(activity.chunkMinWidths,i,i+1);
            }
        } else {
            for (int i=srcPos;i>targetPos;i--){
                Collections.swap(activity.chunkWidths,i,i-1);

                if (activity.isPlaybackPaused)
                    Collections.swap(activity.chunkMinWidths,i,i-1);
            }
        }


        activity.rootAdapter.notifyItemMoved(srcPos, targetPos);
        activity.dragToPosition = targetPos;


        // Each step also closes the typeset view, moves the clip in the mediator at once and stops
        // recording, while the timeline's chunk order changes only when the drag ends.
        activity.typesetManager.removeTypesetView("", false,false);
        activity.getEditMediator().moveClip(srcPos, targetPos);
        activity.stopRecord();

        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any active drag or swipe dims the held item to 20% opacity; clearView sets it back to
        // full.
        if (viewHolder != null) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setAlpha(0.2f);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);

        activity.thumbnailListview.setmCellIsMobile(false);
        activity.layoutCover.setVisibility(View.VISIBLE);
        activity.rootAdapter.setNoMargin(false);


        if (!activity.isPlaybackPaused) return;

        // The intermediate steps collapse into one move; a drop on the start index, or a start of
        // -1, leaves the timeline as it is.
        if (activity.dragFromPosition != -1 && activity.dragFromPosition != activity.dragToPosition)
            activity.timeline.moveChunk(activity.dragFromPosition, activity.dragToPosition);
        activity.isPlaybackPaused = false;
        activity.buildAndPreview();
        activity.scaleTimeline(0.0f, true);

        activity.thumbnailListview.scrollBy(1,0);
    }
}
