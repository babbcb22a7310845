package com.kwai.video.clipkit.benchmark;

/** One codec's decoder findings, for the surface (mcs) and byte-buffer (mcbb) decoders. */
public class BenchmarkDecoderResultItem {
    public BenchmarkDecodeResultItem mcsItem;
    public BenchmarkDecodeResultItem mcbbItem;

    /** Findings by frame size: each value is kept under the size's long edge (960 to 3840). */
    public static class BenchmarkDecodeResultItem {
        public int maxLongEdge;
        public BySize speed = new BySize();
        public BySize maxDecoderNum = new BySize();
        public BySize errorCode = new BySize();
        public BySize firstFrameCost = new BySize();
    }

    public static class BySize {
        public Double v960;
        public Double v1280;
        public Double v1920;
        public Double v3840;

        private void set(double value, int longEdge) {
            if (longEdge == 960) v960 = value;
            else if (longEdge == 1280) v1280 = value;
            else if (longEdge == 1920) v1920 = value;
            else if (longEdge == 3840) v3840 = value;
        }

        public void setSpeed(double speed, int longEdge) { set(speed, longEdge); }
        public void setMaxNum(int number, int longEdge) { set(number, longEdge); }
        public void setErrorCode(int code, int longEdge) { set(code, longEdge); }
        public void setFirstFrameCost(long costMs, int longEdge) { set(costMs, longEdge); }
    }
}
