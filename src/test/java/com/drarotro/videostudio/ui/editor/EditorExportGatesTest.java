/*
 * Drives the editor in Robolectric to check two things: that the export panel's resolution and
 * frame-rate bars change both the size estimate and the written file, and that paid materials
 * (stickers, filters, texts, decorations, effects) open the VIP screen for a signed-in user who is
 * not VIP. Most tests sign in user 1001 through `signInNonVip`, open the editor through helpers of
 * the sibling tests, tap through a panel, then check the next started activity with
 * `assertVipScreenStarted`. `pickVipDecoration` and the text test first write a material's files
 * where the app looks for downloaded materials, so no download is needed. The account is logged
 * out after each test, because the account manager keeps its state between tests.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.stubserver.StubServer;
import com.drarotro.ui.payment.PayStateEvent;
import com.drarotro.ui.payment.VipCardActivity;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.utils.AlbumPathUtils;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.component.account.data.TokenInfo;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The editor's export settings, and the VIP and coin gates in front of paid materials. */
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.export")
@RunWith(RobolectricTestRunner.class)
public class EditorExportGatesTest {
    /**
     * A fresh folder for each test, handed to the editor openers and deleted by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void logOut() {
        // the account manager outlives the test
        AccountManager.getInstance().logout();
        // Runs the work queued on the main looper, such as anything the logout posted, inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the bar go at this point (0..100), as a finger does. */
    private static void release(View bar, int progress) {
        SeekBar seek = bar.findViewById(R.id.seek_bar);
        // The shadow hands back the bar's own listener, which is told a user-made change and then
        // the end of the touch; the bar's progress itself is not set here, so only what the
        // listener does with the given value counts.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, progress, true);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    @Test
    public void theChosenResolutionAndFrameRateChangeTheEstimateAndTheExport() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        // The album's files are listed before the export, so the exported file can be found
        // afterwards as the one that is new; `mkdirs` makes sure the folder exists, since
        // `listFiles` gives null for a missing one.
        File album = new File(AlbumPathUtils.getAlbumSavePath());
        album.mkdirs();
        List<File> before = Arrays.asList(album.listFiles());
        editor.findViewById(R.id.img_publish).performClick();
        EditorActivityTest.idle();
        View panel = editor.getWindow().getDecorView();
        TextView size = panel.findViewById(R.id.tv_export_size);
        // the project is 720p: the bar offers 540p and 720p, 720p chosen; frame rates 24 to 60, 24 chosen
        release(panel.findViewById(R.id.export_resolution_seekbar), 0); // 540p
        // The estimate at 540p and 24 fps, compared below with the estimate at 540p and 60 fps.
        String at24fps = size.getText().toString();
        release(panel.findViewById(R.id.export_frame_rate_seekBar), 100); // 60 fps
        assertNotEquals(at24fps, size.getText().toString());
        panel.findViewById(R.id.tv_export_confirm).performClick();
        EditorActivityTest.idle();
        // Copied into an `ArrayList` because the list from `Arrays.asList` is fixed-size and its
        // `removeAll` would throw once it tried to remove a file.
        List<File> files = new ArrayList<>(Arrays.asList(album.listFiles()));
        files.removeAll(before);
        // Exactly one new file: the export wrote once.
        assertEquals(1, files.size());
        // The exported file is parsed as a serialized editor project, so its output size can be
        // read back.
        EditorSdk2.VideoEditorProject exported = MessageNano.mergeFrom(new EditorSdk2.VideoEditorProject(),
                Files.readAllBytes(files.get(0).toPath()));
        // 960 by 540 is the 540p picked on the resolution bar; 720p would have given 1280 by 720.
        assertEquals(960, exported.projectOutputWidth);
        assertEquals(540, exported.projectOutputHeight);
    }

    /** Signs in user 1001, who is not VIP. */
    static void signInNonVip() {
        AccountManager.getInstance().saveToken(new TokenInfo("api-token", "sec", "pass-token", "1001"));
        User user = new User();
        user.userId = "1001";
        // The user is stored without a VIP flag, which is what makes them not VIP;
        // `oneExportConfirmChecksVipOnce` sets the flag on a second `User` and calls this again to
        // take it away.
        AccountManager.getInstance().updateUserInfo(user);
    }

