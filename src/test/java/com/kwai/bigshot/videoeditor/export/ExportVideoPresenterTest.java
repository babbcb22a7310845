/*
 * Runs ExportVideoPresenter against a real EditHandler, built on a one-clip project, and a
 * recording view. The first test writes a small PNG as the clip, registers it as a frame with
 * Robolectric's media retriever shadow and waits for the handler to initialize. It then starts the
 * presenter and polls until the view records an export or a failure, asks the presenter to save,
 * and polls again for the saved path. The second test gives the view no mediator and checks that
 * starting ends in the failure message, with no preview or export.
 */
package com.kwai.bigshot.videoeditor.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.drarotro.videostudio.ui.editor.VideoEditMediator;
import com.kwai.editor_module.EditHandler;
import com.kwai.editor_module.config.EditorConfig;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.StringPair;
import com.kwai.editor_module.proto.TrackOption;
import com.kwai.video.clipkit.ClipPreviewTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The export screen's presenter writes a cover from the current frame, exports the project through
 * the editor's export feature with its progress shown, and on save copies the export out of the
 * cache into the album folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportVideoPresenterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what the presenter shows; the host's mediator is the one under test. */
    private static class ScreenRecord implements ExportContract.View {
        final VideoEditMediator mediator;
        final Context context;
        /**
         * One entry per setProgress call, in call order; the test only needs more than one.
         */
        final List<Integer> progress = new ArrayList<>();
        /**
         * These paths and the failure stay null until the presenter reports them; waitFor polls
         * these fields.
         */
        String preview;
        String exported;
        String saved;
        /**
         * Set by both onWarning and onExportFailed, so either kind of report ends the wait and
         * fails the null check.
         */
        String failure;

        ScreenRecord(Context context, VideoEditMediator mediator) {
            this.context = context;
            this.mediator = mediator;
        }

        @Override public void attach(ExportContract.Presenter presenter) { }
        @Override public Context getContext2() { return context; }
        @Override public void onStarted() { }
        @Override public void onStageChanged(int stage) { }
        @Override public void setProgress(int value) { progress.add(value); }
        @Override public void onSizeChanged(int width, int height) { }
        @Override public void onFilePreview(String path) { preview = path; }
        @Override public void onWarning(String error) { failure = error; }
        @Override public void onCancelled() { }
        @Override public void onExportSuccess(String path) { exported = path; }
        @Override public void onExportFailed(int code, String msg) { failure = msg; }
        @Override public void onFinished() { }
        @Override public void onSavedPath(String path) { saved = path; }
        @Override public void onReset() { }
        @Override public void onNotice(String msg) { }
        /**
         * Hands back the mediator given to the constructor, which is null in the failure test.
         */
        @Override public VideoEditMediator shouldThrowOnMissingLayout() { return mediator; }
    }

    /**
     * Pumps the main looper up to 500 times, 10 ms apart, which is about five seconds. It returns
     * either way, so on a timeout the caller's asserts report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void exportWritesCoverAndVideoAndSaveCopiesItOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets up the editor configuration with the application context before the handler is
        // built.
        EditorConfig.INSTANCE.init(context, null, new StringPair());
        File clip = folder.newFile("clip.png");
        // A 32 by 18 ARGB bitmap is written out as a PNG and then registered at time 0 for the
        // same path, so frame lookups for the clip return it.
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
        Project data = new Project();
        data.preferences = new TrackOption();
        data.tracks = new ClipInfo[] {new ClipInfo()};
        // The project has exactly one track, labelled with the PNG's path.
        data.tracks[0].label = clip.getPath();
        data.tracks[0].duration = 1.5;
        EditHandler handler = new EditHandler(context, data, new ClipPreviewTextureView(context));
        CountDownLatch ready = new CountDownLatch(1);
        // The callback counts down whether init succeeded or not. The looper is idled so the
        // callback can run before the ten-second wait.
        handler.init(success -> ready.countDown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready.await(10, TimeUnit.SECONDS));

        ScreenRecord screen = new ScreenRecord(context, new VideoEditMediator(context, handler, null));
        ExportVideoPresenter presenter = new ExportVideoPresenter(screen, null);
        // start runs the export and reports back to the recording view; waitFor stops at the first
        // export or failure it sees.
        presenter.start();
        waitFor(() -> screen.exported != null || screen.failure != null);

        assertEquals(null, screen.failure);
        assertNotNull(screen.preview);
        assertTrue(new File(screen.preview).length() > 0);
        // The cover written from the current frame and the export report the same path.
        assertEquals(screen.preview, screen.exported);
        assertTrue(screen.progress.size() > 1);

        // Saving copies the export out, so the saved path must point at a non-empty file.
        presenter.onSaveSucceeded();
        waitFor(() -> screen.saved != null || screen.failure != null);
        assertEquals(null, screen.failure);
        assertTrue(new File(screen.saved).length() > 0);
    }

    @Test
    public void exportWithoutACoverTellsTheScreenItFailed() throws Exception {
        // No mediator, so neither the thumbnail nor the player's next frame gives a cover.
        ScreenRecord screen = new ScreenRecord(RuntimeEnvironment.getApplication(), null);
        new ExportVideoPresenter(screen, null).start();
        // Waits only for a failure, since without a mediator no export is expected.
        waitFor(() -> screen.failure != null);

        assertEquals("get first frame filed", screen.failure);
        assertNull(screen.preview);
        assertNull(screen.exported);
    }
}
