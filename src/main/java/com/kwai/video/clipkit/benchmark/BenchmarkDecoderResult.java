package com.kwai.video.clipkit.benchmark;

/** Decoder findings for H.264 (avc) and H.265 (hevc). */
public class BenchmarkDecoderResult {
    public int autoTestDecodeVersion;
    public BenchmarkDecoderResultItem avcDecoder;
    public BenchmarkDecoderResultItem hevcDecoder;
}
