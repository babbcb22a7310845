// A stand-in for the EditorSdk2 engine's benchmark result, by frame size.
package com.kwai.video.editorsdk2.benchmark;

public class BenchmarkResult {
    BenchmarkSizeResult test540;
    BenchmarkSizeResult test720;
    BenchmarkSizeResult test1080;
    BenchmarkSizeResult test4K;
    int encodeAlignment = 16;

    public BenchmarkSizeResult getTest540Result() { return test540; }
    public BenchmarkSizeResult getTest720Result() { return test720; }
    public BenchmarkSizeResult getTest1080Result() { return test1080; }
    public BenchmarkSizeResult getTest4KResult() { return test4K; }
    public int getEncodeAlignment() { return encodeAlignment; }
}
