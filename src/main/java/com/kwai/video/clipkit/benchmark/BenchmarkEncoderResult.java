package com.kwai.video.clipkit.benchmark;

/** Encoder findings by the long edge of the size tested. */
public class BenchmarkEncoderResult {
    public long resultTimeStamp;
    public int autoTestEncodeVersion;
    public BenchmarkConfigs.AutoTestEncoderResolution autoTestEncoderResolution;
    public BenchmarkEncoderItem avc960;
    public BenchmarkEncoderItem avc1280;
    public BenchmarkEncoderItem avc1920;
    public BenchmarkEncoderItem avc3840;
}
