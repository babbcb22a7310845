/*
 * Checks that PrefetcherFactory picks a prefetcher by data-source kind, returning the
 * MultiRatePrefetcher or SinglePrefetcher singleton. Prefetching registers tasks with the shared
 * KSPrefetcher singleton. Multi-rate sources are keyed by their id or, if they have none, by the
 * cache key of a PlayData built from their manifest. Single-rate sources are keyed by id and carry
 * their URL. tearDown removes all tasks, since KSPrefetcher outlives each test.
 */
package com.kwai.bigshot.player.prefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.bigshot.player.PlayData;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;
import com.kwai.video.ksvodplayerkit.prefetcher.AdaptivePrefetchModel;
import com.kwai.video.ksvodplayerkit.prefetcher.BasePrefetchModel;
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher;
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PrefetcherFactoryTest {

    @After
    public void tearDown() {
        KSPrefetcher.getInstance().removeAll();
    }

    @Test
    public void multiRateSourcesPrefetchTheirManifestsKeyedAsTheirPlayDataWhenTheyHaveNoId() {
        KSVodAdaptationModel model = new KSVodAdaptationModel();
        model.duration = 15000;
        MultiRateDataSource anonymous = new MultiRateDataSource(model, null, 1);
        MultiRateDataSource named = new MultiRateDataSource(model, "video-7", 3);
        // A source with a null manifest is passed in too; only two tasks result, so it adds none.
        MultiRateDataSource empty = new MultiRateDataSource(null, "video-8", 5);
        PrefetcherFactory factory = new PrefetcherFactory();

        Prefetcher prefetcher = factory.createPrefetcher(anonymous);
        assertSame(MultiRatePrefetcher.Companion.getInstance(), prefetcher);
        prefetcher.prefetch(Arrays.asList(anonymous, named, empty));

        List<BasePrefetchModel> tasks = KSPrefetcher.getInstance().getTasks();
        // The named source's task comes first, although the anonymous source was listed first; the
        // index checks below rely on this order.
        assertEquals(2, tasks.size());
        assertEquals("video-7", tasks.get(0).getVideoId());
        // An id-less source's task id equals the cache key of a URL-less PlayData over the same
        // manifest, and the task holds that very model object.
        assertEquals(new PlayData(null, model).getCacheKey(), tasks.get(1).getVideoId());
        assertSame(model, ((AdaptivePrefetchModel) tasks.get(1)).getModel());

        // For a multi-rate source, playback gets the manifest and no URL.
        PlayData playData = factory.createPlaySource(named);
        assertNull(playData.getUrl());
        assertSame(model, playData.getManifest());

        // Clearing the prefetcher removes its tasks from the shared KSPrefetcher, leaving none.
        prefetcher.clear();
        assertTrue(KSPrefetcher.getInstance().getTasks().isEmpty());
    }

    @Test
    public void singleRateSourcesPrefetchAndPlayTheirUrl() {
        SingleDataSource source = new SingleDataSource("https://cdn.example.com/v9.mp4", null, "video-9", 2);
        PrefetcherFactory factory = new PrefetcherFactory();

        Prefetcher prefetcher = factory.createPrefetcher(source);
        assertSame(SinglePrefetcher.Companion.getInstance(), prefetcher);
        prefetcher.prefetch(Collections.singletonList(source));

        List<BasePrefetchModel> tasks = KSPrefetcher.getInstance().getTasks();
        assertEquals(1, tasks.size());
        assertEquals("video-9", tasks.get(0).getVideoId());
        // The single-rate task carries the source URL as its only entry, and the play source built
        // from the same data source uses that URL.
        assertEquals(Collections.singletonList("https://cdn.example.com/v9.mp4"), ((NomalPrefetchModel) tasks.get(0)).getUrls());
        assertEquals("https://cdn.example.com/v9.mp4", factory.createPlaySource(source).getUrl());
    }
}
