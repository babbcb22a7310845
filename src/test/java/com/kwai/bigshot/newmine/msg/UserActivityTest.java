package com.kwai.bigshot.newmine.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.start.ProcessStart;
import com.drarotro.stubserver.StubServer;
import com.drarotro.ui.mine.newmine.attend.FollowListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.router.RouterActivity;
import com.kwai.common.codec.FileMd5;
import com.kwai.component.account.data.TokenInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's profile, opened by its vni://users link or from a fans list row: it shows the server's user and works, and follow reaches the server and shows its answer. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the account and the API clients are process-wide.
@Config(instrumentedPackages = "com.kwai.bigshot.newmine.msg")
public class UserActivityTest {

    @Test
    public void theProfileLoadsAndFollowReachesTheServer() throws Exception {
        ProcessStart.run();
        StubServer.reset();
        String token = login("1001", "secret123");
        // The starting state is checked at the server before any screen opens, so a later change
        // can only come from the click.
        assertEquals("followed by Omar", 4, followStatus(token, "1002"));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vni://users?userId=1002"));
        // RouterActivity resolves the link and records the UserActivity start, which is then built
        // from that recorded intent.
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        UserActivity user = Robolectric.buildActivity(UserActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        assertNotNull("no name", waitFor(user.getWindow().getDecorView(), "Omar Reyes"));
        RecyclerView works = null;
        // This polls up to 500 rounds of 20 ms, about 10 s, until a RecyclerView with an adapter
        // exists and holds items.
        for (int i = 0; i < 500 && ((works = works(user.getWindow().getDecorView())) == null
                || works.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no works", works.getAdapter().getItemCount() > 0);
        // The list is copied into an effectively final local so the lambda can capture it; works
        // itself is reassigned in the loop.
        RecyclerView shown = works;
        assertTrue("works not laid out", waitFor(() -> shown.getChildCount() > 0));

        // The view with id mine_tv_user_name acts as the follow button here; the same id is read
        // as the follow TextView in the fans-list test.
        user.findViewById(R.id.mine_tv_user_name).performClick();
        // This polls the server, not the view, until the status leaves 4. It runs at most 500
        // rounds, each a 10 ms sleep and a looper idle.
        for (int i = 0; i < 500 && followStatus(token, "1002") == 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("following each other (Omar follows Lina)", 3, followStatus(token, "1002"));
    }

    @Test
    public void anUnknownUserShowsWhatWentWrong() throws Exception {
        ProcessStart.run();
        // There is no reset or login here, and userId 99999 is expected to be unknown to the
        // server.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vni://users?userId=99999"));
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        UserActivity user = Robolectric.buildActivity(UserActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // The error view is found by its text, the app's network_error_tip string, and is then
        // waited on until it is actually shown.
        View error = waitFor(user.getWindow().getDecorView(), user.getString(R.string.network_error_tip));
        assertNotNull("no word on the error state", error);
        assertTrue("error state not shown", waitFor(error::isShown));
    }

    @Test
    public void fromTheFansListTheButtonFollowsBackAndUnfollowsAsTheServerHasIt() throws Exception {
        ProcessStart.run();
        StubServer.reset();
        String token = login("1001", "secret123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FollowListActivity.Companion.start(host, "1001", 2);
        Activity fans = Robolectric.buildActivity(FollowListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Omar follows Lina; his row's avatar opens his page with the row.
        View row = waitFor(fans.getWindow().getDecorView(), "Omar Reyes");
        // This walks up from the matched name view until its parent is the RecyclerView, so row
        // ends as the row's root. getChildAt(0) on that root is the view that opens the page.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((ViewGroup) row).getChildAt(0).performClick();
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(fans).getNextStartedActivity()).setup().get();
        assertNotNull("no name", waitFor(user.getWindow().getDecorView(), "Omar Reyes"));
        TextView follow = user.findViewById(R.id.mine_tv_user_name);
        assertEquals("Follow", follow.getText().toString());

        // Each click is checked twice: first the button text after waiting (Follow, then Friends,
        // then Follow again), then the server's status (3, then 4).
        follow.performClick();
        assertTrue("each other", waitFor(() -> "Friends".contentEquals(follow.getText())));
        assertEquals(3, followStatus(token, "1002"));
        follow.performClick();
        assertTrue("followed by Omar", waitFor(() -> "Follow".contentEquals(follow.getText())));
        assertEquals(4, followStatus(token, "1002"));
    }

    /** Signs in at the passport stand-in as the login screen would, keeping the tokens and user in the app's account. */
    static String login(String user, String password) throws Exception {
        // The password is sent as its MD5 hex. The reply's vni.api_st, ssecurity, passToken and
        // userId fill the TokenInfo, and vni.api_st is also returned for the cookie calls that
        // follow.
        JsonObject o = http("pass/vni/login/username", "username=" + user + "&password=" + FileMd5.md5Hex(password), null);
        String token = o.get("vni.api_st").getAsString();
        AccountManager.getInstance().saveToken(new TokenInfo(token, o.get("ssecurity").getAsString(),
                o.get("passToken").getAsString(), o.get("userId").getAsString()));
        // Then, as the login screen does, the signed-in user's profile from the app's API.
        AccountManager.getInstance().updateUserInfo(ApiServiceHolder.Companion.get().get(BigshotApi.class)
                .getUserProfile("0", -1).blockingFirst().getData().getUserInfo());
        // The idle lets the account's posted updates run before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return token;
    }

    static int followStatus(String token, String uid) throws Exception {
        // This is a GET with the token cookie, reading data.followStatus from the JSON reply.
        return http("api/v1/user/profile?uid=" + uid, null, token).getAsJsonObject("data").get("followStatus").getAsInt();
    }

    static JsonObject http(String path, String form, String token) throws Exception {
        // A null form means a GET. A form sets doOutput, which makes HttpURLConnection send a POST
        // with the UTF-8 url-encoded body. A non-null token adds the vni.api_st cookie.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Cookie", "vni.api_st=" + token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException on an error status, so such a reply ends the
        // calling test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static RecyclerView works(View view) {
        // The walk is depth-first and returns the first RecyclerView that has an adapter. A
        // RecyclerView without one is passed over, but its children are still searched. It returns
        // null when no match is found.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = works(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
