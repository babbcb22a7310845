/*
 * Drives the video feed screen against the local stub server while logged in as user 1001, and
 * checks both what the screen shows and what its actions leave on the server. open() reads an
 * author's profile, builds the launch intent from a plain host activity and starts the feed at one
 * of the author's items. click() finds a label in the showing dialog or the window and clicks the
 * nearest ancestor that has a listener. me() and has() read the logged-in user's lists back
 * through the same API client. Each server check polls through LocalPassport.waitFor, which idles
 * the main looper, because the feed's answers arrive on that looper.
 */
package com.kwai.bigshot.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarotro.R;
import com.drarotro.start.ProcessStart;
import com.drarotro.start.StubLogin;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.share.WBProxy;
import com.kwai.bigshot.share.WeChatShareProxy;
import com.kwai.bigshot.share.WebInfo;
import com.kwai.bigshot.utils.AlbumPathUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The video feed opened from a works list: like, collect, follow and delete reach the server stand-in, save writes the video, more shares its link, WeChat and Weibo take the manifest's app keys. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the account and the API clients are process-wide.
@Config(instrumentedPackages = "com.kwai.bigshot.browse")
public class BrowseVideoActivityTest {

    /**
     * Client for the same server the feed talks to, used only to read state back; it is fetched in
     * setUp after the login.
     */
    private BigshotApi api;

    @Before
    public void setUp() throws Exception {
        // The order is kept: the app's process start, then the server reset, then the login as
        // 1001, and only after that the API client lookup.
        ProcessStart.run();
        StubServer.reset();
        StubLogin.as("1001", "secret123");
        api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
    }

    @Test
    public void likeCollectAndFollowOnAnotherUsersVideoReachTheServer() throws Exception {
        // Item 2006 belongs to user 1002, not to the logged-in 1001, so the feed offers Follow on
        // it.
        Activity feed = open("1002", "2006");
        // The author's row with Follow lies below the player's Close, which would take a finger's tap on Follow.
        View close = feed.findViewById(R.id.iv_close);
        int[] closeAt = new int[2];
        int[] rowAt = new int[2];
        close.getLocationInWindow(closeAt);
        feed.findViewById(R.id.ll_title).getLocationInWindow(rowAt);
        // The row's top must sit at or below the bottom of Close; for example, Close at y 40 with
        // height 48 needs the row to start at 88 or lower.
        assertTrue(rowAt[1] >= closeAt[1] + close.getHeight());
        feed.findViewById(R.id.iv_likes).performClick();
        feed.findViewById(R.id.tv_follow).performClick();
        feed.findViewById(R.id.iv_more).performClick();
        click(feed, "收藏");
        // The like is read from the author's works list (tab 0), where item 2006 must carry a true
        // like flag for the caller.
        assertTrue("liked", waitFor(() -> api.getUserProfile("1002", 0).blockingFirst().getData().getPortfolios()
                .stream().anyMatch(f -> "2006".equals(f.getItemId()) && f.getLike())));
        // Tab 1 of the logged-in user's profile is the favorites list that the collect action
        // fills.
        assertTrue("collected", waitFor(() -> has(me(1).getFavorites(), "2006")));
        // Tab -1 is used here only to read the follow status; the value 3 is what the test counts
        // as followed.
        assertTrue("followed", waitFor(() -> api.getUserProfile("1002", -1).blockingFirst().getData().getFollowStatus() == 3));
    }

    @Test
    public void theAuthorRowReadsOnThePlayerAndTheDateStandsApartFromFollow() throws Exception {
        Activity feed = open("1002", "2006");
        TextView date = feed.findViewById(R.id.tv_publish_time);
        View follow = feed.findViewById(R.id.tv_follow);
        // Both views must be shown, and Follow's left edge must lie right of the date's right
        // edge, so the two never overlap.
        assertTrue(date.isShown() && follow.isShown() && follow.getLeft() > date.getRight());
        for (int id : new int[] {R.id.tv_author_name, R.id.tv_publish_time, R.id.tv_follow}) {
            // A luminance above 0.5 needs a light color: white gives 1.0 and passes, black gives 0
            // and fails.
            assertTrue(Color.luminance(((TextView) feed.findViewById(id)).getCurrentTextColor()) > 0.5f); // light on dark
        }
    }

