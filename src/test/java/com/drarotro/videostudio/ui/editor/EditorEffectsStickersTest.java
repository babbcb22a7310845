/*
 * Drives the editor's sound-effect, video-effect and sticker panels under Robolectric and checks
 * what each choice leaves behind: beans in typesetManager, audio chunks in the timeline project,
 * effects in the engine's project, or a search adapter's data. Two helper chains are shared:
 * addFirstSticker opens the editor and calls pickFirstSticker, which waits until typesetManager
 * gains a bean; holdFirstEffect opens the effect panel and sends a raw down/up touch pair to the
 * first effect so it plays while held. Several tests compare strip time with played time, which
 * differ once the video is sped up, and check both the live engine project and a reopened draft.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.menu.StickerAdapter;
import com.kwai.bigshot.model.StickerInfo;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sound effects, video effects and stickers (with the sticker search) added from the editor's menu. */
@Config(instrumentedPackages = "com.drarotro.videostudio.ui.editor.menu")
@RunWith(RobolectricTestRunner.class)
public class EditorEffectsStickersTest {
    /**
     * Each test gets a fresh directory from this rule, passed to EditorMaterialPanelsTest.open.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSoundEffectFromTheMenuIsAddedToTheProject() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 2, 1);
        // The panel is looked up by the tag "music"; if it were not shown, the next line would
        // throw a NullPointerException.
        Fragment panel = editor.getSupportFragmentManager().findFragmentByTag("music");
        panel.getView().findViewById(R.id.layout_music_effect).performClick();
        EditorActivityTest.idle();
        // the effects page: the server's sound-effect channel, its first effect downloaded and confirmed
        View page = panel.getChildFragmentManager().getFragments().get(1).getView();
        // The pager's first child is cast to ListView, which holds only while that page's root
        // view is a ListView.
        ListView effects = (ListView) ((ViewPager) page.findViewById(R.id.popup_music_vp)).getChildAt(0);
        // Asking the adapter directly for row 0 with a null convertView builds a fresh row, so its
        // click listener can be reached without laying out the list.
        View effect = effects.getAdapter().getView(0, null, effects);
        effect.findViewById(R.id.item_popup_music_list_content_rl).performClick();
        EditorActivityTest.idle();
        // txt_sure confirms the panel; only after this and the idle is the effect expected in the
        // project.
        panel.getView().findViewById(R.id.txt_sure).performClick();
        EditorActivityTest.idle();
        assertEquals(1, editor.timeline.getProject().getAudioChunks().size());
        // The chunk's path ends with the downloaded archive's name, showing the server's first
        // effect was the one added.
        assertTrue(editor.timeline.getProject().getAudioChunks().get(0).getPath().endsWith("music8004.zip"));
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect") // downloads, so a sandbox of its own
    public void aVideoEffectHeldOnItsItemIsAddedOverThePartPlayedWhileHeld() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        // the preview waits for play: it does not run to its end (which left effect mode) under a hold
        assertFalse(editor.getEditMediator().isPlaying());
        holdFirstEffect(editor);
        // With a single bean, the first value of beansByTag is the held effect.
        TypesetResolveBean effect = editor.typesetManager.beansByTag.values().iterator().next();
        // These tests expect type "7" for a held effect; stickers further down carry "6".
        assertEquals("7", effect.getType());
        assertTrue(effect.getResourceUrl().endsWith("mat5001.zip"));
        // it lies over the part played while held: from the playhead (at the start), not at the project's end
        assertEquals(0, effect.getStartTime(), 0.5);
        // A positive keep time shows the hold lasted across some played time.
        assertTrue(effect.getKeepTime() > 0);
        // once it is let go, Back leaves the effect panel
        editor.onBackPressed();
        assertEquals(View.GONE, editor.layoutSpecial.getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect")
    public void afterAHeldEffectsOkTheSizeMenuOpensTheRatioPanel() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        holdFirstEffect(editor);
        // btnSureSpecial confirms the held effect before the size menu is tried.
        editor.btnSureSpecial.performClick();
        EditorPanelsTest.tapMenu(editor, 8);
        // A non-null layout_16_to_9 shows the ratio panel's views are in the window.
        assertNotNull(editor.getWindow().getDecorView().findViewById(R.id.layout_16_to_9));
    }

    /** A held effect starts at the playhead, in its block and in the engine, wherever the strip was dragged to. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect")
    public void aHeldEffectStartsAtThePlayhead() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        // Playback is paused first so the playhead stays where the drag leaves it.
        editor.pausePlayback();
        EditorPanelsTest.dragStripTo(editor, 105); // 3 s into a
        assertEquals(3.0, editor.playbackTime, 0.01);
        holdFirstEffect(editor);
        editor.btnSureSpecial.performClick();
        EditorActivityTest.idle();
        assertEquals(3.0, editor.typesetManager.beansByTag.values().iterator().next().getStartTime(), 0.01);
        EditorSdk2.VideoEditorProject project = editor.getEditMediator().getProject();
        // 3.0 s at 30 fps gives 3 × 30 = 90 frames, so the engine's inPoint agrees with the bean's
        // start time.
        assertEquals(90, project.compositionAssets[0].layers[0].effects[0].inPoint, 0.5); // frames at 30 fps
    }

    /** The whole video at 2x, Flash held from the strip's 3.310 s: the engine's and the reopened draft's effect lie over its strip times as played, to where the play stopped, its block where it was. */
    @Test
    @Config(instrumentedPackages = {"com.kwai.bigshot.videoeditor.effect", "com.kwai.bigshot.videoeditor.draft"})
    public void withTheWholeVideoAt2xAHeldEffectLiesOverThePlayedTimeItWasHeld() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        EditorTextPanelTest.wholeVideoAt2x(editor);
        EditorPanelsTest.dragStripTo(editor, 133); // 3.310 s of the strip
        holdFirstEffect(editor);
        // Read before confirming, so it holds the played time at which the hold ended.
        float stopped = editor.getCurrentTime(); // as played
        editor.btnSureSpecial.performClick();
        EditorActivityTest.idle();
        TypesetResolveBean bean = editor.typesetManager.beansByTag.values().iterator().next(); // the strip's times
        // The bean keeps strip time, so 3.31 s is expected directly, with 0.04 s tolerance for the
        // drag's rounding.
        assertEquals(3.31, bean.getStartTime(), 0.04);
        EditorPanelsTest.layout(editor.listviewDecorate);
        // The block's left edge is recorded now so the reopened draft can be compared against it.
        int block = editor.typesetManager.viewsByTag.values().iterator().next().getContentView().getLeft();
        EditorSdk2Ae2.AE2Effect engine = editor.getEditMediator().getProject().compositionAssets[0].layers[0].effects[0];
        EditorActivity reopened = DraftBoxTest.leaveAndReopen(editor);
        // The same checks run on the live engine effect and on the effect exported from the
        // reopened draft.
        for (EditorSdk2Ae2.AE2Effect effect : new EditorSdk2Ae2.AE2Effect[] {
                engine, DraftBoxTest.exported(reopened).compositionAssets[0].layers[0].effects[0]}) {
            // At 2x the strip's time is played in half the time: 3.31 / 2 × 30 ≈ 49.65 frames for
            // the inPoint.
            assertEquals(bean.getStartTime() / 2 * 30, effect.inPoint, 0.5); // frames at 30 fps, as played
            assertEquals((bean.getStartTime() + bean.getKeepTime()) / 2 * 30, effect.outPoint, 0.5);
            // The tolerance is 40% of the played span, so an outPoint near halfway through the
            // hold would fail while small timing drift passes.
            assertEquals(stopped * 30, effect.outPoint, (stopped * 30 - effect.inPoint) * 0.4f); // where the play stopped, not at half the hold
        }
        EditorPanelsTest.layout(reopened.listviewDecorate);
        // A tolerance of 2 pixels allows for rounding when the block is laid out again.
        assertEquals(block, reopened.typesetManager.viewsByTag.values().iterator().next().getContentView().getLeft(), 2);
    }

    /** The effect panel with the server's first effect ("Flash") held down by a finger: downloaded and played over the video until let go. */
    static void holdFirstEffect(EditorActivity editor) throws Exception {
        // Menu entry 6 opens the effect panel whose list is recycleviewAEEffect.
        EditorMaterialPanelsTest.tapMenu(editor, 6);
        RecyclerView effects = editor.recycleviewAEEffect;
        EditorPanelsTest.layout(effects);
        Rect shown = new Rect();
        // The item's on-screen rectangle gives the coordinates for the raw touch events below.
        effects.findViewHolderForAdapterPosition(0).itemView.getGlobalVisibleRect(shown);
        View window = editor.getWindow().getDecorView();
        // Both events share this downTime, as MotionEvent needs for one gesture.
        long now = android.os.SystemClock.uptimeMillis();
        // The touch is dispatched to the decor view at the item's centre, so it goes through
        // normal touch routing instead of calling a listener.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Idling between down and up lets the effect download and play while the finger is still
        // held.
        EditorActivityTest.idle();
        // The up event takes a fresh eventTime, so the gesture spans the time spent idling.
        window.dispatchTouchEvent(MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        EditorActivityTest.idle();
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.sticker") // downloads, so a sandbox of its own
    public void aStickerFromTheStickerPanelIsAddedToTheProject() throws Exception {
        EditorActivity editor = addFirstSticker(folder);
        TypesetResolveBean sticker = editor.typesetManager.beansByTag.values().iterator().next();
        assertEquals("6", sticker.getType());
        // The bean's path must point to an existing file, so the download was unpacked to disk.
        assertTrue(new File(sticker.getPath()).isFile());
        assertTrue(sticker.getResourceUrl().endsWith("mat4001.zip"));
        // it stays in front, no text panel over it; the menu's copy adds a second, its delete takes one out again
        assertNull(editor.getWindow().getDecorView().findViewById(R.id.fragment_typeset_changelayout_iv));
        EditorMaterialPanelsTest.tapMenu(editor, 1);
        assertEquals(2, editor.typesetManager.beansByTag.size());
        EditorMaterialPanelsTest.tapMenu(editor, 0);
        assertEquals(1, editor.typesetManager.beansByTag.size());
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.sticker")
    public void aStickerLeftSelectedIsInTheExportedProject() throws Exception {
        EditorActivity editor = addFirstSticker(folder);
        // btn_sure confirms the sticker panel with the sticker still selected.
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        String path = editor.typesetManager.beansByTag.values().iterator().next().getPath();
        // The first exported file is parsed back as a protobuf project so its sub-assets can be
        // inspected.
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(EditorActivityTest.export(editor).get(0).toPath()));
        // The sub-asset is matched by the sticker's path; get() throws if none matches, which
        // fails the test.
        EditorSdk2.AssetTransform laid = java.util.Arrays.stream(exported.animatedSubAssets)
                .filter(asset -> path.equals(asset.assetPath)).findFirst().get().keyFrames[0].assetTransformation;
        // Double.isFinite rejects NaN and infinity, so a scale from a bad division fails as well
        // as a zero or negative one.
        assertTrue("the sticker at its image's size", laid.scaleX > 0 && Double.isFinite(laid.scaleX));
    }

    @Test
    @Config(instrumentedPackages = {"com.kwai.bigshot.videoeditor.presenter.sticker",
            "com.drarotro.videostudio.ui.editor.resprocess"}) // downloads, so a sandbox of its own
    public void withTwoStickersTheTypeTabsShowWithTheirWordsClearOfThePlayTime() throws Exception {
        EditorActivity editor = addFirstSticker(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 1); // copy: a second sticker
        // The type tabs appear once two stickers exist.
        assertEquals(View.VISIBLE, editor.layoutTypesetMoreType.getVisibility());
        Rect times = new Rect();
        // The play-time label's rectangle is what each visible tab must not overlap.
        editor.findViewById(R.id.txt_times).getGlobalVisibleRect(times);
        Rect tab = new Rect();
        int shown = 0;
        for (int i = 0; i < editor.layoutTypesetMoreType.getChildCount(); i++) {
            RadioButton child = (RadioButton) editor.layoutTypesetMoreType.getChildAt(i);
            // Hidden tabs are skipped; only visible ones must have text and stay clear of the
            // label.
            if (child.getVisibility() == View.VISIBLE) {
                shown++;
                assertTrue(child.getText().length() > 0);
                child.getGlobalVisibleRect(tab);
                assertFalse(Rect.intersects(tab, times));
            }
        }
        // Exactly two tabs are expected to be visible: All and Stickers.
        assertEquals("All and Stickers", 2, shown);
        // a tab still filters the list: Stickers lists both
        EditorActivityTest.tap(editor, editor.findViewById(R.id.txt_typeset_more_type_sticker));
        // Both stickers are still listed after the Stickers tab is tapped.
        assertEquals(2, editor.typesetAdapter.getItemCount());
    }

    @Test
    @Config(instrumentedPackages = {"com.kwai.bigshot.videoeditor.presenter.sticker",
            "com.drarotro.videostudio.ui.editor.resprocess"})
    public void withTwoStickersTheListShowsBothBeforeATabIsTapped() throws Exception {
        EditorActivity editor = addFirstSticker(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 1); // copy: a second sticker
        // typeset_more_btn_iv opens the list before any tab is tapped.
        EditorActivityTest.tap(editor, editor.findViewById(R.id.typeset_more_btn_iv));
        assertEquals(2, editor.typesetAdapter.getItemCount());
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.sticker")
    public void backWithAStickerChosenClosesTheStickerPanelAsItsOk() throws Exception {
        EditorActivity editor = addFirstSticker(folder);
        // A down and an up event are both sent, as a real Back press delivers them.
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        EditorActivityTest.idle();
        assertFalse(editor.stickerFragment.isVisible());
        // Mode 0 is expected once the sticker panel has closed.
        assertEquals(0, editor.mode);
    }

    /** The editor with the server's first sticker ("Heart") from the sticker panel, downloaded and laid over the video. */
    static EditorActivity addFirstSticker(TemporaryFolder folder) throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        pickFirstSticker(editor);
        return editor;
    }

    /** The sticker panel's first sticker, picked. */
    static void pickFirstSticker(EditorActivity editor) throws Exception {
        EditorMaterialPanelsTest.tapMenu(editor, 4);
        // The panel's first child fragment is taken as the page holding the sticker grid.
        RecyclerView stickers = editor.stickerFragment.getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recycleview);
        EditorPanelsTest.layout(stickers);
        // The count is taken before the click, so the wait below needs a new bean even if some
        // already exist.
        int before = editor.typesetManager.beansByTag.size();
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl)
                .performClick();
        // downloaded off the main thread, then laid
        EditorActivityTest.idleUntil(() -> editor.typesetManager.beansByTag.size() > before);
        // A further idle lets the laying-out that follows the new bean finish.
        EditorActivityTest.idle();
    }

    @Test
    public void theStickerPanelListsTheServersCategoriesOnAPhoneWithMedia() throws Exception {
        // a clip in the phone's media store, which the panel's photo page reads
        Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
        ContentValues clip = new ContentValues();
        clip.put("_data", folder.newFile("clip.mp4").getPath());
        clip.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        // The row goes into the external files table, which the photo page queries.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), clip);
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 4);
        TabLayout tabs = editor.stickerFragment.getView().findViewById(R.id.fragment_typeset_title_tl);
        // Two tabs are expected from the server's categories, the first titled "Hot".
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hot", tabs.getTabAt(0).getText());
        // its page lists the stickers, with no network error over them
        View page = editor.stickerFragment.getChildFragmentManager().getFragments().get(0).getView();
        // A GONE error view shows the page loaded its stickers without a network failure.
        assertEquals(View.GONE, page.findViewById(R.id.net_error).getVisibility());
    }

    @Test
    public void theStickerSearchListsTheServersMatches() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 4);
        View panel = editor.stickerFragment.getView();
        // btn_search opens the search field and its results fragment.
        panel.findViewById(R.id.btn_search).performClick();
        EditorActivityTest.idle();
        EditText query = panel.findViewById(R.id.edit_search);
        query.setText("cat");
        // onEditorAction sends the keyboard's search action, as pressing search on the soft
        // keyboard would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EditorActivityTest.idle();
        // The results fragment is found by its container id inside the sticker panel.
        RecyclerView results = editor.stickerFragment.getChildFragmentManager()
                .findFragmentById(R.id.layout_sticker_search).getView().findViewById(R.id.recycleview);
        List<StickerInfo> found = ((StickerAdapter) results.getAdapter()).getData();
        assertEquals(1, found.size());
        // The single match's resource URL ends with gif_g3.png.
        assertTrue(found.get(0).getResourceUrl().endsWith("gif_g3.png"));
    }

    @Test
    public void clearingTheStickerSearchShowsOnlyTheTrendingStickers() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 4);
        View panel = editor.stickerFragment.getView();
        panel.findViewById(R.id.btn_search).performClick();
        // The wait is needed because the search fragment's view does not exist right after the
        // click.
        EditorActivityTest.idleUntil(() -> editor.stickerFragment.getChildFragmentManager()
                .findFragmentById(R.id.layout_sticker_search).getView() != null);
        RecyclerView results = editor.stickerFragment.getChildFragmentManager()
                .findFragmentById(R.id.layout_sticker_search).getView().findViewById(R.id.recycleview);
        // Later waits read this same list object, so they see new results only while the adapter
        // keeps updating it instead of replacing it.
        List<StickerInfo> shown = ((StickerAdapter) results.getAdapter()).getData();
        // Three items are the trending stickers, listed before any query.
        EditorActivityTest.idleUntil(() -> shown.size() == 3);
        EditText query = panel.findViewById(R.id.edit_search);
        query.setText("cat");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EditorActivityTest.idleUntil(() -> shown.size() == 1);
        // an empty search shows the trending stickers again, without the earlier match
        query.setText("");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for any change from 1, then asserting exactly 3, checks that the match was
        // dropped and the full trending list came back.
        EditorActivityTest.idleUntil(() -> shown.size() != 1);
        assertEquals(3, shown.size());
        // The first trending sticker returns to the top of the list.
        assertTrue(shown.get(0).getResourceUrl().endsWith("gif_g1.png"));
    }
}
