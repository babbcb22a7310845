package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.drarotro.R;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issues 10/12: the editor's canvas ratio, transition and cover jobs. */
@RunWith(RobolectricTestRunner.class)
public class EditorRatioTransitionCoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // ButterKnife's debounce flag is static: an earlier test's pending re-enable, dropped with its
        // looper, would swallow the ratio panel's clicks (its current-ratio click first, then the tap)
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void sizeMenuRatioChangesTheCanvasSize() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        EditorPanelsTest.tapMenu(editor, 8);
        editor.getWindow().getDecorView().findViewById(R.id.layout_1_to_1).performClick();
        EditorActivityTest.idle();
        EditorSdk2.VideoEditorProject project = editor.getEditMediator().getProject();
        assertEquals(720, project.projectOutputWidth);
        assertEquals(720, project.projectOutputHeight);
    }

    @Test
    public void theMarkerBetweenTheClipsSetsTheirTransition() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        View marker = editor.layoutTransition.getChildAt(0);
        marker.dispatchTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_DOWN, 10));
        // the timeline (ZoomView) sees the release on its way to the marker
        editor.chuck.onInterceptTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_UP, 10));
        EditorActivityTest.idle();
        editor.menusManager.transitionOptionViews[1].performClick();
        EditorActivityTest.idle();
        assertEquals(TransitionStyle.VNITransitionTypeCrossDissolve, editor.timeline.getClip(1).getTransitionType());
    }
}
