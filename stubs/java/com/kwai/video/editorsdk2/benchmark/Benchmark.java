// A stand-in for the EditorSdk2 engine's codec benchmark (native decode and encode runs). Nothing is
// decoded or encoded: for each asked size and codec it looks the codec up in the device's
// MediaCodecList and reports whether a decoder or encoder exists for it, with no speed measured
// (speed 0, error code -1 when there is none).
package com.kwai.video.editorsdk2.benchmark;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class Benchmark {
    private Benchmark() {
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public static BenchmarkResult runBenchmark(BenchmarkParams params, OnProgressListener listener) {
        BenchmarkResult result = new BenchmarkResult();
        int[] bits = {1, 2, 4, 8};
        int done = 0;
        for (int bit : bits) {
            if ((params.testSizeMask & bit) == 0) continue;
            BenchmarkSizeResult size = new BenchmarkSizeResult();
            if ((params.decodeMimeMask & 1) != 0) size.h264Decode = decode(params, "video/avc");
            if ((params.decodeMimeMask & 2) != 0) size.h265Decode = decode(params, "video/hevc");
            if (params.encodeTypeMask != 0) size.h264Encode = encode(params, "video/avc");
            if (bit == 1) result.test540 = size;
            if (bit == 2) result.test720 = size;
            if (bit == 4) result.test1080 = size;
            if (bit == 8) result.test4K = size;
            if (listener != null) listener.onProgress(++done / 4f);
        }
        return result;
    }

    private static boolean hasCodec(String mime, boolean encoder) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder() != encoder) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) return true;
            }
        }
        return false;
    }

    private static BenchmarkDecodeResult.DecodeItem decodeItem(boolean supported) {
        return new BenchmarkDecodeResult.DecodeItem(supported, 0, supported ? 0 : -1, 0);
    }

    private static BenchmarkDecodeResult decode(BenchmarkParams params, String mime) {
        boolean supported = hasCodec(mime, false);
        return new BenchmarkDecodeResult(
                (params.decodeTypeMask & 2) != 0 ? decodeItem(supported) : null,
                (params.decodeTypeMask & 4) != 0 ? decodeItem(supported) : null,
                supported ? 1 : 0);
    }

    private static BenchmarkEncodeResult encode(BenchmarkParams params, String mime) {
        boolean hardware = hasCodec(mime, true);
        BenchmarkEncodeResult.EncodeItem mcs = (params.encodeTypeMask & 2) != 0
                ? new BenchmarkEncodeResult.EncodeItem(hardware, 0, BenchmarkEncodeResult.EncodeProfile.BASELINE, 0, hardware ? 0 : -1)
                : null;
        // The software encoder is part of the engine, which is not here.
        BenchmarkEncodeResult.EncodeItem sw = (params.encodeTypeMask & 1) != 0
                ? new BenchmarkEncodeResult.EncodeItem(false, 0, BenchmarkEncodeResult.EncodeProfile.BASELINE, 0, -1)
                : null;
        return new BenchmarkEncodeResult(mcs, sw);
    }
}
