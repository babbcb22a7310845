// A stand-in for the EditorSdk2 engine's encode results for one codec and size.
package com.kwai.video.editorsdk2.benchmark;

public class BenchmarkEncodeResult {
    final EncodeItem mcs;
    final EncodeItem sw;

    BenchmarkEncodeResult(EncodeItem mcs, EncodeItem sw) {
        this.mcs = mcs;
        this.sw = sw;
    }

    public EncodeItem getMcsEncodeResult() { return mcs; }
    public EncodeItem getSwEncodeResult() { return sw; }

    public enum EncodeProfile {
        BASELINE(1), MAIN(2), HIGH(8);

        private final int value;

        EncodeProfile(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public static class EncodeItem {
        final boolean supportEncode;
        final double encodeSpeed;
        final EncodeProfile encodeProfile;
        final int encodeLevel;
        final int encodeErrorCode;

        EncodeItem(boolean supportEncode, double encodeSpeed, EncodeProfile profile, int level, int errorCode) {
            this.supportEncode = supportEncode;
            this.encodeSpeed = encodeSpeed;
            this.encodeProfile = profile;
            this.encodeLevel = level;
            this.encodeErrorCode = errorCode;
        }

        public boolean isSupportEncode() { return supportEncode; }
        public double getEncodeSpeed() { return encodeSpeed; }
        public EncodeProfile getEncodeProfile() { return encodeProfile; }
        public int getEncodeLevel() { return encodeLevel; }
        public int getEncodeErrorCode() { return encodeErrorCode; }
    }
}