    static void assertVipScreenStarted() {
        // `getNextStartedActivity` takes the started intent off the queue, so each call sees the
        // next one; if nothing was started it gives null and the test stops with a
        // NullPointerException instead of an assertion failure.
        assertEquals(VipCardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the first page's template at this position in a text or decoration panel, then its "sure". */
    private static void pickTemplateAndConfirm(Fragment panel, int position) throws Exception {
        // The panel's first child fragment is its first page.
        Fragment page = panel.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.fragment_typeset_content_list_rlv);
        // The list is laid out first, because a view holder only exists for a position once it has
        // been laid out.
        EditorPanelsTest.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        EditorActivityTest.idle();
        panel.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
    }

    @Test
    public void aVipStickerIsRefusedToASignedInUserWhoIsNotVip() throws Exception {
        signInNonVip();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        // Opens the sticker panel, which the lines below then look up in `layout_tab`.
        EditorPanelsTest.tapMenu(editor, 4);
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.layout_tab);
        // the server's second sticker channel, "VIP": its "Crown" sticker is charged
        Fragment vipPage = panel.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = vipPage.getView().findViewById(R.id.recycleview);
        EditorPanelsTest.layout(list);
        // The tap lands on the row's content view, which is where the click is handled, not on the
        // holder's root view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        EditorActivityTest.idle();
        panel.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        assertVipScreenStarted();
        // The refusal leaves the user in the panel: it is not hidden.
        assertFalse(panel.isHidden());
    }

