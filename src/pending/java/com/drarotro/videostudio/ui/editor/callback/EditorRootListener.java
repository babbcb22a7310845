/*
 * Reflects selection and click events from the editor's root adapter in the activity: selected
 * index, handle buttons, duration label, menus, and edit and preview modes. An index of -1 means
 * nothing is selected. When the selection moves between two chunks in mode 2, the speed menu shows
 * the chunk's value from typesetManager.speedMap, or the edit mode drops to 1 if the chunk's speed
 * cannot be adjusted. Clicks store pendingAction and switch to mode 2 or restore the chunk edit.
 * canSelect refuses selection once whenever hasTemplate is set.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.view.View;

import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorRootAdapter;

public class EditorRootListener implements EditorRootAdapter.OnRootActionListener {

    EditorActivity activity;

    public EditorRootListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position, int chunkIndex) {
        // True only when moving between two real chunks: 2 to 5 is true, while -1 to 3 and 3 to 3
        // are false.
        boolean isChanged = activity.selectedIndex != -1 && chunkIndex != -1 && activity.selectedIndex != chunkIndex;
        activity.selectedIndex = chunkIndex;
        activity.btnLeft.setVisibility(chunkIndex != -1 ? View.VISIBLE : View.INVISIBLE);
        activity.btnRight.setVisibility(chunkIndex != -1 ? View.VISIBLE : View.INVISIBLE);
        if (chunkIndex != -1) {
            activity.showChunkDuration();
            activity.seekToClipFrame(activity.selectedIndex);
        } else {
            activity.txtChunkDuration.setVisibility(View.INVISIBLE);
        }
        if (chunkIndex == -1) {
            activity.rootAdapter.setExpandedPosition(-1);
        }
        // A first selection or a reselection in mode 2 returns the editor to mode 0 and disables
        // the typeset manager.
        if (!isChanged && activity.mode == 2) {
            activity.setEditMode(0);
            activity.typesetManager.setEnabled(false);
            activity.menusManager.setMenuVisible(activity.menusManager.selectedMenu, chunkIndex != -1);
        } else if (!isChanged && activity.mode != 12) {
            activity.menusManager.setMenuVisible(activity.menusManager.selectedMenu, chunkIndex != -1);
        }
        if (activity.mode > 2 && activity.mode != 12) {
            activity.menusManager.selectMenu(activity.menusManager.selectedMenu);
        }
        // Outside modes 2 and 12 the edit mode follows the selection: 1 with a chunk and 0
        // without, with preview mode on only for 1.
        if (activity.mode != 2 &&
                activity.mode != 12) {
            int mode = chunkIndex != -1 ? 1 : 0;
            activity.setEditMode(mode);
            activity.setPreviewMode(mode == 1);
        }
        activity.updateChunkPosition(position);
        if (isChanged && activity.mode == 2) {
            Chunk chunk = activity.timeline.getChunk(chunkIndex);
            // A chunk whose speed cannot be adjusted forces edit mode 1 and skips loading a speed
            // value.
            if (!chunk.isSpeedAdjustable()) {
                activity.setEditMode(1);
                activity.typesetManager.setEnabled(false);
                return;
            } else {
                String mId = chunk.getChunkId();
                // A chunk with no entry in speedMap shows 1.0.
                float value = activity.typesetManager.speedMap.containsKey(mId) ? activity.typesetManager.speedMap.get(mId) : 1.0f;
                activity.menusManager.setSpeedValue(value);
            }
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        activity.pausePlayback();
        // Stores the clicked position, including -1.
        activity.pendingAction = pos;
        // In mode 2 a click on a real position only refreshes the edit state.
        if (activity.mode == 2 && pos != -1) {
            activity.refreshEditState();
            return;
        }
        if (pos != -1) {
            // Leaving mode 1 hides the handles and the duration label and clears the adapter's
            // selection.
            if (activity.mode == 1) {
                activity.chunkIndex = 1;
                activity.btnLeft.setVisibility(View.INVISIBLE);
                activity.btnRight.setVisibility(View.INVISIBLE);
                activity.txtChunkDuration.setVisibility(View.INVISIBLE);
                activity.rootAdapter.clearSelection();
            }
            activity.menusManager.setMenuVisible(activity.menusManager.speedMenu, true);
            if (activity.mode > 1) {
                activity.menusManager.selectMenu(activity.menusManager.speedMenu);
            }
            activity.setEditMode(2);
            activity.refreshEditState();
        } else {
            // A -1 click restores the chunk edit instead of entering mode 2.
            activity.restoreChunkEdit();
        }
    }

    @Override
    public void onClearSelection() {
        activity.pausePlayback();
    }

    @Override
    public boolean canSelect() {
        // One-shot refusal: the first call after hasTemplate is set returns false and clears the
        // flag, and later calls return true.
        if (activity.hasTemplate) {
            activity.hasTemplate = false;
            return false;
        }
        return true;
    }
}
