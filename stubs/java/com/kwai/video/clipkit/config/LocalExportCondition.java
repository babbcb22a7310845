// A stand-in for ClipKit's local export condition: the largest output size the device may export.
package com.kwai.video.clipkit.config;

public class LocalExportCondition {
    /** The short side's limit. */
    public int maxWidth;
    /** The long side's limit. */
    public int maxHeight;
}
