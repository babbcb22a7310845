// A stand-in for the editor SDK's native library loader hook (the engine's .so files are not part of
// this build).
package com.kwai.ksvideorendersdk;

public final class EditorSDKSoLoader {
    private EditorSDKSoLoader() {
    }

    public interface Handler {
        void loadLibrary(String libName);
    }
}
