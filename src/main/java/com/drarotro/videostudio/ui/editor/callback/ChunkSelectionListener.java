/*
 * Reacts to selection and clicks on the editor's clip strip and keeps the shared EditorActivity in
 * step. onItemSelected stores the index, shows or hides the trim handles and the duration label,
 * adjusts the add-clip button's padding, and moves the menu and edit mode to match. onItemClick
 * sends the clicked clip into mode 2 with its speed applied. canSelect can refuse one selection
 * after a seek. Each branch is steered by activity.mode as it stands when that branch is tested.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.bigshot.widget.menu.EditorState;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorRootAdapter;

public class ChunkSelectionListener implements EditorRootAdapter.ItemListener {

    EditorActivity activity;

    public ChunkSelectionListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, int previous, int selected) {
        // True only when the selection moves straight from one chunk to another, a chunk's menu
        // showing (mode 0 is the root menu: selectedIndex then is the clip under the playhead).
        final boolean bulkChange = activity.mode != 0 && activity.selectedIndex != -1
                && selected != -1
                && activity.selectedIndex != selected;

        activity.selectedIndex = selected;

        activity.btnLeft.setVisibility(selected != -1 ? View.VISIBLE : View.INVISIBLE);
        activity.btnRight.setVisibility(selected != -1 ? View.VISIBLE : View.INVISIBLE);
        activity.btnLeftShape.setVisibility(selected != -1 ? View.VISIBLE : View.INVISIBLE);
        activity.btnRightShape.setVisibility(selected != -1 ? View.VISIBLE : View.INVISIBLE);

        if (selected != -1) {
            activity.refreshChunkDuration();
            activity.seekToClipFrame(activity.selectedIndex);
        } else
            activity.txtChunkDuration.setVisibility(View.INVISIBLE);

        updateAddChunkPadding(previous, selected);

        if (selected == -1)
            activity.rootAdapter.setExpandedPosition(-1);

        // Without a direct chunk switch, mode 2 is left for mode 0 with playback refreshed; every
        // mode except 12 then gets the clip-selected or the idle menu, depending on whether a
        // chunk is selected.
        if (!bulkChange && activity.mode == 2) {
            activity.setEditMode(0);
            activity.typesetManager.refreshPlayback(false);
            if (selected != -1) {
                activity.menusManager.setMenuListener(EditorState.ClipSelected.INSTANCE);
            } else {
                activity.menusManager.setMenuListener(EditorState.Idle.INSTANCE);
            }
        } else if (!bulkChange && activity.mode != 12) {
            if (selected != -1) {
                activity.menusManager.setMenuListener(EditorState.ClipSelected.INSTANCE);
            } else {
                activity.menusManager.setMenuListener(EditorState.Idle.INSTANCE);
            }
        }
        if (activity.mode > 2 && activity.mode != 12)
            activity.menusManager.vniEditorMenu.invalidateData();

        // Modes 2 and 12 keep their edit mode; any other mode follows the selection, 1 with a
        // chunk and 0 without.
        if (!(activity.mode == 2 || activity.mode == 12))
            activity.setEditMode(selected != -1 ? 1 : 0);

        activity.updateTailorButtons(previous);

        // A direct switch while in mode 2 carries that mode over to the new chunk. A chunk without
        // audio drops to mode 1 instead; one with audio loads its stored volume, or 1.0 when
        // typesetManager has none for its id.
        if (bulkChange && activity.mode == 2) {

            Chunk chunk = activity.timeline.getChunk(selected);
            if (!chunk.hasAudio()) {
                activity.setEditMode(1);
                activity.typesetManager.refreshPlayback(false);
                return;
            }

            String chunkId = chunk.getChunkId();
            float vol = 1.0f;
            if (activity.typesetManager.volumes.containsKey(chunkId))
                vol = activity.typesetManager.volumes.get(chunkId);
            activity.getEditorViewModel().setVolume(vol);
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        activity.pausePlayback();
        activity.editingChunkIndex = pos;
        // In mode 2 a click only swaps in that clip's speed. Otherwise, coming from mode 1, the
        // selection and its controls are hidden first and then the clip is edited in mode 2; a pos
        // of -1 restores the chunk edit.
        if (activity.mode == 2 && pos != -1) {
            activity.applyChunkSpeed(activity.getChunkSpeed(pos), pos);
            return;
        }

        if (pos != -1) {
            if (activity.mode == 1) {
                activity.chunkIndex = 1;
                activity.btnLeft.setVisibility(View.INVISIBLE);
                activity.btnRight.setVisibility(View.INVISIBLE);
                activity.btnLeftShape.setVisibility(View.INVISIBLE);
                activity.btnRightShape.setVisibility(View.INVISIBLE);
                activity.txtChunkDuration.setVisibility(View.INVISIBLE);
                activity.rootAdapter.clearSelection();
            }
            int target = activity.mode;
            activity.setEditMode(2);
            activity.applyChunkSpeed(activity.getChunkSpeed(pos), pos);
        } else {
            activity.restoreChunkEdit();
        }
    }

    @Override
    public void onBlockedClick() {
        activity.pausePlayback();
    }

    @Override
    public boolean canSelect() {
        // A seek sets isSeeking; the next selection check refuses once and clears the flag, so
        // only that one selection is lost.
        if (activity.isSeeking) {
            activity.isSeeking = false;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only a change away from the last chunk moves the add-clip button. Its end padding grows by
     * two gaps on deselection and shrinks by two on a new selection, each only when the padding
     * equals the other state's value. With screenWidth 1080, the last clip's right edge at 700,
     * smallGapPx 10 and addChunkSizePx 100, deselecting turns 260 into 280 and selecting turns 280
     * into 260. If that clip's holder is not laid out, the padding is left untouched.
     */
    private void updateAddChunkPadding(int previous, int selected) {
        int targetRight = activity.addChunkLayout.getPaddingEnd();

        if (previous == activity.timeline.getChunkCount() - 1) {   //在末尾添加
            RecyclerView.ViewHolder gc = activity.thumbnailListview.findViewHolderForLayoutPosition(previous);
            if (gc == null)
                return;

            int left = gc.itemView.getRight();
            int curRight = activity.addChunkLayout.getPaddingEnd();
            if (selected == -1) {
                if (curRight == activity.screenWidth - left - activity.smallGapPx * 2 - activity.addChunkSizePx) {
                    targetRight = activity.addChunkLayout.getPaddingEnd() + activity.smallGapPx * 2;
                }
            } else {
                if (curRight == activity.screenWidth - left - activity.addChunkSizePx) {
                    targetRight = activity.addChunkLayout.getPaddingEnd() - activity.smallGapPx * 2;
                }
            }
        }

        activity.addChunkLayout.setPaddingRelative(0, 0, targetRight, 0);
    }
}
