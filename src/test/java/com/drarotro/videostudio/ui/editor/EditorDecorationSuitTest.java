/*
 * Drives the editor's decoration panel and material suit panel under Robolectric against
 * StubServer, then checks that the choice reaches the editor's state. Each test starts the server
 * and sets up what the panel expects to find before the editor opens: a downloaded decoration
 * folder, or a suit collected in the material centre. It then opens the editor with
 * EditorMaterialPanelsTest.open. Interaction goes through helpers from sibling tests: tapMenu
 * opens a menu entry, layout makes a RecyclerView lay out so its view holders exist, and idle
 * drains pending work before any assertion.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.materialcenter.MaterialCenterStore;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.PathUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The editor's decoration and material suit panels, each changing the project. */
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.material")
@RunWith(RobolectricTestRunner.class)
public class EditorDecorationSuitTest {
    /**
     * TemporaryFolder gives each test a fresh directory, which is passed to
     * EditorMaterialPanelsTest.open and removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decorationPanelAddsADecorationTemplate() throws Exception {
        // Started before baseUrl is read, because the material's local folder name below is
        // derived from the server's URL.
        StubServer.start();
        // decoration layout 9001 ("Bold title", channel "Titles") of the server stand-in is already downloaded
        File dir = new File(PathUtil.INSTANCE.getMaterialName(StubServer.baseUrl() + "files/res/layout9001.zip",
                MaterialType.DECORATE));
        // mkdirs creates the folder and any missing parents; without it the writes below would
        // fail.
        dir.mkdirs();
        // The config names a single video, which must then exist beside it in the same folder.
        Files.write(new File(dir, "config.json").toPath(),
                "{\"videos\":[{\"path\":\"bg_16x9.mp4\",\"hasAlpha\":true}]}".getBytes(StandardCharsets.UTF_8));
        File video = new File(dir, "bg_16x9.mp4");
        // Only a few bytes are written; the duration the code sees comes from the shadow below,
        // not from this file.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The shadow answers duration queries only for this exact path, so it must match the path
        // the code later opens.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Opened only after the folder and metadata are in place, so the panel finds the material
        // already downloaded.
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 1);
        // get(0) takes the panel's first child fragment as its page and assumes it is already
        // attached.
        Fragment page = editor.decorationFragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.fragment_typeset_content_list_rlv);
        // Without a layout pass findViewHolderForAdapterPosition returns null and the next line
        // would throw.
        EditorPanelsTest.layout(list);
        // The click goes to the item's inner content view, not to itemView, because the listener
        // is checked there.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        EditorActivityTest.idle();
        // Exactly one bean keyed by tag means one template was added, not zero or a duplicate.
        assertEquals(1, editor.typesetManager.beansByTag.size());
    }

    @Test
    public void materialSuitServesItsMusicToTheProject() throws Exception {
        // The server is started first so the suit's details can be fetched when the panel loads.
        StubServer.start();
        // suit 71 of the server stand-in, collected in the material centre
        Thread collect = new Thread(() -> MaterialCenterStore.INSTANCE.add(199, "71", "Trip suit", "", 0));
        // The store write runs on its own thread; join below blocks until it finishes, so the
        // entry exists before the editor opens.
        collect.start();
        collect.join();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 10);
        // Searched from the window's decor view, so the list is found wherever the panel attached
        // it.
        RecyclerView suits = editor.getWindow().getDecorView().findViewById(R.id.material_recycler_view);
        EditorPanelsTest.layout(suits);
        suits.findViewHolderForAdapterPosition(1).itemView.performClick();
        // material_suit_complete confirms the picked suit; idle then lets its materials be
        // applied.
        editor.getWindow().getDecorView().findViewById(R.id.material_suit_complete).performClick();
        EditorActivityTest.idle();

        // the music panel now lists the suit's song; it is downloaded and confirmed
        EditorPanelsTest.tapMenu(editor, 2, 0);
        // pickFirstSong returns the music panel's song list after choosing its first song.
        ListView songs = EditorMaterialPanelsTest.pickFirstSong(editor);
        assertEquals("Night Drive", ((com.drarotro.videostudio.bean.MusicBean) songs.getAdapter().getItem(0)).getTitle());
        // One audio chunk in the timeline project shows the suit's song was added once.
        assertEquals(1, editor.timeline.getProject().getAudioChunks().size());
    }
}
