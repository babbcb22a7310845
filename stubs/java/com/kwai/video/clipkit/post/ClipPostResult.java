// A stand-in for ClipKit's post job result: the exported file.
package com.kwai.video.clipkit.post;

public class ClipPostResult {
    public final String exportPath;

    public ClipPostResult(String exportPath) {
        this.exportPath = exportPath;
    }
}
