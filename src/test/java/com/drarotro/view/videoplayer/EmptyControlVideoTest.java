/*
 * Creates EmptyControlVideo over a tiny file in the cache directory and starts it looping. It
 * checks the player's state, the library's global show type and the size of the render view. It
 * then checks that GSYVideoManager.releaseAllVideos resets the player. Fresco is initialized
 * before the player is built.
 */
package com.drarotro.view.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.drarotro.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyControlVideoTest {

    /**
     * The video manager holds its players globally, so releasing after each test keeps a playing
     * video from carrying into the next.
     */
    @After
    public void tearDown() {
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void playsItsFileFullScreenUnderItsCoverAndStopsWhenAllVideosAreReleased() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives native-library lookups an existing directory in the test sandbox before Fresco
        // starts.
        context.getApplicationInfo().nativeLibraryDir = context.getCacheDir().getPath();
        Fresco.initialize(context);
        File video = new File(context.getCacheDir(), "login_bg.mp4");
        // Four bytes are enough, because the checks read states and layout, never decoded frames.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});

        EmptyControlVideo player = new EmptyControlVideo(context, null);
        // The public cover field is the very view inflated under iv_cover.
        assertSame(player.findViewById(R.id.iv_cover), player.coverImageView);
        player.setLooping(true);
        player.setUp(video.getPath(), false, "");
        player.startPlayLogic();
        // Runs the start work posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, player.getCurrentState());
        assertEquals(4, GSYVideoType.getShowType());
        ViewGroup surfaceContainer = player.findViewById(R.id.surface_container);
        // The first child of the surface container, the render view, fills it in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, surfaceContainer.getChildAt(0).getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, surfaceContainer.getChildAt(0).getLayoutParams().height);

        GSYVideoManager.releaseAllVideos();
        // Releasing through the manager resets this player's state and duration as well.
        assertEquals(0, player.getCurrentState());
        assertEquals(0, player.getDuration());
    }
}
