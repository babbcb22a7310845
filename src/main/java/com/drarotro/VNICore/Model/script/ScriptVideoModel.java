package com.drarotro.VNICore.Model.script;

import com.drarotro.VNICore.Time.CMTimeRange;

/**
 * One media item a user put into a template: its file, whether the template plays it reversed,
 * and the part of it (start and duration) that goes into the template.
 */
public class ScriptVideoModel {
    public String videoPath;
    public boolean isReverseVideo;
    public CMTimeRange insertTimeRange;
}