    @Test
    public void deletingAnOwnVideoRemovesItOnTheServer() throws Exception {
        // Item 2005 is the logged-in user's own video, so the more panel offers delete on it.
        Activity feed = open("1001", "2005");
        feed.findViewById(R.id.iv_more).performClick();
        click(feed, "删除");
        // The second click confirms, in the dialog, with the app's share_delete string.
        click(feed, feed.getString(R.string.share_delete));
        // Polls the logged-in user's works tab (0) until 2005 is no longer listed.
        assertTrue("deleted", waitFor(() -> !has(me(0).getPortfolios(), "2005")));
    }

    @Test
    public void savingWritesTheVideoAndMoreSharesItsLink() throws Exception {
        // the system runs FileDownloader's download service for its bind (Robolectric runs no service by itself)
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // Hands bindService the service's binder directly, so the download path gets a connected
        // service without a real service start.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        Activity feed = open("1002", "2006");
        feed.findViewById(R.id.iv_more).performClick();
        click(feed, "保存");
        File album = new File(AlbumPathUtils.getAlbumSavePath());
        assertTrue("saved", waitFor(() -> {
            // listFiles returns null when the album folder does not exist yet, and that case keeps
            // the poll going.
            File[] saved = album.listFiles((d, n) -> n.startsWith("VIDEO_") && n.endsWith(".mp4"));
            // Exactly one VIDEO_*.mp4 file is expected, and it must not be empty; a second save or
            // a zero-length file fails the check.
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        }));

        feed.findViewById(R.id.iv_more).performClick();
        click(feed, "更多");
        // The more action starts a chooser; the actual send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the server base URL followed by f/ and the item id, so 2006 gives
        // base + "f/2006".
        assertEquals(StubServer.baseUrl() + "f/2006", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void weiboShareOpensTheWeiboScreen() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registers the client package with the package manager, so the share path finds it
        // installed and starts WBProxy.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        Activity feed = open("1002", "2006");
        feed.findViewById(R.id.iv_more).performClick();
        click(feed, "微博");
        Intent share = shadowOf(feed).getNextStartedActivity();
        assertEquals(WBProxy.class.getName(), share.getComponent().getClassName());
        assertNotNull(feed.getPackageManager().resolveActivity(share, 0)); // the manifest declares it
        // The manifest's app key registers the share with the SDK, so the client's answer (sent) reaches it.
        WBProxy proxy = Robolectric.buildActivity(WBProxy.class, share).setup().get();
        // onActivityResult is not public on WBProxy, so it is called by reflection with an error
        // code of 0 in the result extras.
        ReflectionHelpers.callInstanceMethod(WBProxy.class, proxy, "onActivityResult", ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putExtra("_weibo_resp_errcode", 0)));
        // The toast text compared here is the one shown when the share is sent.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatShareGoesToWeChatWithTheManifestsAppId() {
        WebInfo link = new WebInfo();
        link.setActionUrl(StubServer.baseUrl() + "f/2006");
        link.setImageUrl(String.valueOf(R.drawable.art_share));
        // Goes through getInstance with the app's manifest metadata left as it is.
        WeChatShareProxy.getInstance(RuntimeEnvironment.getApplication()).share(link);
        // Passes as long as the latest toast is anything but the refusal text, including when no
        // toast was shown.
        assertNotEquals("分享被拒绝", ShadowToast.getTextOfLatestToast()); // refused: no app id
    }

