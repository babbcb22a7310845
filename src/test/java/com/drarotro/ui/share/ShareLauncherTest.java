package com.drarotro.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kwai.bigshot.share.MediaInfo;
import com.kwai.bigshot.share.ShareInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share sheet hands a video to other apps as ACTION_SEND with a content uri of the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    @Test
    public void videoGoesOutThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(activity.getFilesDir(), "export/clip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }

        ShareLauncher.INSTANCE.share(activity, new MediaInfo(video.getPath(), null, ShareInfo.Type.VIDEO));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.drarotro.fileprovider/files/export/clip.mp4", uri.toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void aFileOutsideTheProviderPathsStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareLauncher.INSTANCE.share(activity, new MediaInfo("/proc/version", null, ShareInfo.Type.PIC));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
