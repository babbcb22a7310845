/*
 * Drives MultiCameraControllerImpl with the Robolectric application and a default capture config
 * set to the front camera, recording each state change through a callback. One test opens the
 * preview, switches to the back camera, takes a picture and disposes. Another opens and closes the
 * sub camera and expects the front preview back. A third switches before any preview and checks
 * that a zoom listener still fires afterwards.
 */
package com.kwai.camerasdk.videoCapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraController.CameraState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The camera SDK's native library is absent: instrumenting its package turns its native methods into no-ops.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class MultiCameraControllerImplTest {

    // Each entry names the camera side plus the new state, e.g. "back:PreviewState", and errors
    // are logged as "error:" plus the code.
    private static CameraController.StateCallback recordingStates(List<String> states) {
        return new CameraController.StateCallback() {
            @Override
            public void onStateChanged(CameraController controller, CameraState newState, CameraState oldState) {
                // Reads isFrontCamera when the callback fires, so the side recorded is the
                // controller's side at that moment.
                states.add((controller.isFrontCamera() ? "front:" : "back:") + newState);
            }

            @Override
            public void onError(ErrorCode errorCode, Exception ex) {
                states.add("error:" + errorCode);
            }
        };
    }

    @Test
    public void opensSwitchesFrontAndBackAndTakesAPicture() {
        List<String> states = new ArrayList<>();
        CameraController.StateCallback callback = recordingStates(states);
        MultiCameraControllerImpl controller = new MultiCameraControllerImpl(RuntimeEnvironment.getApplication(),
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().setUseFrontCamera(true).build(), callback, null);

        // resumePreview alone is expected to bring the controller to PreviewState.
        controller.resumePreview();
        assertEquals(CameraState.PreviewState, controller.getState());
        assertTrue(controller.isFrontCamera());

        // switchCamera(false) asks for the back camera, so the last recorded state should come
        // from the back side.
        controller.switchCamera(false);
        assertFalse(controller.isFrontCamera());
        assertEquals(CameraState.PreviewState, controller.getState());
        assertEquals("back:PreviewState", states.get(states.size() - 1));

        Bitmap[] taken = new Bitmap[1];
        // The picture callback is expected to have run before takePicture returns, since the
        // result is checked right after.
        controller.takePicture(new CameraController.PictureCallback() {
            @Override
            public void onPictureTaken(Bitmap bitmap) {
                taken[0] = bitmap;
            }

            @Override
            public void onPictureError(ErrorCode errorCode, Exception ex) {
            }
        });
        assertNotNull(taken[0]);
        // The bitmap width must match the controller's picture size.
        assertEquals(controller.getPictureSize().getWidth(), taken[0].getWidth());

        controller.dispose();
        // dispose returns the controller to IdleState.
        assertEquals(CameraState.IdleState, controller.getState());
    }

    @Test
    public void closingTheSubCameraGivesBackTheFrontCamera() {
        List<String> states = new ArrayList<>();
        CameraController.StateCallback callback = recordingStates(states);
        MultiCameraControllerImpl controller = new MultiCameraControllerImpl(RuntimeEnvironment.getApplication(),
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().setUseFrontCamera(true).build(), callback, null);
        controller.resumePreview();

        // A front 720x1280 main is rebuilt as the back camera for the sub mode.
        controller.openSubCamera();
        // Cleared here so that only the states raised by closeSubCamera are checked.
        states.clear();
        controller.closeSubCamera();

        // The list serves as the assertion message, showing every recorded state if no front
        // preview was seen.
        assertTrue(states.toString(), states.contains("front:PreviewState"));
        controller.dispose();
    }

    @Test
    public void aCameraSwitchedBeforeItsPreviewKeepsTheZoomListener() {
        MultiCameraControllerImpl controller = new MultiCameraControllerImpl(RuntimeEnvironment.getApplication(),
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().setUseFrontCamera(true).build(),
                recordingStates(new ArrayList<>()), null);
        List<Float> zooms = new ArrayList<>();
        // Set before the switch, so the test checks that the listener outlives the rebuild.
        controller.setOnZoomListener((zoom, maxZoom) -> zooms.add(zoom));

        // Not yet previewing: the main controller is rebuilt as the back camera.
        controller.switchCamera(false);
        controller.resumePreview();
        controller.setZoom(2f);

        // Exactly one zoom event carrying the value that was set.
        assertEquals(List.of(2f), zooms);
        controller.dispose();
    }
}
