package com.drarotro.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.bigshot.share.MediaInfo;
import com.kwai.bigshot.share.ShareInfo;
import com.kwai.bigshot.share.WebInfo;
import com.kwai.modules.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share sheet hands a link to other apps as ACTION_SEND text; a file the FileProvider cannot serve starts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    @Before
    public void setUp() {
        // The app sets this at start; the share sheet's toasts need it.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLinkGoesOutAsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebInfo link = new WebInfo();
        link.setActionUrl("https://share.example/v/1001");

        ShareLauncher.INSTANCE.share(activity, link);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://share.example/v/1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFileOutsideTheProviderPathsStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareLauncher.INSTANCE.share(activity, new MediaInfo("/proc/version", null, ShareInfo.Type.PIC));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
