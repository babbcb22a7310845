/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * a prefetch task for a multi-rate video, given by its manifest.
 */
package com.kwai.video.ksvodplayerkit.prefetcher;

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;

public class AdaptivePrefetchModel extends BasePrefetchModel {

    private final KSVodAdaptationModel model;

    public AdaptivePrefetchModel(KSVodAdaptationModel model, String videoId, int priority) {
        super(videoId, priority);
        this.model = model;
    }

    public KSVodAdaptationModel getModel() {
        return model;
    }
}
