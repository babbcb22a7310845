package com.drarotro.chat.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.drarotro.R;
import com.kwai.modules.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser loads its url with its JS bridge in place and hands a vni:// link to the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlAndHandsVniLinksToTheApp() {
        // The global context is set before the browser activity is created.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.openUrl(host, "https://h5.example/help");
        // The browser is built from the intent recorded by the host's shadow, so it receives
        // exactly what openUrl packed.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        WebView web = browser.findViewById(R.id.web_view);
        assertEquals("https://h5.example/help", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("local_obj"));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vni://template?id=2001"));
        Intent link = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("vni://template?id=2001", link.getDataString());
    }
}
