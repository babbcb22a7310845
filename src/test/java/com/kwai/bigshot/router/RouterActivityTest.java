package com.kwai.bigshot.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import com.drarotro.chat.comment.WebViewActivity;
import com.drarotro.ui.payment.VipCardActivity;
import com.kwai.bigshot.home.MainActivity;
import com.drarotro.start.ProcessStart;
import com.kwai.bigshot.krn.KrnVniActivity;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.model.BannerInfo;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.newmine.msg.UserActivity;
import com.kwai.bigshot.photopick.PhotoPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each vni:// link the router knows opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    @Test
    public void eachLinkStartsItsScreen() throws Exception {
        ProcessStart.run();
        // The web target is sent as UTF-8 bytes encoded in Base64 with NO_WRAP, so the link holds
        // no line break.
        String web = Base64.encodeToString("https://example.com/a".getBytes("UTF-8"), Base64.NO_WRAP);
        // Each row pairs a link with the activity class it should start, or with null for the link
        // that leaves the app.
        Object[][] links = {
                {"vni://main?tabId=profile", MainActivity.class},
                {"vni://login", LoginActivity.class},
                {"vni://users?userId=42", UserActivity.class},
                {"vni://krn?bundleId=discovery&page=Home", KrnVniActivity.class},
                {"vni://album?template_json_path=/t.json&script_json=&from=link", PhotoPickActivity.class},
                {"vni://apply_material?id=7&type=1&from=link", PhotoPickActivity.class},
                {"vni://web?url=" + web, WebViewActivity.class},
                {"vni://openvip?source=link&material_id=7&material_type=1", VipCardActivity.class},
                {"vni://market", null},
        };
        for (Object[] link : links) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse((String) link[0]));
            RouterActivity router = Robolectric.buildActivity(RouterActivity.class, in).setup().get();
            // The router finishes itself after dispatching each link.
            assertTrue(link[0] + ": router left open", router.isFinishing());
            Intent started = shadowOf(router).getNextStartedActivity(); // the last one started
            assertNotNull(link[0] + ": nothing started", started);
            if (link[1] == null) {
                assertEquals("market://details?id=" + router.getPackageName(), started.getDataString());
                continue;
            }
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), started.getComponent().getClassName());
            // The userId query parameter must reach the user screen as the string extra "userId".
            if (link[1] == UserActivity.class) {
                assertEquals("42", started.getStringExtra("userId"));
            }
            // Building the target from the router's intent shows each screen can come up using
            // only what the router put into it.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) link[1], started).setup().get();
            // Runs work the screen posted to the main looper during setup before its window is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.getWindow().getDecorView());
        }
    }

    @Test
    public void theServersLinksOpenScreens() throws Exception {
        ProcessStart.run();
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        List<String> links = new ArrayList<>();
        // Links come from three places: the splash schema URL, the popup's confirm scheme and
        // every banner's link URL.
        links.add(api.getSplashScreen(0).blockingFirst().getData().getSchemaUrl());
        links.add(api.getPopupTransport().blockingFirst().getData().getConfirmSuite().getScheme());
        for (BannerInfo banner : api.getBanner().blockingFirst().getData().getBanners()) {
            links.add(banner.getLinkUrl());
        }
        for (String link : links) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            RouterActivity router = Robolectric.buildActivity(RouterActivity.class, in).setup().get();
            // Only that something started is checked here, since the server decides which screens
            // these links name.
            assertNotNull(link + ": nothing started", shadowOf(router).getNextStartedActivity());
        }
    }
}
