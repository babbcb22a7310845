/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * a prefetch task for a single-rate video, given by one url or by several (mirrors).
 */
package com.kwai.video.ksvodplayerkit.prefetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NomalPrefetchModel extends BasePrefetchModel {

    private final List<String> urls;

    public NomalPrefetchModel(String url, String videoId, int priority) {
        super(videoId, priority);
        this.urls = Collections.singletonList(url);
    }

    public NomalPrefetchModel(List<String> urls, String videoId, int priority) {
        super(videoId, priority);
        this.urls = new ArrayList<>(urls);
    }

    public List<String> getUrls() {
        return urls;
    }
}
