/*
 * Holds the native pipeline handle that Daenerys passes in and declares native calls for
 * sub-layout frames and source layouts; the two default-layout getters are static and take no
 * handle.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysLayoutManager {

        private final long handle;

        /**
         * Package-private; Daenerys creates it right after the native handle exists.
         */
        DaenerysLayoutManager(long handle) {
                this.handle = handle;
        }

        private native void nativeInputSubLayoutVideoFrame(long handle, VideoFrame input, int sourceIndex, int targetIndex);

        private native void nativeClearSubLayoutVideoFrames(long handle);

        private native void nativeSetVideoSourceLayout(long handle, byte[] videoSourceLayouts);

        private static native byte[] nativeGetDefaultLayout();

        private static native byte[] nativeGetDefaultDualScreenLayout();

}
