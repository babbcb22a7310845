// A stand-in for the EditorSdk2 engine's decode results for one codec and size.
package com.kwai.video.editorsdk2.benchmark;

public class BenchmarkDecodeResult {
    final DecodeItem mcs;
    final DecodeItem mcbb;
    final int maxDecoderNumber;

    BenchmarkDecodeResult(DecodeItem mcs, DecodeItem mcbb, int maxDecoderNumber) {
        this.mcs = mcs;
        this.mcbb = mcbb;
        this.maxDecoderNumber = maxDecoderNumber;
    }

    public DecodeItem getMcsDecodeResult() { return mcs; }
    public DecodeItem getMcbbDecodeResult() { return mcbb; }
    public int getMaxDecoderNumber() { return maxDecoderNumber; }

    public static class DecodeItem {
        final boolean supportDecode;
        final double decodeSpeed;
        final int decodeErrorCode;
        final long firstFrameCost;

        DecodeItem(boolean supportDecode, double decodeSpeed, int decodeErrorCode, long firstFrameCost) {
            this.supportDecode = supportDecode;
            this.decodeSpeed = decodeSpeed;
            this.decodeErrorCode = decodeErrorCode;
            this.firstFrameCost = firstFrameCost;
        }

        public boolean isSupportDecode() { return supportDecode; }
        public double getDecodeSpeed() { return decodeSpeed; }
        public int getDecodeErrorCode() { return decodeErrorCode; }
        public long getFirstFrameCost() { return firstFrameCost; }
    }
}
