/*
 * Turns drags on a trim handle into chunk trims and, on long press, temporarily stretches the
 * selected chunk so it can be trimmed precisely. onDrag passes each offset to activity.trimChunk.
 * onLongPress stores the chunk's ratio and activity.currentTime, sets the ratio to 5.0, rebuilds
 * the chunk width and thumbnails and resizes the decoration views. onDragEnd puts the saved values
 * back, rebuilds the video and refreshes the timeline. The hasChanges flag links the two: a long
 * press must happen before the release for anything to be restored.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.util.Log;
import android.view.View;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.TailorMoveButton;

public class TailorMoveListener implements TailorMoveButton.TailorMoveButtonCallback {

    EditorActivity activity;
    int mode;
    double savedSpeed;
    float savedZoom;

    public TailorMoveListener(EditorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDrag(float offset) {
        // Mode 0 flips the sign, so a drag of +10 reaches trimChunk as -10, while any other mode
        // passes +10 unchanged.
        float distance = mode == 0 ? -offset : offset;
        activity.trimChunk(distance, mode);
    }

    @Override
    public void onDragEnd() {
        Log.e("moveUp", "moveUp......................");
        if (mode == 0) {
            activity.rootAdapter.setExpandedPosition(-1);
            activity.updateChunkPosition(activity.selectedIndex);
            activity.refreshChunkDuration();
            activity.loadTransitions();
        } else {
            activity.hideTabPanel();
            activity.loadTransitions();
        }
        // Only true after onLongPress. It clears the flag, restores the ratio saved there and
        // resets the scroll offset before applyChunkRatio reapplies savedZoom.
        if (activity.hasChanges) {
            activity.hasChanges = false;
            activity.chunkRatios.set(activity.selectedIndex, savedSpeed);
            activity.setScrollOffset(0f, false);
            activity.applyChunkRatio(savedZoom, 0);
            activity.updateChunkPosition(activity.selectedIndex);
        }
        activity.buildVideoOnly();
        activity.seekToChunk(activity.selectedIndex);
        // Runs after buildVideoOnly and the seek, so the timeline refresh and transition reload
        // happen 200 ms after playback has been set up again.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.refreshTimeline();
                activity.loadTransitions();
            }
        }, 200);
    }

    @Override
    public void onLongPress() {
        // Guards against a second long press before the release, which would overwrite the saved
        // ratio with 5.0.
        if (activity.hasChanges) return;
        activity.hasChanges = true;
        float offset = 0;
        // In mode 1 the offset starts as the chunk width minus (screenHalfWidth / 2 - chunk left).
        // For width 300, screenHalfWidth 540 and left 100 this gives 300 - (270 - 100) = 130.
        if (mode == 1) {
            View chunk = activity.layoutManager.findViewByPosition(activity.selectedIndex);
            offset = activity.getChunkWidth(activity.selectedIndex) -
                    (activity.screenHalfWidth / 2 - chunk.getLeft());
        }
        // Adds the width of every chunk after the selected one to the scroll offset.
        for (int i = activity.selectedIndex + 1; i < activity.timeline.getChunkCount(); i++) {
            offset += activity.getChunkWidth(i);
        }
        savedZoom = (float) activity.currentTime;
        savedSpeed = activity.chunkRatios.get(activity.selectedIndex);
        // Uses the same 5.0 factor that resetClipSize multiplies into the chunk width.
        activity.chunkRatios.set(activity.selectedIndex, 5.0);
        resetClipSize();
        if (mode == 1) {
            activity.thumbnailListview.scrollBy(activity.getLeftPadding(), 0);
            float startDistance = activity.rootAdapter.expandedPosition == 1 ?
                    (activity.screenHalfWidth / 2) : 0;
            float scrollDistance = startDistance + offset;
            activity.thumbnailListview.scrollBy((int) (-scrollDistance), 0);
        }
        int width = 0;
        // Sums the widths of all chunks after the stretch, so the three decoration views below get
        // the same enlarged length.
        for (int i = 0; i < activity.timeline.getChunkCount(); i++) {
            width += activity.getChunkWidth(i);
        }
        activity.listviewDecorate.setWidth(width + activity.screenHalfWidth);//加上padding宽度
        activity.listviewDecorateBottom.setWidth(width + activity.screenHalfWidth);//加上padding宽度
        activity.listviewCover.setWidth(width + activity.screenHalfWidth);//加上padding宽度
        activity.updateChunkPosition(activity.selectedIndex);
    }

    private void resetClipSize(){
        // Width is duration times thumbnailSize times 5; a 2.0 duration with thumbnailSize 40
        // gives 400 px. The chunk's cached thumbnails are cleared so they reload at the new width.
        int width = (int) (((float) activity.timeline.getClipDuration(activity.selectedIndex)) * EditorActivity.thumbnailSize * 5.0F);
        activity.chunkWidths.set(activity.selectedIndex, width);
        activity.chunkMap.get(activity.timeline.getChunk(activity.selectedIndex).getChunkId()).clear();
        activity.loadChunkThumbnails(false, activity.selectedIndex);
    }
}
