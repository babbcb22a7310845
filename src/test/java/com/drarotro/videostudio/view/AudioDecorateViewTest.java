/*
 * Builds an AudioDecorateView by hand, assigns plain views to its fields, and checks the two
 * background views after show is called with the cover hidden.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voice-over bar whose cover is hidden shows the block background, not the cover's, when shown. */
@RunWith(RobolectricTestRunner.class)
public class AudioDecorateViewTest {

    @Test
    public void showWithTheCoverHiddenShowsTheBlockBackground() {
        Context context = RuntimeEnvironment.getApplication();
        // No layout is inflated here; each view is created directly and assigned to one of the
        // bar's fields.
        AudioDecorateView bar = new AudioDecorateView();
        bar.img = new ImageView(context);
        bar.viewBlockContent = new RelativeLayout(context);
        bar.layoutContent = new RelativeLayout(context);
        bar.layoutBlockBg = new LinearLayout(context);
        bar.layoutBlock02Bg = new View(context);
        bar.layoutBlock02 = new RelativeLayout(context);
        bar.viewCover = new View(context);

        bar.setCoverHidden(true);
        bar.show();
        // Running the main looper lets any work that show posted finish before the visibilities
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.layoutBlockBg.getVisibility());
        assertEquals(View.GONE, bar.layoutBlock02Bg.getVisibility());
    }
}
