// A stand-in for the EditorSdk2 engine's decoder kinds: software, MediaCodec with surface output
// (MCS) and MediaCodec with byte buffers (MCBB).
package com.kwai.video.editorsdk2.benchmark;

public enum BenchmarkDecodeType { SW, MCS, MCBB }
