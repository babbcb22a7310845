package com.kwai.video.clipkit.benchmark;

/** The codec benchmark's findings, sent back to the client in JSON. */
public class BenchmarkClipResult {
    public boolean benchmarkCrash;
    public String errorMsg;
    public long resultTimeStamp;
    public String boardPlatform;
    public String editorVersionName;
    public BenchmarkDecoderResult benchmarkDecoder;
    public BenchmarkEncoderResult benchmarkEncoder;
    public BenchmarkEncoderResult benchmarkSwEncoder;
}
