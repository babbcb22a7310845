// A stand-in for the EditorSdk2 engine's benchmark settings: which codecs, sizes and decoders to try.
package com.kwai.video.editorsdk2.benchmark;

import android.content.Context;

public class BenchmarkParams {
    Context context;
    int testSizeMask;
    int decodeMimeMask;
    int decodeTypeMask;
    int encodeTypeMask;
    int maxHwDecodeCount;
    BenchmarkDecodeType maxDecodeType;
    BenchmarkTestMode testMode = BenchmarkTestMode.NORMAL;

    public static class Builder {
        private final BenchmarkParams params = new BenchmarkParams();

        public Builder setContext(Context context) { params.context = context; return this; }
        /** Bits: 1 = 960, 2 = 1280, 4 = 1920, 8 = 3840. */
        public Builder setTestSizeMask(int mask) { params.testSizeMask = mask; return this; }
        /** Bits: 1 = H.264, 2 = H.265. */
        public Builder setTestDecodeMimeMask(int mask) { params.decodeMimeMask = mask; return this; }
        /** Bits: 2 = MCS, 4 = MCBB. */
        public Builder setTestDecodeTypeMask(int mask) { params.decodeTypeMask = mask; return this; }
        /** Bits: 1 = software, 2 = hardware (MediaCodec). */
        public Builder setTestEncodeTypeMask(int mask) { params.encodeTypeMask = mask; return this; }
        public Builder setTestMode(BenchmarkTestMode mode) { params.testMode = mode; return this; }

        public Builder setTestMaxHWDecodeCount(int count, BenchmarkDecodeType type) {
            params.maxHwDecodeCount = count;
            params.maxDecodeType = type;
            return this;
        }

        public BenchmarkParams build() { return params; }
    }
}
