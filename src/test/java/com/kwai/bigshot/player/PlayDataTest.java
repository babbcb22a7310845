/*
 * Builds two manifests that differ only in their URL, with the same 15000 duration and the same
 * adaptation-set numbers, and asserts their PlayData cache keys differ. A key derived from the
 * duration or the set's sizes alone would fail this.
 */
package com.kwai.bigshot.player;

import static org.junit.Assert.assertNotEquals;

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationSet;

import java.util.Arrays;

import org.junit.Test;

/** A source's cache key names its video. */
public class PlayDataTest {

    @Test
    public void twoManifestsOfTheSameLengthGetTheirOwnCacheKeys() {
        assertNotEquals(new PlayData(null, manifest("https://cdn.example.com/a.mp4")).getCacheKey(),
                new PlayData(null, manifest("https://cdn.example.com/b.mp4")).getCacheKey());
    }

    private static KSVodAdaptationModel manifest(String url) {
        KSVodAdaptationModel manifest = new KSVodAdaptationModel();
        manifest.duration = 15000;
        // Every numeric argument is the same in both calls; only the one-element URL list changes.
        manifest.vodAdaptationSets.add(new KSVodAdaptationSet(800, 1000, 720, 1280, 1f, Arrays.asList(url)));
        return manifest;
    }
}
