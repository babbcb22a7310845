/*
 * Creates empty files in three density folders of an unpacked bundle under the app's files
 * directory. On an xhdpi screen, a bare image name resolves to a file URL for the xhdpi copy,
 * while a web URL and a name with no matching file come back unchanged.
 */
package com.kwai.react.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A KRN image name is found in the unpacked bundles, in the drawable folder of the screen's density. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ImageSourceHandlerTest {

    private static File image(Context context, String path) throws Exception {
        // Files go under files/react_native/<path>, with parent folders created first; they are
        // empty because only their presence matters.
        File file = new File(new File(context.getFilesDir(), "react_native"), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void bundleImageOfTheScreenDensityIsPreferred() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        image(context, "template/drawable-mdpi/icon_play.png");
        // The mdpi and xxhdpi copies on either side show that the exact density wins over its
        // neighbours.
        File xhdpi = image(context, "template/drawable-xhdpi/icon_play.png");
        image(context, "template/drawable-xxhdpi/icon_play.png");

        assertEquals("file://" + xhdpi.getAbsolutePath(),
                ImageSourceHandler.resolveLocalImagePath(context, "icon_play.png"));
        assertEquals("https://cdn.example/a.png",
                ImageSourceHandler.resolveLocalImagePath(context, "https://cdn.example/a.png"));
        assertEquals("missing.png", ImageSourceHandler.resolveLocalImagePath(context, "missing.png"));
    }
}
