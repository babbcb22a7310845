package com.drarotro.videostudio.ui.editor.callback;

import android.util.Log;
import android.view.View;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.TailorMoveButton;

/**
 * Drag callback for one tailor button. Direction 0 passes the drag distance negated and any other
 * direction passes it unchanged. A long press widens the selected chunk and drag end puts it back.
 */
public class EditorTailorCallback implements TailorMoveButton.TailorMoveButtonCallback {
    EditorActivity editor;
    int direction;


    double originalDuration;
    float savedPlaybackTime;

    public EditorTailorCallback(EditorActivity editor, int direction) {
        this.editor = editor;
        this.direction = direction;
    }

    @Override
    public void onDrag(float moveDistance) {
        // The direction goes along with the distance, so the editor can tell the two buttons
        // apart.
        editor.trimChunk(direction == 0 ? -moveDistance : moveDistance,direction);

    }

    @Override
    public void onDragEnd() {
        Log.e("moveUp", "moveUp......................");
        if (direction == 0) {
            editor.rootAdapter.setSelectedPosition(-1);
            // The start trim scrolled the strip with the handle, onto the clip before. The strip
            // goes back to the time, which the trimmed clip keeps under the playhead.
            editor.setScrollOffset(editor.getWidthAtTime(editor.getCurrentTime()), false);
            editor.updateTailorButtons(editor.selectedIndex);
            editor.refreshSelectedClip();
            editor.refreshMenuState();

        } else {
            editor.scrollToLastChunk();
            editor.refreshMenuState();
        }
        // This is true only after onLongPress. It restores the ratio and playback time saved
        // there, then clears the flag so a later long press can widen the chunk again.
        if (editor.isSelecting) {
            editor.isSelecting = false;
            editor.chunkRatios.set(editor.selectedIndex, originalDuration);
            editor.seekToTime(0, false);
            editor.updateCursor(savedPlaybackTime, 0);
            editor.updateTailorButtons(editor.selectedIndex);
        }

        editor.typesetManager.commitAssets();
        editor.buildVideoOnly();

        editor.seekToChunk(editor.selectedIndex);
        editor.stopRecord();
        // Post-release audio refresh
        editor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editor.buildAudioOnly();
                editor.refreshMenuState();
            }
        }, 200L);
    }

    @Override
    public void onLongPress() {
        // Without this guard a second long press would save the already widened ratio 5.0 as
        // originalDuration, and drag end could never restore the real value.
        if (editor.isSelecting) return;
        editor.isSelecting = true;

        // Compute scroll distance up to right edge of selected chunk
        float scrollDistance = 0;
        if (direction == 1) {
            View selectedChunk = editor.thumbnailLayoutManager.findViewByPosition(editor.selectedIndex);
            // This is the distance from the screen centre to the chunk's right edge. For example,
            // width 300, screenWidth 1080 and left 400 give 300 - (540 - 400) = 160. The chunk's
            // view must be laid out here, since findViewByPosition returns null otherwise.
            int tailorButtonRightX = editor.getChunkWidth(editor.selectedIndex) - (editor.screenWidth / 2 - selectedChunk.getLeft());
            scrollDistance = tailorButtonRightX;

        }
        for (int i = editor.selectedIndex + 1; i < editor.timeline.getChunkCount(); i++) {
            scrollDistance += editor.getChunkWidth(i);
        }

        // Expand chunk width while dragging
        savedPlaybackTime = (float) editor.playbackTime;
        // Both values must be read before the next line overwrites the ratio.
        originalDuration = editor.chunkRatios.get(editor.selectedIndex);
        editor.chunkRatios.set(editor.selectedIndex, 5.0);
        updateChunkWidth();

        if (direction == 1) {
            // Scroll right to end of chunk
            editor.thumbnailListview.scrollBy(editor.getTotalWidth(), 0);

            // Scroll back by the width of the chunks after the selected one
            float restoreOffset = editor.rootAdapter.expandedPosition == 1 ? editor.screenWidth / 2 : 0;
            // In adapter mode 1 the list also moves back half a screen, for example 540 for a
            // screenWidth of 1080.
            editor.thumbnailListview.scrollBy((int) -(scrollDistance + restoreOffset), 0);
        }

        // Resize the decoration layers to the new total width
        int totalChunksWidthWithDefault = 0;
        // The total is taken after widening, so the layers match the new width plus one screen
        // width.
        for (int i = 0; i < editor.timeline.getChunkCount(); i++) {
            totalChunksWidthWithDefault += editor.getChunkWidth(i);
        }
        editor.listviewDecorate.setWidth(editor.screenWidth + totalChunksWidthWithDefault);
        editor.listviewDecorateBottom.setWidth(editor.screenWidth + totalChunksWidthWithDefault);
        editor.listviewCover.setWidth(editor.screenWidth + totalChunksWidthWithDefault);

        // Update buttons
        editor.updateTailorButtons(editor.selectedIndex);
    }

    private void updateChunkWidth() {
        // Widen the selected chunk to five times the normal scale
        int newWidth = (int) ((float) editor.timeline.getChunkDuration(editor.selectedIndex) * EditorActivity.MIN_CHUNK_WIDTH * 5.0f);
        // The cast truncates. A duration of 2 gives 10 × MIN_CHUNK_WIDTH pixels.
        editor.chunkWidths.set(editor.selectedIndex, newWidth);
        editor.resetChunkThumbnails();
    }
}