    /** The editor binds its presenters at each load (a new project loads twice); one confirm checks once. */
    @Test
    public void oneExportConfirmChecksVipOnce() throws Exception {
        signInNonVip();
        User vip = new User();
        vip.userId = "1001";
        // For now the user is VIP, so picking the charged decoration passes its own gate.
        vip.setIsVip(1);
        AccountManager.getInstance().updateUserInfo(vip);
        EditorActivity editor = pickVipDecoration(folder);
        // Storing the user again without the flag makes them non-VIP before the export, so only
        // the export's check can refuse.
        signInNonVip(); // the VIP has run out
        editor.findViewById(R.id.img_publish).performClick();
        EditorActivityTest.idle();
        editor.getWindow().getDecorView().findViewById(R.id.tv_export_confirm).performClick();
        EditorActivityTest.idle();
        assertVipScreenStarted();
        // No second VIP screen is queued; a check done once for each time the presenters were
        // bound would have started it twice.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A signed-in user's export is uploaded and published to the server, into their works. */
    @Test
    public void aSignedInUsersExportReachesTheirWorks() throws Throwable {
        LocalPassport.start();
        // Each run signs in a new number, 1380002 followed by a random value from 1000 to 9998, so
        // it is unlikely to meet a user from an earlier run.
        LocalPassport.loginNewUser("1380002" + (int) (1000 + Math.random() * 8999));
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        assertEquals(1, EditorActivityTest.export(editor).size());
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        // The server's copy is polled until the user's works are no longer empty, because the
        // upload and publish finish after the export returns; `waitFor` reports whether that
        // happened.
        assertTrue(LocalPassport.waitFor(
                () -> !api.getUserProfile("0", 0).blockingFirst().getData().getPortfolios().isEmpty()));
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.filter.action") // downloads, so a sandbox of its own
    public void aVipFilterIsRefusedToASignedInUserWhoIsNotVip() throws Exception {
        signInNonVip();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        // The second number is the item in the filter menu's submenu.
        EditorPanelsTest.tapMenu(editor, 3, 0);
        Fragment panel = editor.getSupportFragmentManager().findFragmentByTag("lookup_edit");
        RecyclerView filters = panel.getChildFragmentManager().findFragmentByTag("lookup_list").getView()
                .findViewById(R.id.recycler_view);
        // none, a divider, "Film" (6001, 6002), a divider, then "Portrait": its "Soft" (6003) is charged
        EditorFilterVolumeTest.tapFilter(editor, filters, 5, 1);
        // "sure" closes the strength bar, then "complete" leaves the panel
        panel.getView().findViewById(R.id.btn_sure).performClick();
        panel.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        assertVipScreenStarted();
        // The panel stays added after the refusal.
        assertTrue(panel.isAdded());
    }

    @Test
    public void aVipTextIsRefusedToASignedInUserWhoIsNotVip() throws Exception {
        StubServer.start();
        signInNonVip();
        // the server's charged subtitle 9004 ("Karaoke subtitle") is already downloaded
        File dir = new File(PathUtil.INSTANCE.getMaterialName(StubServer.baseUrl() + "files/res/layout9004.zip",
                MaterialType.TEXT));
        dir.mkdirs();
        Files.write(new File(dir, "layout.plist").toPath(), EditorTextPanelTest.PLIST.getBytes(StandardCharsets.UTF_8));
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 5);
        EditorActivityTest.idle();
        // Position 1 on the first page is the charged subtitle.
        pickTemplateAndConfirm(editor.textFragment, 1);
        assertVipScreenStarted();
        // The text panel is still shown after the refusal.
        assertFalse(editor.textFragment.isHidden());
    }

    @Test
    public void aVipDecorationIsRefusedToASignedInUserWhoIsNotVip() throws Exception {
        signInNonVip();
        EditorActivity editor = pickVipDecoration(folder);
        assertVipScreenStarted();
        // The decoration panel is still shown after the refusal.
        assertFalse(editor.decorationFragment.isHidden());
    }

    /** Opens the editor and picks the server's charged decoration 9002 ("Neon title", channel "Titles"), already downloaded. */
    private static EditorActivity pickVipDecoration(TemporaryFolder folder) throws Exception {
        StubServer.start();
        File dir = new File(PathUtil.INSTANCE.getMaterialName(StubServer.baseUrl() + "files/res/layout9002.zip",
                MaterialType.DECORATE));
        dir.mkdirs();
        // The decoration's config names one video, `bg.mp4`, which is written next.
        Files.write(new File(dir, "config.json").toPath(),
                "{\"videos\":[{\"path\":\"bg.mp4\",\"hasAlpha\":true}]}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "bg.mp4").toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Robolectric's retriever reports only what is registered for a path, so the video is
        // given a length of 2000 ms.
        ShadowMediaMetadataRetriever.addMetadata(new File(dir, "bg.mp4").getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 1);
        // Position 1 on the decoration panel's first page is the charged decoration.
        pickTemplateAndConfirm(editor.decorationFragment, 1);
        return editor;
    }

    /** The coin gate in front of paid effects, open once the project is unlocked with coins. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect") // downloads, so a sandbox of its own
    public void aPaidEffectIsRefusedUntilTheProjectIsUnlockedWithCoins() throws Exception {
        signInNonVip();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 6);
        RecyclerView effects = editor.recycleviewAEEffect;
        // the server's second effect, "Glitch", is charged: held down without VIP, the VIP page opens
        effects.scrollToPosition(1);
        EditorPanelsTest.layout(effects);
        View glitch = effects.findViewHolderForAdapterPosition(1).itemView;
        glitch.performLongClick();
        EditorActivityTest.idle();
        assertVipScreenStarted();

        // the pay screen's answer once coins were deducted for this project
        EventBus.getDefault().post(new PayStateEvent(true, 1, PayType.PayType_DEDUCTION_COINS));
        EditorActivityTest.idle();
        // Held again, then lifted: with coins paid the effect is applied instead of being refused.
        glitch.performLongClick();
        EditorActivityTest.idle();
        glitch.dispatchTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_UP, 10));
        EditorActivityTest.idle();
        // The queue is empty: the VIP screen was taken off it above, and this time nothing else
        // was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TypesetResolveBean effect = editor.typesetManager.beansByTag.values().iterator().next();
        // The applied material is the second effect's file from the server.
        assertTrue(effect.getResourceUrl().endsWith("mat5002.zip"));
    }
}
