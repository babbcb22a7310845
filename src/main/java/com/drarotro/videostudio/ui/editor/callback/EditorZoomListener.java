/*
 * Handles gestures on the zoom view. A pinch rescales the timeline, except in modes 8 and 18. The
 * start of a scroll pauses playback, except in modes 6, 7 and 10. A long press starts
 * drag-reordering the clip under the finger. The end of a touch refreshes the typeset display.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.ZoomView;

public class EditorZoomListener implements ZoomView.ZoomGestureListener {
    EditorActivity editor;

    public EditorZoomListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onZoom(float progress) {
        if (editor.mode != 8 && editor.mode != 18) {
            editor.isZooming = true;
            editor.scaleTimeline(progress, false);
            editor.refreshDecorateWidth();
        }
    }

    @Override
    public void onScrollStart() {
        if (editor.mode == 6 || editor.mode == 7 || editor.mode == 10) return;
        editor.pausePlayback();
    }

    @Override
    public void onLongPress(float touchX) {
        // Reordering is possible only in modes 0 and 3 and with at least two clips.
        if (editor.mode != 0 && editor.mode != 3) return;
        if (editor.timeline.getChunkCount() == 1) return;

        int chunkIndex = -1;
        // Items without a laid-out view are skipped; both edges count, so a touch on a shared edge
        // picks the lower index.
        for (int i = 0; i < editor.thumbnailLayoutManager.getItemCount(); i++) {
            View child = editor.thumbnailLayoutManager.findViewByPosition(i);
            if (child != null) {
                if (child.getLeft() <= touchX && child.getRight() >= touchX)
                {
                    chunkIndex = i;
                    editor.dragToPosition = i;
                    break;
                }
            }
        }

        if (chunkIndex == -1) return;

        // Both positions start equal; EditorDragListener.onDragDrop later deletes at
        // dragFromPosition.
        editor.dragFromPosition = editor.dragToPosition;

        // Vibrate to signal that the chunk can now be dragged
        Vibrator vibrator = (Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
        editor.pausePlayback();
        editor.isPlaybackPaused = true;

        editor.rootAdapter.setNoMargin(true);

        editor.refreshChunkWidths();

        editor.layoutCover.setVisibility(View.INVISIBLE);

        // The view holder is looked up 20 ms later, after the margin and width changes above; if
        // none is bound at that position, no drag starts.
        editor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder vh = editor.thumbnailListview.findViewHolderForAdapterPosition(editor.dragToPosition);
                if (vh == null) return;
                editor.itemTouchHelper.startDrag(vh);
                editor.thumbnailListview.setmCellIsMobile(true);
            }
        }, 20L);
    }

    @Override
    public void onTouchEnd() {
        if (editor.typesetManager != null) {
            editor.typesetManager.refreshDisplay();
        }
    }
}
