package com.kwai.photopick.album.ui.widget.timeline;

/**
 * The axis that hosts the track views: converts between time (ms) and its scroll position (px).
 */
public interface TimeAxis {
    double positionToMs(int position);

    int msToPosition(double ms);
}