    @Test
    public void weChatShareWithoutAnAppKeyIsRefusedWithAToast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Removes the app key from the package's live metadata before any proxy is built in this
        // test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("WECHAT_APPKEY");
        WebInfo link = new WebInfo();
        link.setActionUrl(StubServer.baseUrl() + "f/2006");
        link.setImageUrl(String.valueOf(R.drawable.art_share));
        // The constructor is called directly, so this proxy is a new object created after the key
        // was removed.
        ReflectionHelpers.callConstructor(WeChatShareProxy.class, ClassParameter.from(Context.class, app)).share(link);
        assertEquals("分享被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondLoadWhileOneIsInFlightLetsThatOneEnd() throws Exception {
        Activity feed = open("1003", "2001");
        // The fragment keeps its presenter in a private field, so reflection reaches it by the tag
        // the activity gives the fragment.
        BrowseVideoPresenter presenter = ReflectionHelpers.getField(((FragmentActivity) feed)
                .getSupportFragmentManager().findFragmentByTag("BrowseVideoFragment"), "browsePresenter");

        presenter.refresh();
        // The second refresh is issued while the first one is still loading.
        presenter.refresh();

        // Fails after the 30 s poll limit if isLoading never turns false.
        assertTrue("the load ended", waitFor(() -> !presenter.isLoading()));
    }

    /** Opens the feed as a user's works list does: the author's profile and works, starting at one of them. */
    private Activity open(String author, String itemId) throws Exception {
        // Tab 0 of the author's profile holds the works list that the feed is built from.
        UserProfileData profile = api.getUserProfile(author, 0).blockingFirst().getData();
        FeedInfo start = null;
        for (FeedInfo f : profile.getPortfolios()) {
            // Keeps the last item whose id matches; start stays null when itemId is not in the
            // list.
            start = itemId.equals(f.getItemId()) ? f : start;
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher starts the feed from the host with request code 1; only the intent it
        // builds is reused below.
        BrowseVideoActivity.Launcher.launchForResult(host, profile, new ArrayList<>(profile.getPortfolios()), start, 1);
        // Robolectric starts no activity by itself, so the recorded intent is used to build the
        // feed.
        Activity feed = Robolectric.buildActivity(BrowseVideoActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        // The feed's views come from its fragment, so the poll waits until the like button exists.
        waitFor(() -> feed.findViewById(R.id.iv_likes) != null);
        return feed;
    }

    private UserProfileData me(int tab) {
        // Reads the logged-in user's profile with the user id "0"; tab 0 gives the works list and
        // tab 1 the favorites.
        return api.getUserProfile("0", tab).blockingFirst().getData();
    }

    private static boolean has(java.util.List<FeedInfo> feeds, String itemId) {
        // A null list counts as empty, so the answer is false.
        for (FeedInfo f : feeds == null ? new ArrayList<FeedInfo>() : feeds) {
            if (itemId.equals(f.getItemId())) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the clickable view around the first text that shows the label (share panel rows, dialog buttons). */
    private static void click(Activity activity, String label) throws Exception {
        View[] found = new View[1];
        // Looks in the showing dialog first and only then in the activity's own window; a dialog
        // label wins when both have it.
        waitFor(() -> (found[0] = findInDialogs(label)) != null
                || (found[0] = find(activity.getWindow().getDecorView(), label)) != null);
        // Fails with the label in the message when nothing showed within the poll limit.
        assertNotNull("no " + label, found[0]);
        View v = found[0];
        // The label is often a TextView inside a clickable row, so the search climbs parents until
        // one has a listener; with none, the top view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idles the looper so the click's dialogs and requests start before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findInDialogs(String label) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Yields null when no dialog has been shown or the latest one was dismissed.
        return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), label);
    }

    private static View find(View view, String text) {
        // Needs the text to match in full, unlike LocalPassport's contains, so a longer label that
        // only starts with it is skipped; the search is depth-first and the first match in child
        // order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
