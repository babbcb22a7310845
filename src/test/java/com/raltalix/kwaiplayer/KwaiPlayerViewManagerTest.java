/*
 * Drives the React Native view manager for the player under Robolectric, with a JsSide bridge
 * instance recording the events the view sends to JavaScript. The first test finds the manager
 * through the registered packages and creates a view from a source prop pointing at a one-byte
 * file whose duration is faked. It then hands the TextureView a surface, advances the main looper
 * in fixed steps and reads the onLoad and onProgress values after each step. The second test reads
 * the fullscreen system UI flag before and after the view is dropped.
 */
package com.raltalix.kwaiplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.kuaishou.krn.KrnManager;
import com.kwai.bigshot.krn.JsSide;
import com.kwai.bigshot.krn.KrnAppStart;
import com.kwai.bigshot.krn.module.provider.KrnPackage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A source set through the Kwai player view's manager (KrnPackage's) plays in the player; "paused" pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
// React Native's bridge instrumented, with its native maps (libreactnativejni) keeping their values in Java
@Config(instrumentedPackages = "com.facebook.react.bridge", shadows = JsSide.ShadowNativeMap.class)
public class KwaiPlayerViewManagerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void sourcePlaysAndPausedStopsAndResumesThePlayer() throws Exception {
        // Puts SoLoader into its test mode before anything else in the test loads native code.
        SoLoader.setInTestMode();
        // KrnAppStart.run returns the Application whose init params list the React packages
        // searched below.
        Application app = KrnAppStart.run();
        JsSide js = new JsSide();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // The context is bound to the JsSide instance, so events emitted through it are the ones
        // js.sent reads back.
        context.initializeWithInstance(js.instance());
        ViewManager manager = null;
        // If several packages are KrnPackage the last one wins; if none is, manager stays null and
        // getName throws a NullPointerException.
        for (ReactPackage p : KrnManager.get().getInitParams().getReactPackages()) {
            if (p instanceof KrnPackage) {
                manager = (ViewManager) p.createViewManagers(context).get(0);
            }
        }
        assertEquals("KwaiPlayerView", manager.getName());
        File video = new File(app.getFilesDir(), "clip.mp4");
        // The file holds a single zero byte. The duration comes only from the shadow metadata
        // registered for this path: 8000 ms, which onLoad must report as 8.0.
        Files.write(video.toPath(), new byte[] {0});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // setup takes the activity through create, start and resume before it is given to the
        // themed context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        View view = (View) manager.createView(new ThemedReactContext(context, activity),
                new ReactStylesDiffMap(JavaOnlyMap.of("source", JavaOnlyMap.of("uri", video.getPath()))), null, null);
        // the system gives the video view its surface once it is drawn
        TextureView texture = (TextureView) ((ViewGroup) view).getChildAt(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idling the main looper for 1000 ms of virtual time runs the delayed callbacks that fall
        // in that window.
        looper.idleFor(Duration.ofMillis(1000));

        // the player read the source's length, and plays
        assertEquals(Collections.singletonList(8.0), js.sent("onLoad", "duration"));
        // Only the last onProgress value is checked, so the number of progress events per second
        // does not matter.
        assertEquals(1.0, last(js.sent("onProgress", "currentTime")), 0.001);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("paused", true)));
        // The count of progress events at the moment of pausing is the baseline; another idle
        // second must add none.
        int progressEvents = js.sent("onProgress", "currentTime").size();
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals(progressEvents, js.sent("onProgress", "currentTime").size());
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("paused", false)));
        // 500 ms after unpausing, 1.0 + 0.5 gives the expected 1.5; a restart from zero would read
        // 0.5.
        looper.idleFor(Duration.ofMillis(500));
        // it went on from where it was paused
        assertEquals(1.5, last(js.sent("onProgress", "currentTime")), 0.001);
    }

    @Test
    public void droppingAFullscreenPlayerShowsTheSystemBarsAgain() throws Exception {
        SoLoader.setInTestMode();
        Application app = KrnAppStart.run();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.initializeWithInstance(new JsSide().instance());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resuming the host makes the activity the context's current one before the view is
        // created with fullscreen on.
        context.onHostResume(activity);
        // Here the manager is constructed directly, not looked up through the packages.
        KwaiPlayerViewManager manager = new KwaiPlayerViewManager();
        KwaiPlayerView view = manager.createView(new ThemedReactContext(context, activity), new ReactStylesDiffMap(
                JavaOnlyMap.of("source", JavaOnlyMap.of("uri", "/sdcard/clip.mp4"), "fullscreen", true)), null, null);
        View decor = activity.getWindow().getDecorView();
        // Masking with SYSTEM_UI_FLAG_FULLSCREEN checks just that bit, so other flags may also be
        // set while fullscreen is on.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

        manager.onDropViewInstance(view);
        // After the drop, the whole value must equal SYSTEM_UI_FLAG_VISIBLE, which is 0. Every
        // flag set for fullscreen has to be cleared, not only the fullscreen bit.
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
    }

    /**
     * Returns the last recorded value as a Double. An empty list throws IndexOutOfBoundsException,
     * and a non-Double value throws ClassCastException.
     */
    private static double last(List<Object> values) {
        return (Double) values.get(values.size() - 1);
    }
}
