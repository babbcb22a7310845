/*
 * Keeps the editor's lanes and playback time in step with the thumbnail strip as it scrolls onto a
 * clip. onItemVisible makes that clip the selected one and sums the clip widths before it into one
 * scroll offset. It applies that offset to the cover, transition and decoration lanes, and the
 * time at that offset becomes playbackTime. Modes 4, 5 and 12 each get extra refreshes. Only a
 * scroll the user is touching pauses playback and seeks; onScrollIdle seeks once the scroll stops.
 * onDragDrop deletes the clip that EditorZoomListener's long press picked up, unless it is the
 * only clip.
 */
package com.drarotro.videostudio.ui.editor.callback;

import android.view.View;
import android.widget.ImageView;

import com.kwai.bigshot.videoeditor.presenter.transition.TransitionDialogPresenter;
import com.drarotro.R;
import com.drarotro.videostudio.bean.Transition;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.view.ViewTransition;
import com.drarotro.videostudio.view.VniListView;

public class EditorDragListener implements VniListView.DragListener {

    EditorActivity editor;
    MenusManager menuManager;

    int lastPosition;
    private SelectionChangeListener listener;

    public EditorDragListener(EditorActivity editor) {
        this.editor = editor;
        menuManager = editor.menusManager;
    }

    @Override
    public void onItemVisible(int position) {
        // This must run before selectedIndex is overwritten below, so the listener gets true only
        // when the visible clip differs from the previous selection.
        if (this.listener != null) this.listener.onSelectionChanged(editor.selectedIndex != position);
        // A selected clip's highlight follows selectedIndex (its menu's clip and its handles) to the clip under the
        // playhead, as mode 12's does below.
        if (editor.mode == 1 && editor.selectedIndex != position) editor.rootAdapter.setSelectedPosition(position);
        editor.selectedIndex = position;

        // The item view may not be laid out yet
        View view = editor.thumbnailLayoutManager.findViewByPosition(position);
        // If the item view is not found, viewLeft stays 0, so the offset below gains a full half
        // screen.
        int viewLeft = 0;
        if (view != null) {
            viewLeft = view.getLeft();
            // The left edge is clamped to the playhead at mid-screen; with screenWidth 1080 a left
            // of 700 becomes 540, so the term added below is 0.
            if (viewLeft > editor.screenWidth / 2) {
                viewLeft = editor.screenWidth / 2;
            }
        }

        editor.updateChunkDurationPosition();

        int scrollOffset = 0;
        // Only clips before position count, and only indices inside chunkWidths; with widths 300
        // and 200 before position 2, the sum is 500.
        for (int i = 0; i < editor.chunkWidths.size(); i++) {
            if (i < position) {
                //add chunk width before this position
                scrollOffset += editor.getChunkWidth(i);
            }
        }
        // Continuing the example, a viewLeft of 240 gives 500 + 540 - 240 = 800.
        scrollOffset += editor.screenWidth / 2 - viewLeft;
        // The cover and transition lanes take the same offset as the strip, so their blocks stay
        // over their clips.
        editor.layoutCover.scrollTo(scrollOffset, 0);
        editor.layoutTransition.scrollTo(scrollOffset, 0);
        for (int i = 0; i < editor.recycleviewDecorate.getChildCount(); i++) { // the reorder list's rows scroll as the lanes
            editor.recycleviewDecorate.getChildAt(i).scrollTo(scrollOffset, 0);
        }
        editor.updateTailorButtons(position); // the selected clip's handles move with the strip
        // the time under the playhead, which a scroll by the user or one that ends seeks the player to
        editor.playbackTime = editor.getTimeAtWidth(scrollOffset);

        if (editor.mode == 4) {
            editor.adjustSpeedCoverLayout.refresh();
            editor.gestureHelper.updateButtonState();
        }

        // In mode 5, the transition view whose on-screen span contains mid-screen becomes the
        // current chunk; its tag is the chunk id, which is shared with the presenter.
        if (editor.mode == 5) {
            for (int i = 0; i < editor.layoutTransition.getChildCount(); i++) {
                View transitionView = editor.layoutTransition.getChildAt(i);
                int[] leftArray = new int[2];
                transitionView.getLocationOnScreen(leftArray);
                int rightWidth = transitionView.getWidth();
                if (leftArray[0] <= editor.screenWidth / 2 && leftArray[0] + rightWidth >= editor.screenWidth / 2) {
                    editor.chunkId = (String) transitionView.getTag();
                    TransitionDialogPresenter.Companion.setCurrentChunkId(editor.chunkId);
                    Transition transition = null;
                    for (int j = 0; j < editor.transitionList.size(); j++) {
                        if (editor.transitionList.get(j).getChunkId().equals(editor.chunkId)) {
                            transition = editor.transitionList.get(j);
                            break;
                        }
                    }
                    // The scan stops only once a matching Transition is found, so a view under the
                    // playhead with no list entry lets later views be checked.
                    if (transition != null) {
                        editor.getEditorViewModel().setTransitionMode(transition.getMode());
                        break;
                    }
                }
            }

            // Child i of layoutTransition is paired with transitionList entry i; the icon depends
            // on whether the mode is 0 and whether the entry is the current chunk.
            for (int i = 0; i < editor.layoutTransition.getChildCount(); i++) {
                ViewTransition transitionView = (ViewTransition) editor.layoutTransition.getChildAt(i);
                ImageView img = (ImageView) transitionView.findViewById(R.id.img);
                Transition tran = editor.transitionList.get(i);
                if (tran.getMode() == 0) {
                    if (tran.getChunkId().equals(editor.chunkId)) {
                        img.setImageResource(R.drawable.ic_transfer_normal_select);
                    } else {
                        img.setImageResource(R.drawable.ic_transfer_normal);
                    }
                } else {
                    if (tran.getChunkId().equals(editor.chunkId)) {
                        img.setImageResource(R.drawable.ic_transfer_select);
                    } else {
                        img.setImageResource(R.drawable.ic_transfer);
                    }
                }

            }
        }

        // The comparison uses lastPosition, because selectedIndex already equals position at this
        // point.
        if (editor.mode == 12 && lastPosition != position) {
            editor.selectedIndex = position;
            editor.updateTailorButtons(position);
            editor.rootAdapter.setSelectedPosition(position);

        }

        // Updated on every call, so mode 12 reacts only to a real change of clip.
        lastPosition = position;

        // Scrolls made by code stop here; only a scroll while the finger is on the list pauses
        // playback and seeks.
        if (!editor.thumbnailListview.touching) return;
        editor.pausePlayback();

        // Without speed points the player seeks to playbackTime; with them, the speed cover
        // supplies the time.
        if (editor.gestureHelper.speedPoints.size() == 0) {
            editor.updateCurrentTime(editor.playbackTime, true);
        } else {
            editor.updateTimeFromSpeedCover(true);
        }
    }

    @Override
    public void onScrollIdle() {
        // Applies the same seek as the touching path once scrolling has stopped.
        if (editor.gestureHelper.speedPoints.size() == 0) {
            editor.updateCurrentTime(editor.playbackTime, true);
        } else {
            editor.updateTimeFromSpeedCover(true);
        }
    }

    @Override
    public void onDragMove() {
        editor.pixelsPerSecond = 0;
    }

    @Override
    public void onDragDrop() {
        // The last remaining clip is never deleted; a toast explains why and nothing else changes.
        if (editor.timeline.getChunkCount() == 1) {
            ToastUtils.show(editor, editor.getString(R.string.del_chunk_error));
            return;
        }
        // dragFromPosition was set when the long press in EditorZoomListener began the drag.
        editor.deleteClipAt(editor.dragFromPosition);

        // Seek to the start and nudge the list after a short delay
        editor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editor.seekToTime(0, true);
                editor.thumbnailListview.scrollBy(1, 0);
            }
        }, 200L);
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives true when the clip under the playhead is not the one that was selected before.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged(boolean selectionChanged);
    }
}
