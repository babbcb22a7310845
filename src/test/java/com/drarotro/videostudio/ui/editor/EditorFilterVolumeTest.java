/*
 * Opens the editor in Robolectric and checks that its filter panel applies a filter to the whole
 * video and then to one clip, each with its own strength, and that its volume panel changes only
 * the selected clip and opens one panel only. `tapFilter` is shared with the export-gate tests: it
 * taps a filter and idles until the timeline holds the expected number of lookup effects. The last
 * test checks that the play and add buttons return to their old places once the volume panel
 * closes.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.kwai.bigshot.videoeditor.filter.LookupEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor's filter and volume panels, opened from its menu, change the project. */
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.filter")
@RunWith(RobolectricTestRunner.class)
public class EditorFilterVolumeTest {
    /**
     * A fresh folder for each test, given to the editor openers and deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the list's item at this position, then waits for the filter to be downloaded and applied. */
    static List<String> tapFilter(EditorActivity editor, RecyclerView list, int position, int applied) throws Exception {
        // Laid out first so that the holder at this position exists.
        EditorPanelsTest.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        List<String> ids = new ArrayList<>();
        // Idles at most 20 times and stops as soon as `applied` filters are on the timeline; the
        // ids are returned even if fewer arrived, which makes the caller's assertion fail.
        for (int i = 0; i < 20 && ids.size() < applied; i++) {
            EditorActivityTest.idle();
            // Cleared on every pass, so the list shows the timeline's current filters and does not
            // pile up across passes.
            ids.clear();
            for (LookupEffect effect : editor.timeline.getLookupEffects()) {
                ids.add(effect.getFilterId());
            }
        }
        return ids;
    }

    @Test
    public void filterPanelAppliesTheChosenFilterToTheVideoAndToAClip() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 3, 0);
        Fragment panel = editor.getSupportFragmentManager().findFragmentByTag("lookup_edit");
        RecyclerView filters = panel.getChildFragmentManager().findFragmentByTag("lookup_list").getView()
                .findViewById(R.id.recycler_view);
        // the list: none, a divider, then the server's filters "Warm" (6001) and "Cold" (6002)
        assertEquals(Arrays.asList("6001"), tapFilter(editor, filters, 2, 1));
        EditorPanelsTest.sliderTo(panel.getView().findViewById(R.id.seekbar), 40);
        // A null clip id reads the whole video's filter, whose strength follows the slider: 40 out
        // of 100 gives 0.4.
        assertEquals(0.4f, editor.timeline.getLookupAlpha(null), 0.001f);

        panel.getView().findViewById(R.id.adjust_filter_chunk).performClick();
        RecyclerView clips = panel.getView().findViewById(R.id.chunk_indicator_recycle_view);
        EditorPanelsTest.layout(clips);
        // The first clip is chosen, so the next filter goes to it alone.
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        // Position 3 is "Cold", put on the first clip while "Warm" stays on the whole video, so
        // the timeline now holds two filters in that order.
        assertEquals(Arrays.asList("6001", "6002"), tapFilter(editor, filters, 3, 2));
        assertNotNull(editor.timeline.getLookupAlpha(editor.timeline.getClip(0).getId()));
    }

    @Test
    public void volumePanelChangesTheSelectedClipsVolume() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 0); // the selected clip's menu: volume, delete, cut, copy
        // one panel opens, not one for each time the editor's presenters were bound
        ViewGroup decor = (ViewGroup) editor.getWindow().getDecorView();
        int panels = 0;
        // Counts the decor view's children that hold a volume bar: each opened panel adds one.
        for (int i = 0; i < decor.getChildCount(); i++) {
            panels += decor.getChildAt(i).findViewById(R.id.layout_music_volumebar) != null ? 1 : 0;
        }
        assertEquals(1, panels);
        SeekBar volume = editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar);
        assertEquals("the clip's full volume", 100, volume.getProgress());
        EditorPanelsTest.sliderTo(volume, 50);
        // 50 out of 100 on the bar gives the first clip a volume of 0.5, while the second clip
        // keeps its full 1.
        assertEquals(0.5f, editor.timeline.getClipVolume(0), 0.001f);
        assertEquals(1f, editor.timeline.getClipVolume(1), 0.001f);
        editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume).performClick();
        EditorActivityTest.idle();
        // OK leaves the clip (the root menu shows): the clip is tapped again for its menu
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 0);
        volume = editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar);
        // The bar reopens at the clip's stored volume, not at a default.
        assertEquals("again at the clip's volume", 50, volume.getProgress());
    }

    @Test
    public void playAndAddAreBackInPlaceOnceTheVolumePanelCloses() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView);
        int[] play = new int[2], add = new int[2], playAfter = new int[2], addAfter = new int[2];
        // Window positions taken before the panel opens, to compare with the ones after it closes.
        editor.imgPlay.getLocationInWindow(play);
        editor.imgAddChunk.getLocationInWindow(add);
        EditorPanelsTest.tapMenu(editor, 0);
        editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume).performClick();
        EditorActivityTest.idle();
        // where they were before the panel, not over the play time at the window's top left
        editor.imgPlay.getLocationInWindow(playAfter);
        editor.imgAddChunk.getLocationInWindow(addAfter);
        assertArrayEquals(play, playAfter);
        assertArrayEquals(add, addAfter);
    }
}
