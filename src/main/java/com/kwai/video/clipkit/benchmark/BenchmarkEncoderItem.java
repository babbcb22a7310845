/*
 * Result record for one encoder run, with every field false or zero until filled.
 */
package com.kwai.video.clipkit.benchmark;

/** One encoder run's findings. */
public class BenchmarkEncoderItem {
    public boolean supportEncode;
    public double encodeSpeed;
    public int encodeProfile;
    public int encodeLevel;
    public int encodeErrorCode;
    public int encodeAlignment;
}
