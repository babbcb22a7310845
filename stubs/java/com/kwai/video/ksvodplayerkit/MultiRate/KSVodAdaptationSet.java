/*
 * Stand-in for the Kwai VOD player SDK (ksvodplayerkit, not served by any registry): one adaptation
 * set of a multi-rate video, its bitrates, size, quality and the urls that serve it.
 */
package com.kwai.video.ksvodplayerkit.MultiRate;

import java.util.ArrayList;
import java.util.List;

public class KSVodAdaptationSet {
    public int avgBitrate;
    public int maxBitrate;
    public int width;
    public int height;
    public float quality;
    public List<String> urls = new ArrayList<>();

    public KSVodAdaptationSet(int avgBitrate, int maxBitrate, int width, int height, float quality,
                              List<String> urls) {
        this.avgBitrate = avgBitrate;
        this.maxBitrate = maxBitrate;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.urls = urls;
    }
}
