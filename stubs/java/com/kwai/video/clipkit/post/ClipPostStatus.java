// A stand-in for ClipKit's post job status: encodeStatus 1 queued, 2 encoding, 3 done, 4 failed.
package com.kwai.video.clipkit.post;

public class ClipPostStatus {
    public final int encodeStatus;

    public ClipPostStatus(int encodeStatus) {
        this.encodeStatus = encodeStatus;
    }
}
