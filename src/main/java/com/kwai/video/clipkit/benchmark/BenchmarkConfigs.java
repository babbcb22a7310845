/*
 * Holds the switches and limits a codec benchmark run reads, each as a public field and through a
 * same-named accessor. The two summary methods fold the per-codec flags into whether any decode or
 * any encode test runs at all, and the nested flags pick which encoder sizes are tried.
 */
package com.kwai.video.clipkit.benchmark;

/**
 * What the codec benchmark should test, as sent to BenchmarkTestService in JSON (intent extra
 * "benchmarkConfigs").
 */
public class BenchmarkConfigs {
    public boolean enableAvcDecodeMcs;
    public boolean enableAvcDecodeMcbb;
    public boolean enableHevcDecodeMcs;
    public boolean enableHevcDecodeMcbb;
    public boolean enableAvcEncode;
    public boolean enableSwEncode;
    /**
     * Nothing here bounds this value, so zero or a negative number reaches maxDecodeNum() as
     * given.
     */
    public int maxDecodeNum;
    public int autoTestDecodeVersion;
    public int autoTestEncodeVersion;
    /**
     * Starts as an instance with every size off, so a config that never sets it still has an
     * object to read.
     */
    public AutoTestEncoderResolution autoTestEncoderResolution = new AutoTestEncoderResolution();

    public boolean enableAvcDecodeMcs() { return enableAvcDecodeMcs; }
    public boolean enableAvcDecodeMcbb() { return enableAvcDecodeMcbb; }
    public boolean enableHevcDecodeMcs() { return enableHevcDecodeMcs; }
    public boolean enableHevcDecodeMcbb() { return enableHevcDecodeMcbb; }
    public boolean enableAvcEncode() { return enableAvcEncode; }
    public boolean enableSwEncode() { return enableSwEncode; }
    public int maxDecodeNum() { return maxDecodeNum; }

    /**
     * True when at least one of the four decoder flags is set, for example when only
     * enableHevcDecodeMcbb is on.
     */
    public boolean enableDecode() {
        return enableAvcDecodeMcs || enableAvcDecodeMcbb || enableHevcDecodeMcs || enableHevcDecodeMcbb;
    }

    public boolean enableEncode() {
        return enableAvcEncode || enableSwEncode;
    }

    /** Which encoder sizes to test, by the long edge. */
    public static class AutoTestEncoderResolution {
        public boolean avc960;
        public boolean avc1280;
        public boolean avc1920;
        public boolean avc3840;

        public boolean avc960() { return avc960; }
        public boolean avc1280() { return avc1280; }
        public boolean avc1920() { return avc1920; }
        public boolean avc3840() { return avc3840; }
    }
}
