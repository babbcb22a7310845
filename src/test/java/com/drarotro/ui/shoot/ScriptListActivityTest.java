/*
 * Runs the template list end to end against the local server. The first test signs in through the
 * server's passport endpoints and opens ScriptListActivity. It polls until the recommended tab has
 * data, then checks the tabs and titles. It collects the first template and confirms this both
 * through the server's favourite count and through the collected-tab request. Finally it taps
 * "use" and checks that SelectActivity was started with that template. The second test binds
 * ScriptListAdapter to a plain RecyclerView and feeds it one template with only a title. idle()
 * and post() are shared by both tests: idle() advances the paused main looper, and post() talks to
 * the server directly.
 */
package com.drarotro.ui.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.stubserver.StubServer;
import com.drarotro.videostudio.ui.script.SelectActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.model.TemplateChannelBean;
import com.kwai.bigshot.template.TemplateUseCase;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The template channel list and feed (ScriptListActivity): channels and templates from the local server, collect, "use". */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: this test signs a user in.
@Config(instrumentedPackages = "com.drarotro.ui.shoot")
public class ScriptListActivityTest {

    @Test
    public void listsTheServersTemplatesCollectsOneAndUseOpensTheShootScreen() throws Throwable {
        // The app's init modules (network among them) finish in the background at start.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Waits at most 10 s for each such thread; join returns at the timeout without raising
            // an error.
            if (thread.getName().equals("AppInit-async")) {
                thread.join(10000);
            }
        }
        // A phone creates the manifest's Fresco provider before the app starts.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        // Marks these permissions as granted on the application, so the app's permission checks
        // pass and no request has to be answered in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Signed in through the local passport, as the login screen does.
        String phone = "13800007777";
        // Asks the server to issue a code for the phone; StubServer.issuedCode reads that code
        // back for the login call.
        post("pass/vni/sms/code", "phone=" + phone);
        JsonObject login = post("pass/vni/login/mobileCode", "phone=" + phone + "&smsCode=" + StubServer.issuedCode(phone));
        // The token is built from the login reply's vni.api_st, passToken and userId fields, in
        // the order TokenInfo takes them.
        AccountManager.getInstance().saveToken(new TokenInfo(login.get("vni.api_st").getAsString(), "s",
                login.get("passToken").getAsString(), login.get("userId").getAsString()));
        // Only the user id is set; that is all the account needs here.
        User user = new User();
        user.userId = login.get("userId").getAsString();
        AccountManager.getInstance().updateUserInfo(user);

