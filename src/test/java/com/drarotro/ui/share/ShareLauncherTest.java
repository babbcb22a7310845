/*
 * Runs the share launcher against a bare Robolectric activity and reads the intent it would have
 * started from the activity's shadow. There are three cases: a link, a file under the app's cache
 * folder, and a file the FileProvider cannot serve. setUp points the global context at the test
 * application and empties FileProvider's static root cache, so that each test resolves roots
 * against its own data folder.
 */
package com.drarotro.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.kwai.bigshot.share.MediaInfo;
import com.kwai.bigshot.share.ShareInfo;
import com.kwai.bigshot.share.WebInfo;
import com.kwai.modules.AppGlobals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share sheet hands a link as ACTION_SEND text and a file through the FileProvider; a file it cannot serve starts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    @Before
    public void setUp() throws Exception {
        // The app sets this at start; the share sheet's toasts need it.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        // FileProvider keeps its roots per process; each test here has a data folder of its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible and then read with a
        // null instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void aLinkGoesOutAsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebInfo link = new WebInfo();
        // This URL must come back unchanged as the send intent's EXTRA_TEXT.
        link.setActionUrl("https://share.example/v/1001");

        ShareLauncher.INSTANCE.share(activity, link);

        // getNextStartedActivity returns the recorded start. The launcher wraps its send intent in
        // a chooser, so the real intent sits in the chooser's EXTRA_INTENT.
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

        // /proc/version cannot be mapped to a content URI by the provider, so nothing may be
        // started and the shadow reports null.
        ShareLauncher.INSTANCE.share(activity, new MediaInfo("/proc/version", null, ShareInfo.Type.PIC));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFileGoesOutThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file sits under getCacheDir()/share. The expected URI path below,
        // /cache/share/cover.jpg, is that relative path behind the provider root named cache.
        File picture = new File(activity.getCacheDir(), "share/cover.jpg");
        picture.getParentFile().mkdirs();
        // The bytes are never read back; the test only needs a real file at that path.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        ShareLauncher.INSTANCE.share(activity, new MediaInfo(picture.getPath(), null, ShareInfo.Type.PIC));

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Masking keeps only the read-grant bit, so other flags the launcher sets do not affect
        // the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.drarotro.fileprovider", uri.getAuthority());
        assertEquals("/cache/share/cover.jpg", uri.getPath());
    }
}
