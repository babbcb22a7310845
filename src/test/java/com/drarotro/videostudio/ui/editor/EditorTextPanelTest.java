package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.preview.EditorTypesetTextActivity;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** A text template added from the editor's text panel, its text typed in EditorTypesetTextActivity. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextPanelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final String PLIST = "<plist><dict><key>bounds</key><string>{{0, 0}, {300, 80}}</string>"
            + "<key>center</key><string>{150, 40}</string><key>texts</key><array><dict>"
            + "<key>bounds</key><string>{{0, 0}, {300, 40}}</string><key>center</key><string>{150, 20}</string>"
            + "<key>defaultText</key><string>Title</string><key>pointSize</key><string>16</string>"
            + "<key>flipHorizontal</key><string>0</string><key>flipVertical</key><string>0</string>"
            + "<key>rotation</key><string>0</string><key>alignment</key><string>0</string>"
            + "<key>verticalAlignment</key><string>0</string><key>textColor</key><string>1,1,1,1</string>"
            + "<key>lineHeight</key><string>0</string><key>type</key><string>line=1</string>"
            + "</dict></array></dict></plist>";

    /** Text > the first template, as a user adds it (after any texts or stickers there): the new text's section. */
    static String addText(EditorActivity editor) throws Exception {
        EditorPanelsTest.tapMenu(editor, 5);
        EditorActivityTest.idle();
        // the channels loaded: their list shows, not the network error
        assertEquals(View.GONE, editor.textFragment.getView().findViewById(R.id.net_error).getVisibility());
        Fragment page = editor.textFragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.fragment_typeset_content_list_rlv);
        EditorPanelsTest.layout(list);
        // text layout 9003 ("Plain subtitle") of the server stand-in, downloaded and unpacked
        java.util.Set<String> before = new java.util.HashSet<>(editor.typesetManager.beansByTag.keySet());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        for (int i = 0; i < 20 && editor.typesetManager.beansByTag.size() == before.size(); i++) {
            EditorActivityTest.idle();
        }
        assertEquals(before.size() + 1, editor.typesetManager.beansByTag.size());
        // the add's "Loading resources..." dialog is gone once the text is laid
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return editor.typesetManager.beansByTag.keySet().stream().filter(tag -> !before.contains(tag)).findFirst().get();
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextTemplateWhosePlistIsIndentedIsAdded() throws Exception {
        StubServer.start();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        // text layout 9003 is already downloaded, its plist laid out one element a line as plist files are
        File dir = new File(PathUtil.INSTANCE.getMaterialName(StubServer.baseUrl() + "files/res/layout9003.zip",
                MaterialType.TEXT));
        dir.mkdirs();
        String indented = PLIST.replace("><", ">\n    <");
        Files.write(new File(dir, "layout.plist").toPath(), indented.getBytes(StandardCharsets.UTF_8));
        String section = addText(editor);
        assertEquals("Title", editor.typesetManager.beansByTag.get(section).getTexts().get(0).getDefaultText());
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void backLetsGoOfAnAddedTextSoTheMenuReachesSpeedAgain() throws Exception {
        EditorActivity editor = openWithATextSelected();
        assertEquals(9, editor.mode); // the text's mode, its menu [Delete, Copy]
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        EditorActivityTest.idle();
        assertEquals(0, editor.mode);
        assertFalse(editor.menusManager.isMenuShowing());
        assertEquals(1, editor.typesetManager.beansByTag.size());
        EditorPanelsTest.tapMenu(editor, 7); // Speed
        assertEquals(View.VISIBLE, editor.layoutTiaosu.getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download") // downloads, so a sandbox of its own
    public void aTextTemplateFromTheTextPanelTakesTheTypedText() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        String section = addText(editor);

        // a tap on the template's text opens the text screen; what is typed there comes back
        View textView = editor.typesetManager.viewBeans.get(section).getMyTextViews().get(0);
        textView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_DOWN, 10));
        textView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_UP, 10));
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(EditorTypesetTextActivity.class.getName(), started.getComponent().getClassName());
        Activity text = Robolectric.buildActivity(EditorTypesetTextActivity.class, started).setup().get();
        ((android.widget.EditText) text.findViewById(R.id.typeset_editor_text_tv)).setText("Summer");
        text.findViewById(R.id.typeset_editor_complete_iv).performClick();
        shadowOf(editor).receiveResult(started, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        EditorActivityTest.idle();
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(section);
        assertEquals("Summer", bean.getTexts().get(0).getCurrentText());
        // its bar on the timeline shows the new words
        TextView title = editor.typesetManager.viewsByTag.get(section).getContentView().findViewById(R.id.txt_title);
        assertEquals("Summer", title.getText().toString().trim());
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextsBlockTakesATapAgainOnceTheVolumePanelCloses() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView);
        EditorPanelsTest.tapMenu(editor, 0); // Volume
        editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume).performClick();
        EditorActivityTest.idle();
        assertAsBeforeAndTheBlockSelects(editor);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextsBlockTakesATapAgainOnceTheSizePanelCloses() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        EditorPanelsTest.tapMenu(editor, 8); // Size
        editor.getWindow().getDecorView().findViewById(R.id.layout_16_to_9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick(); // "Change", with a text on the video
        ViewGroup decor = (ViewGroup) editor.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.btn_sure).performClick(); // the panel's OK, its view last
        EditorActivityTest.idle();
        assertAsBeforeAndTheBlockSelects(editor);
    }

    /** The Special panel closed by its OK with no effect held shows the lanes' blocks again. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextsBlockTakesATapAgainOnceTheSpecialPanelClosesWithNoEffect() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        EditorPanelsTest.tapMenu(editor, 6); // Special
        EditorActivityTest.tap(editor, editor.btnSureSpecial);
        assertAsBeforeAndTheBlockSelects(editor);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void theTextMenusBackArrowLetsGoOfTheTextSoAClipTapOpensItsMenu() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, editor.mode);
        assertTrue(editor.menusManager.isMenuShowing()); // the clip's menu
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void theBackArrowFromATextsReorderListPutsItsBlockBack() throws Exception {
        EditorActivity editor = openWithATextsReorderList();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(View.GONE, editor.recycleviewDecorate.getVisibility());
        assertFalse(editor.typesetManager.pendingRefresh);
        assertAsBeforeAndTheBlockSelects(editor);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTapOnATextsReorderRowReachesTheRowNotTheButtonsUnderIt() throws Exception {
        EditorActivity editor = openWithATextsReorderList();
        EditorActivityTest.tap(editor, editor.recycleviewDecorate.getChildAt(0)); // the text's row
        assertEquals(2, editor.timeline.getChunks().size()); // no clip deleted
        assertEquals(1, editor.typesetManager.beansByTag.size());
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(View.GONE, editor.recycleviewDecorate.getVisibility());
    }

    /** A tap on the middle of a text's bar in its reorder list moves nothing and changes no length. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTapOnTheMiddleOfATextsReorderBarLeavesItsLength() throws Exception {
        EditorActivity editor = openWithATextsReorderList();
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(section).getContentView());
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(3.0, editor.typesetManager.beansByTag.get(section).getKeepTime(), 0.001);
    }

    /** A finger held at the view's centre through the window, moved dx px sideways in 5 steps, then lifted. */
    static void dragThroughTheWindow(EditorActivity editor, View view, int dx) {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    shown.exactCenterX() + dx / 5f * Math.min(i, 5), shown.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A finger dragging the right handle of a text's reorder bar 30 px left takes 30 px of the lane off the text. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aFingerDragsTheRightHandleOfATextsReorderBarLeftAndTheTextShortens() throws Exception {
        EditorActivity editor = openWithATextsReorderList(); // the text, 0 + 3.0 s
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        float start = editor.typesetManager.beansByTag.get(section).getStartTime(); // the playhead's, 1 px in after the load's 0.04 s nudge
        dragThroughTheWindow(editor, editor.typesetManager.viewsByTag.get(section).getContentView().findViewById(R.id.btn_right), -30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        float keep = editor.getTimeAtWidth(editor.getWidthAtTime(3f) - 30) - start; // 30 px of the lane less
        assertTrue(keep < 3.0);
        assertEquals("the text as the draft keeps it", keep, editor.typesetManager.beansByTag.get(section).getKeepTime(), 0.001);
        assertEquals("the engine's", keep, editor.getEditMediator().getProject().animatedSubAssets[0].displayRange.duration, 0.001);
    }

    /** A finger dragging the left handle of a text's reorder bar 30 px right starts the text 30 px of the lane later. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aFingerDragsTheLeftHandleOfATextsReorderBarRightAndTheTextStartsLater() throws Exception {
        EditorActivity editor = openWithATextsReorderList(); // the text, 0 + 3.0 s
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        dragThroughTheWindow(editor, editor.typesetManager.viewsByTag.get(section).getContentView().findViewById(R.id.btn_left), 30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        float start = editor.getTimeAtWidth(30); // 30 px of the lane later
        assertTrue(start > 0);
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(section);
        assertEquals("the text as the draft keeps it", start, bean.getStartTime(), 0.001);
        assertEquals(3.0 - start, bean.getKeepTime(), 0.001);
        EditorSdk2.TimeRange range = editor.getEditMediator().getProject().animatedSubAssets[0].displayRange;
        assertEquals("the engine's", start, range.start, 0.001);
        assertEquals(3.0 - start, range.duration, 0.001);
    }

    /** A sticker's reorder bar trimmed by a finger at its right handle, then at its left: both trims reach the engine and the export. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.sticker")
    public void aFingerTrimsBothHandlesOfAStickersReorderBarAndTheEngineFollows() throws Exception {
        EditorActivity editor = EditorEffectsStickersTest.addFirstSticker(folder); // 0 + 2.0 s, its OK, let go of
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        String sticker = editor.typesetManager.beansByTag.keySet().iterator().next();
        View bar = editor.typesetManager.viewsByTag.get(sticker).getContentView();
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode); // the reorder list
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_left), 30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(sticker);
        assertEquals("30 px of the lane later", editor.getTimeAtWidth(30), bean.getStartTime(), 0.001);
        for (EditorSdk2.AnimatedSubAsset laid : new EditorSdk2.AnimatedSubAsset[] {
                editor.getEditMediator().getProject().animatedSubAssets[0], exported(editor)[0]}) {
            assertEquals(bean.getStartTime(), laid.displayRange.start, 0.001);
            assertEquals(bean.getKeepTime(), laid.displayRange.duration, 0.001);
        }
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void theSecondMoreHidesTheTypesetListAndTheThirdShowsItAgain() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        View more = editor.findViewById(R.id.typeset_more_btn_iv);
        EditorActivityTest.tap(editor, more);
        assertTrue("the text's row shows", editor.typesetMoreListRlv.getChildAt(0).isShown());
        EditorActivityTest.tap(editor, more);
        assertFalse("the second More hides the list", editor.typesetMoreListRlv.isShown());
        EditorActivityTest.tap(editor, more);
        assertTrue(editor.typesetMoreListRlv.getChildAt(0).isShown());
    }

    /** The typeset list starts hidden; the first More shows it, and a tap on its row selects the text. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void theTypesetListShowsAtTheFirstMoreAndItsRowSelectsTheText() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        assertFalse("hidden before More", editor.typesetMoreListParentLl.isShown());
        EditorActivityTest.tap(editor, editor.findViewById(R.id.typeset_more_btn_iv));
        EditorActivityTest.tap(editor, editor.typesetMoreListRlv.getChildAt(0));
        assertEquals(editor.typesetManager.beansByTag.keySet().iterator().next(), editor.typesetManager.selectedTag);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void theWatermarkStaysInTheExportOnceTheArrowClosesATextsReorderList() throws Exception {
        EditorActivity editor = openWithATextsReorderList();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        EditorSdk2.AnimatedSubAsset[] laid = exported(editor);
        assertEquals(2, laid.length); // the text, then the watermark
        assertEquals(65536L, laid[1].assetId);
    }

    /** A finger picks the text's row in the reorder list and drags its bar past the sticker's. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker"})
    public void aFingerDragsTheSelectedTextsBarPastTheStickersAndTheirOrderSwaps() throws Exception {
        EditorActivity editor = openWithATextLetGo(); // the text, 0 + 3.0 s
        EditorMaterialPanelsTest.tapMenu(editor, 4); // Sticker: the first, 0 + 2.0 s, its OK, let go of
        RecyclerView stickers = editor.stickerFragment.getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recycleview);
        EditorPanelsTest.layout(stickers);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        EditorActivityTest.idle();
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        String[] tags = editor.typesetManager.beansByTag.keySet().toArray(new String[0]); // the text, the sticker
        String text = tags[0];
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(text).getContentView().findViewById(R.id.img));
        assertEquals(18, editor.mode); // the stack's list: the sticker's row, then the text's
        EditorActivityTest.tap(editor, editor.recycleviewDecorate.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(text, editor.typesetManager.selectedTag); // the text's row is now the selected one
        android.graphics.Rect bar = new android.graphics.Rect();
        editor.typesetManager.viewsByTag.get(text).getContentView().findViewById(R.id.layout_block).getGlobalVisibleRect(bar);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 13; i++) { // pressed, then 12 moves of 6 px up, then the lift
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= 12 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    bar.exactCenterX(), bar.exactCenterY() - 6 * Math.min(i, 12), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertArrayEquals(new String[] {tags[1], text}, editor.typesetManager.beansByTag.keySet().toArray());
        // selected with the playhead in it, the text was out of the engine and is laid again with a new id
        long[] swapped = {editor.typesetManager.beansByTag.get(tags[1]).getAssetId(),
                editor.typesetManager.beansByTag.get(text).getAssetId(), 65536L};
        assertArrayEquals(swapped, ids(editor.getEditMediator().getProject().animatedSubAssets));
        assertArrayEquals(swapped, ids(exported(editor)));
    }

    /** The sticker added first, then the text; the playhead in the text, its selected bar dragged below the sticker's. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker"})
    public void aFingerDragsTheSelectedTextsBarBelowTheStickersAndTheEngineFollows() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorEffectsStickersTest.pickFirstSticker(editor); // 0 + 2.0 s, its OK, let go of
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        String sticker = editor.typesetManager.beansByTag.keySet().iterator().next();
        String text = addText(editor); // 0 + 3.0 s, its OK, let go of
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        dragTheSelectedBarBelow(editor, text, sticker, 90); // the playhead in the text, so selected it is out of the engine
    }

    /** The text added first, then the sticker; the playhead in the sticker, its selected bar dragged below the text's. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker"})
    public void aFingerDragsTheSelectedStickersBarBelowTheTextAndTheEngineFollows() throws Exception {
        EditorActivity editor = openWithATextLetGo(); // 0 + 3.0 s
        EditorEffectsStickersTest.pickFirstSticker(editor); // 0 + 2.0 s, its OK, let go of
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        String[] tags = editor.typesetManager.beansByTag.keySet().toArray(new String[0]);
        dragTheSelectedBarBelow(editor, tags[1], tags[0], 50); // the playhead in the sticker
    }

    /** The strip dragged to px, the selected's block tapped, its bar dragged by a finger below the other's, the back arrow: the engine and the export follow the list. */
    static void dragTheSelectedBarBelow(EditorActivity editor, String selected, String other, int strip) throws Exception {
        EditorPanelsTest.dragStripTo(editor, strip);
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(selected).getContentView().findViewById(R.id.img));
        assertEquals(18, editor.mode); // the list: the selected's row, then the other's
        android.graphics.Rect bar = new android.graphics.Rect();
        editor.typesetManager.viewsByTag.get(selected).getContentView().findViewById(R.id.layout_block).getGlobalVisibleRect(bar);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) { // pressed, 10 moves of 6 px down, lifted at the last (held there the list scrolls on)
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    bar.exactCenterX(), bar.exactCenterY() + 6 * Math.min(i, 10), 0));
            if (i < 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertArrayEquals(new String[] {selected, other}, editor.typesetManager.beansByTag.keySet().toArray());
        long[] stacked = {editor.typesetManager.beansByTag.get(selected).getAssetId(),
                editor.typesetManager.beansByTag.get(other).getAssetId(), 65536L};
        assertArrayEquals(stacked, ids(editor.getEditMediator().getProject().animatedSubAssets));
        assertArrayEquals(stacked, ids(exported(editor)));
    }

    /** A text added at 5.0 s: its reorder bar stands where its block stands at the strip's scroll, and a finger trims it at its right handle. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aLateTextsReorderBarStandsUnderItsBlockAndAFingerTrimsItsEnd() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        String text = aTextLetGoAt(editor, 192); // 5.004 s, 1.004 s into c
        View bar = editor.typesetManager.viewsByTag.get(text).getContentView();
        EditorPanelsTest.dragStripTo(editor, 120); // its block at x 232
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode); // its reorder list
        EditorPanelsTest.dragStripTo(editor, 160); // a finger on the strip brings its bar's right handle in
        assertTrue(editor.layoutCover.getScrollX() >= 160);
        float start = editor.typesetManager.beansByTag.get(text).getStartTime();
        float end = start + editor.typesetManager.beansByTag.get(text).getKeepTime();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals(editor.screenHalfWidth + editor.getWidthAtTime(start) - 16 - editor.layoutCover.getScrollX(), at[0], 1);
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        float keep = editor.getTimeAtWidth(editor.getWidthAtTime(end) - 30) - start; // 30 px of the lane less
        assertEquals(keep, editor.typesetManager.beansByTag.get(text).getKeepTime(), 0.001);
        assertEquals(keep, editor.getEditMediator().getProject().animatedSubAssets[0].displayRange.duration, 0.001);
    }

    /** A late text's reorder bar trimmed 30 px at its right handle, then 30 px at its left, narrower than its title: the text ends where its bar ends. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its title measured as on a phone ("layout9003 " 74 px)
    public void aLateTextsReorderBarTrimmedNarrowerThanItsTitleEndsTheTextWhereItEnds() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        String text = aTextLetGoAt(editor, 192); // 5.004 s, 1.004 s into c
        View bar = editor.typesetManager.viewsByTag.get(text).getContentView();
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode); // its reorder list
        float end = editor.typesetManager.beansByTag.get(text).getStartTime() + editor.typesetManager.beansByTag.get(text).getKeepTime();
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        float start = editor.typesetManager.beansByTag.get(text).getStartTime();
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_left), 30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        start = editor.getTimeAtWidth(editor.getWidthAtTime(start) + 30); // 30 px of the lane later
        float keep = editor.getTimeAtWidth(editor.getWidthAtTime(end) - 30) - start; // 30 px of the lane less
        assertEquals(start, editor.typesetManager.beansByTag.get(text).getStartTime(), 0.001);
        assertEquals(keep, editor.typesetManager.beansByTag.get(text).getKeepTime(), 0.001);
        assertEquals(keep, editor.getEditMediator().getProject().animatedSubAssets[0].displayRange.duration, 0.001);
        assertEquals(keep, exported(editor)[0].displayRange.duration, 0.001);
    }

    /** A text added at 2.506 s (2.496 + 3.0 s), its bar crossing the reorder row's x 320: the bar is as wide as its block and a finger trims its end. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextsReorderBarPastTheScreensWidthIsAsWideAsItsBlockAndAFingerTrimsItsEnd() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        String text = aTextLetGoAt(editor, 105); // 2.506 s, 1.006 s into b
        View bar = editor.typesetManager.viewsByTag.get(text).getContentView();
        int block = bar.getWidth();
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode); // its reorder list
        assertEquals("as its lane block", block, bar.getWidth());
        float start = editor.typesetManager.beansByTag.get(text).getStartTime();
        float end = start + editor.typesetManager.beansByTag.get(text).getKeepTime();
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        float trimmed = editor.getTimeAtWidth(editor.getWidthAtTime(end) - 30); // 30 px of the lane less, about 4.64 s
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(text);
        EditorSdk2.TimeRange range = editor.getEditMediator().getProject().animatedSubAssets[0].displayRange;
        assertEquals(trimmed, bean.getStartTime() + bean.getKeepTime(), 0.06); // 2 px of c: the bar stands on whole pixels
        assertEquals(bean.getStartTime() + bean.getKeepTime(), range.start + range.duration, 0.001);
    }

    /** The strip dragged by a finger to 3.0 s, Text > the first template, OK: the text starts at the played time. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextAddedWithTheStripDraggedStartsAtThePlayhead() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        editor.pausePlayback();
        EditorPanelsTest.dragStripTo(editor, 105); // 3.0 s into a
        double played = editor.getCurrentTime(true);
        String text = addText(editor);
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(3.0, played, 0.05);
        assertEquals(played, editor.typesetManager.beansByTag.get(text).getStartTime(), 0.02);
        assertEquals(played, editor.getEditMediator().getProject().animatedSubAssets[0].displayRange.start, 0.02);
    }

    /** The whole video at 2x (3.75 s), the strip dragged to 1.655 s as played: a text, then a sticker, start at the playhead, inside the video. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker"}) // a sandbox of its own for the sticker's download
    public void withTheWholeVideoAt2xATextAndThenAStickerStartAtThePlayedTimeUnderThePlayhead() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        wholeVideoAt2x(editor);
        EditorPanelsTest.dragStripTo(editor, 133); // 3.310 s of the strip
        float[] playhead = {editor.getCurrentTime(), 0};
        assertEquals(1.655, playhead[0], 0.01);
        String text = addText(editor);
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals(2 * playhead[0], editor.typesetManager.beansByTag.get(text).getStartTime(), 0.04); // the strip's time under it
        assertEquals(playhead[0], editor.getEditMediator().getProject().animatedSubAssets[0].displayRange.start, 0.02);
        assertEquals(133, editor.layoutCover.getScrollX(), 5); // the add's 0.1 s step into the text, no jump
        EditorPanelsTest.dragStripTo(editor, 150);
        playhead[1] = editor.getCurrentTime();
        EditorEffectsStickersTest.pickFirstSticker(editor);
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        TypesetResolveBean sticker = editor.typesetManager.beansByTag.values().stream().filter(bean -> "6".equals(bean.getType())).findFirst().get();
        assertEquals(2 * playhead[1], sticker.getStartTime(), 0.04);
        EditorSdk2.AnimatedSubAsset[] laid = exported(editor); // the text, the sticker, the watermark
        for (int i = 0; i < 2; i++) {
            assertEquals(playhead[i], laid[i].displayRange.start, 0.02);
            assertTrue(laid[i].displayRange.start + laid[i].displayRange.duration <= 3.751);
        }
    }

    /** The whole video at 2x, a text and then a sticker added: after Leave and reopen each is where it was, in the export and on the strip. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker", "com.kwai.bigshot.videoeditor.draft"})
    public void withTheWholeVideoAt2xATextAndAStickerKeepTheirPlacesAfterLeaveAndReopen() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        wholeVideoAt2x(editor);
        String text = aTextLetGoAt(editor, 133); // 3.310 s of the strip, 1.655 s as played
        EditorPanelsTest.dragStripTo(editor, 150);
        EditorEffectsStickersTest.pickFirstSticker(editor);
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorSdk2.AnimatedSubAsset[] before = exported(editor);
        int block = editor.typesetManager.viewsByTag.get(text).getContentView().getLeft();
        EditorActivity reopened = DraftBoxTest.leaveAndReopen(editor);
        EditorSdk2.AnimatedSubAsset[] after = exported(reopened);
        for (int i = 0; i < 2; i++) {
            assertEquals(before[i].displayRange.start, after[i].displayRange.start, 0.02);
            assertEquals(before[i].displayRange.duration, after[i].displayRange.duration, 0.02);
        }
        assertEquals(1.645, after[0].displayRange.start, 0.02);
        EditorPanelsTest.layout(reopened.listviewDecorate);
        String laidText = reopened.typesetManager.beansByTag.values().stream().filter(bean -> "2".equals(bean.getType())).findFirst().get().getTag().toString();
        assertEquals(block, reopened.typesetManager.viewsByTag.get(laidText).getContentView().getLeft(), 2);
    }

    /** A text and a sticker added with no speed, then the whole video at 2x: each starts over its frames, inside the video. */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker"})
    public void aTextAndAStickerAddedBeforeTheWholeVideoAt2xStayOverTheirFrames() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        aTextLetGoAt(editor, 133); // 3.310 s
        EditorPanelsTest.dragStripTo(editor, 150);
        float[] strip = {3.30f, editor.getTimeAtWidth(150) - 0.01f};
        EditorEffectsStickersTest.pickFirstSticker(editor);
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        wholeVideoAt2x(editor);
        EditorSdk2.AnimatedSubAsset[] laid = exported(editor);
        for (int i = 0; i < 2; i++) {
            assertEquals(strip[i] / 2, editor.getEditMediator().getProject().animatedSubAssets[i].displayRange.start, 0.02);
            assertEquals(strip[i] / 2, laid[i].displayRange.start, 0.02);
            assertEquals(new float[]{3.0f, 2.0f}[i] / 2, laid[i].displayRange.duration, 0.02); // its frames' length, as played
            assertTrue(laid[i].displayRange.start + laid[i].displayRange.duration <= 3.751);
        }
    }

    /** The whole video at 2x, a text added at the playhead: its block starts there, over its frames; a finger's 30 px trim of its end ends it at that frame's played time. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void withTheWholeVideoAt2xATextsBlockRunsOverItsFramesAndATrimEndsItThere() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        wholeVideoAt2x(editor);
        String text = aTextLetGoAt(editor, 133); // 3.310 s of the strip
        View bar = editor.typesetManager.viewsByTag.get(text).getContentView();
        assertEquals(editor.screenHalfWidth - 16 + 133, bar.getLeft(), 2); // at the playhead where it was added (its 16 px handle before)
        assertEquals(editor.screenHalfWidth + editor.getTotalWidth(), bar.getRight(), 2); // to the video's end, 7.5 s of the strip
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        float end = editor.getTimeAtWidth(editor.getTotalWidth() - 30) / 2; // 30 px of the strip less, as played
        EditorSdk2.TimeRange range = editor.getEditMediator().getProject().animatedSubAssets[0].displayRange;
        assertEquals(end, range.start + range.duration, 0.04);
    }

    /** The whole video at 2x, a text at the strip's 5.004 s, the playhead off it: its reorder bar trimmed 30 px at its right handle, then at its left: the engine's text ends where its bar ends, as played. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void withTheWholeVideoAt2xATextsReorderBarTrimmedOffThePlayheadEndsTheTextWhereItsBarEnds() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        wholeVideoAt2x(editor);
        String text = aTextLetGoAt(editor, 192); // the strip's 5.004 s
        View bar = editor.typesetManager.viewsByTag.get(text).getContentView();
        EditorPanelsTest.dragStripTo(editor, 170); // the playhead before the text, its bar's right handle in
        EditorActivityTest.tap(editor, bar.findViewById(R.id.img));
        assertEquals(18, editor.mode); // its reorder list
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_right), -30);
        dragThroughTheWindow(editor, bar.findViewById(R.id.btn_left), 30);
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(text);
        EditorSdk2.TimeRange range = editor.getEditMediator().getProject().animatedSubAssets[0].displayRange;
        assertEquals(bean.getStartTime() / 2, range.start, 0.01);
        assertEquals(bean.getKeepTime() / 2, range.duration, 0.01);
    }

    /** A 0 + 3.0 s text selected, the playhead dragged by a finger: its edit view shows inside it, hides past it. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aSelectedTextsEditViewShowsWhileThePlayheadIsInIt() throws Exception {
        EditorActivity editor = openWithATextSelected();
        View edit = editor.typesetManager.viewBeans.get(editor.typesetManager.selectedTag).getRelativeLayout();
        EditorPanelsTest.dragStripTo(editor, 52); // 1.5 s
        assertEquals(9, editor.mode);
        assertEquals(View.VISIBLE, edit.getVisibility());
        EditorPanelsTest.dragStripTo(editor, 157); // 4.5 s
        assertEquals(View.INVISIBLE, edit.getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aCopyFromATextsReorderListLeavesTheOriginalInPlace() throws Exception {
        EditorActivity editor = openWithATextsReorderList();
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        EditorActivityTest.tap(editor, menu.findViewHolderForAdapterPosition(1).itemView); // Copy
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        EditorSdk2.AnimatedSubAsset[] laid = exported(editor);
        assertEquals(0, laid[0].displayRange.start, 0.03); // the playhead's, 1 px in after the load's 0.04 s nudge
        assertEquals(laid[0].displayRange.start + 3, laid[1].displayRange.start, 0.01);
        assertNotEquals(laid[0].assetId, laid[1].assetId);
    }

    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void backWithTheTextPanelOpenClosesItAsItsOkSoAClipTapOpensItsMenu() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 5); // Text
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        EditorActivityTest.idle();
        assertTrue("no exit question", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.textFragment.isVisible());
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, editor.mode);
        assertTrue(editor.menusManager.isMenuShowing()); // the clip's menu
    }

    /** A finger held on a let-go text's block icon and lifted without moving: a later tap still opens its reorder list. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download")
    public void aTextsBlockTakesATapAgainAfterALongPressLiftedInPlace() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        View icon = editor.typesetManager.viewsByTag.get(section).getContentView().findViewById(R.id.img);
        android.graphics.Rect shown = new android.graphics.Rect();
        icon.getGlobalVisibleRect(shown);
        long now = android.os.SystemClock.uptimeMillis();
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, icon);
        assertEquals(18, editor.mode); // the reorder list
    }

    /** An added text, selected after its panel's OK. */
    private EditorActivity openWithATextSelected() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        addText(editor);
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        return editor;
    }

    /** An added text let go of by its menu's back arrow. */
    private EditorActivity openWithATextLetGo() throws Exception {
        EditorActivity editor = openWithATextSelected();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        assertEquals("", editor.typesetManager.selectedTag);
        return editor;
    }

    /** Speed > Whole video, the ruler four ticks up (2x), OK. */
    static void wholeVideoAt2x(EditorActivity editor) throws Exception {
        editor.pausePlayback();
        EditorPanelsTest.tapMenu(editor, 7); // Speed, its Whole video tab
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_MOVE, 452)); // four ticks up: 2x
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.tap(editor, editor.btnSure);
    }

    /** The strip dragged by a finger to px, a text added there and let go of: its tag. */
    private static String aTextLetGoAt(EditorActivity editor, int px) throws Exception {
        editor.pausePlayback();
        EditorPanelsTest.dragStripTo(editor, px);
        String text = addText(editor);
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button)); // lets go of it
        return text;
    }

    /** An added text let go of, its block tapped: its lane's reorder list. */
    private EditorActivity openWithATextsReorderList() throws Exception {
        EditorActivity editor = openWithATextLetGo();
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(section).getContentView().findViewById(R.id.img));
        assertEquals(18, editor.mode); // the reorder list
        return editor;
    }

    /** The animated sub-assets of the editor's export, read back. */
    private static EditorSdk2.AnimatedSubAsset[] exported(EditorActivity editor) throws Exception {
        return EditorSdk2.VideoEditorProject.parseFrom(java.nio.file.Files.readAllBytes(
                EditorActivityTest.export(editor).get(0).toPath())).animatedSubAssets;
    }

    private static long[] ids(EditorSdk2.AnimatedSubAsset[] assets) {
        return java.util.Arrays.stream(assets).mapToLong(asset -> asset.assetId).toArray();
    }

    /** The strip, the controls and the lane's block as before the panel, the block taking a finger's tap. */
    private static void assertAsBeforeAndTheBlockSelects(EditorActivity editor) throws Exception {
        assertEquals(0, editor.thumbnailListview.getPaddingTop());
        assertEquals(View.VISIBLE, editor.materialManageBtn.getVisibility());
        assertEquals(View.VISIBLE, editor.addChunkLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.layoutTitle.getVisibility());
        String section = editor.typesetManager.beansByTag.keySet().iterator().next();
        View block = editor.typesetManager.viewsByTag.get(section).getContentView();
        assertTrue("the text's block shows", block.isShown());
        EditorActivityTest.tap(editor, block.findViewById(R.id.img));
        assertEquals(section, editor.typesetManager.selectedTag);
    }
}
