// A stand-in for the EditorSdk2 engine's results at one frame size.
package com.kwai.video.editorsdk2.benchmark;

public class BenchmarkSizeResult {
    BenchmarkDecodeResult h264Decode;
    BenchmarkDecodeResult h265Decode;
    BenchmarkEncodeResult h264Encode;

    public BenchmarkDecodeResult getH264DecodeResult() { return h264Decode; }
    public BenchmarkDecodeResult getH265DecodeResult() { return h265Decode; }
    public BenchmarkEncodeResult getH264EncodeResult() { return h264Encode; }
}
