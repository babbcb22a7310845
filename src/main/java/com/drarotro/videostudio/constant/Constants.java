package com.drarotro.videostudio.constant;

import com.drarotro.videostudio.paths.FilePaths;

/**
 * Editor constants. A clip whose path starts with ZOOM_IN_PREFIX is given the zoom-in screen
 * action when it is added to the timeline.
 */
public class Constants {
    public static final String ZOOM_IN_PREFIX = FilePaths.screenDir + "/zoomIn";
}