        // The hosting intent's data "old" makes "use" open the shoot screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScriptListActivity.class).setData(Uri.parse("old"));
        // setup() takes the activity through create, start and resume, so the list fragment exists
        // when looked up.
        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class, intent).setup().get();
        ScriptListFragment list = (ScriptListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_01);
        ScriptListDetailFragment recommended = null;
        // The deadline is 10 s of real time. If it passes with no data, recommended stays null or
        // empty and the test fails below.
        long end = System.currentTimeMillis() + 10000;
        while ((recommended == null || recommended.adapter == null || recommended.adapter.getData().isEmpty()) && System.currentTimeMillis() < end) {
            // Runs what is due on the main thread (replies, layout) and lets the requests' threads work.
            idle(20);
            // The child fragments are rescanned on every pass because tab pages are added as the
            // channel reply arrives. Each page carries its channel in the catesBean argument.
            for (Fragment page : list.getChildFragmentManager().getFragments()) {
                // -2 is the recommended tab, the one shown first.
                if (((TemplateChannelBean) page.getArguments().getSerializable("catesBean")).getId() == -2L) {
                    recommended = (ScriptListDetailFragment) page;
                }
            }
        }
        // The extra 100 ms lets the list lay out its rows before findViewHolderAt reads them.
        idle(100);
        List<String> titles = new ArrayList<>();
        for (ScriptEntity script : recommended.adapter.getData()) {
            titles.add(script.getTitle());
        }
        // The recommended and collected tabs first, then the server's channels.
        assertEquals(4, list.mScriptTabLayout.getTabCount());
        assertEquals("Popular", list.mScriptTabLayout.getTitleView(2).getText().toString());
        assertEquals("Vlog", list.mScriptTabLayout.getTitleView(3).getText().toString());
        // The titles are expected in the order the server returns them.
        assertEquals(List.of("Summer trip", "Birthday wishes", "Weekly vlog"), titles);
        TextView firstTitle = recommended.adapter.findViewHolderAt(0).getView(R.id.tv_script_title);
        assertEquals("Summer trip", firstTitle.getText().toString());

        // The star's colour is kept before the click, so the collected state can be told apart
        // from it afterwards.
        ImageView star = recommended.adapter.findViewHolderAt(0).getView(R.id.im_collect);
        ColorStateList notCollected = ((GradientDrawable) star.getDrawable()).getColor();
        star.performClick();
        end = System.currentTimeMillis() + 10000;
        // Polls the server until the count for 2001 is no longer 0. A missing item gives -1, which
        // also ends the loop, and the assert then fails.
        while (favoriteCount("2001") == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertEquals(1, favoriteCount("2001"));
        // The star shows the collected state apart from the one it had.
        assertNotEquals(notCollected, ((GradientDrawable) star.getDrawable()).getColor());
        // The collected tab's request lists it.
        List<FeedInfo> collected = LocalPassport.await(new TemplateUseCase().execute(
                new TemplateUseCase.RequestValues("action.collect.template", 0, 0)).getFeedsObservable());
        // LocalPassport.await blocks until the collected feed request emits; the collected
        // template must be its first item.
        assertEquals("2001", collected.get(0).getItemId());

        // Taps within 1.5 s of the page's creation are dropped.
        idle(1600);
        // The first row is template 2001, so the shoot screen must receive that item id.
        recommended.adapter.findViewHolderAt(0).getView(R.id.tv_use_script).performClick();
        Intent shoot = null;
        // Up to 100 rounds of 20 ms of looper time plus a 10 ms sleep, which is about 3 s of real
        // time.
        for (int i = 0; i < 100 && shoot == null; i++) {
            idle(20);
            shoot = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SelectActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("2001", ((ScriptEntity) shoot.getSerializableExtra(SelectActivity.SCRIPT_KEY)).getItemId());
    }

    @Test
    public void aTemplateWithoutVideoInfoStillShowsItsCard() {
        // The Fresco provider is set up again here because nothing set up in the other test
        // carries over to this one.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // "-2" is the channel id of the recommended tab, the same one the first test looks for.
        ScriptListAdapter adapter = new ScriptListAdapter("-2");
        // The adapter is bound to the list before data is added, so addData creates a row in this
        // RecyclerView.
        adapter.bindToRecyclerView(list);
        host.setContentView(list);
        // A template the server sent without its video part yet.
        ScriptEntity script = new ScriptEntity();
        script.setTitle("Summer trip");
        adapter.addData(script);
        // Running the main looper lays out the list, which is what creates the view holder at
        // position 0.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = adapter.findViewHolderAt(0).getView(R.id.tv_script_title);
        assertEquals("Summer trip", title.getText().toString());
    }

    private static void idle(long ms) throws InterruptedException {
        // idleFor advances the paused clock and runs every task that falls due. The real sleep
        // gives the request threads, which run outside the looper, time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(10);
    }

    /** How many users have the template among their favourites, as the server's template list says. */
    private static int favoriteCount(String itemId) throws Exception {
        // The template list is requested with an empty form. Each entry under data.scripts is
        // matched by itemId, and -1 means the template is absent.
        for (JsonElement s : post("api/v1/script/recommend", "").getAsJsonObject("data").getAsJsonArray("scripts")) {
            if (s.getAsJsonObject().get("itemId").getAsString().equals(itemId)) {
                return s.getAsJsonObject().get("favoriteCnt").getAsInt();
            }
        }
        return -1;
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        // Turning on output and then writing the body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing server reply fails the test right
        // here.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
