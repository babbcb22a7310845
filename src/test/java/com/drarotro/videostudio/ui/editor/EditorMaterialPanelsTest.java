package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.MusicBean;
import com.kwai.bigshot.widget.menu.VniEditorMenu;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The editor's material panels (music, text, sticker, effect, ...) opened from its menu. */
// Its own sandbox, as each test class that downloads: FileDownloader's statics keep an earlier test's service and
// callbacks, after which no download of a later test in the same sandbox reports its end.
@Config(instrumentedPackages = "com.drarotro.videostudio.ui.editor.view")
@RunWith(RobolectricTestRunner.class)
public class EditorMaterialPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the menu item at each position in turn, as a user walks into a submenu. */
    static void tapMenu(EditorActivity editor, int... positions) throws Exception {
        VniEditorMenu menu = editor.menusManager.vniEditorMenu;
        for (int position : positions) {
            RecyclerView list = menu.findViewById(R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            EditorActivityTest.idle();
        }
    }

    /** The editor as the album opens it, in an app whose Fresco provider started with its process. */
    static EditorActivity open(TemporaryFolder folder, String... ms) throws Exception {
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        // the downloader library's own service, which its manifest declares, bound as the system binds it
        Class<FileDownloadService.SeparateProcessService> downloads = FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), downloads);
        IBinder binder = Robolectric.buildService(downloads, bind).create().get().onBind(bind);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), downloads), binder);
        return ms.length > 0 ? EditorActivityTest.openWithClips(folder, ms) : EditorActivityTest.openWithTwoClips(folder);
    }

    @Test
    public void musicPanelAddsTheChosenMusicToTheProject() throws Exception {
        EditorActivity editor = open(folder);
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        assertEquals(1, editor.timeline.getProject().getAudioChunks().size());
    }

    @Test
    public void theMusicPanelListsThePhonesSongsWithTheirLength() throws Exception {
        // a song on the phone, a row of its media store's audio
        Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
        ContentValues song = new ContentValues();
        song.put("_data", folder.newFile("song.mp3").getPath());
        song.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        song.put("duration", 125000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), song);
        EditorActivity editor = open(folder);
        tapMenu(editor, 2, 0);
        // the panel's local page: the extract entry, then the song
        View page = editor.getSupportFragmentManager().findFragmentByTag("music").getChildFragmentManager().getFragments().get(0).getView();
        ListView local = (ListView) ((ViewPager) page.findViewById(R.id.popup_music_vp)).getChildAt(0);
        View row = local.getAdapter().getView(1, null, local);
        assertEquals("song", ((TextView) row.findViewById(R.id.item_popup_music_list_name_tv)).getText().toString());
        assertEquals("02:05", ((TextView) row.findViewById(R.id.item_popup_music_list_time_tv)).getText().toString());
    }

    /** A song's reorder row is a lane high, not over the menu's back arrow, which closes the list. */
    @Test
    public void theArrowClosesASongsReorderListAndExportShowsAgain() throws Exception {
        EditorActivity editor = open(folder);
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button)); // lets go of the song
        String song = editor.typesetManager.beansByTag.keySet().iterator().next();
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(song).getContentView().findViewById(R.id.img));
        assertEquals(18, editor.mode); // its reorder list
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(View.GONE, editor.recycleviewDecorate.getVisibility());
        assertTrue(editor.imgPublish.isShown());
    }

    /** The Volume panel's OK from a song's reorder list puts its bar back in its lane, where a tap opens the list again. */
    @Test
    public void theVolumePanelsOkFromASongsReorderListPutsItsBarBackInItsLane() throws Exception {
        EditorActivity editor = open(folder);
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button)); // lets go of the song
        View bar = editor.typesetManager.viewsByTag.values().iterator().next().getContentView();
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img)); // its reorder list, its menu: Volume, Delete
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        EditorActivityTest.tap(editor, menu.findViewHolderForAdapterPosition(0).itemView);
        EditorActivityTest.tap(editor, editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume));
        assertEquals(0, editor.mode);
        assertEquals(editor.listviewDecorateBottom, bar.getParent());
        assertEquals(View.GONE, editor.recycleviewDecorate.getVisibility());
        assertEquals(176, ((android.view.ViewGroup.MarginLayoutParams) editor.listviewDecorateBottom.getLayoutParams()).topMargin);
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode);
    }

    /** A song trimmed by both handles in its reorder row (the strip scrolled to reach its right handle) takes its new length's width in its lane. */
    @Test
    public void aSongTrimmedInItsReorderRowIsAsWideAsItsNewLengthInItsLane() throws Exception {
        EditorActivity editor = open(folder, "1500", "2500", "3500");
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button)); // lets go of the song
        String song = editor.typesetManager.beansByTag.keySet().iterator().next();
        View bar = editor.typesetManager.viewsByTag.get(song).getContentView();
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img)); // its reorder list
        EditorPanelsTest.dragStripTo(editor, 216);
        EditorTextPanelTest.dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        EditorPanelsTest.dragStripTo(editor, 0);
        EditorTextPanelTest.dragThroughTheWindow(editor, bar.findViewById(R.id.btn_left), 30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        com.drarotro.videostudio.bean.TypesetResolveBean bean = editor.typesetManager.beansByTag.get(song);
        float lane = editor.getWidthAtTime(bean.getStartTime() + bean.getKeepTime()) - editor.getWidthAtTime(bean.getStartTime());
        assertEquals(lane + 32, bar.findViewById(R.id.layout_block).getWidth(), 1); // and its two 16 px edges
    }

    /** The lanes scroll with the strip, so a finger reaches a song's right handle past the screen's edge. */
    @Test
    public void aFingerReachesTheSongsRightHandleByScrollingTheStripAndTrimsItsEnd() throws Exception {
        EditorActivity editor = open(folder, "1500", "2500", "3500");
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        String song = editor.typesetManager.beansByTag.keySet().iterator().next();
        float start = editor.typesetManager.beansByTag.get(song).getStartTime();
        float end = start + editor.typesetManager.beansByTag.get(song).getKeepTime();
        EditorPanelsTest.dragStripTo(editor, 216);
        View bar = editor.typesetManager.viewsByTag.get(song).getContentView();
        EditorTextPanelTest.dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        float keep = editor.getTimeAtWidth(editor.getWidthAtTime(end) - 30) - start; // 30 px of the lane less
        assertEquals(keep, editor.typesetManager.beansByTag.get(song).getKeepTime(), 0.01);
        assertEquals(keep, editor.getEditMediator().getProject().audioAssets[0].displayRange.duration, 0.01);
    }

    /** A song's bar held and dragged by a finger 200 px left stops with its content at time 0, as after a reopen. */
    @Test
    public void aSongsBarDraggedPastTheStartStopsWithItsContentAtTimeZero() throws Exception {
        EditorActivity editor = open(folder, "1500", "2500", "3500");
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        String song = editor.typesetManager.beansByTag.keySet().iterator().next();
        View bar = editor.typesetManager.viewsByTag.get(song).getContentView();
        EditorTextPanelTest.dragThroughTheWindow(editor, bar.findViewById(R.id.layout_block), -200);
        assertEquals(0, editor.typesetManager.beansByTag.get(song).getStartTime(), 0.001);
        assertEquals(editor.screenHalfWidth - 16, bar.getLeft()); // one 16 px edge before time 0's x
    }

    /** A song's name and volume show from its bar's start, by its icon, one under the other, within the bar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the labels measured as on a phone
    public void aSongsNameAndVolumeShowFromItsBarsStartOneUnderTheOtherWithinIt() throws Exception {
        EditorActivity editor = open(folder, "1500", "2500", "3500");
        tapMenu(editor, 2, 0);
        pickFirstSong(editor);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button)); // lets go of the song
        View bar = editor.typesetManager.viewsByTag.values().iterator().next().getContentView();
        TextView title = bar.findViewById(R.id.txt_title), volume = bar.findViewById(R.id.txt_volume);
        View block = bar.findViewById(R.id.layout_block);
        for (TextView label : new TextView[] {title, volume}) {
            assertEquals(bar.findViewById(R.id.img).getRight(), label.getLeft()); // by the icon at the bar's start
            assertTrue(label.getRight() <= block.getRight() && label.getBottom() <= block.getBottom()); // within the bar
            int[] at = new int[2];
            label.getLocationInWindow(at);
            assertTrue(at[0] + label.getLayout().getLineWidth(0) <= editor.screenWidth); // on the screen
        }
        assertTrue(volume.getTop() >= title.getBottom()); // not over the name
    }

    // --- added for dedupe
    /** In the open music panel, downloads and confirms the first song of the server's first channel; its list. */
    public static ListView pickFirstSong(EditorActivity editor) throws Exception {
        Fragment panel = editor.getSupportFragmentManager().findFragmentByTag("music");
        View page = panel.getChildFragmentManager().getFragments().get(0).getView();
        ((TabLayout) page.findViewById(R.id.popup_music_selectbar_tl)).getTabAt(1).select();
        ListView songs = (ListView) ((ViewPager) page.findViewById(R.id.popup_music_vp)).getChildAt(1);
        EditorActivityTest.idleUntil(() -> songs.getAdapter().getCount() > 0);
        View song = songs.getAdapter().getView(0, null, songs);
        song.findViewById(R.id.item_popup_music_list_content_rl).performClick();
        // downloaded off the main thread, then selected as it starts to play
        EditorActivityTest.idleUntil(() -> ((MusicBean) songs.getAdapter().getItem(0)).isSelect());
        panel.getView().findViewById(R.id.txt_sure).performClick();
        EditorActivityTest.idle();
        return songs;
    }
}
