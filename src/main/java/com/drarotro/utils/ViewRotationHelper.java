/*
 * Keeps the views involved in rotation handling: a target view, portrait and landscape views, and
 * registered views to rotate. It also holds the rotation degrees and display orientation that
 * callers set. resetRotation puts every registered view back to 0 degrees.
 */
package com.drarotro.utils;

import android.view.OrientationEventListener;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewRotationHelper {

    protected View targetView;
    int rotationDegrees;
    int displayOrientation;
    private OrientationEventListener orientationListener;
    private List<View> rotatedViews = new ArrayList<>();
    private int lastRotation;
    private View portraitView;
    private View landscapeView;

    public void setPortraitView(View portraitView) {
        this.portraitView = portraitView;
    }

    public void setLandscapeView(View landscapeView) {
        this.landscapeView = landscapeView;
    }

    public void addRotatedView(View v) {
        rotatedViews.add(v);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        // -1 marks that no rotation has been recorded for the new target.
        lastRotation = -1;
    }

    public void enableOrientationListener() {
        // Does nothing while no listener is assigned.
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    public void resetRotation() {
        // portraitView is kept, and registered views stay in the list after their rotation is
        // reset.
        landscapeView = null;
        targetView = null;

        for (View view : rotatedViews) {
            view.setRotation(0);
        }
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }
}
