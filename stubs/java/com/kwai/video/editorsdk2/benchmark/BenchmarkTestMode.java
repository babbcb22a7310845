// A stand-in for the EditorSdk2 engine's codec benchmark mode.
package com.kwai.video.editorsdk2.benchmark;

public enum BenchmarkTestMode { NORMAL, FAST }
