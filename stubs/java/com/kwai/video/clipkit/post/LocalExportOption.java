// A stand-in for ClipKit's local export settings (output size and frame rate).
package com.kwai.video.clipkit.post;

public class LocalExportOption {
    public int width;
    public int height;
    public int fps;
}
