/*
 * Opens the editor on two clips, picks zoom out in the smart film panel under Edit, and checks the
 * camera move of each clip. Only the first clip takes the move; the second keeps none, so the
 * choice reaches a single clip rather than every clip.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import com.drarotro.R;
import com.drarotro.VNICore.Model.ChunkScreenActionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Smart film, the camera-move panel (Edit > 变焦) setting the clip's camera move. */
@RunWith(RobolectricTestRunner.class)
public class EditorSmartFilmTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMovePickedInTheSmartFilmPanelBecomesTheClipsMove() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        // Menu 0, then its item 3, opens the smart film panel.
        EditorPanelsTest.tapMenu(editor, 0, 3); // Edit > 变焦
        editor.getWindow().getDecorView().findViewById(R.id.layout_zoom_out).performClick();
        EditorActivityTest.idle();
        assertEquals(ChunkScreenActionType.ChunkScreenActionType_Zoom_Out, editor.timeline.getClip(0).getScreenActionType());
        assertEquals(ChunkScreenActionType.ChunkScreenActionType_None, editor.timeline.getClip(1).getScreenActionType());
    }
}
