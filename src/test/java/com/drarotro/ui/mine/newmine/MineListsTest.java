package com.drarotro.ui.mine.newmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.databinding.UserWorkListLayoutBinding;
import com.drarotro.start.StubLogin;
import com.drarotro.stubserver.StubServer;
import com.drarotro.ui.mine.newmine.attend.AttendListFragment;
import com.drarotro.ui.mine.newmine.attend.FollowListActivity;
import com.drarotro.ui.mine.newmine.collect.MyCollectionListActivity;
import com.drarotro.ui.mine.newmine.msg.MsgAdminActivity;
import com.drarotro.ui.mine.newmine.msg.MsgLikeActivity;
import com.drarotro.utils.emoji.EmojiManager;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.net.parameter.AttendParam;
import com.kwai.bigshot.net.parameter.FavoriteVideoParam;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.newmine.MineWorkListFragment;
import com.kwai.bigshot.setting.SettingActivity;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The follow/fan list (its rows' follow state and tap), the collection list, the system messages and the likes show what the local server stand-in holds; the Me tab's unread tip counts what the messages screen lists, and after Settings' Log out it shows no one's counts or works. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (com.drarotro.ui.mine instrumented): the process-wide API clients that earlier tests' apps
// set up, whose connections may point at a stand-in server an earlier test stopped, are not shared with this one.
@Config(instrumentedPackages = "com.drarotro.ui.mine")
public class MineListsTest {

    private Activity host;

    @Before
    public void setUp() {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        // A phone creates the manifest's Fresco provider before the app starts.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFanListShowsTheUsersFans() throws Exception {
        FollowListActivity.Companion.start(host, "1003", 2);
        Activity list = open();
        assertNotNull(waitFor(list.getWindow().getDecorView(), "Lina Park"));
        TextView omar = (TextView) waitFor(list.getWindow().getDecorView(), "Omar Reyes");
        // His name is dark on the light list, and a finger on it reaches the name, not his "Editor" tag (its VIP card).
        assertNotEquals(Color.WHITE, omar.getCurrentTextColor());
        int[] at = new int[2];
        omar.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), action, at[0] + omar.getWidth() / 2f, at[1] + omar.getHeight() / 2f, 0));
        }
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aListMadeWithNoUidShowsTheSignedInUsersListOfTheAskedType() throws Exception {
        StubLogin.as("1001", "secret123");
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AttendListFragment.Companion.newInstance(null, 1)).commitNow();
        // Lina follows Studio Team (her fans list holds Omar Reyes).
        assertNotNull(waitFor(list.getWindow().getDecorView(), "Studio Team"));
    }

    @Test
    public void theSystemMessagesShowTheOfficialNotices() throws Exception {
        MsgAdminActivity.Companion.start(host);
        Activity messages = open();
        assertNotNull(waitFor(messages.getWindow().getDecorView(), "Weekly picks are out."));
        // The first notice lies below the title bar.
        View bar = messages.findViewById(R.id.title_bar);
        int[] barAt = new int[2];
        int[] firstAt = new int[2];
        bar.getLocationInWindow(barAt);
        ((RecyclerView) messages.findViewById(R.id.recycler_view)).getChildAt(0).getLocationInWindow(firstAt);
        assertTrue(firstAt[1] >= barAt[1] + bar.getHeight());
        // Their texts went through the emoji table, which the assets hold with its pictures.
        assertEquals(3, EmojiManager.getEmojiCount());
        try (InputStream smile = EmojiManager.openEmojiStream(host, EmojiManager.getTagAt(0))) {
            assertNotNull(smile);
        }
    }

    @Test
    public void aFollowRowShowsTheFollowStateAndItsTapChangesIt() throws Exception {
        StubLogin.as("1001", "secret123");
        FollowListActivity.Companion.start(host, "1001", 1);
        // Lina follows Studio Team.
        View following = waitFor(open().getWindow().getDecorView(), "Following");
        assertNotNull(following);
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        TextView state = (TextView) following;
        state.performClick();
        assertTrue(waitFor(() -> "Follow".contentEquals(state.getText())
                && api.getUserProfile("1003", -1).blockingFirst().getData().getFollowStatus() == 0));
        state.performClick();
        assertTrue(waitFor(() -> "Following".contentEquals(state.getText())
                && api.getUserProfile("1003", -1).blockingFirst().getData().getFollowStatus() == 1));
    }

    @Test
    public void theLikesShowWhoLikedTheUsersWork() throws Exception {
        StubLogin.as("1002", "secret456");
        ApiServiceHolder.Companion.get().get(BigshotApi.class).likeFeed(new FavoriteVideoParam("2005", "")).blockingFirst();
        StubLogin.as("1001", "secret123");
        shadowOf(Looper.getMainLooper()).idle();
        MsgLikeActivity.Companion.start(host);
        assertNotNull(waitFor(open().getWindow().getDecorView(), "Omar Reyes"));
    }

    @Test
    public void theCollectionListShowsTheCollectedWorks() throws Exception {
        StubLogin.as("1001", "secret123");
        ApiServiceHolder.Companion.get().get(BigshotApi.class).favorFeed(new FavoriteVideoParam("2003", "")).blockingFirst();
        MyCollectionListActivity.Companion.start(host);
        FragmentActivity list = (FragmentActivity) open();
        RecyclerView works = (RecyclerView) ((MineWorkListFragment) list.getSupportFragmentManager()
                .findFragmentByTag("COLLECTION_FRAGMENT_TAG")).getRecyclerView();
        UserWorkListLayoutBinding item = null;
        // counted, not clocked: in this instrumented sandbox System.currentTimeMillis is the paused looper's clock
        for (int n = 0; item == null && n < 500; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (int i = 0; i < works.getChildCount() && item == null; i++) { // a divider header comes first
                item = DataBindingUtil.getBinding(works.getChildAt(i));
            }
        }
        assertEquals("2003", item.getViewModel().getFeedInfo().getItemId());
    }

    @Test
    public void theUnreadTipCountsWhatTheMessagesScreenLists() throws Exception {
        StubServer.reset();
        // Omar follows Lina anew: a new fan, which the messages screen does not list.
        StubLogin.as("1002", "secret456");
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        api.unfollowUser(new AttendParam("1001")).blockingFirst();
        api.followUser(new AttendParam("1001")).blockingFirst();
        StubLogin.as("1001", "secret123");
        MsgAdminActivity.Companion.start(host);
        assertNotNull(waitFor(open().getWindow().getDecorView(), "Weekly picks are out."));
        // The Me tab after the system messages were read (Lina has no likes).
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        View fans = home.findViewById(R.id.mine_fans_unread);
        assertTrue(waitFor(fans::isShown)); // the server's counts came: the new fan shows on the fans count
        assertTrue(fans.getWidth() > 0 && fans.getHeight() > 0 && fans.getBackground() != null); // a mark one sees
        assertEquals(View.GONE, home.findViewById(R.id.mine_rtv_msg_tip).getVisibility());
    }

    @Test
    public void afterSettingsLogOutTheMeTabShowsNoOnesCountsOrWorks() throws Exception {
        StubLogin.as("1001", "secret123");
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TextView following = home.get().findViewById(R.id.tv_follow_num);
        assertTrue(waitFor(() -> "1".contentEquals(following.getText()) && hasWork(home.get())));
        // Settings > Log out over the Me tab, then back to it.
        home.pause().stop();
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the logout reaches the lists before the Me tab is back
        home.start().resume();
        assertTrue("counts", waitFor(() -> "0".contentEquals(following.getText())));
        assertTrue("works", waitFor(() -> !hasWork(home.get())));
    }

    private static boolean hasWork(Activity home) {
        RecyclerView works = home.findViewById(R.id.recycler_view); // the works page's list
        for (int i = 0; works != null && i < works.getChildCount(); i++) { // a footer is no work
            if (DataBindingUtil.getBinding(works.getChildAt(i)) != null) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Activity open() throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
    }
}
